package attribution

/**
 * 归因监听器接口
 * 用于接收归因数据更新的回调
 */
interface AttributionListener {
    /**
     * 归因数据变化时的回调方法
     * @param attributionData 归因数据对象，包含所有归因相关信息
     */
    fun onAttributionChanged(attributionData: AttributionData)
}

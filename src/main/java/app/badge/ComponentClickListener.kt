package app.badge

import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail

/**
 * Every method has an empty default body, so implementers override only the events they need.
 * xyCount defaults to -1, the value documented for single or multi row and column layouts.
 */
interface ComponentClickListener {

    /**
     * 点击单个元素
     * @param data 被点击的对象
     * @param position 被点击的位置
     */
    fun onItemSelected(data: ComponentItemDetail?, position: Int) {}

    /**
     * 逻辑组件元素点击事件
     * @param componentBean 所属组件
     * @param detail 点击单元
     * @param row 点击行
     * @param col 点击列
     * @param xyCount 多行多列 容器组件的总行列数，单/多行单/多列设置为-1
     */
    fun onItemDetailClick(componentBean: ComponentBean<out ComponentItemDetail>?, detail: ComponentItemDetail?, row: Int, col: Int, xyCount: Int) {}

    /**
     * 绑定事件给外部做功能扩展
     */
    fun onComponentClick(jumpUrl: String, jumpUrlType: String, bean: ComponentBean<*>? = null) {}

    /**
     * 绑定事件给外部做功能扩展
     */
    fun trackComponentClick(jumpUrl: String, jumpUrlType: String, bean: ComponentBean<*>? = null){}

    /**
     * 绑定事件给外部做功能扩展
     */
    fun trackItemClick(componentBean: ComponentBean<out ComponentItemDetail>?, data: ComponentItemDetail?, x: Int, y: Int, xyCount: Int = -1)  {}

    /**
     * 绑定事件给外部做功能扩展
     */
    fun onItemClick(componentBean: ComponentBean<out ComponentItemDetail>?, data: ComponentItemDetail?, x: Int, y: Int, xyCount: Int = -1) {}

}

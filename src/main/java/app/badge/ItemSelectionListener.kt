package app.badge

import com.talmevia.bizuikit.common.bean.ComponentItemDetail

/**
 * The callback has an empty default, so implementers override it only when needed.
 */
interface ItemSelectionListener {

    /**
     * 点击单个元素
     * @param data 被点击的对象
     * @param position 被点击的位置
     */
    fun onItemSelected(data: ComponentItemDetail?, position: Int) {}

}

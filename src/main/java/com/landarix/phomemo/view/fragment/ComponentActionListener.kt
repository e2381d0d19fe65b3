/*
 * Forwards component callbacks from the page adapter to the owning DynamicMaterialFragment. Item
 * clicks and item selections become tracking calls on the fragment's view model, together with the
 * fragment's tag, source and id fields. Jump URLs are opened through AdBannerNavigator in the
 * fragment's activity.
 */
package com.landarix.phomemo.view.fragment

import app.component3.ComponentClickListener
import app.navigation.AdBannerNavigator
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail

/**
 * 组件点击监听器
 */
class ComponentActionListener(private val fragment: DynamicMaterialFragment) : ComponentClickListener {

    override fun onItemClicked(componentBean: ComponentBean<out ComponentItemDetail>, detail: ComponentItemDetail, positionInModules: Int, positionInItems: Int) {
        fragment.viewmodel.trackElementClick(
            componentBean, detail, fragment.materialTag, fragment.sourceFrom, fragment.sourceId,
            positionInModules, positionInItems
        )
    }

    override fun openJumpUrl(url: String, name: String) {
        // requireActivity throws if the fragment is no longer attached when a URL arrives.
        AdBannerNavigator.loadUrlDelayed(fragment.requireActivity(), url, name)
    }

    override fun onItemSelected(componentBean: ComponentBean<out ComponentItemDetail>, detail: ComponentItemDetail, positionInModules: Int, positionInItems: Int) {
        fragment.viewmodel.trackElementDisplay(
            componentBean, detail, fragment.materialTag, fragment.sourceFrom, fragment.sourceId,
            positionInModules, positionInItems
        )
    }
}

/*
 * Flattens a page's component maps into one list ordered by componentSort. sortedComponents passes
 * each map through collectComponents, which joins banners, jingangs and the titleOrImages entries
 * that have details, then sorts the joined list with the comparator below.
 */
package app.ui.layout

import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.common.bean.ComponentMap
import com.talmevia.bizuikit.common.bean.PageBean

/**
 * 负责通用的组件整理、排序与过滤逻辑。
 * 所有方法都是无状态的纯函数。
 */
internal object ComponentDataHelper {

    /**
     * A null page or null components list gives an empty list. sortedWith is stable, so components
     * with equal componentSort keep their collected order.
     */
    fun <T : ComponentItemDetail> sortedComponents(pageBean: PageBean<T>?): List<ComponentBean<T>> {
        val pageComponents = pageBean?.components ?: return emptyList()
        return pageComponents
            .flatMap(::collectComponents)
            .sortedWith(ComponentSortComparator())
    }

    fun <T : ComponentItemDetail> collectComponents(
        componentMap: ComponentMap<T>?
    ): List<ComponentBean<T>> {
        if (componentMap == null) return emptyList()
        val result = mutableListOf<ComponentBean<T>>()
        result += componentMap.banners.orEmpty()
        result += componentMap.jingangs.orEmpty()
        result += componentMap.titleOrImages.filterWithDetails()
        return result
    }

    fun <T : ComponentItemDetail> List<ComponentBean<T>>?.filterWithDetails(): List<ComponentBean<T>> =
        this?.filter { !it.detailDtoList.isNullOrEmpty() } ?: emptyList()

    /**
     * A null componentSort counts as 0, so sort values 3, null and 1 come out as null, 1, 3.
     */
    private class ComponentSortComparator<T : ComponentItemDetail> : Comparator<ComponentBean<T>> {
        override fun compare(o1: ComponentBean<T>, o2: ComponentBean<T>): Int =
            compareValues(o1.componentSort ?: 0L, o2.componentSort ?: 0L)
    }
}

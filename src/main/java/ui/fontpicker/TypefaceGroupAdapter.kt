/*
 * Feeds a ViewPager2 with one typeface list fragment per group and passes each fragment its
 * group's category id and page position. It also remembers the fragments it created, by position,
 * so that refreshFragment can tell one page to resync its typefaces with the element being edited.
 */
package ui.fontpicker

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.landarix.lw.model.entity.LWTypefaceGroup
import com.landarix.lw.view.fragment.LWTextTypefaceListFragment

/**
 *  字体列表的父
 */
class TypefaceGroupAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     *  字体分类列表
     */
    var groups: MutableList<LWTypefaceGroup>? = null
        private set

    /**
     *  已创建的字体列表 fragment
     */
    private val fragments: MutableList<LWTextTypefaceListFragment> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateGroups(typefaceGroupList: MutableList<LWTypefaceGroup>) {
        groups = typefaceGroupList
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // 字体的分类
        val typefaceGroupCategoryId = groups?.get(position)?.categoryId

        // 新建、保存字体列表的fragment
        val fragment = LWTextTypefaceListFragment.newInstance(
            typefaceGroupCategoryId.toString(), position
        )

        // The fragments list is indexed by page position. A page created below the current size
        // replaces the entry there. Otherwise it is appended.
        if (fragments.size > position) {
            fragments[position] = fragment
        } else {
            fragments.add(fragment)
        }

        return fragment
    }

    override fun getItemCount(): Int = groups?.size ?: 0

    fun refreshFragment(position: Int) {
        // Positions this adapter has not created a fragment for are ignored.
        if (position >= 0 && fragments.size > position) {
            fragments[position].syncTypefaceFromElement()
        }
    }
}

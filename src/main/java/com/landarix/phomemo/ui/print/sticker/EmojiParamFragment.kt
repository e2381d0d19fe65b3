/*
 * Shows emoji groups as tabs over a pager, with one EmojiListFragment per group, all read from the
 * shared mGroupList. When the view is created, the tabs are tied to the pager, the adapter is set,
 * and the list is filled from saved state or, if that gives nothing, from a network request. Emoji
 * picks go to a StickerActivity host, and clearing reaches the list pages.
 */
package com.landarix.phomemo.ui.print.sticker

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.EmojiGroup
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.tablayout.SelectedBoldTabLayout

class EmojiParamFragment : Fragment() {
    companion object {
        const val SAVE_GROUP_LIST = "groupList"
    }

    private val mGroupList = arrayListOf<EmojiGroup>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_emoji_param, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SelectedBoldTabLayout>(R.id.tl_emoji_group).setupWithViewPager(requireView().findViewById(R.id.vp_emoji_list))
        requireView().findViewById<ViewPager>(R.id.vp_emoji_list).adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Each page is built from the group id at the same index, so the list order sets
                // both page order and tab order.
                val id = mGroupList[position].id
                return EmojiListFragment.getInstance(id)
            }

            override fun getCount(): Int {
                return mGroupList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return mGroupList[position].name
            }
        }
        // With no saved state, or no saved list, this adds nothing, and the empty list starts the
        // request below.
        mGroupList.addAll(savedInstanceState?.getParcelableArrayList<EmojiGroup>(SAVE_GROUP_LIST) ?: arrayListOf())
        if (mGroupList.isEmpty()) {
            loadData()
        }
    }

    private fun loadData() {
        ApiClient.doRequest(viewLifecycleOwner, ApiClient.apiService.getEmojiGroup(), object : ApiClient.RequestCallBack<List<EmojiGroup>>(requireContext()) {
            override fun onSuccess(responseBody: List<EmojiGroup>?) {
                responseBody?.let {
                    mGroupList.addAll(it)
                    // The adapter reads mGroupList directly, so it must be told the count changed
                    // (zero before the load) for tabs and pages to appear.
                    requireView().findViewById<ViewPager>(R.id.vp_emoji_list).adapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(e: Throwable) {
                ToastUtil.toast(getString(R.string.Key_FailToConnect))
            }
        })
    }

    /**
     * Picks are ignored when the host is not a StickerActivity.
     */
    fun onEmojiSelected(emojiUrl: String) {
        if (activity is StickerActivity) {
            (activity as StickerActivity).loadEmoji(emojiUrl)
        }
    }

    fun clearSelected() {
        // Only list pages the child fragment manager currently holds are cleared.
        childFragmentManager.fragments.forEach {
            if (it is EmojiListFragment) {
                it.clearSelected()
            }
        }
    }
}

/*
 * Shows a screen with two tabs of saved records, type 0 on the first page and type 1 on the
 * second, each filled from a database query that is observed for changes. A trash icon in the
 * title bar asks for confirmation and then deletes every record of the type on the current page.
 * It is made visible when that type has records. Each page is a TabRecordFragment that decides
 * which type to observe by comparing its title argument with the history string, so tab order,
 * titles and record types must stay matched. RecordAdapter binds each record and passes delete and
 * content taps, by adapter position, to a listener the page sets. Tapping a record's content
 * returns its id and type to the calling activity and closes it.
 */
package com.landarix.phomemo.ui.print.sticker

import android.app.Activity
import androidx.lifecycle.Observer
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Record
import com.landarix.phomemo.defaultpage.DefaultPager
import com.landarix.phomemo.dialog.DeleteDialog
import com.landarix.phomemo.ui.BaseActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.limuyang2.customldialog.IOSMsgDialog

class RecordManagerFragment : BaseFragment() {

    companion object {
        /**
         * Extra keys in the result intent built by onContentClick; the caller reads the chosen
         * record's id and type with these.
         */
        const val KEY_RECORD_ID = "record_id"
        const val KEY_RECORD_TYPE = "record_type"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_record_manager, container, false)
    }

    /**
     * Filled in onViewCreated; index i of tabs matches index i of fragments and pager page i, and
     * the custom tab loop at the end relies on that pairing.
     */
    var tabs: MutableList<String> = arrayListOf()
    var fragments: MutableList<TabRecordFragment> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Notes)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Only the type 0 count is checked here because the pager opens on item 0; isAdded is
        // checked on Main since the query can finish after the fragment is detached.
        launchOnIO {
            if (AppDatabase.getInstance().stickerDao().getRecordByType(0) > 0) {
                withContext(Dispatchers.Main) {
                    if (isAdded) {
                        view.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
                    }
                }
            }
        }
        view.findViewById<ImageView>(R.id.iv_right).setImageResource(R.mipmap.icon_dustbin)
        view.findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            if (isClickFast()) {
                return@setOnClickListener
            }
            // The type to delete is read from the pager's current item when confirm is pressed,
            // not when the dialog opens.
            DeleteDialog(requireContext(), object : DeleteDialog.ConfirmCallback {
                override fun onConfirm() {
                    launchOnIO {
                        // The first page holds type 0 records, the second type 1
                        if (view.findViewById<ViewPager>(R.id.view_pager).currentItem == 0) {
                            AppDatabase.getInstance().stickerDao().deleteAllRecord(0)
                        } else {
                            AppDatabase.getInstance().stickerDao().deleteAllRecord(1)
                        }
                        // Only the toast needs Main here; the lists refresh through the observers
                        // each page registers.
                        withContext(Dispatchers.Main) {
                            ToastUtil.toast(resources.getString(R.string.Key_SetupSucceeded))
                        }
                    }
                }

            }).show()
        }
        tabs.add(getString(R.string.Key_SaveHistory))
        tabs.add(getString(R.string.Key_HistoryRecord))
        // Each title becomes its page's argument and later decides which record type that page
        // observes.
        tabs.forEach { tabTitle ->
            fragments.add(TabRecordFragment.newInstance(tabTitle))
        }
        // Pages are prebuilt instances from fragments and live in childFragmentManager, so they
        // are nested inside this fragment.
        view.findViewById<ViewPager>(R.id.view_pager).adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size
        }

        view.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Recounts the selected page's type on IO, then shows or hides the trash icon on Main;
            // for example, selecting position 1 while no type 1 record exists sets the icon to
            // GONE.
            override fun onPageSelected(position: Int) {
                launchOnIO {
                    if (position == 0) {
                        val recordByType = AppDatabase.getInstance().stickerDao().getRecordByType(0)
                        withContext(Dispatchers.Main) {
                            if (recordByType > 0) {
                                view.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
                            } else {
                                view.findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
                            }
                        }
                    } else {
                        val recordByType = AppDatabase.getInstance().stickerDao().getRecordByType(1)
                        withContext(Dispatchers.Main) {
                            if (recordByType > 0) {
                                view.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
                            } else {
                                view.findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
                            }
                        }
                    }
                }
            }

        })
        // Fixed mode gives both tabs an equal share of the width instead of scrolling.
        view.findViewById<TabLayout>(R.id.tab_layout).tabMode = TabLayout.MODE_FIXED
        view.findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(resources.getColor(R.color.pink))
        // setupWithViewPager creates one tab per page, but this adapter supplies no page titles,
        // so the loop below is what puts the text on each tab.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(view.findViewById<ViewPager>(R.id.view_pager))
        // Must run after setupWithViewPager, since getTabAt only returns tabs once they exist; the
        // safe call skips an index with no tab.
        for (i in 0 until tabs.size) {
            val tabAt = view.findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
            // Inflated with the TabLayout as parent but not attached, so the layout params apply
            // and the tab takes ownership through customView.
            val tabView = LayoutInflater.from(context).inflate(R.layout.item_tabview_main, view.findViewById<TabLayout>(R.id.tab_layout), false) as TextView
            tabView.text = tabs[i]
            tabAt?.customView = tabView
        }
    }


    class TabRecordFragment : Fragment() {

        companion object {

            /**
             * Argument key for the page title; the private setter keeps it read-only outside the
             * companion.
             */
            var TITLE_TAG = "tabTitle"
                private set

            /**
             * Stores the title in arguments rather than a field so it survives the system
             * recreating the fragment.
             */
            fun newInstance(tabTitle: String): TabRecordFragment {
                val bundle = Bundle()
                val fragment = TabRecordFragment()
                bundle.putString(TITLE_TAG, tabTitle)
                fragment.arguments = bundle
                return fragment
            }
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.fragment_record_tab, container, false)
        }

        internal lateinit var adapter: RecordAdapter
        private lateinit var emptyHistoryPage: StickerEmptyHistoryPage
        private lateinit var defaultPager: DefaultPager

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            emptyHistoryPage = StickerEmptyHistoryPage()
            // DefaultPager wraps the list so the "emptyData" page can be swapped in by
            // showEmptyData and removed by hide.
            defaultPager = DefaultPager(view.findViewById(R.id.tempList))
            defaultPager.addPage("emptyData", emptyHistoryPage)
            adapter = RecordAdapter()
            view.findViewById<RecyclerView>(R.id.tempList).adapter = adapter
            arguments?.let {
                // A title equal to the history string selects type 1, any other title selects type
                // 0; the empty-page messages are set before observing so the first empty result
                // shows the right text.
                val liveData = if (it.getString(TITLE_TAG) == getString(R.string.Key_HistoryRecord)) {
                    emptyHistoryPage.setMsgResId1(R.string.Key_HistoryRecordEmpty)
                    emptyHistoryPage.setMsgResId2(R.string.Key_HistoryRecordEmptyPrint)
                    AppDatabase.getInstance().stickerDao().getRecordAsync(1)
                } else {
                    emptyHistoryPage.setMsgResId1(R.string.Key_DraftsEmpty)
                    emptyHistoryPage.setMsgResId2(R.string.Key_DraftsEmptyCreate)
                    AppDatabase.getInstance().stickerDao().getRecordAsync(0)
                }
                // Bound to viewLifecycleOwner so delivery stops when the view is destroyed; a null
                // or empty list shows the empty page and clears the adapter, otherwise the empty
                // page is hidden and the list replaced.
                liveData.observe(viewLifecycleOwner, Observer { it ->
                    if (it == null || it.isEmpty()) {
                        defaultPager.showEmptyData()
                        adapter.setNewData(arrayListOf())
                    } else {
                        defaultPager.hide()
                        adapter.setNewData(it)
                    }
                })
            }
            adapter.onClickListener = object : RecordAdapter.OnClickListener {
                override fun onDeleteClick(position: Int) {
                    // The record is taken at tap time, so the positive button deletes that record
                    // even if the list is refreshed while the dialog is open.
                    val record = adapter.data[position]
                    val msg = if (record.type == 0) {
                        resources.getString(R.string.Key_DeleteWarningWord)
                    } else {
                        resources.getString(R.string.Key_DeleteWarningWord)
                    }
                    (requireActivity() as BaseActivity).launchOnIO {
                        IOSMsgDialog.init(childFragmentManager)
                                .setTitle("")
                                .setMessage(msg)
                                .setNegativeButton(resources.getString(R.string.Key_Cancel), View.OnClickListener {
                                }, Color.RED)
                                .setPositiveButton(resources.getString(R.string.Key_ConfirmConnect), View.OnClickListener {
                                    (requireActivity() as BaseActivity).launchOnIO {
                                        // After this delete, the observed list is updated through
                                        // the observer above, which also brings back the empty
                                        // page when the last record goes.
                                        AppDatabase.getInstance().stickerDao().deleteRecord(record)
                                        ToastUtil.toast(resources.getString(R.string.Key_SetupSucceeded))
                                    }
                                })
                                .setCancelableOutside(false)
                                .show()
                    }
                }

                // The record's id and type go back as the activity result with RESULT_OK, and the
                // host activity, not just this fragment, is finished.
                override fun onContentClick(position: Int) {
                    val record = adapter.data[position]
                    val intent = Intent()
                    intent.putExtra(KEY_RECORD_ID, record.id)
                    intent.putExtra(KEY_RECORD_TYPE, record.type)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    requireActivity().finish()
                }
            }
        }

    }

    class RecordAdapter : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_record) {


        /**
         * Set by TabRecordFragment; while null, taps on rows do nothing.
         */
        var onClickListener: OnClickListener? = null

        override fun convert(helper: BaseViewHolder, item: Record) {
            // Only the update time and preview image are shown per row; the tap handlers are
            // attached again on every bind.
            helper.setText(R.id.tv_createDate, item.updateTime)
            helper.getView<ImageView>(R.id.iv_img).let {
                // thumbnail(0.1f) first shows a copy at a tenth of the size while the full preview
                // loads.
                Glide.with(it).load(item.previewPath).thumbnail(0.1f).into(it)
            }
            helper.getView<View>(R.id.delete).setOnClickListener {
                // The holder can lose its position, for example after the list is replaced, and
                // NO_POSITION would be an invalid index into adapter.data for the listener.
                if (helper.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickListener?.onDeleteClick(helper.adapterPosition)
            }
            helper.getView<View>(R.id.ll_content).setOnClickListener {
                if (helper.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickListener?.onContentClick(helper.adapterPosition)
            }
        }

        /**
         * Both callbacks receive adapter positions, which the page uses directly to index
         * adapter.data.
         */
        interface OnClickListener {
            fun onDeleteClick(position: Int)
            fun onContentClick(position: Int)
        }
    }

}

/*
 * Shows one category's typefaces in a RecyclerView and lets the user pick, download and favorite
 * them for the selected text element. Arguments from newInstance bind a fragment-scoped
 * LWTypefaceViewModel to the activity-scoped SytaRelViewModel, which holds the shared lists, the
 * favorites category id (collectId) and the selection LiveData. Observers on the shared model call
 * loadTypefaces, which fills the adapter, restores the selection and scrolls to it. Adapter
 * callbacks send clicks to selectTypeface and downloadTypeface, long clicks to favorite toggling,
 * and load-more to a quiet reload. Many branches depend on whether this fragment's category id
 * equals collectId, which marks the favorites tab.
 */
package com.landarix.lw.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import analytics2.Analytics
import app.pagecategory.PageCategoryEditPho
import com.landarix.basicres.view.defaultpage.DefaultPager
import com.landarix.lw.databinding.LwTextTypefaceListFragmentBinding
import com.landarix.lw.model.entity.LWTypeface
import com.landarix.lw.model.entity.element.LWTextElement
import com.landarix.lw.page.LWTypefaceDefaultPager
import com.landarix.lw.vm.SytaRelViewModel
import com.landarix.lw.vm.LWTypefaceViewModel
import com.landarix.yxslib.util.NetworkUtil
import res.R
import app.image.TipViews
import ui.fontpicker.TypefaceAdapter
import ui.fragment.BaseBindingFragment

class LWTextTypefaceListFragment
    : BaseBindingFragment<LwTextTypefaceListFragmentBinding>(), PageCategoryEditPho {
  // Scoped to this fragment, so each tab keeps its own category, tab position and paging state.
  private lateinit var typefaceViewModel: LWTypefaceViewModel
  // Scoped to the activity and shared by every tab, so changes made here reach the other tabs
  // through its LiveData.
  private lateinit var editViewModel: SytaRelViewModel

  private lateinit var defaultPager: DefaultPager

  private lateinit var typefaceAdapter: TypefaceAdapter

  // Main-looper handler for the 50 ms delayed scrolls; onDestroyView clears its pending callbacks.
  private lateinit var handler: Handler

  // 缓存下收藏的字体的下标
  private var selectedIndex = -1

  companion object {
    const val CATEGORY_ID_KEY = "categoryId"
    const val TAB_POSITION_KEY = "tabPosition"

    /**
     * onPreInflate reads the arguments back under the same two keys.
     */
    fun newInstance(categoryId: String, tabPosition: Int): LWTextTypefaceListFragment {
      val fragment = LWTextTypefaceListFragment()
      val bundle = Bundle()
      bundle.putString(CATEGORY_ID_KEY, categoryId)
      bundle.putInt(TAB_POSITION_KEY, tabPosition)
      fragment.arguments = bundle
      return fragment
    }
  }

  // Runs before inflation so both view models exist before onViewCreated uses them.
  // requireArguments throws if the fragment was built without a bundle. A missing category id
  // reaches bindEditModel as the string "null" through toString().
  override fun onPreInflate() {
    val bundle = requireArguments()
    val categoryId = bundle.getString(CATEGORY_ID_KEY)
    typefaceViewModel = getViewModelFromSelf(LWTypefaceViewModel::class.java)
    editViewModel = getViewModelFromActivity(SytaRelViewModel::class.java)
    typefaceViewModel.bindEditModel(editViewModel, categoryId.toString())
    typefaceViewModel.setTabPosition(bundle.getInt(TAB_POSITION_KEY))
  }

  // Returns without doing anything when the fragment is detached or has no view. Only text
  // elements carry a typefaceId, and the resulting id change reaches the adapter through the
  // getSelectedTypefaceId observer.
  fun syncTypefaceFromElement() {
    if (!isAdded || view == null) {
      return
    }
    val selectedElement = editViewModel.getSelectedElement()
    if (selectedElement is LWTextElement) {
      typefaceViewModel.selectTypefaceId(selectedElement.typefaceId.toString())
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops any pending delayed scroll so it cannot reach the binding after the view is gone.
    handler.removeCallbacksAndMessages(null)
  }

  override fun onResume() {
    super.onResume()
    // Only the favorites tab reloads on every resume. Other tabs refresh through the LiveData
    // observers.
    if (typefaceViewModel.getCategoryId() == editViewModel.collectId) {
      typefaceViewModel.loadVipPage(true, true, requireActivity()) { loadSuccess ->
        if (loadSuccess && view != null) {
          val typefaces = editViewModel.typefaces
          if (!typefaces.isNullOrEmpty()) {
            typefaceAdapter.setTypefaces(
                typefaces, true, typefaceViewModel.isNoMore)

            if (typefaceAdapter.selectedIndex != -1) {
              // 滑动到选中字体的位置
              handler.postDelayed({
                binding.rvTypeface.smoothScrollToPosition(typefaceAdapter.selectedIndex)
              }, 50L)
            }

            defaultPager.showContent()
          } else {
            defaultPager.showEmpty()
          }
        }
      }
    }
    // Reapplies the index that the getSelectedTypefaceLiveData observer cached for a favorited
    // typeface selected on a non-favorites tab.
    if (::typefaceAdapter.isInitialized && selectedIndex != -1) {
      typefaceAdapter.selectPosition(selectedIndex)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    setupAdapterListeners()
    observeViewModels()
  }

  private fun setupRecyclerView() {
    handler = Handler(Looper.getMainLooper())
    typefaceAdapter = TypefaceAdapter()
    binding.rvTypeface.adapter = typefaceAdapter
    // With no item animator, selection and download-state updates redraw without change
    // animations.
    binding.rvTypeface.itemAnimator = null
    binding.rvTypeface.setHasFixedSize(true)
    // Wraps the list so it can switch between content, empty and error pages.
    defaultPager = DefaultPager(binding.rvTypeface)

    if (TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectId)) {
      // Only the favorites tab gets its own empty page.
      defaultPager.setEmptyDataPage(LWTypefaceDefaultPager())
    }
  }

  private fun setupAdapterListeners() {
    typefaceAdapter.listener =
        object : TypefaceAdapter.TypefaceItemListener {
          override fun onItemClick(view: View, position: Int) {
            selectTypeface(position)
          }

          override fun onItemLongClick(view: View, position: Int) {
            // A null entry ends the long click silently.
            val typeface = typefaceAdapter.typefaces[position] ?: return
            val typefaceId = typeface.id.toString()
            // Tracking fires only when adding a favorite. The reported position + 1 turns index 0
            // into rank 1.
            if (!typeface.isCollect) {
              // 收藏字体
              typefaceViewModel.trackFavoriteClick(typeface.typefaceName.toString())
              typefaceViewModel.trackResourceMark(
                  typeface, position + 1, editViewModel.fontName.toString())
            }
            // The list changes only after the callback reports success; on failure a tip is shown
            // and the list is left as it was.
            typefaceViewModel.queryFavoriteStatus(typefaceId, requireActivity()) { success ->
              if (success) {
                val categoryId = typefaceViewModel.getCategoryId()
                // On the favorites tab, un-favoriting removes the row, and removing the last row
                // switches to the empty page.
                if (TextUtils.equals(categoryId, editViewModel.collectId)) {
                  // 取消收藏字体，收藏页的操作
                  if (typeface.isCollect) {
                    typefaceAdapter.notifyItemRemoved(position)
                    typefaceAdapter.typefaces.removeAt(position)
                    if (typefaceAdapter.itemCount == 0) {
                      defaultPager.showEmpty()
                    }
                  }
                  // Tells the shared model which id changed so other tabs can react. The return
                  // skips toggleCollect, which only non-favorites tabs use.
                  editViewModel.notifyCollectChanged(typefaceId)
                  return@queryFavoriteStatus
                }
                // 非收藏页的操作
                typefaceAdapter.toggleCollect(position)
              } else {
                TipViews.showTipText(getString(R.string.collect_failed))
              }
            }
          }
        }

    // Uses the same list source as loadTypefaces. When that list is null or empty, the load-more
    // request does nothing.
    typefaceAdapter.loadMoreListener = Runnable {
      val typefaces =
          if (!TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectId)) {
            editViewModel.getNoteTypefaceList(typefaceViewModel.getCategoryId().toString())
          } else {
            editViewModel.typefaces
          }
      if (!typefaces.isNullOrEmpty()) {
        loadTypefacesQuietly()
      }
    }
  }

  private fun observeViewModels() {
    // This observer is tied to the view lifecycle, so it stops when the view is destroyed.
    editViewModel.getTypefaceGroupsLiveData().observe(viewLifecycleOwner) { editTypefaces ->
      if (editTypefaces != null) {
        // Each non-null group update triggers a full reload with progress.
        loadTypefaces()
      }
    }

    // A category change reloads only the non-favorites tabs.
    editViewModel.getCategoryIdLiveData().observe(viewLifecycleOwner) { _ ->
      if (!TextUtils.equals(typefaceViewModel.getCategoryId(), editViewModel.collectId)) {
        loadTypefaces()
      }
    }

    // Receives the (categoryId, typeface) pair published by selectCategoryTypeface after a
    // successful download. The tab that published it returns early. For example, if tab A
    // downloads font X, the favorites tab highlights X's row (or clears the highlight for the
    // default typeface), and tab B clears its highlight.
    editViewModel.getCategoryTypefaceLiveData().observe(viewLifecycleOwner) { result ->
      result ?: return@observe
      val categoryId = result.first
      val typeface = result.second
      if (TextUtils.equals(categoryId, typefaceViewModel.getCategoryId())) {
        return@observe
      }
      if (editViewModel.collectId == typefaceViewModel.getCategoryId()) {
        if (typeface.isDefaultTypeface) {
          typefaceAdapter.selectPosition(-1)
        } else {
          val typefaceIndex = typefaceAdapter.indexOfTypeface(typeface.id.toString())
          typefaceAdapter.selectPosition(typefaceIndex)
        }
      } else {
        typefaceAdapter.selectPosition(-1)
      }
    }

    editViewModel.getSelectedTypefaceLiveData().observe(viewLifecycleOwner) { selectedTypeface ->
      if (::typefaceAdapter.isInitialized) {
        // Reset first, so a selection with no favorited match here leaves nothing for onResume to
        // reapply. The loop keeps the last matching index. For example, if the selected favorited
        // typeface sits at index 4 of a non-favorites tab, selectedIndex becomes 4.
        selectedIndex = -1
        val typefaces = typefaceAdapter.typefaces
        for (index in typefaces.indices) {
          if (typefaces[index] == selectedTypeface && selectedTypeface.isCollect) {
            // 非收藏页选中的收藏字体
            if (!TextUtils.equals(
                typefaceViewModel.getCategoryId(), editViewModel.collectId)
            ) {
              selectedIndex = index
            }
          }
        }
      }
    }
    typefaceViewModel.getSelectedTypefaceId().observe(viewLifecycleOwner) { selectedTypefaceId: String? ->
      if (::typefaceAdapter.isInitialized) {
        // Looks up the row by id and moves the adapter highlight to it.
        val typefaceIndex = typefaceAdapter.indexOfTypeface(selectedTypefaceId.toString())
        typefaceAdapter.selectPosition(typefaceIndex)
      }
    }
  }

  private fun loadTypefaces() {
    // Guards against running after detach, for example from the network-retry callback.
    if (!isAdded || view == null) {
      return
    }
    val loadCache = true
    val showProgress = true
    typefaceViewModel.reloadTypefaces(
        loadCache, showProgress, viewLifecycleOwner) { success ->
      if (success) {
        val typefaces =
            if (!TextUtils.equals(
                    typefaceViewModel.getCategoryId(), editViewModel.collectId)
            ) {
              editViewModel.getNoteTypefaceList(typefaceViewModel.getCategoryId().toString())
            } else {
              editViewModel.typefaces
            }
        if (!typefaces.isNullOrEmpty()) {
          typefaceAdapter.setTypefaces(
              typefaces, true, typefaceViewModel.isNoMore)
          // A value above -1 is the row of this category's stored selection. It is highlighted
          // now, and after the delayed scroll selectTypeface runs again on it, which for a
          // non-default typeface repeats the download and analytics path.
          val typefaceIndex =
              editViewModel.hasSelectedTypeface(typefaceViewModel.getCategoryId().toString())
          if (typefaceIndex > -1) {
            typefaceAdapter.selectPosition(typefaceIndex)
          }
          if (typefaceAdapter.selectedIndex != -1) {
            // 滑动到选中字体的位置，然后选中该字体
            handler.postDelayed({
              binding.rvTypeface.smoothScrollToPosition(typefaceAdapter.selectedIndex)
              if (typefaceIndex > -1) {
                selectTypeface(typefaceIndex)
              }
            }, 50L)
          }

          defaultPager.showContent()
        } else {
          defaultPager.showEmpty()
        }
      } else {
        // The error page stays up. When there is no network, a retry is registered that reloads
        // only if the view still exists when connectivity returns.
        defaultPager.showError()
        if (!NetworkUtil.isNetworkConnected()) {
          NetworkUtil.runWhenFragmentNetworkAvailable(this) {
            if (view != null) {
              loadTypefaces()
            }
          }
        }
      }
    }
  }

  // Skips the cache and progress UI. The adapter hears about success and isNoMore only when the
  // list is non-empty, so it can end its load-more state.
  private fun loadTypefacesQuietly() {
    typefaceViewModel.reloadTypefaces(
        false, false, viewLifecycleOwner) { success ->
      val typefaces =
          if (!TextUtils.equals(
                  typefaceViewModel.getCategoryId(), editViewModel.collectId)
          ) {
            editViewModel.getNoteTypefaceList(typefaceViewModel.getCategoryId().toString())
          } else {
            editViewModel.typefaces
          }
      if (!typefaces.isNullOrEmpty()) {
        typefaceAdapter.onLoadComplete(
            success, typefaceViewModel.isNoMore)
      }
    }
  }

  // Download always comes before selection. The row state is set from progress and the final
  // result.
  private fun downloadTypeface(position: Int) {
    // 先下载字体再选择
    typefaceViewModel.downloadTypefaceAt(
        typefaceViewModel.getCategoryId().toString(),
        viewLifecycleOwner,
        position,
        object : LWTypefaceViewModel.TypefaceDownloadListener {
          override fun onDownloadProgress(
              typeface: LWTypeface, progress: Float, position: Int) {
            // Progress updates are posted to the UI thread before touching the adapter.
            requireActivity().runOnUiThread {
              // Progress strictly between 0 and 1 marks the row DOWNLOADING, and exactly 1.0 marks
              // it DOWNLOADED. A value of 0 leaves the state unchanged. For example, 0.5 shows
              // DOWNLOADING.
              if (progress > 0.0f && progress < 1.0f) {
                typefaceAdapter.updateTypefaceState(position, LWTypeface.STATE.DOWNLOADING)
              } else if (progress == 1.0f) {
                typefaceAdapter.updateTypefaceState(position, LWTypeface.STATE.DOWNLOADED)
              }
            }
          }

          override fun onDownloadResult(
              typeface: LWTypeface, success: Boolean, position: Int) {
            // On failure the tip depends on connectivity, the highlight is cleared and the row
            // goes back to NORMAL.
            if (!success) {
              if (NetworkUtil.isNetworkConnected()) {
                TipViews.showTipRes(R.string.download_failed)
              } else {
                TipViews.showTipRes(R.string.network_unavailable)
              }
              typefaceAdapter.selectPosition(-1)
              typefaceAdapter.updateTypefaceState(position, LWTypeface.STATE.NORMAL)
            } else {
              typefaceViewModel.selectTypeface(typeface)
              typefaceAdapter.selectPosition(position)

              // Publishes the choice to the shared model so other tabs update their highlight
              // through the getCategoryTypefaceLiveData observer.
              editViewModel.selectCategoryTypeface(typefaceViewModel.getCategoryId().toString(), typeface)
            }
          }
        })
  }

  // position is used as an index into the adapter list without a bounds check. The default
  // typeface is selected directly, with no download or analytics. Any other typeface starts a
  // download and then reports the click events.
  private fun selectTypeface(position: Int) {
    val typefaces = typefaceAdapter.typefaces
    if (typefaces.isNullOrEmpty()) {
      return
    }
    val typeface = typefaces[position]
    if (typeface.isDefaultTypeface) {
      typefaceViewModel.selectTypeface(typeface)
      return
    }

    downloadTypeface(position)

    Analytics.reportEvent("ac_editNote_usefont")
    typefaceViewModel.trackLayoutClick()
    if (!typefaceAdapter.typefaces.isNullOrEmpty()) {
      typefaceViewModel.trackTypefaceClick(typefaceAdapter.typefaces[position].id.toString())
    }
    if (!typefaceAdapter.typefaces.isNullOrEmpty()) {
      val typefaceResource = typefaceAdapter.typefaces[position]
      typefaceViewModel.trackResourceClick(
          position, typefaceResource, editViewModel.fontName.toString())
    }
  }
}

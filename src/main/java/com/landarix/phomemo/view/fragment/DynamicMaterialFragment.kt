/*
 * A home tab that shows materials in a two-column staggered grid, fed by a component page adapter
 * and DynamicMaterialViewModel. The first page comes from loadAll through the materials LiveData
 * and replaces the list. Further pages come from loadNextPage through pageResults and are
 * appended. Item taps lead either to a preview screen with a shared-element transition or to an
 * editor once the preview image file is loaded. The preview and collect screens send back results
 * that sync each item's collect flag. The fragment also listens to AppSession and reloads when the
 * material page's component info changes.
 */
package com.landarix.phomemo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.talmevia.bizuikit.page.UIKitPageAdapter
import com.landarix.basicres.view.defaultpage.DefaultPager
import com.landarix.basicres.view.widget.layout.manager.QuinStaggerGridLayoutManager
import com.landarix.component.enums.PageType
import com.landarix.material.databinding.HotMaterialItemBinding
import com.landarix.material.model.entity.NewMaterial
import com.landarix.material.model.entity.NewMaterialSubGroup
import com.landarix.material.search.view.MaterialSearchActivity
import com.landarix.material.view.activity.MaterialCollectActivity
import com.landarix.material.view.activity.MaterialPreviewActivity
import com.landarix.material.vm.NewMaterialViewModel
import com.landarix.phomemo.R
import com.landarix.phomemo.databinding.MaterialDynamicFragmentBinding
import com.landarix.phomemo.vm.DynamicMaterialViewModel
import com.landarix.printer.paper.PaperType
import com.landarix.sensors.ScreenTrackAction
import com.landarix.sensors.model.PageData
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.NetworkUtil
import app.component2.VisibleRowRefresher
import app.component.info.ComponentInfo
import app.home.HomePageRepository
import app.image.ImageLoader
import app.image.TipViews
import app.login.LoginBrowseGuard
import header.HeaderViewProvider
import app.sensors.PageDataFactory
import app.ui.layout.ExposureTracker
import analytics.SensorsTracker
import material5.HotMaterialAdapter
import paper.policy.PaperManager
import logging.Logger2 as AppLog
import decoration.SpacingItemDecoration
import placeholder.EmptyImageProvider
import app.dialog.PageConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import app.session.AppSession
import componentapi.ComponentInfoListener
import java.io.File
import java.util.Optional

class DynamicMaterialFragment : BaseHomeFragment<MaterialDynamicFragmentBinding>(),
    HeaderViewProvider, ScreenTrackAction {
    /**
     * Set in onPreInflate. The adapter, the component listener and the page info all read it, so
     * none of them may be touched before that.
     */
    internal lateinit var viewmodel: DynamicMaterialViewModel

    private lateinit var materialViewModel: NewMaterialViewModel
    private lateinit var collectLauncher: ActivityResultLauncher<Boolean>
    private lateinit var preViewLauncher: ActivityResultLauncher<Pair<Int, NewMaterialSubGroup>>

    /**
     * These three values are passed unchanged into every tracking call made by
     * ComponentActionListener. Nothing in this class assigns them.
     */
    var materialTag: String? = null
    var sourceFrom: String? = null
    var sourceId: String? = null

    // 记录点击的 Item position，用于转场动画找到对应 View
    private var clickedPosition: Int = -1

    /**
     * Creating the adapter also creates componentListener. The page config is not copied: it is
     * read from viewmodel on each providePageInfo call.
     */
    val adapter by lazy { createAdapter() }
    /**
     * Wraps binding.refreshLayout, so it must first be accessed while the binding exists, as
     * loadInitialData does.
     */
    val pager by lazy { createPager() }
    /**
     * Kept in a field so that the same instance added to AppSession can be removed in
     * onDestroyView.
     */
    private val pageListener = ComponentInfoListener { onComponentInfoChanged(it) }
    val componentListener by lazy { createComponentListener() }

    override fun onPreInflate() {
        super.onPreInflate()
        viewmodel = getViewModelFromSelf(DynamicMaterialViewModel::class.java)
        materialViewModel = getViewModelFromActivity(NewMaterialViewModel::class.java)
    }

    override fun getPageData(): PageData = PageDataFactory.create("ph00136", "comp_graphic", "组件化素材")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler view and adapter are set up before loading starts. Observers attach after
        // the load call, and LiveData still delivers the latest value once they attach.
        setupListeners()
        loadInitialData()
        observeViewModel()

        // Both launchers are registered during view creation, before any icon or item click can
        // call launch on them.
        collectLauncher = registerForActivityResult(
            MaterialCollectActivity.CollectResultContract()
        ) { onCollectResult(it) }

        preViewLauncher = registerForActivityResult(
            MaterialPreviewActivity.PreviewContract()
        ) { onPreviewResult(it) }
    }

    override fun getHeaderView(): View {
        // emptyLayout serves as the header. It is hidden when offline and shown again once a
        // non-empty list arrives.
        return binding.emptyLayout
    }

    private fun setupListeners() {
        binding.listContainer.setOnClickListener { onSearchClick(it) }
        binding.iconImage.setOnClickListener { onCollectClick(it) }
        binding.refreshLayout.setOnLoadMoreListener { onRefresh(it) }
        setupRecyclerView()
    }

    private fun loadInitialData() {
        if (!NetworkUtil.isNetworkConnected()) {
            // While offline, the header is hidden and the pager shows the network-loss state
            // instead of a loading spinner.
            binding.emptyLayout.visibility = View.INVISIBLE
            pager.showNetworkLoss()
            // Once the network is reported available for this fragment, the data is reloaded. The
            // pager state is then set by the resulting materials emission.
            NetworkUtil.runWhenFragmentNetworkAvailable(this) {
                retryLoad()
            }
        } else {
            pager.showLoading()
            viewmodel.loadAll()
        }
    }

    private fun retryLoad() {
        viewmodel.loadAll()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        viewmodel.materials.observe(viewLifecycleOwner) { onMaterialListChanged(it) }

        viewmodel.pageResults.observe(viewLifecycleOwner) { onMaterialsAppended(it) }

        // Only the emission matters: any loading or title change scrolls the grid to the top,
        // whatever its value.
        mainViewModel.getLoadingLive().observe(viewLifecycleOwner) { scrollToTopOnBoolean(it) }

        mainViewModel.getTitleState().observe(viewLifecycleOwner) { scrollToTopOnString(it) }


        // The listener is removed in onDestroyView, but a notification already running over the
        // listener list can still reach it without a view, so onComponentInfoChanged checks the
        // view before acting.
        AppSession.getInstance().addListener(pageListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppSession.getInstance().removeListener(pageListener)
    }

    private fun onMaterialListChanged(it: List<Any>?) {
        // Null while online means the load failed. Null while offline, or an empty list, falls
        // through to the empty state. Only a non-empty list shows the header and resets the pager.
        if (it == null && NetworkUtil.isNetworkConnected()) {
            pager.showLoadFailed()
        } else if (it.isNullOrEmpty()) {
            pager.showEmptyData()
        } else {
            binding.emptyLayout.visibility = View.VISIBLE
            pager.reset()
        }
        // A null result still clears the adapter, so an old list never stays visible under the
        // failed or empty state.
        adapter.items = it ?: listOf()
        adapter.notifyDataSetChanged()
        var maybeHasNextPage = viewmodel.hasNextPage()
        // Clearing the no-more-data flag first lets a fresh list re-enable load more after an
        // earlier list had reached its end.
        binding.refreshLayout.setNoMoreData(false)
        binding.refreshLayout.setEnableLoadMore(maybeHasNextPage)
        // Posted so that the visible rows refresh after the grid lays out the new items.
        binding.contentLayout.post { refreshRecyclerLayout() }
    }

    private fun refreshRecyclerLayout() {
        // The post may run after the view is destroyed, so it bails out when the fragment has no
        // view or is detached.
        if (binding == null || view == null || !isAdded) return
        VisibleRowRefresher.refreshVisibleRows(binding.recyclerView)
    }

    private fun onMaterialsAppended(it: List<Any>?) {
        binding.refreshLayout.finishLoadMore()
        // The list is copied rather than mutated in place. For example, with 20 items and a page
        // of 10, the new list holds 30 items and the adapter is told that positions 20 to 29 were
        // inserted.
        val oldSize = adapter.items.size
        val oldList = adapter.items.toMutableList()
        oldList.addAll(it!!)
        adapter.items = oldList
        adapter.notifyItemRangeInserted(oldSize, it.size)

        // The no-more-data flag is only ever set here. Only onMaterialListChanged clears it, when
        // a fresh list arrives.
        val noMoreData = !viewmodel.hasNextPage()
        if (noMoreData) {
            binding.refreshLayout.setNoMoreData(true)
        }
    }

    private fun scrollToTopOnBoolean(it: Boolean?) {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun scrollToTopOnString(it: String?) {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun onComponentInfoChanged(componentInfo: ComponentInfo) {
        AppLog.d("DynamicMaterialFragment: componentInfo==%s", componentInfo)
        if (view == null || !isAdded) return
        // Only changes that target the material main page with the MATERIAL page type trigger a
        // full reload. All other changes are only logged.
        if (componentInfo.mainPage == HomePageRepository.MATERIAL_PAGE && componentInfo.pageType == PageType.MATERIAL) {
            viewmodel.loadAll()
        }
    }


    fun setupRecyclerView() {
        val itemBinder = HotMaterialAdapter()
        // The first tap callback opens the preview with a transition, the second opens the editor
        // flow, and the collect callback loads the search page and records a mark event.
        itemBinder.itemClickListener = { contentView, position, data ->
            onMaterialPreview(contentView, position, data)
        }
        itemBinder.secondClickListener = { contentView, position, data ->
            onMaterialDetail(contentView, position, data)
        }
        itemBinder.collectClickListener = { contentView, position, data ->
            onHotMaterialTrack(contentView, position, data)
        }
        // Only NewMaterial items are bound by HotMaterialAdapter. Items of other types depend on
        // what UIKitPageAdapter itself handles.
        adapter.register(NewMaterial::class.java, itemBinder)
        adapter.setProvider(EmptyImageProvider(R.drawable.img_placeholder_color))
        binding.recyclerView.apply {
            adapter = this@DynamicMaterialFragment.adapter
            // Two vertical columns, with gap handling turned off so that spans are not rearranged
            // while scrolling.
            layoutManager = QuinStaggerGridLayoutManager(2, RecyclerView.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
            addItemDecoration(
                SpacingItemDecoration(requireContext())
            )
            // Exposure events from scrolling are passed to FlexRowResetCallback, which refreshes
            // the exposure of flex rows.
            addOnScrollListener(ExposureTracker(0.7f, 0L).apply {
                setListener(FlexRowResetCallback())
            })
        }
    }

    private fun createAdapter(): UIKitPageAdapter {
        // The page config is supplied lazily through a lambda, so the adapter picks up whatever
        // componentThemeStyle2 holds when it asks.
        return UIKitPageAdapter({ providePageInfo() }, componentListener)
    }

    private fun providePageInfo(): PageConfig {
        return viewmodel.componentThemeStyle2
    }

    private fun onSearchClick(view: View) {
        ClickUtil.markClick(view)
        openSearchPage()
    }

    private fun onCollectClick(view: View) {
        ClickUtil.markClick(view)
        // If a login is required, the click stops here and the collect screen is not opened.
        if (LoginBrowseGuard.isLoginRequired(requireContext())) return
        collectLauncher.launch(false)
    }

    private fun onRefresh(it: RefreshEvent) {
        // Despite its name, this is the load-more handler. Its results come back through
        // pageResults to onMaterialsAppended, which ends the load-more animation.
        viewmodel.loadNextPage()
    }

    private fun onMaterialPreview(view: View, position: Int, data: NewMaterial) {
        launchPreviewTransition(view, position, data)
    }

    private fun onHotMaterialTrack(view: View, position: Int, data: NewMaterial) {
        // Loads the search page for this material id and records a resource-mark event labelled
        // "热门" with the page's source.
        materialViewModel.loadSearchPage(viewLifecycleOwner, data.id)
        SensorsTracker.trackResourceMark(
            data, "热门",
            null,
            viewmodel.pageRecords?.from
        )
    }

    /**
     * 预览回调，处理收藏状态同步
     */
    private fun onPreviewResult(result: List<NewMaterial>?) {
        updateCollectState(result)
    }

    private fun onMaterialDetail(itemView: View, pos: Int, data: NewMaterial) {
        // The item view and position are unused: this path opens the editor rather than the
        // preview transition.
        requestPreviewAndOpen(data)
    }

    fun requestPreviewAndOpen(data: NewMaterial) {
        viewmodel.search(data.id)
        // The editor opens only after the preview image resolves to a file. The search call for
        // the material id is made before that load starts.
        ImageLoader.loadFile(context, data.previewImage) { file -> openPreviewOrEdit(data, file) }
    }

    private fun openPreviewOrEdit(data: NewMaterial, file: File?) {
        if (file != null) {
            val currentType = PaperManager.currentType
            // Sheet-type paper other than SMALL_ROLL opens the wide free editor with a one-element
            // path list. Every other case opens the note home with a single image path. In both
            // routes a null isVip is sent as false.
            if (PaperManager.isSheetType() && currentType != PaperType.SMALL_ROLL) {
                ARouter.getInstance().build("/Image/WideFreeEdit")
                    .withStringArrayList("args_pathList", ArrayList<String>().apply { add(file.absolutePath) })
                    .withBoolean("args_material_vip", Optional.ofNullable(data.isVip).orElse(false))
                    .withBoolean("is_material_entry", true)
                    .withString("material_id", data.id)
                    .withString("from", data.from)
                    .withString("recallSource", data.recallSource)
                    .withString("requestId", data.requestId)
                    .navigation()
            } else {
                ARouter.getInstance().build("/Note/Home")
                    .withString("imagePath", file.absolutePath)
                    .withBoolean("args_material_vip", Optional.ofNullable(data.isVip).orElse(false))
                    .withBoolean("is_material_entry", true)
                    .withString("material_id", data.id)
                    .withString("from", data.from)
                    .withString("recallSource", data.recallSource)
                    .withString("requestId", data.requestId)
                    .navigation()
            }

        } else {
            // When no file could be loaded, the user gets a tip and no screen opens.
            TipViews.showTipRes(R.string.generating_please_try_later)
        }
    }

    fun openSearchPage(s: String? = null) {
        startActivity(MaterialSearchActivity.newIntent(requireActivity(),s,false))
    }

    /**
     * 处理从收藏页面返回的数据，更新本地列表状态
     */
    private fun onCollectResult(pair: Pair<out List<NewMaterial>?, *>?) {
        // Only the first element of the pair is used. A null pair or a null list makes
        // updateCollectState return without changes.
        val list = pair?.first
        updateCollectState(list)
    }

    fun updateCollectState(list: List<NewMaterial>?) {
        if (list.isNullOrEmpty()) return
        list.forEach { changedData ->
            val currentList = adapter.items
            // The lookup matches by id and only picks an item whose collect flag differs.
            // Already-synced items are skipped, and with duplicate ids only the first mismatching
            // item changes for each entry.
            val target = currentList.firstOrNull { it is NewMaterial && it.id == changedData.id && it.isCollect != changedData.isCollect }
            if (target != null && target is NewMaterial) {
                target.isCollect = changedData.isCollect
                // Only the changed row is rebound. For example, material "a" at index 3 flipping
                // to collected triggers notifyItemChanged(3).
                adapter.notifyItemChanged(currentList.indexOf(target))
            }
        }
    }

    private fun createComponentListener() = ComponentActionListener(this)



    override fun dispatchResultToChildren(requestCode: Int, intent: Intent?) {
        super.dispatchResultToChildren(requestCode, intent)
        // The rest runs only when requestCode equals Activity.RESULT_OK, an intent is present, and
        // the fragment is visible.
        if (requestCode != Activity.RESULT_OK) return
        intent ?: return
        if (!isVisible) return
        // Posting the call lets the postponed enter transition start after the grid's next layout
        // pass.
        binding.recyclerView.post {
            startPostponedEnterTransition()
        }
        val absActivity = requireActivity()
        absActivity.setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                var data: View? = null
                // Only attached children are scanned. If the clicked item has scrolled off screen,
                // nothing is mapped and the return runs without a shared image.
                for (index in 0 until binding.recyclerView.childCount) {
                    val child = binding.recyclerView.getChildAt(index)
                    val pos = binding.recyclerView.getChildAdapterPosition(child)
                    if (pos == clickedPosition) {
                        val itemBinding = HotMaterialItemBinding.bind(child)
                        data = itemBinding.shapeableImageView
                        break
                    }
                }
                data?.let {
                    sharedElements["transition_item"] = it
                }
                // The callback clears itself after its first mapping, so later transitions of the
                // activity are not affected.
                absActivity.setExitSharedElementCallback(null as SharedElementCallback?)
            }
        })
    }

    private fun createPager() = DefaultPager(binding.refreshLayout)

    fun launchPreviewTransition(view: View, position: Int, data: NewMaterial) {
        // The position is saved so that the exit callback in dispatchResultToChildren can find the
        // same item view on return.
        clickedPosition = position
        val itemBinding = HotMaterialItemBinding.bind(view)
        val shapeImage = itemBinding.shapeableImageView

        // The view's own transition name gets a time-based value, while the shared name passed for
        // the scene transition stays "transition_item", matching the key mapped on return.
        shapeImage.transitionName = System.currentTimeMillis().toString()
        val transitionOption = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), shapeImage, "transition_item")
        preViewLauncher.launch(Pair(0, data.packageToSubGroup()), transitionOption)
        SensorsTracker.trackResourceClick(
            "热门",
            position, data, ""
        )
    }
}

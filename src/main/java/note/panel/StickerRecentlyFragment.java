/*
 * Shows the user's recently used stickers and inserts the tapped one into the note. The list view
 * model is bound to the activity-wide panel view model, and the displayed list is always read back
 * from the panel view model after a load callback. Load results are moved to the UI thread before
 * touching the adapter or pager. A change of the record id reloads in the background and sets a
 * flag, so the list is redrawn on the next resume. Load-more requests a further page only while
 * the recent list is non-empty.
 */
package note.panel;

import app.image.TipViews;
import app.note.adapter.StickerGridAdapter;
import app.note.config.ResourceIds;
import app.pagecategory.PageCategoryEditPho;
import app.printer3.PrinterManager;
import app.ui.grid.GridSpacingDecoration;
import analytics2.Analytics;
import notefile.NoteFiles;

import android.os.Bundle;
import android.view.View;

import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.note.databinding.NoteStickerRecentlyListFragmentBinding;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteMaterialPanelViewModel;
import com.landarix.note.vm.NoteMaterialRecentlyListViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import androidx.annotation.NonNull;

import java.util.List;

import ui.fragment.BaseBindingFragment;

public class StickerRecentlyFragment extends BaseBindingFragment<NoteStickerRecentlyListFragmentBinding> implements PageCategoryEditPho {

    public NoteMaterialPanelViewModel panelViewModel;
    public NoteMaterialRecentlyListViewModel recentlyListViewModel;
    public NoteEditViewModel editViewModel;
    public DefaultPager pager;
    public StickerGridAdapter stickerAdapter;
    /**
     * Set when the record id changes, and cleared in onResume after the redraw.
     */
    public boolean pendingRefresh = false;

    @Override
    public void onPreInflate() {
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);
        panelViewModel = getViewModelFromActivity(NoteMaterialPanelViewModel.class);
        recentlyListViewModel = getViewModelFromSelf(NoteMaterialRecentlyListViewModel.class);
        // Binding must happen here, before onViewCreated starts the first load.
        recentlyListViewModel.bindPanel(panelViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        setListeners();
        observeViewModels();
        // The first remote load runs each time the view is created.
        loadRemoteList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The redraw is done on resume rather than in the reload callback, whose result is
        // ignored.
        if (pendingRefresh) {
            List<NewMaterial> materials = panelViewModel.getRecentMaterials();
            requireActivity().runOnUiThread(() -> showRecentList(materials));
            pendingRefresh = false;
        }
    }

    private void setupRecycler() {
        stickerAdapter = new StickerGridAdapter(requireActivity());
        stickerAdapter.setSeriesName("最近");
        stickerAdapter.setTagInfo("最近使用", "最近", 1);
        binding.stickerList.addItemDecoration(new GridSpacingDecoration());
        binding.stickerList.setItemAnimator(null);
        binding.stickerList.setAdapter(stickerAdapter);
        pager = new DefaultPager(binding.stickerList);
    }

    private void setListeners() {
        stickerAdapter.setItemClickListener((view, absolutePosition) -> onStickerClicked(view, absolutePosition));
        stickerAdapter.setLoadMoreListener(this::refreshIfNotEmpty);
    }

    private void observeViewModels() {
        // The collect series observer does nothing with its value.
        panelViewModel.getCollectSeriesLiveData().observe(getViewLifecycleOwner(), StickerRecentlyFragment::ignoreList);
        // A new record id marks the list for refresh and reloads with the same arguments as the
        // initial load.
        editViewModel.getRecordIdLive().observe(getViewLifecycleOwner(), recordId -> onPanelReset(recordId));
    }

    /**
     * No-op observer for the collect series LiveData.
     */
    public static void ignoreList(List list) {
    }

    /**
     * No-op callback for the background reload in onPanelReset.
     */
    public static void ignoreFlag(Boolean flag) {
    }

    private void loadRemoteList() {
        recentlyListViewModel.loadPage(true, true, this::onLoadRemote);
    }

    /**
     * The callback reports only success; the list itself is read from the panel view model.
     */
    private void onLoadRemote(Boolean success) {
        if (success) {
            List<NewMaterial> materials = panelViewModel.getRecentMaterials();
            requireActivity().runOnUiThread(() -> showList(materials));
        } else {
            // The network-loss page is shown on any failure, but a retry is registered only when
            // there is no connection.
            requireActivity().runOnUiThread(() -> pager.showNetworkLoss());
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, () -> reloadIfViewReady());
            }
        }
    }

    /**
     * The retry may fire after the view is destroyed, so it reloads only while a view exists.
     */
    private void reloadIfViewReady() {
        if (getView() != null) {
            loadRemoteList();
        }
    }

    /**
     * A missing material shows a failure tip; otherwise the click is tracked and the sticker is
     * inserted from local storage or fetched first.
     */
    private void onStickerClicked(View view, int absolutePosition) {
        final NewMaterial material = recentlyListViewModel.getMaterialAt(absolutePosition);
        if (material == null) {
            TipViews.showTipRes(ResourceIds.Strings.load_failed);
            return;
        }

        editViewModel.trackResourceClick(material, absolutePosition, "最近", "最近使用", "最近", 1);
        analytics2.Analytics.reportContent("ac_material_editor_history", material.id,
                PrinterManager.getInstance().getDeviceModel(), LocaleUtils.getServerLanguageCode());

        // Stickers are looked up and fetched by their preview image reference.
        if (NoteFiles.stickerExists(material.previewImage)) {
            insertSticker(material);
        } else {
            stickerAdapter.setMaterialState(absolutePosition, NewMaterial.STATE.DOWNLOADING);
            NoteFiles.loadStickerFile(requireContext(), material.previewImage, success -> onStickerDownloaded(absolutePosition, material, success));
        }
    }

    /**
     * The row is set to DOWNLOADED before the result is checked, and only success inserts the
     * sticker.
     */
    private void onStickerDownloaded(int absolutePosition, NewMaterial material, Boolean success) {
        stickerAdapter.setMaterialState(absolutePosition, NewMaterial.STATE.DOWNLOADED);
        if (success) {
            insertSticker(material);
        } else {
            TipViews.showTipRes(ResourceIds.Strings.load_failed);
        }
    }

    /**
     * After insertion, the material's use is recorded on the list view model.
     */
    private void insertSticker(NewMaterial material) {
        editViewModel.addSticker(material);
        Analytics.reportEvent("ac_editNote_insertSticker");
        recentlyListViewModel.recordMaterialUse(material);
    }

    /**
     * An empty or null list shows the empty page and leaves the adapter's current items as they
     * are.
     */
    public final void showList(List list) {
        if (list != null && !list.isEmpty()) {
            stickerAdapter.setMaterials(list, true, recentlyListViewModel.isNoMore());
            pager.reset();
        } else {
            pager.showEmptyData();
        }
    }

    public static StickerRecentlyFragment newInstance() {
        return new StickerRecentlyFragment();
    }

    private void onPanelReset(String recordId) {
        pendingRefresh = true;
        recentlyListViewModel.loadPage(true, true, StickerRecentlyFragment::ignoreFlag);
    }

    static void ignoreBoolean(Boolean flag) {
    }

    /**
     * Load-more is ignored while the recent list is null or empty.
     */
    private void refreshIfNotEmpty() {
        List<NewMaterial> recentList = panelViewModel.getRecentMaterials();
        if (recentList != null && !recentList.isEmpty()) {
            loadLocalList();
        }
    }

    private void loadLocalList() {
        recentlyListViewModel.loadPage(false, false, this::onLocalCheckResult);
    }

    /**
     * The adapter is told about the load result only if the recent list is still non-empty.
     */
    private void onLocalCheckResult(Boolean success) {
        List<NewMaterial> recentList = panelViewModel.getRecentMaterials();
        if (recentList != null && !recentList.isEmpty()) {
            requireActivity().runOnUiThread(() -> onSyncComplete(success));
        }
    }

    /**
     * Passes the result and the view model's no-more flag so the adapter can end its load-more
     * state.
     */
    public final void onSyncComplete(Boolean success) {
        stickerAdapter.onLoadComplete(success, recentlyListViewModel.isNoMore());
    }

    public final void showRecentList(List list) {
        if (list != null && !list.isEmpty()) {
            stickerAdapter.setMaterials(list, true, recentlyListViewModel.isNoMore());
            pager.reset();
        } else {
            pager.showEmptyData();
        }
    }

}

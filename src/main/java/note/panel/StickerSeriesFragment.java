/*
 * Shows the stickers of one series in a paged grid and inserts a tapped sticker into the note
 * being edited. The series id and name come from fragment arguments. A fragment-scoped series view
 * model is set up with the activity-shared panel view model and that id, and loaded pages are read
 * back from the panel view model by series id. Every non-null value of the panel's collect-series
 * LiveData starts a first-page load, and the adapter's load-more hook fetches further pages once
 * materials exist. A tap tracks the click and fetches the sticker file when it is not on disk. It
 * then tags the sticker with the series id and adds it to the editor.
 */
package note.panel;

import android.os.Bundle;
import android.view.View;

import app.note.adapter.StickerGridAdapter;
import analytics2.Analytics;
import app.ui.grid.GridSpacingDecoration;
import app.pagecategory.PageCategoryEditPho;
import app.note.config.ResourceIds;
import app.image.TipViews;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.note.databinding.NoteStickerSeriesListFragmentBinding;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteMaterialPanelViewModel;
import com.landarix.note.vm.NoteMaterialSeriesListViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import notefile.NoteFiles;

import ui.fragment.BaseBindingFragment;

public class StickerSeriesFragment extends BaseBindingFragment<NoteStickerSeriesListFragmentBinding> implements PageCategoryEditPho {
    public static final String SERIES_ID = "seriesId";
    public static final String SERIES_NAME = "seriesName";
    public NoteEditViewModel noteEditViewModel;
    public NoteMaterialPanelViewModel materialPanelViewModel;
    public NoteMaterialSeriesListViewModel seriesListViewModel;
    public String seriesName;
    public StickerGridAdapter seriesAdapter;
    public DefaultPager pager;

    /**
     * Create the fragment through here: onPreInflate and initView call requireArguments, which
     * throws when no arguments were set.
     */
    public static StickerSeriesFragment newInstance(String seriesId, String seriesName) {
        StickerSeriesFragment fragment = new StickerSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SERIES_ID, seriesId);
        bundle.putString(SERIES_NAME, seriesName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        String seriesId = requireArguments().getString(SERIES_ID);
        seriesName = requireArguments().getString(SERIES_NAME);
        noteEditViewModel = getViewModelFromActivity(NoteEditViewModel.class);
        materialPanelViewModel = getViewModelFromActivity(NoteMaterialPanelViewModel.class);
        seriesListViewModel = getViewModelFromSelf(NoteMaterialSeriesListViewModel.class);
        // Runs before the view exists, so the series view model already knows its id when loads
        // and clicks start.
        seriesListViewModel.init(materialPanelViewModel, seriesId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListeners();
        observeMaterials();
    }

    private void initView() {
        seriesAdapter = new StickerGridAdapter(requireActivity());
        seriesAdapter.setSeriesName(seriesName);
        String sid = requireArguments().getString(SERIES_ID);
        // The tag is set only when the series is one of the panel's groups; index 2 gives tab
        // position 3.
        int index = materialPanelViewModel.findGroupIndex(sid);
        if (index >= 0) {
            seriesAdapter.setTagInfo(sid, seriesName, index + 1);
        }

        binding.stickerList.addItemDecoration(new GridSpacingDecoration());
        binding.stickerList.setItemAnimator(null);
        binding.stickerList.setAdapter(seriesAdapter);
        pager = new DefaultPager(binding.stickerList);
    }

    private void initListeners() {
        seriesAdapter.setItemClickListener((view, position) -> onMaterialClick(view, position));
        // Load-more is ignored until a page has produced materials, so it cannot run ahead of the
        // first load.
        seriesAdapter.setLoadMoreListener(this::refreshIfNotEmpty);
    }

    private void refreshIfNotEmpty() {
        List<NewMaterial> newMaterials = materialPanelViewModel.getSeriesMaterials(seriesListViewModel.getSeriesId());
        if (newMaterials != null && !newMaterials.isEmpty()) {
            observeRefresh();
        }
    }

    private void observeMaterials() {
        materialPanelViewModel.getCollectSeriesLiveData().observe(getViewLifecycleOwner(),
                (series) -> onMaterialsLoaded(series));
    }

    private void onMaterialsLoaded(List groupMaterials) {
        // Null values are ignored; each non-null value restarts the first-page load.
        if (groupMaterials != null) {
            observeLoadState();
        }
    }

    private void observeLoadState() {
        // The true flag marks a first-page load; observeRefresh passes false for later pages.
        seriesListViewModel.loadPage(getViewLifecycleOwner(), true, this::onLoadResult);
    }

    private void onLoadResult(Boolean success) {
        // On success the page is read from the panel view model, not from the callback, and shown
        // on the UI thread; on failure the error page shows and, when offline, a reload is queued
        // for when the network returns.
        if (success) {
            List<NewMaterial> newMaterials = materialPanelViewModel.getSeriesMaterials(seriesListViewModel.getSeriesId());
            requireActivity().runOnUiThread(() -> showMaterials(newMaterials));
        } else {
            pager.showError();

            if (!NetworkUtil.isConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::reloadIfVisible);
            }
        }
    }

    private void observeRefresh() {
        seriesListViewModel.loadPage(getViewLifecycleOwner(), false, this::onRefreshResult);
    }

    private void onRefreshResult(Boolean needScrollToTop) {
        // The flag from the view model decides whether the grid scrolls to the top; when no
        // materials are held, nothing is refreshed.
        List<NewMaterial> newMaterials = materialPanelViewModel.getSeriesMaterials(seriesListViewModel.getSeriesId());
        if (newMaterials != null && !newMaterials.isEmpty()) {
            requireActivity().runOnUiThread(() -> {
                refreshStates(needScrollToTop);
            });
        }
    }

    private void reloadIfVisible() {
        // getViewLifecycleOwner throws without a view, so a late network callback is dropped once
        // the view is gone.
        if (getView() != null) {
            observeLoadState();
        }
    }

    private void showMaterials(List<NewMaterial> materials) {
        if (materials == null || materials.isEmpty()) {
            pager.showEmpty();
        } else {
            // isNoMore is passed so the adapter knows whether further pages remain.
            seriesAdapter.setMaterials(materials, true, seriesListViewModel.isNoMore());
            pager.showContent();
        }
    }

    private void refreshStates(Boolean needScrollToTop) {
        seriesAdapter.onLoadComplete(needScrollToTop, seriesListViewModel.isNoMore());
    }

    private void onMaterialClick(View view, int position) {
        NewMaterial material = seriesListViewModel.getMaterial(position);
        if (material == null) {
            TipViews.showTipRes(ResourceIds.Strings.sticker_load_failed);
            return;
        }

        String sid = requireArguments().getString(SERIES_ID);
        int index = materialPanelViewModel.findGroupIndex(sid);
        // Unlike the hot list, a series missing from the groups gives position -1 here; index 4
        // gives 5.
        noteEditViewModel.trackResourceClick(material, position, seriesName, sid, seriesName, index >= 0 ? index + 1 : -1);

        if (NoteFiles.stickerExists(material.previewImage)) {
            insertSticker(material);
        } else {
            seriesAdapter.setMaterialState(position, NewMaterial.STATE.DOWNLOADING);
            NoteFiles.loadStickerFile(requireContext(), material.previewImage, success -> {
                // The cell returns to downloaded whether or not the file loaded, so a failure does
                // not leave it in the downloading state.
                seriesAdapter.setMaterialState(position, NewMaterial.STATE.DOWNLOADED);
                if (success) {
                    insertSticker(material);
                } else {
                    TipViews.showTipRes(ResourceIds.Strings.sticker_load_failed);
                }
            });
        }
    }

    private void insertSticker(NewMaterial material) {
        // The series id is set on the material before the editor gets it, so the editor receives
        // the sticker together with its series.
        material.seriesId = seriesListViewModel.getSeriesId();
        noteEditViewModel.addSticker(material);
        Analytics.reportEvent("ac_editNote_insertSticker");
        seriesListViewModel.reportMaterial(material);
        // The editor's material id is updated only when this favourite check reports success.
        seriesListViewModel.checkFavorite("0", material.id, isSuccess -> {
            if (isSuccess) {
                noteEditViewModel.setMaterialId(material.id);
            }
        });
    }
}

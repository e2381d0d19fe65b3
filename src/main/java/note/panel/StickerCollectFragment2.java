/*
 * Shows the user's collected stickers in a grid and inserts a tapped sticker into the note being
 * edited. Panel and edit view models are shared with the activity, while the collect-list view
 * model belongs to this fragment and is bound to a series before inflation. Each emission of the
 * panel's single-material live data reloads the first page through loadCollect and
 * onCollectLoaded, which picks the list and shows it on the UI thread. Load-more requests later
 * pages through onPageLoaded, which only updates the adapter's footer. A tap downloads the preview
 * if it is not yet stored, then saveMaterial adds the sticker to the editor and collects it.
 */
package note.panel;

import app.ui.grid.GridSpacingDecoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.note.databinding.NoteStickerCollectListFragmentBinding;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteMaterialCollectListViewModel;
import com.landarix.note.vm.NoteMaterialPanelViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import app.note.adapter.StickerGridAdapter;

import app.image.TipViews;

import analytics2.Analytics;

import app.note.config.ResourceIds;

import app.printer3.PrinterManager;

import notefile.NoteFiles;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.pagecategory.PageCategoryEditPho;

import ui.fragment.BaseBindingFragment;

public class StickerCollectFragment2 extends BaseBindingFragment<NoteStickerCollectListFragmentBinding>
        implements PageCategoryEditPho {

    public static final String ARG_SERIES_ID = "seriesId";

    public NoteMaterialPanelViewModel materialPanelViewModel;
    public NoteEditViewModel editViewModel;
    public NoteMaterialCollectListViewModel collectListViewModel;

    public StickerGridAdapter adapter;
    public DefaultPager pager;

    public static StickerCollectFragment2 newInstance(String seriesId) {
        StickerCollectFragment2 fragment = new StickerCollectFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_SERIES_ID, seriesId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // seriesId is null when the argument is missing.
        String seriesId = requireArguments()
                .getString(ARG_SERIES_ID);
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);
        materialPanelViewModel = getViewModelFromActivity(NoteMaterialPanelViewModel.class);
        // This view model is scoped to this fragment, unlike the two above, so each instance keeps
        // its own series and paging state.
        collectListViewModel = getViewModelFromSelf(NoteMaterialCollectListViewModel.class);
        // The series must be set here because every later load and list lookup reads getSeriesId.
        collectListViewModel.setSeries(materialPanelViewModel, seriesId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews creates the adapter and pager that the listeners and the observer callbacks
        // use, so it runs first.
        setupViews();
        bindListeners();
        observeMaterials();
    }

    private void bindListeners() {
        adapter.setItemClickListener(this::onMaterialClick);
        adapter.setLoadMoreListener(this::onLoadMore);
    }

    private void observeMaterials() {
        materialPanelViewModel.getSingleMaterialsLiveData()
                .observe(getViewLifecycleOwner(), this::onMaterialsChanged);
    }

    private void setupViews() {
        adapter = new StickerGridAdapter(requireActivity());
        // The same collect label and the value 2 are passed again to trackResourceClick when a
        // sticker is tapped.
        adapter.setSeriesName("收藏");
        adapter.setTagInfo("收藏", "收藏", 2);

        binding.rvStickerList.addItemDecoration(new GridSpacingDecoration());
        // With no item animator, state changes such as DOWNLOADING to DOWNLOADED redraw the cell
        // without a change animation.
        binding.rvStickerList.setItemAnimator(null);
        binding.rvStickerList.setAdapter(adapter);
        pager = new DefaultPager(binding.rvStickerList);
    }

    private void onPreviewDownloaded(int position, NewMaterial matertial, Boolean success) {
        // The state goes back to DOWNLOADED even when the download failed, which clears the
        // loading indicator before the tip shows.
        adapter.setMaterialState(position, NewMaterial.STATE.DOWNLOADED);
        if (success) {
            saveMaterial(matertial);
        } else {
            TipViews.showTipRes(ResourceIds.string.sticker_load_failed);
        }
    }

    private void onMaterialClick(View view, int position) {
        NewMaterial material = collectListViewModel.getMaterial(position);
        // A position with no material gets the same tip as a failed download.
        if (material == null) {
            TipViews.showTipRes(ResourceIds.string.sticker_load_failed);
            return;
        }

        editViewModel.trackResourceClick(material, position,
                "收藏",
                "收藏",
                "收藏",
                2);

        Analytics.reportContent("ac_material_editor_favorite", material.id,
                PrinterManager.getInstance().getDeviceName(), LocaleUtils.getServerLanguageCode());

        // A locally stored preview is inserted at once; otherwise the cell shows DOWNLOADING until
        // the load callback reports the result.
        if (NoteFiles.stickerExists(material.previewImage)) {
            saveMaterial(material);
        } else {
            adapter.setMaterialState(position, NewMaterial.STATE.DOWNLOADING);
            NoteFiles.loadStickerFile(requireContext(), material.previewImage, success -> {
                onPreviewDownloaded(position, material, success);
            });
        }
    }

    private void saveMaterial(NewMaterial material) {
        // The sticker's seriesId becomes null when this list's series equals the panel's single
        // series id; otherwise it carries this series id.
        String seriesId = TextUtils.equals(collectListViewModel.getSeriesId(),
                materialPanelViewModel.getSingleSeriesId())
                ? null : collectListViewModel.getSeriesId();
        material.seriesId = seriesId;

        editViewModel.addSticker(material);

        Analytics.reportEvent("ac_editNote_insertSticker");

        collectListViewModel.collectMaterial(material);
        // onInsertResult runs after the collect toggle and, on success only, stores the material
        // id as the edit record id.
        collectListViewModel.toggleCollect("0", material.id, success -> {
            onInsertResult(material, success);
        });
    }

    public final void onInsertResult(NewMaterial material, Boolean success) {
        if (success) {
            editViewModel.setRecordId(material.id);
        }
    }

    private void onLoadMore() {
        List<NewMaterial> materials = materialPanelViewModel.getSeriesMaterials(
                collectListViewModel.getSeriesId());
        // Paging only starts after the first page has filled the series list; a null or empty list
        // ignores the request.
        if (materials != null && !materials.isEmpty()) {
            requestLoad();
        }
    }

    private void onMaterialsChanged(List<NewMaterial> materials) {
        if (materials != null) {
            loadCollect();
        }
    }

    private void requestLoad() {
        // false asks for the next page, while loadCollect passes true to reload from the first
        // page.
        collectListViewModel.loadMaterials(getViewLifecycleOwner(), false, this::onPageLoaded);
    }

    private void reloadIfVisible() {
        // The network callback can fire after the view is destroyed, and loading then would fail
        // on getViewLifecycleOwner.
        if (getView() != null) {
            loadCollect();
        }
    }

    private void onCollectLoaded(Boolean success) {
        if (success) {
            // Which list is shown depends on whether this series is the panel's single series: if
            // it is, the list is the single collect list, otherwise the series' own material list.
            boolean single = TextUtils.equals(collectListViewModel.getSeriesId(),
                    materialPanelViewModel.getSingleSeriesId());
            List<NewMaterial> materials = !single
                    ? materialPanelViewModel.getSeriesMaterials(collectListViewModel.getSeriesId())
                    : materialPanelViewModel.getSingleCollectMaterials();
            // runOnUiThread puts the adapter and pager updates on the main thread, whatever thread
            // delivered the callback.
            requireActivity().runOnUiThread(() -> {
                showMaterials(materials, single);
            });
        } else {
            pager.showNetworkLoss();
            // A retry is registered only when the device is offline; other failures leave the
            // network-loss page until the next reload.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::reloadIfVisible);
            }
        }
    }

    private void loadCollect() {
        collectListViewModel.loadMaterials(getViewLifecycleOwner(), true, this::onCollectLoaded);
    }

    private void onPageLoaded(Boolean success) {
        boolean single = TextUtils.equals(collectListViewModel.getSeriesId(),
                materialPanelViewModel.getSingleSeriesId());
        List<NewMaterial> materials = !single
                ? materialPanelViewModel.getSeriesMaterials(collectListViewModel.getSeriesId())
                : materialPanelViewModel.getSingleCollectMaterials();
        // A null or empty list leaves the adapter's load-more state as it is.
        if (materials == null || materials.isEmpty()) {
            return;
        }
        requireActivity().runOnUiThread(() -> {
            updateSelection(success, single);
        });
    }

    public final void showMaterials(List<NewMaterial> materials, boolean single) {
        if (materials == null || materials.isEmpty()) {
            pager.showEmptyData();
            return;
        }

        // The last argument is true when the series is the single series or the view model reports
        // no more pages, so the single series never asks for more.
        adapter.setMaterials(materials, true, single || collectListViewModel.isNoMore());
        pager.reset();
    }

    public final void updateSelection(Boolean success, boolean single) {
        adapter.onLoadComplete(success, single || collectListViewModel.isNoMore());
    }
}

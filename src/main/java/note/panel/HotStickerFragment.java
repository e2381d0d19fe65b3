/*
 * Shows the hot sticker list in a grid and inserts a tapped sticker into the note being edited.
 * Two view models shared with the activity carry the editor and the material panel, while a
 * fragment-scoped one loads and holds the hot materials. Once the view exists, the grid and pager
 * are built and the click handler is bound. Loading then shows a loading state and replaces it
 * with the grid, an empty page or an error page. A tap tracks the click, fetches the sticker file
 * if it is not on disk yet, then adds the sticker to the editor and reports it.
 */
package note.panel;

import android.os.Bundle;
import android.view.View;

import app.note.adapter.StickerAdapter;
import analytics2.Analytics;
import app.ui.grid.GridSpacingDecoration;
import app.pagecategory.PageCategoryEditPho;
import app.printer3.PrinterManager;
import app.note.config.ResourceIds;
import app.image.TipViews;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.note.databinding.NoteStickerGroupFragmentBinding;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteHotMaterialListViewModel;
import com.landarix.note.vm.NoteMaterialPanelViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import notefile.NoteFiles;

import ui.fragment.BaseBindingFragment;

public class HotStickerFragment extends BaseBindingFragment<NoteStickerGroupFragmentBinding> implements PageCategoryEditPho {
    public NoteEditViewModel noteEditViewModel;
    public NoteMaterialPanelViewModel materialPanelViewModel;
    public NoteHotMaterialListViewModel hotMaterialListViewModel;
    public StickerAdapter stickerAdapter;
    public DefaultPager pager;

    public static HotStickerFragment newInstance() {
        HotStickerFragment fragment = new HotStickerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // Filled before the view is built; onViewCreated and every handler below read these
        // fields.
        noteEditViewModel = getViewModelFromActivity(NoteEditViewModel.class);
        materialPanelViewModel = getViewModelFromActivity(NoteMaterialPanelViewModel.class);
        hotMaterialListViewModel = getViewModelFromSelf(NoteHotMaterialListViewModel.class);
    }

    private void initRecyclerView() {
        stickerAdapter = new StickerAdapter(requireActivity());
        stickerAdapter.setSeriesName("热门");
        // Example: if the hot group is the first panel tab, findGroupIndex gives 0 and the tab
        // position becomes 1.
        int index = materialPanelViewModel.findGroupIndex("HOT");
        // 1-based tab position, 3 when the hot tab is not in the panel
        stickerAdapter.setTagInfo("热门", "热门", index >= 0 ? index + 1 : 3);
        binding.rvStickerList.addItemDecoration(new GridSpacingDecoration());
        // With no item animator, the DOWNLOADING and DOWNLOADED states set on single cells redraw
        // without the default change animation.
        binding.rvStickerList.setItemAnimator(null);
        binding.rvStickerList.setAdapter(stickerAdapter);
        pager = new DefaultPager(binding.rvStickerList);
    }

    private void initClickListener() {
        stickerAdapter.setOnItemClickListener((view, position) -> onMaterialClick(view, position));
    }

    private void onMaterialClick(View view, int position) {
        // The grid position is mapped back to a material by the view model; null means nothing is
        // held there, so a tip is shown and nothing is inserted.
        NewMaterial material = hotMaterialListViewModel.getMaterial(position);
        if (material == null) {
            TipViews.showTipRes(ResourceIds.Strings.sticker_load_failed);
            return;
        }

        int index = materialPanelViewModel.findGroupIndex("HOT");
        noteEditViewModel.trackResourceClick(material, position, "热门", "热门", "热门", index >= 0 ? index + 1 : 3);
        Analytics.reportContent("ac_material_editor_favorite", material.id, PrinterManager.getInstance().getDeviceName(), LocaleUtils.getLanguage());

        // A sticker already on disk is inserted at once; otherwise its cell shows downloading
        // until the load callback runs.
        if (NoteFiles.stickerExists(material.previewImage)) {
            insertSticker(material);
        } else {
            stickerAdapter.setMaterialState(position, NewMaterial.STATE.DOWNLOADING);
            NoteFiles.loadStickerFile(requireContext(), material.previewImage, (success) -> {
                // The cell goes back to downloaded on both outcomes, so a failed load does not
                // leave it in the downloading state.
                stickerAdapter.setMaterialState(position, NewMaterial.STATE.DOWNLOADED);
                if (success) {
                    insertSticker(material);
                } else {
                    TipViews.showTipRes(ResourceIds.Strings.sticker_load_failed);
                }
            });
        }
    }

    private void initPlaceholder() {

    }

    private void loadMaterials() {
        requireActivity().runOnUiThread(this::reloadData);
        // The callback pair carries a success flag first and the material list second, and its
        // handling is run on the UI thread whatever thread it arrives on.
        hotMaterialListViewModel.loadMaterials(getViewLifecycleOwner(), (listPair) -> {
            requireActivity().runOnUiThread(
                    () -> {
                        if (listPair.first) {
                            List<NewMaterial> newMaterials = listPair.second;
                            if (newMaterials == null || newMaterials.isEmpty()) {
                                pager.showEmpty();
                            } else {
                                stickerAdapter.setMaterials(newMaterials);
                                pager.showContent();
                            }
                        } else {
                            pager.showError();
                            // A retry is queued only when offline; any other failure stays on the
                            // error page.
                            if (!NetworkUtil.isConnected()) {
                                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::reloadDataIfViewReady);
                            }
                        }
                    });
        });
    }

    private void reloadDataIfViewReady() {
        // getViewLifecycleOwner throws while the fragment has no view, so a network callback that
        // fires after the view is gone is dropped here.
        if (getView() != null) {
            loadMaterials();
        }
    }

    private void reloadData() {
        pager.showLoading();
    }

    private void insertSticker(NewMaterial material) {
        noteEditViewModel.addSticker(material);
        Analytics.reportEvent("ac_editNote_insertSticker");
        hotMaterialListViewModel.submitMaterial(material);
        // The editor's material id is set only when the collect-state call reports success.
        hotMaterialListViewModel.setCollectState("0", material.id, isSuccess -> {
            if (isSuccess) {
                noteEditViewModel.setMaterialId(material.id);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter must exist before its click listener is set, and the pager
        // before loadMaterials shows the loading state.
        initRecyclerView();
        initClickListener();
        loadMaterials();
    }
}

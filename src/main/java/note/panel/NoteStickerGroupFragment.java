/*
 * Shows the stickers of one material group in a grid and inserts the tapped one into the note. The
 * group id arrives in the arguments and is bound to a fragment-scoped list view model in
 * onPreInflate; that binding must exist before initView reads the id back. Each non-null emission
 * of the panel's group list triggers a materials load. Each non-empty materials list fills the
 * adapter, and if the edit view model holds a deep-link material id found in that list, the grid
 * scrolls to it and selects it. Selecting reports the click, then inserts the sticker, downloading
 * its file first when it is missing.
 */
package note.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import analytics2.Analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.TipViews;
import app.note.adapter.StickerAdapter;
import app.note.config.ResourceIds;
import app.pagecategory.PageCategoryEditPho;
import app.ui.grid.GridSpacingDecoration;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.model.entity.BaseHotMaterial;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.note.databinding.NoteStickerGroupFragmentBinding;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.note.vm.NoteMaterialListViewModel;
import com.landarix.note.vm.NoteMaterialPanelViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;

import notefile.NoteFiles;

import ui.fragment.BaseBindingFragment;

public class NoteStickerGroupFragment extends BaseBindingFragment<NoteStickerGroupFragmentBinding> implements PageCategoryEditPho {

    /**
     * Argument key under which newInstance stores the group id that onPreInflate reads.
     */
    public static final String GROUP_ID_KEY = "groupId";

    // views
    public StickerAdapter adapter;
    public DefaultPager pager;
    public NoteEditViewModel editViewModel;
    public NoteMaterialPanelViewModel panelViewModel;
    public NoteMaterialListViewModel listViewModel;

    //----------------------
    // Initialization
    //----------------------

    public static NoteStickerGroupFragment newInstance(String groupId) {
        NoteStickerGroupFragment fragment = new NoteStickerGroupFragment();
        Bundle args = new Bundle();
        args.putString(NoteStickerGroupFragment.GROUP_ID_KEY, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        String groupId = requireArguments().getString(NoteStickerGroupFragment.GROUP_ID_KEY);
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);
        panelViewModel = getViewModelFromActivity(NoteMaterialPanelViewModel.class);
        // The list view model is scoped to this fragment, so each group page keeps its own
        // materials, while the edit and panel view models are shared through the activity.
        listViewModel = getViewModelFromSelf(NoteMaterialListViewModel.class);
        listViewModel.bind(panelViewModel, groupId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindItemClick();
        observeViewModels();
    }

    //----------------------
    // View Init
    //----------------------

    private void initView() {
        adapter = new StickerAdapter(requireActivity());
        String groupId = listViewModel.getGroupId();
        NewMaterialGroup group = panelViewModel.findGroupById(groupId);
        String seriesName = group == null ? null : group.name;
        // The series name is null when the group id is not in the panel's current group list.
        adapter.setSeriesName(seriesName);

        int gIdx = panelViewModel.findGroupIndex(groupId);
        if (group != null && gIdx >= 0) {
            // The tag index is 1-based, so the first group gets 1.
            adapter.setTagInfo(groupId, group.name, gIdx + 1);
        }

        binding.rvStickerList.addItemDecoration(new GridSpacingDecoration());
        binding.rvStickerList.setAdapter(adapter);
        pager = new DefaultPager(binding.rvStickerList);
        // Loading shows until the first materials emission.
        pager.showLoading();
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(this::onItemClickListener);
    }

    private void observeViewModels() {
        panelViewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), this::onGroupsChanged);
        listViewModel.getMaterials().observe(getViewLifecycleOwner(), this::onMaterialsChanged);
    }

    //----------------------
    // Callbacks
    //----------------------

    private void onItemClickListener(View view, int position) {
        onItemSelected(position);
    }

    private void onGroupsChanged(List<NewMaterialGroup> groups) {
        if (groups != null) {
            // Every non-null group emission reloads materials, so a refresh of the group list also
            // refreshes this page.
            loadMaterials();
        }
    }

    private void onMaterialsChanged(List<NewMaterial> materials) {
        if (materials != null) {
            if (!materials.isEmpty()) {
                adapter.setMaterials(materials);
                String key = editViewModel.getDeepLinkMaterialId();
                if (!TextUtils.isEmpty(key)) {
                    int index = findMaterialIndex(materials, key);
                    // The deep-link id is cleared only after a match; if the id is not in this
                    // list, it stays stored for a later emission.
                    if (index > -1) {
                        binding.rvStickerList.smoothScrollToPosition(index);
                        onItemSelected(index);
                        editViewModel.setDeepLinkMaterialId("");
                    }
                }
                // reset runs after the adapter has its data, which hides the loading state.
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            pager.showNetworkLoss();
            // The retry waits for the network only when the device is offline at this moment.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::loadMaterials);
            }
        }
    }

    //----------------------
    // Helpers
    //----------------------

    private void onItemSelected(int position) {
        // Reads the material from the list view model by the adapter position.
        NewMaterial material = listViewModel.getMaterialAt(position);
        // 上报点击报表
        String seriesId = listViewModel.getGroupId();
        NewMaterialGroup group = panelViewModel.findGroupById(seriesId);
        String seriesName = group == null ? null : group.name;
        int idx = panelViewModel.findGroupIndex(seriesId);
        // The group position is passed 1-based, or -1 when the group is not found.
        editViewModel.trackResourceClick(material, position, seriesName, seriesId, seriesName, idx >= 0 ? idx + 1 : -1);
        // 贴纸文件已存在则直接插入，否则先下载
        if (NoteFiles.stickerExists(material.previewImage)) {
            insertSticker(material);
        } else {
            // The item shows a downloading state until the callback, which marks it downloaded
            // whether or not the download succeeded; a failure only shows a tip.
            adapter.setMaterialState(position, NewMaterial.STATE.DOWNLOADING);
            NoteFiles.loadStickerFile(requireContext(), material.previewImage, success -> {
                adapter.setMaterialState(position, NewMaterial.STATE.DOWNLOADED);
                if (success) {
                    insertSticker(material);
                } else {
                    TipViews.showTipRes(ResourceIds.Strings.downloadFailed);
                }
            });
        }
    }

    private int findMaterialIndex(List<NewMaterial> materials, String materialId) {
        if (TextUtils.isEmpty(materialId) || materials == null || materialId.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < materials.size(); i++) {
            BaseHotMaterial c = materials.get(i);
            // The first match wins; null entries are skipped, and the id is compared with equals,
            // so case matters.
            if (c != null && materialId.equals(c.id)) {
                return i;
            }
        }
        return -1;
    }

    private void loadMaterials() {
        listViewModel.loadMaterials(getViewLifecycleOwner());
    }

    private void insertSticker(NewMaterial material) {
        // The series id is set on the material before it is handed to the edit view model.
        material.seriesId = listViewModel.getGroupId();
        editViewModel.addSticker(material);
        Analytics.reportEvent("ac_editNote_insertSticker");
        listViewModel.recordMaterialUse(material);
        // The record id is set only when this query reports success.
        listViewModel.queryMaterialState("0", material.id, success -> {
            if (success) {
                editViewModel.setRecordId(material.id);
            }
        });
    }

}

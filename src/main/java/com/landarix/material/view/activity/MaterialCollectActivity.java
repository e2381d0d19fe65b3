/*
 * Shows the user's collected items in two tabs, materials at position 0 and serials at position 1,
 * with an edit mode for selecting and deleting them and a clean action that deletes every item
 * whose shelfStatus is false. LiveData lists and selected-id lists from the view model drive the
 * title bar, edit bar, clean bar and delete button. A confirmed delete sends ids to
 * viewModel.deleteMaterials. A successful delete result reloads the current tab, and each reloaded
 * list dismisses loading and calls resetEditMode. The local materials list records isCollect
 * changes, and finish returns them with the deleted serial ids, which CollectResultContract parses
 * for the caller.
 */
package com.landarix.material.view.activity;

import app.callbacks.AnalyticsParams;
import app.dialog4.MessageDialog;
import app.material.adapter.TwoTabPagerAdapter;
import app.sensors.PageDataFactory;

import analytics2.Analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import material2.AppResources;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.material.databinding.MaterialCollectActivityBinding;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.vm.MaterialCollectViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * 我收藏的
 */
@QAPMInstrumented
public class MaterialCollectActivity extends BaseActivity<MaterialCollectActivityBinding> implements ScreenTrackAction {
    /**
     * Intent extra read by initParams and written by CollectResultContract.createIntent; a missing
     * extra reads as false.
     */
    public static final String ARGS_IS_PRESCHOOL = "args_is_preschool";
    /**
     * Result extra carrying the materials still marked collected when the screen closes.
     */
    public static final String COLLECT_CHANGE_PARA = "collectChangePara";
    /**
     * Result extra carrying every serial id deleted during this visit.
     */
    public static final String COLLECT_SERIAL_CHANGE_PARA = "collectSerialChangePara";

    public MaterialCollectViewModel viewModel;
    public TwoTabPagerAdapter pagerAdapter;

    /**
     * Indexed by pager position, so entry 0 titles the materials tab and entry 1 the serials tab.
     */
    public String[] tabTitles;

    /**
     * Edit toggle in the title bar: its selected state means edit mode is on, and it is enabled
     * only while the current tab has items.
     */
    public ImageView selectButton;

    /**
     * Built once in initViews and reused for every delete; its answer is delivered to
     * onDeleteConfirmed.
     */
    public MessageDialog deleteConfirmDialog;

    /**
     * Copied from the launch intent and passed on to viewModel.setEditing.
     */
    public boolean isPreschool;

    /**
     * Filled only from the first non-empty material emission, so isCollect flags set here survive
     * later reloads; the cast in onMaterialsChanged requires the view model to emit an ArrayList.
     */
    public ArrayList<NewMaterial> materials = new ArrayList<>();
    /**
     * Grows with every confirmed serial delete and is never cleared, so the result covers the
     * whole visit.
     */
    public final ArrayList<String> deletedSerialIds = new ArrayList<>();


    /**
     * 准备所有视图
     */
    private void initViews() {
        // Must be filled before the mediator attaches, because bindTabTitle reads it for each tab.
        tabTitles = new String[]{
                getString(AppResources.StringIds.materialTabTitle),
                getString(AppResources.StringIds.serialTabTitle)
        };

        // Swiping stays off until bindClickListeners has registered the page-change callback.
        binding.viewPager.setUserInputEnabled(false);
        // With only two pages, a limit of 1 keeps both tab pages alive.
        binding.viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new TwoTabPagerAdapter(this, 0);
        binding.viewPager.setAdapter(pagerAdapter);

        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                true,
                true,
                this::bindTabTitle
        ).attach();

        // Posted so it runs after layout, when tabLayout.getWidth() is no longer zero.
        binding.tabLayout.post(this::adjustTabWidths);

        pagerAdapter.notifyDataSetChanged();

        // bindClickListeners sets a listener on this icon, so it must be created here first.
        selectButton = binding.titleBar.addMenuIcon(AppResources.DrawableRes.editIcon);

        FragmentManager manager = getSupportFragmentManager();
        // The dialog's result callback is attached later, in bindClickListeners.
        deleteConfirmDialog = new MessageDialog.Builder(manager, "CollectDeleteConfirm")
                .setRightButtonText(AppResources.StringIds.delete)
                .setRightButtonColor(Color.parseColor("#F33939"))
                .setContentText(getString(AppResources.StringIds.deleteConfirmContent))
                .getDialog();
    }

    /**
     * 全选vs全不选切换
     */
    @SensorsDataInstrumented
    private void onSelectAllClick(View view) {
        // Flips the select-all state, then applies it only to the visible tab's selection in the
        // view model.
        boolean selected = !binding.selectAllButton.isSelected();
        binding.selectAllButton.setSelected(selected);
        int position = binding.viewPager.getCurrentItem();
        if (position == 0) {
            viewModel.setNewSelectAll(selected);
        } else {
            viewModel.setCollectSelectAll(selected);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 删除逻辑
     */
    @SensorsDataInstrumented
    private void onDeleteClick(View view) {
        // The delete button is selected only while the visible tab has a non-empty selection, so
        // with nothing selected the tap is only tracked.
        if (!binding.deleteButton.isSelected()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Repeated taps do not stack a second dialog.
        deleteConfirmDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 清除已经下架的数据
     */
    @SensorsDataInstrumented
    private void onCleanClick(View view) {
        // Collects ids of the visible tab's items with shelfStatus false; for example materials
        // a(true), b(false), c(false) give [b, c]. The first argument is 1 for the materials tab
        // and 0 for serials, as in onDeleteConfirmed.
        int position = binding.viewPager.getCurrentItem();
        if (position == 0) {
            List<NewMaterial> materials = viewModel.getNewMaterials().getValue();
            ArrayList<String> list = new ArrayList<>();
            for (NewMaterial material : materials) {
                if (!material.shelfStatus) {
                    list.add(material.id);
                }
            }
            viewModel.deleteMaterials(this, 1, 1, list);
        } else {
            List<CollectSerialMaterial> collects = viewModel.getCollectSerials().getValue();
            ArrayList<String> list = new ArrayList<>();
            for (CollectSerialMaterial material : collects != null ? collects : new ArrayList<CollectSerialMaterial>()) {
                if (!material.shelfStatus) {
                    list.add(material.id);
                }
            }
            viewModel.deleteMaterials(this, 0, 1, list);
        }

        // The event tags which tab was cleaned.
        String materialID = position == 0 ? "materialID1" : "materialID2";
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(
                params,
                "Machine",
                "Language",
                "content",
                materialID
        );
        Analytics.reportEventWithParams("ac_material_myfavorite_single_clean", params);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 进入/退出编辑模式
     */
    @SensorsDataInstrumented
    private void onEditToggleClick(View view) {
        // Entering edit mode clears the selection and hides the back view; leaving goes through
        // resetEditMode, which also hides the edit bar and resets the view model.
        boolean selected = !selectButton.isSelected();
        selectButton.setSelected(selected);
        if (selected) {
            binding.editBar.setVisibility(View.VISIBLE);
            viewModel.clearSelection();
            binding.titleBar.setTitle(getString(AppResources.StringIds.editTitle) + getString(AppResources.StringIds.editTitleSuffix));
            binding.titleBar.getBackView().setVisibility(View.GONE);
        } else {
            resetEditMode(binding.viewPager.getCurrentItem());
            binding.titleBar.setTitle(AppResources.StringIds.collectTitle);
            binding.titleBar.getBackView().setVisibility(View.VISIBLE);
        }

        // In both directions, the clean bar is shown only when the visible tab has at least one
        // item whose shelfStatus is false.
        if (binding.viewPager.getCurrentItem() == 0) {
            if (hasUnshelvedMaterial()) {
                binding.cleanBar.setVisibility(View.VISIBLE);
            } else {
                binding.cleanBar.setVisibility(View.GONE);
            }
        } else {
            if (hasUnshelvedSerial()) {
                binding.cleanBar.setVisibility(View.VISIBLE);
            } else {
                binding.cleanBar.setVisibility(View.GONE);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 消费所有触摸事件，避免穿透到下层视图
     */
    public static boolean consumeTouchEvent(View view, MotionEvent motionEvent) {
        // Always returns true, so touches on the edit bar stop there and never reach the views
        // beneath it.
        return true;
    }

    /**
     * 将行为捆绑到视图
     */
    private void bindClickListeners() {
        // Now that the page-change callback is registered, each swipe resets edit mode through
        // notifyPageSelected.
        binding.viewPager.setUserInputEnabled(true);
        selectButton.setOnClickListener(this::onEditToggleClick);
        binding.selectAllButton.setOnClickListener(this::onSelectAllClick);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                MaterialCollectActivity.notifyPageSelected(MaterialCollectActivity.this, position);
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
        binding.deleteButton.setOnClickListener(this::onDeleteClick);
        binding.cleanButton.setOnClickListener(this::onCleanClick);
        binding.editBar.setOnTouchListener(MaterialCollectActivity::consumeTouchEvent);
        // The confirm dialog reports its boolean answer to onDeleteConfirmed.
        deleteConfirmDialog.setResultCallback(this::onDeleteConfirmed);
    }

    /**
     * 监听viewModel
     */
    private void observeViewModel() {
        // Chain after a delete: getDeleteResult triggers onBatchConfirmed, which reloads, and the
        // new list reaches onMaterialListUpdated or onSerialsChanged, which dismiss loading and
        // reset edit mode.
        viewModel.getNewMaterials().observe(this, this::onMaterialsChanged);
        viewModel.getNewSelectedIds().observe(this, this::refreshMaterialSelection);
        viewModel.getCollectSelectedIds().observe(this, this::refreshSerialSelection);
        viewModel.getDeleteResult().observe(this, this::onBatchConfirmed);
        viewModel.getNewMaterials().observe(this, this::onMaterialListUpdated);
        viewModel.getCollectSerials().observe(this, this::onSerialsChanged);
        viewModel.getSelectedNewMaterials().observe(this, this::syncCollectState);
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(MaterialCollectViewModel.class);
        Intent intent = getIntent();
        // A null intent or a missing extra both give false.
        boolean isPreschool = intent != null && intent.getBooleanExtra(ARGS_IS_PRESCHOOL, false);
        this.isPreschool = isPreschool;
        viewModel.setEditing(isPreschool);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();
        // Must follow initViews, since it uses selectButton and deleteConfirmDialog created there.
        bindClickListeners();
        observeViewModel();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Reports the key press to the performance monitor before normal key handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {

        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {

        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    /**
     * A confirmed delete proceeds only while the delete button is selected, meaning something is
     * selected. It shows loading, which onBatchConfirmed dismisses on failure and the list
     * observers dismiss after a reload. A cancel resets edit mode. The analytics event is sent in
     * both cases.
     */
    public final void onDeleteConfirmed(Boolean confirmed) {
        if (confirmed) {
            if (binding.deleteButton.isSelected()) {
                showDefaultLoading();

                if (binding.viewPager.getCurrentItem() == 0) {
                    List<String> ids = viewModel.getNewSelectedIds().getValue();

                    //删除本地收藏项目
                    for (String id : ids) {
                        // For each selected id, the first local material with that id is marked
                        // not collected; for ids [b] and materials [a, b], only b changes and
                        // finish later drops it.
                        for (NewMaterial material : materials) {
                            if (TextUtils.equals(material.id, id)) {
                                material.isCollect = false;
                                break;
                            }
                        }
                    }

                    viewModel.deleteMaterials(this, 1, 1, viewModel.getNewSelectedIds().getValue());
                } else {
                    // Serial ids are recorded before the delete request so that finish can report
                    // them.
                    if (viewModel.getCollectSelectedIds().getValue() != null) {
                        deletedSerialIds.addAll(viewModel.getCollectSelectedIds().getValue());
                    }
                    viewModel.deleteMaterials(this, 0, 1, viewModel.getCollectSelectedIds().getValue());
                }
            }
        } else {
            resetEditMode(binding.viewPager.getCurrentItem());
        }

        String materialID = binding.viewPager.getCurrentItem() == 0 ? "materialID1" : "materialID2";
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(
                params,
                "Machine",
                "Language",
                "content",
                materialID
        );
        // Records whether the user confirmed, as "true" or "false".
        params.put("delete", String.valueOf(confirmed));
        Analytics.reportEventWithParams("ac_material_myfavorite_single_delete", params);
    }

    /**
     * Adjusts the edit toggle only while the materials tab is visible. An empty or null list
     * disables it.
     */
    public final void onMaterialsChanged(List<NewMaterial> newMaterials) {
        if (binding.viewPager.getCurrentItem() == 0) {
            if (newMaterials != null && !newMaterials.isEmpty()) {
                selectButton.setEnabled(true);
                selectButton.setSelected(false);
            } else {
                selectButton.setEnabled(false);
            }
        }
        // Copies the list only while the local list is null or empty; for example, an empty list
        // followed by an emission of [a, b] stores that list, and later emissions are ignored.
        if (materials == null || materials.isEmpty()) {
            materials = (ArrayList<NewMaterial>) newMaterials;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MaterialCollectActivity.class);
    }

    @Override
    public void finish() {
        // Drops items no longer collected, in place, so the result lists only materials still
        // collected plus every serial id deleted in this visit.
        if (materials != null) {
            Intent intent = new Intent();
            materials.removeIf(material -> !material.isCollect);
            intent.putExtra(COLLECT_CHANGE_PARA, materials);
            intent.putExtra(COLLECT_SERIAL_CHANGE_PARA, deletedSerialIds);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * On success, reloads the visible tab; loading stays until the reloaded list arrives. On
     * failure, loading is dismissed at once.
     */
    public final void onBatchConfirmed(Boolean ok) {
        if (ok) {
            int position = binding.viewPager.getCurrentItem();
            if (position == 0) {
                // 刷新当前数据
                viewModel.loadNewMaterials(this);
            } else {
                viewModel.loadCollectSerials(this);
            }

            viewModel.clearSelection();
        } else {
            dismissLoading();
        }
    }

    public final void bindTabTitle(TabLayout.Tab tab, int position) {
        // The mediator passes 0 or 1, matching the two entries of tabTitles.
        tab.setText(tabTitles[position]);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create(
                "ph00053",
                "graphic_mark",
                "\u7d20\u6750\u6536\u85cf"
        );
    }

    /**
     * Static bridge called from the anonymous page-change callback.
     */
    public static void notifyPageSelected(MaterialCollectActivity materialCollectActivity, int position) {
        materialCollectActivity.resetEditMode(position);
    }

    /**
     * Dismisses loading on every material emission, but resets edit mode only when the materials
     * tab is visible.
     */
    public final void onMaterialListUpdated(List<NewMaterial> newMaterials) {
        dismissLoading();
        if (binding.viewPager.getCurrentItem() == 0 && newMaterials != null) {
            resetEditMode(0);
        }
    }

    /**
     * Same as onMaterialListUpdated, for the serials tab at position 1.
     */
    private void onSerialsChanged(List<CollectSerialMaterial> collectSerialMaterials) {
        dismissLoading();
        if (binding.viewPager.getCurrentItem() == 1 && collectSerialMaterials != null) {
            resetEditMode(1);
        }
    }

    /**
     * Copies isCollect from the view model's selected materials onto every local material with the
     * same id; there is no break, so duplicate ids all update.
     */
    public final void syncCollectState(List<NewMaterial> newMaterials) {
        if (newMaterials == null || materials == null) return;

        for (NewMaterial selectedNewMaterial : newMaterials) {
            for (NewMaterial material : materials) {
                if (TextUtils.equals(selectedNewMaterial.id, material.id)) {
                    material.isCollect = selectedNewMaterial.isCollect;
                }
            }
        }
    }

    public final void onPageChanged(int position) {
        resetEditMode(position);
    }

    /**
     * Acts only on the materials tab. For 3 selected ids the button reads the delete string
     * followed by "(3)". Select-all lights only when the selection size equals the list size, for
     * example 5 of 5.
     */
    private void refreshMaterialSelection(List<String> list) {
        if (binding.viewPager.getCurrentItem() == 0) {
            if (list != null && !list.isEmpty()) {
                binding.deleteButton.setSelected(true);
                binding.deleteButton.setText(String.format("%s(%d)", getString(AppResources.StringIds.delete), list.size()));
            } else {
                binding.deleteButton.setSelected(false);
                binding.deleteButton.setText(AppResources.StringIds.delete);
            }
            List<NewMaterial> all = viewModel.getNewMaterials().getValue();
            if (all != null && list != null) {
                binding.selectAllButton.setSelected(all.size() == list.size());
            }
        }
    }

    /**
     * Serial-tab twin of refreshMaterialSelection, acting only when position 1 is visible.
     */
    private void refreshSerialSelection(List<String> list) {
        if (binding.viewPager.getCurrentItem() == 1) {
            if (list != null && !list.isEmpty()) {
                binding.deleteButton.setSelected(true);
                binding.deleteButton.setText(String.format("%s(%d)", getString(AppResources.StringIds.delete), list.size()));
            } else {
                binding.deleteButton.setSelected(false);
                binding.deleteButton.setText(AppResources.StringIds.delete);
            }
            List<CollectSerialMaterial> all = viewModel.getCollectSerials().getValue();
            if (all != null && list != null) {
                binding.selectAllButton.setSelected(all.size() == list.size());
            }
        }
    }

    /**
     * Returns the given tab to non-edit state. The edit toggle is enabled only if that tab's list
     * is non-empty, and the clean bar is recomputed only in that case. An empty list leaves the
     * clean bar's visibility unchanged.
     */
    public final void resetEditMode(int position) {
        binding.titleBar.setTitle(AppResources.StringIds.collectTitle);
        binding.titleBar.getBackView().setVisibility(View.VISIBLE);
        if (position == 0) {
            List<NewMaterial> newMaterials = viewModel.getNewMaterials().getValue();
            if (newMaterials != null && !newMaterials.isEmpty()) {
                selectButton.setEnabled(true);
                if (hasUnshelvedMaterial()) {
                    binding.cleanBar.setVisibility(View.VISIBLE);
                } else {
                    binding.cleanBar.setVisibility(View.GONE);
                }
            } else {
                selectButton.setEnabled(false);
            }
            selectButton.setSelected(false);
        } else {
            List<CollectSerialMaterial> collectSerialMaterials = viewModel.getCollectSerials().getValue();
            if (collectSerialMaterials != null && !collectSerialMaterials.isEmpty()) {
                selectButton.setEnabled(true);
                if (hasUnshelvedSerial()) {
                    binding.cleanBar.setVisibility(View.VISIBLE);
                } else {
                    binding.cleanBar.setVisibility(View.GONE);
                }
            } else {
                selectButton.setEnabled(false);
            }
            selectButton.setSelected(false);
        }

        // Clears both selection indicators and the view model state, and hides the edit bar,
        // whichever tab is given.
        binding.selectAllButton.setSelected(false);
        binding.deleteButton.setSelected(false);
        viewModel.reset();
        binding.editBar.setVisibility(View.GONE);
    }

    /**
     * Returns true at the first material whose shelfStatus is false; an empty list gives false.
     */
    public boolean hasUnshelvedMaterial() {
        List<NewMaterial> materials = viewModel.getNewMaterials().getValue();
        for (NewMaterial material : materials) {
            if (!material.shelfStatus) {
                return true;
            }
        }

        return false;
    }


    /**
     * Serial counterpart of hasUnshelvedMaterial, with the same early return.
     */
    public boolean hasUnshelvedSerial() {
        List<CollectSerialMaterial> list = viewModel.getCollectSerials().getValue();
        for (CollectSerialMaterial collect : list) {
            if (!collect.shelfStatus) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gives each tab half the TabLayout's width, for example 540 px each in a 1080 px layout.
     * Child 0 of the TabLayout is treated as the container that holds the tab views.
     */
    private void adjustTabWidths() {
        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            if (binding.tabLayout.getTabAt(i) != null) {
                View tabView = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
                ViewGroup.LayoutParams params = tabView.getLayoutParams();
                params.width = binding.tabLayout.getWidth() / 2;
                tabView.setLayoutParams(params);
            }
        }
    }

    /**
     * Launch contract: the input is the preschool flag, and the output pairs the still-collected
     * materials with the deleted serial ids.
     */
    public static class CollectResultContract extends ActivityResultContract<Boolean, Pair<List<NewMaterial>, List<String>>> {

        public CollectResultContract() {}

        /**
         * The int argument is ignored; this behaves the same as the no-argument constructor.
         */
        public CollectResultContract(int i) {}

        @Override
        @NonNull
        public Intent createIntent(@NonNull Context context, Boolean preschool) {
            Intent intent = new Intent(context, MaterialCollectActivity.class);
            // A null flag leaves the extra out, so the screen reads false.
            if (preschool != null) {
                intent.putExtra(ARGS_IS_PRESCHOOL, preschool);
            }
            return intent;
        }

        @Override
        public Pair<List<NewMaterial>, List<String>> parseResult(int resultCode, @Nullable Intent intent) {
            // Returns null unless the screen closed with RESULT_OK and an intent; finish sets both
            // only when materials is non-null.
            if (resultCode == RESULT_OK && intent != null) {
                ArrayList<NewMaterial> list = intent.getParcelableArrayListExtra(COLLECT_CHANGE_PARA);
                ArrayList<String> serialList = intent.getStringArrayListExtra(COLLECT_SERIAL_CHANGE_PARA);
                return new Pair<>(list, serialList);
            }

            return null;
        }
    }
}

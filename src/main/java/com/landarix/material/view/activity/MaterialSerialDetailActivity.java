/*
 * Shows one material series as a grid of items and reports the items whose collect state changed
 * back to whoever opened it. onCreate registers the preview launcher and then builds the views,
 * wires the listeners, subscribes to NewMaterialViewModel's LiveData and starts a load by label id
 * or series id. Item taps open a preview through resultLauncher. Changed materials from that
 * preview, and successful collect results from the view model, gather in changedMaterials.
 * finish() sends them back as the group's materialList unless the page came from a deep link.
 * MaterialSerialDetailContract lets callers launch this page and read that group back, and
 * onActivityReenter restores the shared-element return animation.
 */
package com.landarix.material.view.activity;

import app.material.adapter.MaterialSerialAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.Analytics;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.MaterialSerialDetailActivityBinding;
import com.landarix.material.databinding.MaterialSerialItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.vm.NewMaterialViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import paper.policy.PaperManager;
import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;
import material2.AppResources;
import router.AppRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 耗材系列专题详情页
 */
@QAPMInstrumented
public class MaterialSerialDetailActivity extends BaseActivity<MaterialSerialDetailActivityBinding> implements ScreenTrackAction {

    /**
     * Result extra key: finish() stores the group here, and
     * MaterialSerialDetailContract.parseResult reads it back.
     */
    public static final String COLLECT_CHANGE_PARA = "collectChangePara";

    /**
     * Intent extra key for the series group; onNoteClick reuses it as the key when it forwards the
     * group to the note route.
     */
    public static final String MATERIAL_SUB_GROUP = "materialSubGroup";
    /**
     * Read both in onCreate and in initParams; it selects the preview contract mode and the view
     * model's vip-only setting.
     */
    public static final String ARGS_IS_PRESCHOOL = "args_is_preschool";

    public MaterialSerialAdapter materialAdapter;
    public NewMaterialViewModel viewModel;
    public DefaultPager pager;
    public NewMaterialSubGroup materialSubGroup;
    public ImageView noteButton;
    /**
     * Materials whose collect state changed on this page; mergeMaterials matches entries by id and
     * updates them in place rather than adding a second copy.
     */
    public final ArrayList<NewMaterial> changedMaterials = new ArrayList<>();
    /**
     * Taken from the literal "deepLink" extra; when true, finish() sets no result.
     */
    public boolean isDeepLink;
    /**
     * Input pairs the tapped position with the group; the callback receives the materials changed
     * in the preview and hands them to mergeMaterials.
     */
    public ActivityResultLauncher<Pair<Integer, NewMaterialSubGroup>> resultLauncher;

    /**
     * Same as createIntentWithPreschool with preschool off.
     */
    public static Intent createIntent(Context context, NewMaterialSubGroup group, boolean deepLink) {
        return createIntentWithPreschool(context, group, deepLink, false);
    }

    /**
     * The "deepLink" key is a literal here and in initParams, so both must change together.
     */
    public static Intent createIntentWithPreschool(Context context, NewMaterialSubGroup group, boolean deepLink, boolean isPreschool) {
        return new Intent(context, MaterialSerialDetailActivity.class)
                .putExtra(MATERIAL_SUB_GROUP, group)
                .putExtra("deepLink", deepLink)
                .putExtra(ARGS_IS_PRESCHOOL, isPreschool);
    }

    public boolean isPreschool;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts first so the measured create time covers registration and setup;
        // activityCreateEndIns closes it at the end.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        isPreschool = getIntent().getBooleanExtra(ARGS_IS_PRESCHOOL, false);
        // The Activity Result API requires registration before the activity reaches STARTED, so it
        // is done here. isPreschool is read before this call because the preview contract needs
        // the flag.
        resultLauncher = registerForActivityResult(new MaterialPreviewActivity.PreviewContract(isPreschool), getActivityResultRegistry(), changedList -> {
            mergeMaterials(changedList);
        });
        super.onCreate(savedInstanceState);
        // setupListeners uses noteButton and materialAdapter, which initViews creates, so this
        // order must hold.
        initViews();
        setupListeners();
        observeData();
        loadData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // The same preschool extra switches the view model to vip-only.
        viewModel = getViewModel(NewMaterialViewModel.class);
        materialSubGroup = getIntent().getParcelableExtra(MATERIAL_SUB_GROUP);
        isDeepLink = getIntent().getBooleanExtra("deepLink", false);
        isPreschool = getIntent().getBooleanExtra(ARGS_IS_PRESCHOOL, false);
        viewModel.setVipOnly(isPreschool);
    }

    private void initViews() {
        // The pager draws the loading, empty and network-loss states over the recycler view.
        pager = new DefaultPager(binding.recyclerView);
        noteButton = binding.toolbar.addMenuIcon(AppResources.DrawableRes.ic_toolbar_note);
        // Without a group no adapter is created, so materialAdapter stays null and the title and
        // collect views keep their defaults.
        if (null != materialSubGroup) {
            binding.toolbar.setTitle(materialSubGroup.name);
            // The adapter starts with the group's own list so items show before the load returns.
            materialAdapter = new MaterialSerialAdapter(0);
            materialAdapter.setSeriesName(materialSubGroup.name);
            binding.recyclerView.setAdapter(materialAdapter);
            materialAdapter.setMaterials(materialSubGroup.materialList);
            binding.imageView.setSelected(materialSubGroup.isCollect);
            binding.textView.setText(materialSubGroup.isCollect ? AppResources.StringIds.material_collected : AppResources.StringIds.material_collect);
        }
        //添加间距
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The column is the position modulo 3. For example, position 7 gives column 1 and
                // gets an 8dp right gap, while position 8 gives column 2 and gets none, so only
                // the gaps between the three columns are spaced. Every item gets a 15dp bottom
                // gap.
                int column = parent.getChildAdapterPosition(view) % 3;
                // 每行前两列右侧留间距
                if (column == 0 || column == 1) {
                    outRect.right = SystemBarUtils.dpToPx(8.0f);
                }
                outRect.bottom = SystemBarUtils.dpToPx(15f);
            }
        });
        binding.toolbar.setOnBackClickListener(this::onBackClick);
    }

    /**
     * Whether data loads may show the note button; setupListeners clears it for the cases where
     * the button must stay hidden.
     */
    public boolean actionVisible = true;

    private void setupListeners() {
        PaperType paperType = PaperManager.currentType;
        // The note button is hidden for the tattoo line, for sheet paper other than
        // SMALL_ROLL, and for preschool mode. actionVisible stays false so later data loads never
        // show it again.
        if (PrinterUtils.isSpecialOrSimulated() || (PaperManager.isSheetType() && paperType != PaperType.SMALL_ROLL) || isPreschool) {
            noteButton.setVisibility(View.GONE);
            actionVisible = false;
        }
        // A group with a labelId but no id is a label result set. It gets neither the note button
        // nor the collect bar (linearLayout), and loadData fetches it by labelId.
        if (!TextUtils.isEmpty(materialSubGroup.labelId) && TextUtils.isEmpty(materialSubGroup.id)) {
            noteButton.setVisibility(View.GONE);
            binding.linearLayout.setVisibility(View.GONE);
            actionVisible = false;
        }
        noteButton.setOnClickListener(this::onNoteClick);
        if (materialAdapter != null) {
            materialAdapter.setListener(new MaterialSerialAdapter.MaterialSerialListener() {
                @Override
                public void onItemClick(View view, int itemPosition, String id) {
                    // The latest loaded list replaces the group's list before launch so the
                    // preview gets current items; the cast assumes the LiveData holds an
                    // ArrayList.
                    List<NewMaterial> materialList = viewModel.getMaterialsLive().getValue();
                    if (null != materialList && !materialList.isEmpty()) {
                        materialSubGroup.materialList = (ArrayList<NewMaterial>) materialList;
                    }
                    MaterialSerialItemBinding binding = MaterialSerialItemBinding.bind(view);

                    // A timestamp gives the tapped image a fresh transition name on each tap; the
                    // options map it to "transition_item", the name the return mapping in
                    // onActivityReenter also uses.
                    binding.imageOne.setTransitionName(String.valueOf(System.currentTimeMillis()));
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MaterialSerialDetailActivity.this,
                            binding.imageOne, "transition_item"
                    );
                    resultLauncher.launch(new Pair<>(itemPosition, materialSubGroup), options);

                    // Tracking reads the item at itemPosition from the loaded list, so it runs
                    // only when that list is present.
                    if (null != materialList && !materialList.isEmpty()) {
                        String actionName = materialList.get(itemPosition)
                                .name;
                        viewModel.trackSingle(String.format("magic(%s)", actionName), actionName);
                        // The click event uses a 1-based rank, so position 0 is reported as 1; a
                        // null event is not sent.
                        ResourceClickEvent event = viewModel.buildClickEvent("", itemPosition + 1, materialList.get(itemPosition), materialSubGroup.name);
                        if (event != null) {
                            ResourceClickEvent.trackEvent(event);
                        }
                    }
                }

                @Override
                public void onCollectClick(View view, String materialId, String serialId) {
                    // A single-item collect goes through loadSearchPage with the series id; its
                    // outcome arrives on the search-result LiveData, which onCollectResult
                    // observes.
                    viewModel.loadSearchPage(MaterialSerialDetailActivity.this, serialId);
                    viewModel.trackFavorite("seriesdetail", materialId);
                }
            });
        }
        binding.linearLayout.setOnClickListener(this::onCollectClick);
    }

    private void observeData() {
        // Each LiveData feeds one handler. The loading LiveData carries the series' collect state,
        // the title LiveData fills a missing name, and the subtitle LiveData sets previewImage.
        viewModel.getSearchResultLive().observe(this, this::onCollectResult);
        viewModel.getMaterialsLive().observe(this, this::onMaterialsChanged);
        viewModel.getLoadingLive().observe(this, this::onCollectStatusChanged);
        viewModel.getTitleLive().observe(this, this::onNameChanged);
        viewModel.getSubtitleLive().observe(this, this::onPreviewImageChanged);
    }

    private void loadData() {
        // The loading view stays until onMaterialsChanged dismisses it. The branch uses the same
        // labelId/id test as setupListeners.
        showDefaultLoading();
        if (!TextUtils.isEmpty(materialSubGroup.labelId) && TextUtils.isEmpty(materialSubGroup.id)) {
            viewModel.loadMaterialResults(this, materialSubGroup.labelId);
        } else {
            viewModel.loadTagResults(this, materialSubGroup.id);
        }
    }

    /**
     * The adapter gets the returned list first, then each returned material is merged by id. For
     * example, if changedMaterials holds A(collected) and the list returns A(not collected) and
     * B(collected), A is updated to not collected and B is appended.
     */
    private void mergeMaterials(List<NewMaterial> list) {
        materialAdapter.updateCollectState(list);
        if (null == list) {
            return;
        }
        for (NewMaterial m : list) {
            boolean needAdd = true;
            for (NewMaterial cm : changedMaterials) {
                if (TextUtils.equals(cm.id, m.id)) {
                    cm.isCollect = m.isCollect;
                    needAdd = false;
                }
            }
            if (needAdd) {
                changedMaterials.add(m);
            }
        }
    }

    /**
     * A null list means the load failed: the network-loss page shows and, when offline, loadData
     * runs again from the connectivity callback. An empty list shows the empty page. Both cases
     * hide the collect bar and, if actionVisible allows it, the note button.
     */
    private void onMaterialsChanged(List<NewMaterial> list) {
        dismissLoading();
        if (list == null || list.isEmpty()) {
            binding.linearLayout.setVisibility(View.GONE);
            if (actionVisible && noteButton != null) {
                noteButton.setVisibility(View.GONE);
            }
            if (list == null) {
                pager.showNetworkLoss();
                if (!NetworkUtil.isNetworkConnected()) {
                    NetworkUtil.runOnNetworkCapabilityCallback(MaterialSerialDetailActivity.this, MaterialSerialDetailActivity.this, this::loadData);
                }
            } else {
                pager.showEmptyData();
            }
        } else {
            // The collect bar is shown only for non-label groups, the same condition as loadData's
            // else branch.
            if (TextUtils.isEmpty(materialSubGroup.labelId) || !TextUtils.isEmpty(materialSubGroup.id)) {
                binding.linearLayout.setVisibility(View.VISIBLE);
            }
            if (actionVisible && noteButton != null) {
                noteButton.setVisibility(View.VISIBLE);
            }
            // The loaded list is kept on the group so the preview and the note route receive it.
            materialSubGroup.materialList = (ArrayList<NewMaterial>) list;
            pager.reset();
        }
        // The adapter gets the list in every case, including null and empty.
        materialAdapter.setMaterials(list);
    }

    public final void onCollectResult(Pair<Boolean, String> result) {
        // Only successful results count. A material already in changedMaterials (by equals) has
        // the entries with its id take its current isCollect; otherwise it is added.
        if (result.first) {
            NewMaterial material = materialAdapter.findMaterialById(result.second);
            if (material != null) {
                if (!changedMaterials.contains(material)) {
                    changedMaterials.add(material);
                } else {
                    for (NewMaterial m : changedMaterials) {
                        if (TextUtils.equals(m.id, material.id)) {
                            m.isCollect = material.isCollect;
                        }
                    }
                }
            }
        }
    }

    public final void onCollectStatusChanged(Boolean isCollected) {
        // The view model's value overrides the optimistic toggle made in onCollectClick.
        materialSubGroup.isCollect = isCollected;
        binding.imageView.setSelected(materialSubGroup.isCollect);
        binding.textView.setText(materialSubGroup.isCollect ? AppResources.StringIds.material_collected : AppResources.StringIds.material_collect);
    }

    public final void onNameChanged(String name) {
        // A name from the view model is used only when the group has none, so a name passed in the
        // intent is never replaced.
        if (TextUtils.isEmpty(materialSubGroup.name)) {
            materialSubGroup.name = name;
            binding.toolbar.setTitle(name);
            if (materialAdapter != null) {
                materialAdapter.setSeriesName(materialSubGroup.name);
            }
        }
    }

    public final void onPreviewImageChanged(String previewImage) {
        if (null != materialSubGroup) {
            materialSubGroup.previewImage = previewImage;
        }
    }

    @SensorsDataInstrumented
    private void onNoteClick(View view) {
        AppRouter.getInstance().build("/Note/Home")
                .withParcelable(MATERIAL_SUB_GROUP, materialSubGroup)
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCollectClick(View view) {
        // The bar flips as soon as the request is sent; onCollectStatusChanged later sets it to
        // the view model's reported state.
        viewModel.loadSeriesPage(this, materialSubGroup.id);
        materialSubGroup.isCollect = !materialSubGroup.isCollect;
        binding.imageView.setSelected(materialSubGroup.isCollect);
        binding.textView.setText(materialSubGroup.isCollect ? AppResources.StringIds.material_collected : AppResources.StringIds.material_collect);
        if (null != materialSubGroup) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Machine", PrinterManager.getInstance().getMachineName());
            map.put("Language", LocaleUtils.getServerLanguageCode());
            map.put("singlename", materialSubGroup.name);
            Analytics.track("ac_material_series_mark", map);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onBackClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Machine", PrinterManager.getInstance().getMachineName());
        map.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.track("ac_material_series_back", map);
        // This calls the overridden finish(), so the collected changes are returned.
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // For deep-link launches no result is set, so the launcher sees the default cancelled
        // result.
        if (isDeepLink) {
            super.finish();
            return;
        }
        if (null == changedMaterials || null == materialSubGroup) {
            super.finish();
            return;
        }
        Intent intent = new Intent();
        // The group returned carries only the changed materials, not the full list; RESULT_OK is
        // set even when that list is empty.
        materialSubGroup.materialList = changedMaterials;
        intent.putExtra(COLLECT_CHANGE_PARA, materialSubGroup);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Turns a group into a launch intent carrying the preschool flag, and turns the result back
     * into the group holding the changed materials.
     */
    public static class MaterialSerialDetailContract extends ActivityResultContract<NewMaterialSubGroup, NewMaterialSubGroup> {

        public final boolean isPreschool;

        /**
         * Defaults to non-preschool mode.
         */
        public MaterialSerialDetailContract() {
            this(false);
        }

        public MaterialSerialDetailContract(boolean isPreschool) {
            this.isPreschool = isPreschool;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, NewMaterialSubGroup input) {
            Intent intent = new Intent(context, MaterialSerialDetailActivity.class);
            intent.putExtra(MATERIAL_SUB_GROUP, input);
            intent.putExtra(ARGS_IS_PRESCHOOL, isPreschool);
            return intent;
        }

        @Override
        public NewMaterialSubGroup parseResult(int resultCode, @Nullable Intent intent) {
            // Anything other than RESULT_OK with data, such as a cancel or a deep-link finish,
            // yields null.
            if (resultCode == RESULT_OK && intent != null) {
                return intent.getParcelableExtra(COLLECT_CHANGE_PARA);
            }
            return null;
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Fixed page identity reported for screen tracking.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00056");
        pageData.setPageName("series");
        pageData.setPageTitle("\u7cfb\u5217\u4e13\u9898\u9875");
        pageData.setTitle("\u7cfb\u5217\u4e13\u9898\u9875");
        return pageData;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The preview reports the item it ended on; a missing extra gives -1 and nothing is
            // done.
            int itemPosition = data.getIntExtra("result_itemPosition", -1);
            if (itemPosition == -1) {
                return;
            }
            // 延迟，直到共享元素布局完成
            this.postponeEnterTransition();
            // Scrolling first makes sure the item has a view, and the post runs after the next
            // layout pass, so the transition resumes only once that view is in place.
            binding.recyclerView.scrollToPosition(itemPosition);
            binding.recyclerView.post(this::startPostponedEnterTransition);

            // 更新共享元素的状态
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Only on-screen children are searched. If no child has the returned position,
                    // null is mapped for "transition_item".
                    ImageView sharedElement = null;
                    int childCount = binding.recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = binding.recyclerView.getChildAt(i);
                        int currentPosition = binding.recyclerView.getChildAdapterPosition(child);
                        if (currentPosition == itemPosition) {
                            MaterialSerialItemBinding itemBinding = MaterialSerialItemBinding.bind(child);
                            sharedElement = itemBinding.imageOne;
                            break;
                        }
                    }

                    sharedElements.put("transition_item", sharedElement);

                    // 清除回调
                    setExitSharedElementCallback((SharedElementCallback) null);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the performance tracer before normal handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle step is bracketed by tracer begin and end calls around the super call.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The tracer's app-state monitor is told of start and stop before the super calls run.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

/*
 * Shows material groups matching a filter. The criteria, the selected type ids and the selected
 * theme ids arrive as intent extras. initParams hands them to two view models, and onCreate then
 * loads results. A non-empty result fills the grouped list; an empty one shows an empty layout
 * with recommendations when any exist. The filter button reopens the shared filter panel seeded
 * with the current selection. Confirming the panel hides it and reloads only when the selection
 * changed. After each load, a summary line lists the selected names, plus a count when the names
 * are too wide.
 */
package com.landarix.education.enlightenment.view.activity;

import app.material.adapter2.MaterialGroupTreeAdapter;
import app.material.adapter2.RecommendationAdapter;
import androidx.annotation.Nullable;
import com.landarix.education.R;
import com.landarix.education.enlightenment.vm.FiltrateCriteriaViewModel;
import com.landarix.education.enlightenment.vm.FiltrateResultViewModel;
import app.common.FragmentSwitcher;
import filter2.FiltrateCriteriaFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.databinding.FiltrateResultActivityBinding;
import com.landarix.education.enlightenment.model.entity.FiltrateCriteria;
import com.landarix.education.enlightenment.model.entity.FiltrateResult;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.model.entity.MaterialType;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@QAPMInstrumented
public class FiltrateResultActivity extends BaseActivity<FiltrateResultActivityBinding> {

    /**
     * These keys are used both by newIntent to write the extras and by initParams to read them.
     * Both sides must keep the same strings.
     */
    public static final String FILTRATE_CRITERIA_KEY = "filtrateCriteria";
    public static final String TYPE_ID_LIST_KEY = "typeIdList";
    public static final String THEME_LIST_KEY = "themeList";

    public FiltrateResultViewModel filtrateResultViewModel;
    public FiltrateCriteriaViewModel criteriaViewModel;

    public MaterialGroupTreeAdapter typeAdapter;
    public RecommendationAdapter recommendationAdapter;
    public DefaultPager defaultPager;

    public FragmentSwitcher fragmentSwitcher;
    public FiltrateCriteriaFragment mainFragment;

    public static List<MaterialTheme> getThemeChildList(MaterialTheme theme) {
        return theme.childList;
    }

    public static String getThemeLabel(MaterialTheme theme) {
        return theme.name;
    }

    public static String getTypeLabel(MaterialType type) {
        return type.name;
    }

    public static FiltrateCriteriaFragment getMainFragment(FiltrateResultActivity activity) {
        return activity.mainFragment;
    }

    public static FragmentSwitcher getFragmentSwitcher(FiltrateResultActivity activity) {
        return activity.fragmentSwitcher;
    }

    /**
     * The criteria travel as a Parcelable and the id lists as string ArrayLists, matching how
     * initParams reads them.
     */
    public static Intent newIntent(Context context, FiltrateCriteria criteria, ArrayList<String> typeIdList,
                                   ArrayList<String> themeList) {
        return new Intent(context, FiltrateResultActivity.class)
                .putExtra(FILTRATE_CRITERIA_KEY, criteria)
                .putExtra(TYPE_ID_LIST_KEY, typeIdList)
                .putExtra(THEME_LIST_KEY, themeList);
    }

    @SensorsDataInstrumented
    private void onApplyClick(View v) {
        ClickUtil.onViewClicked(v);
        fragmentSwitcher.showByClassName(mainFragment);
        // Shows the panel, then posts the seeding of its current selection to a later main-thread
        // pass.
        binding.fragmentContainer.post(this::applyFilterSelection);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onRecommendationClick(View view, int position) {
        // position indexes the recommendation list of the latest result.
        startActivity(GroupDetailActivity.createIntent(this, filtrateResultViewModel.getResult().recommendationList.get(position).id));
    }

    private void bindListeners() {
        binding.filterButton.setOnClickListener(this::onApplyClick);
        typeAdapter.setListener(this::onGroupClick);
        recommendationAdapter.setOnItemClickListener(this::onRecommendationClick);
        mainFragment.setConfirmListener(this::onFilterChanged);
        // Back hides the filter panel if it is attached and visible. Otherwise it finishes.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getMainFragment(FiltrateResultActivity.this).isAdded()
                        && !mainFragment.isHidden()) {
                    fragmentSwitcher.detachFragment(mainFragment);
                } else {
                    finish();
                }
            }
        });
    }

    private void initViews() {
        typeAdapter = new MaterialGroupTreeAdapter();
        binding.typeListView.setAdapter(typeAdapter);
        recommendationAdapter = new RecommendationAdapter();
        binding.recommendationListView.setAdapter(recommendationAdapter);
        // The placeholder states for this screen are attached to the type list view.
        defaultPager = new DefaultPager(binding.typeListView);

        fragmentSwitcher = new FragmentSwitcher(pageHelper(), binding.fragmentContainer);
        // Reuses an existing panel from the switcher so a recreated activity does not add a second
        // one.
        mainFragment = fragmentSwitcher.findFragment(FiltrateCriteriaFragment.class);
        if (mainFragment == null) {
            mainFragment = new FiltrateCriteriaFragment();
        }
    }

    private void loadResults() {
        showDefaultLoading();
        filtrateResultViewModel.loadResult(this, this::onResultLoaded);
    }

    /**
     * Success with types shows the list and hides the empty layout. Success without types shows
     * the empty layout, with recommendations only if there are some. Failure shows the
     * network-loss page and registers a retry only when offline. The summary is refreshed on every
     * path.
     */
    private void onResultLoaded(Boolean success) {
        if (success) {
            defaultPager.reset();
            FiltrateResult result = filtrateResultViewModel.getResult();
            if (!result.typeList.isEmpty()) {
                binding.typeListView.setVisibility(View.VISIBLE);
                binding.emptyLayout.setVisibility(View.GONE);
                typeAdapter.setTypes(result.typeList);
            } else {
                binding.typeListView.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                if (!result.recommendationList.isEmpty()) {
                    binding.recommendationTitle.setVisibility(View.VISIBLE);
                    binding.recommendationListView.setVisibility(View.VISIBLE);
                    recommendationAdapter.setItems(result.recommendationList);
                } else {
                    binding.recommendationTitle.setVisibility(View.GONE);
                    binding.recommendationListView.setVisibility(View.GONE);
                }
            }
        } else {
            defaultPager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadResults);
            }
        }
        refreshSummaryText();
        dismissLoading();
    }

    /**
     * Seeds the filter panel with the selection held by the view model, so it reopens showing the
     * current choices.
     */
    public final void applyFilterSelection() {
        Set<MaterialType> typeList = filtrateResultViewModel.getSelectedTypes();
        Set<MaterialTheme> themeList = filtrateResultViewModel.getSelectedThemes();
        mainFragment.applyFilters(typeList, themeList);
    }

    /**
     * updateSelection reports whether the selection differs. Confirming an unchanged selection
     * only closes the panel and skips a reload.
     */
    public final void onFilterChanged(Set<MaterialType> typeList, Set<MaterialTheme> themeList) {
        fragmentSwitcher.detachFragment(mainFragment);
        boolean changed = filtrateResultViewModel.updateSelection(typeList, themeList);
        if (changed) {
            loadResults();
        }
    }

    public final void onGroupClick(MaterialGroup group) {
        startActivity(GroupDetailActivity.createIntent(this, group.id));
    }

    /**
     * Fits the selected names into the width from the name text's left edge to the count text's
     * right edge. Zero or less means layout has not happened yet, so it re-posts itself to the
     * main thread's queue and tries again.
     */
    public final void refreshSummaryText() {
        int width = binding.selectedCountText.getRight() - binding.selectedText.getLeft();
        if (width <= 0) {
            new Handler().post(this::refreshSummaryText);
            return;
        }

        var selectedTypeList = filtrateResultViewModel.getSelectedTypes();
        var selectedThemeList = filtrateResultViewModel.getSelectedThemes();
        var criteria = criteriaViewModel.getCriteria();
        // Types are listed in the criteria's order, keeping only the selected ones, not in the
        // order they were picked.
        List<String> itemList = criteria.typeList.stream()
                .filter(selectedTypeList::contains)
                .map(FiltrateResultActivity::getTypeName)
                .collect(Collectors.toList());
        // Only the children of each top-level theme are matched. A selected top-level theme itself
        // never appears in the text.
        itemList.addAll(criteria.themeList.stream()
                .flatMap(t -> getChildListOfTheme(t).stream())
                .filter(selectedThemeList::contains)
                .map(FiltrateResultActivity::getThemeName)
                .collect(Collectors.toList()));
        // Names are joined with an ideographic comma, e.g. ["A", "B"] becomes "A、B".
        String itemListText = TextUtils.join("、", itemList);
        binding.selectedText.setText(itemListText);

        // measure(0, 0) uses an unspecified size in both directions, so the measured width is the
        // full natural width of the joined text.
        binding.selectedText.measure(0, 0);
        int itemListWidth = binding.selectedText.getMeasuredWidth();
        // If the text is wider than the space, the total selected count is shown. Example: 3 types
        // and 2 themes at 700px in 500px show a count of 5. Otherwise the count is cleared.
        if (itemListWidth > width) {
            binding.selectedCountText.setText(getString(R.string.filtrate_selected_count,
                    selectedTypeList.size() + selectedThemeList.size()));
        } else {
            binding.selectedCountText.setText(null);
        }
    }

    public static String getTypeName(MaterialType type) {
        return type.name;
    }

    public static List<MaterialTheme> getChildListOfTheme(MaterialTheme theme) {
        return theme.childList;
    }

    public static String getThemeName(MaterialTheme theme) {
        return theme.name;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
        bindListeners();
        loadResults();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // The same criteria object feeds both the selection restore and the criteria view model,
        // which refreshSummaryText later reads.
        var criteria = intent.<FiltrateCriteria>getParcelableExtra(FILTRATE_CRITERIA_KEY);
        var typeList = intent.getStringArrayListExtra(TYPE_ID_LIST_KEY);
        var themeList = intent.getStringArrayListExtra(THEME_LIST_KEY);
        filtrateResultViewModel = getViewModel(FiltrateResultViewModel.class);
        // Restores the selection from the passed id lists against the criteria, so the first load
        // and the summary reflect what was chosen on the previous screen.
        filtrateResultViewModel.restoreSelection(criteria, typeList, themeList);
        criteriaViewModel = getViewModel(FiltrateCriteriaViewModel.class);
        criteriaViewModel.setCriteria(criteria);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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

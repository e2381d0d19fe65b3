/*
 * Runs the material search screen. A keyword can be typed, prefilled from the launching intent,
 * picked from search history or picked from the hot-search list, and trySearch hands it to the
 * history view model, which saves it and runs the search. LiveData observers receive history, hot
 * searches and results, and they switch the shared layouts among the result list, the history and
 * suggestion panel, the empty page and the network error page. Taps on results open a series
 * detail or preview screen through the two launchers, and the materials those screens return
 * refresh collect state in the result rows. The field entrance keeps the source of the last search
 * and goes out with later exposure and click tracking. onCreate builds the views, then attaches
 * listeners, then registers observers, then loads data, because each step uses what the step
 * before created.
 */
package com.landarix.material.search.view;

import material.search.SearchPairConsumer;

import app.material.adapter.HotSearchAdapter;
import app.material.adapter.SearchHistoryAdapter;
import app.material.adapter.SearchResultAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.material.databinding.MaterialSearchActivityBinding;
import com.landarix.material.model.entity.HotSearch;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.model.entity.SearchMaterial;
import com.landarix.material.search.vm.MaterialSearchHistoryViewModel;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.material.view.activity.MaterialSerialDetailActivity;
import com.landarix.material.vm.NewMaterialViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.GraphicSeriesClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.sensors.model.SearchClickEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import material2.AppResources;

import java.util.HashMap;
import java.util.List;

import androidx.annotation.Nullable;

import analytics2.Analytics;

import app.callbacks.AnalyticsParams;

import app.feedback.PageDataFiller;

import app.printer3.PrinterManager;

import app.viewer.IntentFactory;

import app.dialog4.MessageDialog;

import app.image.TipViews;

import android.annotation.SuppressLint;

@QAPMInstrumented
public class MaterialSearchActivity extends BaseActivity<MaterialSearchActivityBinding> implements ScreenTrackAction {

    /**
     * Intent extra key for the preschool flag. The second newIntent writes it, and onCreate reads
     * it with false as the default.
     */
    public static final String ARGS_IS_PRESCHOOL = "args_is_preschool";

    /**
     * Read once in onCreate. It turns on the view model cache and VIP-only mode in initParams, and
     * it keeps hot searches from loading or showing.
     */
    public boolean isPreschool;
    public MaterialSearchHistoryViewModel searchHistoryViewModel;
    public NewMaterialViewModel newMaterialViewModel;
    public SearchHistoryAdapter searchHistoryAdapter;
    public SearchResultAdapter searchResultAdapter;
    public MessageDialog deleteConfirmDialog;
    public HotSearchAdapter hotSearchAdapter;
    /**
     * Source of the latest search as set by recordSearch: "input", "history" or "hot". It is null
     * until the first recordSearch and goes out with exposure and click tracking.
     */
    public String entrance;

    /**
     * Opens the series detail screen for a group. The result callback gets a group, possibly null,
     * in onSerialDetailResult.
     */
    public ActivityResultLauncher<NewMaterialSubGroup> serialDetailLauncher;
    /**
     * Takes a start position and a group for the preview screen. The result callback gets a
     * material list in onPreviewResult.
     */
    public ActivityResultLauncher<Pair<Integer, NewMaterialSubGroup>> previewLauncher;

    /**
     * Puts the keyword under the "query" extra, which initViews reads to prefill the box and start
     * a search. Without the preschool extra, the screen runs with the flag false.
     */
    public static Intent newIntent(Context context, String query) {
        return IntentFactory.newIntent(context, MaterialSearchActivity.class, "query", query);
    }

    public static Intent newIntent(Context context, String query, boolean isPreschool) {
        return IntentFactory.newIntent(context, MaterialSearchActivity.class, "query", query)
                .putExtra(ARGS_IS_PRESCHOOL, isPreschool);
    }

    public static void ignoreSearchPair(Pair pair) {}

    public static void ignorePreviewPair(Pair pair) {}

    @Override
    @Nullable
    public PageData getPageData() {
        // The page code depends on whether the result adapter holds rows at this moment: with rows
        // it reports the graphic search page, otherwise the search result page.
        PageData pageData = new PageData();
        if (isGraphicSearch()) {
            PageDataFiller.fill(pageData, "ph00054", "graphic_search", "素材搜索");
        } else {
            PageDataFiller.fill(pageData, "ph00055", "search_result", "搜索结果");
        }
        return pageData;
    }

    /**
     * True once the result adapter has at least one row. trySearch clears the adapter, so this is
     * false between a new search and its results.
     */
    public final boolean isGraphicSearch() {
        return !searchResultAdapter.getResults().isEmpty();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        // Read before the launchers are built, because both result contracts are built with this
        // flag. initParams, loadInitialData and onHotSearchesChanged read it too.
        isPreschool = getIntent().getBooleanExtra(ARGS_IS_PRESCHOOL, false);
        // Launchers are registered before super.onCreate. AndroidX requires registration before
        // the activity reaches STARTED.
        serialDetailLauncher = registerForActivityResult(
                new MaterialSerialDetailActivity.MaterialSerialDetailContract(isPreschool), getActivityResultRegistry(),
                    (ActivityResultCallback<NewMaterialSubGroup>)
                        this::onSerialDetailResult);
        previewLauncher = registerForActivityResult(
                new MaterialPreviewActivity.PreviewContract(isPreschool), getActivityResultRegistry(),
                    (ActivityResultCallback<List<NewMaterial>>)
                        this::onPreviewResult);
        super.onCreate(savedInstanceState);
        // This order matters. Listeners attach to the adapters and dialog made in initViews, and
        // observers must exist before loadInitialData fires the requests whose results they
        // receive.
        initViews();
        bindListeners();
        observeViewModels();
        loadInitialData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // initRepository is called right after the view model is fetched, before any other call on
        // it.
        searchHistoryViewModel = getViewModel(MaterialSearchHistoryViewModel.class);
        searchHistoryViewModel.initRepository();
        searchHistoryViewModel.setUseCache(isPreschool);
        newMaterialViewModel = getViewModel(NewMaterialViewModel.class);
        newMaterialViewModel.setVipOnly(isPreschool);
    }

    private void initViews() {
        // The keyboard opens on arrival so the user can type at once.
        KeyboardUtils.showKeyboard(binding.searchInput);
        searchHistoryAdapter = new SearchHistoryAdapter(0);
        binding.historyList.setAdapter(searchHistoryAdapter);

        // Built once here and reused for every delete-all confirmation.
        deleteConfirmDialog = new MessageDialog.Builder(getSupportFragmentManager(), "DeleteConfirm")
                .setRightButtonText(AppResources.StringIds.deleteText)
                .setRightButtonColor(Color.parseColor("#F33939"))
                .setContentText(getString(AppResources.StringIds.deleteHistoryConfirm))
                .getDialog();

        hotSearchAdapter = new HotSearchAdapter(0);
        binding.hotSearchList.setAdapter(hotSearchAdapter);

        searchResultAdapter = new SearchResultAdapter(this);
        binding.resultList.setAdapter(searchResultAdapter);

        // 预填外部传入的 query 并发起搜索
        String query = getIntent().getStringExtra("query");
        // A missing or empty query leaves the screen on history and hot searches.
        if (!TextUtils.isEmpty(query)) {
            // Posting defers applyQuery until onCreate has returned, so bindListeners and
            // observeViewModels have already run when the search result arrives.
            binding.contentLayout.post(() -> {
                applyQuery(query);
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
        hotSearchAdapter.setListener(this::onHotSearchClick);
        binding.clearInputButton.setOnClickListener(this::onClearTextClick);
        binding.suggestionLayout.setOnClickListener(this::onOverlayClick);
        binding.historyLayout.setOnClickListener(this::onHotOverlayClick);
        // Touch on either list only hides the keyboard. Item taps come through the adapter
        // listeners.
        binding.historyList.setOnTouchListener(this::onHistoryTouch);
        binding.hotSearchList.setOnTouchListener(this::onHotSearchTouch);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // The clear button follows whether the box has text. Emptying the box by any means
                // brings the history panel back. Typing alone never starts a search; that takes
                // the IME search action or a tap on a history or hot item.
                if (!TextUtils.isEmpty(keyword)) {
                    binding.clearInputButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearInputButton.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(keyword)) {
                    showHistoryPanel(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
        binding.searchInput.setOnTouchListener(this::onSearchInputTouch);
        binding.searchBox.setOnClickListener(this::onSearchBoxClick);
        binding.resultList.setOnTouchListener(this::onResultTouch);
        binding.deleteHistoryButton.setOnClickListener(this::onClearHistoryClick);
        searchHistoryAdapter.setListener(new SearchHistoryAdapter.SearchHistoryListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // position is the row index in the history adapter.
                searchHistoryViewModel.removeSearchHistory(position);
            }

            @Override
            public void onItemClick(View view, String keyword) {
                // The keyword goes into the box first because trySearch reads its keyword from the
                // box. Moving the selection to its length puts the cursor after the text.
                binding.searchInput.setText(keyword);
                binding.searchInput.setSelection(keyword.length());
                // trySearch returns false only when the box is empty. In that case neither
                // analytics nor recordSearch runs.
                if (!trySearch()) {
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                AnalyticsParams.putAnalyticsParams(hashMap, "Machine", "Language", "history", keyword);
                Analytics.reportEventWithParams("ac_material_search_history", hashMap);
                recordSearch("history");
            }
        });
        // Taps on the delete-all button open the confirmation dialog. History is then cleared in
        // onDeleteHistoryResult when the user confirms.
        binding.deleteHistoryButton.setOnClickListener(this::onDeleteAllClick);
        deleteConfirmDialog.setResultCallback(this::onDeleteHistoryResult);
        // The adapter's load-more request goes to onNetworkRetry, which fetches the next page.
        searchResultAdapter.setLoadMoreListener(this::onNetworkRetry);
    }

    private void observeViewModels() {
        // Each LiveData is observed with this activity as owner. Updates arrive only while it is
        // started, and the observers are removed when it is destroyed.
        searchHistoryViewModel.getSearchHistory().observe(this, this::onSearchHistoryChanged);
        searchHistoryViewModel.getHotSearches().observe(this, this::onHotSearchesChanged);
        searchHistoryViewModel.getSearchResults().observe(this, this::onSearchResultsChanged);
        newMaterialViewModel.getSearchResultLive().observe(this, new SearchPairConsumer(0));
    }

    private void loadInitialData() {
        // History is always refreshed; hot searches are skipped in preschool mode. The method is
        // also the reconnect retry when hot searches fail offline.
        searchHistoryViewModel.refreshSearchHistory();
        if (!isPreschool) {
            searchHistoryViewModel.loadHotSearches(this);
        }
    }

    public final boolean trySearch() {
        String keyword = binding.searchInput.getText().toString();
        // With an empty box nothing changes and false is returned, so callers skip their tracking.
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        // The previous keyword's empty or error page and its rows are cleared before the request,
        // so they do not linger while the new search runs.
        hideSearchResultsView();
        searchResultAdapter.clearResults();
        binding.searchInput.clearFocus();
        // The keyword is saved to history before the request, so it stays in history even if the
        // search fails.
        searchHistoryViewModel.addSearchHistory(keyword);
        searchHistoryViewModel.searchKeyword(this, keyword);
        // Hides history and suggestions and shows the result list, which stays empty until results
        // arrive.
        showHistoryPanel(false);
        KeyboardUtils.hideKeyboard(binding.searchInput);
        return true;
    }

    public final String getKeyword() {
        Editable textEditable = binding.searchInput.getText();
        // Unlike the other reads of the box, a null Editable gives "" here.
        return textEditable == null ? "" : textEditable.toString();
    }

    public final void onSearchResultsChanged(List<SearchMaterial> searchMaterials) {
        // Reported on every update, failures included.
        searchHistoryViewModel.reportSearchResults();
        // A null list marks a failed search and an empty list means no matches. Any rows replace
        // the adapter contents.
        if (searchMaterials != null) {
            if (!searchMaterials.isEmpty()) {
                // The third argument is the negation of hasMorePages. With more pages pending it
                // is false; after the last page it is true.
                searchResultAdapter.updateResults(searchMaterials, true, !searchHistoryViewModel.hasMorePages());
                // The result listeners are attached again on every non-empty update.
                bindResultListeners();
                showResultsLayout();
            } else {
                showEmptyState();
            }
        } else {
            showErrorState();
            TipViews.showTipRes(AppResources.StringIds.searchFailed);
            if (!NetworkUtil.isNetworkConnected()) {
                // When offline, the search reruns once the network returns. It goes through
                // doSearch, so the keyword is not added to history again and the rows are not
                // cleared again. runOnUiThread puts the rerun on the main thread.
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::doSearchOnUiThread);
            }
        }
        ensureUiReady();
        // Sent for every outcome, using the text in the box at the moment the results arrive.
        String keyword = binding.searchInput.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "content", keyword);
        Analytics.reportEventWithParams("ac_material_search_result", params);
    }

    public final void onSearchHistoryChanged(List<String> keywords) {
        // The adapter gets the list as it is, null included.
        searchHistoryAdapter.setHistories(keywords);
        // A non-empty list leaves the layout's visibility alone. Showing it is showHistoryPanel's
        // job, so a history change does not cover the results.
        if (keywords != null && !keywords.isEmpty()) {
            return;
        }
        binding.historyLayout.setVisibility(View.GONE);
    }

    public final void onHotSearchesChanged(List<HotSearch> list) {
        if (isPreschool) {
            binding.hotSearchLayout.setVisibility(View.GONE);
            return;
        }
        // The layout is visible only when there is at least one entry. A non-null empty list hides
        // it without showing an error.
        boolean hasHotSearches = list != null && !list.isEmpty();
        binding.hotSearchLayout.setVisibility(hasHotSearches ? View.VISIBLE : View.GONE);
        if (list != null) {
            hotSearchAdapter.setHotSearches(list);
            hideEmptyLayout();
        } else {
            showErrorState();
            if (!NetworkUtil.isNetworkConnected()) {
                // Once connected, the retry reloads both history and hot searches.
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadInitialData);
            }
        }
    }

    public final void doSearch() {
        // Retry path: it searches the current text without touching history, the adapter or the
        // panels.
        String keyword = binding.searchInput.getText().toString();
        searchHistoryViewModel.searchKeyword(this, keyword);
    }

    public final void doSearchOnUiThread() {
        runOnUiThread(this::doSearch);
    }

    public final void onNetworkRetry() {
        // Offline: the adapter is told the load ended, with arguments false and true, and no
        // request is made.
        if (!NetworkUtil.isNetworkConnected()) {
            searchResultAdapter.onLoadComplete(false, true);
            return;
        }
        if (searchHistoryViewModel.getSearchResults() == null) {
            return;
        }
        searchHistoryViewModel.loadNextPage(this);
    }

    public final void applyQuery(String query) {
        binding.searchInput.setText(query);
        // trySearch's return is ignored. recordSearch still sets entrance to "input", and its own
        // empty check skips the event.
        trySearch();
        recordSearch("input");
    }

    /**
     * The result list visibility is left as trySearch set it through showHistoryPanel(false).
     */
    public final void showResultsLayout() {
        binding.emptyLayout.setVisibility(View.GONE);
        binding.historyLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        // Unlike the results layout, the suggestion layout stays visible with the empty page.
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.historyLayout.setVisibility(View.GONE);
        binding.suggestionLayout.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.setVisibility(View.GONE);
    }

    /**
     * History shows under the error so a past keyword can be picked. Suggestions and the result
     * list keep their visibility.
     */
    private void showErrorState() {
        binding.emptyLayout.setVisibility(View.GONE);
        binding.historyLayout.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.setVisibility(View.VISIBLE);
    }

    public final void onMaterialExposure(View view, NewMaterial material, int position, String label) {
        // Exposure tracking pairs the current box text with the source of the last search.
        searchHistoryViewModel.trackMaterialExposure(view, material, position, label, getKeyword(), entrance);
    }

    public final void onSerialDetailResult(NewMaterialSubGroup group) {
        // A null group is ignored. Otherwise the group's materials carry collect state back into
        // the result rows.
        if (group == null) {
            return;
        }
        searchResultAdapter.updateCollectState(group.materialList);
    }

    public final void onPreviewResult(List<NewMaterial> materials) {
        // The materials returned by the preview refresh collect state in the rows.
        searchResultAdapter.updateCollectState(materials);
    }

    public final void openMagicPreview(NewMaterialSubGroup serial, int position) {
        // position must be a valid index into serial.materialList, because the name is read from
        // it after launch. For example, onSingleProductClick passes 0 for a one-item group.
        previewLauncher.launch(new Pair<>(position, serial));
        String material = serial.materialList.get(position).name;
        // For a material named X, this tracks "magic(X)" together with X.
        newMaterialViewModel.trackSingle(String.format("magic(%s)", material), material);
    }

    public final void bindResultListeners() {
        searchResultAdapter.setListener(new SearchResultAdapter.SearchResultListener() {
            @Override
            public void onLabelMaterialClick(View v, String label, NewMaterial material) {
                // A label click loads the search page keyed by the material id and tracks it under
                // "search".
                newMaterialViewModel.loadSearchPage(MaterialSearchActivity.this, material.id);
                newMaterialViewModel.trackFavorite("search", material.name);
                newMaterialViewModel.trackMark(null, label, material);
            }

            @Override
            public void onSingleProductClick(View v, NewMaterial material, int columnIndex) {
                // The single product is wrapped into a group so the preview can open it at index
                // 0.
                openMagicPreview(material.packageToSubGroup(), 0);
                newMaterialViewModel.trackSingle("search", material.name);
                String keyword = binding.searchInput.getText().toString();
                // columnIndex is zero-based here and tracked one-based: column 0 reports 1.
                newMaterialViewModel.trackClick(columnIndex + 1, material, "单品", keyword, entrance);
            }

            @Override
            public void onGroupClick(View v, SearchMaterial searchMaterial) {
                ClickUtil.recordClick(v);
                NewMaterialSubGroup group = searchMaterial.packageToSubGroup();
                // packageToSubGroup can give null here; then nothing opens and nothing is tracked.
                if (group == null) {
                    return;
                }
                serialDetailLauncher.launch(group);
                newMaterialViewModel.trackSeries("search", searchMaterial.name);
                GraphicSeriesClickEvent event = new GraphicSeriesClickEvent();
                event.setTabName("搜索");
                event.setSeriesName(group.name);
                event.setType(2);
                GraphicSeriesClickEvent.trackEvent(event);
            }

            @Override
            public void onGroupItemClick(View v, SearchMaterial searchMaterial, int position) {
                openMagicPreview(searchMaterial.packageToSubGroup(), position);
                newMaterialViewModel.trackSingle(
                        String.format("magic(%s)", searchMaterial.name),
                        searchMaterial.materialList.get(position).name);
                if (searchMaterial.materialList.isEmpty()) {
                    return;
                }
                // position is zero-based and tracked one-based, so the third item (position 2)
                // reports 3. The series name takes the place of the label used for single
                // products.
                NewMaterial material = searchMaterial.materialList.get(position);
                String keyword = binding.searchInput.getText().toString();
                newMaterialViewModel.trackClick(position + 1, material, searchMaterial.name, keyword, entrance);
            }
        });
        searchResultAdapter.setSelectListener(this::onMaterialExposure);
    }

    public final void recordSearch(String source) {
        // entrance is set before the empty check, so even an empty keyword changes the source that
        // later tracking carries.
        entrance = source;
        String keyword = getKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SearchClickEvent event = new SearchClickEvent();
        event.setKeyword(keyword);
        event.setEntrance(source);
        SearchClickEvent.trackEvent(event);
    }

    /** A new search starts without the last one's empty or error state. */
    private void hideSearchResultsView() {
        binding.emptyLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.setVisibility(View.GONE);
    }

    /** Once results, an empty page or an error came back, the keyboard is put away. */
    private void ensureUiReady() {
        KeyboardUtils.hideKeyboard(binding.searchInput);
    }

    /**
     * Hides only the network error layout; the empty layout keeps its visibility.
     */
    public final void hideEmptyLayout() {
        binding.networkErrorLayout.setVisibility(View.GONE);
    }

    /**
     * The keyboard hides when the finger lifts from the history list. Returning false lets the
     * list still scroll and handle taps.
     */
    public final boolean onHistoryTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            KeyboardUtils.hideKeyboard(binding.searchInput);
        }
        return false;
    }

    /**
     * Same as onHistoryTouch, for the hot-search list.
     */
    public final boolean onHotSearchTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            KeyboardUtils.hideKeyboard(binding.searchInput);
        }
        return false;
    }

    /**
     * Only the IME search action starts a search, and returning true consumes it. Other actions
     * return false so default handling runs.
     */
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        trySearch();
        recordSearch("input");
        return true;
    }

    /**
     * Runs on every touch event on the box, not only a tap, and always shows the keyboard. The
     * history panel replaces the results only when no non-empty result list is held. Returning
     * false keeps the EditText's own cursor and focus handling.
     */
    public final boolean onSearchInputTouch(View view, MotionEvent event) {
        KeyboardUtils.showKeyboard(binding.searchInput);
        if (searchHistoryViewModel.getSearchResults().getValue() != null && !searchHistoryViewModel.getSearchResults().getValue().isEmpty()) {
            return false;
        }
        showHistoryPanel(true);
        return false;
    }

    /**
     * The keyboard hides on ACTION_DOWN, as soon as a scroll or tap on the results begins.
     */
    public final boolean onResultTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(binding.searchInput);
        }
        return false;
    }

    @SensorsDataInstrumented
    private void onClearHistoryClick(View view) {
        searchHistoryViewModel.clearSearchHistory();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteAllClick(View view) {
        deleteConfirmDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * confirm is unboxed by the if, so the dialog must deliver a non-null value. The event is
     * reported for both choices, with "delete" set to "true" or "false".
     */
    public final void onDeleteHistoryResult(Boolean confirm) {
        if (confirm) {
            searchHistoryViewModel.clearSearchHistory();
        }
        HashMap<String, String> params = new HashMap<>();
        // Same machine and language keys as the other events, filled in by hand here.
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        params.put("delete", String.valueOf(confirm));
        Analytics.reportEventWithParams("ac_material_search_deletehistory", params);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSearchBoxClick(View view) {
        KeyboardUtils.showKeyboard(binding.searchInput);
        List<SearchMaterial> results = searchHistoryViewModel.getSearchResults().getValue();
        if (results == null || results.isEmpty()) {
            showHistoryPanel(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * true shows suggestions and hides the results and the empty page. The history layout is shown
     * only when history is non-empty and is not hidden here when history is empty;
     * onSearchHistoryChanged does that. false hides both panels and shows the result list. Neither
     * branch touches the network error layout.
     */
    public final void showHistoryPanel(boolean shouldShow) {
        if (shouldShow) {
            List<String> histories = searchHistoryViewModel.getSearchHistory().getValue();
            if (histories != null && !histories.isEmpty()) {
                binding.historyLayout.setVisibility(View.VISIBLE);
            }
            binding.suggestionLayout.setVisibility(View.VISIBLE);
            binding.resultList.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.historyLayout.setVisibility(View.GONE);
            binding.suggestionLayout.setVisibility(View.GONE);
            binding.resultList.setVisibility(View.VISIBLE);
        }
    }

    public final void onHotSearchClick(View view, String keyword, String displayName) {
        // The box shows the display name, and trySearch saves and searches that text.
        // newMaterialViewModel gets the separate keyword, and the analytics event carries the
        // display name.
        binding.searchInput.setText(displayName);
        binding.searchInput.setSelection(displayName.length());
        if (!trySearch()) {
            return;
        }
        newMaterialViewModel.loadSearchResults(this, "2", "2", keyword);
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(params, "Machine", "Language", "trending", displayName);
        Analytics.reportEventWithParams("ac_material_search_trending", params);
        recordSearch("hot");
    }

    @SensorsDataInstrumented
    private void onHotOverlayClick(View view) {
        // A tap on the history layout itself only hides the keyboard.
        KeyboardUtils.hideKeyboard(binding.searchInput);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOverlayClick(View view) {
        KeyboardUtils.hideKeyboard(binding.searchInput);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearTextClick(View view) {
        // setText("") also fires the TextWatcher, which hides the clear button and shows the
        // panel. The calls below repeat that and reopen the keyboard.
        binding.searchInput.setText("");
        binding.clearInputButton.setVisibility(View.GONE);
        KeyboardUtils.showKeyboard(binding.searchInput);
        showHistoryPanel(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The begin and end markers bracket the super call so the timing covers it.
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
        // The state monitor hears of the start before super.onStart, and the end marker follows
        // it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the monitor before super.onStop runs.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

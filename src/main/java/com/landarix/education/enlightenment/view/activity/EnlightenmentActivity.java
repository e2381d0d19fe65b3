/*
 * Shows a banner carousel above a paged list of material groups, with a filter panel fragment
 * hosted in a content frame over them. onCreate builds the views, wires the listeners, starts the
 * banner load and posts the first group-page load so it runs after layout, when the view heights
 * used to size the list are known. Scrolling the app bar recolors the toolbar, title and filter
 * icon by how far it has collapsed. Tapping the title shows and resets the filter panel.
 * Confirming the panel hides it and opens FiltrateResultActivity with the chosen ids. A failed
 * load is retried once the network returns, but only if the device was offline.
 */
package com.landarix.education.enlightenment.view.activity;

import app.material.adapter2.MaterialGroupAdapter;
import androidx.annotation.Nullable;
import com.landarix.education.R;
import com.landarix.education.enlightenment.vm.EnlightenmentViewModel;
import com.landarix.education.enlightenment.vm.FiltrateCriteriaViewModel;
import app.common.FragmentSwitcher;
import filter2.FiltrateCriteriaFragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.databinding.EnlightenmentActivityBinding;
import com.landarix.education.enlightenment.model.entity.BannerAdvert;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.model.entity.MaterialType;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ColorUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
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

/**
 * 素材列表
 */
@Route(path = "/Education/Enlightenment")
@QAPMInstrumented
public class EnlightenmentActivity extends BaseActivity<EnlightenmentActivityBinding> implements ScreenTrackAction {

    /**
     * Written from the launching intent in initParams, so each start of this screen overwrites it.
     * Being static, it holds the value of the most recently initialized instance for any code that
     * reads it.
     */
    public static boolean selvoLia;

    /**
     * Both view models are assigned in initParams. The banner and group callbacks read their
     * results back from enlightenmentViewModel instead of receiving them as arguments.
     */
    public EnlightenmentViewModel enlightenmentViewModel;
    public FiltrateCriteriaViewModel criteriaViewModel;
    public MaterialGroupAdapter groupAdapter;
    public DefaultPager defaultPager;

    public ImageView collectionButton;
    public FragmentSwitcher fragmentSwitcher;
    /**
     * The one filter-panel instance shared by the title click, the back handler and the confirm
     * listener. It is taken from the switcher when one already exists there, otherwise created
     * new.
     */
    public FiltrateCriteriaFragment mainFragment;

    public static String getThemeId(MaterialTheme theme) {
        return theme.id;
    }

    public static String getTypeId(MaterialType type) {
        return type.id;
    }

    public static FiltrateCriteriaFragment getMainFragment(EnlightenmentActivity activity) {
        return activity.mainFragment;
    }

    public static FragmentSwitcher getFragmentSwitcher(EnlightenmentActivity activity) {
        return activity.fragmentSwitcher;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, EnlightenmentActivity.class);
    }

    @SensorsDataInstrumented
    private void onCollectionClick(View v) {
        ClickUtil.onViewClicked(v);
        startActivity(CollectionActivity.createIntent(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the filter panel and posts the reset to a later main-thread pass, so it runs after the
     * show has been issued instead of inside this click.
     */
    @SensorsDataInstrumented
    private void onTitleClick(View v) {
        ClickUtil.onViewClicked(v);
        fragmentSwitcher.showByClassName(mainFragment);
        binding.contentFrame.post(this::reloadContent);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void reloadContent() {
        mainFragment.resetFilters();
    }

    private void bindListeners() {
        binding.toolbar.getTitleView().setOnClickListener(this::onTitleClick);
        collectionButton.setOnClickListener(this::onCollectionClick);
        // The cast picks the OnOffsetChangedListener overload. Without it, a method reference
        // matches both listener overloads of addOnOffsetChangedListener and does not compile.
        binding.appBar.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        binding.banner.setOnBannerListener(this::onBannerClick);
        groupAdapter.setListener(this::onGroupItemClick);
        groupAdapter.setLoadMoreListener(this::loadNextPage);
        mainFragment.setConfirmListener(this::onFiltrateConfirmed);
        // Back closes the filter panel when it is attached and visible. Otherwise it leaves the
        // screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getMainFragment(EnlightenmentActivity.this).isAdded()
                        && !mainFragment.isHidden()) {
                    fragmentSwitcher.detachFragment(mainFragment);
                } else {
                    finish();
                }
            }
        });
    }

    private void initViews() {
        // A fullscreen layout with a transparent status bar lets the banner draw behind the status
        // bar.
        SystemBarUtils.setImmersiveFullScreen(this);
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);

        collectionButton = binding.toolbar.addMenuIcon(R.drawable.ic_collection);

        groupAdapter = new MaterialGroupAdapter();
        binding.recyclerView.setAdapter(groupAdapter);
        defaultPager = new DefaultPager(binding.recyclerView);

        fragmentSwitcher = new FragmentSwitcher(pageHelper(), binding.contentFrame);
        // Reusing an instance the switcher already holds avoids adding a second filter panel when
        // the activity is recreated with its fragments restored.
        mainFragment = fragmentSwitcher.findFragment(FiltrateCriteriaFragment.class);
        if (mainFragment == null) {
            mainFragment = new FiltrateCriteriaFragment();
        }

        // Posted so the toolbar's top padding is read on a later pass rather than during setup.
        binding.toolbar.post(this::applyTopPadding);
    }

    /**
     * Gives the filter panel the same top padding as the toolbar, so both line up below the same
     * top space.
     */
    public final void applyTopPadding() {
        int paddingTop = binding.toolbar.getPaddingTop();
        mainFragment.setTopPadding(paddingTop);
    }

    public final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and negative while collapsing, and the scroll
        // range is banner height minus toolbar height. Example: banner 600, toolbar 150 and offset
        // -225 give 225 / 450 = 0.5. An offset of -450 or beyond clamps to 1.
        float ratio = Math.max(0f, -1f * verticalOffset / (binding.banner.getHeight() - binding.toolbar.getHeight()));
        ratio = Math.min(ratio, 1f);
        int bgColor = ColorUtil.blendColors(ratio, 0x00ffffff, Color.WHITE);
        binding.toolbar.setBackgroundColor(bgColor);
        int buttonColor = ColorUtil.blendColors(ratio, 0x4c000000,
                getColor(R.color.title_background));
        binding.toolbar.getTitleView().setBackgroundTintList(ColorStateList.valueOf(buttonColor));
        int textColor = ColorUtil.blendColors(ratio, Color.WHITE, Color.BLACK);
        // Assumes the title view is a ViewGroup whose first child is the TextView. Any other
        // layout makes this cast throw.
        TextView titleTextView = (TextView) ((ViewGroup) binding.toolbar.getTitleView()).getChildAt(0);
        titleTextView.setTextColor(textColor);
        // The filter icon is tinted with the same blended text color and set as the title's left
        // drawable. This repeats on every offset change, so the icon always matches the text.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_filtrate);
        if (drawable != null) {
            drawable.setTint(textColor);
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // The carousel runs only while some of the banner is still showing. At ratio 1 it is fully
        // collapsed and stops.
        if (ratio < 1f) {
            binding.banner.start();
        } else {
            binding.banner.stop();
        }
    }

    /**
     * Opens jumpUrl with a view intent. An empty or null URL does nothing. Any exception from
     * parsing or starting the activity is printed and dropped, so a bad link does not crash the
     * screen.
     */
    public final void onBannerClick(BannerAdvert o, int i) {
        if (!TextUtils.isEmpty(o.jumpUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(o.jumpUrl));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void onGroupItemClick(View view, int position) {
        // position indexes the view model's group list directly, so the adapter rows must stay in
        // the same order as that list.
        startActivity(GroupDetailActivity.createIntent(this, enlightenmentViewModel.getGroups().get(position).id));
    }

    /**
     * Hides the panel before leaving. The id lists are built as ArrayLists because newIntent takes
     * that type. Their order follows the sets' iteration order.
     */
    public final void onFiltrateConfirmed(Set<MaterialType> typeList, Set<MaterialTheme> themeList) {
        fragmentSwitcher.detachFragment(mainFragment);
        startActivity(FiltrateResultActivity.newIntent(this, criteriaViewModel.getCriteria(),
                typeList.stream()
                        .map(EnlightenmentActivity::getTypeKey)
                        .collect(Collectors.toCollection(ArrayList::new)),
                themeList.stream()
                        .map(EnlightenmentActivity::getThemeKey)
                        .collect(Collectors.toCollection(ArrayList::new))));
    }

    public static String getTypeKey(MaterialType type) {
        return type.id;
    }

    public static String getThemeKey(MaterialTheme theme) {
        return theme.id;
    }

    public final void loadBanners() {
        // The callback receives only a success flag; the banner data is then read from the view
        // model.
        enlightenmentViewModel.loadBanners(this, this::onBannersLoaded);
    }

    /**
     * On failure, a retry is registered only when the device is offline: a network-capability
     * callback reruns loadBanners. A failure while connected is not retried.
     */
    public final void onBannersLoaded(Boolean success) {
        if (success) {
            binding.banner.setDatas(enlightenmentViewModel.getBanners());
        } else if (!NetworkUtil.isNetworkConnected()) {
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadBanners);
        }
    }

    public final void loadGroups() {
        showDefaultLoading();
        // Passes true for this first load and false in loadNextPage.
        enlightenmentViewModel.loadGroupPage(this, true, this::onGroupsLoaded);
    }

    /**
     * Sizes the list before showing a state. With data, the list wraps its content. When empty or
     * failed, its height becomes the coordinator minus the banner (e.g. 2000 - 600 = 1400) so the
     * placeholder fills the space below the banner. Those heights are only valid after layout,
     * which is why onCreate posts loadGroups. The loading indicator is dismissed on every path.
     */
    public final void onGroupsLoaded(Boolean success) {
        ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
        if (success) {
            List<MaterialGroup> groups = enlightenmentViewModel.getGroups();
            if (!groups.isEmpty()) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                groupAdapter.setGroups(groups, true, enlightenmentViewModel.isLastPage());
                defaultPager.reset();
            } else {
                layoutParams.height = binding.coordinator.getHeight() - binding.banner.getHeight();
                defaultPager.showEmptyData();
            }
        } else {
            layoutParams.height = binding.coordinator.getHeight() - binding.banner.getHeight();
            defaultPager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadGroups);
            }
        }
        // The modified params are set back so the new height triggers a relayout.
        binding.recyclerView.setLayoutParams(layoutParams);
        dismissLoading();
    }

    /**
     * Triggered by the adapter's load-more listener. The result goes to onGroupsRefreshed, which
     * only reports completion and whether the last page was reached.
     */
    public final void loadNextPage() {
        enlightenmentViewModel.loadGroupPage(this, false, this::onGroupsRefreshed);
    }

    public final void onGroupsRefreshed(Boolean success) {
        groupAdapter.onLoadComplete(success, enlightenmentViewModel.isLastPage());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing hooks wrap each lifecycle method: start calls come before super and end calls
        // after.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops this window's content from appearing in screenshots, screen recordings
        // or non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
        bindListeners();
        loadBanners();
        // Banners load at once, but groups wait for a posted pass because onGroupsLoaded reads
        // measured view heights.
        binding.contentFrame.post(this::loadGroups);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // Defaults to false when the extra is absent.
        EnlightenmentActivity.selvoLia = getIntent().getBooleanExtra("isSelvoLia",false);
        enlightenmentViewModel = getViewModel(EnlightenmentViewModel.class);
        criteriaViewModel = getViewModel(FiltrateCriteriaViewModel.class);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // A fixed page code and name identify this screen for screen tracking.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00035");
        pageData.setPageName("enlightenment_materials");
        return pageData;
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
        // Restarts the carousel that onStop stopped. On restart the banner plays again even if the
        // app bar is collapsed, until the next offset change.
        binding.banner.start();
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
        binding.banner.stop();
    }
}

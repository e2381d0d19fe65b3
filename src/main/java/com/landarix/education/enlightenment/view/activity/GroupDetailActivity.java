/*
 * Shows one material group's detail screen and lets the user collect it, print its materials, open
 * its purchase and DIY links, and switch to another group in place. The group id comes from the
 * launching intent, or stays as already held by the view model. The view model loads the group,
 * and onDetailLoaded either fills every view through bindGroup or shows a network-loss page that
 * reloads once connectivity returns. Recommended groups and theme results go through
 * scrollToGroup, which scrolls to the top and reloads only when the id has changed. When the user
 * returns from the material viewer, onActivityReenter scrolls the returned item into view and
 * remaps the shared image element.
 */
package com.landarix.education.enlightenment.view.activity;

import app.material.adapter2.MaterialAdapter;
import app.material.adapter2.MaterialThemeAdapter;
import app.material.adapter2.RecommendationAdapter;
import analytics2.Analytics;
import app.printer3.PrinterManager;
import app.image.ImageLoader;
import app.image.TipViews;
import printer.sdk.PrinterPreferences;
import app.sensors.PageDataFactory;
import app.viewer.IntentFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.AnimResources;
import com.landarix.education.databinding.DetailMaterialItemBinding;
import com.landarix.education.databinding.GroupDetailActivityBinding;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.vm.GroupDetailViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ColorUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@QAPMInstrumented
public class GroupDetailActivity extends BaseActivity<GroupDetailActivityBinding> implements ScreenTrackAction {
    /**
     * Intent extra written by createIntent and read once in initParams.
     */
    public static final String KEY_GROUP_ID = "groupId";
    //PARAM:
    public GroupDetailViewModel viewModel;
    //VIEWS:
    public DefaultPager pager;
    public MaterialThemeAdapter themeAdapter;
    public MaterialAdapter materialAdapter;
    public RecommendationAdapter groupAdapter;
    //LAUNCHERS
    public ActivityResultLauncher<MaterialTheme> themeLauncher;

    /**
     * Start colour of the toolbar blend in onScrollChanged; at zero scroll the toolbar takes this
     * value.
     */
    @ColorInt
    private static final int transparent = 16777215;

    /**
     * Also used by GroupDetailContract, so both launch paths carry the id under KEY_GROUP_ID.
     */
    public static Intent createIntent(Context context, String groupId) {
        return IntentFactory.newIntent(context, GroupDetailActivity.class,
                KEY_GROUP_ID, groupId);
    }

    @Override
    public void initParams() {
        // The intent id is applied only when the view model holds none, so an id already set on
        // it, for example by onGroupIdChanged, is not replaced by the launching intent's id.
        String groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        viewModel = getViewModel(GroupDetailViewModel.class);
        if (viewModel.getGroupId() == null){
            viewModel.setGroupId(groupId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Registration has to happen here, before the activity starts, as Android requires; the
        // string the theme screen returns arrives in onThemeResult.
        themeLauncher = registerForActivityResult(new MaterialThemeActivity.ThemeResultContract(0),
                this::onThemeResult);
        //init
        initViews();
        bindListeners();
        // The detail load runs on every creation, but collectGroup runs only on a first creation,
        // so restoring from saved state does not repeat it.
        loadGroup();
        if (savedInstanceState == null) {
            viewModel.collectGroup();
        }
    }

    private void initViews() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLayoutFullScreen(this);
        themeAdapter = new MaterialThemeAdapter();
        binding.resultList.setAdapter(themeAdapter);
        materialAdapter = new MaterialAdapter();
        binding.detailList.setAdapter(materialAdapter);
        // The span runs from just after the first "|" to the end. With a hint of "Buy" and a link
        // of "Here", the text is "Buy | Here", indexOf finds 4, and the span covers " Here" (5 to
        // 10).
        String text = getString(AnimResources.StringIds.purchaseHint) + " | "
                + getString(AnimResources.StringIds.purchaseLink);
        SpannableString spannable = new SpannableString(text);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The URL is read at tap time from the loaded group. A null or empty URL opens
                // nothing, and a failure to start a viewer is only printed, but the buy event is
                // reported in every case.
                String url = viewModel.getGroup().purchaseUrl;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Analytics.reportEvent("ac_EnlightenmentMaterials_buy");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(AnimResources.ColorIds.linkColor));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(span, text.indexOf("|") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.priceText.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.priceText.setMovementMethod(LinkMovementMethod.getInstance());
        groupAdapter = new RecommendationAdapter();
        binding.optionsList.setAdapter(groupAdapter);
        //pager
        pager = new DefaultPager(binding.scrollView);
        // Posted so the toolbar has been laid out and getHeight returns its real height.
        binding.toolbar.post(this::updateContentMargin);
    }

    private void bindListeners() {
        binding.scrollView.setOnScrollChangeListener(this::onScrollChanged);
        themeAdapter.setOnItemClickListener(this::onThemeClick);
        materialAdapter.setOnItemClickListener(this::onMaterialClick);
        binding.infoText.setOnClickListener(this::onDiyClick);
        groupAdapter.setOnItemClickListener(this::onGroupClick);
        binding.animationView.setOnClickListener(this::onCollectClick);
        binding.titleText.setOnClickListener(this::onCollectHeaderClick);
        binding.button.setOnClickListener(this::onPrintClick);
    }

    // Fades the toolbar in while scrolling; its title appears once it is fully opaque
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Scroll is measured against the distance from the toolbar's bottom to the description's
        // bottom. With a description bottom of 600 and a toolbar of 200, a scrollY of 100 gives
        // 0.25, and 400 or more clamps to 1, which shows the title.
        float offset = scrollY / (float) (binding.descriptionText.getBottom() - binding.toolbar.getHeight());
        offset = Math.min(Math.max(0, offset), 1);
        int color = ColorUtil.blendColors(offset, transparent, Color.WHITE);
        binding.toolbar.setBackgroundColor(color);
        binding.toolbar.getTitleView().setVisibility(offset < 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * The position indexes the group's themeList, which bindGroup also gives to themeAdapter, so
     * both share one order.
     */
    public final void onThemeClick(View view, int position) {
        List<MaterialTheme> list = viewModel.getGroup().themeList;
        MaterialTheme theme = list.get(position);
        themeLauncher.launch(theme);
    }

    /**
     * The viewer gets the whole list and the tapped index, and the tapped image is shared under
     * "transition_item", the same name onActivityReenter maps back on return.
     */
    private void onMaterialClick(View view, int position) {
        Intent intent = MaterialViewingActivity.createIntent(this, viewModel.getGroupId(),
                viewModel.getGroup().materialList, position);
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                DetailMaterialItemBinding.bind(view).image,
                "transition_item")
                .toBundle();
        startActivity(intent, bundle);

        viewModel.collectMaterial(position);
    }

    /**
     * A tap on a recommendation never starts a new activity; this screen reloads in place through
     * scrollToGroup.
     */
    public final void onGroupClick(View view, int position) {
        MaterialGroup group = viewModel.getRecommendList().get(position);
        String groupId = group.id;
        scrollToGroup(groupId);
    }

    /**
     * The link is visible only when diyContentUrl is non-empty (see bindGroup).
     */
    private void onDiyClick(View view) {
        ClickUtil.checkFastClick(view);
        startActivity(MaterialDIYActivity.createIntent(this, viewModel.getGroup().diyContentUrl));
    }

    /**
     * The collect state is toggled through the view model, and the outcome arrives in
     * onCollectResult.
     */
    private void onCollectClick(View view) {
        ClickUtil.checkFastClick(view);
        viewModel.toggleCollect(this, this::onCollectResult);
    }

    /**
     * On success the icon follows the group's isCollected after the toggle: the animation plays
     * when collected, and the static icon shows otherwise. RESULT_OK makes GroupDetailContract
     * report true to the caller.
     */
    public final void onCollectResult(Boolean success) {
        if (success) {
            MaterialGroup group = viewModel.getGroup();
            binding.animationView.setSelected(group.isCollected);
            if (group.isCollected) {
                binding.animationView.setAnimation(AnimResources.AnimIds.collectAnimation);
                binding.animationView.playAnimation();
            } else {
                binding.animationView.setImageResource(AnimResources.DrawableIds.collectIcon);
            }
            setResult(Activity.RESULT_OK);
        } else {
            // Failures show a no-network tip when offline and a generic collect-failed tip
            // otherwise.
            if (!NetworkUtil.isNetworkConnected()) {
                TipViews.showTipRes(AnimResources.StringIds.networkUnavailable);
            } else {
                TipViews.showTipText(getString(AnimResources.StringIds.collectFailed));
            }
        }
    }

    /**
     * A tap on the title is routed through the collect icon's own listener, so both share
     * onCollectClick.
     */
    private void onCollectHeaderClick(View view) {
        ClickUtil.checkFastClick(view);
        binding.animationView.callOnClick();
    }

    private void onPrintClick(View view) {
        ClickUtil.checkFastClick(view);
        MaterialGroup group = viewModel.getGroup();
        List<Material> materialList = group.materialList;
        // Two or more materials open the selection screen. A single one goes straight to printing,
        // and EnlightenmentActivity.selvoLia picks which print activity. bindGroup disables the
        // button when the list is null or empty.
        if (materialList.size() > 1) {
            startActivity(MaterialSelectActivity.createIntent(this, group.id, materialList));
        } else {
            boolean selvoLia = EnlightenmentActivity.selvoLia;
            if (selvoLia) {
                startActivity(SelvoLiaPrintActivity.createIntent(this, group.id, materialList));
            } else {
                startActivity(NormalPrintActivity.createIntent(this, group.id, materialList));
            }
        }

        // The event is sent after either branch and tagged with the current printer model.
        Map<String, String> map = new HashMap<>();
        map.put("Machine", PrinterPreferences.getCurrentModel());
        Analytics.reportEventWithParams("ac_EnlightenmentMaterials_multi_print", map);
    }

    /**
     * The layout is full screen under a transparent toolbar, so the cover is pushed down by the
     * toolbar height plus 19dp.
     */
    private void updateContentMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.avatarImage.getLayoutParams();
        int margin1 = SystemBarUtils.dpToPx(19.0F);
        params.topMargin = binding.toolbar.getHeight() + margin1;
        binding.avatarImage.setLayoutParams(params);
    }

    /**
     * The loading indicator shown here is dismissed in onDetailLoaded on both outcomes.
     */
    private void loadGroup() {
        showDefaultLoading();
        viewModel.loadGroupDetail(this, this::onDetailLoaded);
    }

    /**
     * On failure with no connection, a network callback retries loadGroup. A failure while online
     * only shows the network-loss page, and nothing retries automatically.
     */
    public final void onDetailLoaded(Boolean success) {
        if (success) {
            bindGroup();
            binding.group.setVisibility(View.VISIBLE);
            pager.reset();
        } else {
            binding.group.setVisibility(View.GONE);
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> {
                    loadGroup();
                });
            }
        }
        dismissLoading();
    }

    /**
     * Reads the current group from the view model, so it must run only after a successful load.
     */
    private void bindGroup() {
        MaterialGroup group = viewModel.getGroup();
        binding.toolbar.setTitle(group.name);
        // collect
        if (group.isCollected) {
            binding.animationView.setAnimation(AnimResources.AnimIds.collectAnimation);
        } else {
            binding.animationView.setImageResource(AnimResources.DrawableIds.collectIcon);
        }
        binding.animationView.setSelected(group.isCollected);
        // thumbnail
        String url = ImageUrlUtils.getThumbnailUrl(group.coverUrl, binding.avatarImage.getWidth());
        ImageLoader.loadAsBitmapSized(url, binding.avatarImage, AnimResources.DrawableIds.coverPlaceholder);
        // description
        binding.descriptionText.setText(group.name);
        themeAdapter.setThemes(group.themeList);
        if (!TextUtils.isEmpty(group.description)) {
            // The description is parsed as HTML in legacy mode; an empty description hides the
            // subtitle instead.
            Spanned spannedText = Html.fromHtml(group.description, Html.FROM_HTML_MODE_LEGACY);
            binding.subtitleText.setText(spannedText);
            binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            binding.subtitleText.setVisibility(View.GONE);
        }
        // material
        updatePurchaseHint();
        List<Material> materialList = group.materialList;
        if (materialList != null && !materialList.isEmpty()) {
            binding.button.setEnabled(true);
            RecyclerView.LayoutManager layoutManager = binding.detailList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(Math.min(materialList.size(), 3));
            }
            materialAdapter.setMaterials(materialList);
        } else {
            binding.button.setEnabled(false);
        }
        if (!TextUtils.isEmpty(group.diyContentUrl)) {
            binding.infoText.setVisibility(View.VISIBLE);
        } else {
            binding.infoText.setVisibility(View.GONE);
        }
        // other group
        groupAdapter.setGroups(viewModel.getRecommendList());
    }

    /**
     * The hint shows only when the group asks for it and the printer battery level is below 80.
     * onRestart calls it again so the level is rechecked on return.
     */
    public final void updatePurchaseHint() {
        if (viewModel.getGroup().isShowPurchaseHint
                && PrinterManager.getInstance().getBatteryLevel() < 80) {
            binding.priceText.setVisibility(View.VISIBLE);
        } else {
            binding.priceText.setVisibility(View.GONE);
        }
    }

    /**
     * The smooth scroll to the top gets 250 ms before the group switch, and the loading indicator
     * covers that delay.
     */
    public final void scrollToGroup(@NonNull String groupId) {
        showDefaultLoading();
        binding.scrollView.smoothScrollTo(0, 0);
        binding.scrollView.postDelayed(() -> {
            onGroupIdChanged(groupId);
        }, 250L);
    }

    public final void onGroupIdChanged(String groupId) {
        // When the id differs, the new id is stored and reloaded, and onDetailLoaded dismisses the
        // loading. For the same id, the loading is dismissed here. collectGroup runs in both
        // cases.
        if (!viewModel.getGroupId().equals(groupId)) {
            viewModel.setGroupId(groupId);
            loadGroup();
        } else {
            dismissLoading();
        }
        viewModel.collectGroup();
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create(
                "ph00037",
                "english_enlighten_detail",
                "英文启蒙单个素材详情页");
    }

    /**
     * A null result means the theme screen returned no id, and the page stays as is.
     */
    public final void onThemeResult(String themeId) {
        if (themeId != null) {
            scrollToGroup(themeId);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Guarded because the group is null until the first load succeeds.
        if (viewModel.getGroup() != null) {
            updatePurchaseHint();
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        // Without a valid position from the viewer, no scroll or remap happens.
        int itemPosition = data.getIntExtra("result_itemPosition", -1);
        if (itemPosition == -1) return;
        RecyclerView recyclerView = binding.detailList;
        View itemView = null;
        int count = recyclerView.getChildCount();
        // Only attached children are searched, so an item that is not currently laid out ends the
        // method without scrolling.
        for (int i = 0; i < count; ++i) {
            View view = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(view);
            if (position == itemPosition) {
                itemView = view;
                break;
            }
        }
        if (itemView == null) return;

        // 使页面滚动到合适位置
        int y1 = recyclerView.getTop() + itemView.getTop();
        int y2 = y1 + itemView.getHeight();

        int topBorder = binding.scrollView.getScrollY() + binding.toolbar.getHeight();
        int bottomBorder = binding.scrollView.getScrollY() + binding.scrollView.getHeight();
        int dy = 0;
        if (y1 < topBorder) {
            dy = y1 - topBorder;
        } else if (y2 > bottomBorder) {
            dy = y2 - bottomBorder;
        }
        if (dy != 0) {
            // The enter transition waits until the scroll has been applied and starts on the next
            // posted frame, so it targets the item's new spot.
            postponeEnterTransition();
            binding.scrollView.scrollBy(0, dy);
            binding.scrollView.post(this::startPostponedEnterTransition);
        }

        // 设置共享元素
        DetailMaterialItemBinding viewBinding = DetailMaterialItemBinding.bind(itemView);
        View sharedElement = viewBinding.image;
        // The returned image is mapped once to "transition_item". The callback then removes
        // itself, so later exits fall back to the default mapping.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                sharedElements.put("transition_item", sharedElement);
                setExitSharedElementCallback((SharedElementCallback) null);
            }
        });
    }

    /**
     * Takes a group id and returns true only on RESULT_OK, which onCollectResult sets after a
     * successful collect toggle. The int constructor ignores its argument.
     */
    public static class GroupDetailContract extends ActivityResultContract<String, Boolean> {
        public GroupDetailContract() {}

        public GroupDetailContract(int i) {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            return GroupDetailActivity.createIntent(context, input);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == Activity.RESULT_OK;
        }
    }
}

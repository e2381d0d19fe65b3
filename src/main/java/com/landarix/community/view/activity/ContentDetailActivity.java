/*
 * Shows one content item (author, title, description, a material list) with like, collect and
 * print actions, and reports the like and collect state back to the screen that opened it.
 * initParams gives the view model the content id. onCreate then builds the adapter and pager,
 * wires the listeners and loads the content. A successful load renders through showContent; a
 * failed one shows a network-loss page and, when offline, retries through a network callback. Like
 * and collect toggles go through the view model, and their results are written into resultIntent,
 * the same object showContent passes to setResult. ContentDetailContract lets a caller launch a
 * concrete subclass and read back a DetailResult.
 */
package com.landarix.community.view.activity;

import app.content.ContentMaterialAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.community.databinding.ContentDetailActivityBinding;
import com.landarix.community.databinding.ContentMaterialItemBinding;
import com.landarix.community.model.entity.Content;
import com.landarix.community.model.entity.ContentMaterial;
import com.landarix.community.vm.ContentDetailViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import community.CountFormatter;
import common.R;

import androidx.activity.result.contract.ActivityResultContract;

import androidx.core.app.ActivityOptionsCompat;

import app.image.ImageLoader;
import app.image.TipViews;

public abstract class ContentDetailActivity extends BaseActivity<ContentDetailActivityBinding> {

    public static final String EXTRA_CONTENT_ID = "contentId";

    public static final String EXTRA_IS_LIKE = "isLike";
    public static final String EXTRA_LIKE_COUNT = "likeCount";
    public static final String EXTRA_IS_COLLECTED = "isCollected";

    /**
     * Holds the same string as EXTRA_CONTENT_ID, so the id key in the launching intent and in the
     * returned result are identical.
     */
    public static final String EXTRA_CONTENT_ID_RESULT = "contentId";

    public ContentDetailViewModel viewModel;
    public ContentMaterialAdapter materialAdapter;
    public DefaultPager pager;

    /**
     * A single instance for the activity's lifetime: showContent registers it with setResult, and
     * onLikeResult and onCollectResult keep adding extras to this same object.
     */
    public final Intent resultIntent = new Intent();

    /**
     * Filled only by parseResult; fields missing from the result intent fall back to false and 0.
     */
    public static class DetailResult {
        public String contentId;
        public boolean isLike;
        public int likeCount;
        public boolean isCollected;
    }

    public static abstract class ContentDetailContract extends ActivityResultContract<Content, DetailResult> {

        public ContentDetailContract() {}

        /**
         * The int argument is ignored; it builds the same contract as the no-argument constructor.
         */
        public ContentDetailContract(int ignored) {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Content input) {
            // Only the id is sent; the detail screen loads everything else itself through the view
            // model.
            return new Intent(context, getActivityClass())
                    .putExtra(EXTRA_CONTENT_ID, input.id);
        }

        @Override
        public DetailResult parseResult(int resultCode, @Nullable Intent intent) {
            // Any result other than RESULT_OK, or one with no intent, yields null, so callers must
            // check for null before reading fields.
            if (resultCode == RESULT_OK && intent != null) {
                DetailResult result = new DetailResult();
                result.contentId = intent.getStringExtra(EXTRA_CONTENT_ID_RESULT);
                result.isLike = intent.getBooleanExtra(EXTRA_IS_LIKE, false);
                result.likeCount = intent.getIntExtra(EXTRA_LIKE_COUNT, 0);
                result.isCollected = intent.getBooleanExtra(EXTRA_IS_COLLECTED, false);
                return result;
            } else {
                return null;
            }
        }

        /**
         * Each subclass names the concrete activity to launch, since this activity class is
         * abstract.
         */
        public abstract Class<? extends ContentDetailActivity> getActivityClass();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupRecyclerView must run before setupListeners, which registers a click listener on
        // materialAdapter and would hit a null adapter otherwise.
        setupRecyclerView();
        setupListeners();
        loadContent();
        viewModel.shareContent();
    }

    public void setupRecyclerView() {
        materialAdapter = new ContentMaterialAdapter();
        binding.recyclerView.setAdapter(materialAdapter);

        // pager wraps the recycler view; onContentLoaded calls reset after a successful load and
        // showNetworkLoss after a failed one.
        pager = new DefaultPager(binding.recyclerView);
    }

    public void setupListeners() {
        binding.image.setOnClickListener(v -> onBackClick(v));
        // The cast picks NestedScrollView's listener over View's overload
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers which header is showing so visibility is only changed when the ratio
            // crosses 1, not on every scroll event.
            public boolean toolbarShown;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                float y = binding.recyclerView.computeVerticalScrollOffset();
                // The header height left after removing 15dp and the toolbar; e.g. layout 600px,
                // 15dp as 30px, toolbar 120px gives 450, so the toolbar appears once the offset
                // passes 450. A zero denominator gives NaN at offset 0, which changes nothing, and
                // Infinity after that, which shows the toolbar.
                float denominator = binding.layout.getHeight() - SystemBarUtils.dpToPx(15.0F) - binding.toolbar.getHeight();
                float ratio = y / denominator;
                if (ratio <= 1 && toolbarShown) {
                    binding.image.setVisibility(View.VISIBLE);
                    binding.toolbar.setVisibility(View.GONE);
                    toolbarShown = false;
                } else if (ratio > 1 && !toolbarShown) {
                    binding.image.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                    toolbarShown = true;
                }
            }
        });
        binding.views.setOnClickListener(v -> onExpandClick(v));
        materialAdapter.setOnItemClickListener((v, position) -> onMaterialClick(v, position));
        // emptyView serves as the like button and loadingView as the collect button; onLikeResult
        // and onCollectResult set their animations and icons.
        binding.emptyView.setOnClickListener(v -> onLikeClick(v));
        binding.likes.setOnClickListener(v -> onLikeCountClick(v));
        binding.loadingView.setOnClickListener(v -> onCollectClick(v));
        binding.subtitle.setOnClickListener(v -> onCollectCountClick(v));
        binding.actionButton.setOnClickListener(v -> onPrintClick(v));
    }

    @Override
    public void initParams() {
        String contentId = getIntent().getStringExtra(EXTRA_CONTENT_ID);
        viewModel = getViewModel(ContentDetailViewModel.class);
        viewModel.setContentId(contentId);
    }

    private void loadContent() {
        showDefaultLoading();
        // loadContent is also the retry action handed to the network callback, so each retry shows
        // the loading state again.
        viewModel.loadContent(this, result -> onContentLoaded(result));
    }

    public final void onContentLoaded(Boolean result) {
        // The Boolean is unboxed, so a null result would throw instead of showing the network-loss
        // page.
        if (result) {
            showContent();
            pager.reset();
        } else {
            pager.showNetworkLoss();
            // The retry is only registered when there is no connection; a failure while connected
            // leaves the network-loss page until some other action reloads.
            if (!NetworkUtil.isConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this,
                    () -> loadContent());
            }
        }

        // Runs after both branches, so the loading indicator from loadContent is always removed.
        dismissLoading();
    }

    @SensorsDataInstrumented
    public final void onPrintClick(View view) {
        ClickUtil.onViewClicked(view);
        Content content = viewModel.getContent();
        ArrayList<ContentMaterial> materialsToPrint = new ArrayList<>(content.materialList);
        // Exactly one material goes straight to printing; any other count, zero included, opens
        // the selection screen. A null materialList throws from the ArrayList constructor.
        if (materialsToPrint.size() == 1) {
            startActivity(CommunityPrintActivity.createIntent(this, content.id, materialsToPrint));
        } else {
            startActivity(MaterialSelectActivity.createIntent(this, content.id, materialsToPrint));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Swaps the floating back button for the toolbar once the header has scrolled away
    public final void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float y = scrollY;
        float denominator = binding.layout.getHeight() - SystemBarUtils.dpToPx(15.0F) - binding.toolbar.getHeight();
        float ratio = y / denominator;
        // Reads the current view visibility instead of keeping a flag, so it stays in step with
        // changes made by the recycler view's listener; the ratio works as in that listener, with
        // scrollY as the offset.
        if (ratio <= 1 && binding.toolbar.getVisibility() == View.VISIBLE) {
            binding.image.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.GONE);
        } else if (ratio > 1 && binding.image.getVisibility() == View.VISIBLE) {
            binding.image.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.onViewClicked(view);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExpandClick(View view) {
        ClickUtil.onViewClicked(view);
        // Undoes collapseDescription: the text shows every line and the expand control is hidden.
        binding.date.setMaxLines(Integer.MAX_VALUE);
        binding.views.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onMaterialClick(View view, int position) {
        Content content = viewModel.getContent();
        ArrayList<ContentMaterial> materials = new ArrayList<>(content.materialList);
        // The tapped item's image is the shared element under the name transition_item;
        // onActivityReenter maps the same name back on return.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, ContentMaterialItemBinding.bind(view).image, "transition_item")
                .toBundle();
        startActivity(MaterialViewingActivity.createIntent(this, content.id, materials, position), options);
        viewModel.printMaterial(position);
    }

    @SensorsDataInstrumented
    private void onLikeClick(View view) {
        ClickUtil.onViewClicked(view);
        viewModel.toggleLike(this, result -> ContentDetailActivity.this.onLikeResult(result));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onCollectClick(View view) {
        ClickUtil.onViewClicked(view);
        viewModel.toggleCollect(this, result -> ContentDetailActivity.this.onCollectResult(result));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLikeCountClick(View view) {
        ClickUtil.onViewClicked(view);
        // Forwards to the like button's listener, so tapping the count toggles the like exactly as
        // tapping the icon does.
        binding.emptyView.callOnClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onCollectCountClick(View view) {
        ClickUtil.onViewClicked(view);
        binding.loadingView.callOnClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onLikeResult(Boolean result) {
        if (result) {
            Content content = viewModel.getContent();
            // Liked plays the animation; unliked shows the static icon, so only the transition
            // into the liked state is animated.
            if (content.isLiked) {
                binding.emptyView.setAnimation(R.raw.like_circle_al_100);
                binding.emptyView.playAnimation();
            } else {
                binding.emptyView.setImageResource(R.drawable.icon_liked);
            }
            int likeCount = content.likeCount;
            // Zero shows the plain like label instead of a formatted number.
            if (likeCount == 0) {
                binding.likes.setText(R.string.like);
            } else {
                binding.likes.setText(CountFormatter.formatCount(likeCount));
            }
            // Updating the result intent after setResult keeps the caller's copy of the like state
            // current.
            resultIntent.putExtra(EXTRA_IS_LIKE, content.isLiked);
            resultIntent.putExtra(EXTRA_LIKE_COUNT, content.likeCount);
        } else {
            // On failure the tip tells apart having no connection from any other error.
            if (!NetworkUtil.isConnected()) {
                TipViews.showTipRes(R.string.network_unavailable);
            } else {
                TipViews.showTipText(getString(R.string.operation_failed));
            }
        }
    }

    public final void onCollectResult(Boolean result) {
        if (result) {
            Content content = viewModel.getContent();
            if (content.isCollected) {
                binding.loadingView.setAnimation(R.raw.star_246);
                binding.loadingView.playAnimation();
            } else {
                binding.loadingView.setImageResource(R.drawable.icon_collected);
            }
            resultIntent.putExtra(EXTRA_IS_COLLECTED, content.isCollected);
        } else {
            if (!NetworkUtil.isConnected()) {
                TipViews.showTipRes(R.string.network_unavailable);
            } else {
                TipViews.showTipText(getString(R.string.operation_failed));
            }
        }
    }

    public final void collapseDescription() {
        // Only collapses text longer than one line; a single-line description keeps the expand
        // control hidden.
        if (binding.date.getLineCount() > 1) {
            binding.date.setMaxLines(1);
            binding.views.setVisibility(View.VISIBLE);
        }
    }

    public void showContent() {
        Content content = viewModel.getContent();
        List<ContentMaterial> materials = content.materialList;
        boolean hasMaterials = materials != null && !materials.isEmpty();

        // All four extras and RESULT_OK are set as soon as the content loads, so the caller gets a
        // result even if the user changes nothing.
        resultIntent.putExtra(EXTRA_CONTENT_ID_RESULT, content.id);
        resultIntent.putExtra(EXTRA_IS_LIKE, content.isLiked);
        resultIntent.putExtra(EXTRA_LIKE_COUNT, content.likeCount);
        resultIntent.putExtra(EXTRA_IS_COLLECTED, content.isCollected);
        setResult(RESULT_OK, resultIntent);

        ImageLoader.load2(content.authorPortraitUrl, binding.shapeImage);
        binding.title.setText(content.authorName);

        if (TextUtils.isEmpty(content.title)) {
            binding.source.setVisibility(View.GONE);
        } else {
            binding.source.setVisibility(View.VISIBLE);
            binding.source.setText(content.title);
        }
        if (TextUtils.isEmpty(content.description)) {
            binding.date.setVisibility(View.GONE);
        } else {
            binding.date.setVisibility(View.VISIBLE);
            binding.date.setText(content.description);
        }
        // The expand control starts hidden and only collapseDescription makes it visible again.
        binding.views.setVisibility(View.GONE);
        if (hasMaterials) {
            binding.bottomDivider.setVisibility(View.VISIBLE);
            binding.comments.setVisibility(View.VISIBLE);
            // Posted so the description has been laid out and getLineCount reflects the new text
            // before deciding whether to collapse it.
            binding.date.post(() -> ContentDetailActivity.this.collapseDescription());
        } else {
            binding.bottomDivider.setVisibility(View.GONE);
            binding.comments.setVisibility(View.GONE);
        }
        materialAdapter.setMaterials(materials);
        binding.group.setVisibility(View.VISIBLE);

        if (content.isLiked) {
            binding.emptyView.setAnimation(R.raw.like_circle_al_100);
        } else {
            binding.emptyView.setImageResource(R.drawable.icon_liked);
        }
        int likeCount = content.likeCount;
        if (likeCount == 0) {
            binding.likes.setText(getString(R.string.like));
        } else {
            binding.likes.setText(CountFormatter.formatCount(likeCount));
        }
        if (content.isCollected) {
            binding.loadingView.setAnimation(R.raw.star_246);
        } else {
            binding.loadingView.setImageResource(R.drawable.icon_collected);
        }

        // With no materials the print button is hidden, so onPrintClick is only reachable when the
        // list is non-empty.
        binding.actionButton.setVisibility(hasMaterials ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The viewer reports the returning item through result_itemPosition; -1 marks a missing
        // value and skips the transition mapping.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        int itemPosition = data.getIntExtra("result_itemPosition", -1);
        if (itemPosition == -1) {
            return;
        }
        View item = null;
        // Searches only the children currently attached to the recycler view; if the item's view
        // is not attached, nothing is scrolled or mapped.
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            View child = binding.recyclerView.getChildAt(i);
            int childPos = binding.recyclerView.getChildAdapterPosition(child);
            if (childPos == itemPosition) {
                item = child;
                break;
            }
        }
        if (item == null) {
            return;
        }

        // Scroll the returning item fully into view before the shared element transition runs
        int itemTop = item.getTop() + binding.recyclerView.getTop();
        int itemBottom = itemTop + item.getHeight();
        int topDelta = binding.scrollView.getScrollY() + binding.toolbar.getHeight();
        int bottomDelta = binding.scrollView.getScrollY() + binding.scrollView.getHeight();

        // offset is negative when the item sits above the toolbar and positive when it extends
        // below the visible area; e.g. itemTop 1300, height 300, scrollY 200, toolbar 100,
        // viewport 1000 gives bounds 300 and 1200, so the bottom 1600 yields offset 400.
        int offset = 0;
        if (itemTop < topDelta) {
            offset = itemTop - topDelta;
        } else if (itemBottom > bottomDelta) {
            offset = itemBottom - bottomDelta;
        }
        if (offset != 0) {
            // The enter transition waits until the scroll has been applied and the next frame
            // posted, so the shared image animates to its scrolled position.
            postponeEnterTransition();
            binding.scrollView.scrollBy(0, offset);
            binding.scrollView.post(() -> ContentDetailActivity.this.startPostponedEnterTransition());
        }

        View sharedImage = ContentMaterialItemBinding.bind(item).image;
        setExitSharedElementCallback(new androidx.core.app.SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                sharedElements.put("transition_item", sharedImage);
                // The callback removes itself after the first mapping, so later exits use the
                // default shared element mapping.
                ContentDetailActivity.this.setExitSharedElementCallback((androidx.core.app.SharedElementCallback) null);
            }
        });
    }

}

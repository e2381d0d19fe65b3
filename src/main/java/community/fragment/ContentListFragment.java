/*
 * Shows one group's contents in a two-column staggered grid and keeps each item's like state in
 * step with the activity-scoped CommunityViewModel. The group id travels in the fragment arguments
 * and is handed to a fragment-scoped ContentListViewModel before inflation. After the view exists,
 * setup runs in a fixed order: launchers, then the recycler and adapter, then listeners that need
 * that adapter, then observers. A non-empty groups update loads the first page. Content update and
 * refresh events carry ids that are turned into adapter positions through the list view model's id
 * list.
 */
package community.fragment;

import app.content.IdContentListAdapter;
import ui.fragment.BaseBindingFragment;
import common.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.image.TipViews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.layout.manager.QuinStaggerGridLayoutManager;
import com.landarix.community.databinding.ContentListFragmentBinding;
import com.landarix.community.model.entity.Content;
import com.landarix.community.view.activity.ContentDetailActivity.DetailResult;
import com.landarix.community.view.activity.ImageDetailActivity.ImageDetailRoute;
import com.landarix.community.view.activity.VideoDetailActivity.VideoDetailIntentBuilder;
import com.landarix.community.vm.CommunityViewModel;
import com.landarix.community.vm.ContentListViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;

public class ContentListFragment extends BaseBindingFragment<ContentListFragmentBinding> {

    /**
     * Argument key written by newInstance and read back in onPreInflate.
     */
    public static final String GROUP_ID = "groupId";

    public CommunityViewModel communityViewModel;
    public ContentListViewModel contentListViewModel;

    public IdContentListAdapter adapter;
    public DefaultPager pager;

    /**
     * Both launchers send their DetailResult to onDetailResult, so either detail page can report
     * like changes the same way.
     */
    public ActivityResultLauncher<Content> imageDetailLauncher;
    public ActivityResultLauncher<Content> videoDetailLauncher;

    public ContentListFragment() {
    }

    /**
     * Use this factory rather than the bare constructor, because onPreInflate calls
     * requireArguments, which throws when no arguments were set.
     */
    public static ContentListFragment newInstance(int groupId) {
        ContentListFragment fragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putInt(GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // The id is read here rather than in onViewCreated so the list view model is set up before
        // the view and observers exist.
        int groupId = requireArguments().getInt(GROUP_ID);
        communityViewModel = getViewModelFromActivity(CommunityViewModel.class);
        contentListViewModel = getViewModelFromSelf(ContentListViewModel.class);
        contentListViewModel.init(communityViewModel, groupId);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerResultLaunchers();
        setupRecyclerView();
        bindListeners();

        observeViewModels();
    }

    private void registerResultLaunchers() {
        imageDetailLauncher = registerForActivityResult(new ImageDetailRoute(),
                this::onDetailResult);
        videoDetailLauncher = registerForActivityResult(new VideoDetailIntentBuilder(),
                this::onDetailResult);
    }

    /**
     * A null result is ignored and leaves the community model untouched; otherwise the returned
     * like flag and count are written back for that content id.
     */
    public void onDetailResult(DetailResult result) {
        if (result != null) {
            communityViewModel.updateLike(result.contentId, result.isLike, result.likeCount);
        }
    }

    private void observeViewModels() {
        communityViewModel.getGroups()
                .observe(getViewLifecycleOwner(), this::onContentsLoaded);
        communityViewModel.getContentUpdates()
                .observe(getViewLifecycleOwner(), this::onContentChanged);
        communityViewModel.getContentRefreshes()
                .observe(getViewLifecycleOwner(), this::onContentCollapsed);
    }

    private void setupRecyclerView() {
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager layoutManager = new QuinStaggerGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL, 0);
        // With gap handling off, the layout manager does not shift items between columns to fill
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new IdContentListAdapter(this::getContent);
        binding.recyclerView.setAdapter(adapter);

        // The pager wraps the same recycler view and shows its empty and network-loss states.
        pager = new DefaultPager(binding.recyclerView);
    }

    /**
     * Only the presence of groups matters here; the list's contents are not read, and a null or
     * empty value starts no load.
     */
    private void onContentsLoaded(List<?> contents) {
        if (contents == null || contents.isEmpty()) {
            return;
        }
        loadContents();
    }

    private void onContentChanged(String contentId) {
        List<String> contentIds = contentListViewModel.getContentIds();
        if (contentIds != null && !contentIds.isEmpty()) {
            // An id that is not in this fragment's list gives -1, and then no item is touched.
            int position = contentIds.indexOf(contentId);
            if (position != -1) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    private void onContentCollapsed(String contentId) {
        List<String> contentIds = contentListViewModel.getContentIds();
        if (contentIds != null && !contentIds.isEmpty()) {
            int position = contentIds.indexOf(contentId);
            if (position != -1) {
                // The same position lookup as onContentChanged, but only the like state is
                // refreshed, with false, where a successful toggle passes true.
                adapter.refreshLikeState(position, false);
            }
        }
    }

    private void bindListeners() {
        // Each time the root view is attached to a window, the list jumps back to its first item.
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                binding.recyclerView.scrollToPosition(0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

        // Reaching the end of the list calls reloadContents, which fetches the next page.
        adapter.setLoadMoreListener(this::reloadContents);
        adapter.setItemActionListener(new IdContentListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {
                openContentDetail(position);
            }

            @Override
            public void onLikeClick(int position) {
                updateItemState(position);
            }
        });
    }

    private Content getContent(String contentId) {
        return communityViewModel.getContent(contentId);
    }

    private void updateItemState(int position) {
        // The callback gets the position captured here, so the item refreshed is the one that was
        // tapped.
        contentListViewModel.toggleLike(getViewLifecycleOwner(), position,
                (Boolean isUnlike) -> onItemStateUpdated(position, isUnlike));
    }

    private void onItemStateUpdated(int position, Boolean isUnlike) {
        if (isUnlike) {
            adapter.refreshLikeState(position, true);
        } else {
            // When the toggle reports false, the tip tells an offline state apart from any other
            // failure.
            if (!NetworkUtil.isNetworkConnected()) {
                TipViews.showTipRes(R.string.network_unavailable);
            } else {
                TipViews.showTipText(getString(R.string.operation_failed));
            }
        }
    }

    private void loadContents() {
        // Passes true here and false in reloadContents. On success, a non-empty id list replaces
        // the adapter data, and its last argument is true while more pages remain. An empty list
        // shows the empty state.
        contentListViewModel.loadPage(getViewLifecycleOwner(), true,
                (Boolean success, Boolean lastPage) -> {
                    if (success) {
                        List<String> contentIds = contentListViewModel.getContentIds();
                        if (!contentIds.isEmpty()) {
                            adapter.setIds(contentIds, true, !lastPage);
                            pager.reset();
                        } else {
                            pager.showEmptyData();
                        }
                    } else {
                        pager.showNetworkLoss();
                        // When offline, the load is queued to run again once the network returns
                        // for this fragment; when online, only the network-loss state is shown.
                        if (!NetworkUtil.isNetworkConnected()) {
                            NetworkUtil.runWhenFragmentNetworkAvailable(this, this::loadContents);
                        }
                    }
                });
    }

    private void reloadContents() {
        // Next-page load. The adapter gets the success flag and whether more pages remain, for
        // example success true and lastPage true gives onLoadComplete(true, false).
        contentListViewModel.loadPage(getViewLifecycleOwner(), false,
                (Boolean success, Boolean lastPage) ->
                        adapter.onLoadComplete(success, !lastPage));
    }

    /**
     * The position becomes an id through the list view model, then a full Content through the
     * community view model. A type other than 0 or 1 opens nothing.
     */
    private void openContentDetail(int position) {
        String contentId = contentListViewModel.getContentId(position);
        final Content content = communityViewModel.getContent(contentId);
        // Type 0 opens the image detail page, type 1 the video detail page.
        switch (content.type) {
            case 0:
                imageDetailLauncher.launch(content);
                break;
            case 1:
                videoDetailLauncher.launch(content);
                break;
        }
    }

}

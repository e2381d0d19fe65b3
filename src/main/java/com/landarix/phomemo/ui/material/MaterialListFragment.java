/*
 * Shows a paged list of materials for one classification id, loaded from the API. When the view is
 * created, the fragment either restores its list, page number and end flag from static maps keyed
 * by that id (filled in onSaveInstanceState), or it starts a network watch and requests page 1.
 * requestMaterialList handles both refresh and load more. It pauses the network callback and moves
 * the page number, and its callbacks replace or extend the list and set the adapter's load-more
 * state. On error they roll the page back and re-enable the network callback, so a returning
 * connection reloads page 1.
 */
package com.landarix.phomemo.ui.material;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.api.responder.Material;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.manager.NetworkManager;
import com.landarix.phomemo.ui.BaseFragment;
import com.landarix.phomemo.ui.material.adapter.MaterialListAdapter;
import com.landarix.phomemo.ui.material.preview.MaterialPreviewActivity;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.loadmore.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialListFragment extends BaseFragment {

    private static final String ARGS_CLASSIFICATION_ID = "classificationId";
    /**
     * Shared by every instance in the process; a recreated fragment finds its entries by
     * classification id, and the list map holds the fragment's own list object rather than a copy.
     */
    private static final Map<String, ArrayList<Material>> SAVE_MAP_MATERIAL_LIST = new HashMap<>();
    private static final Map<String, Integer> SAVE_MAP_PAGE_NUM = new HashMap<>();
    private static final Map<String, Boolean> SAVE_MAP_IS_NO_MORE = new HashMap<>();
    private String mClassificationId;
    private ArrayList<Material> mMaterialList = new ArrayList<>();
    private MaterialListAdapter mMaterialListAdapter;
    /**
     * Page last requested; starts at 1 and is moved by requestMaterialList.
     */
    private int mPageNum = 1;
    /**
     * Set once the server reports no further pages; it is saved so a restored list shows the end
     * marker instead of loading more.
     */
    private boolean mIsNoMore;
    private RecyclerView mRvMaterialList;
    private DefaultPager mDefaultPager;
    private NetworkManager mNetworkManager;

    public static MaterialListFragment getInstance(String classificationId) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_CLASSIFICATION_ID, classificationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment was created without arguments.
            mClassificationId = getArguments().getString(ARGS_CLASSIFICATION_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        // Only a recreated fragment reads the static maps; missing entries fall back to page 1 and
        // not ended.
        if (savedInstanceState != null) {
            ArrayList<Material> materialList = SAVE_MAP_MATERIAL_LIST.get(mClassificationId);
            if (materialList != null) {
                // Copied into the existing list because the adapter was built around that same
                // list object.
                mMaterialList.addAll(materialList);
            }
            Integer pageNum = SAVE_MAP_PAGE_NUM.get(mClassificationId);
            mPageNum = pageNum == null ? 1 : pageNum;
            Boolean isNoMore = SAVE_MAP_IS_NO_MORE.get(mClassificationId);
            mIsNoMore = isNoMore != null && isNoMore;

            if (mIsNoMore) {
                // 如果前面已经是没有更多的状态，说明现在展示的数据已经是全部数据，不需要再次请求，因此这里直接标记没有更多
                mMaterialListAdapter.loadMoreEnd();
            }
        }
        // A non-empty list is shown at once with no request; an empty one starts the network watch
        // and fetches page 1.
        if (!mMaterialList.isEmpty()) {
            mMaterialListAdapter.notifyDataSetChanged();
            mDefaultPager.hide();
        } else {
            initNetworkManager();
            requestMaterialList(false);
        }
    }

    private void initView(View view) {
        mRvMaterialList = view.findViewById(R.id.rv_material_list);
        // The adapter shares mMaterialList, so changing the list and calling notifyDataSetChanged
        // updates the view.
        mMaterialListAdapter = new MaterialListAdapter(mMaterialList);
        mMaterialListAdapter.setEnableLoadMore(true);
        mMaterialListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRvMaterialList.setAdapter(mMaterialListAdapter);

        mDefaultPager = new DefaultPager(mRvMaterialList);
    }

    private void initEvent() {
        // Scrolling to the end loads the next page, and a tap opens the preview with the whole
        // list and the tapped position.
        mMaterialListAdapter.setOnLoadMoreListener(() -> requestMaterialList(true), mRvMaterialList);
        mMaterialListAdapter.setOnItemClickListener((adapter, view, position)
                -> MaterialPreviewActivity.Companion.start(requireContext(), mMaterialList, position));
    }

    private void initNetworkManager() {
        mNetworkManager = new NetworkManager(requireContext());
        mNetworkManager.registerNetworkCallback(new NetworkManager.NetWorkStateCallBack() {
            @Override
            protected void onAvailable() {
                // Posted to the UI thread because the request changes the adapter and the default
                // pager.
                requireActivity().runOnUiThread(() -> requestMaterialList(false));
            }
        });
    }

    private void requestMaterialList(boolean isLoadMore) {
        // 从保存的状态恢复时不会创建网络监听
        if (mNetworkManager != null) {
            // Paused while a request runs; only onError turns it back on.
            mNetworkManager.setCallBackEnable(false);
        }
        // For example, with mPageNum at 2, load more asks for page 3 and a refresh asks for page
        // 1.
        if (isLoadMore) {
            mPageNum++;
        } else {
            mPageNum = 1;
        }
        ApiClient.INSTANCE.doRequest(getViewLifecycleOwner(),
                ApiClient.INSTANCE.getApiService().getMaterialList(mClassificationId, mPageNum),
                new ApiClient.RequestCallBack<List<Material>>(requireContext()) {
                    @Override
                    public void onSuccess(boolean hasMore, List<Material> materials) {
                        if (materials != null) {
                            // A refresh replaces the list, while load more appends; a null result
                            // leaves everything unchanged.
                            if (!isLoadMore) {
                                mMaterialList.clear();
                            }
                            mMaterialList.addAll(materials);
                            if (!mMaterialList.isEmpty()) {
                                mMaterialListAdapter.notifyDataSetChanged();
                                mDefaultPager.hide();
                                // The end marker is set whenever the server says there is no more;
                                // loadMoreComplete applies only to a load-more request, since a
                                // refresh never started the load-more footer.
                                if (!hasMore) {
                                    mIsNoMore = true;
                                    mMaterialListAdapter.loadMoreEnd();
                                } else if (isLoadMore) {
                                    mMaterialListAdapter.loadMoreComplete();
                                }
                            } else {
                                // Reached only when a refresh returns an empty page and nothing is
                                // listed.
                                mDefaultPager.showEmptyData();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        if (isLoadMore) {
                            // Rolls the page back so the retry asks for the same page; a failed
                            // request for page 3 leaves mPageNum at 2.
                            mPageNum--;
                            mMaterialListAdapter.loadMoreFail();
                        }
                        // The network-loss page appears only when nothing is listed; items already
                        // shown stay visible.
                        if (mMaterialList.isEmpty()) {
                            mDefaultPager.showNetworkLoss();
                        }
                        ToastUtil.toast(errorMessage);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isLoadMore) {
                            mPageNum--;
                            mMaterialListAdapter.loadMoreFail();
                        }
                        if (mMaterialList.isEmpty()) {
                            mDefaultPager.showNetworkLoss();
                        }
                        if (mNetworkManager != null) {
                            // Re-enabled so that when the network comes back, the first page is
                            // requested again.
                            mNetworkManager.setCallBackEnable(true);
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前分类的列表数据、页码和是否没有更多的状态
        SAVE_MAP_MATERIAL_LIST.put(mClassificationId, mMaterialList);
        SAVE_MAP_PAGE_NUM.put(mClassificationId, mPageNum);
        SAVE_MAP_IS_NO_MORE.put(mClassificationId, mIsNoMore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNetworkManager != null) {
            // Stops the network callback so it cannot fire requests for a destroyed fragment.
            mNetworkManager.unregisterNetworkCallback();
        }
    }
}

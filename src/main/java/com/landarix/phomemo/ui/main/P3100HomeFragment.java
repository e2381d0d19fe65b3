/*
 * Home tab that shows label groups as tabs over a ViewPager with an image indicator, plus a button
 * that opens the label editor. On view creation it sizes the title bar and tries to restore the
 * group list from JSON saved in onSaveInstanceState. Only when nothing non-empty is restored does
 * it fetch groups from the server. labelGroupList is handed to LabelGroupAdapter and refilled in
 * place before each notifyDataSetChanged. DefaultPager covers the content area with a network-loss
 * or empty state until groups arrive.
 */
package com.landarix.phomemo.ui.main;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.ui.label.history.model.LabelGroup;
import com.landarix.phomemo.ui.label.home.adapter.LabelGroupAdapter;
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity;
import com.landarix.phomemo.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.umeng.Umeng;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页界面
 */

public class P3100HomeFragment extends BaseMainPageFragment {

    /**
     * Bundle key under which the whole group list is stored as JSON.
     */
    private static final String SAVE_LABEL_GROUP_LIST = "labelGroupList";
    private Button mBtnCreate;
    private View vTitleBarBg;
    private DefaultPager mDefaultPager;
    List<LabelGroup> labelGroupList = new ArrayList<>();
    private LabelGroupAdapter mLabelGroupAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_p3100_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        // Zero means the parent has no height to offer, so the layout default is kept.
        if (getParentFragment() instanceof MainFragment) {
            int height = ((MainFragment) getParentFragment()).mTitleBarHeight;
            if (height != 0) {
                setTitleBarHeight(height);
            }
        }
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString(SAVE_LABEL_GROUP_LIST);
            // A missing or empty string falls through to the network request below.
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type at runtime, so Gson builds
                // LabelGroup objects instead of generic maps.
                ArrayList<LabelGroup> labelGroups = gson.fromJson(json,(new TypeToken<ArrayList<LabelGroup>>(){}.getType()));
                labelGroupList.addAll(labelGroups);
                // An empty restored list also falls through to requestData. Only a non-empty one
                // skips the network.
                if (!labelGroupList.isEmpty()) {
                    mLabelGroupAdapter.notifyDataSetChanged();
                    mDefaultPager.hide();
                    return;
                }
            }
        }
        requestData();
    }

    private void initView(View view) {
        vTitleBarBg = view.findViewById(R.id.v_title_bar_bg);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tl_label_group);
        ImageTabLayoutIndicator indicator = (ImageTabLayoutIndicator) view.findViewById(R.id.tl_indicator);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_label_group);
        tabLayout.setupWithViewPager(viewPager);
        // The child fragment manager is used because the group pages are fragments nested inside
        // this one.
        mLabelGroupAdapter = new LabelGroupAdapter(getChildFragmentManager(), labelGroupList);
        viewPager.setAdapter(mLabelGroupAdapter);
        indicator.bindingTo(tabLayout, viewPager);
        mBtnCreate = (Button) view.findViewById(R.id.btn_crate_label);
        // Wraps the content frame so its states can overlay the pager.
        mDefaultPager = new DefaultPager(view.findViewById(R.id.fl_content));
    }

    private void initEvent() {
        mBtnCreate.setOnClickListener(v -> {
            LabelEditActivity.Companion.start(requireContext());
            Umeng.onEvent(requireContext(), "ac_homePageP1000_new");
        });
    }

    @Override
    public void setTitleBarHeight(int height) {
        ViewGroup.LayoutParams params = vTitleBarBg.getLayoutParams();
        params.height = height;
        vTitleBarBg.setLayoutParams(params);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serializes the full current list, so after recreation the tabs come back without a
        // request.
        outState.putString(SAVE_LABEL_GROUP_LIST, new Gson().toJson(labelGroupList));
    }

    private void requestData() {
        // When offline, the network-loss state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            mDefaultPager.showNetworkLoss();
            return;
        }
        ApiClient.INSTANCE.doRequest(this, ApiClient.INSTANCE.getApiService().getLebelList("Q032"),
                new ApiClient.RequestCallBack<List<LabelGroup>>(requireContext()) {
                    @Override
                    public void onSuccess(List<LabelGroup> labelGroups) {
                        // A null list, or a fragment that is no longer added, is routed to onFail,
                        // which shows the network-loss state instead of updating the adapter.
                        if (labelGroups == null || !isAdded()) {
                            onFail(0, "");
                            return;
                        }
                        labelGroupList.clear();
                        labelGroupList.addAll(labelGroups);
                        mLabelGroupAdapter.notifyDataSetChanged();
                        // A successful but empty result shows the empty-data state, not network
                        // loss.
                        if (!labelGroupList.isEmpty()) {
                            mDefaultPager.hide();
                        } else {
                            mDefaultPager.showEmptyData();
                        }
                    }

                    @Override
                    public void onFail(int status, String message) {
                        mDefaultPager.showNetworkLoss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDefaultPager.showNetworkLoss();
                    }
                });
    }

}

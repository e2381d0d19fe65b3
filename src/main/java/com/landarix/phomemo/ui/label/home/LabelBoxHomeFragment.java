/*
 * Shows label groups as tabs over a ViewPager, with an image indicator, and a button that opens
 * the label editor. On first creation it loads groups from the API. After a configuration change
 * it restores them from Gson JSON in the saved state. A network callback retries the request when
 * a connection returns after an error. preview style is a flag that is toggled here and pushed to
 * child template fragments.
 */
package com.landarix.phomemo.ui.label.home;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.manager.NetworkManager;
import com.landarix.phomemo.ui.BaseFragment;
import com.landarix.phomemo.ui.label.history.model.LabelGroup;
import com.landarix.phomemo.ui.label.home.adapter.LabelGroupAdapter;
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.umeng.Umeng;

import java.util.ArrayList;
import java.util.List;

public class LabelBoxHomeFragment extends BaseFragment {
    public static final String TAG = "LabelBoxHomeFragment";

    /**
     * Save label group list key
     */
    private static final String SAVE_LABEL_GROUP_LIST = "labelGroupList";

    /**
     * Tab layout
     */
    private TabLayout mTlLabelGroup;

    /**
     * View pager
     */
    private ViewPager mVpLabelGroup;

    /**
     * New button
     */
    private Button mBtnNew;

    /**
     * Label group adapter
     */
    private LabelGroupAdapter mLabelGroupAdapter;

    /**
     * Label group list
     */
    private List<LabelGroup> mLabelGroupList = new ArrayList<>();

    /**
     * Default pager
     */
    private DefaultPager mDefaultPager;

    /**
     * Network manager
     */
    private NetworkManager mNetworkManager;

    /**
     * Is preview style
     */
    private boolean mIsPreviewStyle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_label_box_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views and the adapter must exist before initData, because that method notifies the
        // adapter and the default pager.
        initView(view);
        initEvent();
        initData(savedInstanceState);
    }

    /**
     * Init view
     */
    private void initView(View view) {
        mTlLabelGroup = view.findViewById(R.id.tl_label_group);
        ImageTabLayoutIndicator tabLayoutIndicator = view.findViewById(R.id.ti_indicator);

        mVpLabelGroup = view.findViewById(R.id.vp_label_group);
        // The adapter gets the same list instance, so adding groups and then notifying is enough
        // to show them.
        mVpLabelGroup.setAdapter(mLabelGroupAdapter = new LabelGroupAdapter(getChildFragmentManager(), mLabelGroupList));

        // The tabs take their titles from the pager adapter. The indicator is then bound to both
        // the tabs and the pager so it follows page changes.
        mTlLabelGroup.setupWithViewPager(mVpLabelGroup);
        tabLayoutIndicator.bindingTo(mTlLabelGroup, mVpLabelGroup);

        mBtnNew = view.findViewById(R.id.btn_new_label);
        mDefaultPager = new DefaultPager(view.findViewById(R.id.ll_default_pager));
    }

    /**
     * Init event
     */
    private void initEvent() {
        mBtnNew.setOnClickListener(view -> {
            LabelEditActivity.Companion.start(requireContext());
            Umeng.onEvent(requireContext(), "ac_labelBox_new");
        });
    }

    /**
     * Init data
     */
    private void initData(Bundle savedInstanceState) {
        String labelGroupListJson = null;
        // The bundle is null on first creation, so the JSON stays null and the groups are
        // requested.
        if (savedInstanceState != null) {
            labelGroupListJson = savedInstanceState.getString(SAVE_LABEL_GROUP_LIST);
        }

        // onSaveInstanceState stores only non-empty lists, so an empty or missing value leads to a
        // fresh request.
        if (!TextUtils.isEmpty(labelGroupListJson)) {
            mLabelGroupList.addAll(new Gson().fromJson(labelGroupListJson, new TypeToken<List<LabelGroup>>() {
            }.getType()));
            mLabelGroupAdapter.notifyDataSetChanged();
            mDefaultPager.hide();
        } else {
            // The network manager is created only on this branch, so it is null after a restore,
            // which onDestroy checks for.
            initNetworkManager();
            requestLabelGroup();
        }
    }

    /**
     * Init network manager
     */
    private void initNetworkManager() {
        mNetworkManager = new NetworkManager(requireContext());
        mNetworkManager.registerNetworkCallback(new NetworkManager.NetWorkStateCallBack() {
            @Override
            protected void onAvailable() {
                // The callback's thread is not assumed, so the request is posted to the UI thread,
                // where it shows a dialog and touches views.
                requireActivity().runOnUiThread(() -> requestLabelGroup());
            }
        });
    }

    /**
     * Request label group list data method
     */
    private void requestLabelGroup() {
        ProgressUtils.INSTANCE.show(requireContext());
        // Retry on reconnection is turned off while the request runs. Only onError turns it back
        // on, so only thrown errors lead to a retry when the network returns.
        mNetworkManager.setCallBackEnable(false);

        // The request is passed this fragment along with the callback. The code string is sent
        // exactly as written.
        ApiClient.INSTANCE.doRequest(this, ApiClient.INSTANCE.getApiService().getLebelList("Q003"), new ApiClient.RequestCallBack<List<LabelGroup>>(requireContext()) {
            @Override
            public void onSuccess(List<LabelGroup> data) {
                // A null body is shown as network loss, while a non-null empty list shows the
                // empty-data page.
                if (data == null) {
                    mDefaultPager.showNetworkLoss();
                    return;
                }
                // Results are appended to the list the adapter holds, then the page state is
                // picked from its size.
                mLabelGroupList.addAll(data);
                if (!mLabelGroupList.isEmpty()) {
                    mLabelGroupAdapter.notifyDataSetChanged();
                    mDefaultPager.hide();
                } else {
                    mDefaultPager.showEmptyData();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mDefaultPager.showNetworkLoss();
            }

            @Override
            public void onError(Throwable error) {
                mDefaultPager.showNetworkLoss();
                mNetworkManager.setCallBackEnable(true);
            }

            @Override
            public void onComplete() {
                // Dismisses the progress dialog that was shown when the request began.
                ProgressUtils.INSTANCE.dismiss();
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty list is not saved, so a restore with no groups requests them again.
        if (!mLabelGroupList.isEmpty()) {
            outState.putString(SAVE_LABEL_GROUP_LIST, new Gson().toJson(mLabelGroupList));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only created on the request path, so it may be null here.
        if (mNetworkManager != null) {
            mNetworkManager.unregisterNetworkCallback();
        }
    }

    /**
     * Change item style
     */
    public void changeItemStyle() {
        // The flag flips before the loop, so anything reading isPreviewStyle while the fragments
        // refresh sees the new value.
        mIsPreviewStyle = !mIsPreviewStyle;

        FragmentManager fm = getChildFragmentManager();
        // Only fragments currently held by the child manager are refreshed here.
        List<Fragment> fragmentList = fm.getFragments();
        for (Fragment f : fragmentList) {
            if (f instanceof LabelTemplateFragment) {
                ((LabelTemplateFragment) f).refreshItemStyle();
            }
        }
    }

    /**
     * Check is preview style
     *
     * @return is preview style
     */
    public boolean isPreviewStyle() {
        // Starts false and changes only through changeItemStyle.
        return mIsPreviewStyle;
    }
}

/*
 * Shows sticker groups as tabs over a ViewPager, with one StickerListFragment per page supplied by
 * StickerListFragmentAdapter. The group list is fetched from the API only when nothing was
 * restored from saved state, and it is saved again in onSaveInstanceState. mCurrentStickerUrl
 * records the sticker to highlight. It is set either by the host through setCurrentSticker or by a
 * pick on a child page, and that pick is also forwarded to mOnSelectedListener.
 * selectCurrentSticker moves the pager to the group holding that URL. refreshListFragmentSelected
 * then tells the visible page's list fragment to mark it, and it runs again on every page change.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.sticker;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.api.responder.LabelSticker;
import com.landarix.phomemo.api.responder.LabelStickerGroup;
import com.landarix.phomemo.ui.BaseFragment;
import com.landarix.phomemo.ui.label.adapter.edit.StickerListFragmentAdapter;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择贴纸彈窗/选择分组
 * 选择正在使用的贴纸
 */
public class StickerPanelGroupFragment extends BaseFragment {

    private static final String SAVE_GROUP_LIST = "groupList";

    private ViewPager mVpStickerGroup;

    private StickerListFragmentAdapter mStickerListFragmentAdapter;
    /**
     * The list is handed to the adapter in initView and afterwards only filled in place with
     * addAll. It is never reassigned, and the cast in onSaveInstanceState relies on it staying an
     * ArrayList.
     */
    private List<LabelStickerGroup> mStickerGroupList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_label_edit_panel_sticker_group, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Groups restored here make the list non-empty, so onViewCreated skips the network
        // request.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVE_GROUP_LIST)) {
                ArrayList<LabelStickerGroup> stickerGroupList = savedInstanceState.getParcelableArrayList(SAVE_GROUP_LIST);
                if (stickerGroupList != null) {
                    mStickerGroupList.addAll(stickerGroupList);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        // The list outlives the view, so when the view is rebuilt with groups already loaded no
        // second request runs and no duplicate groups are appended.
        if (mStickerGroupList.isEmpty()) {
            requestData();
        }
    }

    private void initView(View view) {
        TabLayout tlStickerGroup = view.findViewById(R.id.tl_sticker_group);
        mVpStickerGroup = view.findViewById(R.id.vp_sticker_group);
        tlStickerGroup.setupWithViewPager(mVpStickerGroup);

        mStickerListFragmentAdapter = new StickerListFragmentAdapter(getChildFragmentManager(), mStickerGroupList);
        mVpStickerGroup.setAdapter(mStickerListFragmentAdapter);
    }

    private void initEvent() {
        // Each page change pushes the current URL into the newly shown page, so the highlight
        // follows the user across tabs.
        mVpStickerGroup.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshListFragmentSelected(position);
            }
        });
        mStickerListFragmentAdapter.setOnStickerSelectedListener(labelSticker -> {
            // Recording the URL here lets later page changes and data refreshes re-mark the
            // sticker the user just picked.
            mCurrentStickerUrl = labelSticker.getStickerUrl();
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(labelSticker);
            }
        });
    }

    private String mCurrentStickerUrl;

    private Disposable mRequestDisposable;

    private void requestData() {
        // The progress dialog opened here is closed by the error or completion callback, or by
        // onDestroyView if the request is still running when the view goes away.
        ProgressUtils.INSTANCE.show(requireContext());
        mRequestDisposable = ApiClient.INSTANCE.getApiService()
                .getAllLabelSticker()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allLabelStickerResponse -> {
                    // When the response has no data, the list stays empty and the pager shows no
                    // pages.
                    if (allLabelStickerResponse.getData() != null) {
                        mStickerGroupList.addAll(allLabelStickerResponse.getData());
                        mStickerListFragmentAdapter.notifyDataSetChanged();
                        // If setCurrentSticker ran before the data arrived, selectCurrentSticker
                        // returned early on the empty list, so the selection is applied now.
                        if (!TextUtils.isEmpty(mCurrentStickerUrl)) {
                            selectCurrentSticker();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ProgressUtils.INSTANCE.dismiss();
                }, () -> ProgressUtils.INSTANCE.dismiss());
    }

    /**
     * A null entity clears the URL. With no match, the pager goes to the first group, and its list
     * is told to mark null.
     */
    public void setCurrentSticker(LabelStickerEntity labelStickerEntity) {
        if (labelStickerEntity != null) {
            mCurrentStickerUrl = labelStickerEntity.getLabelStickerUrl();
        } else {
            mCurrentStickerUrl = null;
        }
        selectCurrentSticker();
    }

    private void selectCurrentSticker() {
        // The URL is kept, so the selection can be applied once groups are loaded.
        if (mStickerGroupList.isEmpty()) {
            return;
        }
        int position = 0;
        // Pick the first group containing the current sticker, or the first group if none does
        groups:
        for (int i = 0; i < mStickerGroupList.size(); i++) {
            ArrayList<LabelSticker> stickerList = mStickerGroupList.get(i).getStickerList();
            if (stickerList != null) {
                for (LabelSticker labelSticker : stickerList) {
                    if (Objects.equals(labelSticker.getStickerUrl(), mCurrentStickerUrl)) {
                        position = i;
                        break groups;
                    }
                }
            }
        }
        // ViewPager does not fire onPageSelected when the item is unchanged. If the match is on
        // the page already shown, its fragment is refreshed directly; for example, on page 2 with
        // a match in group 0, setCurrentItem(0, false) jumps to page 0 without animation and the
        // listener does the refresh.
        if (mVpStickerGroup.getCurrentItem() != position) {
            mVpStickerGroup.setCurrentItem(position, false);
        } else {
            refreshListFragmentSelected(position);
        }
    }

    private void refreshListFragmentSelected(int position) {
        // Only child fragments currently attached are searched. If the target page's fragment does
        // not exist yet, nothing is marked by this call.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof StickerListFragment) {
                StickerListFragment listFragment = (StickerListFragment) fragment;
                // This relies on each list fragment's stored position matching its page index in
                // the pager.
                if (listFragment.getPosition() == position) {
                    listFragment.setSelectedSticker(mCurrentStickerUrl);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        // After dispose, RxJava runs neither the error nor the completion callback, so the
        // progress dialog has to be closed here.
        if (mRequestDisposable != null && !mRequestDisposable.isDisposed()) {
            mRequestDisposable.dispose();
            ProgressUtils.INSTANCE.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(SAVE_GROUP_LIST, (ArrayList<? extends Parcelable>) mStickerGroupList);
    }

    private OnSelectedListener mOnSelectedListener;

    public interface OnSelectedListener {
        void onSelected(LabelSticker labelSticker);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }
}

/*
 * Lets the user pick a frame for the label from groups loaded from the API, shown as one ViewPager
 * page per group with tabs. The groups are fetched on the first bind while the list is empty, and
 * each group gets an extra leading entry. Picking an entry either removes the frame from the label
 * or downloads its fill image with Glide and applies it. mCurrentFrameId is shared by the pick
 * listener, selectCurrent and refreshListFragmentSelected, so the page holding the current frame
 * can highlight it.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import android.graphics.Bitmap;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.api.responder.LabelFrameGroup;
import com.landarix.phomemo.ui.label.adapter.edit.FrameListFragmentAdapter;
import com.landarix.phomemo.ui.label.labeledit.fragment.frame.FrameListFragment;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FrameActionPanel extends ActionPanel {

    private TabLayout mTlFrame;
    private ImageView mIvClose;
    private ViewPager mVpFrame;
    private FrameListFragmentAdapter mFrameListFragmentAdapter;
    private FragmentManager mFragmentManager;
    /**
     * Backing list given to the adapter. requestData appends to it in place and then notifies the
     * adapter.
     */
    private List<LabelFrameGroup> mFrameGroupList = new ArrayList<>();
    private String mCurrentFrameId;

    public FrameActionPanel(Context context, ViewGroup mRoot, FragmentManager fragmentManager) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.label_edit_panel_frame, mRoot, false);
        mTlFrame = mContentView.findViewById(R.id.tl_frame_group);
        mIvClose = mContentView.findViewById(R.id.iv_frame_cancel);
        mVpFrame = mContentView.findViewById(R.id.vp_frame);
        mTlFrame.setupWithViewPager(mVpFrame);
        mFrameListFragmentAdapter = new FrameListFragmentAdapter(fragmentManager, mFrameGroupList);
        // The pager starts with the empty list and shows group pages once requestData fills it.
        mVpFrame.setAdapter(mFrameListFragmentAdapter);
    }

    @Override
    public void bindLabelCustomView(LabelCustomView labelCustomView, LabelEditPanelLayout panelLayout) {
        super.bindLabelCustomView(labelCustomView, panelLayout);
        // Listeners are added on every bind. Data is requested only when no groups were loaded
        // before, so rebinding after a successful load does not fetch again.
        initListener();
        if (mFrameGroupList.isEmpty()) requestData();
    }

    private void initListener() {
        mIvClose.setOnClickListener(v -> mPanelLayout.closeActionPanel());
        mVpFrame.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks the current frame in the fragment of the page that has just become
                // current.
                refreshListFragmentSelected(position);
            }
        });
        mFrameListFragmentAdapter.setOnSelectedListener(frame -> {
            mCurrentFrameId = frame.getId();
            if (mLabelCustomView == null) return;
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            if (adapterHelper == null) return;
            // Any pick first clears the min-30mm flag. An entry with no fill image URL removes the
            // frame, and any other entry is loaded asynchronously.
            mLabelCustomView.setIsMin30mm(false);
            if (frame.getFillImgUrl() == null) {
                adapterHelper.removeFrameFromAdapter();
            } else {
                loadFrame(frame);
            }
        });
    }

    private void requestData() {
        // The progress dialog is dismissed on both the success and error paths. A result with null
        // data leaves the list empty, so the next bind requests it again.
        ProgressUtils.INSTANCE.show(mContext);
        ApiClient.INSTANCE.getApiService()
                .getAllLabelFrame()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        mFrameGroupList.addAll(result.getData());
                        for (int i = 0; i < mFrameGroupList.size(); i++) {
                            // Each group gets a leading LabelFrame whose id is minus its index:
                            // group 0 gets "0", group 1 "-1", group 2 "-2". selectCurrent uses "0"
                            // when the label has no frame, so that case lands on group 0's leading
                            // entry.
                            mFrameGroupList.get(i).getFrameList().add(0, new LabelFrame(String.valueOf(-i)));
                        }
                        mFrameListFragmentAdapter.notifyDataSetChanged();
                        selectCurrent();
                    }
                    ProgressUtils.INSTANCE.dismiss();
                }, throwable -> ProgressUtils.INSTANCE.dismiss());
    }

    private void selectCurrent() {
        LabelFrame currentLabelFrame = mLabelCustomView.getAdapterHelper().getCurrentLabelFrame();
        if (currentLabelFrame != null) {
            mCurrentFrameId = currentLabelFrame.getId();
        } else {
            mCurrentFrameId = String.valueOf(0);
        }
        int position = 0;
        // Finds the first group whose frame list holds mCurrentFrameId. If no group matches, the
        // loop ends with position equal to the list size.
        for (; position < mFrameGroupList.size(); position++) {
            List<LabelFrame> frameList = mFrameGroupList.get(position).getFrameList();
            boolean temp = false;
            for (LabelFrame frame : frameList) {
                if (Objects.equals(frame.getId(), mCurrentFrameId)) {
                    temp = true;
                    break;
                }
            }
            if (temp) break;
        }
        // Fall back to the first group when the current frame is not found
        if (position >= mFrameGroupList.size()) position = 0;
        // setCurrentItem fires onPageSelected, which refreshes the highlight. When the pager is
        // already on that page no event fires, so the refresh is called directly.
        if (mVpFrame.getCurrentItem() != position) {
            mVpFrame.setCurrentItem(position, false);
        } else {
            refreshListFragmentSelected(position);
        }
    }

    private void refreshListFragmentSelected(int position) {
        // Scans every fragment the FragmentManager holds and updates only the FrameListFragment
        // whose position matches the page.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof FrameListFragment) {
                FrameListFragment frameListFragment = (FrameListFragment) fragment;
                if (frameListFragment.getPosition() == position) {
                    frameListFragment.setSelectedFrame(mCurrentFrameId);
                }
            }
        }
    }

    private void loadFrame(LabelFrame frame) {
        // Loads the image at its original size rather than the target's size, with ic_default as
        // placeholder.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_default)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(mContext)
                .asBitmap()
                .load(frame.getFillImgUrl())
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The load finishes later, so the callback returns without change if the
                        // label view or its adapter helper is absent. Otherwise it stores the
                        // bitmap on the frame, marks the label as needing save, and applies the
                        // frame.
                        if (mLabelCustomView == null) return;
                        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                        if (adapterHelper == null) return;
                        frame.setFillBitmap(bitmap);
                        adapterHelper.setNeedSaved(true);
                        adapterHelper.changeFrameImageInfo(frame, true);
                    }
                });
    }

    @Override
    public void onOpen() {
        // Before the first load finishes there is nothing to select; requestData calls
        // selectCurrent itself on success.
        if (!mFrameGroupList.isEmpty()) {
            selectCurrent();
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public View getContentView() {
        return mContentView;
    }
}

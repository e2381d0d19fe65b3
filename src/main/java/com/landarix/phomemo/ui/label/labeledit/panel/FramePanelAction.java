/*
 * Loads label frame groups from the API, shows each group as a tab with a FramePanelFragment page,
 * and applies the tapped frame to the label being edited. setAdapter stores the FragmentManager
 * and starts the request. The response is checked and the lists are filled on the io scheduler,
 * then initIndicator runs on the main thread. mSelectedFrameFragment and mFramePosition mark the
 * selected frame across pages: a tap clears the old mark, records the new one, and either removes
 * the label's frame or loads the frame image for it. bindLabelCustomView must run before the
 * response arrives, because building the lists reads the label's current frame.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.api.responder.ChannelBean;
import com.landarix.phomemo.api.responder.LabelFrameGroupInfo;
import com.landarix.phomemo.api.responder.Result;
import com.landarix.phomemo.ui.label.labeledit.LabelInputKeyBoard;
import com.landarix.phomemo.ui.label.labeledit.fragment.framefunc.FramePanelFragment;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.widget.indicator.MagicIndicator;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrameInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

public class FramePanelAction extends BasePanelAction {

    /**
     * Passed to toggleFuncView to name the frame panel.
     */
    private static final int FUNC_TYPE_FRAME = 1;

    private View mContentView;
    private FragmentManager manager;
    private LabelCustomView mLabelCustomView;
    private LabelInputKeyBoard mBoard;
    private FramePanelFragment mSelectedFrameFragment = null;
    /**
     * Position of the selected entry inside mSelectedFrameFragment's list; it stays -1 until the
     * lists are built.
     */
    private int mFramePosition = -1;
    public FramePanelAction(Context context, View view, MagicIndicator magicIndicator,
                            ViewPager funcPager, ImageView backView) {
        super(context, magicIndicator, funcPager, backView);
        this.mContentView = view;
    }

    /**
     * 装载外框Fragment
     */
    public void setAdapter(FragmentManager manager) {
        this.manager = manager;
        getAllFrameList();
    }

    /**
     * 标签主工具栏与标签ViewKit View绑定
     *
     * @param labelOptKit 标签操作工具栏工具类对象
     */
    public void bindLabelCustomView(LabelCustomView labelOptKit, LabelInputKeyBoard board) {
        this.mLabelCustomView = labelOptKit;
        this.mBoard = board;
        funcOpenAndCloseListener();
    }

    /**
     * 功能开启&关闭监听
     */
    private void funcOpenAndCloseListener() {
        if (mContentView != null) {
            mContentView.findViewById(R.id.frameTickView).setOnClickListener(v -> {
                // Tapping the tick shows the label panel again and resets the board.
                mBoard.mLabelPanelView.setVisibility(View.VISIBLE);
                mBoard.reset();
            });
        }
        if (mBoard != null) {
            mBoard.addOnFrameFuncOpenListener(this::funcBoardClickOperating);
        }
    }

    public void funcBoardClickOperating() {
        // Double-row labels never toggle the frame panel; only single-row labels open it from the
        // board.
        if (mLabelCustomView != null && !mLabelCustomView.isDoubleRow())
            mBoard.toggleFuncView(FUNC_TYPE_FRAME);
    }


    /**
     * 获取使用外框List
     */
    private void getAllFrameList() {
        // The request is sent only while no pages exist, so repeated setAdapter calls do not
        // duplicate tabs. An empty response leaves the list empty, so a later call fetches again.
        if (mFuncFragmentList.size() == 0) {
            // The progress dialog opened here is dismissed in onError or onComplete.
            ProgressUtils.INSTANCE.show(mContext);
            ApiClient.INSTANCE.getApiService()
                    .getAllLabelFrame()
                    .subscribeOn(Schedulers.io())
                    .flatMap(this::handleLabelFrameData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResourceObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // handleLabelFrameData emits a single value per successful response,
                            // so the indicator is built on the main thread after the lists are
                            // filled.
                            initIndicator(manager);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ProgressUtils.INSTANCE.dismiss();
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            ProgressUtils.INSTANCE.dismiss();
                        }
                    });
        }
    }

    private Observable<Object> handleLabelFrameData(Result<ArrayList<LabelFrameGroupInfo>> frameGroupList) {
        // Only status 2000 counts as success. Any other status becomes an error carrying the
        // server message, which onError shows as a toast.
        if (frameGroupList.getStatus() == 2000) {
            ArrayList<LabelFrameGroupInfo> data = frameGroupList.getData();
            if (data != null && !data.isEmpty()) {
                createFrameFuncFragmentList(data);
            }
            // Null or empty data still emits a value, so initIndicator runs with no tabs.
            return Observable.just(1);
        }
        return Observable.error(new IllegalArgumentException(frameGroupList.getMsg()));
    }

    /**
     * 创建外框项目与数据集合
     *
     * @param frameGroupList 外框原始集合
     */
    private void createFrameFuncFragmentList(ArrayList<LabelFrameGroupInfo> frameGroupList) {
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        LabelFrameInfo currentLabelFrameInfo = adapterHelper.getCurrentLabelFrameInfo();
        // Edit mode means the label already carries a frame with a non-null id, which is then
        // searched for in the groups.
        boolean isEditModel = currentLabelFrameInfo != null && currentLabelFrameInfo.getLabelFrameId() != null;
        boolean isFindTheFrame = false;//是否找到已装载外框
        for (int i = 0; i < frameGroupList.size(); i++) {
            LabelFrameGroupInfo labelFrameGroupInfo = frameGroupList.get(i);
            ChannelBean bean = new ChannelBean(String.valueOf(i),
                    labelFrameGroupInfo.getLabelFrameGroupName(), String.valueOf(i));
            mFuncTypeList.add(bean);
            FramePanelFragment fragment = new FramePanelFragment();
            fragment.setFrameClickListener(mFrameClickListener);
            ArrayList<LabelFrameInfo> frameInfoList = labelFrameGroupInfo.getLabelFrameInfoList();
            // Every page starts with this inserted entry, so a server frame at index k sits at
            // position k + 1. The positions found below already count this entry.
            frameInfoList.add(0, new LabelFrameInfo());//放入无边框对象Item
            //标签已有外框时自动定位外框显示
            if (isEditModel && !isFindTheFrame) {
                for (int ii = 0; ii < frameInfoList.size(); ii++) {
                    LabelFrameInfo labelFrameInfo = frameInfoList.get(ii);
                    if (currentLabelFrameInfo.getLabelFrameId()
                            .equals(labelFrameInfo.getLabelFrameId())) {
                        labelFrameInfo.setSelected(true);
                        mSelectedFrameFragment = fragment;
                        mFramePosition = ii;
                        isFindTheFrame = true;
                    }
                }
            }
            fragment.setLabelFrameInfoList(frameInfoList);
            Bundle bundle = new Bundle();
            bundle.putSerializable("labelBean", bean);
            // The ChannelBean is passed to the page in its arguments under the key labelBean.
            fragment.setArguments(bundle);
            mFuncFragmentList.add(fragment);
        }

        // When there is no frame to restore, the first group's inserted entry is selected. The
        // method runs only with a non-empty list, so index 0 exists.
        if (!isEditModel || !isFindTheFrame) {
            mSelectedFrameFragment = (FramePanelFragment) mFuncFragmentList.get(0);
            mFramePosition = 0;
            frameGroupList.get(0).getLabelFrameInfoList().get(0).setSelected(true);
        }
    }


    /**
     * 外框项目点击监听
     */
    private FramePanelFragment.FrameClickListener mFrameClickListener =
            (bean, position, fragment) -> {
                // Decides whether the old mark must be cleared. Within the same group, compared by
                // getMaterialGroupId, it is cleared only when a different position is tapped;
                // across groups it is always cleared. If either page has no bean, nothing is
                // cleared. Re-tapping the selected entry still reapplies it.
                if (mSelectedFrameFragment != null
                        && fragment.getBean() != null
                        && mSelectedFrameFragment.getBean() != null) {
                    if (Objects.equals(fragment.getBean().getMaterialGroupId(),
                            mSelectedFrameFragment.getBean().getMaterialGroupId())) {
                        if (mFramePosition != position) {
                            //取消上次外框选中状态
                            cancelSelectedFrameState();
                        }
                    } else {
                        //取消上次外框选中状态
                        cancelSelectedFrameState();
                    }
                }
                mFramePosition = position;
                mSelectedFrameFragment = fragment;
                //外框转标签
                changeFrameToLabel();
            };

    /**
     * 取消上次外框选中状态
     */
    private void cancelSelectedFrameState() {
        FramePanelFragment.FrameAdapter adapter = mSelectedFrameFragment.getAdapter();
        // The old entry's flag is cleared and only that row is redrawn. With no adapter, or with
        // position -1, nothing is cleared.
        if (adapter != null && mFramePosition != -1) {
            adapter.getData().get(mFramePosition).setSelected(false);
            adapter.notifyItemChanged(mFramePosition);
        }
    }

    /**
     * 外框转标签
     */
    private void changeFrameToLabel() {
        if (mSelectedFrameFragment != null) {
            FramePanelFragment.FrameAdapter adapter = mSelectedFrameFragment.getAdapter();
            if (adapter != null && mFramePosition != -1) {
                LabelFrameInfo labelFrameInfo = adapter.getData().get(mFramePosition);
                if (mLabelCustomView != null) {
                    LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                    if (adapterHelper != null) {
                        // Called with false each time a frame entry is applied, before the frame
                        // is removed or loaded.
                        mLabelCustomView.setLabelMinmunWidth(false);
                        if (labelFrameInfo != null) {
                            // An entry without a fill image URL removes the label's frame; any
                            // other entry loads its image first.
                            if (labelFrameInfo.getFillImgUrl() == null) {//无边框
                                adapterHelper.removeFrameFromAdapter();
                            } else {
                                loadContentBgImage(labelFrameInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载外框矩形背景图
     */
    private void loadContentBgImage(LabelFrameInfo labelFrameInfo) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_default)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(mContext)
                .asBitmap()
                .load(labelFrameInfo.getFillImgUrl())
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (mLabelCustomView != null) {
                            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                            if (adapterHelper != null) {
                                // Runs on the main thread once the bitmap is ready. The bitmap is
                                // stored on the frame entry before the entry is handed to
                                // changeFrameImageInfo, and the label is flagged as needing to be
                                // saved.
                                labelFrameInfo.setFillBitmap(resource);
                                adapterHelper.setNeedSaved(true);
                                adapterHelper.changeFrameImageInfo(labelFrameInfo, true);
                            }

                        }
                    }
                });
    }
}

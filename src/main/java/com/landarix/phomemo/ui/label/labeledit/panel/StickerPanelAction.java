/*
 * Runs the sticker panel of the label editor. It fetches sticker groups from the API, builds one
 * StickerPanelFragment per group, and applies the picked icon and the seek-bar scale in one of two
 * ways: to the icon item being edited in a single-row label's adapter, or to the current
 * DrawableSticker of a double-row label. Call setAdapter and bindLabelCustomView before any load
 * method, because the load callback uses the fragment manager and the bound views. The panel
 * highlight is tracked by mIconPosition together with mSelectedStickerPanelFragment. The edited
 * single-row item is tracked by mHandlingPosition, and the double-row sticker by
 * mCurrentIconSticker.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.api.responder.ChannelBean;
import com.landarix.phomemo.api.responder.LabelImageGroupInfo;
import com.landarix.phomemo.api.responder.LabelImageInfo;
import com.landarix.phomemo.api.responder.Result;
import com.landarix.phomemo.ui.label.labeledit.LabelInputKeyBoard;
import com.landarix.phomemo.ui.label.labeledit.fragment.stickerfunc.StickerPanelFragment;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.widget.indicator.MagicIndicator;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModelView;
import com.landarix.phomemo.widget.labelcustomView.recycler.LabelMultipleItemRvAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelIconEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.NormalMultipleEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrameInfo;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;
import com.landarix.phomemo.widget.labelcustomView.sticker.DrawableSticker;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class StickerPanelAction extends BasePanelAction {
    /**
     * Func key handed to toggleFuncView. It is compared with getCurrentFuncKey so the sticker view
     * is only toggled when it is not already the open one.
     */
    private static final int FUNC_TYPE_STICKER = 3;

    private View mContentView;
    private FragmentManager manager;
    private IndicatorSeekBar mSeekBar;

    private LabelCustomView mLabelCustomView;
    private LabelInputKeyBoard mBoard;

    private LabelMultipleItemRvAdapter mLabelAdapter;
    private DrawableSticker mCurrentIconSticker = null;
    private LabelModelView mLabelModelView = null;

    private StickerPanelFragment mSelectedStickerPanelFragment = null;
    /**
     * Index of the highlighted cell in mSelectedStickerPanelFragment's adapter, or -1 for none.
     * The two fields are set together and cleared together.
     */
    private int mIconPosition = -1;

    public StickerPanelAction(Context context, View mContentView, MagicIndicator mFuncIndicator, ViewPager mFuncPager, ImageView mBackView) {
        super(context, mFuncIndicator, mFuncPager, mBackView);
        this.mContentView = mContentView;
    }

    public void setAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Runs only after the icon list has loaded, so mSeekBar stays null until then. Each seek
     * change is applied 130 ms later, using the SeekParams captured at that moment.
     */
    private void initListener() {
        mSeekBar = mContentView.findViewById(R.id.stickerSizeBarView);
        if (mSeekBar != null) {
            mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

                @Override
                public void onSeeking(SeekParams seekParams) {
                    mSeekBar.postDelayed(() -> changedDrawableScale(seekParams), 130);
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }
            });
        }
    }

    /**
     * Adapter index of the single-row icon item being edited, or -1 for none. Change it only
     * through changeHandlingPosition so the item borders stay in step.
     */
    private int mHandlingPosition = -1;

    /**
     * Scale is progress divided by 10, so progress 10 gives scale 1.0 and progress 5 gives 0.5.
     * Double-row labels scale the current sticker directly. Single-row labels go through the width
     * check in updateStickerEntityForSingle.
     */
    private void changedDrawableScale(SeekParams seekParams) {
        if (mLabelCustomView != null) {
            if (mLabelCustomView.isDoubleRow()) {
                if (mLabelModelView != null && mCurrentIconSticker != null) {
                    mLabelModelView.updateDrawableStickerScale(mCurrentIconSticker, seekParams.progressFloat / 10F);
                }
            } else {
                if (mHandlingPosition != -1 && mLabelAdapter != null) {
                    NormalMultipleEntity entity = mLabelAdapter.getItem(mHandlingPosition);
                    if (entity instanceof LabelIconEntity) {
                        LabelIconEntity stickerEntity = (LabelIconEntity) entity;
                        // Snaps values near the top to full size, so progress 9.7 becomes scale
                        // 1.0 rather than 0.97.
                        if (seekParams.progressFloat >= 9.5) {
                            seekParams.progressFloat = 10;
                        }
                        updateStickerEntityForSingle(stickerEntity, seekParams.progressFloat / 10F);
                    }
                }
            }
        }
    }

    /**
     * On a fixed-length label (fixLabelLength not -1), a new scale is accepted only if the extra
     * width fits in the space left. Example: edit height 100 and ratio 1, growing from 0.5 to 1.0
     * needs 100 - 50 = 50, so with maxWidth 40 the scale is kept. Shrinking gives a negative
     * requirement and is always accepted. The item is refreshed in both branches.
     */
    private void updateStickerEntityForSingle(LabelIconEntity stickerEntity, float progressFloat) {
        LabelAdapterHelper helper = mLabelCustomView.getAdapterHelper();
        if (helper == null) return;
        float fixLabelLength = helper.getFixLabelLength();
        if (fixLabelLength != -1) {
            // Space left is the fixed length minus the current content width, minus two per dot,
            // minus 2.
            int maxWidth = (int) (fixLabelLength - helper.getActualContentWidth() - mLabelCustomView.getDotNum() * 2 - 2);
            int totalLocalWidth = calculateWidth(progressFloat);
            int preWidth = calculateWidth(stickerEntity.getScale());
            int requireWidth = totalLocalWidth - preWidth;
            if (maxWidth >= requireWidth) {
                stickerEntity.setScale(progressFloat);
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
            } else {
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
            }
        } else {
            stickerEntity.setScale(progressFloat);
            mLabelAdapter.notifyItemChanged(mHandlingPosition);
        }
    }

    /**
     * Icon width is taken as equal to its height: the edit height, times the frame's
     * content-height ratio when one exists, times scale. Example: height 96, ratio 0.75 and scale
     * 0.5 give 72 * 0.5 = 36. Returns 0 when there is no adapter helper.
     */
    private int calculateWidth(float scale) {
        LabelAdapterHelper helper = mLabelCustomView.getAdapterHelper();
        if (helper == null) return 0;
        int height = helper.getEditHeight();
        LabelFrameInfo frameInfo = helper.getCurrentLabelFrameInfo();
        if (frameInfo != null && frameInfo.getLabelLocationRatioInfo() != null) {
            height = (int) (height * frameInfo.getLabelLocationRatioInfo().getContentHeightRatio());
        }
        return (int) (height * scale);
    }

    /**
     * Opens the sticker func view if needed. The selection change is then posted to mContentView's
     * message queue, so it runs after the toggle has been handled.
     */
    public void dispatchIconLabelAdapterClick(View view, int handlingPosition) {
        if (mBoard != null && mBoard.mFuncLayout.getCurrentFuncKey() != FUNC_TYPE_STICKER) {
            mBoard.toggleFuncView(FUNC_TYPE_STICKER);
        }
        mContentView.post(() -> changeHandlingPosition(handlingPosition));
    }

    /**
     * Double-row counterpart of dispatchIconLabelAdapterClick. The posted task records the
     * sticker, clears the old panel highlight, highlights the sticker's icon when it has image
     * info, and moves the seek bar to scale * 10.
     */
    public void dispatchDrawableStickerClick(DrawableSticker drawableSticker) {
        if (mBoard != null && mBoard.mFuncLayout.getCurrentFuncKey() != FUNC_TYPE_STICKER) {
            mBoard.toggleFuncView(FUNC_TYPE_STICKER);
        }
        mContentView.post(() -> {
            mCurrentIconSticker = drawableSticker;

            resetIconPosition();

            LabelIconEntity stickerEntity = drawableSticker.getElementInfo().getImageInfo();
            if (stickerEntity != null) {
                locateSelectIconPosition(stickerEntity);
            }

            if (mSeekBar != null) {
                mSeekBar.setProgress(drawableSticker.getScale() * 10);
            }
        });

    }

    /**
     * Caches the adapter and model view that the seek, click and close handlers use.
     * getAdapterHelper must be non-null here, because it is dereferenced without a check.
     */
    public void bindLabelCustomView(LabelCustomView mLabelCustomView, LabelInputKeyBoard mBoard) {
        this.mBoard = mBoard;
        this.mLabelCustomView = mLabelCustomView;
        mLabelAdapter = this.mLabelCustomView.getAdapterHelper().getAdapter();
        mLabelModelView = this.mLabelCustomView.getLabelModelView();
        stickerFuncOpenAndCloseListener();
    }

    /**
     * Sticker-func opening triggers funcBoardClickOperating, and the back view closes the panel.
     * The seek bar is reset to 10 (scale 1) only if it has already been found.
     */
    private void stickerFuncOpenAndCloseListener() {
        if (mBoard != null) {
            mBoard.addOnStickerFuncOpenListener(this::funcBoardClickOperating);
        }
        if (mContentView != null) {
            mBackView.setOnClickListener(v -> performTickClose());
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress(10);
        }
    }

    /**
     * Picks the close path by row mode. Nothing happens before a label view is bound.
     */
    public void performTickClose() {
        if (mLabelCustomView != null) {
            if (mLabelCustomView.isDoubleRow()) {
                handleDoubleCloseTextFunc();
            } else {
                handleCloseStickerFunc();
            }
        }
    }

    /**
     * On single-row labels, opening the sticker func tries to append a new icon item. Double-row
     * labels do nothing here.
     */
    public void funcBoardClickOperating() {
        if (mLabelCustomView != null) {
            if (!mLabelCustomView.isDoubleRow()) checkSpaceInFixMode();
        }
    }

    /**
     * Clears the edited item, then removes every non-fold icon item whose sticker URL is empty or
     * blank. Iterator.remove lets items be deleted while the list is being walked. Needs both the
     * adapter and the board to be bound.
     */
    public void handleCloseStickerFunc() {
        changeHandlingPosition(-1);

        // Drop icon items that never got a sticker assigned
        List<NormalMultipleEntity> data = mLabelAdapter.getData();
        Iterator<NormalMultipleEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            NormalMultipleEntity entity = iterator.next();
            if (entity instanceof LabelIconEntity) {
                LabelIconEntity stickerEntity = (LabelIconEntity) entity;
                if (!stickerEntity.isFoldModel() && (TextUtils.isEmpty(stickerEntity.getLabelStickerUrl()) || stickerEntity.getLabelStickerUrl().trim().isEmpty())) {
                    iterator.remove();
                }
            }
        }
        mLabelAdapter.notifyDataSetChanged();
        mBoard.mLabelPanelView.setVisibility(View.VISIBLE);
        mBoard.reset();
    }

    /**
     * Double-row close only drops the sticker reference and the panel highlight. No label items
     * are removed.
     */
    public void handleDoubleCloseTextFunc() {
        mCurrentIconSticker = null;
        resetIconPosition();
        mBoard.mLabelPanelView.setVisibility(View.VISIBLE);
        mBoard.reset();
    }

    /**
     * Clears the selected flag of the cell at mIconPosition. Callers check that
     * mSelectedStickerPanelFragment is non-null first. mIconPosition is left for the caller to
     * overwrite.
     */
    private void cancelSelectedIconState() {
        StickerPanelFragment.StickerAdapter adapter = mSelectedStickerPanelFragment.getAdapter();
        if (adapter != null) {
            LabelImageInfo image = adapter.getItem(mIconPosition);
            if (image != null) {
                image.setSelected(false);
                adapter.notifyItemChanged(mIconPosition);
            }
        }
    }

    /**
     * Appends an empty icon item sized to the edit height and the current frame. Scale 1 is used
     * when a full icon fits and 0.5 otherwise. The label is marked as needing save, and the new
     * last item becomes the edited one, which gives it a border and a panel highlight.
     */
    private void insertIconToLabel(boolean enable) {
        if (mLabelAdapter != null) {
            LabelAdapterHelper helper = mLabelCustomView.getAdapterHelper();
            helper.setNeedSaved(true);
            int printerDotHeight = helper.getEditHeight();
            LabelIconEntity entity = new LabelIconEntity(1);
            entity.setPrintDotHeight(printerDotHeight);
            entity.setLabelFrameInfo(helper.getCurrentLabelFrameInfo());
            entity.setScale(enable ? 1 : 0.5f);
            helper.setMinLabelFrameWidthInEmpty(false);
            mLabelAdapter.addData(entity);
            changeHandlingPosition(mLabelAdapter.getData().size() - 1);
            if (mSeekBar != null) {
                mSeekBar.setProgress(10);
            }
        }
    }

    /**
     * Does nothing when the position is unchanged. Otherwise it moves the border from the old item
     * to the new one and replaces the panel highlight with the new item's icon. Positions for
     * which getItem returns null, such as -1 in the null-checked branches, are skipped. The new
     * item is cast to LabelIconEntity.
     */
    private void changeHandlingPosition(int position) {
        if (mHandlingPosition != position) {
            NormalMultipleEntity oldEntity = mLabelAdapter.getItem(mHandlingPosition);
            if (oldEntity != null) {
                oldEntity.setShowBorder(false);
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
            }
            resetIconPosition();
            NormalMultipleEntity newEntity = mLabelAdapter.getItem(position);
            if (newEntity != null) {
                newEntity.setShowBorder(true);
                mLabelAdapter.notifyItemChanged(position);
                LabelIconEntity stickerEntity = (LabelIconEntity) newEntity;
                locateSelectIconPosition(stickerEntity);
            }
            mHandlingPosition = position;
        }
    }

    /**
     * The highlight and both fields are cleared only when the fragment's adapter still holds a
     * non-null item at mIconPosition. Otherwise the fields keep their values.
     */
    private void resetIconPosition() {
        if (mIconPosition != -1) {
            StickerPanelFragment.StickerAdapter adapter = mSelectedStickerPanelFragment.getAdapter();
            if (adapter != null) {
                List<LabelImageInfo> data = adapter.getData();
                if (data.size() > mIconPosition) {
                    LabelImageInfo image = data.get(mIconPosition);
                    if (image != null) {
                        image.setSelected(false);
                        adapter.notifyItemChanged(mIconPosition);
                        mIconPosition = -1;
                        mSelectedStickerPanelFragment = null;
                    }
                }
            }
        }
    }

    /**
     * iconType is parsed as an index into mFuncFragmentList. createStickerFuncFragmentList gives
     * each group's ChannelBean its list index as a string. Integer.valueOf throws on non-numeric
     * text, and an index past the list end is skipped. The seek bar is synced to the entity's
     * scale in every case.
     */
    private void locateSelectIconPosition(LabelIconEntity stickerEntity) {
        if (stickerEntity.getIconType() != null) {
            int iconType = Integer.valueOf(stickerEntity.getIconType());
            if (mFuncFragmentList.size() > iconType) {
                mSelectedStickerPanelFragment = (StickerPanelFragment) mFuncFragmentList.get(iconType);
                mFuncPager.setCurrentItem(iconType);
                mIconPosition = stickerEntity.getIconPositionInType();
                StickerPanelFragment.StickerAdapter adapter = mSelectedStickerPanelFragment.getAdapter();
                if (adapter != null) {
                    LabelImageInfo image = adapter.getItem(mIconPosition);
                    if (image != null) {
                        image.setSelected(true);
                        adapter.notifyItemChanged(mIconPosition);
                    }
                }
            }
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress(stickerEntity.getScale() * 10);
        }
    }

    /**
     * Decides whether a new icon fits on a fixed-length label. Example: content height 80 gives a
     * half width of 40. A maxWidth of 30 shows a text-limit toast and inserts nothing, 50 inserts
     * a half-scale icon, and 80 or more inserts a full one. Labels with no fixed length always get
     * a full icon.
     */
    private void checkSpaceInFixMode() {
        if (mLabelCustomView != null && !mLabelCustomView.isDoubleRow()) {
            LabelAdapterHelper helper = mLabelCustomView.getAdapterHelper();
            if (helper != null) {
                float fixLabelLength = helper.getFixLabelLength();
                if (fixLabelLength != -1) {
                    // Remaining width on a fixed-length label decides whether a full, half or no icon fits
                    int maxWidth = (int) (fixLabelLength - helper.getActualContentWidth() - mLabelCustomView.getDotNum() * 2 - 2);
                    int maxContentHeight = helper.getEditHeight();
                    LabelFrameInfo frameInfo = helper.getCurrentLabelFrameInfo();
                    if (frameInfo != null) {
                        LabelLocationRatioInfo locationRatioInfo = frameInfo.getLabelLocationRatioInfo();
                        if (locationRatioInfo != null) {
                            maxContentHeight = (int) (maxContentHeight * locationRatioInfo.getContentHeightRatio());
                        }
                    }
                    // Rounds up, so an odd height of 81 needs 41, not 40.
                    int requireHalfWidth = (int) Math.ceil(maxContentHeight * 0.5);
                    if (maxWidth < requireHalfWidth && maxWidth < maxContentHeight) {
                        ToastUtils.showShort(mLabelCustomView.getContext().getString(R.string.Key_TextLimit));
                    } else {
                        if (maxWidth >= requireHalfWidth && maxWidth < maxContentHeight) {
                            mBoard.toggleFuncView(FUNC_TYPE_STICKER);
                            insertIconToLabel(false);
                        } else {
                            mBoard.toggleFuncView(FUNC_TYPE_STICKER);
                            insertIconToLabel(true);
                        }
                    }
                } else {
                    mBoard.toggleFuncView(FUNC_TYPE_STICKER);
                    insertIconToLabel(true);
                }
            }
        }
    }

    /**
     * Double-row labels pass the choice to the model view. Single-row labels update the edited
     * item. On a fold label they also update its mirror at handling position + fold position + 1.
     * Example: handling 2 and fold position 4 give index 7.
     */
    private void changeIconByLabelPosition(LabelImageInfo image, String groupSort) {
        if (mLabelCustomView != null) {
            if (mLabelCustomView.isDoubleRow()) {
                if (mLabelModelView != null && mCurrentIconSticker != null) {
                    mLabelModelView.updateDrawableStickerIcon(mCurrentIconSticker, groupSort, image, mIconPosition);
                }
            } else {
                if (mHandlingPosition != -1) {
                    NormalMultipleEntity entity = mLabelAdapter.getItem(mHandlingPosition);
                    if (entity instanceof LabelIconEntity) {
                        LabelIconEntity stickerEntity = (LabelIconEntity) entity;
                        changeIcon(stickerEntity, image, groupSort);
                        // Folded labels hold a mirrored copy of each item after the fold position
                        if (mLabelCustomView.isFoldLabel()) {
                            int foldPosition = mHandlingPosition + mLabelCustomView.getFoldLabelPosition() + 1;
                            NormalMultipleEntity foldEntity = mLabelAdapter.getItem(foldPosition);
                            if (foldEntity instanceof LabelIconEntity) {
                                changeIcon((LabelIconEntity) foldEntity, image, groupSort);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The drawable and URL are copied only when non-null, so an existing value is kept otherwise.
     * The group sort and mIconPosition are stored so locateSelectIconPosition can restore the
     * panel highlight later. The refresh index comes from indexOf on the adapter data.
     */
    private void changeIcon(LabelIconEntity stickerEntity, LabelImageInfo image, String groupSort) {
        if (image.getDrawable() != null) {
            stickerEntity.setDrawable(image.getDrawable());
        }
        if (image.getImageUrl() != null) {
            stickerEntity.setLabelStickerUrl(image.getImageUrl());
        }
        stickerEntity.setPrintDirection(mLabelCustomView.getDirection());
        stickerEntity.setIconType(groupSort);
        stickerEntity.setIconPositionInType(mIconPosition);
        mLabelAdapter.notifyItemChanged(mLabelAdapter.getData().indexOf(stickerEntity));
    }

    /**
     * Clears the old highlight when the click is on a different cell of the same group, matched by
     * material group id, or on any cell of another group. A repeat click on the same cell keeps
     * it. The click is then recorded and applied to the label when the group bean is present.
     */
    private StickerPanelFragment.EmoticonClickListener mEmoticonClickListener = (bean, iconPositionInType, stickerPanelFragment) -> {
        if (mSelectedStickerPanelFragment != null && stickerPanelFragment.getBean() != null && mSelectedStickerPanelFragment.getBean() != null) {
            if (Objects.equals(stickerPanelFragment.getBean().getMaterialGroupId(), mSelectedStickerPanelFragment.getBean().getMaterialGroupId())) {
                if (mIconPosition != iconPositionInType) {
                    cancelSelectedIconState();
                }
            } else {
                cancelSelectedIconState();
            }
        }
        mIconPosition = iconPositionInType;
        mSelectedStickerPanelFragment = stickerPanelFragment;
        if (mSelectedStickerPanelFragment.getAdapter() != null) {
            if (bean != null) {
                changeIconByLabelPosition(mSelectedStickerPanelFragment.getAdapter().getItem(mIconPosition), bean.getMaterialGroupSort());
            }
        }
    };

    /**
     * Loads the icon groups without reselecting anything afterwards.
     */
    public void loadIconListFromNet() {
        getAllLabelIcon(null, -1);
    }

    /**
     * Loads the icon groups, then reselects the single-row item at position.
     */
    public void loadIconListWithSingle(int position) {
        getAllLabelIcon(null, position);
    }

    /**
     * Loads the icon groups, then reselects the given double-row sticker.
     */
    public void loadIconListWithDouble(DrawableSticker drawableSticker) {
        getAllLabelIcon(drawableSticker, -1);
    }

    /**
     * Shows a progress dialog, then fetches on the io scheduler. handleLabelIconData also runs
     * there, since flatMap comes before observeOn. The fragment list is therefore built before
     * onNext, on the main thread, sets up the indicator and seek bar and replays the pending
     * selection. The dialog is dismissed on error or on completion, and an error toasts its
     * message.
     */
    private void getAllLabelIcon(final DrawableSticker drawableSticker, final int position) {
        ProgressUtils.INSTANCE.show(mContext);
        ApiClient.INSTANCE.getApiService().getAllLabelEmotionWithObservable()
                           .subscribeOn(Schedulers.io())
                           .flatMap(this::handleLabelIconData)
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribeWith(new ResourceObserver<Object>() {
                               @Override
                               public void onNext(Object result) {
                                   initIndicator(manager);
                                   initListener();
                                   if (mLabelCustomView != null) {
                                       if (mLabelCustomView.isDoubleRow()) {
                                           if (drawableSticker != null) {
                                               dispatchDrawableStickerClick(drawableSticker);
                                           }
                                       } else {
                                           if (position != -1) {
                                               dispatchIconLabelAdapterClick(null, position);
                                           }
                                       }
                                   }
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

    /**
     * Status 2000 counts as success even when the data is null, in which case no fragments are
     * added. Any other status becomes an error carrying the server message, which ends in onError.
     */
    private Observable<Object> handleLabelIconData(Result<ArrayList<LabelImageGroupInfo>> result) {
        if (result.getStatus() == 2000) {
            ArrayList<LabelImageGroupInfo> labelImageGroupInfos = result.getData();
            if (labelImageGroupInfos != null) {
                createStickerFuncFragmentList(labelImageGroupInfos);
            }
            return Observable.just(1);
        } else {
            return Observable.error(new IllegalArgumentException(result.getMsg()));
        }
    }

    /**
     * Appends one ChannelBean and one fragment per group, in the same order, so a pager index
     * matches the group index. Each fragment receives the shared click listener, and its bean is
     * passed under "labelBean".
     */
    private void createStickerFuncFragmentList(ArrayList<LabelImageGroupInfo> labelImageGroupInfoList) {
        for (int i = 0; i < labelImageGroupInfoList.size(); i++) {
            LabelImageGroupInfo groupInfo = labelImageGroupInfoList.get(i);
            // The third argument is the group's list index as a string.
            ChannelBean bean = new ChannelBean(groupInfo.getLabelStickerGroupId(), groupInfo.getLabelStickerGroupName(), String.valueOf(i));
            mFuncTypeList.add(bean);
            StickerPanelFragment stickerPanelFragment = new StickerPanelFragment();
            stickerPanelFragment.setLabelImageGroupInfo(groupInfo);
            stickerPanelFragment.setEmoticonClickListener(mEmoticonClickListener);
            Bundle bundle = new Bundle();
            bundle.putSerializable("labelBean", bean);
            stickerPanelFragment.setArguments(bundle);
            mFuncFragmentList.add(stickerPanelFragment);
        }
    }

}

/*
 * Hosts the label's editable content list inside LabelCustomView: it inflates the container
 * layout, builds the LabelEntityAdapter and tracks one selected item whose border is shown and
 * reported to an OnSelectedChangeListener. An optional LabelFrame adds header, footer and fill
 * images, loaded together through Glide wrapped in zipped RxJava streams, then scaled to view
 * height, with the fill tiled sideways behind the body. Width state lives in mFixedLabelLength: -1
 * means the body wraps its content, otherwise the body width is that length minus the
 * header/footer widths and both paddings. Edits raise the needSaved flag read through isNeedSaved.
 * addLabelAdapterToView must run before any other method, since it creates the views and adapter
 * they all use.
 */
package com.landarix.phomemo.widget.labelcustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.widget.labelcustomView.recycler.LabelEntityAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelAdapterHelper {
    //副操作面板
    private LabelEditPanelLayout mPanelLayout = null;
    /**
     * Default spec value; setLabelSpec replaces it and recomputes editHeight from it.
     */
    private int labelSpec = 25;
    /**
     * Starts as (25 - 2) * 12 = 276 and is later set by setLabelSpec to labelSpec * getDotNum() -
     * 2 * padding; each entity gets it as its print dot height whenever the frame is set or
     * removed.
     */
    private int editHeight = (labelSpec - 2) * 12;
    // 添加内容区域的宽度默认-1 wrap_content
    private int mFixedLabelLength = -1;
    // 选中的Item
    private int mSelectedPosition = -1;
    // 当前选中的框架
    private LabelFrame mCurrentLabelFrame;
    private LabelCustomView mLabelCustomView;
    private OnSelectedChangeListener mOnSelectedChangeListener;
    private LabelEntityAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlContainer;
    private ImageView mHeaderView;
    private ImageView mFooterView;
    private RelativeLayout mLabelBodyLayout;
    /**
     * Raised by delete, swap and frame removal, set to the caller's value by frame changes, and
     * cleared or set from outside through setNeedSaved.
     */
    private boolean needSaved;
    private Context context;


    /**
     * Package-private; only stores references, so the views and adapter stay null until
     * addLabelAdapterToView is called.
     */
    LabelAdapterHelper(LabelCustomView labelCustomView, Context context) {
        mLabelCustomView = labelCustomView;
        this.context = context;
    }

    public void addLabelAdapterToView(LabelEditPanelLayout panelLayout) {
        View.inflate(panelLayout.getContext(), R.layout.container_label_new, mLabelCustomView);
        mLlContainer = mLabelCustomView.findViewById(R.id.ll_container);

        mHeaderView = mLabelCustomView.findViewById(R.id.headerFrameView);
        mLabelBodyLayout = mLabelCustomView.findViewById(R.id.labelBodyLayout);
        mRecyclerView = mLabelCustomView.findViewById(R.id.labelBodyRecyclerView);
        // A zero change duration makes the border toggles from select and the item refreshes from
        // notifyItemChanged redraw at once instead of cross-fading.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public long getChangeDuration() {
                return 0;
            }
        });

        mFooterView = mLabelCustomView.findViewById(R.id.footerFrameView);
        this.mPanelLayout = panelLayout;
        initAdapter();

    }

    /**
     * The adapter starts with an empty list; items arrive later through addData. A click selects
     * the item unless the panel key is 2 or 100, or fold mode is on and the item sits at or after
     * the fold line.
     */
    private void initAdapter() {
        final List<LabelEntity> labelEntities = new ArrayList<>();
        mAdapter = new LabelEntityAdapter(labelEntities, mLabelCustomView.getMinTextSize());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int pos) -> {
            //没开副操作面板的前提下 拖动过程中不能点中
            int currentPanelKey = mPanelLayout.mActionPanelLayout.getCurrentPanelKey();
            if (currentPanelKey == 2
                    || currentPanelKey == 100) {
                return;
            }
            //折叠模式 折线及之后的项不可选择
            if (mLabelCustomView.isFoldLabel()) {
                // With the fold line at index 3, clicks on indexes 3, 4 and later are ignored,
                // while 0 to 2 can still be selected.
                if (pos >= getFoldLinePosition()) {
                    return;
                }
            }
            select(pos);
        });
    }

    /**
     * Passing -1 clears the border of the current item and tells the listener -1.
     */
    public void cancelSelect() {
        select(-1);
    }

    // 选中项
    public void select(int position) {
        if (mSelectedPosition == position) { //点击选中项，不作处理
            return;
        }
        List<LabelEntity> labelEntities = mAdapter.getData();
        // 局部刷新
        if (mSelectedPosition != -1) {
            labelEntities.get(mSelectedPosition).setShowBorder(false);
            mAdapter.notifyItemChanged(mSelectedPosition);
        }
        if (position != -1) {
            labelEntities.get(position).setShowBorder(true);
            mAdapter.notifyItemChanged(position);
        }
        mSelectedPosition = position;
        if (mOnSelectedChangeListener != null) {
            mOnSelectedChangeListener.onSelectedChange(mSelectedPosition);
        }
    }

    /**
     * 删除选中View
     */
    public void deleteSelectedItem() {
        // Expects a current selection, since mSelectedPosition is passed straight to remove.
        // Afterwards nothing is selected, the empty-list minimum width is rechecked and the
        // listener receives -1.
        needSaved = true;
        mAdapter.remove(mSelectedPosition);
        mSelectedPosition = -1;
        refreshFrameMinWidth();
        if (mOnSelectedChangeListener != null) {
            mOnSelectedChangeListener.onSelectedChange(-1);
        }
    }

    /**
     * 交换控件位置
     *
     * @param isMoveLeft 左移/上移？左移/上移:右移/下移
     * @return Position
     */
    public int swapList(boolean isMoveLeft) {
        // Marked as changed even when the item is already at an end and nothing moves.
        needSaved = true;

        int willToSwapPosition;
        if (isMoveLeft) {
            int prePosition = mSelectedPosition - 1;
            // Already first: the position comes back unchanged, e.g. selected 0 moving left
            // returns 0.
            if (prePosition < 0) {
                return mSelectedPosition;
            }
            // position之前的控件
            willToSwapPosition = prePosition;
        } else {
            int nextPosition = mSelectedPosition + 1;
            // Already last: with 4 items and 3 selected, moving right returns 3.
            if (nextPosition > mAdapter.getData().size() - 1) {
                return mSelectedPosition;
            }
            // position之后的控件
            willToSwapPosition = nextPosition;
        }
        List<LabelEntity> labelEntities = mAdapter.getData();
        // Swaps data and view together and moves the selection with the item; e.g. selected 2
        // moving left swaps 2 and 1 and returns 1.
        if (labelEntities.size() > mSelectedPosition) {
            // 交换数据
            Collections.swap(labelEntities, mSelectedPosition, willToSwapPosition);
            // 将数据交给Adapter
            mAdapter.notifyItemMoved(mSelectedPosition, willToSwapPosition);
            // 更新当前View的Position
            mSelectedPosition = willToSwapPosition;
        }
        return mSelectedPosition;
    }

    /*****************************拖动框架*********************************/
    void showDashLine() {
        // Shows a highlight background on the outer container; hideDashLine removes it.
        mLlContainer.setBackgroundResource(R.drawable.bg_highlight_grey);

    }

    void hideDashLine() {
        mLlContainer.setBackground(null);
    }


    /**
     * Stores the new frame (null removes it) before initFrame reads it.
     */
    public void changeFrameImageInfo(LabelFrame labelFrame, boolean needSave) {
        mCurrentLabelFrame = labelFrame;
        initFrame(needSave);
    }

    /**
     * The body background is cleared at once, and the remaining work is posted to run later on the
     * main thread. Without a frame, both ends are hidden and emptied, but entities are still
     * updated with the null frame.
     */
    void initFrame(boolean needSave) {
        mLabelBodyLayout.setBackground(null);
        mLabelCustomView.post(() -> {
            if (mRecyclerView == null || null == mCurrentLabelFrame) {
                mHeaderView.setVisibility(View.GONE);
                mFooterView.setVisibility(View.GONE);
                mLabelBodyLayout.setBackground(null);
                mHeaderView.setImageBitmap(null);
                mFooterView.setImageBitmap(null);
                updateAdapterForFrame(needSave);
                return;
            }

            mHeaderView.setVisibility(View.VISIBLE);
            mFooterView.setVisibility(View.VISIBLE);

            // Loads the images asynchronously, so the min-width refresh and entity update below
            // run before the bitmaps arrive.
            requestLoadImage();

            refreshFrameMinWidth();
            updateAdapterForFrame(needSave);
        });
    }

    /**
     * A progress dialog is shown first and dismissed on success or on any load error. zip waits
     * until all three images have emitted, and the list order header, footer, fill decides which
     * view gets which bitmap.
     */
    private void requestLoadImage() {
        ProgressUtils.INSTANCE.show(context);
        String headerImgUrl = mCurrentLabelFrame.getHeaderImgUrl();
        String footerImgUrl = mCurrentLabelFrame.getFooterImgUrl();
        String fillUrl = mCurrentLabelFrame.getFillImgUrl();
        Observable.zip(Observable.<Bitmap>create(e -> loadFrameImage(headerImgUrl, e)),
                Observable.<Bitmap>create(e -> loadFrameImage(footerImgUrl, e)),
                Observable.<Bitmap>create(e -> loadFrameImage(fillUrl, e)),
                (bitmap, bitmap2, bitmap3) -> {
                    ArrayList<Bitmap> list = new ArrayList<>();
                    list.add(bitmap);
                    list.add(bitmap2);
                    list.add(bitmap3);
                    return list;
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmaps -> {
                    ProgressUtils.INSTANCE.dismiss();
                    setHeaderFooterBitmap(mHeaderView, bitmaps.get(0));
                    setHeaderFooterBitmap(mFooterView, bitmaps.get(1));
                    setCenterBitmap(bitmaps.get(2));
                    // With a fixed length, the body width is recomputed from getFixedLengthMM() *
                    // getDotNum(), because the header and footer widths have just changed.
                    if (!mLabelCustomView.isAutoLength()) {
                        int maxFixedLength = mLabelCustomView.getFixedLengthMM() * mLabelCustomView.getDotNum();
                        updateContentFrameWidth(maxFixedLength);
                    }
                }, throwable -> ProgressUtils.INSTANCE.dismiss());
    }

    /**
     * Scales the width to keep the image's aspect ratio at the view's current height. Example: a
     * 100-high view and a 50x200 bitmap give scale 0.5 and width 25.
     */
    private void setHeaderFooterBitmap(ImageView imageView, Bitmap bitmap) {
        //Header、footer取最大高度显示
        float scale = (float) imageView.getHeight() / bitmap.getHeight();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = Math.round(bitmap.getWidth() * scale);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Redraws the fill image at the body's height and repeats it along X only. Example: a 120-high
     * body and a 40x60 image give scale 2 and an 80x120 tile.
     */
    private void setCenterBitmap(Bitmap bitmap) {
        float scale = (float) mLabelBodyLayout.getHeight() / bitmap.getHeight();
        Bitmap centerImgBm = Bitmap.createBitmap(Math.round(bitmap.getWidth() * scale),
                mLabelBodyLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(centerImgBm);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        BitmapDrawable fillDrawable = new BitmapDrawable(context.getResources(), centerImgBm);
        fillDrawable.setTileModeX(Shader.TileMode.REPEAT);
        mLabelBodyLayout.setBackground(fillDrawable);
    }

    /**
     * Emits exactly one bitmap and completes, or signals an error if the stream is still live.
     * Loading at SIZE_ORIGINAL keeps the full source height for the scaling done later.
     */
    private void loadFrameImage(String imgUrl, ObservableEmitter<Bitmap> emitter) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_default)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL); //不需要转换尺寸 只需要原图的高
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                              emitter.onNext(resource);
                              emitter.onComplete();
                          }

                          @Override
                          public void onLoadFailed(Drawable errorDrawable) {
                              if (!emitter.isDisposed()) {
                                  emitter.onError(new Exception("frame image load failed"));
                              }
                          }

                          @Override
                          public void onLoadCleared(Drawable placeholder) {
                          }
                      }
                );
    }

    /**
     * 刷新框架最小宽度
     */
    private void refreshFrameMinWidth() {
        // Runs after the pending layout work. Without a frame, or when a fixed length is set, the
        // width is left alone.
        mLabelBodyLayout.post(() -> {
            if (mCurrentLabelFrame == null) {
                return;
            }
            //设置了固定宽度 不用重设最小宽度
            if (mFixedLabelLength != -1) {
                return;
            }
            //列表为空时，设置最小宽度
            if (mAdapter.getData().isEmpty()) {
                // An empty framed label keeps a minimum body width of getDotNum() * 15 so the
                // frame stays visible.
                mLabelBodyLayout.setMinimumWidth(mLabelCustomView.getDotNum() * 15);
            } else {
                // With content, the body goes back to wrapping its items and the minimum is
                // dropped.
                ViewGroup.LayoutParams layoutParams = mLabelBodyLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mLabelBodyLayout.setLayoutParams(layoutParams);
                mLabelBodyLayout.setMinimumWidth(0);
            }
        });
    }

    /**
     * 为所有项设置当前框架，完成后在主线程刷新列表
     */
    private void updateAdapterForFrame(boolean needSave) {
        // Sets needSaved to the given value rather than only raising it, so loading a frame can
        // leave the label marked unchanged.
        needSaved = needSave;
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(i -> {
                    // The loop runs on the main thread, and the list refresh follows on the main
                    // thread afterwards.
                    List<LabelEntity> labelEntities = mAdapter.getData();
                    for (LabelEntity labelEntity : labelEntities) {
                        labelEntity.setPrintDotHeight(editHeight);
                        labelEntity.setLabelFrame(mCurrentLabelFrame);
                    }
                    return labelEntities;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(labelEntities -> mAdapter.notifyDataSetChanged())
                .subscribe();
    }

    /**
     * Always marks the label changed. Without a current frame, only the fixed width is reapplied.
     * With one, the entities lose their frame and the ends and fill are removed before the fixed
     * width is applied.
     */
    public void removeFrameFromAdapter() {
        needSaved = true;
        // Holds getDotNum(), which is multiplied by getFixedLengthMM() below to get the fixed
        // total length.
        int maxLabelLengthPx = mLabelCustomView.getDotNum();
        if (mCurrentLabelFrame != null) {
            Observable.just(mCurrentLabelFrame)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(labelFrame -> {
                        List<LabelEntity> labelEntities = mAdapter.getData();
                        for (LabelEntity labelEntity : labelEntities) {
                            labelEntity.setPrintDotHeight(editHeight);
                            labelEntity.setLabelFrame(null);
                        }
                        return labelEntities;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(labelEntities -> {
                        // Cleared here, after the entities are updated, so getCurrentLabelFrame
                        // still returns the old frame until this step runs.
                        mCurrentLabelFrame = null;

                        mLabelBodyLayout.setBackground(null);
                        mHeaderView.setVisibility(View.GONE);
                        mFooterView.setVisibility(View.GONE);
                        if (!mLabelCustomView.isAutoLength()) {
                            updateContentFrameWidth(mLabelCustomView.getFixedLengthMM() * maxLabelLengthPx);
                        }
                        mAdapter.notifyDataSetChanged();
                    }).subscribe();
        } else {
            if (!mLabelCustomView.isAutoLength()) {
                updateContentFrameWidth(mLabelCustomView.getFixedLengthMM() * maxLabelLengthPx);
            }
        }
    }

    /**
     * Zero or negative lengths are ignored. The length is stored, then the body width becomes the
     * usable length: 400 total minus 60 of ends minus 2 * 10 padding gives 320.
     */
    void updateContentFrameWidth(int maxLabelLengthPx) {
        if (maxLabelLengthPx > 0) {
            mLabelBodyLayout.post(() -> {
                mFixedLabelLength = maxLabelLengthPx;
                ViewGroup.LayoutParams layoutParams = mLabelBodyLayout.getLayoutParams();
                layoutParams.width = getContentUsableLength();
                mLabelBodyLayout.setLayoutParams(layoutParams);
            });
        }

    }

    /********************************标签参数******************************/
    void changeLabelAlign(String direction) {
        // Skipped before the views exist. Strings other than center, left and right are ignored,
        // and a null direction throws from the string switch.
        if (mLabelBodyLayout != null) {
            switch (direction) {
                case "center":
                    mLabelBodyLayout.setGravity(Gravity.CENTER);
                    break;
                case "left":
                    mLabelBodyLayout.setGravity(Gravity.LEFT);
                    break;
                case "right":
                    mLabelBodyLayout.setGravity(Gravity.RIGHT);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The view's direction changes before the entities do, and every entity receives the same
     * string before the full list refresh.
     */
    public void changeLabelDirection(String direction) {
        // The view's direction changes at once, but the entities are updated later on the main
        // thread.
        mLabelCustomView.setDirection(direction);
        Observable.just(direction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(s -> {
                    List<LabelEntity> labelEntities = mAdapter.getData();
                    for (LabelEntity labelEntity : labelEntities) {
                        labelEntity.setPrintDirection(s);
                    }
                    return labelEntities;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(labelEntities -> mAdapter.notifyDataSetChanged())
                .subscribe();
    }

    public boolean isNeedSaved() {
        return needSaved;
    }

    public void setNeedSaved(boolean needSaved) {
        this.needSaved = needSaved;
    }

    /************************************* 获取参数************************************/

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Appending can end the empty state, so the minimum width is rechecked afterwards.
     */
    public void addData(LabelEntity labelEntity) {
        mAdapter.addData(labelEntity);
        refreshFrameMinWidth();
    }

    /**
     * Returns the adapter's own list, so callers that change it also change what is displayed.
     */
    public List<LabelEntity> getDataList() {
        return mAdapter.getData();
    }

    public int getItemCount() {
        return mAdapter.getData().size();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Null when nothing is selected; otherwise the adapter item at the selected index.
     */
    public LabelEntity getSelectedEntity() {
        if (mSelectedPosition == -1) {
            return null;
        }
        return mAdapter.getItem(mSelectedPosition);
    }

    /**
     * Null when nothing is selected; otherwise the RecyclerView child at the selected index.
     */
    public View getSelectedItemView() {
        if (mSelectedPosition == -1) {
            return null;
        }
        return mRecyclerView.getChildAt(mSelectedPosition);
    }

    /**
     * 更新选中的PositionView
     */
    public void notifySelectedItemChanged() {
        // Uses the same fold-mirroring as notifyItemChanged; with no selection, -1 is passed on.
        notifyItemChanged(mSelectedPosition);
    }

    /**
     * 更新PositionView
     */
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
        int foldLinePosition = getFoldLinePosition();
        if (foldLinePosition != -1 && foldLinePosition != position) {
            int mirrorPosition = foldLinePosition + position + 1;
            List<LabelEntity> entities = mAdapter.getData();
            entities.set(mirrorPosition, entities.get(position));
            mAdapter.notifyItemChanged(mirrorPosition);
        }
    }

    /**
     * 更新全部PositionView
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Index of the first LabelStickerEntity flagged as a fold line, or -1 if there is none; each
     * call scans the whole list.
     */
    public int getFoldLinePosition() {
        List<LabelEntity> labelEntities = mAdapter.getData();
        for (int i = 0; i < labelEntities.size(); i++) {
            LabelEntity labelEntity = labelEntities.get(i);
            if (labelEntity instanceof LabelStickerEntity) {
                if (((LabelStickerEntity) labelEntity).isFoldLine()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public LabelFrame getCurrentLabelFrame() {
        return mCurrentLabelFrame;
    }

    public int getEditHeight() {
        return editHeight;
    }

    /**
     * Recomputes editHeight from the new spec. Example: spec 30, getDotNum() 8 and padding 10 give
     * 30 * 8 - 20 = 220. Entities only receive it on the next frame set or removal.
     */
    public void setLabelSpec(int labelSpec) {
        this.labelSpec = labelSpec;
        int labelHeightPx = mLabelCustomView.getDotNum();
        editHeight = this.labelSpec * labelHeightPx - mLabelCustomView.getPadding() * 2;
    }

    /**
     * When locked, the stored length is maxFixedLabelLength * getDotNum() and the body takes the
     * usable width. When unlocked, the length goes back to -1 and the body wraps its content.
     * Nothing happens before the views exist.
     */
    void setFixedLabelLength(boolean lockWidth, int maxFixedLabelLength) {
        // 添加内容区域
        if (mLabelBodyLayout != null) {
            ViewGroup.LayoutParams layoutParams = mLabelBodyLayout.getLayoutParams();
            if (lockWidth) {
                mFixedLabelLength = maxFixedLabelLength * mLabelCustomView.getDotNum();
                layoutParams.width = getContentUsableLength();
            } else {
                mFixedLabelLength = -1;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mLabelBodyLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加的内容长度
     */
    private int getContentLength() {
        // The measured RecyclerView width, so it is 0 before layout.
        return mRecyclerView.getWidth();
    }

    /**
     * Width of the added content in dots, without frame ends or padding.
     */
    public float getActualContentWidth() {
        return getContentLength();
    }

    /**
     * 框架头尾长度
     */
    private int getHeaderFooterLength() {
        // Read from the views' measured widths; hidden ends measure 0 after layout.
        return mHeaderView.getWidth() + mFooterView.getWidth();
    }

    /**
     * 获取最小宽度=添加内容区域+框架头尾(2个)+左右padding总长
     */
    public int getMinLength() {
        // Example: content 300, ends 60 and padding 10 give 300 + 60 + 20 = 380.
        return getContentLength() + getHeaderFooterLength() + mLabelCustomView.getPadding() * 2;
    }

    /**
     * 固定长度内容的宽度：左右padding、框架头尾所占宽度都去掉了，此即可用的内容宽度
     */
    public int getContentUsableLength() {
        // Only meaningful while mFixedLabelLength is set; with -1 the result is negative.
        return mFixedLabelLength - getHeaderFooterLength() - mLabelCustomView.getPadding() * 2;
    }

    /**
     * 剩余可用的宽度
     */
    public int getResidueUsableLength() {
        // Example: usable 320 with 250 of content leaves 70; the result is negative when content
        // overflows.
        return getContentUsableLength() - getContentLength();
    }


    /**
     * Passes the preview flag straight to the adapter.
     */
    public void setIsPreview(boolean isPreview) {
        mAdapter.setIsPreview(isPreview);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.mOnSelectedChangeListener = onSelectedChangeListener;
    }

    /**
     * Receives the new selected index, or -1 when the selection is cleared or the selected item is
     * deleted.
     */
    public interface OnSelectedChangeListener {
        void onSelectedChange(int position);
    }
}

/*
 * Lets the user pick left, center or right alignment from a horizontal list and switch the label
 * between horizontal and vertical direction with two rotate buttons. An alignment tap moves the
 * checked flag and reports the align string to OnAlignStyleSelectedListener. A rotate tap does
 * nothing for a double-row label; with a fixed label length, the text and icon items are first
 * measured in order and the direction is applied only if their summed width fits. Applying a
 * direction swaps the button icons and reports 0 for horizontal or 1 for vertical. On first
 * visibility a sticky LabelAlignBean restores alignment and icons.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.ui.label.labeledit.fragment.textfunc.LabelTextWidth;
import com.landarix.phomemo.ui.label.model.edit.LabelAlignItem;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.utils.RxBus;
import com.landarix.phomemo.utils.dimen.DimenWith300Util;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.recycler.LabelMultipleItemRvAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelIconEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.NormalMultipleEntity;
import com.landarix.phomemo.widget.labelcustomView.text.LabelTextInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class LabelAlignPanelFragment extends LazyLoadFragment {

    private AlignAdapter mAlignAdapter;

    private RecyclerView mAlignStyleRecyclerView;

    private ImageView mVerticalRotateView;

    private ImageView mHorizontalRotateView;

    /**
     * Container handed to every LabelTextWidth during measurement; it is emptied after each width
     * check.
     */
    private FrameLayout textLayout;

    private OnAlignStyleSelectedListener alignStyleSelectedListener;

    private OnLabelDirectionListener onLabelDirectionListener;

    /**
     * While null, rotate taps pass the double-row check, but calculateWidthForHorizontal then does
     * nothing.
     */
    private LabelCustomView labelCustomView;

    /**
     * Converts a text entity's point size from dots to sp for measurement; created in initData,
     * before any rotate tap can use it.
     */
    private DimenWith300Util dimenUtils;

    @Override
    protected void initView(View rootView) {
        textLayout = rootView.findViewById(R.id.textLayout);
        mAlignStyleRecyclerView = rootView.findViewById(R.id.alignStyleRecyclerView);
        mVerticalRotateView = rootView.findViewById(R.id.verticalRotateView);
        mHorizontalRotateView = rootView.findViewById(R.id.horizontalRotateView);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        dimenUtils = new DimenWith300Util(context);
    }

    @Override
    protected void initListener() {
        // Unchecks the item last bound as checked and checks the tapped one. Tapping center with
        // left checked: item 0 is unchecked and rebound, item 1 is checked and rebound, and that
        // bind sets selectedIndex to 1. With nothing checked yet, selectedIndex is -1, getItem
        // returns null and only the tapped item changes.
        mAlignAdapter.setOnItemClickListener((adapter, view, position) -> {
            int previousIndex = mAlignAdapter.getSelectedIndex();
            LabelAlignItem previousItem = mAlignAdapter.getItem(previousIndex);
            if (previousItem != null) {
                previousItem.setChecked(false);
                mAlignAdapter.notifyItemChanged(previousIndex);
            }

            LabelAlignItem curItem = mAlignAdapter.getItem(position);
            if (curItem != null) {
                curItem.setChecked(true);
                mAlignAdapter.notifyItemChanged(position);
                if (alignStyleSelectedListener != null) {
                    alignStyleSelectedListener.onAlignSelected(curItem.getAlign());
                }
            }
        });

        // The vertical-rotate button requests "horizontal" and the horizontal-rotate button
        // requests "vertical"; both are ignored for a double-row label, whose buttons
        // setLabelCustomView dims.
        mVerticalRotateView.setOnClickListener(v -> {
            if (labelCustomView != null) {
                if (labelCustomView.isDoubleRow()) {
                    return;
                }
            }
            calculateWidthForHorizontal("horizontal");
        });
        mHorizontalRotateView.setOnClickListener(v -> {
            if (labelCustomView != null) {
                if (labelCustomView.isDoubleRow()) {
                    return;
                }
            }
            calculateWidthForHorizontal("vertical");
        });
    }

    /**
     * Applies vertical direction: the horizontal-rotate icon becomes active, the listener receives
     * 1, and the progress dialog shown during a fixed-length check is dismissed.
     */
    private void performClickVerticalDirection() {
        mHorizontalRotateView.setImageResource(R.mipmap.icon_horizontal_rotate_active);
        mVerticalRotateView.setImageResource(R.mipmap.icon_vertial_rotate);

        if (onLabelDirectionListener != null) {
            onLabelDirectionListener.onDirection(1);
        }

        ProgressUtils.INSTANCE.dismiss();
    }

    /**
     * Counterpart for horizontal direction: the vertical-rotate icon becomes active and the
     * listener receives 0.
     */
    private void performClickHorizontalDirection() {
        mHorizontalRotateView.setImageResource(R.mipmap.icon_horizonal_rotate);
        mVerticalRotateView.setImageResource(R.mipmap.icon_vertial_rotate_active);

        if (onLabelDirectionListener != null) {
            onLabelDirectionListener.onDirection(0);
        }

        ProgressUtils.INSTANCE.dismiss();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_label_align;
    }

    /**
     * Dims both rotate buttons when the label is double-row; it touches the rotate views in that
     * case, so it must be called after initView.
     */
    public void setLabelCustomView(LabelCustomView labelCustomView) {
        this.labelCustomView = labelCustomView;
        //双行
        boolean tape12x40 = labelCustomView != null && labelCustomView.isDoubleRow();
        //按钮是否可用
        if (tape12x40) {
            mVerticalRotateView.setAlpha(0.5f);
            mHorizontalRotateView.setAlpha(0.5f);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Subscribes, with this fragment as owner, to the latest sticky LabelAlignBean.
        RxBus.getInstance()
                .toObservableSticky(this, LabelAlignBean.class)
                .doOnNext(aDouble -> {
                    String align = aDouble.getAlign();
                    if (align != null) {
                        // A null or empty align leaves the current selection untouched.
                        if (!align.equalsIgnoreCase("")) {
                            //更改当前样式
                            if (mAlignAdapter != null) {
                                List<LabelAlignItem> data = mAlignAdapter.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    LabelAlignItem labelAlignItem = data.get(i);
                                    // Only items whose align matches case-insensitively are
                                    // checked; an unknown value leaves every item unchecked.
                                    labelAlignItem.setChecked(labelAlignItem.getAlign().equalsIgnoreCase(align));
                                }
                                mAlignAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    String direction = aDouble.getDirection();
                    if (direction != null) {
                        if (!direction.equalsIgnoreCase("")) {
                            // Sets the same icons as the direction methods but without notifying
                            // the direction listener. Unlike the align match this is
                            // case-sensitive, and any other value changes nothing.
                            switch (direction) {
                                case "horizontal":
                                    mHorizontalRotateView.setImageResource(R.mipmap.icon_horizonal_rotate);
                                    mVerticalRotateView.setImageResource(R.mipmap.icon_vertial_rotate_active);
                                    break;
                                case "vertical":
                                    mHorizontalRotateView.setImageResource(R.mipmap.icon_horizontal_rotate_active);
                                    mVerticalRotateView.setImageResource(R.mipmap.icon_vertial_rotate);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // Drops the sticky event once it has been applied here.
                    RxBus.getInstance().removeStickyEvent(LabelAlignBean.class);
                }).subscribe();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ArrayList<LabelAlignItem> labelAlignItems = new ArrayList<>();
        // Items start unchecked; the order left, center, right fixes their adapter positions at 0,
        // 1 and 2.
        labelAlignItems.add(new LabelAlignItem("left", false, R.mipmap.bianjizt_txt03_hover, R.mipmap.bianjizt_txt03));
        labelAlignItems.add(new LabelAlignItem("center", false, R.mipmap.bianjizt_txt04_hover, R.mipmap.bianjizt_txt04));
        labelAlignItems.add(new LabelAlignItem("right", false, R.mipmap.bianjizt_txt05_hover, R.mipmap.bianjizt_txt05));
        mAlignAdapter = new AlignAdapter(R.layout.view_label_align, labelAlignItems);
        mAlignStyleRecyclerView.setLayoutManager(layoutManager);
        mAlignStyleRecyclerView.setAdapter(mAlignAdapter);
    }

    public void setAlignStyleSelectedListener(OnAlignStyleSelectedListener alignStyleSelectedListener) {
        this.alignStyleSelectedListener = alignStyleSelectedListener;
    }

    public void setOnLabelDirectionListener(OnLabelDirectionListener onLabelDirectionListener) {
        this.onLabelDirectionListener = onLabelDirectionListener;
    }

    public interface OnAlignStyleSelectedListener {

        void onAlignSelected(String align);
    }

    public interface OnLabelDirectionListener {

        void onDirection(int direction);
    }

    private static class AlignAdapter extends BaseQuickAdapter<LabelAlignItem, BaseViewHolder> {

        /**
         * Position of the last checked item that convert bound; -1 until one is bound. It changes
         * only on a bind, so a new flag shows up here only after that item is rebound.
         */
        private int selectedIndex = -1;

        AlignAdapter(int layoutResId, List<LabelAlignItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LabelAlignItem item) {
            if (item.isChecked()) {
                selectedIndex = helper.getAdapterPosition();
                helper.setImageResource(R.id.labelAlignImgView, item.getActiveImageUri());
            } else {
                helper.setImageResource(R.id.labelAlignImgView, item.getUnActiveImageUri());
            }
        }

        int getSelectedIndex() {
            return selectedIndex;
        }
    }

    /**
     * 切换方向前，有固定标签长度时需要先计算所有内容的总宽度是否超出标签长度
     *
     * @param rotate rotate的状态
     */
    private void calculateWidthForHorizontal(String rotate) {
        if (labelCustomView != null) {
            LabelAdapterHelper adapterHelper = labelCustomView.getAdapterHelper();
            if (adapterHelper != null) {
                // When getFixLabelLength returns -1.0f, the direction is applied at once without
                // measuring.
                if (labelCustomView.getFixLabelLength() != -1.0f) {
                    if (adapterHelper.getAdapter() != null && adapterHelper.getAdapter().getData() != null) {
                        List<NormalMultipleEntity> data = adapterHelper.getAdapter().getData();
                        // With no items there is nothing to measure, and the direction stays
                        // unchanged.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                    }
                    // The dialog stays up until the width check ends, either with the over-length
                    // toast or inside the direction method.
                    ProgressUtils.INSTANCE.show(context);
                    //1.获取所有参数。
                    LabelMultipleItemRvAdapter adapter = adapterHelper.getAdapter();
                    if (adapter != null) {
                        List<NormalMultipleEntity> data = adapter.getData();
                        getTotalWith(data, rotate, adapterHelper);
                    }
                } else {
                    switch (rotate) {
                        case "horizontal":
                            performClickHorizontalDirection();
                            break;
                        case "vertical":
                            performClickVerticalDirection();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void getTotalWith(List<NormalMultipleEntity> data, String rotate, LabelAdapterHelper adapterHelper) {
        // buffer(data.size()) gathers the widths into one list and emits it on completion even
        // when fewer arrive, since only text and icon entities produce a width; defaultIfEmpty
        // turns a stream with no widths into an empty list, which sums to 0.
        requestImplementation(data, rotate)
                .buffer(data.size())
                .defaultIfEmpty(new ArrayList<>())
                .map(labelTextInfos -> {
                    int totalWith = 0;
                    for (LabelTextInfo info : labelTextInfos) {
                        totalWith += info.getWidth();
                    }
                    return totalWith;
                })
                .subscribe(integer -> {
                    // The available length is the fixed length minus the dot count, truncated to
                    // int. Example: fixed length 384 and dot count 16 give 368; widths 200 + 150 =
                    // 350 fit and the direction is applied, while 200 + 180 = 380 shows the
                    // text-limit toast and keeps the current direction.
                    int totalLength = (int) (adapterHelper.getFixLabelLength() - labelCustomView.getDotNum());//3.实际width
                    if (totalLength < integer) {
                        ToastUtils.showShort(labelCustomView.getContext().getString(R.string.Key_TextLimit));
                        ProgressUtils.INSTANCE.dismiss();
                    } else {
                        switch (rotate) {
                            case "horizontal":
                                performClickHorizontalDirection();
                                break;
                            case "vertical":
                                performClickVerticalDirection();
                                break;
                            default:
                                break;
                        }
                    }

                    // Runs in both branches, once all measurements that used textLayout have
                    // finished.
                    textLayout.removeAllViews();
                });
    }

    private Observable<LabelTextInfo> requestImplementation(List<NormalMultipleEntity> data, String rotate) {
        List<Observable<LabelTextInfo>> results = new ArrayList<>();
        for (NormalMultipleEntity entity : data) {
            if (entity instanceof LabelTextEntity) {
                results.add(getTextWidth((LabelTextEntity) entity, rotate));
            }
            if (entity instanceof LabelIconEntity) {
                results.add(getStickerWidth((LabelIconEntity) entity));
            }
        }
        // concat subscribes to the width sources one at a time in list order and starts the next
        // only after the previous completes. Entities that are neither text nor icon add no
        // source.
        return Observable.concat(Observable.fromIterable(results));
    }

    private Observable<LabelTextInfo> getStickerWidth(final LabelIconEntity entity) {
        // An icon contributes its current width as it is, whatever direction was requested.
        return Observable.create(e -> {
            int width = entity.getCurrentWidth();
            e.onNext(new LabelTextInfo(width));
            e.onComplete();
        });
    }

    private Observable<LabelTextInfo> getTextWidth(final LabelTextEntity entity, String rotate) {
        // The text is measured for the requested direction with the entity's size, letter spacing
        // and font. calculateTextWidthBySetting receives the emitter and has to emit and complete
        // it, because concat waits for completion before measuring the next entity and the total
        // is summed only after every source completes.
        return Observable.create(e -> {
            //指定方向
            LabelTextWidth labelTextWidth = new LabelTextWidth(context, labelCustomView, textLayout);
            labelTextWidth.setTextSize(dimenUtils.convertDotToSpWithSingle(entity.getPointSize()));
            labelTextWidth.setLetterSpacing(entity.getLetterSpacing());
            labelTextWidth.setFontTypeface(entity.getFontFace());
            labelTextWidth.setDirection(rotate);
            labelTextWidth.calculateTextWidthBySetting(entity, e);
        });
    }

    /**
     * Nothing to load here: the list is built in initView and restored on first visibility.
     */
    @Override
    protected void loadData() {
    }
}

/*
 * Drives the text-editing panel of the label editor: it keeps a tab pager of keyboard, font and,
 * on single-row non-fold labels, add pages, and routes taps on label items or text stickers to the
 * page in use. Adding text first measures a placeholder string at the label's minimum and maximum
 * text sizes in hidden views, then checks whether it fits a fixed label length and appends a text
 * entity sized to fit. On single-row labels the selected item is tracked as an adapter index that
 * also toggles its border; on double-row labels a sticker reference is tracked instead.
 * bindLabelCustomView must run before the other public methods, since it supplies the adapter,
 * board and fragment manager they use.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.ChannelBean;
import com.landarix.phomemo.ui.label.labeledit.LabelInputKeyBoard;
import com.landarix.phomemo.ui.label.labeledit.fragment.textfunc.KeyBoardInputFragment;
import com.landarix.phomemo.ui.label.labeledit.fragment.textfunc.TextFontSettingFragment;
import com.landarix.phomemo.utils.dimen.DimenWith300Util;
import com.landarix.phomemo.widget.indicator.MagicIndicator;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.recycler.LabelMultipleItemRvAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.NormalMultipleEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrameInfo;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;
import com.landarix.phomemo.widget.labelcustomView.sticker.TextSticker;
import com.landarix.phomemo.widget.labelcustomView.text.HorizontalTextView;
import com.landarix.phomemo.widget.labelcustomView.text.LabelAutoFitTextView;
import com.landarix.phomemo.widget.labelcustomView.text.LabelTextInfo;
import com.landarix.phomemo.widget.viewpager.ScrollableViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Panel action for text items; the base class supplies the pager, indicator, tab and fragment
 * lists, context and close button used here.
 */
public class TextPanelAction extends BasePanelAction {
    private LabelInputKeyBoard mBoard;

    private KeyBoardInputFragment mKeyBoardFragment;
    private KeyBoardInputFragment mCreateFragment;
    private TextFontSettingFragment mTextFontSettingFragment;

    private LabelCustomView mLabelCustomView;
    private LabelMultipleItemRvAdapter mLabelAdapter;

    /**
     * Adapter index of the single-row text item being edited; -1 means none, and
     * changeHandlingPosition keeps the item at this index showing a border.
     */
    private int mHandlingPosition = -1;
    /**
     * Sticker being edited when the label is double-row; cleared on close.
     */
    private TextSticker mCurrentTextSticker = null;
    /**
     * Hidden container where measuring views are added and later cleared.
     */
    private FrameLayout textLayout;
    /**
     * Set by bindLabelCustomView; the dispatch methods do nothing while it is still null.
     */
    private FragmentManager manager;
    private View mContentView;
    private DimenWith300Util dimenUtils;

    /**
     * The pager must be a ScrollableViewPager or the cast below throws; swiping is turned off so
     * pages change only through the indicator or code.
     */
    public TextPanelAction(Context context, View contentView, MagicIndicator indicator, ViewPager pager, ImageView tickCloseImg) {
        super(context, indicator, pager, tickCloseImg);
        dimenUtils = new DimenWith300Util(context);
        mContentView = contentView;
        ((ScrollableViewPager) pager).setScrollable(false);
    }

    /**
     * Builds the tab pages in index order: 0 keyboard, 1 font, and 2 add only when the label is
     * neither fold nor double-row, so mCreateFragment stays null otherwise.
     */
    public void bindLabelCustomView(FragmentManager manager, LabelCustomView view, LabelInputKeyBoard board) {
        this.manager = manager;
        mLabelCustomView = view;
        mLabelAdapter = mLabelCustomView.getAdapterHelper().getAdapter();

        mBoard = board;
        textLayout = mContentView.findViewById(R.id.textLayout);

        mFuncTypeList.add(new ChannelBean(String.valueOf(1), mContentView.getContext().getString(R.string.Key_Keyboard), String.valueOf(0)));
        mKeyBoardFragment = new KeyBoardInputFragment();
        mKeyBoardFragment.bindLabelCustomView(view, board);
        mFuncFragmentList.add(mKeyBoardFragment);

        mFuncTypeList.add(new ChannelBean(String.valueOf(2), mContentView.getContext().getString(R.string.Key_Font), String.valueOf(1)));
        mTextFontSettingFragment = new TextFontSettingFragment();
        mTextFontSettingFragment.bindLabelCustomView(view);
        mFuncFragmentList.add(mTextFontSettingFragment);

        // The add page is skipped for fold and double-row labels, leaving two tabs.
        if (!mLabelCustomView.isFoldLabel() && !mLabelCustomView.isDoubleRow()) {
            mFuncTypeList.add(new ChannelBean(String.valueOf(3), mContentView.getContext().getString(R.string.Key_Add), String.valueOf(2)));
            mCreateFragment = new KeyBoardInputFragment();
            mCreateFragment.bindLabelCustomView(view, board);
            mFuncFragmentList.add(mCreateFragment);
        }

        // The indicator is built only after both lists are filled, so it sees every tab.
        initIndicator(manager);
        // A text-function tap on the board adds a new text item through funcBoardClickOperating.
        mBoard.addOnTextFuncOpenListener(this::funcBoardClickOperating);

        initListener();
        stickerFuncOpenAndCloseListener();
    }

    private void initListener() {
        mFuncPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes can occur before binding; without the custom view there is nothing
                // to sync.
                if (null == mLabelCustomView) {
                    return;
                }
                // Each page change clears both keyboard fragments' own selection before the new
                // page is filled from this class's selection.
                mKeyBoardFragment.resetHandlingPosition();
                if (null != mCreateFragment) {
                    mCreateFragment.resetHandlingPosition();
                }
                boolean isDoubleRow = mLabelCustomView.isDoubleRow();
                switch (position) {
                    // Keyboard page: reload the current sticker (double-row) or the current
                    // adapter item (single-row), if any.
                    case 0:
                        if (isDoubleRow) {
                            if (mCurrentTextSticker != null) {
                                mKeyBoardFragment.labelTextStickerClick(mCurrentTextSticker);
                            }
                        } else {
                            if (mHandlingPosition != -1) {
                                mKeyBoardFragment.labelTextClick(mHandlingPosition);
                            }
                        }
                        break;
                    // Font page: fills font settings from the same selection rule as the keyboard
                    // page.
                    case 1:
                        if (isDoubleRow) {
                            if (mCurrentTextSticker != null) {
                                mTextFontSettingFragment.initTextFontData(mCurrentTextSticker);
                            }
                        } else {
                            if (mHandlingPosition != -1) {
                                mTextFontSettingFragment.initTextFontData(mHandlingPosition);
                            }
                        }
                        break;
                    // Add page: fold labels get a toast instead; otherwise a new text item is
                    // measured and inserted, and the create fragment opens its input.
                    case 2:
                        if (isDoubleRow) {
                            //todo 双排新增文本功能，先做操作的禁用
                            ToastUtils.showShort("\u4e0d\u652f\u6301\u65b0\u589e");
                        }
                        if (mLabelCustomView.isFoldLabel()) {
                            ToastUtils.showShort("\u4e0d\u652f\u6301\u65b0\u589e");
                        } else {
                            insertTextItemToAdapter();
                            mCreateFragment.openTextFunc();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void funcBoardClickOperating() {
        if (null == mLabelCustomView) {
            return;
        }
        // Double-row labels get no new item from the board button.
        if (!mLabelCustomView.isDoubleRow()) {
            insertTextItemToAdapter();
            mKeyBoardFragment.openTextFunc();
        }
    }

    private void stickerFuncOpenAndCloseListener() {
        mBackView.setOnClickListener((v) -> {
            performTickClose();
        });
    }

    /**
     * Chooses the close path by label layout; mLabelCustomView must already be bound.
     */
    public void performTickClose() {
        if (mLabelCustomView.isDoubleRow()) {
            handleCloseDoubleTextFunc();
        } else {
            handleCloseTextFunc();
        }
    }

    /**
     * Leaves single-row text editing and drops every text entity whose text is empty, for example
     * a new item whose placeholder was cleared.
     */
    public void handleCloseTextFunc() {
        // Selection is cleared before removal, because removing items shifts indexes and the old
        // index would point at another entity.
        changeHandlingPosition(-1);
        Iterator<NormalMultipleEntity> iterator = mLabelAdapter.getData().iterator();
        while (iterator.hasNext()) {
            NormalMultipleEntity entity = iterator.next();
            if (entity instanceof LabelTextEntity) {
                if (TextUtils.isEmpty(((LabelTextEntity) entity).getText())) {
                    iterator.remove();
                }
            }
        }
        // A full refresh is used since any number of items may have been removed.
        mLabelAdapter.notifyDataSetChanged();
        if (null != mKeyBoardFragment) {
            mKeyBoardFragment.resetHandlingPosition();
        }
        if (null != mCreateFragment) {
            mCreateFragment.resetHandlingPosition();
        }
        // Returns to the keyboard page without animation; onPageSelected then finds no selection
        // and only resets the fragments.
        mFuncPager.setCurrentItem(0, false);
        // Shows the board's label panel again and resets the board.
        mBoard.mLabelPanelView.setVisibility(View.VISIBLE);
        mBoard.reset();
    }

    /**
     * Double-row close only drops the sticker and index selection; no adapter entries are removed.
     */
    public void handleCloseDoubleTextFunc() {
        mCurrentTextSticker = null;
        mBoard.mLabelPanelView.setVisibility(View.VISIBLE);
        mBoard.reset();
        mHandlingPosition = -1;
        if (null != mKeyBoardFragment) {
            mKeyBoardFragment.resetHandlingPosition();
        }
        if (null != mCreateFragment) {
            mCreateFragment.resetHandlingPosition();
        }
    }

    /**
     * Selects the tapped item; switching to page 0 makes onPageSelected load it, so the fragment
     * is called directly only when page 0 is already showing, avoiding a second load.
     */
    public void dispatchTextLabelAdapterClick(View view, int position) {
        if (null == mKeyBoardFragment || null == manager) {
            return;
        }
        changeHandlingPosition(position);
        if (mFuncPager.getCurrentItem() != 0) {
            mFuncPager.setCurrentItem(0);
        } else {
            mKeyBoardFragment.labelTextClick(mHandlingPosition);
        }
    }

    /**
     * Same routing as dispatchTextLabelAdapterClick, but for a double-row sticker, which
     * onPageSelected reads from mCurrentTextSticker.
     */
    public void dispatchTextStickerClick(TextSticker textSticker) {
        if (null == mKeyBoardFragment || null == manager) {
            return;
        }
        mCurrentTextSticker = textSticker;
        if (mFuncPager.getCurrentItem() != 0) {
            mFuncPager.setCurrentItem(0);
        } else {
            mKeyBoardFragment.labelTextStickerClick(textSticker);
        }

    }

    /**
     * Measures the placeholder at the minimum and maximum text sizes and, once both results
     * arrive, checks the fit on the main thread.
     */
    private void insertTextItemToAdapter() {

        int minTextSize = mLabelCustomView.getMinTextSize();
        int maxTextSize = mLabelCustomView.getMaxTextSize();
        Observable<LabelTextInfo> textInfoMin = calculateTextWidthForTextSize(minTextSize);
        Observable<LabelTextInfo> textInfoMaxEmitter = calculateTextWidthForTextSize(maxTextSize);
        // zip waits for one value from each measurement, so an emitter that never fires, such as
        // an unmatched direction, means no item is added.
        Observable.zip(textInfoMin, textInfoMaxEmitter, (textInfoMinSize, textInfoMaxSize) -> {
            ArrayList<LabelTextInfo> list = new ArrayList<>();
            list.add(textInfoMinSize);
            list.add(textInfoMaxSize);
            // Both measurements have emitted by now, so the measuring views they added are no
            // longer needed.
            textLayout.removeAllViews();
            return list;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> checkSpaceInFixMode(list.get(0), list.get(1)));
    }

    private Observable<LabelTextInfo> calculateTextWidthForTextSize(int minTextSize) {
        return Observable.create(emitter -> getTextWidth(minTextSize, emitter));
    }

    /**
     * Adds fresh measuring views to textLayout on each call, sizes the one that matches the print
     * direction to the edit height, and emits its laid-out width and real text size once.
     */
    private void getTextWidth(int textSize, ObservableEmitter<LabelTextInfo> emitter) {
        if (null != mLabelCustomView) {
            LabelAutoFitTextView verTextView = new LabelAutoFitTextView(mContext);
            verTextView.setGravity(Gravity.CENTER_VERTICAL);
            HorizontalTextView horTextView = new HorizontalTextView(mContext);
            horTextView.setGravity(Gravity.CENTER);
            textLayout.addView(verTextView);
            textLayout.addView(horTextView);
            String direction = mLabelCustomView.getDirection();
            LabelAdapterHelper mAdapterHelper = mLabelCustomView.getAdapterHelper();
            // Edit height shrinks by 4 for device types 2 and 3 and by 6 for type 4; other types
            // keep it.
            int editHeight = mAdapterHelper.getEditHeight();
            int deviceType = mLabelCustomView.getDeviceType();
            if (deviceType == 2 || deviceType == 3) {
                editHeight -= 4;
            } else if (deviceType == 4) {
                editHeight -= 6;
            }
            LabelFrameInfo currentLabelFrameInfo = mAdapterHelper.getCurrentLabelFrameInfo();
            if (null != currentLabelFrameInfo) {//有边框
                LabelLocationRatioInfo locationRatioInfo = currentLabelFrameInfo.getLabelLocationRatioInfo();
                if (null != locationRatioInfo) {
                    // With a frame, only its content share of the height is used; the compound
                    // assignment truncates, so 100 with ratio 0.75 gives 75.
                    editHeight *= locationRatioInfo.getContentHeightRatio();
                }
            }
            // "vertical" measures with HorizontalTextView and "horizontal" with
            // LabelAutoFitTextView; any other value emits nothing.
            switch (direction) {
                case "vertical": {
                    ViewGroup.LayoutParams layoutParams = horTextView.getLayoutParams();
                    layoutParams.height = editHeight;
                    horTextView.setLayoutParams(layoutParams);
                    horTextView.setHorText(mContext.getString(R.string.Key_ClickModify));
                    // After a 50 ms delay the layout listener is attached before the size is set,
                    // so the relayout caused by the new size is the one reported.
                    horTextView.postDelayed(() -> {
                        horTextView.setOnLabelTextViewLayoutListener((rectF) -> {
                            LabelTextInfo currentInfo = new LabelTextInfo((int) rectF.width(), horTextView.getTextSize());
                            emitter.onNext(currentInfo);
                            emitter.onComplete();
                        });
                        horTextView.setHorTextSize(textSize);
                    }, 50);
                    break;
                }
                case "horizontal": {
                    ViewGroup.LayoutParams layoutParams = verTextView.getLayoutParams();
                    layoutParams.height = editHeight;
                    verTextView.setLayoutParams(layoutParams);
                    verTextView.setText(mContext.getString(R.string.Key_ClickModify));
                    verTextView.postDelayed(() -> {
                        verTextView.setOnlabelTextViewLayoutListener((rectF) -> {
                            LabelTextInfo currentInfo = new LabelTextInfo((int) rectF.width(), verTextView.getTextSize());
                            emitter.onNext(currentInfo);
                            emitter.onComplete();
                        });
                        verTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }, 50);
                    break;
                }
            }

        }
    }


    /**
     * Picks the text size for the new item by remaining space when the label has a fixed length
     * (fixLabelLength not -1); with no fixed length the larger size is always used; double-row
     * labels are skipped.
     */
    private void checkSpaceInFixMode(LabelTextInfo textInfoMin, LabelTextInfo textInfoMax) {
        if (null != mLabelCustomView && !mLabelCustomView.isDoubleRow()) {
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            if (null != adapterHelper) {
                float fixLabelLength = adapterHelper.getFixLabelLength();
                if (fixLabelLength != -1) {//限定长度时判断限定长度是否小于文本的宽度
                    int dotNum = mLabelCustomView.getDotNum();
                    // Free space is fixed length minus current content width minus two per dot
                    // minus 2; for example 400 - 200 - 5*2 - 2 = 188.
                    int leftLabelLength = (int) (fixLabelLength - adapterHelper.getActualContentWidth() - dotNum * 2 - 2);
                    // If even the minimum-size width does not fit, a toast is shown and editing
                    // closes after 500 ms; with 188 free, widths 150 and 250 take the next branch
                    // and use the minimum size.
                    if (leftLabelLength < textInfoMin.getWidth() && leftLabelLength < textInfoMax.getWidth()) {
                        ToastUtils.showShort(mLabelCustomView.getContext().getString(R.string.Key_TextLimit));
                        new Handler().postDelayed(this::handleCloseTextFunc, 500);
                    } else if (leftLabelLength >= textInfoMin.getWidth() && leftLabelLength < textInfoMax.getWidth()) {
                        // Only the minimum size fits.
                        insertTextItem(textInfoMin, textInfoMax, false);
                    } else {
                        //宽度都够
                        insertTextItem(textInfoMin, textInfoMax, true);
                    }
                } else {
                    // No fixed length, so the maximum size is used.
                    insertTextItem(textInfoMin, textInfoMax, true);
                }
            }

        }
    }

    //isEnough 是否用textSize  true 选择maxTextSize
    private void insertTextItem(LabelTextInfo textInfoMin, LabelTextInfo textInfoMax, boolean
            isEnough) {
        //1.在适配器中插入文本实体，2.弹出键盘和键盘顶部操作栏
        int minTextSize = mLabelCustomView.getMinTextSize();
        // Builds and appends a text entity holding the placeholder, records its widths at both
        // sizes and the edit height, then selects it and opens the keyboard on it.
        int maxTextSize = mLabelCustomView.getMaxTextSize();
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        // Marks the label as changed so it is saved.
        adapterHelper.setNeedSaved(true);
        //计算文本的大小
        int editHeight = adapterHelper.getEditHeight();
        // The entity starts with the same placeholder string that was measured, so the recorded
        // widths match its text.
        LabelTextEntity entity = new LabelTextEntity(0, mContext.getString(R.string.Key_ClickModify));
        entity.setMinTextSizeWidth(textInfoMin.getWidth());
        entity.setMaxTextSizeWidth(textInfoMax.getWidth());
        entity.setPrintDotHeight(editHeight);
        // Upper size bound derived from the edit height by getTextViewMaxSize.
        entity.setTextMaxSize(getTextViewMaxSize(mContext, editHeight, entity));
        if (isEnough) {
            entity.setPointSize(maxTextSize);
            entity.setTextSize(dimenUtils.convertDotToSpWithSingle(maxTextSize));
            entity.setCurrentWidth(textInfoMax.getWidth());
        } else {
            entity.setPointSize(minTextSize);
            entity.setTextSize(dimenUtils.convertDotToSpWithSingle(minTextSize));
            entity.setCurrentWidth(textInfoMin.getWidth());
        }
        // The measured maximum-size text size is raised to at least the label's minimum before
        // being stored as the entity's maximum.
        if (textInfoMax.getTextSize() < mLabelCustomView.getMinTextSize()) {
            textInfoMax.setTextSize(mLabelCustomView.getMinTextSize());
        }
        entity.setMaxTextSize((int) textInfoMax.getTextSize());
        entity.setPrintDirection(mLabelCustomView.getDirection());
        entity.setLabelFrameInfo(adapterHelper.getCurrentLabelFrameInfo());
        // The new entity goes last, so its index is size - 1.
        mLabelAdapter.addData(entity);
        changeHandlingPosition(mLabelAdapter.getData().size() - 1);
        adapterHelper.setMinLabelFrameWidthInEmpty(false);
        //then show keyboard
        if (mFuncPager.getCurrentItem() == 0) {
            // Opens input in the fragment on the current page: page 0 when added from the board
            // button, otherwise the add page's fragment.
            mKeyBoardFragment.onTextFunOpen(mHandlingPosition);
        } else {
            mCreateFragment.onTextFunOpen(mHandlingPosition);
        }
    }

    /**
     * Moves the border from the old index to the new one and notifies only those two rows; a null
     * lookup, as for -1, skips that side, and an unchanged index does nothing.
     */
    private void changeHandlingPosition(int position) {
        if (mHandlingPosition != position) {
            NormalMultipleEntity oldEntity = mLabelAdapter.getItem(mHandlingPosition);
            if (null != oldEntity) {
                oldEntity.setShowBorder(false);
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
            }
            NormalMultipleEntity newEntity = mLabelAdapter.getItem(position);
            if (null != newEntity) {
                newEntity.setShowBorder(true);
                mLabelAdapter.notifyItemChanged(position);
            }
            mHandlingPosition = position;
        }
    }

    /**
     * Estimates the largest text size, in sp, whose line height fits the edit height by laying out
     * the entity's text at 15 px on one line at its measured width.
     */
    private float getTextViewMaxSize(Context context, int editHeight, LabelTextEntity entity) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(15);
        textPaint.setLetterSpacing(entity.getLetterSpacing());
        float textWidth = textPaint.measureText(entity.getText());
        StaticLayout staticLayout = new StaticLayout(entity.getText(), textPaint, (int) Math.ceil(textWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, entity.getLineSpacing(), true);
        int textHeight = staticLayout.getHeight();
        // editHeight / textHeight is integer division: 100 / 18 gives 5, so 15 * 5 = 75 px.
        float measuredHeight = textPaint.getTextSize() * (editHeight / textHeight);
        // Pixels per sp on this display; dividing converts the pixel size to sp, so 75 px at 2.0
        // per sp gives 37.5.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, context.getResources().getDisplayMetrics());
        return measuredHeight / sp;
    }
}

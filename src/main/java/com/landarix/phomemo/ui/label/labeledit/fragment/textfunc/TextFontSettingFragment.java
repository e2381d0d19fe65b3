/*
 * Drives the text-formatting panel of a label editor: a font-size seek bar, letter and line
 * spacing buttons, bold, italic and underline toggles, and a typeface picker. Each action goes one
 * of two ways. When the bound LabelCustomView is double-row, it is forwarded to the LabelModelView
 * for the current TextSticker. Otherwise it edits the LabelTextEntity at mHandlingPosition in the
 * label adapter and redraws that item. Changes that can widen text (size, letter spacing, italic
 * in horizontal direction, typeface in horizontal direction) are first measured by LabelTextWidth
 * inside an RxJava Observable; the result arrives on the main thread and is kept or dropped by
 * comparing the extra width with the room left on a fixed-length label. On fold labels, a second
 * entity at mHandlingPosition + foldLabelPosition + 1 is kept in step with the edited one.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.textfunc;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.ui.label.history.model.ElementInfo;
import com.landarix.phomemo.ui.label.labeledit.panel.TextActionType;
import com.landarix.phomemo.utils.dimen.DimenWith300Util;
import com.landarix.phomemo.utils.KeyBoardUtils;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModelView;
import com.landarix.phomemo.widget.labelcustomView.recycler.LabelMultipleItemRvAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.NormalMultipleEntity;
import com.landarix.phomemo.widget.labelcustomView.sticker.TextSticker;
import com.landarix.phomemo.widget.labelcustomView.text.LabelTextInfo;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class TextFontSettingFragment extends LazyLoadFragment implements View.OnClickListener {

    private ImageView mFontSizeMinusView;
    private ImageView mFontSizePlusView;
    private ImageView mFontHeightMinusView;
    private ImageView mFontHeightPlusView;
    /**
     * Typeface picker. Its change callback supplies both a font name and a Typeface, and the list
     * is filled in loadData.
     */
    private LabelTypeFaceView mFontStyleView;
    /**
     * Font-size control. Its range comes from the LabelCustomView's min and max text size, and its
     * change listener is attached only after the first measured progress has been set.
     */
    private IndicatorSeekBar mIndicatorSeekBar;
    private ImageView mActionItalicView;
    private ImageView mActionUnderlineView;
    private ImageView mActionBoldView;
    /**
     * Set by bindLabelCustomView together with mLabelModelView and mLabelAdapter; onClick ignores
     * clicks while it is null, but changeTextSize and the typeface callback use it without a
     * check.
     */
    private LabelCustomView mLabelCustomView;
    private LabelModelView mLabelModelView;
    /**
     * Adapter taken from the custom view's adapter helper; single-row edits read entities from it
     * by position and redraw them with notifyItemChanged.
     */
    private LabelMultipleItemRvAdapter mLabelAdapter;
    /**
     * Container handed to every LabelTextWidth; each measurement result handler clears it with
     * removeAllViews.
     */
    private FrameLayout textLayout;
    /**
     * Adapter position of the entity being edited in single-row mode. -1 means none, and then
     * getFoldRelativePosition returns null and the typeface callback changes nothing.
     */
    private int mHandlingPosition = -1;

    /**
     * Sticker edited in double-row mode, set by the TextSticker overload of initTextFontData;
     * while it is null every double-row branch does nothing.
     */
    private TextSticker mCurrentTextSticker;

    /**
     * Converts a label point size to the sp text size used for measuring and for
     * entity.setTextSize; created in initData, so it must exist before any measurement runs.
     */
    private DimenWith300Util dimenUtils;


    /**
     * Maps each clickable view id to its action; onClick ignores ids that are absent. As filled
     * here, the fontSize minus/plus views change letter spacing (HORDOWNDISTANCE/HORUPDISTANCE)
     * and the fontHeight views change line spacing. The double-brace form makes an anonymous
     * HashMap subclass filled in its instance initializer.
     */
    private Map<Integer, TextActionType> mViewTypeMap = new HashMap<Integer, TextActionType>() {
        {
            put(R.id.fontSizeBarView, TextActionType.SIZE);
            put(R.id.fontSizeMinusView, TextActionType.HORDOWNDISTANCE);
            put(R.id.fontSizePlusView, TextActionType.HORUPDISTANCE);
            put(R.id.fontHeightMinusView, TextActionType.DOWNDISTANCE);
            put(R.id.fontHeightPlusView, TextActionType.UPDISTANCE);
            put(R.id.fontStyleView, TextActionType.FAMILY);
            put(R.id.actionBoldView, TextActionType.BOLD);
            put(R.id.actionItalicView, TextActionType.ITALIC);
            put(R.id.actionUnderlineView, TextActionType.UNDERLINE);
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_input_text_font;
    }

    @Override
    protected void initView(View root) {
        mFontStyleView = root.findViewById(R.id.fontStyleView);
        mIndicatorSeekBar = root.findViewById(R.id.fontSizeBarView);
        mFontSizeMinusView = root.findViewById(R.id.fontSizeMinusView);
        mFontSizePlusView = root.findViewById(R.id.fontSizePlusView);
        mFontHeightMinusView = root.findViewById(R.id.fontHeightMinusView);
        mFontHeightPlusView = root.findViewById(R.id.fontHeightPlusView);
        mActionBoldView = root.findViewById(R.id.actionBoldView);
        mActionItalicView = root.findViewById(R.id.actionItalicView);
        mActionUnderlineView = root.findViewById(R.id.actionUnderlineView);
        textLayout = root.findViewById(R.id.textLayout);
    }

    @Override
    protected void initData() {
        dimenUtils = new DimenWith300Util(context);
        // Placeholder progress, set before the range or any entity is known; the first
        // updateIndicatorBar measurement replaces it with the measured text size.
        mIndicatorSeekBar.setProgress(20);
    }

    @Override
    protected void initListener() {
        mFontSizeMinusView.setOnClickListener(this);
        mFontSizePlusView.setOnClickListener(this);
        mFontHeightMinusView.setOnClickListener(this);
        mFontHeightPlusView.setOnClickListener(this);
        mActionBoldView.setOnClickListener(this);
        mActionItalicView.setOnClickListener(this);
        mActionUnderlineView.setOnClickListener(this);
        // Double-row changes go straight to the model view. In single-row mode, vertical text
        // takes the new font at once with no width check. Horizontal text is measured first, and
        // the entity changes only if updateTextEntityForFontStyle accepts the result. A direction
        // other than these two strings leaves the entity unchanged.
        mFontStyleView.setOnTypefaceChange((fontName, typeFace) -> {
            if (mLabelCustomView.isDoubleRow()) {
                if (mLabelModelView != null && mCurrentTextSticker != null) {
                    mLabelModelView.updateTextStickerTypeFace(mCurrentTextSticker, fontName, typeFace);
                }
            } else {
                if (mHandlingPosition != -1) {
                    LabelTextEntity labelTextEntity = getLabelTextEntity(mHandlingPosition);
                    if (labelTextEntity != null) {
                        switch (mLabelCustomView.getDirection()) {
                            case "vertical":
                                labelTextEntity.setFontFace(typeFace);
                                labelTextEntity.setFont(fontName);
                                // The fold copy gets the same font before the edited item is
                                // redrawn.
                                updateFoldModelFont(typeFace, fontName);
                                mLabelAdapter.notifyItemChanged(mHandlingPosition);
                                break;
                            case "horizontal":
                                checkWidthForFontStyle(labelTextEntity, fontName, typeFace);
                                break;
                        }
                    }
                }
            }
            // The callback's functional type returns a value, so the lambda returns null.
            return null;
        });
    }

    /**
     * Called from checkWidthForFixMode each time an initializing measurement finishes, so the
     * listener is set again on every such result. Because it is attached after setProgress, that
     * programmatic progress change is made before changeTextSize is attached.
     */
    private void addSeekBarListener(){
        mIndicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                changeTextSize(seekParams);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    @Override
    protected void loadData() {
        mFontStyleView.initTextFaceData();
        KeyBoardUtils.closeSoftKeyboard(getContext());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The range is read again each time the panel becomes visible. If bindLabelCustomView ran
        // before the views existed, this is where the range is first applied.
        if (isVisible) {
            initSeekBarRange();
            KeyBoardUtils.closeSoftKeyboard(getContext());
        }
    }

    /**
     * Precondition for most actions in this panel. It pulls the model view and adapter from the
     * given custom view and applies the size range at once if the seek bar already exists.
     */
    public void bindLabelCustomView(LabelCustomView labelCustomView) {
        this.mLabelCustomView = labelCustomView;
        this.mLabelModelView = labelCustomView.getLabelModelView();
        this.mLabelAdapter = mLabelCustomView.getAdapterHelper().getAdapter();
        initSeekBarRange();
    }

    private void initSeekBarRange() {
        // Both checks are needed because binding and view creation can happen in either order;
        // whichever comes second applies the range.
        if (mLabelCustomView != null && mIndicatorSeekBar != null) {
            mIndicatorSeekBar.setMin(mLabelCustomView.getMinTextSize());
            mIndicatorSeekBar.setMax(mLabelCustomView.getMaxTextSize());
        }
    }

    /**
     * Single-row entry point: remembers the adapter position, then refreshes every control from
     * the entity stored there.
     */
    public void initTextFontData(int position) {
        mHandlingPosition = position;
        updateState();
    }

    /**
     * Double-row entry point; mHandlingPosition is left as it was.
     */
    public void initTextFontData(TextSticker textSticker) {
        mCurrentTextSticker = textSticker;
        updateStateWithSticker(textSticker);
    }

    /**
     * Refreshes the seek bar through an asynchronous measurement, then sets the three toggle icons
     * to their _hover image when the flag is set, then selects the typeface. If the position does
     * not hold a LabelTextEntity, every control keeps its previous state.
     */
    private void updateState() {
        LabelTextEntity labelTextEntity = getLabelTextEntity(mHandlingPosition);
        if (labelTextEntity != null) {
            updateIndicatorBar(labelTextEntity);
            mActionBoldView.setImageResource(labelTextEntity.isBold() ? R.mipmap.bianjizt_txt06_hover : R.mipmap.bianjizt_txt06);
            mActionUnderlineView.setImageResource(labelTextEntity.isUnderLine() ? R.mipmap.bianjizt_txt08_hover : R.mipmap.bianjizt_txt08);
            mActionItalicView.setImageResource(labelTextEntity.isItalic() ? R.mipmap.bianjizt_txt07_hover : R.mipmap.bianjizt_txt07);
            // new Handler() binds to the calling thread's Looper, and the typeface selection runs
            // 300 ms later. The lambda holds this entity, so the font it selects is the one read
            // now, even if another entity is chosen within that window.
            new Handler().postDelayed(
                    () -> mFontStyleView.setCurrentTypeface(labelTextEntity.getFont())
                    , 300);
        }
    }

    /**
     * Same refresh as updateState, but the entity comes from the sticker's ElementInfo. A null
     * sticker, info or entity leaves all controls untouched.
     */
    private void updateStateWithSticker(TextSticker textSticker) {
        if (textSticker != null) {
            ElementInfo elementInfo = textSticker.getElementInfo();
            if (elementInfo != null) {
                LabelTextEntity labelTextEntity = elementInfo.getTextLabelInfo();
                if (labelTextEntity != null) {
                    updateIndicatorBar(labelTextEntity);
                    mActionBoldView.setImageResource(labelTextEntity.isBold() ? R.mipmap.bianjizt_txt06_hover : R.mipmap.bianjizt_txt06);
                    mActionUnderlineView.setImageResource(labelTextEntity.isUnderLine() ? R.mipmap.bianjizt_txt08_hover : R.mipmap.bianjizt_txt08);
                    mActionItalicView.setImageResource(labelTextEntity.isItalic() ? R.mipmap.bianjizt_txt07_hover : R.mipmap.bianjizt_txt07);
                    new Handler().postDelayed(
                            () -> mFontStyleView.setCurrentTypeface(labelTextEntity.getFont())
                            , 300);
                }
            }
        }
    }

    /** 初始化滑动条  */
    private void updateIndicatorBar(LabelTextEntity labelTextEntity) {
        // Both branches measure the entity at its stored point size with isInitSeekBar true. The
        // result therefore only moves the seek bar to the measured text size and attaches its
        // listener; the entity is not changed.
        if (labelTextEntity.getLabelFrameInfo() != null) {
            checkWidthForFixMode(labelTextEntity,labelTextEntity.getPointSize(),true);
        } else {
            checkWidthForFixMode(labelTextEntity,labelTextEntity.getPointSize(),true);
        }
    }

    /**
     * Returns null when no adapter is bound or when the item at that position is another entity
     * type.
     */
    private LabelTextEntity getLabelTextEntity(int position) {
        if(mLabelAdapter!=null){
            NormalMultipleEntity normalMultipleEntity = mLabelAdapter.getItem(position);
            if (normalMultipleEntity instanceof LabelTextEntity) {
                return (LabelTextEntity) normalMultipleEntity;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Also ignores every click that comes before bindLabelCustomView.
        if (!mViewTypeMap.containsKey(view.getId()) || mLabelCustomView == null)
            return;
        boolean isDoubleRow = mLabelCustomView.isDoubleRow();
        // Read even in double-row mode, where it goes unused; it may be null, so each single-row
        // branch checks it.
        LabelTextEntity labelTextEntity = getLabelTextEntity(mHandlingPosition);
        TextActionType clickViewType = mViewTypeMap.get(view.getId());

        if (clickViewType != null)
            switch (clickViewType) {
                // SIZE and FAMILY need no click handling here: size comes from the seek bar
                // listener and typeface from the mFontStyleView callback.
                case SIZE:
                    break;
                case UPDISTANCE:
                    if (isDoubleRow) {
                        if (mLabelModelView != null && mCurrentTextSticker != null) {
                            // Double-row line spacing passes +3 here and -3 for DOWNDISTANCE to
                            // the model view; single-row uses steps of 0.4.
                            mLabelModelView.updateTextStickerLineSpacing(mCurrentTextSticker, 3);
                        }
                    } else {
                        if (labelTextEntity != null) {
                            // Single-row step has no upper limit, for example 1.2 becomes 1.6, and
                            // the fold copy receives the same value.
                            labelTextEntity.setLineSpacing(labelTextEntity.getLineSpacing() + 0.4f);
                            updateFoldLineSpacing(labelTextEntity.getLineSpacing());
                        }
                    }
                    // The redraw is only for single-row mode; double-row changes go only through
                    // mLabelModelView.
                    if (!isDoubleRow)
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    break;
                case DOWNDISTANCE:
                    if (isDoubleRow) {
                        if (mLabelModelView != null && mCurrentTextSticker != null) {
                            mLabelModelView.updateTextStickerLineSpacing(mCurrentTextSticker, -3);
                        }
                    } else {
                        if (labelTextEntity != null) {
                            // Clamps at zero: with spacing 0.3, 0.3 - 0.4 = -0.1 fails the test,
                            // so spacing becomes 0 rather than negative.
                            if (labelTextEntity.getLineSpacing() - 0.4f >= 0) {
                                labelTextEntity.setLineSpacing(labelTextEntity.getLineSpacing() - 0.4f);
                                updateFoldLineSpacing(labelTextEntity.getLineSpacing());
                            } else {
                                labelTextEntity.setLineSpacing(0);
                                updateFoldLineSpacing(labelTextEntity.getLineSpacing());
                            }
                        }
                    }
                    if (!isDoubleRow)
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    break;
                case HORUPDISTANCE:
                    if (isDoubleRow) {
                        if (mLabelModelView != null && mCurrentTextSticker != null) {
                            // Double-row letter spacing passes 0.1 up and -0.1 down; single-row
                            // uses steps of 0.5.
                            mLabelModelView.updateTextStickerLetterSpacing(mCurrentTextSticker, 0.1f);
                        }
                    } else {
                        if (labelTextEntity != null) {
                            // The entity is not written here. checkWidthForLetterSpacing measures
                            // the new value, and updateTextEntityForLetterSpacing decides whether
                            // to keep it and redraws. This applies in both directions.
                            checkWidthForLetterSpacing(labelTextEntity, labelTextEntity.getLetterSpacing() + 0.5f);
                        }
                    }
                    break;
                case HORDOWNDISTANCE:
                    if (isDoubleRow) {
                        if (mLabelModelView != null && mCurrentTextSticker != null) {
                            mLabelModelView.updateTextStickerLetterSpacing(mCurrentTextSticker, -0.1f);
                        }
                    } else {
                        if (labelTextEntity != null) {
                            // Clamped before measuring: spacing 0.3 minus 0.5 gives -0.2, so 0 is
                            // measured instead.
                            float spacing = labelTextEntity.getLetterSpacing() - 0.5f;
                            if (spacing >= 0) {
                                checkWidthForLetterSpacing(labelTextEntity, spacing);
                            } else {
                                checkWidthForLetterSpacing(labelTextEntity, 0);
                            }
                        }
                    }
                    break;
                case FAMILY:
                    break;
                case BOLD:
                    if (isDoubleRow) {
                        if (mLabelModelView != null && mCurrentTextSticker != null) {
                            // Toggles from the sticker's own bold flag, setting the icon to the
                            // new state before the model view update.
                            if (mCurrentTextSticker.isBold()) {
                                mActionBoldView.setImageResource(R.mipmap.bianjizt_txt06);
                                mLabelModelView.updateTextStickerBold(mCurrentTextSticker, false);
                            } else {
                                mActionBoldView.setImageResource(R.mipmap.bianjizt_txt06_hover);
                                mLabelModelView.updateTextStickerBold(mCurrentTextSticker, true);
                            }
                        }
                    } else {
                        if (labelTextEntity != null) {
                            // Bold, like underline, is applied without any width measurement, in
                            // either direction.
                            if (labelTextEntity.isBold()) {
                                mActionBoldView.setImageResource(R.mipmap.bianjizt_txt06);
                                labelTextEntity.setBold(false);
                            } else {
                                mActionBoldView.setImageResource(R.mipmap.bianjizt_txt06_hover);
                                labelTextEntity.setBold(true);
                            }

                            // The fold copy gets the same bold value only on fold labels, and its
                            // index is redrawn. getFoldRelativePosition already checks
                            // isFoldLabel, so the inner check repeats it.
                            LabelTextEntity relativeEntity = getFoldRelativePosition();
                            if (relativeEntity != null) {
                                if (mLabelCustomView != null && mLabelCustomView.isFoldLabel()) {
                                    relativeEntity.setBold(labelTextEntity.isBold());
                                    mLabelAdapter.notifyItemChanged(mLabelCustomView.getFoldLabelPosition() + mHandlingPosition + 1);
                                }
                            }
                        }
                    }
                    if (!isDoubleRow)
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    break;
                case ITALIC:
                    if (isDoubleRow) {
                        if (mLabelModelView != null && mCurrentTextSticker != null) {
                            if (mCurrentTextSticker.isItalic()) {
                                mActionItalicView.setImageResource(R.mipmap.bianjizt_txt07);
                                mLabelModelView.updateTextStickerItalic(mCurrentTextSticker, false);
                            } else {
                                mActionItalicView.setImageResource(R.mipmap.bianjizt_txt07_hover);
                                mLabelModelView.updateTextStickerItalic(mCurrentTextSticker, true);
                            }
                        }
                    } else {
                        if (labelTextEntity != null) {
                            // The flag is flipped before measuring, so the entity handed to
                            // checkWidthForItalic already carries the new value;
                            // updateTextEntityForItalic clears it again if the text does not fit.
                            if (labelTextEntity.isItalic()) {
                                mActionItalicView.setImageResource(R.mipmap.bianjizt_txt07);
                                labelTextEntity.setItalic(false);
                            } else {
                                mActionItalicView.setImageResource(R.mipmap.bianjizt_txt07_hover);
                                labelTextEntity.setItalic(true);
                            }
                            // For a direction other than these two strings, the flag and icon
                            // change but no item is redrawn.
                            switch (mLabelCustomView.getDirection()) {
                                case "vertical":
                                    updateFoldModelItalic(labelTextEntity.isItalic());
                                    mLabelAdapter.notifyItemChanged(mHandlingPosition);
                                    break;
                                case "horizontal":
                                    checkWidthForItalic(labelTextEntity);
                                    break;
                            }
                        }
                    }
                    break;
                case UNDERLINE:
                    if (isDoubleRow) {
                        if (mLabelModelView != null && mCurrentTextSticker != null) {
                            if (mCurrentTextSticker.isUnderLine()) {
                                mActionUnderlineView.setImageResource(R.mipmap.bianjizt_txt08);
                                mLabelModelView.updateTextStickerUnderLine(mCurrentTextSticker, false);
                            } else {
                                mActionUnderlineView.setImageResource(R.mipmap.bianjizt_txt08_hover);
                                mLabelModelView.updateTextStickerUnderLine(mCurrentTextSticker, true);
                            }
                        }
                    } else {
                        if (labelTextEntity != null) {
                            if (labelTextEntity.isUnderLine()) {
                                mActionUnderlineView.setImageResource(R.mipmap.bianjizt_txt08);
                                labelTextEntity.setUnderLine(false);
                            } else {
                                mActionUnderlineView.setImageResource(R.mipmap.bianjizt_txt08_hover);
                                labelTextEntity.setUnderLine(true);
                            }
                            // Same fold sync as for bold: copy the underline flag to the fold
                            // entity, then redraw it.
                            LabelTextEntity relativeEntity = getFoldRelativePosition();
                            if (relativeEntity != null) {
                                if (mLabelCustomView != null && mLabelCustomView.isFoldLabel()) {
                                    relativeEntity.setUnderLine(labelTextEntity.isUnderLine());
                                    mLabelAdapter.notifyItemChanged(mLabelCustomView.getFoldLabelPosition() + mHandlingPosition + 1);
                                }
                            }
                        }
                    }
                    // The current item is redrawn after either the toggle or the fold sync;
                    // double-row changes skip this.
                    if (!isDoubleRow)
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
            }
    }


    /**
     * 设置斜体时检测是否可领容
     */
    private void checkWidthForItalic(LabelTextEntity labelTextEntity) {
        // Measures with the entity's current size (point size converted to sp), letter spacing,
        // print direction and typeface. With no subscribeOn, the create block runs on the
        // subscribing thread during subscribe(). observeOn delivers the result later through the
        // main thread. The emitter goes to calculateTextWidthBySetting, so the update happens only
        // if that method emits.
        if (mLabelCustomView != null) {
            Observable<LabelTextInfo> rxTask = Observable.create((ObservableOnSubscribe<LabelTextInfo>) emitter -> {
                LabelTextWidth labelTextWidth = new LabelTextWidth(context, mLabelCustomView, textLayout);
                labelTextWidth.setTextSize(dimenUtils.convertDotToSpWithSingle(labelTextEntity.getPointSize()));
                labelTextWidth.setLetterSpacing(labelTextEntity.getLetterSpacing());
                labelTextWidth.setDirection(labelTextEntity.getPrintDirection());
                labelTextWidth.setFontTypeface(labelTextEntity.getFontFace());
                labelTextWidth.calculateTextWidthBySetting(labelTextEntity, emitter);
            }).observeOn(AndroidSchedulers.mainThread());
            // The result is applied first, then textLayout is cleared.
            rxTask.subscribe((Consumer<LabelTextInfo>) labelTextInfo -> {
                updateTextEntityForItalic(labelTextInfo);
                textLayout.removeAllViews();
            });
        }
    }

    /**
     * 设置斜体后 label更新
     *
     * @param labelTextInfo 控件
     */
    private void updateTextEntityForItalic(LabelTextInfo labelTextInfo) {
        // A fixLabelLength of -1 skips the room check: the change is kept, copied to the fold
        // entity and redrawn.
        LabelAdapterHelper labelAdapterHelper = mLabelCustomView.getAdapterHelper();
        if (labelAdapterHelper != null) {
            float fixLabelLength = labelAdapterHelper.getFixLabelLength();

            if (fixLabelLength != -1) {
                if (labelTextInfo != null) {
                    LabelTextEntity entity = labelTextInfo.getEntity();
                    // Room left on the fixed label after current content, twice the dot count and
                    // 2 more; needSpace is measured width minus current width. For example, 400 -
                    // 300 - 10*2 - 2 = 78. A measured width of 350 against 290 needs 60, which
                    // fits; a width of 390 needs 100, which does not.
                    int availableSpace = (int) (fixLabelLength - labelAdapterHelper.getActualContentWidth() - mLabelCustomView.getDotNum() * 2 - 2);
                    int needSpace = (int) (labelTextInfo.getWidth() - entity.getCurrentWidth());
                    // Italic is already set on the entity by onClick, so the fitting case only
                    // needs a redraw.
                    if (availableSpace >= needSpace) {
                        //更新尺寸
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    } else {
                        // On no fit, italic is set false whichever way it was toggled, and the
                        // icon is reset to match.
                        entity.setItalic(false);
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                        mActionItalicView.setImageResource(R.mipmap.bianjizt_txt07);
                    }
                }
            } else {
                // This branch reads labelTextInfo.getEntity() without the null test used in the
                // fixed-length branch.
                updateFoldModelItalic(labelTextInfo.getEntity().isItalic());
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
            }
        }
    }

    /**
     * Double-row sends the raw progress to the model view with no measurement and no delay.
     */
    public void changeTextSize(SeekParams values) {
        if(mLabelCustomView.isDoubleRow()){
          if(mLabelModelView!=null&&mCurrentTextSticker!=null) {
              mLabelModelView.updateTextStickerTextSize(mCurrentTextSticker, values.progressFloat);
          }
        }else{
            // Sizes are compared as ints, so stored 24.3 and progress 24.9 both give 24 and
            // nothing happens. Otherwise each change posts its own check, run 200 ms later with
            // the entity and progress captured at that moment.
            LabelTextEntity labelTextEntity = getLabelTextEntity(mHandlingPosition);
            //如果没有变化 什么都不做
            if (labelTextEntity != null && (int) labelTextEntity.getPointSize() != (int) values.progressFloat) {
                //设置200毫秒的防抖
                mIndicatorSeekBar.postDelayed(() -> checkWidthForFixMode(labelTextEntity, values.progressFloat,false), 200);
            }
        }

    }

    /**
     * 如果是single label 需要判断宽度是否超出
     *
     * @param entity     相关信息
     * @param pointSize  拖动进度条时传入新的pointsize
     */
    private void checkWidthForFixMode(LabelTextEntity entity, float pointSize,boolean isInitSeekBar) {
        // Measures at the given point size converted to sp, with the other attributes taken from
        // the entity. isInitSeekBar chooses between only positioning the seek bar and actually
        // applying the size.
        if (mLabelCustomView != null) {

            Observable<LabelTextInfo> rxTask = Observable.create((ObservableOnSubscribe<LabelTextInfo>) emitter -> {
                LabelTextWidth labelTextWidth = new LabelTextWidth(context, mLabelCustomView, textLayout);
                labelTextWidth.setTextSize(dimenUtils.convertDotToSpWithSingle(pointSize));
                labelTextWidth.setLetterSpacing(entity.getLetterSpacing());
                labelTextWidth.setDirection(entity.getPrintDirection());
                labelTextWidth.setFontTypeface(entity.getFontFace());
                labelTextWidth.calculateTextWidthBySetting(entity, emitter);
            }).observeOn(AndroidSchedulers.mainThread());
            rxTask.subscribe((Consumer<LabelTextInfo>) labelTextInfo -> {
                if(isInitSeekBar){//当前只有第一次 初始化seekbar进度的时候 会用到
                    // The seek bar shows the text size reported by the measurement, not the raw
                    // point size passed in.
                    mIndicatorSeekBar.setProgress(labelTextInfo.getTextSize());
                    addSeekBarListener();
                    textLayout.removeAllViews();
                }else {
                    // Called from changeTextSize after the delay; it decides whether pointSize is
                    // kept.
                    updateTextEntityForSingle(labelTextInfo, pointSize);
                    textLayout.removeAllViews();
                }

            });
        }
    }

    /**
     * single label update
     * <p>
     * 用于预判单双行SingleLabel字号满足什么条件才不会超出Label
     *
     * @param labelTextInfo 控件
     * @param pointSize     待测量的字号
     */
    private void updateTextEntityForSingle(LabelTextInfo labelTextInfo, float pointSize) {
        // On fit, both the point size and its sp conversion are stored before the redraw. On no
        // fit, the item is only redrawn, so it keeps its old size. With fixLabelLength -1 the size
        // is applied unchecked and copied to the fold entity.
        LabelAdapterHelper labelAdapterHelper = mLabelCustomView.getAdapterHelper();
        if (labelAdapterHelper != null) {
            float fixLabelLength = labelAdapterHelper.getFixLabelLength();

            if (fixLabelLength != -1) {
                if (labelTextInfo != null) {
                    LabelTextEntity entity = labelTextInfo.getEntity();
                    // The int casts truncate, so 77.9 becomes 77. Shrinking passes even on an
                    // overflowing label: available -5 against need -20 satisfies -5 >= -20, while
                    // any growth needs at least that much positive room.
                    int availableSpace = (int) (fixLabelLength - labelAdapterHelper.getActualContentWidth()  - mLabelCustomView.getDotNum() * 2 - 2);
                    int needSpace = (int) (labelTextInfo.getWidth() - entity.getCurrentWidth());
                    if (availableSpace >= needSpace) {
                        //更新尺寸
                        entity.setPointSize(pointSize);
                        entity.setTextSize(dimenUtils.convertDotToSpWithSingle(pointSize));
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    } else {
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    }
                }
            } else {
                LabelTextEntity entity = labelTextInfo.getEntity();
                //更新尺寸
                entity.setPointSize(pointSize);
                entity.setTextSize(dimenUtils.convertDotToSpWithSingle(pointSize));
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
                updateFoldTextSize(pointSize);
            }
        }
    }

    /**
     * 水平方向改变微调之前需要检测是否可领纳
     */
    private void checkWidthForLetterSpacing(LabelTextEntity labelTextEntity, float newLetterSpacing) {

        // Same measurement as the others, but with the proposed letter spacing instead of the
        // entity's current one.
        if (mLabelCustomView != null) {

            Observable<LabelTextInfo> rxTask = Observable.create((ObservableOnSubscribe<LabelTextInfo>) emitter -> {
                LabelTextWidth labelTextWidth = new LabelTextWidth(context, mLabelCustomView, textLayout);
                labelTextWidth.setTextSize(dimenUtils.convertDotToSpWithSingle(labelTextEntity.getPointSize()));
                labelTextWidth.setLetterSpacing(newLetterSpacing);
                labelTextWidth.setDirection(labelTextEntity.getPrintDirection());
                labelTextWidth.setFontTypeface(labelTextEntity.getFontFace());
                labelTextWidth.calculateTextWidthBySetting(labelTextEntity, emitter);
            }).observeOn(AndroidSchedulers.mainThread());
            rxTask.subscribe((Consumer<LabelTextInfo>) labelTextInfo -> {
                updateTextEntityForLetterSpacing(labelTextInfo);
                textLayout.removeAllViews();
            });
        }
    }

    /**
     * 预先计算水平方向的letterSpacing
     */
    private void updateTextEntityForLetterSpacing(LabelTextInfo labelTextInfo) {
        LabelAdapterHelper labelAdapterHelper = mLabelCustomView.getAdapterHelper();
        if (labelAdapterHelper != null) {
            float fixLabelLength = labelAdapterHelper.getFixLabelLength();

            if (fixLabelLength != -1) {
                if (labelTextInfo != null) {
                    LabelTextEntity entity = labelTextInfo.getEntity();
                    int availableSpace = (int) (fixLabelLength - labelAdapterHelper.getActualContentWidth() - mLabelCustomView.getDotNum() * 2 - 2);
                    int needSpace = (int) (labelTextInfo.getWidth() - entity.getCurrentWidth());
                    // Any spacing not larger than the current one is accepted with no room check,
                    // so decreases such as 2.0 to 1.5 always go through.
                    if (labelTextInfo.getLetterSpacing() <= entity.getLetterSpacing()) {
                        entity.setLetterSpacing(labelTextInfo.getLetterSpacing());
                        //更新尺寸
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                        return;
                    }
                    // An increase needs non-negative room that also covers the extra width;
                    // otherwise the item is redrawn with its old spacing.
                    if (availableSpace >= 0 && availableSpace >= needSpace) {
                        entity.setLetterSpacing(labelTextInfo.getLetterSpacing());
                        //更新尺寸
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    } else {
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    }

                }
            } else {
                // With no fixed length the measured spacing is applied and copied to the fold
                // entity.
                LabelTextEntity entity = labelTextInfo.getEntity();
                entity.setLetterSpacing(labelTextInfo.getLetterSpacing());
                //更新尺寸
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
                updateFoldLetterSpacing(labelTextInfo.getLetterSpacing());
            }
        }
    }


    /**
     * 字体改变时检测是否能修改
     */
    private void checkWidthForFontStyle(LabelTextEntity labelTextEntity, String fontName, Typeface typeFace) {
        // Measures with the candidate font name and typeface while the entity still holds the old
        // font. The candidate travels back inside the result's LabelTextWidth, and
        // updateTextEntityForFontStyle reads it from there.
        if (mLabelCustomView != null) {
            Observable<LabelTextInfo> rxTask = Observable.create((ObservableOnSubscribe<LabelTextInfo>) emitter -> {
                LabelTextWidth labelTextWidth = new LabelTextWidth(context, mLabelCustomView, textLayout);
                labelTextWidth.setTextSize(dimenUtils.convertDotToSpWithSingle(labelTextEntity.getPointSize()));
                labelTextWidth.setLetterSpacing(labelTextEntity.getLetterSpacing());
                labelTextWidth.setDirection(labelTextEntity.getPrintDirection());
                labelTextWidth.setFontName(fontName);
                labelTextWidth.setFontTypeface(typeFace);
                labelTextWidth.calculateTextWidthBySetting(labelTextEntity, emitter);
            }).observeOn(AndroidSchedulers.mainThread());
            rxTask.subscribe((Consumer<LabelTextInfo>) labelTextInfo -> {
                updateTextEntityForFontStyle(labelTextInfo);
                textLayout.removeAllViews();
            });
        }
    }

    /**
     * 预先计算水平方向的字体风格
     */
    private void updateTextEntityForFontStyle(LabelTextInfo labelTextInfo) {
        LabelAdapterHelper labelAdapterHelper = mLabelCustomView.getAdapterHelper();
        if (labelAdapterHelper != null) {
            float fixLabelLength = labelAdapterHelper.getFixLabelLength();

            if (fixLabelLength != -1) {
                if (labelTextInfo != null) {
                    LabelTextEntity entity = labelTextInfo.getEntity();
                    int availableSpace = (int) (fixLabelLength - labelAdapterHelper.getActualContentWidth() - mLabelCustomView.getDotNum() * 2 - 2);
                    int needSpace = (int) (labelTextInfo.getWidth() - entity.getCurrentWidth());
                    // Unlike size and italic, a font change also requires non-negative room. On an
                    // already overflowing label (available -4), even a narrower font (need -10) is
                    // rejected.
                    if (availableSpace >= 0 && availableSpace >= needSpace) {
                        // The accepted font name and typeface are read back from the
                        // LabelTextWidth used for the measurement.
                        LabelTextWidth labelTextWidth = labelTextInfo.getLabelTextWidth();
                        entity.setFontFace(labelTextWidth.getFontTypeface());
                        entity.setFont(labelTextWidth.getFontName());
                        //更新尺寸
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    } else {
                        mLabelAdapter.notifyItemChanged(mHandlingPosition);
                    }
                }
            } else {
                // With no fixed length the font is applied unchecked; only this branch updates the
                // fold copy.
                if (labelTextInfo != null) {
                    LabelTextEntity entity = labelTextInfo.getEntity();
                    LabelTextWidth labelTextWidth = labelTextInfo.getLabelTextWidth();
                    if(mLabelCustomView.isFoldLabel()){
                        updateFoldModelFont(labelTextWidth.getFontTypeface(),labelTextWidth.getFontName());
                    }
                    entity.setFontFace(labelTextWidth.getFontTypeface());
                    entity.setFont(labelTextWidth.getFontName());
                    //更新尺寸
                    mLabelAdapter.notifyItemChanged(mHandlingPosition);
                }
            }
        }
    }

    /**
     * 字体改变后 修改对应折返字符的字体
     */
    private void updateFoldModelFont( Typeface typeface,String  font) {
        // The fold copy sits foldLabelPosition + 1 items after the edited one. For example,
        // editing position 2 with fold position 3 targets index 6, which needs at least 7 items. A
        // fold position of -1 or a non-text item there skips the update.
        if (mLabelCustomView.isFoldLabel()) {
            int foldLabelPosition = mLabelCustomView.getFoldLabelPosition();
            if (foldLabelPosition != -1) {
                int relativePosition = mHandlingPosition + foldLabelPosition + 1;
                if (mLabelAdapter.getData().size() > relativePosition) {
                    //说明后面一定有折返内容
                    NormalMultipleEntity normalMultipleEntity = mLabelAdapter.getItem(relativePosition);
                    if (normalMultipleEntity instanceof LabelTextEntity) {
                        LabelTextEntity relativeEntity = (LabelTextEntity) normalMultipleEntity;
                        relativeEntity.setFontFace(typeface);
                        relativeEntity.setFont(font);
                        mLabelAdapter.notifyItemChanged(relativePosition);
                    }
                }
            }
        }
    }

    /**
     * Returns null when nothing is selected, the label is not a fold label, the index is past the
     * end, or the item there is not a LabelTextEntity.
     */
    private LabelTextEntity getFoldRelativePosition() {
        LabelTextEntity relativeEntity = null;
        if (mHandlingPosition != -1) {
            if (mLabelCustomView != null && mLabelCustomView.isFoldLabel()) {
                int foldLabelPosition = mLabelCustomView.getFoldLabelPosition();
                int relativePosition = mHandlingPosition + foldLabelPosition + 1;
                if (mLabelAdapter.getData().size() > relativePosition) {
                    //说明后面一定有折返内容
                    NormalMultipleEntity normalMultipleEntity = mLabelAdapter.getItem(relativePosition);
                    if (normalMultipleEntity instanceof LabelTextEntity) {
                        relativeEntity = (LabelTextEntity) normalMultipleEntity;
                    }
                }
            }
        }
        return relativeEntity;
    }

    /** 双行模式下 根据当前position item的斜体状态 更新折返的item 隔一个（折返字符）*/
    private void updateFoldModelItalic(boolean isItalic) {
        // Each fold sync recomputes the same index as getFoldRelativePosition so it can redraw the
        // copy; both must see the same mHandlingPosition and fold position.
        LabelTextEntity relativeEntity = getFoldRelativePosition();
        if (relativeEntity != null) {
            relativeEntity.setItalic(isItalic);
            int relativePosition = mHandlingPosition + mLabelCustomView.getFoldLabelPosition() + 1;
            mLabelAdapter.notifyItemChanged(relativePosition);
        }
    }

    /** 双行模式下 同步折返字符与当前item的行间距 */
    private void updateFoldLineSpacing(float lineSpacing) {
        LabelTextEntity relativeEntity = getFoldRelativePosition();
        if (relativeEntity != null) {
            // The copy receives exactly the spacing already stored on the edited entity, including
            // a 0 from clamping.
            relativeEntity.setLineSpacing(lineSpacing);
            int relativePosition = mHandlingPosition + mLabelCustomView.getFoldLabelPosition() + 1;
            mLabelAdapter.notifyItemChanged(relativePosition);
        }
    }
    /** 双行模式下 同步折返字符与当前item的字间距 */
    private void updateFoldLetterSpacing(float letterSpacing) {
        LabelTextEntity relativeEntity = getFoldRelativePosition();
        if (relativeEntity != null) {
            // Called only from the unchecked, no-fixed-length path, so the copy's spacing is never
            // measured separately.
            relativeEntity.setLetterSpacing(letterSpacing);
            int relativePosition = mHandlingPosition + mLabelCustomView.getFoldLabelPosition() + 1;
            mLabelAdapter.notifyItemChanged(relativePosition);
        }
    }

    /** 双行模式下 同步折返字符与当前item的字号 */
    private void updateFoldTextSize(float pointSize) {
        LabelTextEntity relativeEntity = getFoldRelativePosition();
        if (relativeEntity != null) {
            // Like the edited entity, the copy stores both the point size and its sp conversion.
            relativeEntity.setPointSize(pointSize);
            relativeEntity.setTextSize(dimenUtils.convertDotToSpWithSingle(pointSize));
            int relativePosition = mHandlingPosition + mLabelCustomView.getFoldLabelPosition() + 1;
            mLabelAdapter.notifyItemChanged(relativePosition);
        }
    }
}

/*
 * Runs the text style panel of a label editor: a text size seek bar, letter and line spacing
 * steppers, bold, underline and italic toggles, and a typeface picker. Every handler branches on
 * mLabelCustomView.isDoubleRow(). In double-row mode, changes go through LabelModelView onto the
 * TextElement last passed to refreshData(TextElement). Otherwise they edit the adapter's selected
 * LabelTextEntity. When the label is not auto-length, a change that can widen the text goes
 * through tryToApplyTextEntity, which keeps it if it fits the remaining length or rolls it back
 * through a callback. bindLabelCustomView must run before any handler fires, because the handlers
 * dereference mLabelCustomView without a null check.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.text;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.ui.label.history.model.ElementInfo;
import com.landarix.phomemo.ui.label.labeledit.util.LabelTextUtil;
import com.landarix.phomemo.ui.label.labeledit.widget.TextSizeSeekBar;
import com.landarix.phomemo.utils.KeyBoardUtils;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModelView;
import com.landarix.phomemo.widget.labelcustomView.element.TextElement;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;

public class TextPanelStyleFragment extends LazyLoadFragment {

    /**
     * Its min and max come from the bound label view in initSeekBarRange, not from the layout.
     */
    private TextSizeSeekBar mSbTextSize;
    private ImageView mIvLetterSpaceMinus;
    private ImageView mIvLetterSpacePlus;
    private ImageView mIvLineSpaceMinus;
    private ImageView mIvLineSpacePlus;
    private ImageView mIvBold;
    private ImageView mIvUnderline;
    private ImageView mIvItalic;

    private LabelTypeFaceView mTypeFaceView;

    /**
     * Set only by bindLabelCustomView; every listener and refreshData(LabelTextEntity) reads it
     * without a null check.
     */
    private LabelCustomView mLabelCustomView;

    /**
     * Target of double-row edits, assigned only by refreshData(TextElement); while null, the
     * double-row branches of the handlers do nothing.
     */
    private TextElement mTextElement;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_label_edit_panel_text_style;
    }

    /**
     * Can be called before or after initView; if the seek bar is not inflated yet,
     * initSeekBarRange skips, and the range is applied later when the fragment becomes visible.
     */
    public void bindLabelCustomView(LabelCustomView labelCustomView) {
        mLabelCustomView = labelCustomView;
        initSeekBarRange();
    }

    @Override
    protected void initView(View rootView) {
        mSbTextSize = (TextSizeSeekBar) rootView.findViewById(R.id.textSizeSeekBar);
        mIvLetterSpaceMinus = (ImageView) rootView.findViewById(R.id.iv_letter_space_minus);
        mIvLetterSpacePlus = (ImageView) rootView.findViewById(R.id.iv_letter_space_plus);
        mIvLineSpaceMinus = (ImageView) rootView.findViewById(R.id.iv_line_space_minus);
        mIvLineSpacePlus = (ImageView) rootView.findViewById(R.id.iv_line_space_plus);
        mIvBold = rootView.findViewById(R.id.iv_bold);
        mIvUnderline = rootView.findViewById(R.id.iv_underline);
        mIvItalic = rootView.findViewById(R.id.iv_italic);
        mTypeFaceView = rootView.findViewById(R.id.rv_typeface);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // In double-row mode, the new size goes straight to LabelModelView; otherwise
        // tryToApplyTextSize may revert it and move the bar back if the text no longer fits.
        mSbTextSize.setOnSeekBarChangeListener(fontSize -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    labelModelView.updateTextElementTextSize(mTextElement, fontSize);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    tryToApplyTextSize(textEntity, fontSize);
                }
            }
        });

        mIvLetterSpaceMinus.setOnClickListener(v -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    // Bails out before the update, because the spacing is read back from this
                    // entity right after it.
                    if (mTextElement.getElementInfo().getTextEntity() == null) return;
                    // The double-row step is a delta of 0.1, in contrast to the absolute value
                    // computed for the single-row branch below.
                    labelModelView.updateTextElementLetterSpacing(mTextElement, -0.1f);
                    // Looks one step ahead on the value read back after the update: a read-back of
                    // 0.1 gives 0.0, so minus is disabled before the next press could go below
                    // zero.
                    float newLetterSpacing = mTextElement.getElementInfo().getTextEntity().getLetterSpacing() - 0.1f;
                    if (newLetterSpacing <= 0) {
                        mIvLetterSpaceMinus.setEnabled(false);
                    }
                    // Shrinking frees room, so plus is always re-enabled here.
                    mIvLetterSpacePlus.setEnabled(true);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    // Single-row step is 0.5, clamped at zero: 0.3 - 0.5 = -0.2 becomes 0, which
                    // tryToApplyLetterSpacing commits directly because it is not larger than the
                    // old value.
                    float newLetterSpacing = textEntity.getLetterSpacing() - 0.5f;
                    if (newLetterSpacing < 0) newLetterSpacing = 0;
                    tryToApplyLetterSpacing(textEntity, newLetterSpacing);
                    mIvLetterSpacePlus.setEnabled(true);
                }
            }
        });

        // Double-row adds 0.1 and re-enables minus; single-row adds 0.5 through
        // tryToApplyLetterSpacing, which disables plus itself when the result does not fit.
        mIvLetterSpacePlus.setOnClickListener(v -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    if (mTextElement.getElementInfo().getTextEntity() == null) return;
                    labelModelView.updateTextElementLetterSpacing(mTextElement, 0.1f);
                    mIvLetterSpaceMinus.setEnabled(true);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    tryToApplyLetterSpacing(textEntity, textEntity.getLetterSpacing() + 0.5f);
                }
            }
        });

        // Double-row steps by 3 and re-reads the entity to decide whether minus stays enabled;
        // single-row steps by 6 and clamps, e.g. 4 - 6 = -2 becomes 0.
        mIvLineSpaceMinus.setOnClickListener(v -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    if (mTextElement.getElementInfo().getTextEntity() == null) return;
                    labelModelView.updateTextElementLineSpacing(mTextElement, -3f);
                    LabelTextEntity textEntity = mTextElement.getElementInfo().getTextEntity();
                    mIvLineSpaceMinus.setEnabled(textEntity.getLineSpacing() > 0);
                    mIvLineSpacePlus.setEnabled(true);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    float newLineSpacing = textEntity.getLineSpacing() - 6;
                    if (newLineSpacing < 0) newLineSpacing = 0;
                    // Rounded to a whole number before applying, although the setter takes a
                    // float.
                    tryToApplyLineSpacing(textEntity, Math.round(newLineSpacing));
                    mIvLineSpacePlus.setEnabled(true);
                }
            }
        });

        mIvLineSpacePlus.setOnClickListener(v -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    labelModelView.updateTextElementLineSpacing(mTextElement, 3f);
                    // Measures the height the text needs with the new spacing at the current width
                    // and size.
                    int needLength = mTextElement.calculateLabelHeight(mTextElement.getText(), mTextElement.getTextRect().width(), mTextElement.getTextSize());
                    // Plus stays usable only while that needed height is still below the text
                    // rectangle's height.
                    mIvLineSpacePlus.setEnabled(needLength < mTextElement.getTextRect().height());
                    mIvLineSpaceMinus.setEnabled(true);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    // Single-row growth by 6 is checked for fit in tryToApplyLineSpacing, which
                    // restores the old value and disables plus on failure.
                    float newLineSpacing = textEntity.getLineSpacing() + 6;
                    tryToApplyLineSpacing(textEntity, Math.round(newLineSpacing));
                }
            }
        });

        mIvBold.setOnClickListener(v -> {
            // Starts false, so if nothing is selected or no element is bound, the button ends up
            // deselected.
            boolean isBold = false;
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    isBold = !mTextElement.isBold();
                    labelModelView.updateTextElementBold(mTextElement, isBold);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    isBold = !textEntity.isBold();
                    // The single-row bold toggle is applied without a fit check, then only the
                    // selected item is refreshed.
                    textEntity.setBold(isBold);
                    adapterHelper.notifySelectedItemChanged();
                }
            }
            mIvBold.setSelected(isBold);
        });

        mIvUnderline.setOnClickListener(v -> {
            // Same pattern as bold: the button shows false when no target exists.
            boolean isUnderline = false;
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    isUnderline = !mTextElement.isUnderLine();
                    labelModelView.updateTextElementUnderLine(mTextElement, isUnderline);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    isUnderline = !textEntity.isUnderLine();
                    textEntity.setUnderLine(isUnderline);
                    adapterHelper.notifySelectedItemChanged();
                }
            }
            mIvUnderline.setSelected(isUnderline);
        });

        mIvItalic.setOnClickListener(v -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    boolean isItalic = !mTextElement.isItalic();
                    // In double-row mode the button state is set before the update; in single-row
                    // mode tryToApplyItalic decides it, because turning italic on may be rejected.
                    mIvItalic.setSelected(isItalic);
                    labelModelView.updateTextElementItalic(mTextElement, isItalic);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    boolean isItalic = !textEntity.isItalic();
                    tryToApplyItalic(textEntity, isItalic);
                }
            }
        });

        // The picker reports both the name and the loaded Typeface; single-row changes go through
        // tryToApplyTypeFace, which reverts the picker selection on failure.
        mTypeFaceView.setOnTypefaceChange((fontName, fontFace) -> {
            if (mLabelCustomView.isDoubleRow()) {
                LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                if (labelModelView != null && mTextElement != null) {
                    labelModelView.updateTextElementTypeFace(mTextElement, fontName, fontFace);
                }
            } else {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                LabelEntity labelEntity = adapterHelper.getSelectedEntity();
                if (labelEntity instanceof LabelTextEntity) {
                    LabelTextEntity textEntity = (LabelTextEntity) labelEntity;
                    tryToApplyTypeFace(textEntity, fontName, fontFace);
                }
            }
            // The callback's type requires a return value, so null is returned.
            return null;
        });
    }

    @Override
    protected void loadData() {
        // Runs on lazy load: fills the typeface list once the fragment is first shown.
        mTypeFaceView.initTextFaceData();
        KeyBoardUtils.closeSoftKeyboard(getContext());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Re-applies the seek bar bounds on every show, so they follow the bound label's current
        // min and max text size.
        if (isVisible) {
            initSeekBarRange();
            KeyBoardUtils.closeSoftKeyboard(getContext());
        }
    }

    private void initSeekBarRange() {
        // Both must exist: the label view comes from bindLabelCustomView and the seek bar from
        // initView, and either can arrive first.
        if (mLabelCustomView != null && mSbTextSize != null) {
            mSbTextSize.setMin(mLabelCustomView.getMinTextSize());
            mSbTextSize.setMax(mLabelCustomView.getMaxTextSize());
        }
    }

    /**
     * Syncs the controls to a single-row entity; the size is truncated by the int cast, e.g. 12.7
     * shows as 12.
     */
    public void refreshData(LabelTextEntity textEntity) {
        mSbTextSize.setValue((int) textEntity.getTextSize());
        // Minus buttons are enabled only while there is spacing left to remove.
        mIvLetterSpaceMinus.setEnabled(textEntity.getLetterSpacing() > 0);
        mIvLineSpaceMinus.setEnabled(textEntity.getLineSpacing() > 0);
        mIvBold.setSelected(textEntity.isBold());
        mIvUnderline.setSelected(textEntity.isUnderLine());
        mIvItalic.setSelected(textEntity.isItalic());
        mTypeFaceView.setCurrentTypeface(textEntity.getFontName());
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        int residueUsableLength = adapterHelper.getResidueUsableLength();
        // Plus is offered when the label grows on its own or some length is still unused;
        // otherwise any increase could not fit.
        mIvLetterSpacePlus.setEnabled(mLabelCustomView.isAutoLength() || residueUsableLength > 0);
    }

    /**
     * Double-row sync; the element is stored even when null, which disables the double-row
     * branches of the handlers. Plus buttons are left as they are.
     */
    public void refreshData(TextElement textElement) {
        mTextElement = textElement;
        if (mTextElement != null) {
            ElementInfo elementInfo = mTextElement.getElementInfo();
            // If the element has no info or entity, the controls keep their previous state.
            if (elementInfo != null) {
                LabelTextEntity textEntity = elementInfo.getTextEntity();
                if (textEntity != null) {
                    mSbTextSize.setValue((int) textEntity.getTextSize());
                    mIvLetterSpaceMinus.setEnabled(textEntity.getLetterSpacing() > 0);
                    mIvLineSpaceMinus.setEnabled(textEntity.getLineSpacing() > 0);
                    mIvBold.setSelected(textEntity.isBold());
                    mIvUnderline.setSelected(textEntity.isUnderLine());
                    mIvItalic.setSelected(textEntity.isItalic());
                    mTypeFaceView.setCurrentTypeface(textEntity.getFontName());
                }
            }
        }
    }

    private void tryToApplyTextSize(LabelTextEntity textEntity, int newTextSize) {
        // Saved as int, so a restore after a failed fit check also drops any fractional part of
        // the old size.
        int oldTextSize = (int) textEntity.getTextSize();
        // The new size is set before the fit check, because LabelTextUtil measures the entity as
        // it is now.
        textEntity.setTextSize(newTextSize);
        // A size that does not grow, or any size on an auto-length label, is committed with no
        // measurement, e.g. 14 to 12 commits, but 12 to 14 on a fixed length is measured.
        if (mLabelCustomView.isAutoLength() || newTextSize <= oldTextSize) {
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            adapterHelper.setNeedSaved(true);
            adapterHelper.notifySelectedItemChanged();
        } else {
            tryToApplyTextEntity(textEntity, () -> {}, () -> {
                // On failure both the entity and the seek bar go back to the old size.
                textEntity.setTextSize(oldTextSize);
                mSbTextSize.setValue(oldTextSize);
            });
        }
    }

    /**
     * Follows the same set, then check, then maybe revert pattern as tryToApplyTextSize; the minus
     * button follows the value that is finally kept.
     */
    private void tryToApplyLetterSpacing(LabelTextEntity textEntity, float newLetterSpacing) {
        float oldLetterSpacing = textEntity.getLetterSpacing();
        textEntity.setLetterSpacing(newLetterSpacing);
        if (mLabelCustomView.isAutoLength() || newLetterSpacing <= oldLetterSpacing) {
            mIvLetterSpaceMinus.setEnabled(newLetterSpacing > 0);
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            adapterHelper.setNeedSaved(true);
            adapterHelper.notifySelectedItemChanged();
        } else {
            tryToApplyTextEntity(textEntity,
                    () -> mIvLetterSpaceMinus.setEnabled(newLetterSpacing > 0),
                    () -> {
                        mIvLetterSpaceMinus.setEnabled(oldLetterSpacing > 0);
                        // A rejected increase also disables plus, since the same step would be
                        // rejected again; refreshData(LabelTextEntity) or the minus button
                        // re-enables it.
                        mIvLetterSpacePlus.setEnabled(false);
                        textEntity.setLetterSpacing(oldLetterSpacing);
                    });
        }
    }

    /**
     * Mirrors tryToApplyLetterSpacing for line spacing, including disabling plus when an increase
     * does not fit.
     */
    private void tryToApplyLineSpacing(LabelTextEntity textEntity, float newLineSpacing) {
        float oldLineSpacing = textEntity.getLineSpacing();
        textEntity.setLineSpacing(newLineSpacing);
        if (mLabelCustomView.isAutoLength() || newLineSpacing <= oldLineSpacing) {
            mIvLineSpaceMinus.setEnabled(newLineSpacing > 0);
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            adapterHelper.setNeedSaved(true);
            adapterHelper.notifySelectedItemChanged();
        } else {
            tryToApplyTextEntity(textEntity,
                    () -> mIvLineSpaceMinus.setEnabled(newLineSpacing > 0),
                    () -> {
                        mIvLineSpaceMinus.setEnabled(oldLineSpacing > 0);
                        mIvLineSpacePlus.setEnabled(false);
                        textEntity.setLineSpacing(oldLineSpacing);
                    });
        }
    }

    private void tryToApplyItalic(LabelTextEntity textEntity, boolean isItalic) {
        textEntity.setItalic(isItalic);
        // Only switching italic on, on a horizontal fixed-length label, is measured; switching
        // off, or any other direction, applies at once.
        if (mLabelCustomView.getDirection().equals("horizontal") &&
                !mLabelCustomView.isAutoLength() && isItalic) {
            tryToApplyTextEntity(textEntity, () -> mIvItalic.setSelected(true), () -> {
                mIvItalic.setSelected(false);
                // Rejected italic is undone on both the entity and the button.
                textEntity.setItalic(false);
            });
        } else {
            mIvItalic.setSelected(isItalic);
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            adapterHelper.setNeedSaved(true);
            adapterHelper.notifySelectedItemChanged();
        }
    }

    /**
     * Every font change on a fixed-length label is measured, since a new face can be wider even at
     * the same size.
     */
    private void tryToApplyTypeFace(LabelTextEntity textEntity, String fontName, Typeface fontFace) {
        String oldName = textEntity.getFontName();
        Typeface oldFace = textEntity.getFontFace();
        textEntity.setFontName(fontName);
        textEntity.setFontFace(fontFace);
        if (mLabelCustomView.isAutoLength()) {
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            adapterHelper.setNeedSaved(true);
            adapterHelper.notifySelectedItemChanged();
        } else {
            tryToApplyTextEntity(textEntity, () -> {}, () -> {
                textEntity.setFontName(oldName);
                textEntity.setFontFace(oldFace);
                // Moves the picker's highlight back to the restored font so the panel matches the
                // entity.
                mTypeFaceView.setCurrentTypeface(oldName);
            });
        }
    }

    // Keeps the change if the label still has room for the text, otherwise lets the caller roll it back.
    private void tryToApplyTextEntity(LabelTextEntity textEntity, Runnable successCallback, Runnable failCallback) {
        // Measures the already changed entity; callers set the new value first and rely on
        // failCallback to undo it.
        float needLength = LabelTextUtil.getNeedLength(context, textEntity.getTextSize(), textEntity);
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        // The entity's own current width is added to the adapter's residue length, so the budget
        // is the free length plus the room this text already takes; e.g. a residue of 20 and a
        // width of 80 give 100.
        float residueUsableLength = adapterHelper.getResidueUsableLength() + textEntity.getCurrentWidth();
        // Equal counts as fitting: with that budget of 100, a need of 100 is kept and a need of
        // 101 calls failCallback. On success, the item is marked for saving and refreshed before
        // successCallback runs.
        if (residueUsableLength >= needLength) {
            adapterHelper.setNeedSaved(true);
            adapterHelper.notifySelectedItemChanged();
            successCallback.run();
        } else {
            failCallback.run();
        }
    }
}

/*
 * Keeps one EditText in step with the label element being edited and writes each text change back
 * into the label. The caller binds the label view and keyboard with bindLabelCustomView, then
 * picks a target: a list item by adapter position through labelTextClick, or a sticker through
 * labelTextStickerClick. In double-row mode afterTextChanged writes the text straight to the
 * sticker through the model view. Otherwise the new text is measured by LabelTextWidth and then,
 * on the main thread, accepted or rolled back against the fixed label length.
 * resetHandlingPosition clears the target, the input and the keyboard.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.textfunc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.ui.label.labeledit.LabelInputKeyBoard;
import com.landarix.phomemo.utils.KeyBoardUtils;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModelView;
import com.landarix.phomemo.widget.labelcustomView.recycler.LabelMultipleItemRvAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.NormalMultipleEntity;
import com.landarix.phomemo.widget.labelcustomView.sticker.TextSticker;
import com.landarix.phomemo.widget.labelcustomView.text.LabelTextInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * <pre>
 *     desc  : 编辑界面输入文字Fragment
 *     revise: 文字的设置操作都在这里
 * </pre>
 */
public class KeyBoardInputFragment extends LazyLoadFragment {
    /**
     * Passed to toggleFuncView to show the text panel; labelTextClick, labelTextStickerClick and
     * openTextFunc all use it.
     */
    public final static int FUNC_TYPE_TEXT = 2;

    //输入更改监听
    private EditText mInputView;
    /**
     * Adapter position of the list text item being edited; -1 means none, which makes
     * afterTextChanged ignore edits in single-row mode and makes updateFoldModelData return early.
     */
    private int mHandlingPosition = -1;

    /**
     * Host for the temporary views that LabelTextWidth adds while measuring; it is emptied each
     * time a measurement result arrives.
     */
    private FrameLayout textLayout;

    //Label组件对象相关
    private LabelCustomView mLabelCustomView;
    private LabelInputKeyBoard mLabelKeyBoard;
    private LabelMultipleItemRvAdapter mLabelAdapter;

    //Label组件模式处理相关
    private LabelModelView mLabelModelView;
    /**
     * Sticker edited in double-row mode; set by labelTextStickerClick and cleared by
     * resetHandlingPosition.
     */
    private TextSticker mTextSticker;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_input_keyboard;
    }


    @Override
    protected void initView(View v) {
        textLayout = v.findViewById(R.id.textLayout);

        mInputView = v.findViewById(R.id.inputView);
        initEditListener();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // Opens the soft keyboard on the input when the lazy-load hook runs.
        KeyBoardUtils.openSoftKeyboard(mInputView);
    }

    /**
     * 文字参数更新
     */
    private void initEditListener() {
        // Restores focusability when the field is touched while unfocused; returning false leaves
        // the touch to the EditText's own handling.
        mInputView.setOnTouchListener((v, event) -> {
            if (mInputView != null && !mInputView.isFocused()) {
                mInputView.setFocusable(true);
                mInputView.setFocusableInTouchMode(true);
            }
            return false;
        });


        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits are ignored until bindLabelCustomView has supplied the label view.
                if (mLabelCustomView == null) return;


                //测量添加字符后的文字长度
                if (mLabelCustomView.isDoubleRow()) {
                    // The model view is read again on every change instead of relying on the one
                    // cached at bind time.
                    mLabelModelView = mLabelCustomView.getLabelModelView();

                    if (mLabelModelView != null && mTextSticker != null) {
                        mLabelModelView.setNeedSaved(true);

                        // An empty input shows the Key_ClickModify string on the sticker instead
                        // of blank text.
                        if (!TextUtils.isEmpty(editable.toString())) {
                            mLabelModelView.updateTextStickerText(mTextSticker, editable.toString());
                        } else {
                            mLabelModelView.updateTextStickerText(mTextSticker, context.getString(R.string.Key_ClickModify));
                        }
                    }
                } else {
                    if (mLabelAdapter != null && mHandlingPosition != -1) {
                        LabelTextEntity entity = (LabelTextEntity) mLabelAdapter.getItem(mHandlingPosition);
                        if (entity != null) {
                            // In fold mode an emptied field is measured as the Key_ClickModify
                            // string; in every other case the raw input is measured, even when it
                            // is empty.
                            if (mLabelCustomView.isFoldLabel() && TextUtils.isEmpty(editable)) {
                                calculateWidthForSingleMode(entity, entity.getText(), getString(R.string.Key_ClickModify));
                            } else {
                                calculateWidthForSingleMode(entity, entity.getText(), editable.toString());
                            }
                        }
                    }
                }

            }
        });
    }


    /**
     * Overwrites the entity's text with newT and then measures it with the entity's size, spacing,
     * direction and font, so originalT is the only copy kept for rollback. Without subscribeOn the
     * create block runs on the subscribing thread; the result is observed on the main thread,
     * where it is accepted or rolled back and the measuring views are removed.
     */
    private void calculateWidthForSingleMode(LabelTextEntity entity, String originalT, String newT) {
        Observable.<LabelTextInfo>create(e -> {
            LabelTextWidth labelTextWidth = new LabelTextWidth(context, mLabelCustomView, textLayout);
            labelTextWidth.setTextSize(entity.getTextSize());
            labelTextWidth.setLetterSpacing(entity.getLetterSpacing());
            labelTextWidth.setDirection(entity.getPrintDirection());
            labelTextWidth.setFontTypeface(entity.getFontFace());
            entity.setText(newT);
            labelTextWidth.calculateTextWidthBySetting(entity, e);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
            updateTextEntityForSingle(info, entity, originalT);
            textLayout.removeAllViews();
        });
    }

    /**
     * 单行模式下更新文字属性
     */
    private void updateTextEntityForSingle(LabelTextInfo info, LabelTextEntity oldEntity, String oldText) {
        // Returns without any rollback if the info, its entity or the adapter helper is missing.
        if (info == null) return;

        LabelTextEntity entity = info.getEntity();
        if (entity == null) return;
        LabelAdapterHelper adapter = mLabelCustomView.getAdapterHelper();
        if (adapter == null) return;
        // A value of -1 means the label has no fixed length.
        float areaWidth = adapter.getFixLabelLength();

        if (areaWidth != -1) {//标签为定长

            //文字区域宽度
            float textRectWidth = areaWidth - adapter.getActualContentWidth() - mLabelCustomView.getDotNum() * 2 - 2;
            //文字长度
            int textW = (int) (info.getWidth() - entity.getCurrentWidth());
            // With 92 of room, a growth of 40 is accepted and the item is redrawn; a growth of 100
            // goes to the rollback branch.
            if ((int) textRectWidth >= textW) {
                mLabelCustomView.getAdapterHelper().setNeedSaved(true);
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
            } else {
                // Restores the old text in both the field and the entity and moves the cursor to
                // the end; this setText fires afterTextChanged again, which measures the old text
                // once more.
                mInputView.setText(oldText);
                mInputView.setSelection(oldText.length());
                entity.setText(oldText);
            }

        } else {
            // Without a fixed length every edit is accepted; fold labels also copy the text to the
            // mirrored half.
            if (mLabelCustomView.isFoldLabel()) {
                mLabelCustomView.getAdapterHelper().setNeedSaved(true);
                updateFoldModelData(entity);
            } else {
                mLabelCustomView.getAdapterHelper().setNeedSaved(true);
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
            }
        }
    }


    /**
     * 更新对折模式数据
     */
    private void updateFoldModelData(LabelTextEntity oldEntity) {
        if (mHandlingPosition == -1) return;
        if (mLabelCustomView == null || !mLabelCustomView.isFoldLabel()) return;

        int labelType = mLabelCustomView.getFoldLabelPosition();
        if (labelType != -1) {
            // The mirrored item sits after the left half: for a fold position of 3 and a handling
            // position of 0, the index is 3 + 0 + 1 = 4.
            int position = labelType + mHandlingPosition + 1;     //对折部分的position是左半部分的position后面
            // Returns when the computed index lies past the end of the list.
            if (mLabelAdapter.getData().size() <= position) return;
            NormalMultipleEntity entity = mLabelAdapter.getItem(position);
            if (entity instanceof LabelTextEntity) {
                LabelTextEntity textEntity = ((LabelTextEntity) entity);
                // Copies the text of the entity that was just measured, which already holds the
                // new input, and then redraws both halves.
                textEntity.setText(oldEntity.getText());
                mLabelAdapter.notifyItemChanged(position);
                mLabelAdapter.notifyItemChanged(mHandlingPosition);
            }
        }
    }


    /**
     * Must run before labelTextClick, which uses the cached adapter without a null check; the
     * model view and the adapter are both taken from the label view.
     */
    public void bindLabelCustomView(LabelCustomView mLabelCustomView, LabelInputKeyBoard mLabelKeyBoard) {
        this.mLabelCustomView = mLabelCustomView;
        this.mLabelKeyBoard = mLabelKeyBoard;
        this.mLabelModelView = this.mLabelCustomView.getLabelModelView();
        this.mLabelAdapter = this.mLabelCustomView.getAdapterHelper().getAdapter();
    }

    /**
     * Shows the text panel, records the position and loads the item's text into the field. The
     * position is set before setText, so the afterTextChanged that setText fires measures this
     * item again in single-row mode.
     */
    public void labelTextClick(int position) {
        if (mLabelKeyBoard != null) {
            mLabelKeyBoard.toggleFuncView(FUNC_TYPE_TEXT);
        }

        LabelTextEntity entity = (LabelTextEntity) mLabelAdapter.getItem(position);
        if (entity != null) {
            mHandlingPosition = position;
            if (mInputView != null) {
                mInputView.setText(entity.getText());
                KeyBoardUtils.openSoftKeyboard(mInputView);
            }
        }
    }

    /**
     * Sticker version of labelTextClick for double-row mode; mHandlingPosition is left as it is.
     */
    public void labelTextStickerClick(TextSticker textSticker) {
        if (mLabelKeyBoard != null) {
            mLabelKeyBoard.toggleFuncView(FUNC_TYPE_TEXT);
        }
        mTextSticker = textSticker;
        if (mInputView != null) {
            mInputView.setText(textSticker.getText());
            KeyBoardUtils.openSoftKeyboard(mInputView);
        }
    }

    /**
     * The position and the sticker are cleared before setText(null), so the afterTextChanged call
     * that follows changes nothing in either mode.
     */
    public void resetHandlingPosition() {
        mHandlingPosition = -1;
        mTextSticker = null;
        mInputView.setText(null);
        mInputView.clearFocus();
        KeyBoardUtils.closeSoftKeyboard(mInputView);
    }


    /**
     * Sets the target position without loading its text into the field, unlike labelTextClick.
     */
    public void onTextFunOpen(int position) {
        mHandlingPosition = position;
        KeyBoardUtils.openSoftKeyboard(mInputView);
    }

    /**
     * Only shows the text panel; the target and the keyboard are left unchanged.
     */
    public void openTextFunc() {
        if (mLabelKeyBoard != null) {
            mLabelKeyBoard.toggleFuncView(FUNC_TYPE_TEXT);
        }
    }
}

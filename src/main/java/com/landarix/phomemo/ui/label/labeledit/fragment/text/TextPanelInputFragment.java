/*
 * Drives the text-entry panel of the label editor, whose EditText edits are pushed into the label
 * text being edited. On a double-row label that is a TextElement; otherwise it is the
 * LabelTextEntity selected in the adapter. A TextWatcher records the old text and selection before
 * each user edit. After the edit it rejects input that has too many lines, or that no longer fits
 * a fixed-length label, by restoring that record. Text set by code goes through setEtInputText,
 * whose flag makes the watcher ignore it. Keyboard and scroll-view layout changes report the
 * panel's needed height to a listener the host sets.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.text;

import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.manager.KeyboardManager;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity;
import com.landarix.phomemo.ui.label.labeledit.util.LabelTextUtil;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.utils.KeyBoardUtils;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModelView;
import com.landarix.phomemo.widget.labelcustomView.element.TextElement;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;

public class TextPanelInputFragment extends LazyLoadFragment {

    /**
     * Counted as lines, so up to six newline characters are accepted.
     */
    private static final int MAX_PARAGRAPH = 7;
    private LabelCustomView mLabelCustomView;
    private TextElement mTextElement = null;
    private ScrollView mSvInput;
    private EditText mEtInput;
    /**
     * Captured in beforeTextChanged and used to put the caret back when an edit is reverted.
     */
    private int mOldSelectionStart;
    private int mOldSelectionStop;
    private KeyboardManager mKeyboardManager;
    /**
     * True only while setEtInputText runs, so the watcher skips changes made by code and keeps the
     * last user snapshot intact.
     */
    private boolean setEtTextByCode;

    /**
     * The keyboard listener and watcher use this view without a null check, so it must be bound
     * before the user can type or hide the keyboard.
     */
    public void bindLabelCustomView(LabelCustomView labelCustomView) {
        mLabelCustomView = labelCustomView;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_label_edit_panel_text_input;
    }

    @Override
    protected void initView(View rootView) {
        mSvInput = rootView.findViewById(R.id.sv_input);
        mEtInput = rootView.findViewById(R.id.et_input);
        // Released in onDestroyView.
        mKeyboardManager = new KeyboardManager(requireActivity());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mKeyboardManager.setKeyboardListener(new KeyboardManager.KeyboardListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
                // Hiding the keyboard while this field has focus ends the current element
                // selection.
                if (mEtInput.hasFocus())
                    mLabelCustomView.getAdapterHelper().cancelSelect();
            }

            @Override
            public void onHeightChange(int keyboardHeight) {
                if (mEtInput.hasFocus()) {
                    if (mOnHeightChangeListener != null) {
                        // The height is the scroll view plus the keyboard plus a 10dp margin; with
                        // a 120px view, an 800px keyboard and a density of 3 this gives 120 + 800
                        // + 30 = 950.
                        mOnHeightChangeListener.onHeightChange(mSvInput.getHeight() + keyboardHeight + DensityUtil.dp2px(10));
                    }
                }
            }
        });
        mSvInput.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (mOnHeightChangeListener != null) {
                // Uses the same sum from the new layout bounds, so the input growing or shrinking
                // is reported even when the keyboard height stays the same; this path does not
                // check focus.
                mOnHeightChangeListener.onHeightChange(bottom - top + mKeyboardManager.getKeyboardHeight() + DensityUtil.dp2px(10));
            }
        });
        mEtInput.setOnTouchListener((v, event) -> {
            // Focus is enabled on the first touch; returning false lets the EditText still handle
            // the touch and place the caret.
            if (!mEtInput.isFocused()) {
                mEtInput.setFocusable(true);
                mEtInput.setFocusableInTouchMode(true);
            }
            return false;
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            private String oldText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (setEtTextByCode) return;
                oldText = s.toString();
                mOldSelectionStart = mEtInput.getSelectionStart();
                mOldSelectionStop = mEtInput.getSelectionEnd();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (setEtTextByCode) return;
                // Count the lines; too many reverts to the previous text
                String string = s.toString();
                // Starts at one line and adds one for each newline, so "a\nb\n" counts as three
                // lines.
                int newCount = 1;
                while (string.contains("\n")) {
                    newCount++;
                    string = string.substring(string.indexOf("\n") + 1);
                }
                if (newCount > MAX_PARAGRAPH) {
                    ToastUtil.toast(getString(R.string.Key_ExceedsLimit));
                    // Restores the text and caret saved in beforeTextChanged; the flag keeps this
                    // reset from running the check again.
                    setEtInputText(oldText);
                    mEtInput.setSelection(mOldSelectionStart, mOldSelectionStop);
                } else {
                    if (mLabelCustomView.isDoubleRow()) {
                        LabelModelView labelModelView = mLabelCustomView.getLabelModelView();
                        // Double-row edits apply only after refreshText has supplied a
                        // TextElement.
                        if (labelModelView != null && mTextElement != null) {
                            labelModelView.setNeedSaved(true);
                            labelModelView.updateTextElementText(mTextElement, s.toString());
                        }
                    } else {
                        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                        LabelEntity selectedEntity = adapterHelper.getSelectedEntity();
                        if (selectedEntity instanceof LabelTextEntity) {
                            LabelTextEntity entity = (LabelTextEntity) selectedEntity;
                            // A fixed-length label must still fit its remaining length, while an
                            // auto-length label takes any text directly.
                            if (!mLabelCustomView.isAutoLength()) {
                                tryToApplyText(entity, s.toString());
                            } else {
                                entity.setText(s.toString());
                                adapterHelper.setNeedSaved(true);
                                adapterHelper.notifySelectedItemChanged();
                                onInputTakeEffect();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        KeyBoardUtils.openSoftKeyboard(mEtInput);
    }

    private OnHeightChangeListener mOnHeightChangeListener;

    public void setOnHeightChangeListener(OnHeightChangeListener onHeightChangeListener) {
        mOnHeightChangeListener = onHeightChangeListener;
    }

    public interface OnHeightChangeListener {
        void onHeightChange(int height);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mKeyboardManager.onDestroy();
    }

    /**
     * The new text is set on the entity first so getNeedLength measures it. The entity's current
     * width is added to the residue because replacing its text frees that space. With a residue of
     * 20 and a current width of 30, a need of 45 is accepted since 50 >= 45. A need of 55 restores
     * the old text on both the entity and the EditText.
     */
    private void tryToApplyText(LabelTextEntity entity, String newText) {
        String oldText = entity.getText();
        entity.setText(newText);
        float needLength = LabelTextUtil.getNeedLength(context, entity.getTextSize(), entity);
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        if (adapterHelper.getResidueUsableLength() + entity.getCurrentWidth() >= needLength) {
            adapterHelper.setNeedSaved(true);
            adapterHelper.notifySelectedItemChanged();
            onInputTakeEffect();
        } else {
            entity.setText(oldText);
            setEtInputText(oldText);
            mEtInput.setSelection(mOldSelectionStart, mOldSelectionStop);
        }
    }

    private void onInputTakeEffect() {
        // Posted, so the activity is told about the caret position after the current text callback
        // has returned.
        new Handler().post(() -> {
            FragmentActivity activity = requireActivity();
            if (activity instanceof LabelEditActivity) {
                ((LabelEditActivity) activity).onInputTextTakeEffect(mEtInput.getSelectionEnd());
            }
        });
    }

    /**
     * Posted to the main looper; setting the text through setEtInputText keeps it from being
     * written back into the entity.
     */
    public void refreshText(LabelTextEntity entity) {
        new Handler().post(() -> {
            setEtInputText(entity.getText());
            KeyBoardUtils.openSoftKeyboard(mEtInput);
        });
    }

    /**
     * The element is kept for later edits; passing null clears it, so later double-row edits
     * change nothing and the field is left as it was.
     */
    public void refreshText(TextElement textElement) {
        mTextElement = textElement;
        if (mTextElement != null) {
            new Handler().post(() -> {
                setEtInputText(mTextElement.getText());
                KeyBoardUtils.openSoftKeyboard(mEtInput);
            });
        }
    }

    public void showKeyboard() {
        mEtInput.post(() -> KeyBoardUtils.openSoftKeyboard(mEtInput));
    }

    public void setEtInputText(String text) {
        // Clearing the flag right after setText works because the TextWatcher callbacks run inside
        // setText.
        setEtTextByCode = true;
        mEtInput.setText(text);
        setEtTextByCode = false;
    }

    public void onClose() {
        KeyboardManager.hideKeyboard(mEtInput);
    }
}

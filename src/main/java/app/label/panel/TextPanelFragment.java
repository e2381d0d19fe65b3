/*
 * Edits the text of the selected TextElement and sizes the panel to sit above the keyboard. A
 * watched selected-element LiveData copies new text into the input while the text watcher is
 * detached, so that copy is not sent back to the model. Each user edit is checked against the
 * maximum line count and then passed to TextPanelViewModel.setText; if either step fails, a tip is
 * shown and the edit is undone. The root height is the input height plus its bottom margin plus
 * the keyboard height, recomputed when the input changes size or the keyboard height changes. The
 * cursor position saved on focus loss is restored by focusAndRestoreCursor.
 */
package app.label.panel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.TipViews;
import app.label.AppResources;
import app.text.SimpleTextWatcher;

import com.landarix.label.databinding.TextPanelInputFragmentBinding;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.label.vm.panel.TextPanelViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.KeyboardUtils;

import ui.fragment.BaseBindingFragment;

/**
 * 文字面板
 */
public class TextPanelFragment extends BaseBindingFragment<TextPanelInputFragmentBinding> {


    public KeyboardHelper keyboardHelper;
    public LabelEditViewModel labelEditViewModel;
    public TextPanelViewModel textPanelViewModel;
    public TextWatcher textWatcher;
    /**
     * -1 means no saved position. It is 0 until the first element change sets it to -1, and it is
     * overwritten on each focus loss.
     */
    public int savedCursorPosition;
    public OnHeightChangeListener heightChangeListener;
    public OnTextEditListener textEditListener;

    @Override
    public void onPreInflate() {
        labelEditViewModel = getViewModelFromActivity(LabelEditViewModel.class);
        // Taken from the parent fragment, so this panel shares one TextPanelViewModel with its
        // parent.
        textPanelViewModel = getViewModelFromParent(TextPanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboardHelper = new KeyboardHelper(requireActivity());
        disableSaveState();
        bindTextListeners();
        observeLabelElement();
    }


    private void disableSaveState() {
        // The framework does not restore the input text; it always comes from the observed
        // element.
        binding.etInput.setSaveEnabled(false);
    }

    private void bindTextListeners() {
        binding.etInput.addOnLayoutChangeListener(this::onLayoutChanged);
        binding.etInput.setOnFocusChangeListener(this::onFocusChanged);
        // The watcher is kept in a field so onElementChanged can detach it while it loads an
        // element's text.
        binding.etInput.addTextChangedListener(textWatcher = new SimpleTextWatcher() {

            private final EditText editText = binding.etInput;

            private String previousText;
            private int previousSelectionStart;
            private int previousSelectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A snapshot is taken before every change so a rejected edit can be rolled back
                // together with its selection.
                previousText = s.toString();
                previousSelectionStart = editText.getSelectionStart();
                previousSelectionEnd = editText.getSelectionEnd();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();

                // The conditional stops early, so setText runs only when the line check passes; an
                // edit with too many lines never reaches the view model.
                int invalidTip = // 无效提示
                        !textPanelViewModel.isWithinMaxLines(newText) ? AppResources.Strings.textExceedsMaxLines : // 超过了最大行数
                                !textPanelViewModel.setText(requireContext(), newText) ? AppResources.Strings.textSetFailed : // 设置文字更新失败
                                        // 以上检查通过
                                        -1;

                if (invalidTip != -1) { // 显示无效提示，并撤销刚才的无效编辑
                    TipViews.showTipRes(invalidTip);
                    // The watcher is detached around the rollback; otherwise setText(previousText)
                    // would run afterTextChanged again and re-check the old text.
                    editText.removeTextChangedListener(this);
                    // 撤销编辑，尝试复原文字与游标
                    editText.setText(previousText);
                    // Both positions were read from previousText, so they fit the restored text.
                    editText.setSelection(previousSelectionStart, previousSelectionEnd);
                    editText.addTextChangedListener(this);
                } else {
                    if (textEditListener != null) {
                        textEditListener.onTextEdited(editText.getSelectionEnd());
                    }
                }
            }
        });
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                // The selection is cleared only when the input still has focus as the keyboard
                // hides, that is, when the user dismisses the keyboard while typing.
                if (binding.etInput.hasFocus()) {
                    labelEditViewModel.clearSelection();
                }
            }

            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHeightChanged(int currentHeight) {
                updateHeightFromKeyboard();
            }
        });
    }

    private void observeLabelElement() {
        labelEditViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementChanged);
    }


    /**
     * 输入框高度变化时，更新面板高度
     */
    private void onLayoutChanged(
            View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in height matters. A move with top going from 0 to 10 and bottom from 100
        // to 110 keeps a height of 100 and triggers no update.
        int newHeight = bottom - top;
        int oldHeight = oldBottom - oldTop;
        if (newHeight != oldHeight) {
            updateHeightFromKeyboard();
        }
    }

    private void onFocusChanged(View view, boolean focus) {
        if (!focus) { // 记录取消焦点的游标位置
            savedCursorPosition = binding.etInput.getSelectionEnd();
        }
    }

    private void onElementChanged(LabelElement element) {
        savedCursorPosition = -1; // 清除保存的游标

        // A null element or a non-text element leaves the input as it is, but the saved cursor is
        // still cleared.
        if (!(element instanceof TextElement)) return;
        binding.etInput.removeTextChangedListener(textWatcher);
        String text = ((TextElement) element).text;
        binding.etInput.setText(text);
        // The cursor goes to the end of the new text, or to 0 when the text is null.
        binding.etInput.setSelection(text == null ? 0 : text.length()); // 不做恢复，直接移到结尾
        binding.etInput.addTextChangedListener(textWatcher);
    }


    /**
     * 按输入框高度与键盘高度更新界面的高度
     */
    public final void updateHeightFromKeyboard() {
        // 计算面板高度
        View etInput = binding.etInput;
        int height;
        // The height is 0 before the first layout, so the measured height is used instead.
        height = etInput.getHeight(); // 当前实际的高度
        if (height == 0) {
            // 取不到当前实际的高度时，用测量高度
            height = binding.etInput.getMeasuredHeight();
        }
        // This requires the input's layout params to be MarginLayoutParams; otherwise the cast
        // throws.
        height += ((ViewGroup.MarginLayoutParams) etInput.getLayoutParams()).bottomMargin; // 加上底部间距
        height += keyboardHelper.getKeyboardHeight(); // 加上键盘高度

        // 设置界面高度
        ViewGroup.LayoutParams lp = binding.rootView.getLayoutParams();
        // For example, 120 + 16 + 800 = 936. Params are set and the listener is told only when
        // this differs from the current height, which avoids extra layouts and repeated callbacks.
        if (lp.height != height) {
            lp.height = height;
            binding.rootView.setLayoutParams(lp);

            if (heightChangeListener != null) {
                heightChangeListener.onHeightChanged(height);
            }
        }
    }

    public void setHeightChangeListener(OnHeightChangeListener listener) {
        heightChangeListener = listener;
    }

    public void setTextEditListener(OnTextEditListener listener) {
        textEditListener = listener;
    }

    public void focusAndRestoreCursor() {
        // With no saved position, focus is not requested, but the keyboard is still shown for the
        // input.
        if (savedCursorPosition != -1) {
            binding.etInput.requestFocus();
            binding.etInput.setSelection(savedCursorPosition);
        }
        KeyboardUtils.showKeyboard(binding.etInput);
    }


    public interface OnTextEditListener {
        void onTextEdited(int selectionEnd);
    }

    public interface OnHeightChangeListener {
        void onHeightChanged(int newHeight);
    }
}

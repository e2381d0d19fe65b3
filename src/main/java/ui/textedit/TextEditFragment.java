/*
 * Hosts a text editor that a caller opens with show; edits are checked against
 * TextEditViewModel.fitsInView, and the accepted text and style go to TextEditListener.onConfirm
 * on done. create pairs the fragment with a FragmentSwitcher over the activity content view, and
 * onPreInflate fetches the view models. onViewCreated must run setupStylePanel before
 * bindListeners, because bindListeners sets a listener on stylePanel. Cancel, done and back
 * presses all end in closeEditor, which detaches the fragment, disables back handling and hides
 * the keyboard.
 */
package ui.textedit;

import app.common.FragmentSwitcher;

import app.image.NullFallback;

import app.image.TipViews;

import app.resources.R;

import app.text.SimpleTextWatcher;

import app.textstyle.home.TextStylePanelFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.landarix.selvolia.databinding.TextEditFragmentBinding;
import com.landarix.selvolia.vm.TextEditViewModel;
import com.landarix.textstyle.vm.TextStylePanelViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

/**
 * 文本编辑 Fragment。
 */
public class TextEditFragment extends BaseBindingFragment<TextEditFragmentBinding> {

    public TextEditViewModel textEditViewModel;

    /**
     * Holds the current text size and typeface, read by the fit checks and by the done button.
     */
    public TextStylePanelViewModel stylePanelViewModel;

    public TextStylePanelFragment stylePanel;

    /**
     * May be null; done then only closes the editor.
     */
    public TextEditListener listener;

    public KeyboardHelper keyboardHelper;

    /**
     * Set only by create, so an instance built with the bare constructor cannot show or close.
     */
    public FragmentSwitcher fragmentScope;

    /**
     * Selection end saved when the input loses focus and restored when the keyboard reappears.
     */
    public int cursorPosition;

    public OnBackPressedCallback backCallback;

    public TextEditFragment() {

    }

    public static TextEditFragment create(FragmentActivity activity) {
        // An instance the switcher already holds is reused; either way it gets this new switcher.
        var scopeManager = new FragmentSwitcher(activity.getSupportFragmentManager(), activity.findViewById(android.R.id.content));
        var fragment = NullFallback.firstNonNull(
                scopeManager.findFragment(TextEditFragment.class), new TextEditFragment());
        fragment.fragmentScope = scopeManager;
        return fragment;
    }

    @Override
    public void onPreInflate() {
        textEditViewModel = getViewModelFromActivity(TextEditViewModel.class);
        stylePanelViewModel = getViewModelFromActivity(TextStylePanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created per view because it needs the hosting activity.
        keyboardHelper = new KeyboardHelper(requireActivity());

        setupStylePanel();
        bindListeners();
        observeViewModels();
    }

    private void setupStylePanel() {
        stylePanel = TextStylePanelFragment.create(getChildFragmentManager(), binding.fragmentContainer);
    }

    private void bindListeners() {
        binding.textView.setOnClickListener(this::onCancelClick);
        binding.button.setOnClickListener(this::onDoneClick);
        binding.editText.setOnFocusChangeListener(this::onFocusChanged);
        binding.editText.addTextChangedListener(new SimpleTextWatcher() {
            // Snapshot taken before each edit so that a rejected edit can be rolled back with its
            // selection.
            final EditText editText = binding.editText;
            String previousText;
            int selectionStart;
            int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            }

            @Override
            public void afterTextChanged(Editable s) {
                final var textSize = stylePanelViewModel.getTextSize();
                final var typeface = stylePanelViewModel.getCurrentTypeface();
                // An edit is kept only if the text still fits at the current size and typeface;
                // only then is updateCharCount rerun.
                if (textEditViewModel.fitsInView(requireContext(), s, textSize, typeface)) {
                    updateCharCount();
                } else {
                    // Removing the watcher around setText keeps the restore from re-entering
                    // afterTextChanged. For example, if typing "!" after "Hello" overflows, the
                    // text goes back to "Hello" with the old selection and the limit tip shows.
                    editText.removeTextChangedListener(this);
                    editText.setText(previousText);
                    editText.setSelection(selectionStart, selectionEnd);
                    editText.addTextChangedListener(this);
                    TipViews.showTipRes(R.string.text_edit_exceeds_limit);
                }
            }
        });
        stylePanel.setListener(new TextStylePanelFragment.StylePanelListener() {
            @Override
            public boolean isTypefaceAvailable(Typeface typeface) {
                final var text = binding.editText.getText();
                final var textSize = stylePanelViewModel.getTextSize();
                final boolean ok = textEditViewModel.fitsInView(requireContext(), text, textSize, typeface);
                if (!ok) {
                    TipViews.showTipRes(R.string.text_edit_exceeds_limit);
                }
                return ok;
            }

            @Override
            public void onSeekStop() {
                // Shows the tip on every call, with no fit check here.
                TipViews.showTipRes(R.string.text_edit_exceeds_limit);
            }
        });

        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // 键盘弹出时，让输入框重新获得焦点并恢复光标位置
                if (requireActivity().getCurrentFocus() != binding.editText) {
                    binding.editText.requestFocus();
                    binding.editText.setSelection(cursorPosition);
                }
            }

            @Override
            public void onKeyboardHidden() {
                // Clearing focus makes the input's focus listener save the cursor position when
                // the input had focus.
                View currentFocus = requireActivity().getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
            }
        });

        // Starts enabled unless the editor is restored hidden. show enables it and closeEditor
        // disables it, so back presses pass on while the editor is hidden.
        backCallback = new OnBackPressedCallback(!isHidden()) {
            @Override
            public void handleOnBackPressed() {
                closeEditor();
            }
        };

        // Tied to the view lifecycle, so it is removed when this view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.onViewClicked(view);
        closeEditor();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDoneClick(View view) {
        ClickUtil.onViewClicked(view);
        if (listener != null) {
            final var text = binding.editText.getText().toString();
            final var textSize = stylePanelViewModel.getTextSize();
            final var typefaceId = stylePanelViewModel.getSelectedId();
            final var typeface = stylePanelViewModel.getCurrentTypeface();
            listener.onConfirm(text, textSize, typefaceId, typeface);
        }
        closeEditor();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void closeEditor() {
        // Needs onViewCreated to have run, because backCallback and binding are set there.
        fragmentScope.detachFragment(this);
        backCallback.setEnabled(false);
        KeyboardUtils.hideKeyboard(binding.editText);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Gaining focus opens the style panel; losing it records where the cursor was.
        if (hasFocus) {
            // 获得焦点
            stylePanel.open();
        } else {
            // 失去焦点，记录光标
            cursorPosition = binding.editText.getSelectionEnd();
        }
    }

    private void observeViewModels() {
        // Observers use the view lifecycle, so they stop when the view is destroyed.
        stylePanelViewModel.getTextSizeLive().observe(getViewLifecycleOwner(), this::onTextSizeChanged);
        stylePanelViewModel.getCurrentTypefaceLiveData().observe(getViewLifecycleOwner(), this::onTypefaceChanged);
    }

    private void onTextSizeChanged(Integer textSize) {
        // The stored size is scaled by 1.5 into sp: a size of 10 shows as 15sp, and 20 as 30sp.
        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize / 10f * 15);
    }

    public final void onTypefaceChanged(Typeface typeface) {
        // Rerun because the fit result depends on the typeface.
        binding.editText.setTypeface(typeface);
        updateCharCount();
    }

    private void updateCharCount() {
        // Passes the text, the bounds 7 and 33 and the typeface to findFontSize, then hands the
        // result to setLetterSpacing.
        final var text = binding.editText.getText();
        final var typeface = stylePanelViewModel.getCurrentTypeface();
        final var fontSize = textEditViewModel.findFontSize(requireContext(), text, 7, 33, typeface);
        stylePanelViewModel.setLetterSpacing(fontSize);
    }

    public void setListener(TextEditListener listener) {
        this.listener = listener;
    }

    public void show(CharSequence text, int textSize, String typefaceId) {
        // Back handling is enabled so that a back press closes the editor while it is visible.
        fragmentScope.showExclusive(this);
        backCallback.setEnabled(true);
        if (binding == null) {
            // With no view yet, setting the text is posted to the main looper to run on a later
            // pass, when binding must be set.
            new Handler(Looper.getMainLooper()).post(() -> setEditorText(text, textSize, typefaceId));
        } else {
            setEditorText(text, textSize, typefaceId);
        }
    }

    public final void updateEditorText(CharSequence text, int textSize, String typefaceId) {
        // Replaces text and style without showing the editor or touching back handling; the view
        // must exist.
        setEditorText(text, textSize, typefaceId);
    }

    public final void setEditorText(CharSequence text, int textSize, String typefaceId) {
        // The new size and typeface are applied first, so the fit-checking watcher run by setText
        // checks the new text against them.
        stylePanelViewModel.setTextSize(textSize);
        stylePanelViewModel.selectTypeface(typefaceId);
        binding.editText.setText(text);
        // Rerun here because when setText is rejected the watcher reverts the text without
        // recomputing.
        updateCharCount();
        KeyboardUtils.showKeyboard(binding.editText);
    }

    public interface TextEditListener {
        /**
         * textSize is the unscaled value from stylePanelViewModel, not the sp size shown in the
         * input.
         */
        void onConfirm(String text, int textSize, String typefaceId, Typeface typeface);
    }
}

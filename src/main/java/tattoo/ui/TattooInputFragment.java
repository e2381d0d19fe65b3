/*
 * Drives a bottom input panel whose root height is recomputed from the edit text height, the
 * keyboard height and fixed dp margins, next to a one-page tabbed style picker. onViewCreated must
 * create keyboardHelper and handler before setupViewPager and bindListeners run, because both use
 * them. Text changes are cut to maxLength. Keyboard show and hide events open or close the style
 * panel through delayed posts on the shared main-thread handler, and the expanded and hidden flags
 * decide which of those paths run. Style picks from TattooStyleFragment arrive in bindStyle, and a
 * send click passes the trimmed text and selectedStyle to sendListener.
 */
package tattoo.ui;

import app.welnotia.ui.PreviewPagerAdapter;
import app.common.FragmentSwitcher;
import app.config4.AppResources;
import app.image.ImageLoader;
import app.image.NullFallback;
import app.image.TipViews;
import app.pagecategory.PageCategoryCore;
import app.printer3.PrinterManager;
import app.text.SimpleTextWatcher;
import app.style.PresetStyleItem;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.image.ai.tattoo.view.activity.AIWelteNoActivity;
import com.landarix.image.ai.tattoo.vm.AIWelteNoViewModel;
import com.landarix.image.databinding.AiTattooBottomFramentBinding;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.SlidePanelFragment;

/**
 * Bottom input panel: a text field capped at maxLength characters, a collapsible style panel, and
 * a root height that follows the keyboard. It must be hosted by AIWelteNoActivity, because
 * getActivity() is cast to it.
 */
public class TattooInputFragment extends SlidePanelFragment<AiTattooBottomFramentBinding> implements PageCategoryCore {
    /**
     * True while the style panel is meant to be open. It starts true, is flipped by the toggle,
     * and is cleared by edit text focus, by edit text clicks and by hideInput.
     */
    public boolean expanded = true;
    /**
     * Set by hideInput and cleared by the toggle and by the next keyboard-shown event. While it is
     * set, keyboard events leave the panel's visibility alone.
     */
    public boolean hidden = false;
    public int textLength = 0;
    /**
     * Raised in onTextChanged when input is cut down, and consumed once in afterTextChanged, so
     * the tip shows a single time for each cut.
     */
    public boolean showLimitWarning = false;
    public final int maxLength = 500;
    /**
     * Last known line count of the edit text. A change in it triggers updateInputHeight, and it
     * falls back to 1 when the text is emptied.
     */
    public int lineCount = 1;

    public KeyboardHelper keyboardHelper;
    public PreviewPagerAdapter pagerAdapter;
    public AIWelteNoViewModel homeViewModel;
    public TattooStyleFragment styleFragment;
    public PresetStyleItem selectedStyle;
    public KeyboardHelper.KeyboardListener keyboardListener;
    public EditingListener editingListener;
    public TextSettledListener afterTextListener;
    public SendListener sendListener;
    /**
     * Main-looper handler created in onViewCreated. All delayed panel, height and keyboard updates
     * go through it, so onDestroy can drop them all at once.
     */
    public Handler handler;

    /**
     * Reuses a TattooInputFragment the switcher already finds, or else creates a new one. In both
     * cases the switcher is set as its callback.
     */
    public static TattooInputFragment newInstance(FragmentManager fragmentManager, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(fragmentManager, container);
        TattooInputFragment fragment = NullFallback.firstNonNull(switcher.findFragment(TattooInputFragment.class), new TattooInputFragment());
        fragment.setCallback(switcher);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // Activity-scoped view model, the same one TattooStyleFragment reads the current style id
        // from.
        homeViewModel = getViewModelFromActivity(AIWelteNoViewModel.class);
    }

    /**
     * Collapses the panel and clears expanded. The edit text cannot take focus until the next
     * keyboard-shown event restores it. resetState true also empties the text, and clearInput
     * posts the height reset 50 ms later.
     */
    public void hideInput(boolean resetState) {
        hidden = true;
        binding.tlTab.setVisibility(View.GONE);
        binding.vpContent.setVisibility(View.GONE);

        expanded = false;
        binding.ivSelectedStyle.setSelected(expanded);

        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(requireActivity());
        }

        // Without focusability the field cannot take focus while hidden; onKeyboardShown turns
        // both flags back on.
        binding.edText.setFocusable(false);
        binding.edText.setFocusableInTouchMode(false);

        clearInput(resetState);
    }

    public boolean isKeyboardShown() {
        return keyboardHelper.isKeyboardShown();
    }

    /**
     * Builds a one-page pager holding the style fragment and links it to the tab strip.
     * styleFragment must exist before bindListeners runs, or no style listener is attached.
     */
    private void setupViewPager() {
        styleFragment = TattooStyleFragment.newInstance();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(styleFragment);

        pagerAdapter = new PreviewPagerAdapter(this, fragments);
        binding.vpContent.setAdapter(pagerAdapter);
        binding.vpContent.setCurrentItem(0);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tlTab, binding.vpContent,
                true, true,
                (tab, position) -> applyTabText(tab, position));
        tabLayoutMediator.attach();
        binding.edText.setMaxLines(4);
        // Posts an immediate panel open, matching the initial expanded = true.
        setPanelVisible(true, false);
    }

    private static void applyTabText(TabLayout.Tab tab, int position) {
        setTabTitle(tab, position);
    }

    /**
     * The position is ignored, so each tab gets the same title; the pager holds a single page.
     */
    private static void setTabTitle(TabLayout.Tab tab, int position) {
        int stringRes = AppResources.ErrorMessages.style_tab_title;
        tab.setText(stringRes);
    }

    private void bindListeners() {
        if (styleFragment != null) {
            // Style picks made on the pager page flow into bindStyle.
            styleFragment.setStyleListener(this::bindStyle);
        }
        binding.cvSend.setOnClickListener(this::onSendClick);
        binding.edText.setOnClickListener(this::onExpandClick);
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The send icon's selected state tracks whether any text is present.
                binding.ivSend.setSelected(editable.length() > 0);

                // 超出限制时显示提示且只显示一次
                if (showLimitWarning) {
                    showLimitWarning = false;
                    TipViews.showTipText(getString(AppResources.ErrorMessages.input_limit_exceeded));
                }

                // Posted so the edit text has laid out the new text before its lines are counted.
                binding.edText.post(this::updateLineCount);
                if (afterTextListener != null) {
                    afterTextListener.onTextSettled();
                }
            }

            // 监听换行
            private void updateLineCount() {
                Layout layout = binding.edText.getLayout();
                // getLayout is null before the view is laid out; the count is then skipped.
                if (layout != null) {
                    int count = layout.getLineCount();
                    if (count != lineCount) {
                        lineCount = count;
                        updateInputHeight();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // 记得每次都要恢复状态！！
                binding.edText.setMaxLines(4);

                // 聚焦 + 文字输入时，固定光标
                if(binding.edText.getSelectionStart()==0 && charSequence.length()>0){
                    // Moves a cursor sitting at 0 to the end of the current text.
                    binding.edText.setSelection(charSequence.length());
                }

                if (charSequence.length() > 0) {
                    if (editingListener != null) {
                        editingListener.onEditing();
                    }
                } else {
                    // Empty text resets the cached line count to 1 without resizing the root.
                    lineCount = 1;
                }

                // 限制最大输入长度
                textLength = charSequence.length();
                // Example: a paste that brings the text to 520 characters resets it to the first
                // 500 and puts the cursor at 500. That setText re-enters this watcher with length
                // 500, which passes, and its afterTextChanged then shows the tip once.
                if (textLength > maxLength) {
                    showLimitWarning = true;
                    binding.edText.setText(charSequence.subSequence(0, maxLength));
                    binding.edText.setSelection(maxLength);
                }
            }

        };
        binding.edText.addTextChangedListener(textWatcher);
        binding.flSelectedStyle.setOnClickListener(this::onToggleClick);
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // While the activity's login sheet is showing, the event is ignored completely, so
                // neither the outside listener nor the panel reacts.
                AIWelteNoActivity activity = (AIWelteNoActivity) getActivity();
                if (activity != null && activity.isLoginSheetShowing()) {
                    return;
                }

                if (keyboardListener != null) {
                    keyboardListener.onKeyboardShown();
                }

                // Unless the input was hidden, a shown keyboard closes the style panel after 100
                // ms.
                if (!hidden) {
                    setPanelVisible(false, true);
                }
                hidden = false;
                binding.edText.setFocusable(true);
                binding.edText.setFocusableInTouchMode(true);
                // The root becomes keyboard height plus edit text height plus 20 dp.
                updateInputHeight();

                // Asks again for the keyboard on the edit text 50 ms later, after its focusability
                // has been restored.
                handler.postDelayed(this::showInputKeyboard, 50);
            }

            @Override
            public void onKeyboardHidden() {
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardHidden();
                }
                // After hideInput the panel visibility is left alone; otherwise the panel is
                // closed with no delay.
                if(!hidden){
                    setPanelVisible(false, false);
                }
                // With the panel not expanded, losing the keyboard collapses the whole input but
                // keeps its text.
                if (!expanded) {
                    hideInput(false);
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardHeightChanged(height);
                }
            }

            private void showInputKeyboard() {
                KeyboardUtils.showKeyboard(binding.edText);
            }
        });
        binding.edText.setOnFocusChangeListener(this::onEditFocusChanged);
    }

    /**
     * Checks run in order: binding present, trimmed text not empty, network connected, activity
     * not loading. Any failing check reports the click to the tracker and stops. Text made only of
     * whitespace counts as empty.
     */
    @SensorsDataInstrumented
    private void onSendClick(View v) {
        if (null == binding) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        String content = binding.edText.getText() != null ? binding.edText.getText().toString().trim() : "";
        if(content.isEmpty()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        ClickUtil.debounce(v);

        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.ErrorMessages.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        AIWelteNoActivity activity = (AIWelteNoActivity) getActivity();
        if (activity != null && activity.isLoading()) {
            TipViews.showTipRes(AppResources.ErrorMessages.task_in_progress);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        PresetStyleItem styleItem = this.selectedStyle;
        // Tracking needs a style name, so it is skipped when no style has been bound yet. The send
        // itself still goes out, with a null style.
        if (styleItem != null) {
            homeViewModel.trackPaintSent(styleItem.getName(), content);
        }

        if (sendListener != null) {
            sendListener.onSend(this.selectedStyle, content);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface SendListener {
        void onSend(PresetStyleItem style, String input);
    }

    /**
     * Tapping the edit text while already collapsed with the keyboard up only refreshes the root
     * height. Otherwise the panel is marked collapsed and the keyboard toggled: hidden if shown,
     * requested for the focused view if not.
     */
    @SensorsDataInstrumented
    private void onExpandClick(View v) {
        ClickUtil.debounce(v);
        // 键盘已显示时仅刷新输入框高度
        if (!expanded && keyboardHelper.isKeyboardShown()) {
            updateInputHeight();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        expanded = false;

        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(requireActivity());
        } else {
            KeyboardUtils.showKeyboardForFocus(requireActivity());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Flips the style panel and clears hidden. The panel change is posted with a 100 ms delay.
     * Opening hides the keyboard and closing asks for it back, and the keyboard events that follow
     * adjust the height.
     */
    @SensorsDataInstrumented
    private void onToggleClick(View v) {
        expanded = !expanded;
        hidden = false;
        binding.ivSelectedStyle.setSelected(expanded);
        setPanelVisible(expanded, true);

        if (expanded) {
            KeyboardUtils.hideKeyboard(requireActivity());
        } else {
            // 恢复输入框状态
            KeyboardUtils.showKeyboardForFocus(requireActivity());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Focus on the edit text marks the panel collapsed; losing focus leaves the flag as it is.
     */
    public final void onEditFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            expanded = false;
        }
    }

    private void closeFragment() {
        closeWith(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops all pending posts on this handler, so none of them run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private void setPanelVisible(boolean show, boolean isDelayed) {
        // A delay of 0 still defers the change to a later turn of the main loop.
        handler.postDelayed(() -> applyPanelState(show), isDelayed ? 100 : 0);
    }

    private void clearInput(boolean resetState) {
        if (binding == null) {
            return;
        }

        // 重置输入框状态
        if (resetState) {
            binding.edText.setText(null);
        }

        // The height reset is posted 50 ms later on the shared handler, whether or not the text
        // was cleared.
        handler.postDelayed(this::resetInputHeight, 50);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both must exist before setupViewPager and bindListeners, which post to handler and
        // register on keyboardHelper.
        keyboardHelper = new KeyboardHelper(requireActivity());
        handler = new Handler(Looper.getMainLooper());

        setupViewPager();
        bindListeners();
    }

    /**
     * Root height is keyboard height plus edit text height plus 20 dp. For example, a keyboard of
     * 800 px and an edit text of 120 px, at a density where 20 dp is 60 px, give 980 px.
     */
    private void updateInputHeight() {
        if (binding == null) {
            return;
        }

        ViewGroup.LayoutParams params = binding.root.getLayoutParams();
        int totalHeight = SystemBarUtils.dpToPx(20);
        int editHeight = binding.edText.getHeight();
        totalHeight += editHeight;
        params.height = keyboardHelper.getKeyboardHeight() + totalHeight;
        binding.root.setLayoutParams(params);
    }

    /**
     * Same sum as updateInputHeight without the keyboard term: the edit text height plus 20 dp.
     */
    public final void resetInputHeight() {
        if (binding == null) {
            return;
        }

        ViewGroup.LayoutParams params = binding.root.getLayoutParams();
        int totalHeight = SystemBarUtils.dpToPx(20);
        totalHeight += binding.edText.getHeight();
        params.height = totalHeight;
        binding.root.setLayoutParams(params);
    }

    /**
     * Runs from posts, so it first returns if the view is gone or the activity is finishing. The
     * edit text height is read before adjustLayoutHeight changes the root. Showing leaves the root
     * at a fixed 389 dp. Hiding first sets keyboard + 64 dp, then overwrites it with keyboard +
     * edit text height + 20 dp.
     */
    public final void applyPanelState(boolean show) {
        if (binding == null) {
            return;
        }

        if (requireActivity().isFinishing()) {
            return;
        }

        int editHeight = binding.edText.getHeight();
        adjustLayoutHeight(show);
        binding.ivSelectedStyle.setSelected(show);

        if (show) {
            binding.tlTab.setVisibility(View.VISIBLE);
            binding.vpContent.setVisibility(View.VISIBLE);
        } else {
            binding.tlTab.setVisibility(View.GONE);
            binding.vpContent.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = binding.root.getLayoutParams();
            int totalHeight = SystemBarUtils.dpToPx(20);
            int keyboardHeight = keyboardHelper.getKeyboardHeight();
            totalHeight += keyboardHeight;
            totalHeight += editHeight;
            params.height = totalHeight;
            binding.root.setLayoutParams(params);
        }
    }

    /**
     * Open means a fixed 389 dp; closed means keyboard height plus 64 dp.
     */
    private void adjustLayoutHeight(boolean show) {
        if (binding == null) {
            return;
        }
        ViewGroup.LayoutParams params = binding.root.getLayoutParams();

        if (show) {
            params.height = SystemBarUtils.dpToPx(389);
        } else {
            int keyboardHeight = keyboardHelper.getKeyboardHeight();
            int totalHeight = keyboardHeight + SystemBarUtils.dpToPx(64);
            params.height = totalHeight;
        }

        binding.root.setLayoutParams(params);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (null != savedInstanceState && isOpened()) {
            // 状态恢复后关闭面板
            binding.root.post(this::closeFragment);
        }
    }


    public void setKeyboardListener(KeyboardHelper.KeyboardListener listener) {
        keyboardListener = listener;
    }

    public void setEditingListener(EditingListener listener) {
        editingListener = listener;
    }

    public void setAfterTextListener(TextSettledListener listener) {
        afterTextListener = listener;
    }

    public interface TextSettledListener {
        void onTextSettled();
    }

    public interface EditingListener {
        void onEditing();
    }

    public void setSendListener(SendListener listener) {
        sendListener = listener;
    }

    public final void updateLoadingVisibility(Boolean loading) {
        binding.animLoadingView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Records the style, loads its cover into the selector icon, stores the style in the shared
     * view model and notifies editingListener. Unless PrinterManager locks the hint, style type 2
     * gets its own hint and every other type gets the default hint.
     */
    public final void bindStyle(PresetStyleItem style) {
        if (binding == null) {
            return;
        }

        selectedStyle = style;
        ImageLoader.loadDrawableWithListener(style.getCover(), binding.ivSelectedStyle, this::updateLoadingVisibility);
        homeViewModel.setStyleData(selectedStyle);
        if (editingListener != null) {
            editingListener.onEditing();
        }

        if(!PrinterManager.isHintLocked()){
            // 按风格类型切换提示文案
            if (style.getType() == 2) {
                binding.edText.setHint(AppResources.ErrorMessages.edit_hint_type_two);
            } else {
                binding.edText.setHint(AppResources.ErrorMessages.edit_hint_default);
            }
        }
    }
}

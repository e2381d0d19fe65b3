/*
 * Hosts a text editing panel where a radio group switches between the soft keyboard and child
 * pages for bubbles, typefaces and text style, shown one at a time in a container sized to the
 * keyboard height. showFragment hides the current child and adds or shows the chosen one, with
 * null standing for the keyboard tab. The panel remembers the last focused EditText and its
 * cursor, so returning to the keyboard tab refocuses it and restores the selection. initFragments
 * must run before applyAdjustments, which dereferences all three child fragments. Keyboard height
 * updates from the edit view model resize the container, and setPanelVisible can hide the bubble
 * tab.
 */
package note.panel;

import app.R;
import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.pagecategory.PageCategoryEditPho;

import analytics2.Analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landarix.note.databinding.NoteTextPanelFragmentBinding;
import com.landarix.note.vm.NoteTextPanelViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextPanelFragment extends NoteEditBaseFragment<NoteTextPanelFragmentBinding> implements PageCategoryEditPho {

    /**
     * The three child pages are looked up or created in initFragments from the child fragment
     * manager and stay null until onViewCreated.
     */
    public NoteTextBubbleFragment bubbleFragment;
    public TypefaceGroupFragment fontFragment;
    public TextStyleFragment thirdFragment;

    /**
     * Child page on screen, or null while the keyboard tab is active; only showFragment changes
     * it.
     */
    public Fragment currentFragment;
    public EditText inputView;
    public boolean fontChecked;
    /**
     * Saved selection end of inputView, or -1 meaning the cursor goes to the end of the text.
     */
    public int cursorPosition = -1;
    /**
     * When false, the bubble tab is hidden; updateVisibility applies it.
     */
    public boolean visible = true;

    private void showFragment(Fragment fragment) {
        // Choosing the page already shown does nothing, so repeated tab events commit no redundant
        // transaction.
        if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        if (fragment != null) {
            // A child is added with its class name as tag the first time and only shown
            // afterwards, so each keeps its state between switches.
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.fcv_container, fragment, fragment.getClass().getName());
            } else {
                fragmentTransaction.show(fragment);
            }
        }
        fragmentTransaction.commit();
        currentFragment = fragment;
    }

    public static TextPanelFragment newInstance(FragmentSwitcher fragmentSwitcher) {
        TextPanelFragment fragment = NullFallback.firstNonNull(
                fragmentSwitcher.findFragment(TextPanelFragment.class),
                new TextPanelFragment());
        fragment.setCallback(fragmentSwitcher);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // The view model scoped to this fragment is handed the shared edit view model.
        getViewModelFromSelf(NoteTextPanelViewModel.class).setEditViewModel(editViewModel);
    }

    @Override
    public void onCloseStart() {
        // Clearing the editor on close keeps a later keyboard tab from refocusing an EditText from
        // before the close.
        inputView = null;
        cursorPosition = -1;
    }

    @Override
    public void open() {
        openWithCallback(false, null);
    }

    @Override
    public void applyAdjustments() {
        View focus = requireActivity().getCurrentFocus();
        // Only a newly focused EditText resets the saved cursor; refocusing the same one keeps it.
        if (focus instanceof EditText) {
            // 记录最近一次获取焦点的文本编辑框
            if (inputView != focus) {
                inputView = (EditText) focus;
                cursorPosition = -1;
            }
        }
        // Returns the panel to the keyboard tab; this fires onTabChecked only if another tab was
        // checked.
        binding.tabGroup.check(R.id.rb_keyboard);
        // Children are refreshed only once attached.
        if (bubbleFragment.isAdded()) {
            bubbleFragment.selectCurrentBubble();
        }
        if (fontFragment.isAdded()) {
            fontFragment.refreshCurrentPage();
        }
        if (thirdFragment.isAdded()) {
            thirdFragment.refreshFromElement();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup.LayoutParams lp = binding.fragmentContainer.getLayoutParams();
        // Initial height comes from the edit view model; later changes arrive through
        // observeHeight.
        lp.height = editViewModel.getKeyboardHeight();
        binding.fragmentContainer.setLayoutParams(lp);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragments();
        bindListeners();
        observeHeight();
    }

    private void bindListeners() {
        // 监听切换事件 "键盘" "气泡" "字型"
        binding.tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        // 点击新增按钮事件
        binding.addIcon.setOnClickListener(v -> onTextClick(v));
        // 点击关闭按钮事件
        binding.closeIcon.setOnClickListener(v -> onSecondClick(v));
    }

    private void observeHeight() {
        editViewModel.observeKeyboardHeight(getViewLifecycleOwner(), h -> {
            applyHeight(h);
        });
    }

    private void initFragments() {
        FragmentManager fm = getChildFragmentManager();
        bubbleFragment = NoteTextBubbleFragment.getOrCreate(fm);
        fontFragment = TypefaceGroupFragment.newInstance(fm);
        thirdFragment = TextStyleFragment.obtain(fm);
        updateVisibility();
    }

    public boolean isTextChecked() {
        return binding.keyboardRadio.isChecked();
    }

    @SensorsDataInstrumented
    private void onTabChecked(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        // fontChecked is recomputed on every change event, before the checked test below.
        fontChecked = radioButton == binding.typefaceRadio;
        if (radioButton != null && radioButton.isChecked()) {
            if (radioButton == binding.keyboardRadio) {
                // 键盘
                showFragment(null);
                if (inputView != null) {
                    inputView.requestFocus();
                    try {
                        if (cursorPosition != -1) {
                            // Clamped because the text may have shrunk since the cursor was saved;
                            // a saved 10 with 4 characters puts the cursor at 4.
                            int cursor = Math.min(cursorPosition, inputView.getText().length());
                            inputView.setSelection(cursor);
                        } else {
                            inputView.setSelection(inputView.getText().length());
                        }
                    } catch (Exception e) {
                        // Any failure places the cursor at the end and forgets the saved position.
                        inputView.setSelection(inputView.getText().length());
                        cursorPosition = -1;
                    }
                }
            } else {
                if (radioButton == binding.bubbleRadio) {
                    //气泡
                    showFragment(bubbleFragment);
                    Analytics.reportEvent("ac_editNote_bubble");
                } else if (radioButton == binding.typefaceRadio) {
                    //字型
                    showFragment(fontFragment);
                    Analytics.reportEvent("ac_editNote_font");
                } else if (radioButton == binding.styleRadio) {
                    // 字效
                    showFragment(thirdFragment);
                }
                // The cursor is saved only while the editor still has focus, and is read before
                // the keyboard is hidden.
                if (inputView != null && inputView.hasFocus()) {
                    cursorPosition = inputView.getSelectionEnd();
                    KeyboardUtils.hideKeyboard(inputView);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @SensorsDataInstrumented
    private void onTextClick(View view) {
        ClickUtil.onViewClick(view);
        // 新增文本
        fontChecked = false;
        // Passing null asks the edit view model to add a text element.
        editViewModel.addText(null);
        Analytics.reportEvent("ac_editNote_text");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSecondClick(View view) {
        ClickUtil.onViewClick(view);
        fontChecked = false;
        // fontChecked is cleared before closing so the typeface tab is not reported as active
        // afterwards.
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void selectFontTab(){
        if(binding == null){
            return;
        }
        // Checking the typeface radio fires onTabChecked, which shows the typeface page; before
        // the view exists this does nothing.
        binding.typefaceRadio.setChecked(true);
    }

    private void applyHeight(Integer height) {
        ViewGroup.LayoutParams lp = binding.fragmentContainer.getLayoutParams();
        // Layout params are reassigned only when the height really changed, avoiding a needless
        // layout pass.
        if (lp.height != height.intValue()) {
            lp.height = height;
            binding.fragmentContainer.setLayoutParams(lp);
        }
    }

    public void setPanelVisible(boolean visible) {
        this.visible = visible;
        updateVisibility();
    }

    public final void updateVisibility() {
        // setPanelVisible can run before the view exists; initFragments calls this method again so
        // the stored flag is applied then.
        if (binding == null) {
            return;
        }
        binding.bubbleRadio.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding the bubble tab while it is checked moves the selection to the keyboard tab, so
        // the hidden bubble page is not left on screen.
        if (!visible && binding.bubbleRadio.isChecked()) {
            binding.tabGroup.check(R.id.rb_keyboard);
        }
    }

}

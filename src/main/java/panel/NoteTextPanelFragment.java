/*
 * Hosts the note text editing panel, in which a tab group switches between the on-screen keyboard
 * and three child fragments (bubbles, typeface group and style) that share one container. It
 * creates LandaNiaTextPanelViewModel in its own scope and initialises it with editViewModel, and
 * the children then fetch that model from their parent. Each child is added on first use and is
 * hidden or shown afterwards. The panel also remembers the focused EditText and its caret, so
 * switching back to the keyboard tab restores both.
 */
package panel;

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

import analytics2.Analytics;
import app.common.FragmentSwitcher;
import app.pagecategory.PageCategoryEdit011;
import res.R;
import app.image.NullFallback;

import com.landarix.image.databinding.LandaNiaTextPanelFragmentBinding;
import com.landarix.image.tattoo.note.vm.LandaNiaTextPanelViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoteTextPanelFragment extends LandaNiaBaseFragment<LandaNiaTextPanelFragmentBinding>
        implements PageCategoryEdit011 {

    public NoteBubbleFragment bubbleFragment;
    public LandaNiaTypefaceGroupFragment fontFragment;
    public NoteStyleFragment styleFragment;
    /**
     * The child currently shown in fcvContainer; it is null while the keyboard tab is active or
     * before any child has been shown.
     */
    public Fragment currentFragment;

    public EditText focusedEdit;
    /**
     * The caret saved when the panel leaves keyboard mode; -1 means none is saved, and the caret
     * then goes to the end of the text.
     */
    public int savedSelection = -1;

    public boolean firstOpen = true;

    public static NoteTextPanelFragment create(FragmentSwitcher fragmentHelper) {
        NoteTextPanelFragment fragment = NullFallback.firstNonNull(
                fragmentHelper.findFragment(NoteTextPanelFragment.class),
                new NoteTextPanelFragment());
        fragment.setCallback(fragmentHelper);
        return fragment;
    }

    @Override
    public void onCloseStart() {
        // Clears the remembered edit and caret, so a later open does not restore focus into a
        // stale view.
        focusedEdit = null;
        savedSelection = -1;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();

        LandaNiaTextPanelViewModel viewModel = getViewModelFromSelf(LandaNiaTextPanelViewModel.class);
        // Children get this model through getViewModelFromParent, so it has to be initialised
        // here, before any child is added.
        viewModel.init(editViewModel);
    }

    @Override
    public void open() {
        openWithCallback(false, null);
    }

    @Override
    public void refresh() {
        View current = requireActivity().getCurrentFocus();
        // A different EditText now has focus, so the panel adopts it and drops the caret saved for
        // the previous one.
        if (current instanceof EditText && focusedEdit != current) {
            focusedEdit = (EditText) current;
            savedSelection = -1;
        }

        // The first open checks the text_mode button and later opens check the keyboard tab;
        // either check fires onModeChanged when it changes the selection.
        if (firstOpen) {
            binding.rgTab.check(R.id.text_mode);
        } else {
            binding.rgTab.check(binding.rbKeyboard.getId());
        }

        // Only children that are already added get synced here, while bubble and style sync
        // themselves in their own onViewCreated; the child fields are set in onViewCreated, which
        // must already have run.
        if (bubbleFragment.isAdded()) {
            bubbleFragment.syncSelection();
        }
        if (fontFragment.isAdded()) {
            fontFragment.refreshSelectedPage();
        }
        if (styleFragment.isAdded()) {
            styleFragment.syncWithElement();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup.LayoutParams params = binding.fcvContainer.getLayoutParams();
        // The initial height comes from editViewModel.getSelectedFontCount(), and applyPanelHeight
        // replaces it whenever the observed print size changes.
        params.height = editViewModel.getSelectedFontCount();
        binding.fcvContainer.setLayoutParams(params);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initChildFragments();
        bindListeners();
        observeLayoutHeight();
    }

    private void initChildFragments() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        bubbleFragment = NoteBubbleFragment.obtain(childFragmentManager);
        fontFragment = LandaNiaTypefaceGroupFragment.getInstance(childFragmentManager);
        styleFragment = NoteStyleFragment.create(childFragmentManager);
    }

    private void bindListeners() {
        binding.rgTab.setOnCheckedChangeListener(this::onModeChanged);
        binding.ivAdd.setOnClickListener(this::onTextEditClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    private void observeLayoutHeight() {
        editViewModel.observePrintSize(getViewLifecycleOwner(), this::applyPanelHeight);
    }

    @SensorsDataInstrumented
    private void onTextEditClick(View v) {
        ClickUtil.handleClick(v);
        editViewModel.addTextElement(null);
        Analytics.reportEvent("ac_editNote_text");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.handleClick(v);
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void applyPanelHeight(Integer targetHeight) {
        ViewGroup.LayoutParams params = binding.fcvContainer.getLayoutParams();
        // Layout params are reapplied only when the height differs, which avoids a layout pass for
        // a repeated value.
        if (params.height != targetHeight) {
            params.height = targetHeight;
            binding.fcvContainer.setLayoutParams(params);
        }
    }

    @SensorsDataInstrumented
    public final void onModeChanged(RadioGroup g, int id) {
        RadioButton rb = g.findViewById(id);
        // rb is null when the id matches no view in the group, and only the newly checked button
        // is acted on.
        if (null != rb && rb.isChecked()) {
            if (rb == binding.rbKeyboard) {
                // The keyboard tab hides any child, refocuses the remembered edit and restores its
                // caret; with the text "hello" and nothing saved, the caret lands at 5.
                showChildFragment(null);
                if (null != focusedEdit) {
                    focusedEdit.requestFocus();
                    if (savedSelection != -1) {
                        focusedEdit.setSelection(savedSelection);
                    } else {
                        focusedEdit.setSelection(focusedEdit.getText().length());
                    }
                }
            } else {
                if (rb == binding.rbBubble) {
                    showChildFragment(bubbleFragment);

                    Analytics.reportEvent("ac_editNote_bubble");
                } else if (rb == binding.rbTypeface) {
                    showChildFragment(fontFragment);

                    Analytics.reportEvent("ac_editNote_font");
                } else if (rb == binding.rbStyle) {
                    showChildFragment(styleFragment);
                }
                // The caret end is saved before the keyboard is hidden, so the keyboard tab can
                // restore it later. The style tab logs no event of its own.
                if (null != focusedEdit && focusedEdit.hasFocus()) {
                    savedSelection = focusedEdit.getSelectionEnd();
                    KeyboardUtils.hideKeyboard(focusedEdit);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(g, id);
    }

    public final void showChildFragment(Fragment f) {
        // Asking for the child already shown, such as a repeated null in keyboard mode, does
        // nothing.
        if (currentFragment == f) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        // Committing after the state is saved would throw, so the switch is skipped and
        // currentFragment stays as it was, which lets a later call retry.
        if (!fm.isStateSaved() && !fm.isDestroyed()) {
            FragmentTransaction ft = fm.beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (f != null) {
                // The class-name tag is what the children's lookup factories search for, so a
                // recreated panel finds these instances again.
                String tag = f.getClass().getName();
                if (!f.isAdded()) {
                    ft.add(binding.fcvContainer.getId(), f, tag);
                } else {
                    ft.show(f);
                }
            }
            ft.commit();
            currentFragment = f;
        }
    }

    public boolean isTextFocused() {
        // Reports whether the keyboard tab is checked, not whether an EditText actually holds
        // focus.
        return binding.rbKeyboard.isChecked();
    }

    public void selectFontMode() {
        // Checking the button fires onModeChanged through the group listener, which shows the
        // typeface child.
        binding.rbTypeface.setChecked(true);
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }
}

/*
 * A sliding panel for text size and typeface, with a seek bar, a font list and two check boxes
 * that drive the soft keyboard. The activity-scoped view model's LiveData pushes text size, the
 * reachable maximum, the font list and the selected font into the views. User input goes back
 * through setTextSize, downloadTypeface and selectTypeface. The optional StylePanelListener lets
 * the host confirm, react when the seek limit is reached and reject a typeface. The panel height
 * follows the control bar plus the keyboard height reported by KeyboardHelper. setCloseVisible
 * takes effect only if called before the view is created.
 */
package app.textstyle.home;

import app.font.FontUtils;

import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.image.TipViews;
import app.pagecategory.PageCategoryEditPho;

import resources.R;

import typeface.TypefaceAdapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.landarix.basicres.view.widget.ThemeSeekBar;
import com.landarix.textstyle.databinding.TextStylePanelFragmentBinding;
import com.landarix.textstyle.vm.TextStylePanelViewModel;
import com.landarix.typeface.model.entity.TypefaceInfo;
import com.landarix.typeface.vm.TypefaceViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import ui.fragment.SlidePanelFragment;

import java.util.List;

public class TextStylePanelFragment extends SlidePanelFragment<TextStylePanelFragmentBinding>
        implements PageCategoryEditPho {
    public OnBackPressedCallback backCallback;

    public TextStylePanelViewModel viewModel;

    /**
     * Read once in initViews and initListeners; changing it later does not show, hide or wire up
     * the close button.
     */
    public boolean closeVisible;

    public KeyboardHelper keyboardHelper;

    /**
     * Optional. When it is null, confirm and seek-limit events are dropped and every downloaded
     * typeface is accepted.
     */
    public StylePanelListener listener;

    public TypefaceAdapter fontAdapter;

    /**
     * Reuses a panel the switcher already finds, otherwise builds a new one, and sets the switcher
     * as its callback.
     */
    public static TextStylePanelFragment create(FragmentManager fm, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(fm, container);
        TextStylePanelFragment fragment = NullFallback.firstNonNull(
                switcher.findFragment(TextStylePanelFragment.class),
                new TextStylePanelFragment()
        );
        fragment.setCallback(switcher);
        return fragment;
    }

    @Override
    public void open() {
        openWithCallback(false, null);
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromActivity(TextStylePanelViewModel.class);
        viewModel.loadTypefaces(getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboardHelper = new KeyboardHelper(requireActivity());
        initViews();
        initListeners();
        observeViewModel();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A restore with the panel open closes it once the posted work runs on rootView.
        if (savedInstanceState != null && isOpened()) {
            binding.rootView.post(() -> {
                closeWith(false);
            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeViewModel() {
        // Letter spacing decides how far the seek bar may go; the text size value is set
        // separately through onValueChanged.
        viewModel.getLetterSpacingLive().observe(getViewLifecycleOwner(), this::updateMaxAvailable);
        viewModel.getTypefaceListLiveData().observe(getViewLifecycleOwner(), this::onFontsChanged);
        viewModel.getTextSizeLive().observe(getViewLifecycleOwner(), this::onValueChanged);
        viewModel.getSelectedIdLiveData().observe(getViewLifecycleOwner(), this::onCurrentFontChanged);
    }

    private void initViews() {
        if (closeVisible) {
            binding.imageView.setVisibility(View.VISIBLE);
        }
        // The bar covers sizes 7 to 33; setMaxAvailable can make part of that range unreachable.
        binding.seekBar.setMin(7); // set min value
        binding.seekBar.setMax(33); // set max value

        fontAdapter = new TypefaceAdapter(viewModel.getTypefaceList());
        binding.recyclerView.setAdapter(fontAdapter);
        // With no item animator, the notifyItemChanged calls made during downloads redraw rows
        // without animation.
        binding.recyclerView.setItemAnimator(null);
    }

    private void initListeners() {
        if (closeVisible) {
            binding.imageView.setOnClickListener(this::onConfirmClick);
        }
        // secondCheckBox toggles the keyboard. firstCheckBox closes the panel when the keyboard is
        // up and otherwise shows it.
        binding.secondCheckBox.setOnClickListener(this::onKeyboardToggleClick);
        binding.firstCheckBox.setOnClickListener(this::onDoneClick);
        binding.seekBar.setOnSeekBarChangeListener(new ThemeSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChanged(int value) {
                viewModel.setTextSize(value);
            }

            @Override
            public void onMaxAvailableReached() {
                if (listener != null) {
                    listener.onSeekStop();
                }
            }
        });
        fontAdapter.setOnItemClickListener(this::onFontItemClick);
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                updatePanelHeight();
            }

            @Override
            public void onKeyboardShown() {
                // The boxes mirror the keyboard: while it is shown, firstCheckBox is checked and
                // secondCheckBox is cleared.
                binding.secondCheckBox.setChecked(false);
                binding.firstCheckBox.setChecked(true);
            }

            @Override
            public void onKeyboardHidden() {
                // After a hide, secondCheckBox stays checked only while the panel is still open.
                binding.secondCheckBox.setChecked(isOpened());
                binding.firstCheckBox.setChecked(false);
            }
        });
        backCallback = new OnBackPressedCallback(isOpened()) {
            @Override
            public void handleOnBackPressed() {
                close();
            }
        };
        // Registered enabled only if already open. onOpenStart and onCloseStart toggle it, so back
        // closes the panel only while it is open.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.onViewClick(view);
        if (listener != null) {
            listener.onConfirm(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onKeyboardToggleClick(View view) {
        ClickUtil.onViewClick(view);
        if (keyboardHelper.isKeyboardShown()) {
            // Checked before hiding, because the hide then runs onKeyboardHidden, which sets the
            // box from isOpened().
            binding.secondCheckBox.setChecked(true);
            KeyboardUtils.hideKeyboard(requireActivity());
        } else {
            KeyboardUtils.showKeyboardForFocus(requireActivity());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDoneClick(View view) {
        ClickUtil.onViewClick(view);
        if (keyboardHelper.isKeyboardShown()) {
            // Closing the panel also hides the keyboard, through onCloseStart.
            close();
        } else {
            KeyboardUtils.showKeyboardForFocus(requireActivity());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 最大可选值发生变化
     */
    private void updateMaxAvailable(Integer maxProgress) {
        if (binding.seekBar.getMaxAvailable() == maxProgress) return;
        binding.seekBar.setMaxAvailable(maxProgress);
    }

    /**
     * 字体列表发生变化
     */
    private void onFontsChanged(List<TypefaceInfo> fonts) {
        // The fonts argument is not used; the adapter is only refreshed and then re-highlights the
        // view model's selected id.
        fontAdapter.notifyDataSetChanged();
        // 初始化默认（当前）字体
        fontAdapter.setCurrentTypefaceId(viewModel.getSelectedId());
    }

    /**
     * 文字大小发生变化
     */
    private void onValueChanged(Integer value) {
        binding.seekBar.setValue(value);
    }

    /**
     * 当前字体发生变化
     */
    public final void onCurrentFontChanged(String currentFontId) {
        fontAdapter.setCurrentTypefaceId(currentFontId);
    }

    /**
     * 下载字体
     */
    public final void downloadFont(int position) {
        viewModel.downloadTypeface(getViewLifecycleOwner(), position, new TypefaceViewModel.ActionListener() {
            @Override
            public void onResult(TypefaceInfo item, boolean success, int position) {
                // The row refreshes whether or not the download succeeded; only a failure shows
                // the tip.
                fontAdapter.notifyItemChanged(position);
                if (!success) {
                    TipViews.showTipRes(R.string.typeface_download_failed);
                }
            }

            @Override
            public void onProgress(TypefaceInfo item, float progress, int position) {
                fontAdapter.updateProgress(position);
            }
        });
    }

    /**
     * 点击字体列表Item
     */
    public final void onFontItemClick(View view, int position) {
        TypefaceInfo item = viewModel.getTypefaceList().get(position);
        // A font in the NORMAL state starts a download, and a DOWNLOADED one is loaded and offered
        // for selection. Any other state is ignored.
        if (item.state == TypefaceInfo.STATE.NORMAL) {
            downloadFont(position);
        } else if (item.state == TypefaceInfo.STATE.DOWNLOADED) {
            Typeface typeface = FontUtils.loadTypeface(item.id);
            // When the host rejects the typeface, the adapter's highlight is reset to the view
            // model's selected id and the selection stays unchanged.
            if (listener != null && !listener.isTypefaceAvailable(typeface)) {
                fontAdapter.setCurrentTypefaceId(viewModel.getSelectedId());
            } else {
                viewModel.selectTypeface(item.id);
            }
        }
    }

    /**
     * 动态更新面板高度：控制栏高度加键盘高度
     */
    public final void updatePanelHeight() {
        // 控制栏尚未测量时延后重试
        int controlBarHeight = binding.secondCheckBox.getHeight();
        // Until the control bar has a height, the method reposts itself after each pass and keeps
        // retrying while the height stays 0.
        if (controlBarHeight == 0) {
            binding.secondCheckBox.post(this::updatePanelHeight);
            return;
        }

        // For example, a 150 px control bar with an 800 px keyboard gives 950; with a reported
        // keyboard height of 0 it gives 150.
        int panelHeight = controlBarHeight + keyboardHelper.getKeyboardHeight();

        View rootView = binding.rootView;
        // Skips setLayoutParams when the height already matches.
        if (rootView.getHeight() == panelHeight) return;

        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.height = panelHeight;
        rootView.setLayoutParams(lp);
    }

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
    }

    public void setListener(StylePanelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCloseStart() {
        // Hides the keyboard and stops back presses from reaching close() once the panel starts
        // closing.
        KeyboardUtils.hideKeyboard(requireActivity());
        backCallback.setEnabled(false);
    }

    @Override
    public void onOpenStart() {
        // Resets the boxes to the keyboard-shown state, enables back handling and resizes the
        // panel.
        binding.secondCheckBox.setChecked(false);
        binding.firstCheckBox.setChecked(true);
        backCallback.setEnabled(true);
        updatePanelHeight();
    }

    /**
     * Every method has a default, so a host overrides only what it needs; isTypefaceAvailable
     * accepts everything unless overridden.
     */
    public interface StylePanelListener {

        default void onConfirm(View view) {}

        default void onSeekStop() {}

        default boolean isTypefaceAvailable(Typeface typeface) { return true; }

    }
}

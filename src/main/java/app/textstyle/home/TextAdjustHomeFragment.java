/*
 * A sliding panel that switches between the soft keyboard and two child settings panels, one for
 * typeface and one for text style, chosen from a tool list that the activity-scoped view model
 * feeds. Item clicks, keyboard shown and hidden events, and opening the panel all lead to
 * selectTool. selectTool records the position in the view model, highlights it in the adapter,
 * shows or hides the keyboard and swaps the visible child fragment. The panel height is rebuilt
 * from the tips bar, a 48 dp band and the keyboard height. This happens on open, on the tips bar's
 * first measured layout and on secure-window changes. The back callback is enabled only between
 * onOpenStart and onCloseStart.
 */
package app.textstyle.home;

import resources.R;

import app.typeface.SelectableItemAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.pagecategory.PageCategoryEditPho;
import router.AppRouter;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.textstyle.databinding.TextAdjustHomeFragmentBinding;
import com.landarix.textstyle.domain.enums.ToolType;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.DensityUtils;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import textstyle.ToolItem;

import ui.fragment.SlidePanelFragment;

import java.util.List;

/**
 * 调整编辑框：键盘、字体和文本样式面板
 */
@QAPMInstrumented
public class TextAdjustHomeFragment extends SlidePanelFragment<TextAdjustHomeFragmentBinding>
        implements View.OnClickListener, KeyboardHelper.KeyboardListener , PageCategoryEditPho {

    /**
     * Created in onViewCreated and switched on and off by onOpenStart and onCloseStart.
     */
    public OnBackPressedCallback backCallback;

    /**
     * Its position is what selectTool compares against, so it decides which tool counts as
     * current; it is obtained in onPreInflate and observeViewModel relies on it.
     */
    public TextAdjustHomeViewModel viewModel;

    public SelectableItemAdapter toolAdapter;
    // 关闭调用
    public DismissListener dismissListener;
    // 字体设置Fragment
    public TypefaceSettingFragment typefaceFragment;
    // 文本样式设置Fragment
    public TextStyleSettingFragment styleFragment;
    // 当前子Fragment
    public Fragment currentFragment;
    // 键盘帮助类
    public KeyboardHelper keyboardHelper;
    // 宿主的编辑框，切换到键盘时用于弹出键盘
    public EditText editText;
    //增加文本回调
    public TextAddListener textAddListener;

    /**
     * Runs on the main thread; onClick uses it to start the membership order 150 ms after the
     * panel begins closing.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Makes onLayoutReady resize the panel once per view. The global layout listener is never
     * removed, so later passes return early. onDestroyView resets the flag so a recreated view
     * measures again.
     */
    public boolean heightMeasured = false;

    /**
     * Reuses a TextAdjustHomeFragment the switcher already finds in the manager, otherwise builds
     * a new one. In both cases the switcher becomes its callback.
     */
    public static TextAdjustHomeFragment create(FragmentManager fm, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(fm, container);
        TextAdjustHomeFragment fragment = NullFallback.firstNonNull(
                switcher.findFragment(TextAdjustHomeFragment.class),
                new TextAdjustHomeFragment()
        );
        fragment.setCallback(switcher);
        return fragment;
    }

    public interface DismissListener {
        void onDismiss();
    }

    // 增加文本接口
    public interface TextAddListener {
        void onTextAdd();
    }

    /**
     * 状态恢复时若面板处于打开状态，直接关闭
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a restore with the panel open closes it. Posting to rootView defers closeWith until
        // the view's queued work runs.
        if (savedInstanceState != null && isOpened()) {
            binding.rootView.post(() -> {
                closeWith(false);
            });
        }
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromActivity(TextAdjustHomeViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback starts enabled only if the panel is open. onOpenStart enables it and
        // onCloseStart disables it, so back presses go to close() while the panel is open.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback = new OnBackPressedCallback(isOpened()) {
            @Override
            public void handleOnBackPressed() {
                close();
            }
        });
        // New child fragments are made for each view; switchFragment adds each one only on its
        // first use.
        typefaceFragment = new TypefaceSettingFragment();
        styleFragment = new TextStyleSettingFragment();
        initViews();
        observeViewModel();
        // Fires on every layout pass; onLayoutReady does the real work once.
        binding.vipTipsBinding.root.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutReady);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        heightMeasured = false;
    }

    private void initViews() {
        toolAdapter = new SelectableItemAdapter();
        toolAdapter.setOnItemClickListener(this::onToolItemClick);
        binding.recyclerView.setAdapter(toolAdapter);

        keyboardHelper = new KeyboardHelper(requireActivity());
        keyboardHelper.setListener(this);
        binding.imageView.setOnClickListener(this);
        binding.vipTipsBinding.root.setOnClickListener(this);
    }

    private void onLayoutReady() {
        if (heightMeasured) return;
        // Waits for a positive tips-bar height, because updatePanelHeight adds that height when a
        // VIP item is selected.
        if (binding.vipTipsBinding.root.getHeight() > 0) {
            heightMeasured = true;
            updatePanelHeight();
        }
    }

    private void observeViewModel() {
        viewModel.getTypefaces().observe(getViewLifecycleOwner(), this::onToolsChanged);
        viewModel.getSecureWindow().observe(getViewLifecycleOwner(), this::onBarVisibilityChanged);
    }

    // 设置弹出键盘时使用的编辑框
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        ClickUtil.onViewClick(view);
        if (view == binding.imageView) {
            close();
        } else if (view == binding.vipTipsBinding.root) {
            close();
            // The order screen opens 150 ms after close() has been called, not at once.
            handler.postDelayed(this::openMemberOrder, 150);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }

    //region Tool List

    public final void onToolItemClick(BaseQuickAdapter adapter, View view, int position) {
        onToolSelected(position);
    }

    private void onToolsChanged(List<ToolItem> toolItemList) {
        toolAdapter.submitList(toolItemList);
        // Re-applies the adapter's selection after a new list. selectTool returns at once when
        // this equals the view model's position, so it acts only when the two differ.
        selectTool(toolAdapter.getSelectedPosition());
    }

    // 提示栏显示状态变化时，仅在与当前可见性不一致时更新面板高度
    private void onBarVisibilityChanged(Boolean visible) {
        // The argument only decides whether to skip. The visibility that updatePanelHeight applies
        // comes from viewModel.isSecureWindow().
        if (visible && binding.vipTipsBinding.root.getVisibility() == View.VISIBLE) return;
        if (!visible && binding.vipTipsBinding.root.getVisibility() == View.GONE) return;
        updatePanelHeight();
    }

    public final void onToolSelected(int position) {
        ToolItem toolItem = toolAdapter.getItem(position);
        // The text-add item is an action, not a selectable tool: it notifies the listener and
        // leaves the position and highlight unchanged.
        if (toolItem != null && toolItem.getTool() == ToolType.TEXT_ADD) {
            if (textAddListener != null) {
                textAddListener.onTextAdd();
            }
            return;
        }
        if (viewModel.getPosition() == position) {
            return;
        }
        selectTool(position);
    }

    public final void selectTool(int position) {
        // Also makes repeated onKeyboardShown calls harmless once position 0 is selected.
        if (position == viewModel.getPosition()) return;

        // The position is stored before the keyboard is hidden below. The onKeyboardHidden that
        // this triggers then sees the new non-zero position and does not close the panel.
        viewModel.setPosition(position);

        toolAdapter.setSelectedPosition(position);

        ToolItem tool = toolAdapter.getSelectedItem();
        // With no selected item the recorded position still changes, but the keyboard and child
        // panel stay as they were.
        if (tool == null) return;

        switch (tool.getTool()) {
            case KEYBOARD:
                // Prefers the host's EditText; without one, the keyboard is shown for whatever
                // view has focus. Passing null then hides the current child so the keyboard area
                // is free.
                if (editText != null) {
                    KeyboardUtils.showKeyboard(editText);
                } else {
                    KeyboardUtils.showKeyboardForFocus(requireActivity());
                }
                switchFragment(null);
                break;
            case TEXT_TYPEFACE:
                KeyboardUtils.hideKeyboard(requireActivity());
                switchFragment(typefaceFragment);
                break;
            case TEXT_STYLE:
                KeyboardUtils.hideKeyboard(requireActivity());
                switchFragment(styleFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Returns when the target is already current. A fragment not yet added is added to
     * R.id.fragmentContainer, tagged with its class name; an added one takes the other branch, so each is
     * added at most once. currentFragment is updated only after the transaction call.
     */
    private void switchFragment(Fragment fragment) {
        // Passing null hides the current child and shows nothing.
        if (currentFragment == fragment) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment != null) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.fragmentContainer, fragment, fragment.getClass().getName());
            } else {
                transaction.show(fragment);
            }
        }
        // commit() is asynchronous, but currentFragment changes at once, so a second call before
        // the transaction runs already sees the new target.
        transaction.commit();
        currentFragment = fragment;
    }
    //endregion

    //region SlidePanelFragment

    @Override
    public void onOpenStart() {
        // Resizes first, then routes back presses to close(), hides the keyboard and selects
        // position 1. Hiding the keyboard can trigger onKeyboardHidden, which closes only while
        // position 0 is selected.
        updatePanelHeight();
        backCallback.setEnabled(true);
        KeyboardUtils.hideKeyboard(requireActivity());
        selectTool(1);
    }

    @Override
    public void onCloseStart() {
        // The dismiss listener is told when closing starts, not when it ends.
        KeyboardUtils.hideKeyboard(requireActivity());
        backCallback.setEnabled(false);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    // 增加文本监听
    public void setTextAddListener(TextAddListener listener) {
        this.textAddListener = listener;
    }

    //endregion

    //region KeyboardHelper.KeyboardListener

    @Override
    public void onKeyboardHeightChanged(int height) {

    }

    /**
     * Only the keyboard tool at position 0 closes the panel on hide. Hides caused by picking
     * typeface or style happen after the position has already moved off 0.
     */
    @Override
    public void onKeyboardHidden() {
        // 关闭键盘时关闭面板
        if (viewModel.getPosition() == 0) {
            close();
        }
    }

    /**
     * A keyboard opened from anywhere selects position 0 and hides any child panel.
     */
    @Override
    public void onKeyboardShown() {
        selectTool(0);
    }
    //endregion

    private void updatePanelHeight() {
        int vipViewVisibility = viewModel.isSecureWindow() ? View.VISIBLE : View.GONE;
        boolean isVip = viewModel.isVipSelected();

        binding.vipTipsBinding.root.setVisibility(vipViewVisibility);
        // Only a VIP selection adds the tips bar's measured height. For example, with a 120 px bar
        // and 48 dp = 144 px, vipHeight is 264; without VIP it is 144.
        int vipHeight = isVip ? binding.vipTipsBinding.root.getHeight() + DensityUtils.dpToPx(48) : DensityUtils.dpToPx(48);
        final int keyboardHeight = keyboardHelper.getKeyboardHeight();

        // 键盘高度未知时使用默认值
        int defaultHeight = vipHeight + (keyboardHeight == 0 ? 867 : keyboardHeight);

        View rootView = binding.rootView;
        // Skips setLayoutParams, and the layout request it causes, when the height already
        // matches.
        if (rootView.getHeight() == defaultHeight) return;

        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.height = defaultHeight;
        rootView.setLayoutParams(lp);
    }

    public final void openMemberOrder() {
        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        createOrderEntity.orderSource = 48;
        createOrderEntity.entrance = "模板集市底部横幅";
        createOrderEntity.entryType = "模板集市";

        String id = viewModel.getTypefaceId();
        // The typeface id and its entry point are attached only when the view model has a
        // non-empty id.
        if (!TextUtils.isEmpty(id)) {
            createOrderEntity.resourceIdList = id;
            createOrderEntity.entryPoint = "字体";
        }

        AppRouter.getInstance()
                .build("/Advert/WebSubMember")
                .withParcelable("createOrderParam", createOrderEntity)
                .navigation(requireActivity(), 1001);
    }
}

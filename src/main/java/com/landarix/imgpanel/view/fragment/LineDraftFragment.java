/*
 * Drives the line-draft style panel: a horizontal list of draft styles, two centre-anchored
 * sliders for signed detail and thickness offsets, a smart-beta checkbox, and a slider menu shown
 * only for the draft whose id is "9". User actions (item selection, slider release, reset taps,
 * checkbox toggles) read the selected draft from the view model and pass a copy, carrying the
 * current slider values, to LineDraftListener. View-model LiveData drive the reverse path: the
 * selected id, the list, the original bitmap, the smart-beta flag and draft-update events refresh
 * the adapter, sliders and visibility. Thumbnails are generated on an IO thread, and the list is
 * redrawn on the main thread.
 */
package com.landarix.imgpanel.view.fragment;

import imgpanel.adapter.LineDraftAdapter;

import imgpanel.ui.ImagePanelBaseFragment;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.panel.PanelPrefs;

import com.landarix.imgpanel.databinding.LineDraftFragmentBinding;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.view.widget.CenterAnchoredSeekBar;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 线稿风格选择滑动面板
public class LineDraftFragment extends ImagePanelBaseFragment<LineDraftFragmentBinding> {
    /**
     * Half-range of the detail slider: a detail value is progress minus 50, clamped to -50..50,
     * and clampToProgress reverses this.
     */
    public static final int MAX_OFFSET = 50;

    /**
     * immediate is true for slider releases and reset taps, and false for item selection and
     * refreshSelection.
     */
    public interface LineDraftListener {
        void onDraftUpdateRequested(LineDraftEntity entity, boolean immediate);
        void onSmartBetaToggled(boolean isChecked, LineDraftEntity currentEntity);
    }


    public LineDraftAdapter adapter;
    public LineDraftListener listener;

    public final Map<String, Boolean> checkedByDraftId = new HashMap<>();

    /**
     * Set true only inside setDetailProgress and setThicknessProgress, so the sliders'
     * onProgressChanged callbacks return early while code moves them.
     */
    public boolean updatingProgrammatically;

    /**
     * Starts at 0, so scrollToSelected is not debounced until recordScrollTime has been called;
     * after that, it returns early for 1000 ms.
     */
    public long lastScrollTime = 0;
    private static final long SCROLL_DEBOUNCE_TIME = 1000;

    /**
     * Stored by setDraftArgs and handed to the adapter through setPageInfo, either in setupAdapter
     * or immediately if the adapter already exists.
     */
    public String sceneId;
    public String sceneType;
    public String sceneSource;

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: bindListeners registers on the adapter created here, and observers that
        // fire on registration call into that adapter.
        setupAdapter();
        bindListeners();
        observeViewModels();
    }

    private void setupAdapter() {
        // Built from the list the view model holds now; later lists reach the adapter through
        // onListChanged.
        adapter = new LineDraftAdapter(viewModel.getLineDrafts());
        adapter.setPageInfo(sceneId, sceneType, sceneSource);
        binding.lineDraftPhotoMenu.setAdapter(adapter);
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // change animations.
        binding.lineDraftPhotoMenu.setItemAnimator(null);
        // Thickness uses progress 0..18, and 9 is the centre that maps to value 0
        // (clampThicknessValue(9) = 0).
        binding.secondSeekBar.setMax(18);
        binding.secondSeekBar.setProgressFromCode(9);
    }

    private void bindListeners() {
        adapter.setSelectListener(this::onItemSelected);
        binding.lineDraftCheckBox.setOnCheckedChangeListener(this::onSmartBetaToggled);

        binding.firstSeekBar.setOnSeekBarChangeListener(new CenterAnchoredSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CenterAnchoredSeekBar seekBar, int progress, boolean fromUser) {
                // Code-driven moves already set the label and icon themselves, so these callbacks
                // return early.
                if (updatingProgrammatically) return;
                // Example: progress 70 gives 70 - 50 = 20, so the label shows "+20" and the reset
                // icon is enabled.
                int contrastValue = clampDetailValue(progress);
                binding.firstTextView.setText(formatValueLabel(contrastValue));
                updateAdjustEnabled(binding.firstImageView, contrastValue);
            }

            @Override
            public void onStopTrackingTouch(CenterAnchoredSeekBar seekBar) {
                // Only on release is a copy sent, carrying both sliders' current values; nothing
                // is sent without a listener or a selected draft.
                if (listener == null) {
                    return;
                }
                LineDraftEntity current = viewModel.findSelectedLineDraft();
                if (current == null) {
                    return;
                }
                LineDraftEntity updated = copyWithSliderValues(current);
                listener.onDraftUpdateRequested(updated, true);
            }

            @Override
            public void onStartTrackingTouch(CenterAnchoredSeekBar seekBar) {}
        });
        binding.secondSeekBar.setOnSeekBarChangeListener(new CenterAnchoredSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CenterAnchoredSeekBar seekBar, int progress, boolean fromUser) {
                if (updatingProgrammatically) return;
                // Example: progress 4 gives 4 - 9 = -5, so the label shows "-5" and the reset icon
                // is enabled.
                int rightValue = clampThicknessValue(progress);
                binding.secondTextView.setText(formatValueLabel(rightValue));
                updateAdjustEnabled(binding.secondImageView, rightValue);
            }

            @Override
            public void onStopTrackingTouch(CenterAnchoredSeekBar seekBar) {
                if (listener == null) {
                    return;
                }
                LineDraftEntity current = viewModel.findSelectedLineDraft();
                if (current == null) {
                    return;
                }
                LineDraftEntity updated = copyWithSliderValues(current);
                listener.onDraftUpdateRequested(updated, true);
            }

            @Override
            public void onStartTrackingTouch(CenterAnchoredSeekBar seekBar) {}
        });
        binding.firstImageView.setOnClickListener(this::onDetailResetClick);
        binding.secondImageView.setOnClickListener(this::onThicknessResetClick);

        // Row clicks only report analytics; selection arrives separately through the select
        // listener.
        adapter.setListener(this::onItemClick);

    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    private void observeViewModels() {

        // Bound to the view lifecycle, so these callbacks stop once the view is destroyed.
        viewModel.getLineDraftIdLive().observe(getViewLifecycleOwner(), lineDraftId ->
                onSelectedIdChanged(lineDraftId));

        viewModel.getLineDraftsLive().observe(getViewLifecycleOwner(), lineDrafts ->
                onListChanged(lineDrafts));

        // A new original bitmap regenerates every thumbnail from it.
        viewModel.getOriginalBitmapLive().observe(getViewLifecycleOwner(), top ->
                regenerateThumbnails(top));

        viewModel.getSmartBetaData().observe(getViewLifecycleOwner(), smartBeta ->
                onSmartBetaChanged(smartBeta));

        viewModel.getDraftUpdateData().observe(getViewLifecycleOwner(), updateEvent ->
                onDraftUpdated(updateEvent));

    }

    private void onItemSelected(int position) {
        // The listener is notified further down only when selectLineDraftAt returns true.
        boolean fromUser = viewModel.selectLineDraftAt(position);

        scrollToSelected();

        LineDraftEntity current = viewModel.findSelectedLineDraft();
        if (current == null) {
            return;
        }

        // Clears the row's pref flag and redraws that row.
        refreshItem(position, current);

        if (fromUser && listener != null) {
            // isSmartBeta is set on the result of deepCopy, not on current.
            LineDraftEntity updated = LineDraftEntity.deepCopy(current);
            
            // There are three cases. Id "9" hides the checkbox and shows the slider menu with
            // isSmartBeta true. Runware drafts hide both. Other drafts show the checkbox and hide
            // the menu. Each case sends the copy with immediate false.
            if (TextUtils.equals("9", current.lineDraftId)) {
                // 线稿风格泛化
                binding.lineDraftCheckBox.setChecked(false);
                binding.lineDraftCheckBox.setVisibility(View.GONE);
                setSmartBetaVisible(true);
                updated.isSmartBeta = true;
                listener.onDraftUpdateRequested(updated, false);
            } else {
                // 其他类型
                if (current.isRunwareLineDraft()) {
                    binding.lineDraftCheckBox.setVisibility(View.GONE);
                    setSmartBetaVisible(false);
                    updated.isSmartBeta = false;
                    listener.onDraftUpdateRequested(updated, false);
                } else {
                    binding.lineDraftCheckBox.setVisibility(View.VISIBLE);
                    setSmartBetaVisible(false);
                    updated.isSmartBeta = false;
                    listener.onDraftUpdateRequested(updated, false);
                }
            }
        }

    }

    @SensorsDataInstrumented
    private void onSmartBetaToggled(CompoundButton buttonView, boolean isChecked) {
        ClickUtil.handleClick(buttonView);

        if (listener != null) {
            // currentEntity may be null when nothing is selected; it is passed on as is.
            LineDraftEntity currentEntity = viewModel.findSelectedLineDraft();
            listener.onSmartBetaToggled(isChecked, currentEntity);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onDetailResetClick(View v) {
        ClickUtil.handleClick(v);
        // The icon is disabled when the value is already 0, so there is nothing to reset; only the
        // click is tracked.
        if (!v.isEnabled()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        LineDraftEntity current = viewModel.findSelectedLineDraft();
        if (current == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Moves the slider to progress 50 and sets the label to "0"; copyWithSliderValues then
        // reads detail 0 together with the current thickness.
        setDetailProgress(0);
        if (listener != null) {
            LineDraftEntity updated = copyWithSliderValues(current);
            listener.onDraftUpdateRequested(updated, true);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onThicknessResetClick(View v) {
        ClickUtil.handleClick(v);
        if (!v.isEnabled()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        LineDraftEntity current = viewModel.findSelectedLineDraft();
        if (current == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Moves the slider to progress 9 (value 0); the copy then carries thickness 0 together
        // with the current detail.
        setThicknessProgress(0);
        if (listener != null) {
            LineDraftEntity updated = copyWithSliderValues(current);
            listener.onDraftUpdateRequested(updated, true);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onItemClick(View view, int position) {
        LineDraftEntity lineDraft = viewModel.getLineDrafts().get(position);
        adapter.trackResourceClick(lineDraft, position);
    }

    /**
     * Updates only the adapter, scroll position, sliders and visibility; unlike onItemSelected, it
     * never calls the listener. It returns early on an empty or null list.
     */
    private void onSelectedIdChanged(String lineDraftId) {
        if (isViewGone()) return;
        if (viewModel.getLineDrafts() == null || viewModel.getLineDrafts().isEmpty()) {
            return;
        }

        adapter.setSelectedById(lineDraftId);

        // Posting defers the scroll to the view's message queue, after the current layout work.
        binding.lineDraftPhotoMenu.post(this::scrollToSelected);

        LineDraftEntity entity = viewModel.findSelectedLineDraft();
        
        if ("9".equals(lineDraftId)) {
            binding.lineDraftCheckBox.setChecked(false);
            binding.lineDraftCheckBox.setVisibility(View.GONE);
            setSmartBetaVisible(true);
            if (entity != null) {
                // Only the draft with id "9" loads its stored detail and thickness into the
                // sliders.
                applyEntityValues(entity);
            }
        } else {
            if (entity != null && entity.isRunwareLineDraft()) {
                binding.lineDraftCheckBox.setChecked(false);
                binding.lineDraftCheckBox.setVisibility(View.GONE);
                setSmartBetaVisible(false);
            } else {
                if (entity != null) {
                    
                    if (entity.isRunwareLineDraft()) {
                        binding.lineDraftCheckBox.setVisibility(View.GONE);
                    } else {
                        binding.lineDraftCheckBox.setVisibility(View.VISIBLE);
                    }
                }
                setSmartBetaVisible(false);
                
            }
        }

    }

    /**
     * A null list is ignored. A new list regenerates thumbnails from the current original bitmap,
     * and regenerateThumbnails returns early if that bitmap is null.
     */
    private void onListChanged(List<LineDraftEntity> minimaps) {
        if (isViewGone()) {
            return;
        }
        if (minimaps != null) {
            adapter.setLineDrafts(minimaps);
            regenerateThumbnails(viewModel.getOriginalBitmapLive().getValue());
        }
    }

    private void onSmartBetaChanged(Boolean isChecked) {
        if (isViewGone()) {
            return;
        }
        // setChecked calls onSmartBetaToggled only when the state actually changes, so echoing the
        // current value notifies no one.
        binding.lineDraftCheckBox.setChecked(isChecked);
    }

    public static boolean isLineDraftInstance(Fragment fragment) {
        return fragment instanceof LineDraftFragment;
    }

    public static LineDraftFragment asLineDraftFragment(Fragment fragment) {
        return (LineDraftFragment) fragment;
    }

    // 从 FragmentManager 中查找已添加的实例，没有则新建
    public static LineDraftFragment from(FragmentManager manager) {
        return manager.getFragments().stream()
                .filter(LineDraftFragment::isLineDraftInstance)
                .map(LineDraftFragment::asLineDraftFragment)
                .findFirst()
                .orElseGet(LineDraftFragment::new);
    }

    /**
     * A null item or an empty adapter key skips the work; otherwise, false is stored under that
     * key in PanelPrefs before the row is redrawn.
     */
    public final void refreshItem(int position, LineDraftEntity item) {
        if (item == null) {
            return;
        }

        String key = adapter.getLineDraftKey(item);
        if (TextUtils.isEmpty(key)) {
            return;
        }

        PanelPrefs.putPref(key, false);
        adapter.notifyItemChanged(position);
    }

    public final void onDraftUpdated(LineDraftEntity entity) {
        if (isViewGone() || entity == null) {
            return;
        }
        // Every list entry with id "9" is updated in place, so the list keeps the latest values
        // and isSmartBeta set to true.
        if (TextUtils.equals("9", entity.lineDraftId)) {
            List<LineDraftEntity> list = viewModel.getLineDrafts();
            for (LineDraftEntity item : list) {
                if (TextUtils.equals(item.lineDraftId, "9")) {
                    item.isSmartBeta = true;
                    item.detailValue = entity.detailValue;
                    item.thicknessValue = entity.thicknessValue;
                }
            }
        }
        // The sliders follow the event only while the selected id is "9"; they move through
        // setDetailProgress and setThicknessProgress, so no slider callbacks fire.
        if (TextUtils.equals("9", viewModel.getSelectedLineDraftId())) {
            setDetailProgress(entity.detailValue);
            setThicknessProgress(entity.thicknessValue);
        }
    }

    /**
     * Returns early on a gone view, a null or recycled bitmap, or an empty list.
     */
    public final void regenerateThumbnails(Bitmap top) {
        if (isViewGone()) {
            return;
        }
        if (top == null || top.isRecycled()) {
            return;
        }
        final List<LineDraftEntity> lineDrafts = viewModel.getLineDrafts();
        if (lineDrafts == null || lineDrafts.isEmpty()) {
            return;
        }

        // The background loop iterates this snapshot list, while the entries themselves are shared
        // with the view model.
        final List<LineDraftEntity> drafts = new ArrayList<>(lineDrafts);
        // The subscription goes into the view model's disposables; errors are ignored, so no
        // redraw happens on failure.
        viewModel.addDisposable(Single
                .fromCallable(() -> generateThumbnails(drafts, top))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(done -> onThumbnailsGenerated(done), ignored -> {
                }));
    }

    /**
     * Skips null entries and runware drafts that already have a preview URL. Each attachPreview
     * failure is logged and the loop continues, so the method always returns true.
     */
    public final Boolean generateThumbnails(List<LineDraftEntity> lineDrafts, Bitmap top) throws Exception {
        for (LineDraftEntity lineDraft : lineDrafts) {
            if (lineDraft == null) {
                continue;
            }
            if (lineDraft.isRunwareLineDraft() && !TextUtils.isEmpty(lineDraft.previewUrl)) {
                continue;
            }
            try {
                viewModel.attachPreview(top, lineDraft);
            } catch (Throwable t) {
                rt.b_2.j(t, "generateLineDraftThumbnail failed id=%s", lineDraft.lineDraftId);
            }
        }
        return true;
    }

    public final void onThumbnailsGenerated(Boolean done) throws Throwable {
        if (isViewGone()) {
            return;
        }
        if (adapter != null) {
            // The whole list is redrawn because any row may have received a new preview.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Centres the selected row. Example: width 1080, item left 700 and item width 200 give item
     * centre 800 and offset 800 - 540 = 260, so the list scrolls 260 px right. It does not scroll
     * when the offset is at most 5 px, when the list is at scroll start and the position is below
     * 2, or when the list is at the end and the position is within the last two.
     */
    public void scrollToSelected() {
        if (isViewGone()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastScrollTime < SCROLL_DEBOUNCE_TIME) {
            return;
        }
        int selectedPosition = adapter.getSelectedPosition();
        RecyclerView.LayoutManager layoutManager = binding.lineDraftPhotoMenu.getLayoutManager();
        if (layoutManager == null) return;
        View selectedView = layoutManager.findViewByPosition(selectedPosition);
        if (selectedView != null) {
            int recyclerViewWidth = binding.lineDraftPhotoMenu.getWidth();
            int itemWidth = selectedView.getWidth();
            int itemLeft = selectedView.getLeft();
            int itemCenter = itemLeft + itemWidth / 2;
            int recyclerViewCenter = recyclerViewWidth / 2;
            int scrollOffset = itemCenter - recyclerViewCenter;
            boolean isFirstDraft = (binding.lineDraftPhotoMenu.computeHorizontalScrollOffset() == 0);
            boolean isNearFirstDraft = (selectedPosition < 2);
            boolean isLastDraft = selectedPosition >= adapter.getItemCount() - 2;
            boolean isNearEnd = binding.lineDraftPhotoMenu.computeHorizontalScrollOffset() +
                    binding.lineDraftPhotoMenu.computeHorizontalScrollExtent() >=
                    binding.lineDraftPhotoMenu.computeHorizontalScrollRange();
            boolean shouldScroll = Math.abs(scrollOffset) > 5 &&
                    !(isFirstDraft && isNearFirstDraft) &&
                    !(isNearEnd && isLastDraft);
            if (shouldScroll) {
                binding.lineDraftPhotoMenu.smoothScrollBy(scrollOffset, 0);
            }
        } else {
            // The row is not laid out yet, so the list jumps to it and tries again on the next
            // posted pass.
            binding.lineDraftPhotoMenu.scrollToPosition(selectedPosition);
            binding.lineDraftPhotoMenu.post(this::scrollToSelected);
        }
    }

    /**
     * Repeats onItemSelected's three-way handling without the fromUser check or scrolling; the
     * checkbox, the menu and the listener call all happen only when a listener is set.
     */
    public void refreshSelection() {
        if (adapter == null) return;
        int pos = adapter.getSelectedPosition();
        LineDraftEntity current = viewModel.findSelectedLineDraft();
        if (current == null) {
            return;
        }
        refreshItem(pos, current);
        if (listener != null) {
            LineDraftEntity updated = LineDraftEntity.deepCopy(current);
            
            if (TextUtils.equals("9", current.lineDraftId)) {
                // 线稿风格泛化项
                binding.lineDraftCheckBox.setChecked(false);
                binding.lineDraftCheckBox.setVisibility(View.GONE);
                setSmartBetaVisible(true);
                updated.isSmartBeta = true;
            } else {
                // 其他类型
                if (current.isRunwareLineDraft()) {
                    binding.lineDraftCheckBox.setChecked(false);
                    binding.lineDraftCheckBox.setVisibility(View.GONE);
                    setSmartBetaVisible(false);
                    updated.isSmartBeta = false;
                } else {
                    binding.lineDraftCheckBox.setVisibility(View.VISIBLE);
                    setSmartBetaVisible(false);
                    updated.isSmartBeta = false;
                }
            }
            
            listener.onDraftUpdateRequested(updated, false);
        }
    }

    /**
     * Starts the 1000 ms window during which scrollToSelected returns early.
     */
    public void recordScrollTime() {
        lastScrollTime = System.currentTimeMillis();
    }

    public void setListener(LineDraftListener listener) {
        this.listener = listener;
    }

    public void setDraftArgs(String id, String type, String source) {
        this.sceneId = id;
        this.sceneType = type;
        this.sceneSource = source;
        if (adapter != null) {
            adapter.setPageInfo(id, type, source);
        }
    }

    public void restoreLastDraft() {
        // Selects the data source's default draft in the adapter only; the view model and the
        // listener are not touched.
        LineDraftEntity entity = LineDraftDataSource.getInstance().getDefaultDraft();
        if (entity != null && !TextUtils.isEmpty(entity.lineDraftId)) {
            adapter.setSelectedById(entity.lineDraftId);
            scrollToSelected();
        }
    }

    /**
     * Does nothing on an empty list; otherwise, it selects position 0 and smooth-scrolls there.
     */
    public void scrollToStart() {
        if (adapter.getItemCount() == 0) {
            return;
        }
        adapter.selectItem(0);
        binding.lineDraftPhotoMenu.smoothScrollToPosition(0);
    }

    public final void setSmartBetaVisible(boolean visible) {
        binding.lineDraftMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: detail progress 30 gives -20, and thickness progress 12 gives 3; every other field
     * comes from deepCopy(base).
     */
    public final LineDraftEntity copyWithSliderValues(LineDraftEntity base) {
        LineDraftEntity updated = LineDraftEntity.deepCopy(base);
        updated.detailValue = clampDetailValue(binding.firstSeekBar.getProgress());
        updated.thicknessValue = clampThicknessValue(binding.secondSeekBar.getProgress());
        return updated;
    }

    public final void applyEntityValues(LineDraftEntity entity) {
        if (entity == null) {
            return;
        }
        setDetailProgress(entity.getDetailValue());
        setThicknessProgress(entity.getThicknessValue());
    }

    public static int clampDetailValue(int progress) {
        // Examples: progress 0 gives -50, 100 gives 50, and 120 is capped at 50.
        return Math.max(-MAX_OFFSET, Math.min(MAX_OFFSET, progress - MAX_OFFSET));
    }

    public static int clampThicknessValue(int progress) {
        // Examples: progress 0 gives -9, and 18 gives 9.
        int max = 18;
        int center = max / 2;
        return Math.max(-center, Math.min(center, progress - center));
    }

    public static String formatValueLabel(int value) {
        // Examples: 5 gives "+5", 0 gives "0", and -3 gives "-3".
        if (value > 0) {
            return "+" + value;
        }
        return String.valueOf(value);
    }

    /**
     * The slider position is clamped, while the label and icon use the value as passed.
     */
    public final void setDetailProgress(int value) {
        updatingProgrammatically = true;
        binding.firstSeekBar.setProgressFromCode(clampToProgress(value));
        binding.firstTextView.setText(formatValueLabel(value));
        updateAdjustEnabled(binding.firstImageView, value);
        updatingProgrammatically = false;
    }

    public final void setThicknessProgress(int value) {
        updatingProgrammatically = true;
        binding.secondSeekBar.setProgressFromCode(clampProgressToSeek(value));
        binding.secondTextView.setText(formatValueLabel(value));
        updateAdjustEnabled(binding.secondImageView, value);
        updatingProgrammatically = false;
    }

    /**
     * Examples: -20 gives 30, and 70 gives 120, which is capped at 100.
     */
    public static int clampToProgress(int value) {
        int progress = value + MAX_OFFSET;
        return Math.max(0, Math.min(100, progress));
    }

    /**
     * Examples: -4 gives 5, and 12 is clamped to 9, which gives 18.
     */
    public static int clampProgressToSeek(int value) {
        int half = 18 / 2;
        int clampedValue = Math.max(-half, Math.min(half, value));
        int progress = clampedValue + half;
        return Math.max(0, Math.min(18, progress));
    }

    /**
     * The reset icon is active only for a nonzero value; otherwise, it is disabled, not clickable
     * and dimmed to 0.35 alpha.
     */
    public static void updateAdjustEnabled(ImageView imageView, int value) {
        boolean enabled = value != 0;
        imageView.setEnabled(enabled);
        imageView.setClickable(enabled);
        imageView.setAlpha(enabled ? 1.0f : 0.35f);
    }

    /**
     * Guards each LiveData and async callback, since they can arrive after the view or binding is
     * gone.
     */
    private boolean isViewGone() {
        return getView() == null || !isAdded() || binding == null;
    }

}

/*
 * Lists label history in tabbed pages and offers a manage mode for selecting and deleting entries.
 * The view model holds the current history type, the histories, the selection set and the
 * select-mode flag. Tab changes and clicks go into the view model, and observers of select mode
 * and selection update the toolbar button, the manage bar and the back callback. A delete asks for
 * confirmation in a dialog, and a true result asks the view model to delete the selection. Loading
 * starts in onViewCreated under LabelHistoryActivity, otherwise in onStart, and runs again from
 * onResume whenever the repository key changes.
 */
package com.landarix.label.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.label.databinding.LabelHistoryFragmentBinding;
import com.landarix.label.model.entity.History;
import com.landarix.label.view.activity.LabelHistoryActivity;
import com.landarix.label.vm.LabelHistoryViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.Set;

import app.image.TipViews;
import app.dialog4.MessageDialog;
import app.label.AppResources;
import label.adapter.HistoryPagerAdapter;
import ui.fragment.BaseBindingFragment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LabelHistoryFragment extends BaseBindingFragment<LabelHistoryFragmentBinding>  {

	public LabelHistoryViewModel viewModel;
	public HistoryPagerAdapter pagerAdapter;

	public TextView manageButton;

	public MessageDialog actionDialog;
	public OnBackPressedCallback backCallback;

	/**
	 * Repository key seen at the last load. It starts null, so the first onResume reloads unless
	 * the key is also null.
	 */
	@Nullable
	public String lastKeyword;

	public interface ManageModeListener {
		void onManageModeChanged(final boolean enabled);
	}

	public ManageModeListener manageModeListener;

	@Override
	public void onPreInflate() {
		// Runs before inflation, so the view model exists before any view callback reads it.
		viewModel = getViewModelFromSelf(LabelHistoryViewModel.class);
	}

	public ManageModeListener getManageModeListener() {
		return manageModeListener;
	}

	/**
	 * Must run after initViews, because manageButton, pagerAdapter and actionDialog are created
	 * there.
	 */
	public void bindListeners() {
		manageButton.setOnClickListener(this::onExitManageClick);

		binding.historyPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				QAPMActionInstrumentation.onPageSelectedEnter(position,this);
				super.onPageSelected(position);
				// Switching tabs points the view model at that tab's history type and enables
				// manage only if that type has histories.
				final History.Type type = pagerAdapter.getHistoryType(position);
				viewModel.setHistoryType(type);
				manageButton.setEnabled(!viewModel.getHistories().isEmpty());
				// callOnClick runs onExitManageClick, which toggles select mode, so an active
				// select mode is switched off on each page change.
				if (viewModel.isSelectMode()) {
					manageButton.callOnClick();
				}
				QAPMActionInstrumentation.onPageSelectedExit();
			}
		});

		binding.manageBar.selectBox.setOnClickListener(this::onSelectAllClick);
		binding.manageBar.actionButton.setOnClickListener(this::onDeleteClick);

		actionDialog.setResultCallback(this::onManageEnabledChanged);

		// Created enabled, and onManageModeChanged then keeps it in step with select mode; while
		// enabled, back toggles select mode instead of leaving the screen. It is registered with
		// the view lifecycle owner, so it is removed when the view is destroyed.
		backCallback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				viewModel.toggleSelectMode();
			}
		};
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
	}

	public void observeViewModel() {
		final LifecycleOwner owner = getViewLifecycleOwner();
		viewModel.getSelectMode().observe(owner, this::onManageModeChanged);
		viewModel.getSelectedHistoriesData().observe(owner, this::onSelectionChanged);
	}

	public void initViews() {
		manageButton = binding.toolbar.addMenuText(AppResources.Strings.manage);
		manageButton.setEnabled(false);

		binding.tabIndicator.bindViewPager2(binding.historyTypeTabs, binding.historyPager);

		pagerAdapter = new HistoryPagerAdapter(this);
		binding.historyPager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current page alive.
		binding.historyPager.setOffscreenPageLimit(1);

		// Both flags are true: tabs refresh when the adapter changes, and selecting a tab scrolls
		// smoothly. Tab titles come from configTab.
		new TabLayoutMediator(binding.historyTypeTabs, binding.historyPager, true, true, this::configTab).attach();

		FragmentManager fm = getChildFragmentManager();
		// Built once per view and reused for every delete. Its right button takes the select-all
		// string as its label.
		MessageDialog.Builder builder = new MessageDialog.Builder(fm,"");
		builder.dialog.contentText = getString(AppResources.Strings.deleteConfirm);
		builder.dialog.rightButtonColor = requireContext().getColor(AppResources.Colors.accent);
		MessageDialog dialog = builder.dialog;
		dialog.rightButtonText = getString(AppResources.Strings.selectAll);
		actionDialog = dialog;
	}

	@SensorsDataInstrumented
	private void onExitManageClick(final View v) {
		ClickUtil.onViewClick(v);
		viewModel.toggleSelectMode();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@SensorsDataInstrumented
	private void onSelectAllClick(final View v) {
		ClickUtil.onViewClick(v);
		// The box's checked state at click time decides the action: checked selects all histories,
		// unchecked clears the selection.
		final boolean checked = binding.manageBar.selectBox.isChecked();
		if (checked) {
			viewModel.selectAll();
		} else {
			viewModel.clearSelection();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@SensorsDataInstrumented
	private void onDeleteClick(final View v) {
		ClickUtil.onViewClick(v);
		actionDialog.showIfNotShown();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Called with the result of a deletion. If it is true and no histories remain, manage is
	 * disabled. A tip is shown in either case.
	 */
	private void updateManageState(@NonNull Boolean enabled) {
		if (enabled){
			if (viewModel.getHistories().isEmpty()){manageButton.setEnabled(false);}
		}
		TipViews.showTipRes(enabled ? AppResources.Strings.tipManageEnabled : AppResources.Strings.tipManageDisabled);
	}

	private void onManageEnabledChanged(@NonNull Boolean enabled) {
		if (enabled) {
			viewModel.deleteSelectedHistories(this, this::updateManageState);
		}
	}

	private void onManageModeChanged(final Boolean editable) {
		manageButton.setText(editable ? AppResources.Strings.done : AppResources.Strings.manage);
		binding.manageBar.root.setVisibility(editable ? View.VISIBLE : View.GONE);
		backCallback.setEnabled(editable);
		if (manageModeListener != null) {
			manageModeListener.onManageModeChanged(editable);
		}
	}

	private void onSelectionChanged(final Set<?> selected) {
		final int size = viewModel.getHistories().size();
		final boolean sizeNotZero = size > 0;
		// With 5 histories and 5 selected, the box is checked. With 0 histories it is never
		// checked, even when the selection is also empty. With 3 selected, the action button reads
		// the select-all text followed by "(3)".
		final boolean selectAll = sizeNotZero && size == selected.size();
		binding.manageBar.selectBox.setChecked(selectAll);
		binding.manageBar.actionButton.setEnabled(selected.size() > 0);
		final StringBuilder sb = new StringBuilder(getString(AppResources.Strings.selectAll));
		if (!selected.isEmpty()) {
			sb.append("(").append(selected.size()).append(")");
		}
		binding.manageBar.actionButton.setText(sb);
	}

	private void configTab(final TabLayout.Tab tab, final int position) {
		final int titleRes = pagerAdapter.getTitleRes(position);
		// A title resource of 0 means none, so the tab keeps no text.
		if (titleRes != 0) {
			tab.setText(titleRes);
		}
	}

	private void setAdapterEditable(final Boolean select) {
		pagerAdapter.applyStateToFragments(select);
	}

	private void onEditableUpdated(final Boolean editable){
		if (editable) {
			manageButton.setEnabled(viewModel.getHistories().size() > 0);
		}
		// Posting to the pager delays applying the state to the page fragments until a later pass
		// of the main thread's queue, after this callback returns.
		binding.historyPager.post(() -> setAdapterEditable(editable));
	}

	private void observeEditable() {
		// Passing the view lifecycle owner ties the load results to this fragment's view.
		viewModel.loadHistories(getViewLifecycleOwner(), this::onEditableUpdated);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The opposite of the check in onViewCreated: under LabelHistoryActivity loading starts
		// once per view, and under any other host it starts on every onStart.
		if (!(requireActivity() instanceof LabelHistoryActivity)) {
			observeEditable();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		checkKeywordChanged();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		bindListeners();
		observeViewModel();
		if (requireActivity() instanceof LabelHistoryActivity) {
			observeEditable();
		}
	}

	public final void checkKeywordChanged() {
		final String keyword = viewModel.getRepositoryKey();
		// TextUtils.equals treats two nulls as equal, so a null key never triggers a reload from
		// the initial null lastKeyword.
		final boolean changed = !TextUtils.equals(lastKeyword, keyword);
		if (changed) {
			lastKeyword = keyword;
			observeEditable();
		}
	}

	public void setManageModeListener(final ManageModeListener manageModeListener) {
		this.manageModeListener = manageModeListener;
	}
}

/*
 * Shows the onboarding welcome page, whose two buttons only forward the user's choice to the host.
 * One path starts the guided connection and the other skips it, through WelcomeEventListener. The
 * host must call setEventListener; with no listener a click is only recorded by the click helpers.
 */
package com.landarix.printer.guide.view.fragment;

import app.sensors.PageDataFactory;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.pagecategory.PageCategoryMutual;
import com.landarix.printer.databinding.LaunchGuideWelcomeFragmentBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import ui.fragment.BaseBindingFragment;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LaunchGuideWelcomeFragment extends BaseBindingFragment<LaunchGuideWelcomeFragmentBinding> implements ScreenTrackAction, PageCategoryMutual {

	public interface WelcomeEventListener {
		void onStart();
		void onSkip();
	}

	/**
	 * May be null; the click handlers check it before calling.
	 */
	public WelcomeEventListener listener;

	// 复用已添加的实例，没有则新建
	public static LaunchGuideWelcomeFragment findOrCreate(FragmentManager fragmentManager) {
		return fragmentManager.getFragments().stream()
				.filter(fragment -> fragment instanceof LaunchGuideWelcomeFragment)
				.map(fragment -> (LaunchGuideWelcomeFragment) fragment)
				.findFirst()
				.orElseGet(LaunchGuideWelcomeFragment::new);
	}

	@Override
	@Nullable
	public PageData getPageData() {
		return PageDataFactory.create("ph00116", "60s_onboarding", "60s欢迎页");
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedState) {
		super.onViewCreated(view, savedState);
		bindClickListeners();
	}

	/**
	 * Called from onViewCreated, after the binding exists.
	 */
	private void bindClickListeners() {
		binding.btnConnect.setOnClickListener(this::onStartClick);
		binding.tvSkip.setOnClickListener(this::onSkipClick);
	}

	/**
	 * Each click passes through the click utility first and is reported to click tracking last,
	 * whether or not a listener is set.
	 */
	@SensorsDataInstrumented
	private void onStartClick(View view) {
		ClickUtil.onViewClick(view);
		if (listener != null) {
			listener.onStart();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onSkipClick(View view) {
		ClickUtil.onViewClick(view);
		if (listener != null) {
			listener.onSkip();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public void setEventListener(WelcomeEventListener listener) {
		this.listener = listener;
	}
}

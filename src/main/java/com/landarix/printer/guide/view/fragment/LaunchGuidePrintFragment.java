/*
 * Runs the onboarding page that shows how to load paper and lets the user print a first label, in
 * either a text mode (an editable name) or an example mode (a picked sample). The view model holds
 * the shared state: whether a print has been sent, which mode is active, and the text to print.
 * onPreInflate must assign the view model before onViewCreated builds the views. The page then
 * shows either the print controls or, once a print has been sent, the printed state. Printer
 * status callbacks and button clicks drive the page, and decisions the host must handle go out
 * through PrintFragmentListener.
 */
package com.landarix.printer.guide.view.fragment;

import app.sensors.PageDataFactory;

import guide.PrintTextDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.pagecategory.PageCategoryMutual;
import app.printer3.PrinterManager;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.databinding.LaunchGuidePrintFragmentBinding;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.guide.model.entity.LoadPaper;
import com.landarix.printer.guide.view.activity.ExamplePreviewActivity;
import com.landarix.printer.guide.view.activity.GuideEditLabelActivity;
import com.landarix.printer.guide.view.activity.GuideSelectExampleActivity;
import com.landarix.printer.guide.vm.LaunchGuidPrintViewModel;
import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;
import printer.status.PrinterEventListener;
import printer3.BasePrinter;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import analytics2.Analytics;
import ui.fragment.BaseBindingFragment;
import router.AppRouter;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LaunchGuidePrintFragment extends BaseBindingFragment<LaunchGuidePrintFragmentBinding>
		implements PrinterEventListener, ScreenTrackAction, PageCategoryMutual {

	/**
	 * Fallback label text, used whenever the print text is empty, both when the page opens and
	 * after the edit dialog confirms.
	 */
	public static final String DEFAULT_NAME = "Hello, Phomemo";

	/**
	 * Hooks for the hosting screen; each is called only when a listener has been set.
	 */
	public interface PrintFragmentListener {
		void onHomepageClick();

		void onPassed();

		void onDisconnected();
	}

	/**
	 * Assigned in onPreInflate; every other method reads it, so it must exist before any view code
	 * runs.
	 */
	public LaunchGuidPrintViewModel viewModel;

	public PrintFragmentListener listener;
	/**
	 * Created only when the page opens in the not-yet-printed state. It stays null when the page
	 * opens already printed, and the print-text view is hidden in that state.
	 */
	public PrintTextDialog printer;
	public ActivityResultLauncher<Void> previewLauncher;

	/**
	 * Stamped when the edit dialog opens; onEditNameConfirmed measures the edit time from it.
	 */
	public long editStartTime;

	// 复用已添加的实例，没有则新建
	public static LaunchGuidePrintFragment findOrCreate(FragmentManager fragmentManager) {
		// Returns the first fragment of this type already held by the manager, so a recreated host
		// reuses it instead of adding a second copy; otherwise it returns a new one.
		return fragmentManager.getFragments().stream()
				.filter(LaunchGuidePrintFragment::isInstance)
				.map(LaunchGuidePrintFragment::cast)
				.findFirst()
				.orElseGet(LaunchGuidePrintFragment::new);
	}

	/** findOrCreate's filter and cast (FragmentFilterPredicate, FragmentMapFunction). */
	static boolean isInstance(Fragment fragment) {
		return fragment instanceof LaunchGuidePrintFragment;
	}

	static LaunchGuidePrintFragment cast(Fragment fragment) {
		return (LaunchGuidePrintFragment) fragment;
	}

	@Override
	@Nullable
	public PageData getPageData() {
		return PageDataFactory.create("ph00122", "60s_place_paper", "60s装纸引导页");
	}

	@Override
	public void onPreInflate() {
		viewModel = getViewModelFromSelf(LaunchGuidPrintViewModel.class);
	}

	/**
	 * Always returns false. Losing the connection tells the host. onPrimaryClick and
	 * trackPrintEvent also call it when the printer is neither online nor ready, so those cases
	 * take the same disconnect path.
	 */
	@Override
	public boolean onConnectionChange(boolean available) {
		if (!available && listener != null) {
			listener.onDisconnected();
		}
		return false;
	}

	/**
	 * Result callback of the print-text dialog. Empty input becomes DEFAULT_NAME before it is
	 * stored and shown. needUpdate also starts a print under the edit-print event name. The edit
	 * event is tracked either way, with the time since editStartTime.
	 */
	public final void onEditNameConfirmed(String text, boolean needUpdate) {
		if (TextUtils.isEmpty(text)) {
			text = DEFAULT_NAME;
		}
		viewModel.setPrintText(text);
		binding.tvPrintText.setText(text);

		if (needUpdate) {
			trackPrintEvent("ac_Welcome_success_editprint");
		}
		// 编辑标签
		Analytics.trackEventWithProperties("ac_Welcome_success_edit",
				Analytics.durationProperties(editStartTime, System.currentTimeMillis(), "editTime", null));
	}

	@Override
	public void onStart() {
		super.onStart();
		binding.vBanner.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		binding.vBanner.stop();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedState) {
		super.onViewCreated(view, savedState);
		// A true preview result calls trackPrintEvent with an empty event name, which later
		// resolves to the mode's default event.
		previewLauncher = registerForActivityResult(new ExamplePreviewActivity.LaunchContract(), this::onPreviewResult);
		initViews();
		bindPageListeners();
	}

	public final void onPreviewResult(Boolean doPrint) {
		if (doPrint) {
			trackPrintEvent("");
		}
	}

	/**
	 * Acts only after a print has been sent; before that it returns false. On success it plays the
	 * success animation once (repeat count 0), reports completion and returns true. On failure it
	 * pauses the animation and returns false.
	 */
	@Override
	public boolean onTaskResult(boolean success) {
		if (viewModel.isPrinted()) {
			if (success) {
				binding.animCenter.setRepeatCount(0);
				binding.animCenter.setAnimation(AppResources.raw.print_success);
				binding.animCenter.playAnimation();

				// 打印机打印成功
				BasePrinter printer = PrinterManager.getCurrentPrinter();
				Analytics.trackPrintComplete("ac_Welcome_printComplete", printer.getModelName(), viewModel.getPrinterType(printer), viewModel.getPaperName(),
						viewModel.getPaperSizeCode(), null);

				//  首次搜到设备到第一次打印完成的时间(打印成功的时候只上报一次)
				Long firstConnectTime = SpUtils.getLong("Printer", "firstRunTime", 0L);
				if (firstConnectTime != 0 ) {
					Analytics.trackDuration("ac_printComplete_First", PrinterManager.currentPrinter.getModelName(), firstConnectTime,  System.currentTimeMillis());
					// 清除已上报的数据，只上报第一次
					PrinterPreferences.put("firstRunTime", 0L);
				}

				return true;
			} else {
				binding.animCenter.pauseAnimation();
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onLackPaper(boolean lackState) {
		// True only in example mode, after a print has been sent, while paper is reported missing;
		// text mode always gives false.
		return !viewModel.isTextPrintMode() && viewModel.isPrinted() && lackState;
	}

	/**
	 * Feeds the paper list to the banner, then sets up the mode's controls, or jumps straight to
	 * the printed state if a print was already sent.
	 */
	private void initViews() {
		binding.vBanner.setPapers(viewModel.getPaperList());
		binding.vBanner.setIndicator(binding.vIndicator, false);

		// In text mode, a default text is also saved to the view model so that a later print uses
		// what is shown. Example mode relabels the bottom button and hides the preview. It also
		// hides the extra hint when the current model name is "M08F".
		if (!viewModel.isPrinted()) {
			if (viewModel.isTextPrintMode()) {
				String text = viewModel.getPrintText();
				if (TextUtils.isEmpty(text)) {
					text = DEFAULT_NAME;
					binding.tvPrintText.setText(text);
					viewModel.setPrintText(text);
				} else {
					binding.tvPrintText.setText(text);
				}
			} else {
				binding.btnBottom.setText(AppResources.string.guide_select_example);
				binding.ivExamplePreview.setVisibility(View.GONE);
				if (PrinterManager.getCurrentPrinter().getModelName().equals("M08F")) {
					binding.tvM08fHint.setVisibility(View.GONE);
				}
			}
			printer = PrintTextDialog.newInstance(getChildFragmentManager());
		} else {
			showNoPrinterState();
		}
	}

	private void bindPageListeners() {
		// The hint update is posted, so it runs later. That is why it checks that the binding
		// still exists and the activity is not finishing.
		binding.vBanner.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

			private void showHint(int position) {
				// Positions index the same paper list given to the banner in initViews, so each
				// item is a LoadPaper.
				int hintRid = ((LoadPaper) viewModel.getPaperList().get(position)).textRid;
				if (binding != null && !requireActivity().isFinishing()) {
					binding.tvHint.setText(hintRid);
				}
			}

			@Override
			public void onPageSelected(int position) {
				QAPMActionInstrumentation.onPageSelectedEnter(position, this);
				binding.tvHint.post(() -> showHint(position));
				// 停止轮播
				if (position == binding.vBanner.getItemCount() - 1) {
					binding.vBanner.isAutoLoop(false);
				}
				QAPMActionInstrumentation.onPageSelectedExit();
			}
		});
		binding.tvPrintText.setOnClickListener(this::onPrintClick);
		binding.tvContactUs.setOnClickListener(LaunchGuidePrintFragment::onContactSupportClick);
		binding.btnBottom.setOnClickListener(this::onPrimaryClick);
		binding.ivExamplePreview.setOnClickListener(this::onPreviewClick);
		binding.tvSkip.setOnClickListener(this::onPassClick);
		// The dialog exists only in this branch; see initViews.
		if (!viewModel.isPrinted()) {
			printer.setResultCallback(this::onEditNameConfirmed);
		}
	}

	@SensorsDataInstrumented
	private void onPrintClick(View view) {
		ClickUtil.onViewClick(view);
		editStartTime = System.currentTimeMillis();
		printer.showWithPrintText(viewModel.getPrintText());
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	static void onContactSupportClick(View view) {
		ClickUtil.onViewClick(view);
		AppRouter.getInstance().build("/Help/Support").navigation();
		Analytics.trackEvent("ac_Welcome_journey_contact");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Text mode: online opens the label editor, ready but not online runs the status warning
	 * check, and anything else goes down the disconnect path. Example mode opens example selection
	 * before printing and hands off to the homepage after it.
	 */
	@SensorsDataInstrumented
	private void onPrimaryClick(View view) {
		ClickUtil.onViewClick(view);
		if (viewModel.isTextPrintMode()) {
			if (viewModel.isPrinterOnline()) {
				// 进入编辑视图
				startActivity(new Intent(requireActivity(), GuideEditLabelActivity.class));
			} else if (viewModel.isPrinterReady()) {
				PrinterWarningManager.checkPrinterStatus(requireActivity());
			} else {
				onConnectionChange(false);
			}
		} else {
			if (!viewModel.isPrinted()) {
				GuideSelectExampleActivity.start(requireActivity());
			} else {
				if (listener != null) {
					listener.onHomepageClick();
				}
				Analytics.trackEvent("ac_Welcome_journey_homepage");
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onPreviewClick(View view) {
		ClickUtil.onViewClick(view);
		previewLauncher.launch(null);
		Analytics.trackEvent("ac_Welcome_success_preview");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * The pass event is tracked only when a listener receives the skip.
	 */
	@SensorsDataInstrumented
	private void onPassClick(View view) {
			ClickUtil.onViewClick(view);
			if (listener != null) {
				listener.onPassed();
				Analytics.trackEvent("ac_Welcome_success_pass");
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Sends the print only when the printer is online, then switches to the printed state at once
	 * without waiting for onTaskResult. The event is tracked even when nothing was sent. Example
	 * mode always uses the A4 event. Text mode keeps the given name, or, as when onPreviewResult
	 * passes "", uses the mini-print event.
	 */
	public final void trackPrintEvent(String event) {
		if (viewModel.isPrinterOnline()) {
			viewModel.printLabel();
			showNoPrinterState();
		} else if (viewModel.isPrinterReady()) {
			PrinterWarningManager.checkPrinterStatus(requireActivity());
		} else {
			onConnectionChange(false);
		}

		if (viewModel.isTextPrintMode()) {
			if (TextUtils.isEmpty(event)) {
				event = "ac_Welcome_success_miniprint";
			}
		} else {
			event = "ac_Welcome_success_A4print";
		}
		viewModel.trackPrintEvent(event);
	}

	/**
	 * Swaps the print controls for the printed group, plays the centre animation, turns the bottom
	 * button into the homepage action, and sends a page event tagged with the current model name.
	 * Runs both when the page opens already printed and right after a print is sent.
	 */
	public final void showNoPrinterState() {
		binding.tvTitle.setText(AppResources.string.guide_printed_title);
		binding.tvM08fHint.setVisibility(View.GONE);
		binding.groupPrint.setVisibility(View.GONE);
		binding.tvPrintText.setVisibility(View.GONE);
		binding.groupPrinted.setVisibility(View.VISIBLE);
		binding.animCenter.playAnimation();
		binding.btnBottom.setText(AppResources.string.guide_go_homepage);
		binding.ivExamplePreview.setVisibility(View.GONE);

		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("Machine", PrinterManager.getCurrentPrinter().getModelName());
		Analytics.trackEventWithProperties("pg_Welcome_journey", hashMap);
	}

	public void setEventListener(PrintFragmentListener listener) {
		this.listener = listener;
	}
}

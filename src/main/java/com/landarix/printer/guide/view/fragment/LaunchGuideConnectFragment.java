/*
 * Drives the first-launch guide, which searches for printers, connects to one and reports the end
 * result to a FlowListener. GuideConnectViewModel holds the search state and the printer list, and
 * every state change redraws the screen through updateViewsForState. ConnectViewModel makes the
 * actual connection and answers through ConnectCallback into handleConnectResult. The search
 * starts in onViewCreated, once views, listeners and observers exist. Both searching and
 * connecting first pass a Bluetooth readiness check, which calls the same method again once
 * Bluetooth is ready. PageState records which screen is showing for screen-view analytics and is
 * kept apart from the view model state.
 */
package com.landarix.printer.guide.view.fragment;

import adapter.PairedPrinterAdapter;

import analytics2.Analytics;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import appcheck.AppChecker;

import bluetooth2.BluetoothPermissionHelper;

import com.talmevia.analytics.DataTrackManager;
import com.landarix.basiclib.util.AppLauncher;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.ConnectResult;
import com.landarix.printer.connect.view.activity.ConnectWayActivity;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.databinding.GuideConnectFailedViewStubBinding;
import com.landarix.printer.databinding.GuideSearchFailedViewStubBinding;
import com.landarix.printer.databinding.LaunchGuideConnectFragmentBinding;
import com.landarix.printer.guide.vm.GuideConnectViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog4.MessageDialog;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pagecategory.PageCategoryMutual;

import printer3.BasePrinter;
import printer3.BluetoothPrintJob;
import printer3.WifiConfigPrinter;

import app.printer2.PrinterUtils;

import resources.R;

import template.style.TextStyleVariantA;
import template.style.TextStyleVariantB;

import app.image.TipViews;

import app.feedback.PageDataFiller;

import ui.fragment.BaseBindingFragment;

public class LaunchGuideConnectFragment
        extends BaseBindingFragment<LaunchGuideConnectFragmentBinding>
        implements ScreenTrackAction, PageCategoryMutual {

    /**
     * Receives the guide's end result. onConfirm fires after a successful connect or an accepted
     * connect-way choice, and onDismiss fires when the user taps skip.
     */
    public interface FlowListener {

        void onConfirm();

        void onDismiss();

    }

    /**
     * Returns the first guide fragment already held by the manager, or a new unattached instance
     * when there is none. Callers therefore get an existing guide back rather than a second copy.
     */
    public static LaunchGuideConnectFragment findGuideFragment(FragmentManager fragmentManager) {
        return fragmentManager.getFragments()
                .stream()
                .filter(LaunchGuideConnectFragment::isLaunchGuideFragment)
                .map(LaunchGuideConnectFragment::requireGuideFragment)
                .findFirst()
                .orElseGet(LaunchGuideConnectFragment::new);
    }

    static boolean isLaunchGuideFragment(Fragment fragment) {
        return fragment instanceof LaunchGuideConnectFragment;
    }

    static LaunchGuideConnectFragment requireGuideFragment(Fragment fragment) {
        //noinspection CastCanBeRemovedNarrowingVariableType
        return (LaunchGuideConnectFragment) fragment;
    }

    /**
     * Both view models are fetched in onPreInflate, before any view exists, and are read through
     * the static accessors at the end of the class.
     */
    public GuideConnectViewModel guideViewModel;
    public ConnectViewModel connectViewModel;
    public PairedPrinterAdapter printerAdapter;
    /**
     * Created in initViews and cancelled in onDestroyView. It starts when the searching layout is
     * shown and ends when the search finishes.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Main-thread handler created in onCreate. It runs the delayed auto-connect, and onDestroy
     * removes every callback still pending on it.
     */
    public Handler handler;

    /**
     * These stay null until their failure state is first shown, because a ViewStub can be inflated
     * only once and the binding is kept for later displays.
     */
    public GuideSearchFailedViewStubBinding searchFailedBinding;
    public GuideConnectFailedViewStubBinding connectFailedBinding;
    public BluetoothPermissionHelper permissionHelper;
    /**
     * Registered in onCreate, since activity-result launchers have to be registered before the
     * fragment is started rather than at click time.
     */
    public ActivityResultLauncher<ConnectWayActivity.ConnectWayArgs> connectWayLauncher;

    /**
     * Optional and set through setListener; handleConnectResult and onCancelClick check it for
     * null before use.
     */
    public FlowListener listener;

    private void initViews() {
        // Joins three tip lines with newlines and leaves no trailing newline after the last one.
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.guide_search_tip_1)).append("\n")
                .append(getString(R.string.guide_search_tip_2)).append("\n")
                .append(getString(R.string.guide_search_tip_3));
        requireBinding(this).tvSearchDescription.setText(builder);

        // Endless spin of the refresh icon while searching
        rotateAnimator = ObjectAnimator.ofFloat(requireBinding(this).ivRefresh, "rotation", 0.0F, -360.0F);
        // One full counter-clockwise turn, from 0 to -360 degrees, every 1000 ms. The linear
        // interpolator keeps the speed constant across repeats, so the loop shows no easing pause.
        requireRotateAnimator(this).setDuration(1000);
        requireRotateAnimator(this).setRepeatCount(ValueAnimator.INFINITE);
        requireRotateAnimator(this).setInterpolator(new LinearInterpolator());

        // The adapter is built on the view model's printer list, and onPrinterFound later tells it
        // about new rows using that list's size.
        printerAdapter = new PairedPrinterAdapter(requireGuideViewModel(this).getPrinterList());
        requireBinding(this).rvPrinterList.setAdapter(requirePrinterAdapter(this));
        // Removing the item animator means insertions and the timeout rebind redraw rows without
        // change animations.
        requireBinding(this).rvPrinterList.setItemAnimator(null);
    }

    private void bindListeners() {
        requireBinding(this).ivRefresh.setOnClickListener(this::onStartSearchClick);
        requirePrinterAdapter(this).setOnItemSelectedListener(this::selectPrinter);
        // The bottom button's action depends on the current state, as worked out in
        // onPrimaryButtonClick.
        requireBinding(this).btnBottom.setOnClickListener(this::onPrimaryButtonClick);
        requireBinding(this).tvSkip.setOnClickListener(this::onCancelClick);
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop with the view and are
     * registered again for each new view through onViewCreated.
     */
    private void observeViewModels() {
        requireGuideViewModel(this).getStateLiveData()
                .observe(getViewLifecycleOwner(), this::onStateChanged);
        requireConnectViewModel(this).getResultData()
                .observe(getViewLifecycleOwner(), this::onConnectResult);
    }

    @Override
    public void onPreInflate() {
        // Runs before inflation, so initViews and the observers can rely on both view models;
        // auto-connect is switched on for the guide model here.
        guideViewModel = getViewModelFromSelf(GuideConnectViewModel.class);
        requireGuideViewModel(this).setAutoConnect(true);
        connectViewModel = getViewModelFromSelf(ConnectViewModel.class);
    }

    /**
     * The argument is ignored, because updateViewsForState reads the current state from the view
     * model itself.
     */
    public final void onStateChanged(GuideConnectViewModel.State state) {
        updateViewsForState();
    }

    /**
     * Only reports each connect result. The visible state change comes through ConnectCallback,
     * not through this observer.
     */
    public final void onConnectResult(ConnectResult result) {
        requireConnectViewModel(this).reportGuideConnect(result.isSuccess(), result.getMessage(), result.getErrorCode());
    }

    /**
     * Called when a search ends. A state still at SEARCHING becomes SEARCH_FAILED, and any other
     * state gets its refresh icon enabled again; the spinner ends in both cases. After that the
     * result count is reported, and a single found printer is connected automatically.
     */
    private void onSearchFinished() {
        GuideConnectViewModel.State state = requireGuideViewModel(this).getState();
        if (state == GuideConnectViewModel.State.SEARCHING) {
            requireRotateAnimator(this).end();
            requireGuideViewModel(this).setState(GuideConnectViewModel.State.SEARCH_FAILED);
        } else {
            requireBinding(this).ivRefresh.setEnabled(true);
            requireRotateAnimator(this).end();
        }

        Analytics.reportSearchResult(
                "ac_Welcome_search",
                "ac_Welcome_search_noresult",
                requireGuideViewModel(this).getPrinterList().size()
        );
        List<BasePrinter> printers = requireGuideViewModel(this).getPrinterList();
        // An empty result sends the performance record a null name with the flag true.
        // onPrinterFound, by contrast, sends the found printer's name with false.
        if (printers.isEmpty()) {
            String noDevice = null;
            requireGuideViewModel(this).trackSearchPerformance(noDevice, true);
        }
        // Exactly one printer found: connect to it automatically
        int printerSize = printers.size();
        if (printerSize == 1) {
            // Runs 200 ms later on the main handler: it selects index 0, starts an automatic
            // connect and then clears the connecting flag. onDestroy removes this task if it has
            // not run yet.
            Runnable connectTask = () -> {
                requireGuideViewModel(this).selectPrinter(0);
                startConnect(true);
                requireGuideViewModel(this).setConnectingFlag(false);
            };
            requireHandler(this).postDelayed(connectTask, 200);
        }
    }

    /**
     * Hides every optional view first, then shows only the views for the current state, so nothing
     * from an earlier state stays visible. Stub panels are hidden only if already inflated. Every
     * case except CONNECTING also sets PageState, and that sends a screen-view event.
     */
    private void updateViewsForState() {
        requireBinding(this).ivRefresh.setVisibility(View.GONE);
        requireBinding(this).groupSearching.setVisibility(View.GONE);
        requireBinding(this).groupPrinter.setVisibility(View.GONE);
        requireBinding(this).rvPrinterList.setVisibility(View.GONE);
        if (searchFailedBinding != null) {
            searchFailedBinding.rootView.setVisibility(View.GONE);
        }
        if (connectFailedBinding != null) {
            connectFailedBinding.rootView.setVisibility(View.GONE);
        }
        requireBinding(this).btnBottom.setVisibility(View.GONE);
        requireBinding(this).animConnecting.setVisibility(View.GONE);
        requireBinding(this).tvSkip.setVisibility(View.GONE);

        switch (requireGuideViewModel(this).getState()) {
            case SEARCH_SUCCESS:
                setPageState(PageState.SELECT_PRINTER_PAGE);
                requireBinding(this).ivRefresh.setVisibility(View.VISIBLE);
                // The refresh icon shows but is disabled here; onSearchFinished enables it once
                // the search has ended in a non-SEARCHING state.
                requireBinding(this).ivRefresh.setEnabled(false);
                requireBinding(this).btnBottom.setVisibility(View.VISIBLE);
                requireBinding(this).btnBottom.setText(R.string.guide_connect);
                requireBinding(this).btnBottom.setEnabled(true);
                break;
            case SEARCH_FAILED:
                setPageState(PageState.RESEARCH_PAGE);
                requireBinding(this).tvTitle.setText(R.string.guide_search_failed);
                // The first display inflates the stub, and later displays reuse the saved binding.
                if (searchFailedBinding == null) {
                    initSearchFailedView();
                }
                searchFailedBinding.rootView.setVisibility(View.VISIBLE);
                requireBinding(this).btnBottom.setVisibility(View.VISIBLE);
                requireBinding(this).btnBottom.setText(R.string.guide_search_again);
                requireBinding(this).btnBottom.setEnabled(true);
                requireBinding(this).tvSkip.setVisibility(View.VISIBLE);
                Analytics.reportEvent("ac_Welcome_search_noresult");
                break;
            case CONNECTING:
                requireBinding(this).tvTitle.setText(R.string.guide_connect_printer);
                requireBinding(this).groupPrinter.setVisibility(View.VISIBLE);
                // Needs a selected printer; startConnect reads the same selection just before it
                // sets this state.
                String model = requireGuideViewModel(this).getSelectedPrinter().getModel();
                PrinterUtils.loadModelImage(requireBinding(this).ivPrinter, model, true);
                requireBinding(this).tvPrinterModel.setText(model);
                requireBinding(this).btnBottom.setVisibility(View.VISIBLE);
                // The button stays visible but blank and disabled while the connecting animation
                // shows, so it cannot start a second connect.
                requireBinding(this).btnBottom.setText(null);
                requireBinding(this).btnBottom.setEnabled(false);
                requireBinding(this).animConnecting.setVisibility(View.VISIBLE);
                break;
            case CONNECT_FAILED:
                setPageState(PageState.CONNECT_FAIL_PAGE);
                requireBinding(this).tvTitle.setText(R.string.guide_connect_failed);
                if (connectFailedBinding == null) {
                    initConnectFailedView();
                }
                connectFailedBinding.rootView.setVisibility(View.VISIBLE);
                requireBinding(this).btnBottom.setVisibility(View.VISIBLE);
                requireBinding(this).btnBottom.setText(R.string.guide_reconnect);
                requireBinding(this).btnBottom.setEnabled(true);
                requireBinding(this).tvSkip.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other state, SEARCHING included, shows the searching group and starts the
                // spinning refresh icon.
                setPageState(PageState.SEARCH_PAGE);
                requireBinding(this).tvTitle.setText(R.string.guide_searching);
                requireBinding(this).groupSearching.setVisibility(View.VISIBLE);
                requireRotateAnimator(this).start();
                break;
        }
    }

    /**
     * Inflates the search-failed panel and gives it a 23 dp top padding. Clipping is turned off so
     * content can draw into that padding. Its contact link uses the variant that also logs a
     * contact event.
     */
    private void initSearchFailedView() {
        ViewStub stub = requireBinding(this).vsSearchFailed;
        searchFailedBinding = GuideSearchFailedViewStubBinding.bind(stub.inflate());
        ViewGroup rootView = searchFailedBinding.rootView;
        ClickUtil.setTopPadding(rootView, SystemBarUtils.dpToPx(23.0F));
        rootView.setClipToPadding(false);
        searchFailedBinding.tvContactUs.setOnClickListener(LaunchGuideConnectFragment::openSupportContact);
    }

    /**
     * Same setup as the search-failed panel, but the contact link goes through HelpClickListener,
     * which opens support without the contact event.
     */
    private void initConnectFailedView() {
        ViewStub stub = requireBinding(this).vsConnectFailed;
        connectFailedBinding = GuideConnectFailedViewStubBinding.bind(stub.inflate());
        ViewGroup rootView = connectFailedBinding.rootView;
        ClickUtil.setTopPadding(rootView, SystemBarUtils.dpToPx(23.0F));
        rootView.setClipToPadding(false);
        connectFailedBinding.tvContactUs.setOnClickListener(new HelpClickListener());
    }

    @SensorsDataInstrumented
    private void onStartSearchClick(View view) {
        ClickUtil.checkFastClick(view);
        // A manual refresh runs through the same Bluetooth-gated search as the first one.
        searchPrinters();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void selectPrinter(int position) {
        // Adapter positions are passed through unchanged as indices into the view model's printer
        // list.
        requireGuideViewModel(this).selectPrinter(position);
    }

    @SensorsDataInstrumented
    private void onPrimaryButtonClick(View view) {
        ClickUtil.checkFastClick(view);
        GuideConnectViewModel.State state = requireGuideViewModel(this).getState();
        // SEARCH_SUCCESS and CONNECT_FAILED both start a manual connect, and SEARCH_FAILED starts
        // a new search. In any other state, such as CONNECTING where the button is disabled, only
        // the click report runs.
        switch (state) {
            case SEARCH_SUCCESS:
            case CONNECT_FAILED:
                setPageState(PageState.CONNECT_PAGE);
                startConnect(false);
                break;
            case SEARCH_FAILED:
                searchPrinters();
                Analytics.reportEvent("ac_Welcome_search_tryagain");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.checkFastClick(view);
        // Skip dismisses through the listener when one is set. A pass event is logged only when
        // skip is tapped from the search-failed screen.
        if (listener != null) {
            listener.onDismiss();
        }
        if (requireGuideViewModel(this).getState() == GuideConnectViewModel.State.SEARCH_FAILED) {
            Analytics.reportEvent("ac_Welcome_search_pass");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static so the panel can take it as a method reference. It opens the support route and logs a
     * contact event for the search-failed screen.
     */
    @SensorsDataInstrumented
    public static void openSupportContact(View view) {
        ClickUtil.checkFastClick(view);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Help/Support").navigation();
        Analytics.reportEvent("ac_Welcome_search_contact");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the same support route as openSupportContact but logs no contact event;
     * HelpClickListener calls it.
     */
    @SensorsDataInstrumented
    public static void openSupport(View view) {
        ClickUtil.checkFastClick(view);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Help/Support").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Failure branch of the Bluetooth check in searchPrinters.
     */
    private void setSearchFailed() {
        requireGuideViewModel(this).setState(GuideConnectViewModel.State.SEARCH_FAILED);
    }

    /**
     * Connects to the selected printer. It returns early once the view or activity is gone,
     * because the delayed auto-connect can still run between onDestroyView and onDestroy. A
     * printer that needs another app gets a dialog, and Bluetooth or Wi-Fi printers connect
     * directly. Any other type opens the connect-way screen, whose result arrives in
     * onConnectWayResult.
     */
    private void startConnect(boolean auto) {
        if (getView() == null) {
            return;
        }
        Activity activity = requireActivity();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Records one of two method labels for reporting, picked by the auto flag.
        requireConnectViewModel(this).setConnectMethod(auto ? "\u81ea\u52a8\u8fde\u63a5" : "\u9996\u6b2160\u79d2\u8fde\u63a5");

        // stopConnect runs before every attempt, ahead of the app check and the type branches.
        requireGuideViewModel(this).stopConnect(requireContext());

        BasePrinter printer = requireGuideViewModel(this).getSelectedPrinter();

        // The printer belongs to another app: offer to open that app instead
        if (AppChecker.needsCorrectApp(printer)) {
            showCorrectAppDialog(printer);
            return;
        }
        ConnectWay connectWay;
        // Only these two printer classes map straight to a ConnectWay. The chooser is given the
        // printer address, flags and two source labels.
        if (printer instanceof BluetoothPrintJob) {
            connectWay = ConnectWay.BLUETOOTH;
        } else if (printer instanceof WifiConfigPrinter) {
            connectWay = ConnectWay.WIFI;
        } else {
            // Unknown connection type: let the user choose it
            requireConnectWayLauncher(this).launch(new ConnectWayActivity.ConnectWayArgs(
                    printer.getAddress(),
                    false,
                    false,
                    "ac_Welcome_ConnectPrinter",
                    true,
                    "guide_connect"
            ));
            return;
        }
        // The Bluetooth check applies to Bluetooth and Wi-Fi printers alike. If Bluetooth is not
        // ready, the helper either calls startConnect again with the same auto flag or reports
        // failure, which sets CONNECT_FAILED.
        if (!requirePermissionHelper(this).isBluetoothReady()) {
            requirePermissionHelper(this).checkBluetooth(
                    () -> startConnect(auto),
                    () -> handleConnectResult(false)
            );
            return;
        }
        // CONNECTING is set before connect is called, so the connecting layout shows during the
        // attempt; ConnectCallback later moves the state on through handleConnectResult.
        requireGuideViewModel(this).setState(GuideConnectViewModel.State.CONNECTING);
        requireConnectViewModel(this).connect(
                requireActivity(),
                printer,
                connectWay,
                true,
                new ConnectCallback(LaunchGuideConnectFragment.this, printer)
        );
        requireGuideViewModel(this).trackConnectClick(auto);
    }

    /**
     * Takes the other app's name from the printer class, and the name stays empty for any other
     * class. The dialog's result is passed to onAppSelected together with the printer.
     */
    private void showCorrectAppDialog(BasePrinter printer) {
        String appName = "";
        if (printer instanceof TextStyleVariantB) {
            appName = "Print Master";
        } else if (printer instanceof TextStyleVariantA) {
            appName = "Labelife";
        }
        String contentText = getString(R.string.guide_use_other_app, appName);
        MessageDialog.Builder builder = new MessageDialog.Builder(
                getParentFragmentManager(),
                "CorrectAppGuideDialog"
        );
        builder.dialog.contentText = contentText;
        builder.dialog.rightButtonColor = ContextCompat.getColor(requireContext(), R.color.dialog_button_highlight);
        builder.dialog.rightButtonText = getString(R.string.guide_open_app);
        builder.dialog.leftButtonText = getString(R.string.cancel);
        builder.dialog.setResultCallback(result -> onAppSelected(printer, result));
        builder.dialog.showDialog();
    }

    /**
     * A true result opens the app that matches the printer class. False, or a printer of neither
     * class, leaves the guide as it is.
     */
    public final void onAppSelected(BasePrinter printer, Boolean useCurrent) {
        if (useCurrent) {
            if (printer instanceof TextStyleVariantB) {
                AppLauncher.openVariantBApp(requireActivity());
            } else if (printer instanceof TextStyleVariantA) {
                AppLauncher.openVariantAApp(requireActivity());
            }
        }
    }

    /**
     * An account that is ready counts as success whatever the choice was. Otherwise success needs
     * a non-null ConnectWay from the chooser.
     */
    private void onConnectWayResult(ConnectWay connectWay) {
        if (requireConnectViewModel(this).isAccountReady()) {
            handleConnectResult(true);
        } else {
            handleConnectResult(connectWay != null);
        }
    }

    /**
     * Success with a listener set confirms and leaves the state unchanged. Every other case,
     * including success with no listener, sets CONNECT_FAILED.
     */
    private void handleConnectResult(boolean result) {
        if (result) {
            if (listener != null) {
                listener.onConfirm();
                return;
            }
        }
        requireGuideViewModel(this).setState(GuideConnectViewModel.State.CONNECT_FAILED);
    }

    /**
     * Static bridge that lets ConnectCallback reach the private handleConnectResult.
     */
    public static void applyConnectResult(LaunchGuideConnectFragment fragment, boolean success) {
        fragment.handleConnectResult(success);
    }

    public void scheduleDelayedAction() {
        // Shows the refusal tip 2000 ms later on a handler tied to the calling thread's Looper.
        new Handler().postDelayed(LaunchGuideConnectFragment::showToast, 2000);
    }

    static void showToast() {
        TipViews.showTipRes(R.string.connect_refused_tip);
    }

    public void setListener(FlowListener listener) {
        this.listener = listener;
    }

    /**
     * Screens named for analytics, set by updateViewsForState and by the connect button, separate
     * from the view model's State.
     */
    public enum PageState {

        SEARCH_PAGE,
        SELECT_PRINTER_PAGE,
        RESEARCH_PAGE,
        CONNECT_PAGE,
        CONNECT_FAIL_PAGE

    }

    /**
     * Starts as SEARCH_PAGE, which matches the first screen shown while the initial search runs.
     */
    public PageState pageState = PageState.SEARCH_PAGE;

    public final void setPageState(PageState pageState) {
        // The field is set before the screen-view call, so any page data read during that call
        // already reflects the new page.
        this.pageState = pageState;
        DataTrackManager.trackViewScreen(this);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Fills in an id, a key and a label for the current PageState; if no case matches, the
        // PageData is returned unfilled.
        PageData sensorsData = new PageData();
        switch (pageState) {
            case SEARCH_PAGE:
                PageDataFiller.fill(sensorsData, "ph00118", "60s_search_printer", "60s\u641c\u7d22\u6253\u5370\u673a\u9875");
                break;
            case SELECT_PRINTER_PAGE:
                PageDataFiller.fill(sensorsData, "ph00119", "60s_choose_printer", "60s\u9009\u62e9\u6253\u5370\u673a\u9875");
                break;
            case RESEARCH_PAGE:
                PageDataFiller.fill(sensorsData, "ph00121", "60s_research", "60s\u91cd\u65b0\u641c\u7d22\u9875");
                break;
            case CONNECT_PAGE:
                PageDataFiller.fill(sensorsData, "ph00120", "60s_connect_printer", "60s\u8fde\u63a5\u6253\u5370\u673a\u9875");
                break;
            case CONNECT_FAIL_PAGE:
                PageDataFiller.fill(sensorsData, "ph00129", "60s_connect_fail", "60s\u8fde\u63a5\u5931\u8d25\u9875");
                break;
            default:
                break;
        }
        return sensorsData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new BluetoothPermissionHelper(this);
        // Chooser results are sent to onConnectWayResult, which turns them into a connect success
        // or failure.
        connectWayLauncher = registerForActivityResult(
                new ConnectWayActivity.ConnectWayContract(0),
                this::onConnectWayResult
        );
        // Tied explicitly to the main Looper, unlike the argument-less Handlers used for the
        // delayed toasts.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroyView() {
        if (rotateAnimator != null) {
            // The endless animator is cancelled together with the view so it does not keep running
            // on a detached icon.
            rotateAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, which includes a queued
        // auto-connect.
        requireHandler(this).removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters: views and the adapter have to exist before listeners are bound and
        // observers fire. The search starts last because its callbacks touch the binding and the
        // adapter.
        super.onViewCreated(view, savedInstanceState);

        initViews();
        bindListeners();
        observeViewModels();
        searchPrinters();
    }

    private void searchPrinters() {
        // Bluetooth must be ready before searching; retry once it is, else mark the search as failed
        if (!requirePermissionHelper(this).isBluetoothReady()) {
            requirePermissionHelper(this).checkBluetooth(
                    LaunchGuideConnectFragment.this::searchPrinters,
                    this::setSearchFailed
            );
            return;
        }
        // The search gets the view lifecycle, and its callbacks below update views directly.
        requireGuideViewModel(this).startSearch(
                requireContext(),
                getViewLifecycleOwner().getLifecycle(),
                new GuideConnectViewModel.SearchCallback() {

                    @Override
                    public void onPrinterFound(BasePrinter printer) {
                        // With one printer, the single-printer card shows preselected and
                        // first-find events are sent. With more, the card hides and the list
                        // appears. Each call notifies one new row at the end, so it expects
                        // exactly one printer per call; for example, a size of 2 inserts row 1.
                        List<BasePrinter> printers = requireGuideViewModel(LaunchGuideConnectFragment.this).getPrinterList();
                        int size = printers.size();
                        if (size == 1) {
                            requireBinding(LaunchGuideConnectFragment.this).tvTitle.setText(R.string.guide_connect_printer);
                            requireBinding(LaunchGuideConnectFragment.this).groupPrinter.setVisibility(View.VISIBLE);
                            String model = printers.get(0).getModel();
                            PrinterUtils.loadModelImage(requireBinding(LaunchGuideConnectFragment.this).ivPrinter, model, true);
                            requireBinding(LaunchGuideConnectFragment.this).tvPrinterModel.setText(model);
                            requirePrinterAdapter(LaunchGuideConnectFragment.this).setSelectedPosition(0);
                            requireGuideViewModel(LaunchGuideConnectFragment.this).trackSearchEvent("ac_Welcome_search_first", model);
                            // The performance record uses the found printer's display name, while
                            // the card shows the model of the first list entry.
                            String name = printer.getDisplayName();
                            requireGuideViewModel(LaunchGuideConnectFragment.this).trackSearchPerformance(name, false);
                        } else {
                            requireBinding(LaunchGuideConnectFragment.this).tvTitle.setText(R.string.guide_select_printer);
                            requireBinding(LaunchGuideConnectFragment.this).groupPrinter.setVisibility(View.GONE);
                            requireBinding(LaunchGuideConnectFragment.this).rvPrinterList.setVisibility(View.VISIBLE);
                        }
                        if (size > 0) {
                            requirePrinterAdapter(LaunchGuideConnectFragment.this).notifyItemInserted(size - 1);
                        }
                    }

                    @Override
                    public void onSearchFinished() {
                        if (requireBinding(LaunchGuideConnectFragment.this) == null) {
                            return;
                        }
                        LaunchGuideConnectFragment.this.onSearchFinished();
                    }

                    @android.annotation.SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onTimeout() {
                        // On timeout the selection is set to -1 and every row is rebound, because
                        // a selection change can affect any row.
                        requirePrinterAdapter(LaunchGuideConnectFragment.this).setSelectedPosition(-1);
                        requirePrinterAdapter(LaunchGuideConnectFragment.this).notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * Each of these accessors returns its field directly, and none checks for null.
     */
    private static LaunchGuideConnectFragmentBinding requireBinding(LaunchGuideConnectFragment fragment) {
        return fragment.binding;
    }

    private static GuideConnectViewModel requireGuideViewModel(LaunchGuideConnectFragment fragment) {
        return fragment.guideViewModel;
    }

    private static ConnectViewModel requireConnectViewModel(LaunchGuideConnectFragment fragment) {
        return fragment.connectViewModel;
    }

    private static Handler requireHandler(LaunchGuideConnectFragment fragment) {
        return fragment.handler;
    }

    private static PairedPrinterAdapter requirePrinterAdapter(LaunchGuideConnectFragment fragment) {
        return fragment.printerAdapter;
    }

    private static ActivityResultLauncher<ConnectWayActivity.ConnectWayArgs> requireConnectWayLauncher(LaunchGuideConnectFragment fragment) {
        return fragment.connectWayLauncher;
    }

    private static BluetoothPermissionHelper requirePermissionHelper(LaunchGuideConnectFragment fragment) {
        return fragment.permissionHelper;
    }

    private static ObjectAnimator requireRotateAnimator(LaunchGuideConnectFragment fragment) {
        return fragment.rotateAnimator;
    }
}

/*
 * Bottom dialog that walks the user through searching for a printer and connecting to it.
 * onViewCreated builds the printer list, wires the clicks, observes the view model state and
 * starts a search; every state change re-runs updateUi, which hides each section and then shows
 * the one for the current state. The bottom button's action depends on that state. Connecting runs
 * either through ConnectViewModel with a ConnectResultListener or through ConnectWayActivity, and
 * both routes end in finishConnect, which dismisses on success or sets CONNECT_FAILED. Both view
 * models are activity-scoped, so their state outlives the dialog.
 */
package guide;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import analytics2.Analytics;
import app.dialog4.BaseDialogFragment;
import app.dialog4.BottomDialogBase;
import app.dialog4.MessageDialog;
import app.image.NullFallback;
import app.image.TipViews;
import app.printer2.PrinterUtils;
import bluetooth2.BluetoothPermissionHelper;
import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.basiclib.util.AppJumpUtils;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.view.activity.ConnectWayActivity;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.databinding.ConnectGuideDialogBinding;
import com.landarix.printer.databinding.GuideConnectFailedViewStubBinding;
import com.landarix.printer.databinding.GuideSearchFailedViewStubBinding;
import com.landarix.printer.guide.vm.GuideConnectViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.PairedPrinterAdapter;

import printer.sdk.AppResources.Colors;
import printer.sdk.AppResources.Strings;

import printer3.BasePrinter;
import printer3.BluetoothPrintJob;
import printer3.WifiConfigPrinter;

import router.AppRouter;

import java.util.List;

import template.style.TextStyleVariantA;
import template.style.TextStyleVariantB;

public class ConnectGuideDialog extends BottomDialogBase<ConnectGuideDialogBinding> {

    /**
     * Holds the search state, the found printers and the selected printer; it is fetched in
     * beforeInflate, so nothing may read it before then.
     */
    public GuideConnectViewModel viewModel;
    public ConnectViewModel connectViewModel;
    /**
     * Created in onCreate; connectPrinter asks it whether Bluetooth is ready before a Bluetooth or
     * Wi-Fi connect.
     */
    public BluetoothPermissionHelper permissionHelper;
    /**
     * Registered in onCreate, because activity-result launchers must be registered before the
     * fragment starts; its result goes to onConnectWaySelected.
     */
    public ActivityResultLauncher<ConnectWayActivity.ConnectWayArgs> activityLauncher;

    /**
     * Wraps the view model's own printer list, so onPrinterFound only has to report positions
     * after the search has added to that list.
     */
    public PairedPrinterAdapter printerAdapter;
    public ConnectedListener connectedListener;
    /**
     * Shadows the base dialog's field of the same name. The base field is pointed at
     * onConnectedEvent, while this one holds the caller's listener, which onConnectedEvent
     * forwards to.
     */
    public BaseDialogFragment.DismissListener dismissListener;
    /**
     * When true, the dialog closes on resume once the account is ready; its inverse is passed to
     * the view model's connected-printer filter.
     */
    public boolean dismissIfConnect = true;

    /**
     * Null until the matching ViewStub is first inflated; updateUi checks this so that it never
     * touches a stub that has not been inflated.
     */
    public GuideSearchFailedViewStubBinding searchFailedStub;
    public GuideConnectFailedViewStubBinding connectFailedStub;

    public interface ConnectedListener {
        void onConnected();
    }

    /**
     * Reuses a fragment already registered under the class-name tag, or creates a new one. The
     * flag is applied to a reused instance too, so the latest caller's choice wins.
     */
    public static ConnectGuideDialog newInstance(FragmentManager fm, boolean dismissIfConnect) {
        String tag = ConnectGuideDialog.class.getName();

        ConnectGuideDialog dialog = (ConnectGuideDialog) NullFallback.firstNonNull(
                fm.findFragmentByTag(tag),
                new ConnectGuideDialog());

        dialog.bindManager(fm, tag);
        dialog.dismissIfConnect = dismissIfConnect;
        return dialog;
    }

    @Override
    public void beforeInflate() {
        viewModel = getActivityViewModel(GuideConnectViewModel.class);
        connectViewModel = getActivityViewModel(ConnectViewModel.class);
        // Filtering is on only for dialogs that stay open after a connect.
        viewModel.setFilterIfConnected(!dismissIfConnect);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back press and outside touches do not close it; only the close button, a successful
        // connect or a ready account on resume dismiss it.
        setCancelable(false);

        permissionHelper = new BluetoothPermissionHelper(this);
        activityLauncher = registerForActivityResult(
                new ConnectWayActivity.ConnectWayContract(0),
                this::onConnectWaySelected);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so returning from another screen with a ready account closes a
        // dialog that has dismissIfConnect set.
        if (connectViewModel.isAccountReady() && dismissIfConnect) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the adapter must exist before bindListeners sets its item listener, and
        // the state observer must be in place before startSearch begins changing state.
        setupPrinterList();
        bindListeners();
        observeState();

        startSearch();
    }

    private void setupPrinterList() {
        printerAdapter = new PairedPrinterAdapter(viewModel.getPrinterList());

        binding.rvPrinterList.setAdapter(printerAdapter);
        binding.rvPrinterList.setItemAnimator(null); // disable animator
    }

    private void bindListeners() {
        // The base dismissal callback goes to onConnectedEvent, which stops connecting and then
        // notifies the caller's listener.
        super.dismissListener = this::onConnectedEvent;
        binding.ivClose.setOnClickListener(this::onCloseClick);
        printerAdapter.setOnItemSelectedListener(this::onPrinterSelected);
        binding.btnBottom.setOnClickListener(this::onRetryClick);
    }

    private void observeState() {
        // The emitted value is ignored; updateUi reads viewModel.getState() itself.
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(),
                state -> updateUi()
        );
    }

    /**
     * UI section
     */

    private void updateUi() {
        // Resets every section to hidden and then lets exactly one case show its parts, so nothing
        // from the previous state survives. The title is not reset, so SEARCH_SUCCESS keeps
        // whatever title onPrinterFound wrote.
        Context context = requireContext();

        // close button
        binding.ivClose.setVisibility(View.VISIBLE);

        // hide all, and show only one
        binding.groupSearching.setVisibility(View.GONE);
        binding.ivPrinter.setVisibility(View.GONE);
        binding.rvPrinterList.setVisibility(View.GONE);

        // Each stub is hidden only once it has been inflated; before that its binding is null.
        if (searchFailedStub != null) {
            binding.vsSearchFailed.setVisibility(View.GONE);
        }
        if (connectFailedStub != null) {
            binding.vsConnectFailed.setVisibility(View.GONE);
        }

        // bottom button
        binding.btnBottom.setVisibility(View.GONE);

        // connecting animation
        binding.animConnecting.setVisibility(View.GONE);

        switch (viewModel.getState()) {
            case SEARCH_SUCCESS:
                binding.btnBottom.setVisibility(View.VISIBLE);
                binding.btnBottom.setBackgroundColor(context.getColor(Colors.button_light_bg));
                binding.btnBottom.setTextColor(context.getColor(Colors.button_light_text));
                binding.btnBottom.setText(Strings.guide_search_success_button);
                binding.btnBottom.setEnabled(true);
                break;
            case SEARCH_FAILED:
                binding.tvTitle.setText(Strings.guide_search_failed_title);
                // Inflated lazily on the first search failure. ViewStub.inflate works only once,
                // so later failures reuse the stored binding.
                if (searchFailedStub == null) {
                    inflateSearchFailedStub();
                }
                binding.vsSearchFailed.setVisibility(View.VISIBLE);

                binding.btnBottom.setVisibility(View.VISIBLE);
                binding.btnBottom.setBackgroundColor(context.getColor(Colors.primary));
                binding.btnBottom.setTextColor(Color.WHITE);
                binding.btnBottom.setText(Strings.guide_search_failed_button);
                binding.btnBottom.setEnabled(true);
                break;
            case CONNECTING:
                // The close button is hidden while connecting, so the user cannot leave
                // mid-attempt.
                binding.ivClose.setVisibility(View.GONE);
                // Uses the printer that connectPrinter read just before it set CONNECTING.
                String model = viewModel.getSelectedPrinter().getModel();
                binding.tvTitle.setText(model);

                binding.ivPrinter.setVisibility(View.VISIBLE);
                PrinterUtils.loadModelImage(binding.ivPrinter, model, true);

                binding.btnBottom.setVisibility(View.VISIBLE);
                binding.btnBottom.setBackgroundColor(context.getColor(Colors.button_light_bg));
                // The empty, disabled button sits alongside the connecting animation, and its
                // clicks are ignored until a result changes the state.
                binding.btnBottom.setText(null);
                binding.btnBottom.setEnabled(false);
                binding.animConnecting.setVisibility(View.VISIBLE);
                break;
            case CONNECT_FAILED:
                binding.tvTitle.setText(Strings.guide_connect_failed_title);
                if (connectFailedStub == null) {
                    inflateConnectFailedStub();
                }
                binding.vsConnectFailed.setVisibility(View.VISIBLE);

                binding.btnBottom.setVisibility(View.VISIBLE);
                binding.btnBottom.setBackgroundColor(context.getColor(Colors.primary));
                binding.btnBottom.setTextColor(Color.WHITE);
                binding.btnBottom.setText(Strings.guide_connect_failed_button);
                binding.btnBottom.setEnabled(true);
                break;
            // Covers SEARCHING and any state without its own case.
            case SEARCHING:
            default:
                binding.tvTitle.setText(Strings.guide_searching_title);
                binding.groupSearching.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Inflates the connect-failed stub and points its contact-us link at the support route through
     * ConnectFailedSupportClickListener. It must run at most once per view, since a ViewStub
     * cannot be inflated twice.
     */
    public final void inflateConnectFailedStub() {
        connectFailedStub = GuideConnectFailedViewStubBinding.bind(binding.vsConnectFailed.inflate());
        connectFailedStub.tvContactUs.setOnClickListener(new ConnectFailedSupportClickListener(0));
    }

    /**
     * Static entry point for ConnectFailedSupportClickListener; onSearchFailedSupportClick does
     * the same for the other stub, and both end at the same support route.
     */
    public static void onConnectFailedSupportClick(View view) {
        openSupport(view);
    }

    public final void inflateSearchFailedStub() {
        searchFailedStub = GuideSearchFailedViewStubBinding.bind(binding.vsSearchFailed.inflate());
        searchFailedStub.tvContactUs.setOnClickListener(new SearchFailedSupportClickListener(0));
    }

    public static void onSearchFailedSupportClick(View view) {
        openSupportAlt(view);
    }

    /**
     * event listeners
     */

    public final void onConnectedEvent(BaseDialogFragment dialog) {
        // Runs when the base dialog reports dismissal: it stops the guide view model's connection
        // work, then forwards to the caller's listener if one is set.
        viewModel.stopConnect(requireContext());
        // Reads this class's field rather than the base field that points back here, so this
        // method does not call itself.
        BaseDialogFragment.DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.onClick(view);
        // Reading the state after dismiss still works, because the view model is activity-scoped.
        dismiss();

        // Only a close from the search-failed screen is reported.
        if (viewModel.getState() == GuideConnectViewModel.State.SEARCH_FAILED) {
            Analytics.reportEvent("ac_First_search_noresult_close");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPrinterSelected(int pos) {
        // Selecting a printer only records the choice; connecting waits for the bottom button.
        viewModel.selectPrinter(pos);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        ClickUtil.onClick(v);

        // After a successful search or a failed connect the button connects; after a failed search
        // it searches again. SEARCHING and CONNECTING do nothing here.
        switch (viewModel.getState()) {
            case SEARCH_SUCCESS:
            case CONNECT_FAILED:
                connectPrinter();
                break;
            case SEARCH_FAILED:
                startSearch();
                Analytics.reportEvent("ac_First_search_noresult_tryagain");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onConnectCancelled() {
        // Used as the refusal path of the Bluetooth check, so declining ends in CONNECT_FAILED.
        finishConnect(false);
    }

    private void onConnectWaySelected(ConnectWay connectWay) {
        // A null ConnectWay means the activity returned without a choice, which counts as a
        // failure.
        finishConnect(connectWay != null);
    }

    /**
     * Callback for one connect attempt. It captures the dialog, the printer and the start time so
     * that both outcomes can report how long the attempt took.
     */
    static class ConnectResultListener implements ConnectViewModel.ConnectCallback {

        private final ConnectGuideDialog dialog;
        private final BasePrinter printer;
        private final long startConnectTime;

        public ConnectResultListener(ConnectGuideDialog dialog, BasePrinter printer, long startConnectTime) {
            this.dialog = dialog;
            this.printer = printer;
            this.startConnectTime = startConnectTime;
        }

        @Override
        public void onResult(boolean success) {
            // The connect log is closed before finishConnect, which may dismiss the dialog.
            ConnectLogManager.endLog(success);
            dialog.finishConnect(success);
            if (success) {
                dialog.connectViewModel.refreshDeviceFlag();
            }

            // Reports the start time and the current time; for example, a connect started at 1000
            // ms and answered at 4500 ms spans 3500 ms.
            Analytics.reportConnectTimeWithFirmware("ac_First_ConnectPrinter", printer.getModel(),
                    printer.getExtraInfo(), startConnectTime, System.currentTimeMillis());
        }

        @Override
        public void onRefuse() {
            ConnectViewModel.ConnectCallback.super.onRefuse();

            // Shows the refused tip 2000 ms later; new Handler() binds to the calling thread's
            // Looper, so this callback must run on a thread that has one.
            new Handler().postDelayed(new DelayedToastRunnable(0), 2000L);

            Analytics.reportConnectTimeWithFirmware("ac_First_ConnectPrinter", printer.getModel(),
                    printer.getExtraInfo(), startConnectTime, System.currentTimeMillis());
        }

        /**
         * Only shows the refused tip; DelayedToastRunnable calls it.
         */
        public static void showToastAndDismiss() {
            showConnectToast();
        }

        private static void showConnectToast() {
            TipViews.showTipRes(Strings.connect_refused_tip);
        }
    }

    /**
     * business section
     */

    public final void onStateChanged(GuideConnectViewModel.State state) {
        // The state argument is ignored; updateUi reads the current state from the view model.
        updateUi();
    }

    private void startSearch() {
        // The search is tied to the view lifecycle, and the callbacks below touch the binding
        // directly.
        viewModel.startSearch(requireContext(), getViewLifecycleOwner().getLifecycle(),
                new GuideConnectViewModel.SearchCallback() {

            @Override
            public void onPrinterFound(BasePrinter printer) {
                List<BasePrinter> printerList = viewModel.getPrinterList();
                // The size already includes the printer just found.
                int size = printerList.size();
                // The first printer is shown alone and preselected; from the second one on, the
                // title changes and the list replaces the single image.
                if (size == 1) {
                    // first printer, update UI
                    String model = printerList.get(0).getModel();
                    binding.tvTitle.setText(model);

                    binding.ivPrinter.setVisibility(View.VISIBLE);
                    PrinterUtils.loadModelImage(binding.ivPrinter, model, true);

                    printerAdapter.setSelectedPosition(0); // select first one
                    viewModel.trackSearchEvent("ac_First_search_first", model);
                } else {
                    // more than one printer, show printer list
                    binding.tvTitle.setText(Strings.guide_select_printer_title);

                    binding.ivPrinter.setVisibility(View.GONE);
                    binding.rvPrinterList.setVisibility(View.VISIBLE);
                }

                // The new printer is the last item, so three printers give position 2.
                printerAdapter.notifyItemInserted(size - 1);
            }

            @Override
            public void onSearchFinished() {
                // Only a search still in SEARCHING becomes SEARCH_FAILED; a state set in the
                // meantime, such as SEARCH_SUCCESS or CONNECTING, is kept.
                if (viewModel.getState() == GuideConnectViewModel.State.SEARCHING) {
                    viewModel.setState(GuideConnectViewModel.State.SEARCH_FAILED);
                }

                // getView is checked first because getViewLifecycleOwner throws when there is no
                // view.
                if (getView() != null &&
                        getViewLifecycleOwner().getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    // Passes both event names and the number of printers found, leaving the choice
                    // of event to Analytics.
                    Analytics.reportSearchResult(
                            "ac_First_search",
                            "ac_First_search_noresult",
                            viewModel.getPrinterList().size());
                }
            }

            @Override
            @android.annotation.SuppressLint("NotifyDataSetChanged")
            public void onTimeout() {
                // Clears the selection and redraws every row.
                printerAdapter.setSelectedPosition(-1);
                printerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void connectPrinter() {
        // Any earlier attempt is stopped first, including on a retry after CONNECT_FAILED.
        viewModel.stopConnect(requireContext());

        BasePrinter printer = viewModel.getSelectedPrinter();

        // Type A and type B printers are not connected here; instead, the user is offered their
        // own app.
        if (PrinterUtils.isTypeAPrinter(printer) || PrinterUtils.isTypeBPrinter(printer)) {
            showCorrectAppGuide(printer);
            return;
        }

        ConnectWay way = null;
        // Only Bluetooth and Wi-Fi printers connect in this dialog, and the class of the printer
        // picks the way.
        if (printer instanceof BluetoothPrintJob) {
            way = ConnectWay.BLUETOOTH;
        } else if (printer instanceof WifiConfigPrinter) {
            way = ConnectWay.WIFI;
        } else {
            // other printers go to the connect way activity
            ConnectWayActivity.ConnectWayArgs args = new ConnectWayActivity.ConnectWayArgs(
                    printer.getAddress(), false, false, "ac_First_ConnectPrinter", false, "guide_connect");
            // Every other printer type is handed to ConnectWayActivity, whose result reaches
            // finishConnect through onConnectWaySelected.
            activityLauncher.launch(args);
            return;
        }

        // If Bluetooth is not ready, a grant re-enters connectPrinter, repeating the stop and the
        // type checks, while a refusal goes to onConnectCancelled.
        if (!permissionHelper.isBluetoothReady()) {
            permissionHelper.checkBluetooth(this::connectPrinter,
                    this::onConnectCancelled);
            return;
        }

        // Set before connecting, so the UI shows the animation and disables the button while the
        // attempt runs.
        viewModel.setState(GuideConnectViewModel.State.CONNECTING);
        long startConnectTime = System.currentTimeMillis();
        connectViewModel.connect(requireActivity(), printer, way, false,
                new ConnectResultListener(this, printer, startConnectTime));
    }

    private void showCorrectAppGuide(BasePrinter ps) {
        // Stays empty when the printer is neither variant.
        String appName = "";
        if (ps instanceof TextStyleVariantB) {
            appName = "Print Master";
        } else if (ps instanceof TextStyleVariantA) {
            appName = "Labelife";
        }
        String alertMessage = getString(Strings.correct_app_guide_message, appName);

        MessageDialog.Builder builder =
                new MessageDialog.Builder(getParentFragmentManager(), "CorrectAppGuideDialog");
        builder.dialog.contentText = alertMessage;

        builder.dialog.rightButtonColor = ContextCompat.getColor(requireContext(), Colors.primary);
        builder.dialog.rightButtonText = getString(Strings.correct_app_guide_confirm);
        builder.dialog.leftButtonText = getString(Strings.correct_app_guide_cancel);

        // The lambda carries the printer so that the result handler can pick which app to launch.
        builder.dialog.setResultCallback(confirmed -> onCorrectAppResult(ps, confirmed));
        builder.dialog.showIfNotShown();
    }

    public final void onCorrectAppResult(BasePrinter ps, Boolean result) {
        // Only a confirmed dialog launches an app; cancelling does nothing.
        if (result) {
            if (ps instanceof TextStyleVariantB) {
                AppJumpUtils.launchAppForVariantB(requireContext());
            } else if (ps instanceof TextStyleVariantA) {
                AppJumpUtils.launchAppForVariantA(requireContext());
            }
        }
    }

    private void finishConnect(boolean success) {
        if (success) {
            // Tracked before the dismiss below.
            connectViewModel.trackConnectPrinter();
        }

        // A successful connect closes the dialog, telling the connected listener when one is set;
        // a failure sets CONNECT_FAILED.
        if (success) {
            if (connectedListener != null) {
                connectedListener.onConnected();
            }
            dismiss();
        } else {
            viewModel.setState(GuideConnectViewModel.State.CONNECT_FAILED);
        }
    }

    /**
     * setters
     */

    @Override
    public void setDismissListener(BaseDialogFragment.DismissListener dismissListener) {
        // Stores the listener in this class's own field, leaving the base field aimed at
        // onConnectedEvent.
        this.dismissListener = dismissListener;
    }

    public void setConnectedListener(ConnectedListener connectedListener) {
        this.connectedListener = connectedListener;
    }

    @SensorsDataInstrumented
    public static void openSupport(View v) {
        ClickUtil.onClick(v);
        AppRouter.getInstance().build("/Help/Support").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void openSupportAlt(View v) {
        ClickUtil.onClick(v);
        AppRouter.getInstance().build("/Help/Support").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

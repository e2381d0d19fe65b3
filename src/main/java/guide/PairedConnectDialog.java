/*
 * Shows a bottom dialog that lists the paired printers held by ConnectPairedViewModel, lets the
 * user pick one, and hands the actual connection to the host through
 * ConnectedListener.onConnectRequested. The outcome comes back as ConnectState values on the view
 * model's LiveData, and onConnectStateChanged turns each one into a layout: unconnected,
 * connecting, failed, or success, which notifies the listener and dismisses. onResume reloads the
 * list through syncPairedList. That reload may schedule an automatic connect for a single printer,
 * or a delayed dismissal when none is paired. Callbacks posted on the main-thread handler are
 * cleared on dismissal, and a result from the connect-way activity also ends in onConnectResult.
 */
package guide;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.PairedPrinterAdapter;

import analytics2.Analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.basiclib.util.AppLauncher;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.view.activity.ConnectWayActivity;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.databinding.ConnectPariedDialogBinding;
import com.landarix.printer.databinding.GuideConnectFailedViewStubBinding;
import com.landarix.printer.guide.vm.ConnectPairedViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import appcheck.AppChecker;

import app.core.AppContext;

import app.dialog4.BaseDialogFragment;
import app.dialog4.BottomDialogBase;
import app.dialog4.MessageDialog;

import app.printer2.PrinterUtils;

import printer3.BasePrinter;

import template.style.TextStyleVariantA;
import template.style.TextStyleVariantB;

import printer.sdk.AppResources;

import router.AppRouter;

import app.image.NullFallback;

public class PairedConnectDialog extends BottomDialogBase<ConnectPariedDialogBinding> {
    public ConnectPairedViewModel pairedViewModel;
    public ConnectViewModel connectViewModel;

    public PairedPrinterAdapter adapter;
    public Handler handler;
    /**
     * Set when a connect request is handed to the listener, read by onConnectResult for the
     * connect-time report, then reset to 0.
     */
    public long connectStartTime = 0L;

    /**
     * Host callbacks; the dialog never connects by itself, it only asks through onConnectRequested
     * and reports closing or success.
     */
    public interface ConnectedListener {
        void onConnectSucceeded();
        void onDismissed();
        void onConnectRequested(BasePrinter printer);
    }

    public ConnectedListener connectedListener;
    /**
     * When true and exactly one printer is paired, syncPairedList starts a connect without a tap.
     */
    public boolean autoConnect;

    public ActivityResultLauncher<ConnectWayActivity.ConnectWayArgs> wayLauncher;

    /**
     * Bound once in onViewCreated; updateViewsForCount and showConnectFailed toggle its root, so
     * they must not run before that.
     */
    public GuideConnectFailedViewStubBinding failedViewStubBinding;

    /**
     * Looks up a fragment already registered under the class-name tag and lets
     * NullFallback.firstNonNull choose between it and a fresh instance, so repeated calls can
     * reuse one dialog; autoConnect is overwritten on each call.
     */
    public static PairedConnectDialog newInstance(FragmentManager fm, boolean connect60Seconds) {
        String tag = PairedConnectDialog.class.getName();
        PairedConnectDialog f = (PairedConnectDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new PairedConnectDialog());
        f.bindManager(fm, tag);
        f.autoConnect = connect60Seconds;
        return f;
    }

    @Override
    public void beforeInflate() {
        // Both view models are scoped to the activity, so selection and connect state are shared
        // with the host screen.
        pairedViewModel = getActivityViewModel(ConnectPairedViewModel.class);
        connectViewModel = getActivityViewModel(ConnectViewModel.class);
    }

    public BaseDialogFragment.DismissListener onDismissListener;

    @Override
    public void setDismissListener(BaseDialogFragment.DismissListener l) {onDismissListener = l;}

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-result launchers have to be registered before the fragment is started, which is
        // why this happens in onCreate; results go to onConnectWayResult.
        wayLauncher = registerForActivityResult(new ConnectWayActivity.ConnectWayContract(0), this::onConnectWayResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An account that is already ready closes the dialog, but the list sync below still runs
        // in the same call.
        if (connectViewModel.isAccountReady()) {
            dismiss();
        }
        syncPairedList();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initFailedViewStub();
        setupRecyclerView();
        bindListeners();
        observeConnectState();
        // Together with setCancelable(false), the dialog can only be closed by its own buttons or
        // by code, not by an outside touch or back press.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        setCancelable(false);

        Analytics.reportEvent("ac_SystemBT_paired");
        // Created here because onResume, which runs after onViewCreated, posts delayed work to it.
        handler = new Handler(Looper.getMainLooper());
    }

    private void initFailedViewStub() {
        // A ViewStub can be inflated only once, so the failed layout is inflated up front and
        // later shown or hidden instead.
        failedViewStubBinding = GuideConnectFailedViewStubBinding.bind(binding.vsConnectFailed.inflate());
        failedViewStubBinding.tvContactUs.setOnClickListener(view -> PairedConnectDialog.onHelpClick(view));
    }

    private void setupRecyclerView() {
        adapter = new PairedPrinterAdapter(pairedViewModel.getPrinters());
        binding.rvPrinterList.setAdapter(adapter);
        // With no item animator, the data change in syncPairedList redraws rows without change
        // animations.
        binding.rvPrinterList.setItemAnimator(null);

        // Preselects the first row so a tap on connect has a printer; with an empty list nothing
        // is selected and connect returns early.
        if (!pairedViewModel.getPrinters().isEmpty()) {
            pairedViewModel.selectPrinter(0);
            adapter.setSelectedPosition(0);
        }
        updateViewsForCount();
    }

    @SensorsDataInstrumented
    public static void onSupportClick(View v) {
        ClickUtil.handleClick(v);
        AppRouter.getInstance().build("/Help/Support").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindListeners() {
        // Routes the base dialog's dismiss callback to onDialogDismissed, which forwards to
        // onDismissListener and drops pending handler work.
        dismissListener = d -> onDialogDismissed(d);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        adapter.setOnItemSelectedListener(this::onItemSelected);
        binding.btnConnect.setOnClickListener(this::onConnectClick);
        binding.tvNotThis.setOnClickListener(this::onNotThisClick);
        // Blocks touches on the list while a connection is in progress.
        binding.rvPrinterList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
            @Override public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Returning true intercepts the gesture, so rows cannot change the selection while
                // the state is CONNECTING.
                return PairedConnectDialog.getPairedViewModel(PairedConnectDialog.this).getConnectState().getValue() == ConnectPairedViewModel.ConnectState.CONNECTING;
            }
            @Override public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {}
        });
    }

    private void observeConnectState() {
        // Tied to the view lifecycle, so the observer goes away with the view and never touches a
        // destroyed binding.
        pairedViewModel.getConnectState().observe(getViewLifecycleOwner(), this::onConnectStateChanged);
    }

    /**
     * Delegates to onSupportClick, which navigates to the support route.
     */
    public static void onHelpClick(View v) {
        onSupportClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.handleClick(v);
        // Close and "not this" both report onDismissed before dismissing; they differ only in the
        // analytics event.
        if (connectedListener != null) connectedListener.onDismissed();
        Analytics.reportEvent("ac_SystemBT_paired_close");
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onItemSelected(int position) {
        pairedViewModel.selectPrinter(position);
    }

    @SensorsDataInstrumented
    private void onConnectClick(View v) {
        ClickUtil.handleClick(v);
        connect(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNotThisClick(View v) {
        ClickUtil.handleClick(v);
        if (connectedListener != null) connectedListener.onDismissed();
        Analytics.reportEvent("ac_SystemBT_paired_notthis");
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onConnectWayResult(ConnectWay connectWay) {
        // A null ConnectWay from the activity counts as a failed connection.
        onConnectResult(connectWay != null);
    }

    private void syncPairedList() {
        boolean isLoaded = pairedViewModel.loadPairedPrinters();
        if (!pairedViewModel.getPrinters().isEmpty()) {
            // When loadPairedPrinters returns false, the list may differ in size, so every row is
            // refreshed and the previous selection is restored by identity.
            if (!isLoaded) {
                // Reapplies the unconnected layout, which also recomputes the single-printer
                // versus list layout for the new size.
                if (pairedViewModel.getConnectState().getValue() == ConnectPairedViewModel.ConnectState.UNCONNECTED) showUnconnected();
                adapter.notifyDataSetChanged();
                // An index of -1 means the previous printer is no longer in the list, and the
                // selection is left unchanged.
                int selectedIndex = pairedViewModel.indexOfPrinter(pairedViewModel.getSelectedPrinter());
                if (selectedIndex != -1) {
                    pairedViewModel.selectPrinter(selectedIndex);
                    adapter.setSelectedPosition(selectedIndex);
                }
            }
            // For example, one printer with autoConnect set: the method label is stored, then
            // after 200 ms connectAutomatically calls connect(true). This check runs on every
            // resume, so each resume can schedule another attempt.
            if (pairedViewModel.getPrinters().size() == 1 && autoConnect) {
                connectViewModel.setConnectMethod("自动连接");
                handler.postDelayed(this::connectAutomatically, 200);
            }
        }else {
            // No paired printers: after 500 ms dismissAfterDelay reports onDismissed and closes.
            handler.postDelayed(this::dismissAfterDelay, 500);
        }
    }

    // The selected printer belongs to another app; offer to open that app instead.
    private void showCorrectAppDialog(BasePrinter printer) {
        // The name is chosen by printer subclass, with an empty string for any other type, and is
        // inserted into the message text.
        String appName = printer instanceof TextStyleVariantB ? "Print Master" : printer instanceof TextStyleVariantA ? "Labelife" : "";
        String content = getString(AppResources.string.ck, appName);
        MessageDialog.Builder builder = new MessageDialog.Builder(getParentFragmentManager(), "CorrectAppGuideDialog");
        builder.dialog.contentText = content;

        int color = ContextCompat.getColor(requireContext(), AppResources.color.h0);
        builder.dialog.rightButtonColor = color;
        builder.dialog.rightButtonText = getString(AppResources.string.j8);
        MessageDialog dialog = builder.dialog;
        dialog.leftButtonText = getString(AppResources.string.p3);
        // A confirmed result opens the app that matches the same printer subclass; declining does
        // nothing.
        dialog.setResultCallback(confirmed -> onCorrectAppResult(printer, confirmed));
        dialog.showIfNotShown();
    }

    public final void onCorrectAppResult(BasePrinter printer, Boolean confirmed) {
        if (confirmed) {
            if (printer instanceof TextStyleVariantB) {
                AppLauncher.openVariantBApp(requireActivity());
            } else if (printer instanceof TextStyleVariantA) {
                AppLauncher.openVariantAApp(requireActivity());
            }
        }
    }

    /**
     * Success only sets CONNECT_SUCCEED, and the observer then tracks it, notifies the listener
     * and dismisses. Failure sets CONNECT_FAILED and tracks the failure here. The reported time
     * runs from connectStartTime to now, and that start is 0 if no request was timed.
     */
    public void onConnectResult(boolean success) {
        hideConnecting();
        if (success) {
            pairedViewModel.setConnectState(ConnectPairedViewModel.ConnectState.CONNECT_SUCCEED);
        } else {
            pairedViewModel.setConnectState(ConnectPairedViewModel.ConnectState.CONNECT_FAILED);
            pairedViewModel.trackConnectResult(false);
        }
        Analytics.reportConnectTime("ac_SystemBT_paired_connecttime", pairedViewModel.getSelectedPrinter().getModel(), connectStartTime, System.currentTimeMillis());
        connectStartTime = 0L;
    }

    public void openConnectWay() {
        // Passes the selected printer's address plus fixed flags and source tags, so a printer
        // must be selected before this is called.
        ConnectWayActivity.ConnectWayArgs args = new ConnectWayActivity.ConnectWayArgs(pairedViewModel.getSelectedPrinter().getAddress(), false, false, "ac_First_ConnectPrinter", true, "guide_connect");
        wayLauncher.launch(args);
        hideConnecting();
    }

    public void setConnectState(ConnectPairedViewModel.ConnectState unconnected) {
        pairedViewModel.setConnectState(unconnected);
    }

    public void hideConnecting() {
        binding.animConnecting.setVisibility(View.GONE);
        binding.btnConnect.setText(getString(AppResources.string.R4));
        binding.btnConnect.setEnabled(true);
    }

    public void setConnectedListener(ConnectedListener connectedListener) {
        this.connectedListener = connectedListener;
    }

    /**
     * Hides the list and the printer image, shows the failed layout, and restyles the button; the
     * next tap on connect sees CONNECT_FAILED and resets to the unconnected view instead of
     * connecting.
     */
    public final void showConnectFailed() {
        hideConnecting();
        binding.ivClose.setVisibility(View.VISIBLE);
        binding.tvNotThis.setVisibility(View.GONE);
        binding.rvPrinterList.setVisibility(View.GONE);
        binding.ivPrinter.setVisibility(View.GONE);
        binding.tvTitle.setText(AppResources.string.W4);
        binding.tvModel.setVisibility(View.GONE);
        failedViewStubBinding.rootView.setVisibility(View.VISIBLE);
        binding.btnConnect.setBackgroundColor(AppContext.appContext.getColor(AppResources.color.h0));
        binding.btnConnect.setTextColor(Color.WHITE);
        binding.btnConnect.setText(AppResources.string.Z4);
        binding.btnConnect.setEnabled(true);
    }

    public final void showConnecting() {
        binding.ivClose.setVisibility(View.GONE);
        binding.tvNotThis.setVisibility(View.GONE);
        binding.tvTitle.setText(AppResources.string.Is);
    }

    public final void connect(boolean autoConnect) {
        // Guards delayed calls such as the 200 ms auto-connect that can fire after the view or
        // activity is gone.
        if (getView() == null || (requireActivity().isFinishing() || requireActivity().isDestroyed())) return;
        BasePrinter printer = pairedViewModel.getSelectedPrinter();
        if (printer == null) return;
        // A printer that needs another app gets the redirect dialog instead of a connection
        // attempt.
        if (AppChecker.needsCorrectApp(printer)) {
            showCorrectAppDialog(printer);
            return;
        }
        // After a failure the button acts as a reset: the list is reloaded and the unconnected
        // view restored, and a further tap then connects.
        if (pairedViewModel.getConnectState().getValue() == ConnectPairedViewModel.ConnectState.CONNECT_FAILED) {
            syncPairedList();
            showUnconnected();
            return;
        }
        showConnectingProgress();
        // The request and its start time happen only when a listener is set, while tracking runs
        // either way.
        if (connectedListener != null) {
            connectStartTime = System.currentTimeMillis();
            connectedListener.onConnectRequested(printer);
        }
        pairedViewModel.trackPairedConnect();
        pairedViewModel.trackAutoConnect(autoConnect);
    }

    /**
     * Disabling and clearing the button blocks repeated taps during a connect; hideConnecting
     * restores both.
     */
    public final void showConnectingProgress() {
        binding.animConnecting.setVisibility(View.VISIBLE);
        binding.btnConnect.setEnabled(false);
        binding.btnConnect.setText("");
    }

    /**
     * One printer shows its image and model name instead of the list; any other count shows the
     * list. Either way the failed layout is hidden.
     */
    public final void updateViewsForCount() {
        boolean isSingle = pairedViewModel.getPrinters().size() == 1;
        binding.rvPrinterList.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        binding.ivPrinter.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        binding.tvModel.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        failedViewStubBinding.rootView.setVisibility(View.GONE);
        // With no selection the model text is empty and no image is loaded.
        String model = pairedViewModel.getSelectedPrinter() != null ? pairedViewModel.getSelectedPrinter().getModel() : "";
        binding.tvModel.setText(model);
        if (isSingle && pairedViewModel.getSelectedPrinter() != null) {
            PrinterUtils.loadModelImage(binding.ivPrinter, pairedViewModel.getSelectedPrinter().getModel(), true);
        }
    }

    /**
     * Restores close and "not this", the default button style and the UNCONNECTED state, then
     * rebuilds the count-dependent views.
     */
    public final void showUnconnected() {
        binding.ivClose.setVisibility(View.VISIBLE);
        binding.tvNotThis.setVisibility(View.VISIBLE);
        binding.btnConnect.setEnabled(true);
        binding.btnConnect.setText(getString(AppResources.string.R4));
        binding.tvTitle.setText(AppResources.string.Is);
        binding.btnConnect.setBackgroundColor(AppContext.appContext.getColor(AppResources.color.l0));
        binding.btnConnect.setTextColor(AppContext.appContext.getColor(AppResources.color.Ul));
        pairedViewModel.setConnectState(ConnectPairedViewModel.ConnectState.UNCONNECTED);
        updateViewsForCount();
    }

    public final void onDialogDismissed(BaseDialogFragment dialog) {
        if (onDismissListener != null) {
            onDismissListener.onDismissed(this);
        }
        // Passing null removes every pending callback, so a queued auto-connect or delayed
        // dismissal cannot run after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public final void onConnectStateChanged(ConnectPairedViewModel.ConnectState state) {
        switch (state) {
            case UNCONNECTED:
                showUnconnected();
                break;
            case CONNECTING:
                showConnecting();
                break;
            case CONNECT_SUCCEED:
                binding.ivClose.setVisibility(View.VISIBLE);
                // Successful results are tracked here rather than in onConnectResult, which tracks
                // only failures.
                pairedViewModel.trackConnectResult(true);
                if (connectedListener != null) connectedListener.onConnectSucceeded();
                dismiss();
                break;
            case CONNECT_FAILED:
                showConnectFailed();
                break;
            default:
                break;
        }
    }

    public final void connectAutomatically() {
        connect(true);
    }

    public final void dismissAfterDelay() {
        if (connectedListener != null) connectedListener.onDismissed();
        dismiss();
    }

    /**
     * Static accessor used by the anonymous touch listener to read the connect state.
     */
    public static ConnectPairedViewModel getPairedViewModel(PairedConnectDialog dialog) {
        return dialog.pairedViewModel;
    }
}

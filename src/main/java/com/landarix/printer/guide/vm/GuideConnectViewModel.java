/*
 * Runs the guide's printer search and hands results to a SearchCallback. startSearch resets state,
 * opens a connect log and starts a PrinterManager scan given SEARCH_TIMEOUT_MS; the scan listener
 * adds each found printer to printers, moves state to SEARCH_SUCCESS or SEARCH_FAILED, and calls
 * the callback. In auto-connect mode a 500 ms IntervalTimer, started from the listener's onStop,
 * checks on its third tick whether exactly one printer was found and, if so, ends the search
 * itself. The connecting and searchCancelled flags are shared between listener and timer so later
 * printers are ignored and onSearchFinished is not reported twice.
 */
package com.landarix.printer.guide.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.ConnectClickEvent;
import com.landarix.sensors.model.performance.PerformanceDeviceSearchInGuideEvent;

import app.callback4.ChannelListener;

import app.printer3.PrinterManager;

import analytics2.Analytics;

import logreport.ConnectLogEntity;

import printer3.BasePrinter;

import java.util.ArrayList;
import java.util.List;

public class GuideConnectViewModel extends BaseViewModel {
    public static final long SEARCH_TIMEOUT_MS = 10000L;
    public BasePrinter selectedPrinter;
    public boolean autoConnect;
    /**
     * volatile, so a write from one thread is seen by the next read on another; both are reset to
     * false at the start of every search.
     */
    public volatile boolean connecting;
    public volatile boolean searchCancelled;
    public IntervalTimer timer;
    /**
     * Counts timer ticks since the timer started; cancelTimer resets it to 0.
     */
    public int tickCount;
    /**
     * Set by startSearch and used as the start point for the search durations sent to analytics.
     */
    public long searchStartTime = 0;
    /**
     * When true, onOpen skips a found printer whose address matches the currently connected
     * printer.
     */
    public boolean filterIfConnected = false;
    public final MutableLiveData<State> state = new MutableLiveData<>(State.SEARCHING);
    public final List<BasePrinter> printers = new ArrayList<>();

    public interface SearchCallback {
        void onPrinterFound(BasePrinter printer);

        void onSearchFinished();

        void onTimeout();
    }

    public enum State {
        SEARCHING,
        SEARCH_SUCCESS,
        SEARCH_FAILED,
        CONNECTING,
        CONNECT_FAILED
    }

    public GuideConnectViewModel(SavedStateHandle handle) {
        super(handle);
    }

    /**
     * Copies address, model and product code of every found printer into scan entries and hands
     * them to ConnectLogManager; an empty list is still passed on.
     */
    private void reportPrinters() {
        ArrayList<ConnectLogEntity.ScanEntry> items = new ArrayList<>();
        if (this.printers != null) {
            for (BasePrinter printer : this.printers) {
                ConnectLogEntity.ScanEntry item = new ConnectLogEntity.ScanEntry();
                item.address = printer.getAddress();
                item.model = printer.getModel();
                item.productCode = printer.getProductCode();
                items.add(item);
            }
        }
        ConnectLogManager.setLogItems(items);
    }

    public List<BasePrinter> getPrinterList() {
        return this.printers;
    }

    public BasePrinter getSelectedPrinter() {
        return this.selectedPrinter;
    }

    public State getState() {
        return this.state.getValue();
    }

    public LiveData<State> getStateLiveData() {
        return this.state;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void trackSearchEvent(String event, String model) {
        Analytics.reportSearchTime(event, model, this.searchStartTime, System.currentTimeMillis());
    }

    /**
     * pos must index printers; List.get throws IndexOutOfBoundsException otherwise.
     */
    public void selectPrinter(int pos) {
        this.selectedPrinter = this.printers.get(pos);
    }

    public void setConnectingFlag(boolean connecting) {
        this.connecting = connecting;
    }

    public void setFilterIfConnected(boolean filterIfConnected) {
        this.filterIfConnected = filterIfConnected;
    }

    public void startSearch(final Context context, Lifecycle lifecycle, final SearchCallback callback) {
        // Resets everything from a previous search first, so stale printers, selection and flags
        // do not carry into this run.
        setState(State.SEARCHING);
        this.printers.clear();
        this.selectedPrinter = null;
        this.searchStartTime = System.currentTimeMillis();
        this.connecting = false;
        this.searchCancelled = false;
        ConnectLogManager.startLog(AccountUtils.getAccountInfo(), ConfigFlags.getUserId());
        // SEARCH_TIMEOUT_MS, 10000 ms, is passed to the scan along with the listener below.
        PrinterManager.startScan(context, SEARCH_TIMEOUT_MS, new ChannelListener.Adapter(0) {
            @Override
            public void onConnectionChanged(boolean isCancel) {
                // Treated as the end of the scan: logs the found printers, marks the search failed
                // when none were found, and calls onSearchFinished unless the timer already did;
                // the flag is then cleared so the next search reports normally.
                GuideConnectViewModel.this.reportPrinters();
                if (GuideConnectViewModel.this.printers.isEmpty()) {
                    GuideConnectViewModel.this.setState(State.SEARCH_FAILED);
                }
                if (!GuideConnectViewModel.this.searchCancelled) {
                    callback.onSearchFinished();
                }
                GuideConnectViewModel.this.searchCancelled = false;
            }

            @Override
            public void onOpen(BasePrinter selectedPrinter) {
                // Once the timer has finished the search, further printers are ignored.
                if (GuideConnectViewModel.this.connecting) {
                    return;
                }
                // Skip the printer that is already connected
                if (GuideConnectViewModel.this.filterIfConnected && PrinterManager.isConnected() && TextUtils.equals(PrinterManager.connectedPrinter.getAddress(), selectedPrinter.getAddress())) {
                    return;
                }
                // The first printer found becomes the default selection; later finds call setState
                // again but it changes nothing.
                GuideConnectViewModel.this.setState(State.SEARCH_SUCCESS);
                if (GuideConnectViewModel.this.printers.isEmpty()) {
                    GuideConnectViewModel.this.selectedPrinter = selectedPrinter;
                }
                GuideConnectViewModel.this.printers.add(selectedPrinter);
                callback.onPrinterFound(selectedPrinter);
                // Size 1 means this was the first printer, so ac_search_first carries the time
                // from searchStartTime to this find.
                if (GuideConnectViewModel.this.printers.size() == 1) {
                    GuideConnectViewModel.this.trackSearchEvent("ac_search_first", selectedPrinter.getModel());
                }
            }

            @Override
            public void onStop() {
                ConnectLogManager.recordDisconnect();
                // Auto-connect leaves finishing to the timer, which decides from the printer count
                // after this point.
                if (GuideConnectViewModel.this.autoConnect) {
                    GuideConnectViewModel.this.startTimer(context, callback);
                }
            }
        });
        // Stops any running scan when the owner is destroyed; each startSearch call adds another
        // observer to the given lifecycle.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                GuideConnectViewModel.this.stopConnect(context);
            }
        });
    }

    public final void startTimer(final Context context, final SearchCallback callback) {
        // Cancelling first keeps a single timer running and restarts tickCount at 0 when a timer
        // existed.
        cancelTimer();
        this.timer = new IntervalTimer();
        this.timer.startMillis(500L, new IntervalTimer.TickListener() {
            @Override
            public void onError() {
                GuideConnectViewModel.this.cancelTimer();
            }

            @Override
            public void onTick(Long tick) {
                // After a few ticks with exactly one printer found, stop scanning and finish
                if (GuideConnectViewModel.this.tickCount >= 2) {
                    GuideConnectViewModel.this.cancelTimer();
                    if (GuideConnectViewModel.this.printers.size() != 1) {
                        return;
                    }
                    GuideConnectViewModel.this.stopConnect(context);
                    // connecting stops onOpen from adding printers, and searchCancelled stops a
                    // later onConnectionChanged from calling onSearchFinished a second time.
                    GuideConnectViewModel.this.connecting = true;
                    GuideConnectViewModel.this.searchCancelled = true;
                    callback.onSearchFinished();
                    return;
                }
                GuideConnectViewModel.this.tickCount++;
            }
        });
    }

    public void trackConnectClick(boolean autoConnect) {
        ConnectClickEvent connectClickEvent = new ConnectClickEvent();
        // One of two fixed connect-method labels, chosen by autoConnect.
        connectClickEvent.setConnectMethod(autoConnect ? "自动连接" : "首次60秒连接");
        ConnectClickEvent.trackEvent(connectClickEvent);
    }

    public void trackSearchPerformance(String model, boolean timeout) {
        PerformanceDeviceSearchInGuideEvent performanceDeviceSearchInGuideEvent = new PerformanceDeviceSearchInGuideEvent();
        performanceDeviceSearchInGuideEvent.setDeviceName(model);
        // Duration is measured from searchStartTime, so it is only meaningful after startSearch
        // has run.
        performanceDeviceSearchInGuideEvent.setSearchDuration(System.currentTimeMillis() - this.searchStartTime);
        performanceDeviceSearchInGuideEvent.setSearchTimeOut(timeout);
        PerformanceDeviceSearchInGuideEvent.trackEvent(performanceDeviceSearchInGuideEvent);
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        super.onCleared();
        cancelTimer();
    }

    public void stopConnect(Context context) {
        // stopScan is skipped when no scan is running, so both the timer and onDestroy can call
        // this at any time.
        if (PrinterManager.isScanning()) {
            PrinterManager.stopScan(context);
        }
    }

    public void cancelTimer() {
        // Reading the field into a local, cancelling it and clearing the field makes a second call
        // do nothing; tickCount is reset only when a timer existed.
        IntervalTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
            this.tickCount = 0;
        }
    }

    public void setState(State state) {
        // Same-value updates are skipped so observers are not re-notified.
        if (this.state.getValue() != state) {
            this.state.setValue(state);
        }
    }
}

/*
 * Holds the state behind printer selection: the bound printers, the printers a scan found that
 * match no binding, and every printer the current scan reported. fetchBindings loads bindings from
 * bindingStore and merges each binding's connectable flag from the previous list and from scan
 * results. When the upload flag has never been written and no bindings exist, prepareUpload pulls
 * the list from printerRepository instead. startSearch clears the scan lists and routes scanner
 * callbacks into them, so findPrinterByMac and findPrinterByContent can look printers up by
 * address across bindings and foundPrinters. syncPendingBindings uploads bindings while
 * needUploadBinding is true, and parseQrResult keeps the last QR payload for isTemplateQr and
 * isPageCodeQr.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import analytics2.Analytics;
import app.rx.callbacks.ListCallable;
import printer3.BasePrinter;
import printer3.BluetoothPrintJob;
import printer3.DualModePrinter;
import log.Logger2;
import logreport.ConnectLogEntity.ScanEntry;
import printer.sdk.PrinterPreferences;
import app.printer3.PrinterManager;
import app.printer.binding.PrinterRemoteClient;
import app.printer5.PrinterRepository;
import app.callback4.ChannelListener;
import app.rx.lifecycle.LifecycleObservables;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.phomemo.view.fragment.StackTraceErrorConsumer;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.model.entity.ScreenPrinterQRData;
import com.landarix.sensors.model.ConnectClickEvent;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import androidx.annotation.NonNull;

public class SelectPrinterViewModel extends BaseViewModel {
    /**
     * Callbacks that startSearch forwards scan events through. The index given to onPrinterFound
     * is a position in bindings, or -1 when the printer is unbound. The index given to
     * onItemUpdated is a position in searchedPrinters.
     */
    public interface PrinterSearchListener {
        void onPrinterFound(BasePrinter printer, int index);

        void onItemUpdated(int index);

        void onSearchFinished(int deviceCount);

        void onSearchFailed();
    }

    /**
     * Scan timeouts chosen in startSearch: the shorter one when nfcMacAddress holds a value, the
     * longer one when it is null or empty.
     */
    public static final int SHORT_SEARCH_TIMEOUT_MS = 15000;
    public static final int LONG_SEARCH_TIMEOUT_MS = 30000;
    /**
     * Status value in the upload result map that marks a binding as accepted; only bindings mapped
     * to it are stored and removed from bindings in syncPendingBindings.
     */
    public static final int ONLINE_STATUS = 4;

    /**
     * Store that listBindingsAsync reads and that replaceAllAsync and insertAsync write.
     */
    public final PrinterRepository bindingStore;
    /**
     * Remote client whose fetchBindings supplies a binding list and whose uploadBindings receives
     * the pending one.
     */
    public final PrinterRemoteClient printerRepository;

    /**
     * Only its emptiness matters here, where it picks the scan timeout.
     */
    public String nfcMacAddress;
    /**
     * Bindings as last merged by fetchBindings; scan callbacks update their printer instances and
     * connectable flags in place.
     */
    public final List<PrinterBinding> bindings;
    /**
     * Printers reached by a scan or by findPrinterByContent that matched no binding; fetchBindings
     * removes any printer that has since become bound.
     */
    public final List<BasePrinter> foundPrinters;
    /**
     * Every printer reported during the current scan, in report order; onItemUpdated indices refer
     * to this list.
     */
    public final List<BasePrinter> searchedPrinters;
    /**
     * Result of the last parseQrResult call, or null when that call recognised nothing.
     */
    public ScreenPrinterQRData screenQrData;
    public boolean searchNfc;

    public SelectPrinterViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        this.bindingStore = new PrinterRepository();
        this.printerRepository = new PrinterRemoteClient();
        this.bindings = new ArrayList<>();
        this.foundPrinters = new ArrayList<>();
        this.searchedPrinters = new ArrayList<>();
        this.searchNfc = true;
    }

    /**
     * 查询绑定列表。
     */
    public void fetchBindings(LifecycleOwner lifecycleOwner, Runnable callback) {
        // 查询绑定列表。
        bindingStore.listBindingsAsync()
                .compose(LifecycleObservables.bindUntilDestroy(lifecycleOwner))
                .flatMap(this::prepareUpload)
                .compose(LifecycleObservables.bindUntilDestroy(lifecycleOwner))
                .subscribe(
                        newBindings -> {
                            // A connected printer makes its binding connectable. Otherwise the
                            // flag is copied from the binding in the previous list that holds the
                            // same printer object, compared by identity. When no binding matches,
                            // the flag keeps its stored value.
                            for (final PrinterBinding localBinding : newBindings) {
                                if (localBinding.printer.isConnected()) {
                                    localBinding.setConnectable(true);
                                } else {
                                    for (PrinterBinding remoteBinding : bindings) {
                                        if (localBinding.printer == remoteBinding.printer) {
                                            localBinding.setConnectable(remoteBinding.isConnectable());
                                            break;
                                        }
                                    }
                                }
                                // A bound printer already picked up by a scan is connectable and
                                // leaves foundPrinters, so it is not listed twice.
                                if (foundPrinters.contains(localBinding.printer)) {
                                    localBinding.setConnectable(true);
                                    foundPrinters.remove(localBinding.printer);
                                }
                            }
                            // The previous list is replaced only after the merge because the loop
                            // above still reads it; callback runs on success and on error alike.
                            bindings.clear();
                            bindings.addAll(newBindings);
                            callback.run();
                        },
                        e -> {
                            e.printStackTrace();
                            callback.run();
                        });
    }

    /**
     * 准备上传本地绑定列表。
     */
    public final SingleSource<List<PrinterBinding>> prepareUpload(List<PrinterBinding> bindings) throws Throwable {
        // When needUploadBinding has never been written and storage is empty, bindings are fetched
        // remotely, written to storage by replaceLocalBindings, and passed on to fetchBindings.
        // When the key is absent but storage has bindings, the flag is written as false. When the
        // key exists, the stored list passes on unchanged.
        if (!SpUtils.contains("Printer", "needUploadBinding")) {
            if (bindings.isEmpty()) {
                // 判空。
                return printerRepository.fetchBindings().doOnSuccess(this::replaceLocalBindings);
            }
            PrinterPreferences.put("needUploadBinding", false);
        }
        // Wraps the given list in a Single so every branch returns the same source type.
        return Single.fromCallable(new ListCallable(bindings));
    }

    /**
     * 用服务端绑定列表覆盖本地列表，列表为空时只清除上传标记。
     */
    public final void replaceLocalBindings(List<PrinterBinding> bindingList) {
        // Both branches end with needUploadBinding false: through clearUploadFlag after a
        // successful replaceAllAsync, or at once when the fetched list is empty. A failed replace
        // leaves the flag as it was and prints the error.
        if (!bindingList.isEmpty()) {
            bindingStore.replaceAllAsync(bindingList)
                    .subscribeOn(Schedulers.io())
                    .subscribe(SelectPrinterViewModel::clearUploadFlag, new StackTraceErrorConsumer(0));
        } else {
            PrinterPreferences.put("needUploadBinding", false);
        }
    }

    /**
     * 上传绑定列表。
     */
    public void syncPendingBindings(LifecycleOwner owner, Consumer<Boolean> callback) {
        // Nothing is uploaded unless the flag was stored as true; a missing key reads as false,
        // and the callback gets false.
        if (!SpUtils.getBoolean("Printer", "needUploadBinding", false)) {
            callback.accept(false);
            return;
        }
        // The upload result maps keys built as productCode&address to a status. For example, a
        // binding whose printer has product code P and address M is accepted when
        // result.get("P&M") equals ONLINE_STATUS.
        printerRepository.uploadBindings(bindings)
                .compose(LifecycleObservables.bindUntilDestroy(owner))
                .subscribe(
                        result -> {
                            final List<PrinterBinding> uploadedBindings = bindings.stream()
                                    .filter(it -> Objects.equals(
                                            result.get(it.printer.getProductCode() + "&" + it.printer.getAddress()),
                                            ONLINE_STATUS))
                                    .collect(Collectors.toList());
                            // Each accepted binding is inserted into storage asynchronously. After
                            // its insert completes, a connected printer triggers
                            // refreshConnectedPrinter, and a DualModePrinter has its wifi info set
                            // to null.
                            uploadedBindings.forEach(uploadedBinding
                                    -> bindingStore.insertAsync(uploadedBinding)
                                    .compose(LifecycleObservables.bindUntilDestroy(owner))
                                    .subscribe(() -> {
                                        final BasePrinter printer = uploadedBinding.printer;
                                        if (printer.isConnected()) PrinterManager.refreshConnectedPrinter();
                                        if (printer instanceof DualModePrinter) {
                                            ((DualModePrinter) printer).setWifiInfo(null, null);
                                        }
                                    })
                            );
                            // Accepted bindings leave the in-memory list at once, before their
                            // inserts finish. The callback gets true when at least one binding was
                            // accepted, and the flag is cleared even when none were.
                            this.bindings.removeAll(uploadedBindings);
                            callback.accept(!uploadedBindings.isEmpty());
                            PrinterPreferences.put("needUploadBinding", false);
                        },
                        e -> {
                            e.printStackTrace();
                            callback.accept(false);
                        });
    }

    /**
     * 开始扫描。
     */
    public void startSearch(final ComponentActivity activity, final PrinterSearchListener listener) {
        // 刷新绑定列表中蓝牙打印机的可连接状态。
        bindings.forEach(SelectPrinterViewModel::refreshConnectable);

        // 清空列表。
        foundPrinters.clear();
        // The refresh and the clears run before scanning starts, so results from an earlier scan
        // cannot carry into this one.
        searchedPrinters.clear();

        // NFC扫描或者手动扫描选择打印机。
        final long timeoutMs = TextUtils.isEmpty(nfcMacAddress) ? LONG_SEARCH_TIMEOUT_MS : SHORT_SEARCH_TIMEOUT_MS;
        // 记录开始扫描的时间戳。
        final long startTime = System.currentTimeMillis();
        // Opens a connect log for the account and user; reportSearchLog fills its items when the
        // scan ends, and onStop records a disconnect in it.
        ConnectLogManager.startLog(AccountUtils.getAccount(), ConfigFlags.getUserId());
        // These callbacks run for up to timeoutMs; they write into bindings, foundPrinters and
        // searchedPrinters and forward each event to listener.
        PrinterManager.startScan(activity, timeoutMs, new ChannelListener.Adapter(0) {
            @Override
            public void onOpen(BasePrinter printer) {
                // 查找打印机是否在绑定列表。
                int position = -1;
                // A reported printer matches a binding by address; the binding then takes the new
                // instance and becomes connectable. For example, a match at the third binding
                // gives position 2. An unmatched printer keeps -1 and goes to foundPrinters.
                for (int i = 0; i < bindings.size(); i++) {
                    final PrinterBinding binding = bindings.get(i);
                    if (printer.getAddress().equals(binding.printer.getAddress())) {
                        position = i;
                        binding.printer = printer;
                        binding.setConnectable(true);
                        break;
                    }
                }
                if (position == -1) {
                    // 没有在绑定列表则添加到新列表。
                    foundPrinters.add(printer);
                }
                // 监听打印机扫描发现回调。
                listener.onPrinterFound(printer, position);
                // Every reported printer is appended here, so only the first report of the scan
                // sends ac_search_first with the span since startTime.
                searchedPrinters.add(printer);
                if (searchedPrinters.size() == 1) {
                    // 发现第一台打印机时埋点。
                    Analytics.reportSearchTime("ac_search_first",
                            searchedPrinters.get(0).getModel(),
                            startTime, System.currentTimeMillis());
                }
            }

            @Override
            public void onClose(BasePrinter printer) {
                Logger2.tag("onUpdate").log("name："
                        + printer.getModel()
                        + ", mac："
                        + printer.getAddress() + " rssi："
                        + printer.getConcentrationLabel());
                // A repeat report replaces the entry with the same address in place, keeping its
                // index so the listener can refresh that one row; a printer absent from
                // searchedPrinters triggers no callback.
                int index = -1;
                for (ListIterator<BasePrinter> it = searchedPrinters.listIterator(); it.hasNext(); ) {
                    final BasePrinter it_printer = it.next();
                    if (it_printer.getAddress().equals(printer.getAddress())) {
                        index = it.previousIndex();
                        it.set(printer);
                        break;
                    }
                }
                if (index >= 0) {
                    listener.onItemUpdated(index);
                }
            }

            @Override
            public void onConnectionChanged(boolean isCancel) {
                // The scan log is written before the listener hears the final count, which is the
                // size of searchedPrinters.
                reportSearchLog();
                listener.onSearchFinished(searchedPrinters.size());
            }

            @Override
            public void onStop() {
                ConnectLogManager.recordDisconnect();
                listener.onSearchFailed();
            }
        });

        // Stops any running scan when the activity that started it is destroyed.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                closeConnection(activity);
            }
        });
    }

    public void trackConnectClick(String connectMethod) {
        final ConnectClickEvent clickEvent = new ConnectClickEvent();
        clickEvent.setConnectMethod(connectMethod);
        ConnectClickEvent.trackEvent(clickEvent);
    }

    /**
     * 关闭监听。
     */
    public void closeConnection(Context context) {
        // Stops the scan only while one is running.
        if (PrinterManager.isScanning()) PrinterManager.stopScan(context);
    }

    /**
     * The address parsed from content is looked up first among all bound printers, whatever their
     * connectable flag, and then in foundPrinters; the first match wins. Failing that,
     * PrinterManager.getPrinterByMac is asked. A printer it returns is kept in foundPrinters for
     * later lookups, and any exception it throws yields null.
     */
    public BasePrinter findPrinterByContent(String content) {
        final String mac = PrinterManager.parseMacAddress(content);
        final List<BasePrinter> printers = bindings.stream().map(binding -> binding.printer).collect(Collectors.toList());
        printers.addAll(foundPrinters);
        BasePrinter printer = printers.stream()
                .filter(it -> mac.equals(it.getAddress()))
                .findFirst().orElse(null);
        if (printer == null) {
            try {
                printer = PrinterManager.getPrinterByMac(mac);
                if (printer != null) foundPrinters.add(printer);
            } catch (Exception e) {
                printer = null;
            }
        }
        return printer;
    }

    /**
     * Unlike findPrinterByContent, only bindings accepted by isConnectable take part and there is
     * no fallback lookup, so an unknown address returns null.
     */
    public BasePrinter findPrinterByMac(String mac) {
        final List<BasePrinter> printers = bindings.stream()
                .filter(SelectPrinterViewModel::isConnectable)
                .map(binding -> binding.printer)
                .collect(Collectors.toList());
        printers.addAll(foundPrinters);
        return printers.stream()
                .filter(it -> mac.equals(it.getAddress()))
                .findFirst()
                .orElse(null);
    }

    public String getNfcMacAddress() {
        return nfcMacAddress;
    }

    public void setNfcMacAddress(String nfcMacAddress) {
        this.nfcMacAddress = nfcMacAddress;
    }

    public List<BasePrinter> getFoundPrinters() {
        return foundPrinters;
    }

    public List<PrinterBinding> getBindings() {
        return bindings;
    }

    /**
     * True when either printer is missing or the models differ; two different printers of the same
     * model count as current.
     */
    public boolean isNotCurrentPrinter(final BasePrinter printer) {
        return printer == null || PrinterManager.getCurrentPrinter() == null ||
                !TextUtils.equals(printer.getModel(), PrinterManager.currentPrinter.getModel());
    }

    /**
     * Compares by object identity, so a separate instance for the same device is not found.
     */
    public boolean containsBinding(final BasePrinter printer) {
        return bindings.stream().anyMatch(it -> printer == it.printer);
    }

    public boolean isPrinterReady() {
        return PrinterManager.isPrinterReady();
    }

    public boolean isScanning() {
        return PrinterManager.isScanning();
    }

    /**
     * Types 2 and 3 both come from the third QR form in parseQrResult: 2 when pageCode is
     * template, 3 for any other pageCode.
     */
    public boolean isTemplateQr() {
        return screenQrData != null && screenQrData.type == 2;
    }

    public boolean isPageCodeQr() {
        return screenQrData != null && screenQrData.type == 3;
    }

    /**
     * screenQrData is reset first, so an empty or unrecognised string both returns null and leaves
     * the field null.
     */
    public ScreenPrinterQRData parseQrResult(String content) {
        ScreenPrinterQRData qrData = null;
        screenQrData = null;
        if (TextUtils.isEmpty(content)) {
            return qrData;
        }
        // First prefix: accepted only when M85 appears in the text; it then gets type 0, with the
        // whole string as jumpUrl.
        if (content.startsWith("https://qr.vendor.example/?mo=")) {
            // 只识别M85机型的二维码。
            int index = content.indexOf("M85");
            if (index > 0) {
                qrData = new ScreenPrinterQRData();
                qrData.type = 0;
                qrData.jumpUrl = content;
            }
        } else if (content.startsWith("https://download.vendor.example/app/?mac")) {
            // Second prefix: always type 1. mac takes everything after mac= to the end of the
            // string, and stays unset when mac= is absent.
            qrData = new ScreenPrinterQRData();
            qrData.type = 1;
            int macStart = content.indexOf("mac=");
            if (macStart != -1) {
                qrData.mac = content.substring(macStart + "mac=".length());
            }
        } else if (content.startsWith("https://qr.vendor.example/?mac=")) {
            // Third prefix: both markers are required; mac lies between them and pageCode follows.
            // For example, a tail of mac=AB&pageCode=7 gives mac AB, pageCode 7 and type 3, while
            // pageCode=template gives type 2. Without &pageCode= the result is null.
            int macStart = content.indexOf("mac=");
            int macEnd = content.indexOf("&pageCode=");
            if (macStart != -1 && macEnd != -1) {
                qrData = new ScreenPrinterQRData();
                qrData.mac = content.substring(macStart + "mac=".length(), macEnd);
                qrData.pageCode = content.substring(macEnd + "&pageCode=".length());
                if (TextUtils.equals(qrData.pageCode, "template")) {
                    qrData.type = 2;
                } else {
                    qrData.type = 3;
                }
            }
        }

        screenQrData = qrData;

        return qrData;
    }

    public boolean isSearchNfc() {
        return searchNfc;
    }

    public void setSearchNfc(boolean searchNfc) {
        this.searchNfc = searchNfc;
    }

    /**
     * Builds one ScanEntry per printer in searchedPrinters, then one per printer in foundPrinters,
     * and hands the whole list to the connect log.
     */
    public final void reportSearchLog() {
        ArrayList<ScanEntry> items = new ArrayList<>();
        if (searchedPrinters != null) {
            for (BasePrinter printer : searchedPrinters) {
                ScanEntry scanEntry = new ScanEntry();
                scanEntry.address = printer.getAddress();
                scanEntry.model = printer.getModel();
                scanEntry.productCode = printer.getProductCode();
                items.add(scanEntry);
            }
            for (BasePrinter printer : foundPrinters) {
                ScanEntry scanEntry = new ScanEntry();
                scanEntry.address = printer.getAddress();
                scanEntry.model = printer.getModel();
                scanEntry.productCode = printer.getProductCode();
                items.add(scanEntry);
            }
        }
        ConnectLogManager.setLogItems(items);
    }

    /**
     * A binding counts as connectable when its flag is set or its printer is connected now.
     */
    public static boolean isConnectable(final PrinterBinding binding) {
        return binding.isConnectable() || binding.printer.isConnected();
    }

    /**
     * Declared with throws Throwable so it fits as the completion action passed in
     * replaceLocalBindings.
     */
    public static void clearUploadFlag() throws Throwable {
        PrinterPreferences.put("needUploadBinding", false);
    }

    /**
     * Only BluetoothPrintJob printers are touched: their flag follows their connection state, and
     * all other bindings keep theirs.
     */
    public static void refreshConnectable(final PrinterBinding b) {
        final BasePrinter p = b.printer;
        if (!(p instanceof BluetoothPrintJob)) {
            return;
        }

        b.setConnectable(p.isConnected());
    }
}

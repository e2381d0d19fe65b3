/*
 * Builds a list of Wi-Fi networks for selection from the WifiManager's latest scan results,
 * keeping the network the device is connected to apart from the rest. scanWifiAsync filters, sorts
 * and converts the results into wifiList, then moves the entry matching the connected SSID into
 * selectedWifi. The getters read both fields after onFinished has run, which happens on completion
 * and on error alike.
 */
package com.landarix.printer.connect.vm;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.util.WifiUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.connect.model.entity.WifiItem;

import android.annotation.SuppressLint;

import java.util.List;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.core.Completable;

public class WifiListViewModel extends BaseViewModel {
    public WifiItem selectedWifi;
    public List<WifiItem> wifiList;

    public WifiListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public WifiItem getSelectedWifi() {
        return selectedWifi;
    }

    public List<WifiItem> getWifiList() {
        return wifiList;
    }

    @SuppressLint("MissingPermission")
    public void scanWifiAsync(LifecycleOwner owner, WifiManager wifiManager,
                              Runnable onFinished) {
        // Results are sorted by raw level before conversion, so order follows signal strength.
        // distinct then drops duplicates as WifiItem equality defines them, keeping the first
        // entry of each.
        Completable.fromAction(() -> {
                    wifiList = wifiManager
                            .getScanResults()
                            .stream()
                            .filter(WifiListViewModel::hasValidSsidAndFrequency)
                            .sorted(WifiListViewModel::compareSignalStrength)
                            .map(WifiListViewModel::toWifiItem)
                            .distinct()
                            .collect(Collectors.toList());

                    // Reset on every scan so an old choice is not kept once the device is off
                    // Wi-Fi.
                    selectedWifi = null;

                    if (!WifiUtil.isWifiConnected()) {
                        return;
                    }

                    String currentSsid = WifiUtil.getSsid(WifiUtil.getWifiInfo());
                    // The entry whose name equals the current SSID becomes selectedWifi and is
                    // removed from wifiList, so the connected network is held apart.
                    for (WifiItem wifiItem : wifiList) {
                        if (wifiItem.name.equals(currentSsid)) {
                            selectedWifi = wifiItem;
                            break;
                        }
                    }
                    if (selectedWifi != null) {
                        wifiList.remove(selectedWifi);
                    }
                }
        )
                .compose(LifecycleObservables.bindUntilDestroy(owner))
                .subscribe(onFinished::run, e -> onFinished.run());
    }

    public static WifiItem toWifiItem(ScanResult scanResult) {
        int level = WifiUtil.calculateSignalLevel(scanResult.level);
        return new WifiItem(scanResult.SSID, level);
    }

    public static boolean hasValidSsidAndFrequency(ScanResult scanResult) {
        boolean validSsid = WifiUtil.isValidSsid(scanResult.SSID);
        boolean validFrequency = WifiUtil.isSupportedFrequency(scanResult.frequency);
        return validSsid && validFrequency;
    }

    /**
     * Descending order: for levels -40 and -70 this returns -70 - (-40) = -30, so the -40 result
     * sorts first.
     */
    public static int compareSignalStrength(ScanResult result1, ScanResult result2) {
        return result2.level - result1.level; // 由大到小
    }
}

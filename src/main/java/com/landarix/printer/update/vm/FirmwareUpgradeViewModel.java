/*
 * Drives a printer firmware upgrade for a system image, a screen (LCD) image, or both. It fetches
 * and caches the firmware entries of an update check, downloads packages through
 * OkDownloadManager, locates the firmware file in each download directory, and hands that file to
 * PrinterManager. Progress is published through the updateState LiveData. The updateInfos list,
 * the two firmware File fields and updateFlag are shared between the download, parse and upgrade
 * steps, so a later step reads what an earlier one stored. A combined upgrade runs the LCD image
 * first and starts the system image only after the LCD stage reports completion, with updateFlag
 * marking that midpoint; an IntervalTimer bounds the battery check and each LCD stage, and
 * outcomes are reported as analytics events with durations in seconds.
 */
package com.landarix.printer.update.vm;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.util.rx.LifecycleOwnerBinder;
import app.printer5.PrinterRepository;
import download.manager.OkDownloadManager;
import event.MutableEvent;
import app.rx.lifecycle.LifecycleObservables;
import printer.sdk.PrinterPaths;
import printer.sdk.PrinterPreferences;
import printer3.BasePrinter;
import printer3.DualModePrinter;
import printer3.PrinterBase;
import app.printer3.PrinterManager;
import app.printer.binding.PrinterRemoteClient;
import io.reactivex.rxjava3.schedulers.Schedulers;
import update.UpdateRepository;
import app.printer2.UpdateImageUrlFunction;
import app.printer2.UpdateInfoUtils;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.update.UpdateState;
import com.landarix.printer.update.UpdateType;
import com.landarix.printer.update.model.entity.UpdateInfo;
import com.landarix.sensors.model.FWDownloadResultsEvent;
import com.landarix.sensors.model.FWUpdateChooseEvent;
import com.landarix.sensors.model.FWUpdateExposureEvent;
import com.landarix.sensors.model.FWUpdateResultsEvent;
import com.landarix.yxslib.util.FileUtils2;

import io.reactivex.rxjava3.internal.functions.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * 固件升级（系统固件、屏幕固件）的 ViewModel。
 * ①、DEFAULT（默认状态）
 * ②、UPDATING（状态：更新）
 * ③、DOWNLOADING（状态：下载）
 * ④、UPDATE_COMPLETE（状态：更新完成）
 * ⑤、UPDATE_FAIL_PARSE（状态：解析升级包失败）
 * ⑥、UPDATE_FAIL_DATA（状态：数据传输异常）
 * ⑦、DOWNLOAD_FAIL（状态：下载失败）
 */
public class FirmwareUpgradeViewModel extends BaseViewModel {

  /**
   * Key for the filtered firmware list in SavedStateHandle; the constructor reads it back so
   * fetchUpdateInfo can answer from the cache instead of asking the server again.
   */
  public static final String SAVE_UPDATE_INFO_KEY = "save_updateInfo";
  /**
   * DEFAULT_TAG marks the system package download and LCD_TAG the screen package; downloadFirmware
   * uses the tag to choose which directory to clear.
   */
  public static final String LCD_TAG = "lcd_tag";
  public static final String DEFAULT_TAG = "tag";
  /**
   * Local directory for update-log JSON files; downloadJsonFile joins the log URL onto it to form
   * the file path.
   */
  public static final String JSON_DIR = ImageFileUtil.buildFilesPath("json");

  public final UpdateRepository updateRepository;
  public final PrinterRepository printerRepository;
  public final PrinterRemoteClient printerRemoteClient;
  /**
   * Only startTimeoutTimer assigns this, and it cancels any previous timer first, so the battery
   * check and an LCD upgrade never run two timers at once.
   */
  public IntervalTimer timer;
  /**
   * Firmware-only entries, restored in the constructor, replaced by filterFirmwareUpdates and
   * setUpdateInfoList, and searched by type code through findUpdateInfoByType.
   */
  public List<UpdateInfo> updateInfos;
  public final String logTag = "FirmwareUpgradeViewModel===";

  /**
   * Set to true by onFullUpdateResult once the LCD stage of a combined upgrade completes;
   * downloadBothAndUpdate and onSystemUpdateResult clear it, and while it is true
   * downloadAndUpdate goes straight to the system stage.
   */
  public final MutableLiveData<Boolean> updateFlag = new MutableLiveData<>(false);//是否开始更新，true 更新中。
  /**
   * Holds either the local path of a downloaded log JSON file or the log value itself when no
   * download is made; a failed JSON download sets it to null.
   */
  public final MutableLiveData<String> updateLogData = new MutableLiveData<>();
  public final MutableLiveData<String> imageUrlData = new MutableLiveData<>();
  public final MutableLiveData<UpdateState> updateState = new MutableLiveData<>(UpdateState.DEFAULT);//更新状态
  /**
   * Emitted with true by applyPrinterSetup once the stored binding has been applied.
   */
  public final MutableEvent<Boolean> printerSetupEvent = new MutableEvent<>();

  public String entrance;
  /**
   * Set by onBothFilesParsed, onSystemFileParsed and onLcdFileParsed; startUpdateFlow sends
   * whatever these two fields hold at that moment, so a parse has to store them before an upgrade
   * starts.
   */
  public File systemFirmwareFile;
  public File lcdFirmwareFile;
  public PrinterBinding printerBinding;
  /**
   * Created lazily with argument 0 by createDownloadSingle and downloadBothAndUpdate;
   * downloadFirmware, startJsonDownload and cancelDownload use whatever instance exists.
   */
  public OkDownloadManager downloadManager;

  /**
   * POWER bounds the battery check with a 2-second timer; UPDATE bounds an LCD upgrade with a
   * model-dependent timeout.
   */
  public enum WorkerType { POWER, UPDATE, }

  public FirmwareUpgradeViewModel(SavedStateHandle savedStateHandle) {
    super(savedStateHandle);
    updateRepository = new UpdateRepository();
    printerRepository = new PrinterRepository();
    printerRemoteClient = new PrinterRemoteClient();
    // Null when nothing was saved, in which case fetchUpdateInfo queries the server.
    updateInfos = savedStateHandle.get(SAVE_UPDATE_INFO_KEY);
  }

  /** 获取更新信息。 */
  public void fetchUpdateInfo(LifecycleOwner owner, Consumer<List<UpdateInfo>> callback) {
    BasePrinter printer = PrinterManager.getCurrentPrinter();
    // A disconnected printer, or a DualModePrinter in remote mode, gets a null answer without any
    // server request.
    if (!printer.isConnected() || (printer instanceof DualModePrinter && ((DualModePrinter) printer).isRemote())) {
      callback.accept(null);
      return;
    }

    // A cached list is returned as is, so while it is non-null no further server check runs from
    // here.
    if (this.updateInfos != null) {
      callback.accept(this.updateInfos);
      return;
    }
    String name = printer.getDisplayName();
    String mac = printer.getAddress();
    String product = printer.getProductCode();
    String version = printer.getExtraInfo();
    String tag = printer.getTag();
    // The server result goes through filterFirmwareUpdates; any error ends in a null callback, the
    // same answer as having no update.
    compositeDisposable.add(updateRepository.checkUpdate(name, mac, product, version, tag)
      .compose(LifecycleObservables.bindUntilDestroySingle(owner))
      .subscribe(res -> filterFirmwareUpdates(callback, res),
        error -> callback.accept(null)));
  }

  /** 只保留固件类型的升级信息；没有固件升级时回调 null。 */
  public final void filterFirmwareUpdates(Consumer callback, List<UpdateInfo> updateInfoList) throws Throwable {
    // Keeps only the entries whose isFirmwareType() is true, in their original order.
    List<UpdateInfo> firmwareOnlyList = new ArrayList<>();
    for (UpdateInfo updateInfo : updateInfoList) {
      if (updateInfo.isFirmwareType()) {
        firmwareOnlyList.add(updateInfo);
      }
    }

    // An empty result leaves the cache and the saved state untouched, so the next fetchUpdateInfo
    // asks the server again.
    if (!firmwareOnlyList.isEmpty()) {
      this.updateInfos = firmwareOnlyList;
      savedStateHandle.set(SAVE_UPDATE_INFO_KEY, firmwareOnlyList);
      callback.accept(firmwareOnlyList);
    } else {
      callback.accept(null);
    }
  }

  /**
   * 下载固件更新包
   *
   * @param savePath 本地文件路径
   */
  public final void downloadFirmware(String tag, UpdateInfo updateInfo, String savePath, SingleEmitter<Pair<Boolean, String>> emitter) throws Throwable {
    // Before the download starts, DEFAULT_TAG clears the update directory; any other tag, LCD_TAG
    // included, clears the LCD directory.
    if (TextUtils.equals(DEFAULT_TAG, tag)) {
      PrinterPaths.clearUpdateDir();
    } else {
      PrinterPaths.clearLcdDir();
    }
    // The emitter receives its single Pair only from UpdateDownloadListener.onResult, after the
    // md5 check.
    downloadManager.start(tag, updateInfo.downloadUrl, savePath, new UpdateDownloadListener(this, savePath, updateInfo, emitter));
  }

  /** 下载 json 文件，成功后回调本地路径，失败回调 null。 */
  public void downloadJsonFile(LifecycleOwner owner, String fileUrl, Consumer<String> callback) {
    // A null or empty URL calls back with null immediately and downloads nothing.
    if (TextUtils.isEmpty(fileUrl)) {
      callback.accept(null);
      return;
    }

    String fileName = PathUtil.buildPath(JSON_DIR, fileUrl);
    // Progress values are dropped; an error deletes the local file and calls back with null, and
    // completion calls back with the local path.
    compositeDisposable.add(Observable.<Float>create(emitter -> startJsonDownload(fileUrl, fileName, emitter))
      .compose(LifecycleObservables.bindUntilDestroySingle(owner))
        .subscribe(FirmwareUpgradeViewModel::ignoreProgressUpdate, error -> deleteAndNotifyNull(fileName, callback, error), () -> notifyPath(callback, fileName)));
  }

  /**
   * 下载文件
   *
   * @param fileUrl  文件地址
   * @param fileName 文件路径
   */
  public final void startJsonDownload(String fileUrl, String fileName, ObservableEmitter emitter) throws Throwable {
    // Uses the fixed task tag "tag_json"; SingleFileDownloadListener turns the task's events into
    // emissions on the emitter.
    downloadManager.start("tag_json", fileUrl, fileName, new SingleFileDownloadListener(this, emitter, fileName));
  }

  /** 取消下载。 */
  public void cancelDownload() {
    // Does nothing until a download has created the manager.
    if (downloadManager != null) {
      downloadManager.cancelAll();
    }
  }

  public void trackUpdateExposure(String entrance) {
    // The exposure event carries only the entrance value.
    FWUpdateExposureEvent event = new FWUpdateExposureEvent();
    event.setEntrance(entrance);
    FWUpdateExposureEvent.trackEvent(event);
  }

  public void trackUpdateChoose(String entrance, boolean optionUpdate) {
    FWUpdateChooseEvent event = new FWUpdateChooseEvent();
    event.setEntrance(entrance);
    // optionUpdate is recorded as the event's updated flag.
    event.setUpdated(optionUpdate);
    FWUpdateChooseEvent.trackEvent(event);
  }

  public void trackUpdateResult(String entrance, long startTime, boolean success, String failedReason) {
    FWUpdateResultsEvent event = new FWUpdateResultsEvent();
    event.setEntrance(entrance);
    event.setSuccess(success);
    event.setFailReason(failedReason);
    long endTime = System.currentTimeMillis();
    // The duration is in seconds as a double: a start at 1000 ms and an end at 4500 ms give 3.5.
    event.setEventDuration((endTime - startTime) / 1000d);
    FWUpdateResultsEvent.trackEvent(event);
  }

  public void trackDownloadResult(String entrance, long startTime, boolean success, String failedReason) {
    FWDownloadResultsEvent event = new FWDownloadResultsEvent();
    event.setEntrance(entrance);
    event.setSuccess(success);
    event.setFailReason(failedReason);
    long endTime = System.currentTimeMillis();
    // Same millisecond-to-second conversion as trackUpdateResult, applied to download events.
    event.setEventDuration((endTime - startTime) / 1000d);
    FWDownloadResultsEvent.trackEvent(event);
  }

  public void setEntrance(String entrance) {
    this.entrance = entrance;
  }

  public UpdateState getUpdateState() {
    return updateState.getValue();
  }

  public void resetUpdateState() {
    // Only the published state changes; no running download or upgrade is stopped.
    updateState.setValue(UpdateState.DEFAULT);
  }

  public List<UpdateInfo> getUpdateInfos() {
    return updateInfos;
  }

  public boolean isPrinterUpdating() {
    return PrinterManager.isUpdating();
  }

  /**
   * 超时计时器，超时后释放占用资源。
   *
   * @param timeoutCallback POWER 类型超时时回调 true
   */
  public final void startTimeoutTimer(WorkerType type, long startTime, Consumer<Boolean> timeoutCallback) {
    // The previous timer is dropped first, so a new call restarts the countdown.
    cancelTimer();
    timer = new IntervalTimer();

    // POWER waits 2 s; for UPDATE, getRetryLimit() equal to 4 gives 15*60 = 900 s, model "M810"
    // gives 5*60 = 300 s, and every other printer gets 3*60+30 = 210 s. The retry-limit test runs
    // first, so an M810 whose limit is 4 gets 900 s.
    int timeout;
    if (type == WorkerType.POWER) {
      timeout = 2;
    } else {
      BasePrinter printer = PrinterManager.getCurrentPrinter();
      if (printer.getRetryLimit() == 4) {
        timeout = 15 * 60;
      } else if (TextUtils.equals("M810", printer.getModel())) {//M810设为300秒超时
        timeout = 5 * 60;
      } else {
        timeout = 3 * 60 + 30;
      }
    }

    // The first onTick is handled as the timeout, and every path through onTick ends in
    // cancelTimer; onFinish also cancels.
    timer.startSeconds(timeout, new IntervalTimer.TickListener() {
      @Override
      public void onTick(Long tick) {
        // With POWER and a null callback, the tick only cancels the timer.
        if (type == WorkerType.POWER) {
          if (timeoutCallback != null) {
            timeoutCallback.accept(true);
          }
        } else {
          // On an UPDATE timeout the state becomes UPDATE_FAIL_DATA, the failure is recorded, and
          // both the download and the pending printer upgrade are stopped.
          updateState.setValue(UpdateState.UPDATE_FAIL_DATA);//打印机繁忙、指令未下发
          trackUpdateResult(entrance, startTime, false, "屏幕固件升级失败：没有下发（如：打印机繁忙）");
          cancelDownload();
          cancelPendingUpdates();
        }
        cancelTimer();
      }

      @Override
      public void onFinish() {
        cancelTimer();
      }
    });
  }

  public final void cancelTimer() {
    // Repeated calls are harmless, because after the first one timer is null.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  public boolean isNotUpdateComplete() {
    // True for DEFAULT, every failure state and a null value, not only while work is in progress.
    return updateState.getValue() != UpdateState.UPDATE_COMPLETE;
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // Stops any pending timeout together with the ViewModel.
    cancelTimer();
  }

  /** 需要升级屏幕固件时，检查电量是否大于20%；超时则回调不允许升级。 */
  public void checkPowerBeforeUpdate(Consumer<Pair<Boolean, Boolean>> callback) {
    // The callback pair is (allowed, timedOut); without an LCD entry the answer is (true, false)
    // and the battery is not checked.
    UpdateInfo lcdUpdate = getLcdUpdateInfo();
    if (lcdUpdate == null) {
      callback.accept(new Pair<>(true, false));
      return;
    }

    // The 2-second POWER timer answers (false, true) through notifyPowerResult if it fires; the
    // readiness callback answers with the battery result instead.
    startTimeoutTimer(WorkerType.POWER, 0, (timeout) -> notifyPowerResult(callback, timeout));
    PrinterManager.runWhenReady(() -> checkBatteryLevel(callback));
  }

  /** 电量大于20%才允许升级。 */
  public final void checkBatteryLevel(Consumer<Pair<Boolean, Boolean>> callback) {
    BasePrinter printer = PrinterManager.getCurrentPrinter();
    // Allowed only when getCopies() is above 20: a value of 21 passes and 20 does not.
    boolean powerOk = printer.getCopies() > 20;
    callback.accept(new Pair<>(powerOk, false));
    // Cancelling here keeps a timer that has not fired yet from also answering.
    cancelTimer();
  }

  /** 下载中则取消下载，升级中则中止升级。 */
  public void stopUpdate() {
    // Acts only in DOWNLOADING or UPDATING; differs from cancelCurrentOperation only in calling
    // abortUpdate instead of stopUpdating while updating.
    UpdateState state = updateState.getValue();
    if (state == UpdateState.DOWNLOADING) {
      cancelDownload();
    } else if (state == UpdateState.UPDATING) {
      PrinterManager.abortUpdate();
    }
  }

  /** 取消下载、升级中止。 */
  public void cancelCurrentOperation() {
    UpdateState state = updateState.getValue();
    if (state == UpdateState.DOWNLOADING) {
      cancelDownload();
    } else if (state == UpdateState.UPDATING) {
      PrinterManager.stopUpdating();
    }
  }

  /** 获取系统固件升级信息 */
  public UpdateInfo getSystemUpdateInfo() {
    // Type code 0 selects the system entry here, and getLcdUpdateInfo uses code 2.
    return findUpdateInfoByType(0);
  }

  /** 获取 lcd 固件升级信息。 */
  public UpdateInfo getLcdUpdateInfo() {
    return findUpdateInfoByType(2);
  }

  /** 按已有的升级信息开始升级（系统 + 屏幕、仅系统或仅屏幕）。 */
  public void startFirmwareUpdate(LifecycleOwner owner) {
    UpdateInfo systemUpdate = getSystemUpdateInfo();
    UpdateInfo lcdUpdate = getLcdUpdateInfo();
    // The state is set before dispatching, which is why startSystemUpdate is called with false; if
    // neither entry exists, only this state change happens.
    updateState.setValue(UpdateState.UPDATING);
    if (systemUpdate != null && lcdUpdate != null) {
      startFullUpdate(owner);
    } else if (systemUpdate != null) {
      startSystemUpdate(owner, false);
    } else if (lcdUpdate != null) {
      startLcdOnlyUpdate(owner);
    }
  }

  /**
   * 开始系统固件升级。
   *
   * @param isNeedUpdateState 是否需要更新升级状态
   */
  public void startSystemUpdate(LifecycleOwner owner, boolean isNeedUpdateState) {
    // The system stage starts no timeout timer; startTime feeds only the duration of the result
    // event.
    long startTime = System.currentTimeMillis();//记录开始时间
    if (isNeedUpdateState) {
      updateState.setValue(UpdateState.UPDATING);
    }
    startUpdateFlow(owner, UpdateType.DEFAULT, (res) -> onSystemUpdateResult(startTime, res));
  }

  /** 合并升级：先升级屏幕固件，成功后再升级系统固件。 **/
  public final void startFullUpdate(LifecycleOwner owner) {
    long startTime = System.currentTimeMillis();//记录开始时间
    // The timer covers only the LCD stage; onFullUpdateResult cancels it before the system stage
    // begins.
    startTimeoutTimer(WorkerType.UPDATE, startTime, null);
    startUpdateFlow(owner, UpdateType.LCD, (res) -> onFullUpdateResult(owner, startTime, res));
  }

  /**
   * 向打印机发送固件升级。
   *
   * @param type DEFAULT - 系统固件升级  LCD - 屏幕固件升级
   * @see UpdateType
   */
  public final void startUpdateFlow(LifecycleOwner owner, UpdateType type, Consumer<Pair<UpdateState, String>> callback) {
    // DEFAULT sends systemFirmwareFile and any other type sends lcdFirmwareFile; stream errors are
    // turned into an (UPDATE_FAIL_DATA, message) pair, so the callback receives a pair on every
    // path.
    if (type == UpdateType.DEFAULT) {
      compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.create(this::checkSystemUpgrade), callback)
        .subscribe(res -> callback.accept(res),
          error -> notifySystemUpdateFailed(callback, error)));
    } else {
      compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.create(this::checkLcdUpgrade), callback)
        .subscribe(res -> callback.accept(res),
          error -> notifyLcdUpdateFailed(callback, error)));
    }
  }

  /** 只升级屏幕固件。 **/
  public void startLcdOnlyUpdate(LifecycleOwner owner) {
    long startTime = System.currentTimeMillis();
    startTimeoutTimer(WorkerType.UPDATE, startTime, null);
    startUpdateFlow(owner, UpdateType.LCD, (res) -> onLcdOnlyUpdateResult(startTime, res));
  }

  /**  系统升级（文件）。 */
  public final void checkSystemUpgrade(SingleEmitter<Pair<UpdateState, String>> emitter) throws Throwable {
      // The Single resolves when PrinterManager reports, and onSystemUpgradeCheck maps that
      // report.
      PrinterManager.checkSystemFirmware(systemFirmwareFile, ready -> onSystemUpgradeCheck(emitter, ready));
  }

  /**  系统升级（文件）的回调。 */
  public final void onSystemUpgradeCheck(SingleEmitter<Pair<UpdateState, String>> emitter, Boolean result) {
    // Both outcomes are success emissions, and false maps to UPDATE_FAIL_DATA with a reason, so
    // only a thrown exception reaches the error path.
    Log.d(logTag, ("系统固件升级===" + (result ? "成功" : "失败")));
    if (result) {
      emitter.onSuccess(new Pair<>(UpdateState.UPDATE_COMPLETE, null));
    } else {
      emitter.onSuccess(new Pair<>(UpdateState.UPDATE_FAIL_DATA, "系统固件升级失败：没有下发（如：打印机繁忙）或打印机接收到的数据损坏（如：数据丢包）"));
    }
  }

  /**  屏幕固件升级（文件）。 */
  public final void checkLcdUpgrade(SingleEmitter<Pair<UpdateState, String>> emitter) throws Throwable {
    PrinterManager.checkLcdFirmware(lcdFirmwareFile, (res) -> onLcdUpgradeCheck(emitter, res));
  }

  /** 屏幕固件升级（文件）的回调。 */
  public final void onLcdUpgradeCheck(SingleEmitter<Pair<UpdateState, String>> emitter, Boolean res) {
    // Same mapping as onSystemUpgradeCheck, applied to the LCD result.
    Log.d(logTag, "屏幕固件升级===" + (res ? "成功" : "失败"));
    if (res) {
      emitter.onSuccess(new Pair<>(UpdateState.UPDATE_COMPLETE, null));
    } else {
      emitter.onSuccess(new Pair<>(UpdateState.UPDATE_FAIL_DATA, "屏幕固件升级失败：没有下发（如：打印机繁忙）或打印机接收到的数据损坏（如：数据丢包）"));
    }
  }

  /**  读取固件文件。 */
  public final Single<Pair<File, String>> parseFirmwareFile(LifecycleOwner owner, String firmwarePath) {
    // Emits (file, null) or (null, reason) and is bound to the owner's destruction.
    return Single.<Pair<File, String>>create((emitter) -> readFirmwareFile(firmwarePath, emitter))
      .compose(LifecycleObservables.bindUntilDestroySingle(owner));
  }

  /**  读取系统固件文件/屏幕固件文件。 */
  public static void readFirmwareFile(String filePath, SingleEmitter<Pair<File, String>> emitter) throws Throwable {
    // For a PrinterBase the given path, a download directory, is resolved through findPrintFile,
    // which may return null; other printers use the path itself, which is never null, so the
    // failure pair can only come from findPrintFile.
    BasePrinter printer = PrinterManager.getCurrentPrinter();
    File file = new File(filePath);
    if (printer instanceof PrinterBase) {
      file = ((PrinterBase) printer).findPrintFile(file);//查找固件文件
    }
    if (file == null) {
      emitter.onSuccess(new Pair<>(null, "固件升级失败：解析失败，没有得到固件bin文件"));
    } else {
      emitter.onSuccess(new Pair<>(file, null));
    }
  }

  /** 解析已下载的固件文件后升级。 */
  public void updateFromFiles(LifecycleOwner owner) {
    // Downloads nothing and works from files already present in the firmware directories,
    // dispatching in the same order as startFirmwareUpdate; with neither entry nothing happens.
    UpdateInfo systemUpdate = getSystemUpdateInfo();
    UpdateInfo lcdUpdate = getLcdUpdateInfo();
    if (systemUpdate != null && lcdUpdate != null) {
      parseBothThenUpdate(owner);
    } else if (systemUpdate != null) {
      parseSystemThenUpdate(owner);
    } else if (lcdUpdate != null) {
      parseLcdFileThenUpdate(owner);
    }
  }

  /** 下载系统固件和/或 LCD 固件后升级；屏幕固件已升级完成时直接升级系统固件。 */
  public void downloadAndUpdate(LifecycleOwner owner) {
    UpdateInfo systemUpgrade = getSystemUpdateInfo();
    UpdateInfo lcdUpgrade = getLcdUpdateInfo();
    // A set flag means the LCD stage already completed, so only the system stage runs, using the
    // systemFirmwareFile stored by the earlier parse.
    if (isUpdateFlagSet()) {
      startSystemUpdate(owner, true);
    } else if (systemUpgrade != null && lcdUpgrade != null) {
      downloadBothAndUpdate(owner);
    } else if (systemUpgrade != null) {
      // A single-part download saves into the directory for that part, which the matching parse
      // step reads afterwards.
      downloadSystemFirmware(owner, PrinterPaths.getFirmwareDir(), systemUpgrade);
    } else if (lcdUpgrade != null) {
      downloadLcdFirmware(owner, PrinterPaths.getLcdFirmwareDir(), lcdUpgrade);
    }
  }

  /** 中止正在进行的升级。 */
  public void cancelPendingUpdates() {
    // Reached from the UPDATE timeout: when a system entry exists stopUpdating is called,
    // otherwise abortUpdate is called for an LCD-only list.
    if (getSystemUpdateInfo() != null) {
      PrinterManager.stopUpdating();
    } else if (getLcdUpdateInfo() != null) {
      PrinterManager.abortUpdate();
    }
  }

  /** 同时下载系统固件和屏幕固件，然后升级。 */
  public void downloadBothAndUpdate(LifecycleOwner owner) {
    long startTime = System.currentTimeMillis();//记录开始时间
    // Clearing the flag keeps downloadAndUpdate from skipping to the system stage while a new
    // download is in progress.
    setUpdateFlag(false);
    updateState.setValue(UpdateState.DOWNLOADING);
    if (downloadManager == null) {
      downloadManager = new OkDownloadManager(0);
    }
    updateState.setValue(UpdateState.DOWNLOADING);
    downloadBothFirmware(owner, result -> onBothDownloadFinished(owner, startTime, result));
  }

  /** 下载 system-fw + lcd-fw，合并两个结果。 */
  public final void downloadBothFirmware(LifecycleOwner owner, Consumer<Pair<Pair<Boolean, String>, Pair<Boolean, String>>> callback) {
    UpdateInfo systemUpgrade = getSystemUpdateInfo();
    UpdateInfo lcdUpgrade = getLcdUpdateInfo();
    String systemDir = PrinterPaths.getFirmwareDir();
    String lcdDir = PrinterPaths.getLcdFirmwareDir();
    Single<Pair<Boolean, String>> systemSingle = createDownloadSingle(owner, systemUpgrade, systemDir, DEFAULT_TAG);
    Single<Pair<Boolean, String>> lcdSingle = createDownloadSingle(owner, lcdUpgrade, lcdDir, LCD_TAG);
    // zip waits for both results; an error in either one yields (false, message) for both parts
    // through notifyPairFailure, so the callback always gets two pairs.
    compositeDisposable.add(Single.zip(systemSingle, lcdSingle, (systemResult, lcdResult) -> new Pair<>(systemResult, lcdResult))
      .subscribe(callback::accept, error -> notifyPairFailure(callback, error)));
  }

  public final void onBothDownloadFinished(LifecycleOwner owner, long startTime, Pair<Pair<Boolean, String>, Pair<Boolean, String>> result) {
    // Parsing starts only when both downloads succeed; otherwise one failure event is recorded per
    // failed part, so a failed system download next to a good LCD download records one event with
    // the system reason.
    if (result.first.first && result.second.first) {
      parseBothThenUpdate(owner);
    } else {
      updateState.setValue(UpdateState.DOWNLOAD_FAIL);
      if (!result.first.first) {
        trackDownloadResult(entrance, startTime, false, result.first.second);
      }
      if (!result.second.first) {
        trackDownloadResult(entrance, startTime, false, result.second.second);
      }
    }
  }

  /** 解析系统固件和屏幕固件文件后合并升级。 */
  public final void parseBothThenUpdate(LifecycleOwner owner) {
    long startTime = System.currentTimeMillis();//记录开始时间
    // The state shows UPDATING while the two packages are being parsed.
    updateState.setValue(UpdateState.UPDATING);
    parseBothFiles(owner, result -> onBothFilesParsed(owner, startTime, result));
  }

  /** 同时解析两个升级包，合并两个结果。 */
  public final void parseBothFiles(LifecycleOwner owner, Consumer<Pair<Pair<File, String>, Pair<File, String>>> callback) {
    String systemDir = PrinterPaths.getFirmwareDir();
    String lcdDir = PrinterPaths.getLcdFirmwareDir();

    Single<Pair<File, String>> systemSingle = parseFirmwareFile(owner, systemDir);//系统升级包
    Single<Pair<File, String>> lcdSingle = parseFirmwareFile(owner, lcdDir);//屏幕升级包
    // On an error both halves become (null, message), so onBothFilesParsed treats both parts as
    // failed.
    compositeDisposable.add(Single.zip(systemSingle, lcdSingle, (systemResult, lcdResult) -> new Pair<>(systemResult, lcdResult))//合并
      .subscribe(callback::accept, error -> notifyNullFailure(callback, error)));
  }

  /** 保存当前打印机绑定信息，成功后应用到打印机。 */
  public void saveCurrentPrinter() {
    // Nothing is saved until loadPrinterBinding has stored a binding.
    if (printerBinding == null) {
      return;
    }

    // applyPrinterSetup runs on the io scheduler once the insert completes.
    addDisposable(printerRepository.insertAsync(printerBinding)
      .observeOn(Schedulers.io())
      .subscribe(this::applyPrinterSetup));
  }

  /** 将绑定信息应用到打印机。 */
  public final void applyPrinterSetup() throws Throwable {
    BasePrinter printer = printerBinding.printer;
    // The preference is written before the disconnect; checkPrinterBound only starts a background
    // check, so the last MAC is saved and the event emitted without waiting for its result.
    PrinterPreferences.saveUserActivelyDisconnects(true);
    if (printer.isConnected()) {
      PrinterManager.disconnect();//断开
    }
    if (printer instanceof DualModePrinter) {
      ((DualModePrinter) printer).setWifiInfo(null, null);
    }
    checkPrinterBound();//检查这台打印机是否绑定
    PrinterManager.saveLastMac(printer.getAddress());
    printerSetupEvent.emit(true);
  }

  /** 两个固件文件都解析成功后合并升级。 */
  public final void onBothFilesParsed(LifecycleOwner owner, long startTime, Pair<Pair<File, String>, Pair<File, String>> result) {
    // Both files are required, and they are stored in the fields before startFullUpdate because
    // the upgrade reads them from there.
    if (result.first.first != null && result.second.first != null) {
      systemFirmwareFile = result.first.first;
      lcdFirmwareFile = result.second.first;
      startFullUpdate(owner);
    } else {
      updateState.setValue(UpdateState.UPDATE_FAIL_PARSE);
      // One failure event is recorded for each part whose file is missing, each with its own
      // reason.
      if (result.first.first == null) {
        trackUpdateResult(entrance, startTime, false, result.first.second);
      }
      if (result.second.first == null) {
        trackUpdateResult(entrance, startTime, false, result.second.second);
      }
    }
  }

  /** 创建下载升级包的 Single。 */
  public final Single<Pair<Boolean, String>> createDownloadSingle(LifecycleOwner owner, UpdateInfo updateInfo, String savePath, String tag) {
    // Created on first use so downloadFirmware finds a manager when the Single is subscribed.
    if (downloadManager == null) {
      downloadManager = new OkDownloadManager(0);
    }
    // Single.create defers the work, so the download begins on subscription, not when this method
    // returns.
    return Single.<Pair<Boolean, String>>create(emitter -> downloadFirmware(tag, updateInfo, savePath, emitter))//下载升级包。
            .compose(LifecycleObservables.bindUntilDestroySingle(owner));
  }

  /** 按 type 查找升级信息。 */
  public final UpdateInfo findUpdateInfoByType(int type) {
    // A null list counts as empty, null entries are skipped, the first entry with a matching type
    // wins, and no match gives null.
    return Optional.ofNullable(updateInfos)
      .orElseGet(Collections::emptyList).stream()
      .filter(u -> u != null)
      .filter(u -> hasUpdateType(type, u))
      .findFirst()
      .orElse(null);
  }

  /** 保存升级信息，并更新升级日志数据。 */
  public void setUpdateInfoList(LifecycleOwner owner, List<UpdateInfo> updateInfoList){
    // The list is stored even when it is null or empty; the log and image values are updated only
    // for a non-empty list.
    updateInfos = updateInfoList;
    savedStateHandle.set(SAVE_UPDATE_INFO_KEY, updateInfoList);
    if (!(updateInfoList == null || updateInfoList.isEmpty())) {
      String fileUrl = UpdateInfoUtils.firstUpdateLog(updateInfoList);
      // The log JSON is downloaded only when no log value is held yet and PathUtil.exists(fileUrl)
      // is true; otherwise fileUrl itself becomes the log value.
      if (TextUtils.isEmpty(updateLogData.getValue()) && PathUtil.exists(fileUrl)) {
        downloadJsonFile(owner, fileUrl, updateLogData::setValue);
      } else {
        updateLogData.setValue(fileUrl);
      }
      // The picture of the entry whose log is chosen; null when that entry has none.
      imageUrlData.setValue((String) UpdateInfoUtils.firstUpdateInfo(updateInfoList).map(new UpdateImageUrlFunction()).orElse(null));
    }
  }

  /** Reads the connected printer's binding again; nothing happens with no printer. */
  public void refresh() {
    if (PrinterManager.getCurrentPrinter() != null) {
      loadPrinterBinding();
    }
  }

  /** 读取当前打印机的绑定信息。 */
  public void loadPrinterBinding() {
    // An empty Optional leaves the previous printerBinding in place; errors go to RxJava's
    // Functions.ERROR_CONSUMER, which forwards them to RxJavaPlugins.onError.
    String mac = PrinterManager.getCurrentPrinter().getAddress();
    addDisposable(printerRepository.findBindingAsync(mac)
      .subscribeOn(Schedulers.io())
      .subscribe(printerBinding -> {
        updatePrinterBinding(printerBinding);
      }, Functions.ERROR_CONSUMER));
  }

  /** 检查打印机是否已绑定，未绑定或检查失败时标记需要上传绑定。 */
  private void checkPrinterBound() {
        // Runs on the io scheduler; markUploadBindingNeeded receives either the result or the
        // error.
        String mac = PrinterManager.getCurrentPrinter().getAddress();
        addDisposable(
          printerRemoteClient.checkBound(mac)
            .subscribeOn(Schedulers.io())
            .subscribe((result, error) -> markUploadBindingNeeded(result, error)));
  }

  public final void updatePrinterBinding(Optional<PrinterBinding> printerBinding) throws Throwable {
    printerBinding.ifPresent(this::setPrinterBinding);
  }

  /** 设置打印机绑定。 */
  public final void setPrinterBinding(PrinterBinding printerBinding) {
    this.printerBinding = printerBinding;
  }

  /** 解析系统固件文件后升级。 */
  public final void parseSystemThenUpdate(LifecycleOwner owner) {
    long startTime = System.currentTimeMillis();//记录开始时间
    // The state shows UPDATING while parsing; on success startSystemUpdate(owner, true) sets it
    // again.
    updateState.setValue(UpdateState.UPDATING);
    String systemDir = PrinterPaths.getFirmwareDir();
    compositeDisposable.add(parseFirmwareFile(owner, systemDir)
      .subscribe(result -> onSystemFileParsed(owner, startTime, result),
        error -> onSystemFileParseError(startTime, error)));
  }

  /** 系统固件解析失败。 */
  public final void onSystemFileParseError(long startTime, Throwable error) throws Throwable {
    // The exception message becomes the recorded failure reason.
    trackUpdateResult(entrance, startTime, false, error.getMessage());
    updateState.setValue(UpdateState.UPDATE_FAIL_PARSE);
  }

  /** 系统固件解析结果。 */
  public final void onSystemFileParsed(LifecycleOwner owner, long startTime, Pair<File, String> result) throws Throwable {
    if (result.first != null) {
      // Stored before starting, because checkSystemUpgrade sends this field.
      systemFirmwareFile = result.first;
      startSystemUpdate(owner, true);
    } else {
      trackUpdateResult(entrance, startTime, false, result.second);
      updateState.setValue(UpdateState.UPDATE_FAIL_PARSE);
    }
  }

  // region lcd
  public final void parseLcdFileThenUpdate(LifecycleOwner owner) {
    // Counterpart of parseSystemThenUpdate for the LCD directory; success leads to
    // startLcdOnlyUpdate, which starts the UPDATE timer.
    long startTime = System.currentTimeMillis();//记录开始时间
    updateState.setValue(UpdateState.UPDATING);
    String lcdDir = PrinterPaths.getLcdFirmwareDir();
    compositeDisposable.add(parseFirmwareFile(owner, lcdDir)
      .subscribe(result -> onLcdFileParsed(owner, startTime, result),
        error -> onLcdFileParseError(startTime, error)));
  }

  public final void onLcdFileParsed(LifecycleOwner owner, long startTime, Pair<File, String> result) throws Throwable {
    if (result.first != null) {
      lcdFirmwareFile = result.first;
      startLcdOnlyUpdate(owner);
    } else {
      trackUpdateResult(entrance, startTime, false, result.second);
      updateState.setValue(UpdateState.UPDATE_FAIL_PARSE);
    }
  }

  public final void onLcdFileParseError(long startTime, Throwable error) throws Throwable {
    trackUpdateResult(entrance, startTime, false, error.getMessage());
    updateState.setValue(UpdateState.UPDATE_FAIL_PARSE);
  }

  public void downloadLcdFirmware(LifecycleOwner owner, String savePath, UpdateInfo updateInfo) {
    long startTime = System.currentTimeMillis();//记录开始时间
    updateState.setValue(UpdateState.DOWNLOADING);
    compositeDisposable.add(createDownloadSingle(owner, updateInfo, savePath, LCD_TAG)//屏幕固件标签
      .subscribe(result -> onLcdDownloadFinished(owner, startTime, result),
        error -> onLcdDownloadError(startTime, error)));
  }

  public final void onLcdDownloadFinished(LifecycleOwner owner, long startTime, Pair<Boolean, String> result) throws Throwable {
    // Parsing starts before the success event is recorded; the duration counts from the start of
    // downloadLcdFirmware.
    if (result.first) {
      parseLcdFileThenUpdate(owner);
      trackDownloadResult(entrance, startTime, true, null);
    } else {
      updateState.setValue(UpdateState.DOWNLOAD_FAIL);
      trackDownloadResult(entrance, startTime, false, result.second);
    }
  }

  public final void onLcdDownloadError(long startTime, Throwable error) throws Throwable {
    // A stream error ends like a failed download, with the exception message as the reason.
    updateState.setValue(UpdateState.DOWNLOAD_FAIL);
    trackDownloadResult(entrance, startTime, false, error.getMessage());
  }
  // endregion

  // region system
  /** 系统固件下载。 */
  public final void downloadSystemFirmware(LifecycleOwner owner, String savePath, UpdateInfo updateInfo) {
    long startTime = System.currentTimeMillis();//记录开始时间
    updateState.setValue(UpdateState.DOWNLOADING);
    compositeDisposable.add(createDownloadSingle(owner, updateInfo, savePath, DEFAULT_TAG)
      .subscribe(result -> onSystemDownloadFinished(owner, startTime, result),
        error -> onSystemDownloadError(startTime, error)));
  }

  /** 系统固件下载结果。 */
  public final void onSystemDownloadFinished(LifecycleOwner owner, long startTime, Pair<Boolean, String> result) throws Throwable {
    // Same flow as onLcdDownloadFinished, ending in parseSystemThenUpdate.
    if (result.first) {
      parseSystemThenUpdate(owner);
      trackDownloadResult(entrance, startTime, true, null);
    } else {
      updateState.setValue(UpdateState.DOWNLOAD_FAIL);
      trackDownloadResult(entrance, startTime, false, result.second);
    }
  }
  // endregion

  public final void onSystemDownloadError(long startTime, Throwable error) throws Throwable {
    updateState.setValue(UpdateState.DOWNLOAD_FAIL);
    trackDownloadResult(entrance, startTime, false, error.getMessage());
  }

  public final void onSystemUpdateResult(long startTime, Pair<UpdateState, String> res) {
    // The result state is posted and the flag cleared for both outcomes, so a later
    // downloadAndUpdate starts again from the downloads.
    updateState.setValue(res.first);
    setUpdateFlag(false);
    if (res.first == UpdateState.UPDATE_COMPLETE) {
      trackUpdateResult(entrance, startTime, true, null);
    } else {
      trackUpdateResult(entrance, startTime, false, res.second);
    }
  }

  public final void onLcdOnlyUpdateResult(long startTime, Pair<UpdateState, String> res) {
    updateState.setValue(res.first);
    if (res.first == UpdateState.UPDATE_COMPLETE) {
      // Either outcome cancels the timer here.
      cancelTimer();
      trackUpdateResult(entrance, startTime, true, null);
    } else {
      cancelTimer();
      trackUpdateResult(entrance, startTime, false, res.second);
    }
  }

  /** 屏幕固件升级完成后，接着升级系统固件。 */
  public final void onFullUpdateResult(LifecycleOwner owner, long startTime, Pair<UpdateState, String> res) {
    // Success does not post UPDATE_COMPLETE: the state stays UPDATING until onSystemUpdateResult
    // posts the system outcome, and the flag records that the LCD stage is done.
    if (res.first == UpdateState.UPDATE_COMPLETE) {
      setUpdateFlag(true);
      cancelTimer();
      startSystemUpdate(owner, false);
    } else {
      updateState.setValue(res.first);
      trackUpdateResult(entrance, startTime, false, res.second);
    }
    cancelTimer();
  }

  /** 按打印机型号返回一对数值。 */
  public Pair<Integer, Integer> getUpdateTimeRange() {
    BasePrinter printer = PrinterManager.getCurrentPrinter();
    // "M85" and "L85-TA" give (10, 15), "M810" gives (6, 10), and any other model gives (3, 5).
    if (TextUtils.equals(printer.getModel(), "M85") || TextUtils.equals(printer.getModel(), "L85-TA")) {
      return new Pair<>(10, 15);
    }
    if (TextUtils.equals(printer.getModel(), "M810")) {
      return new Pair<>(6, 10);
    }
    return new Pair<>(3, 5);
  }

  public boolean isUpdateFlagSet() {
    // A null value counts as not set.
    return updateFlag.getValue() != null && updateFlag.getValue();
  }

  public void setUpdateFlag(boolean updateFlagSet) {
    updateFlag.setValue(updateFlagSet);
  }

  public LiveData<UpdateState> getUpdateStateLiveData() {
    return updateState;
  }

  public MutableLiveData<String> getUpdateLogData() {
    return updateLogData;
  }

  public LiveData<String> getImageUrlLiveData() {
    return imageUrlData;
  }

  public LiveData<Boolean> getPrinterSetupEvent() {
    return printerSetupEvent;
  }


  public static void notifyNullFailure(Consumer callback, Throwable error) throws Throwable {
    // Both halves carry a null file and the same message, so onBothFilesParsed records that
    // message twice.
    callback.accept(new Pair<>(new Pair<>(null, error.getMessage()), new Pair<>(null, error.getMessage())));
  }

  /** 检查电量超时：不允许升级。 */
  public static void notifyPowerResult(Consumer callback, Boolean timeout) {
    // The timeout value is not read; the answer is always (false, true).
    callback.accept(new Pair<>(false, true));
  }

  public static void notifySystemUpdateFailed(Consumer callback, Throwable error) throws Throwable {
    // Gives the same failure shape as a false report from the printer, so callers handle a single
    // pair type.
    callback.accept(new Pair<>(UpdateState.UPDATE_FAIL_DATA, error.getMessage()));
  }

  public static void notifyLcdUpdateFailed(Consumer callback, Throwable error) throws Throwable {
    callback.accept(new Pair<>(UpdateState.UPDATE_FAIL_DATA, error.getMessage()));
  }

  public static void notifyPairFailure(Consumer callback, Throwable error) throws Throwable {
    // Both halves become failed downloads carrying the same message.
    callback.accept(new Pair<>(new Pair<>(false, error.getMessage()), new Pair<>(false, error.getMessage())));
  }

  /**
   * Progress from SingleFileDownloadListener is discarded.
   */
  public static void ignoreProgressUpdate(Float progress) throws Throwable { }

  public static void deleteAndNotifyNull(String filePath, Consumer callback, Throwable error) throws Throwable {
    // The file is deleted before the callback runs, and a null callback is skipped.
    FileUtils2.delete(filePath);
    if (callback != null) {
      callback.accept(null);
    }
  }

  public static void notifyPath(Consumer callback, String fileName) throws Throwable {
    if (callback != null) {
      callback.accept(fileName);
    }
  }

  /** 检查失败或未绑定时，记录需要上传绑定。 */
  public static void markUploadBindingNeeded(Boolean result, Throwable error) throws Throwable {
    // The error is tested first, so result is not unboxed when the check failed.
    if (error != null || !result) {
      PrinterPreferences.put("needUploadBinding", true);
    }
  }

  public static boolean hasUpdateType(int targetType, UpdateInfo updateInfo) {
    // Exact comparison of the entry's integer type field.
    return updateInfo.type == targetType;
  }
}

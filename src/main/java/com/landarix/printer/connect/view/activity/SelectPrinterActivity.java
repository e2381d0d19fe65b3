/*
 * Lists the user's bound printers and the printers found by a live search, connects to one chosen
 * from the list, from a scanned QR code or from an NFC intent, and can send a cropped image to
 * certain screen-printer models. onCreate sets up permission helpers and result launchers, then
 * builds the views, then wires listeners, and then starts the search. The view model's bindings
 * and found-printer lists drive both the adapter and the pager's placeholder states. Image upload
 * is coordinated through croppedBitmapPath, isTransferring, isUploadAborted and a chain of dialogs
 * whose callbacks retry, abort or leave the screen.
 */
package com.landarix.printer.connect.view.activity;

import printer.status.PrinterEventListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.landarix.basiclib.util.AppLauncher;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.activity.SimpleWebActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.model.entity.ScreenPrinterQRData;
import com.landarix.printer.connect.view.defaultpage.PrinterNotFindDefaultPage;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.connect.vm.SelectPrinterViewModel;
import com.landarix.printer.databinding.SelectPrinterActivityBinding;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.update.vm.FirmwareUpgradeViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer.adapter.PrinterListAdapter;

import analytics2.Analytics;

import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;

import appcheck.AppChecker;

import app.kit.BluetoothLocationPermissions;

import app.base2.MessageResources;

import app.dialog5.ConnectConfirmDialog;
import app.dialog5.ConnectFailedDialog;
import app.dialog5.InfoDialog;
import app.dialog5.LocationPermissionDialog;
import app.dialog5.PromptDialog;

import device.DeviceChecker;
import app.printer2.PrinterUtils;

import app.dialog4.MessageDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import print.paper.PaperTypeUtils;

import bluetooth2.BluetoothPermissionHelper;

import printer3.BasePrinter;
import printer3.BluetoothPrintJob;
import printer3.PrinterBase;
import printer3.WifiConfigPrinter;

import app.printer3.PrinterManager;

import router.AppRouter;

import app.image.TipViews;

import template.style.TextStyleVariantA;
import template.style.TextStyleVariantB;

/**
 * Implements PrinterEventListener so connection changes refresh the list rows, and
 * ScreenTrackAction so getPageData can supply this screen's analytics identity.
 */
@QAPMInstrumented
public class SelectPrinterActivity extends BaseActivity<SelectPrinterActivityBinding> implements PrinterEventListener, ScreenTrackAction {
	// Intent key: NFC intent (parcelable) to handle
	public static final String NFC_INTENT_KEY = "nfc_intent";
	// Result extra key: printer connected
	public static final String CONNECTED_RESULT_KEY = "isConnected";
	// SharedPreferences naming for paper selection persistence
	public static final String PAPER_TYPE_KEY_PREFIX = "paperType_";
	/**
	 * Paper choices are read from the SCREEN_PRINTER_SPACE preferences. The key paperType_<model>
	 * holds a PaperType name, and paper_<model>_<typeName> holds the paper size name within that
	 * type.
	 */
	public static final String PAPER_KEY_PREFIX = "paper_";
	// SharedPreferences space for screen printer paper selection
	public static final String SCREEN_PRINTER_SPACE = "ScreenPrinter";
	/**
	 * Assigned in initParams. initViews reads its bindings and found-printer lists to build the
	 * adapter, so it must be set before initViews runs.
	 */
	public SelectPrinterViewModel printerViewModel;
	public ConnectViewModel connectViewModel;
	public FirmwareUpgradeViewModel firmwareViewModel;
	/**
	 * Its click positions index into getFoundPrinters for other printers and into getBindings for
	 * the user's own printers.
	 */
	public PrinterListAdapter printerAdapter;

	// Permissions
	public BluetoothPermissionHelper permissionChecker;
	/**
	 * Used only after the user confirms the scan guide dialog; a grant then starts the QR scanner.
	 */
	public ThemePermissionHelper cameraPermissionHelper;

	// Scanner
	public ActivityResultLauncher<ScanOptions> scanQrLauncher;
	/**
	 * Set from the CROPPED_BITMAP_PATH_KEY extra in onResume. deleteCroppedBitmap removes the file
	 * and sets this back to null, which makes later checkCroppedBitmap calls do nothing.
	 */
	public String croppedBitmapPath;
	public static final String CROPPED_BITMAP_PATH_KEY = "args_cropped_bitmap_path";

	// DefaultPager
	public DefaultPager pager;
	/**
	 * Its refresh callback is refreshPrinters, which clears the placeholder and searches again.
	 */
	public PrinterNotFindDefaultPage printerNotFindPage;

	// Connect entry
	public ActivityResultLauncher<ConnectWayActivity.ConnectWayArgs> connectWayLauncher;

	// Connect entry (with device manage input)
	public ActivityResultLauncher<String> deviceManageLauncher;

	// Connect dialogs
	public MessageDialog scanGuideDialog;
	/**
	 * connectPrinter installs a confirm callback here for printers that already have a binding.
	 * That callback marks records for refresh and then connects.
	 */
	public ConnectConfirmDialog bluetoothDialogHelper;
	/**
	 * Shows a connect failure for a printer and connect way; its reconnect listener calls
	 * startConnection again.
	 */
	public ConnectFailedDialog connectHelper;

	// Location guide
	public LocationPermissionDialog locationGuideDialog;
	/**
	 * Once this is true, handleNfcPrinter returns at once on later calls; nothing in this class
	 * sets it back to false.
	 */
	public boolean isNfcChecking;

	// Transfer dialog
	public MessageDialog transferDialog;
	/**
	 * The three dialogs below are built on first use and reused afterwards.
	 */
	public MessageDialog uploadFailedDialog;
	public MessageDialog uploadSuccessDialog;
	public MessageDialog uploadLimitDialog;
	/**
	 * While true, checkCroppedBitmap will not start a second transfer.
	 */
	public boolean isTransferring;
	/**
	 * Set by the abort button so that a transfer result arriving afterwards shows no dialog.
	 */
	public boolean isUploadAborted;

	// 跳转 FAQ
	public static void onFaqClick(View v) {
		// A static entry point, so the FAQ click can be bound as a method reference.
		handleFaqClick(v);
	}

	@SensorsDataInstrumented
	private static void handleFaqClick(View v) {
		// The double-click guard runs before navigation, and the click is tracked after it.
		ClickUtil.preventDoubleClick(v);
		AppRouter.getInstance().build("/Help/FAQ").navigation();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Runs after fetchBindings completes, and only when at least one binding exists. It clears the
	 * placeholder, redraws, and then syncs pending bindings, which may redraw again through
	 * onPrinterRefreshed.
	 */
	public final void refreshIfPrinterFound() {
		if (!printerViewModel.getBindings().isEmpty()) {
			pager.reset();
			printerAdapter.notifyDataSetChanged();
			refreshPrinterAdapter();
		}
	}

	/**
	 * Posted from onConnectionChange so the adapter can update each row for the new connection
	 * state.
	 */
	public final void reloadAdapter() {
		printerAdapter.notifyVisibilityChanged();
	}

	/**
	 * Shows a placeholder only when both lists are empty: searching while a scan runs, otherwise
	 * not-found. With any item present, the pager keeps its current state.
	 */
	public final void updateEmptyState() {
		printerAdapter.notifyDataSetChanged();
		int bondSize = printerViewModel.getBindings().size();
		int searchFoundSize = printerViewModel.getFoundPrinters().size();
		if (bondSize == 0 && searchFoundSize == 0) {
			if (printerViewModel.isScanning()) {
				pager.showState(PAGE_PRINTER_SEARCHING);
			} else {
				pager.showState(PAGE_PRINTER_NOT_FOUND);
			}
		}
	}

	/**
	 * Runs on the UI thread, posted there by onTransferResultPosted. Whatever the outcome, it
	 * clears the transfer flag and closes the progress dialog. After an abort, no result dialog is
	 * shown.
	 */
	public final void onTransferResult(Pair result) {
		isTransferring = false;
		if (transferDialog != null) {
			transferDialog.dismissDialog();
			transferDialog = null;
		}
		if (isUploadAborted) {
			return;
		}
		// A reference comparison, so only the Boolean.TRUE instance counts as success; that is the
		// instance autoboxing of true gives. False or null shows the failure dialog.
		if (result.second == Boolean.TRUE) {
			showUploadSuccessDialog();
		} else {
			showUploadFailedDialog();
		}
	}

	/**
	 * The transfer callback may arrive on any thread, and it touches dialogs, so it is moved to
	 * the UI thread.
	 */
	public final void onTransferResultPosted(Pair result) {
		runOnUiThread(() -> onTransferResult(result));
	}

	/**
	 * On confirm, opens the other app that matches the printer's subtype; any other subtype does
	 * nothing.
	 */
	public final void onCorrectAppResult(BasePrinter printer, Boolean confirmed) {
		if (confirmed) {
			if (printer instanceof TextStyleVariantB) {
				AppLauncher.openVariantBApp(this);
			} else if (printer instanceof TextStyleVariantA) {
				AppLauncher.openVariantAApp(this);
			}
		}
	}

	/**
	 * The abort button on the transfer dialog. It drops the printer's connector when the current
	 * printer is a PrinterBase, marks the upload aborted so a late result is ignored, and deletes
	 * the image file.
	 */
	public final void onWallpaperUploadResult(Boolean confirmed) {
		if (confirmed) {
			if (PrinterManager.getCurrentPrinter() instanceof PrinterBase) {
				((PrinterBase) PrinterManager.currentPrinter).disconnectConnector();
			}
			isUploadAborted = true;
			if (transferDialog != null) {
				transferDialog.dismissDialog();
				transferDialog = null;
			}
			isTransferring = false;
			deleteCroppedBitmap();
		}
	}

	/**
	 * Retry works because a failure leaves croppedBitmapPath and its file in place, so
	 * checkCroppedBitmap can decode it again. Cancel deletes the file instead.
	 */
	public final void onUploadFailedResult(Boolean confirmed) {
		if (confirmed) {
			checkCroppedBitmap();
		} else {
			deleteCroppedBitmap();
		}
	}

	/**
	 * Both buttons delete the image and go back to the main screen, clearing the stack above it
	 * and asking it to switch to home. Only the confirm button refreshes the printer status first.
	 */
	public final void onUploadSuccessResult(Boolean confirmed) {
		if (confirmed) {
			PrinterManager.getCurrentPrinter().refreshStatus();
		}
		deleteCroppedBitmap();
		AppRouter.getInstance().build("/App/Main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.withBoolean("args_switchToHome", true).navigation();
		finish();
	}

	public final void connectPrinterAgain(BasePrinter printer) {
		startConnection(printer);
	}

	public final void connectViaWay(BasePrinter printer, ConnectWay way) {
		connectHelper.showFailure(printer, way);
	}

	/**
	 * A null confirmed value would throw when unboxed, so callers must pass true or false.
	 */
	public static void runIfConfirmed(Runnable action, Boolean confirmed) {
		if (confirmed) {
			action.run();
		}
	}

	/**
	 * Wraps an NFC intent as a parcelable extra. onCreate (through readNfcIntent) and onNewIntent
	 * both read it.
	 */
	public static Intent createNfcIntent(Context context, Intent nfcIntent) {
		return new Intent(context, SelectPrinterActivity.class).putExtra(NFC_INTENT_KEY, nfcIntent);
	}

	/**
	 * onCreate calls this before loadPrinters. If the NFC printer is not yet known,
	 * handleNfcIntent records its MAC, and the search that follows can match it in onPrinterFound.
	 */
	public final void readNfcIntent() {
		Intent nfcIntent = getIntent().getParcelableExtra(NFC_INTENT_KEY);
		if (nfcIntent != null) {
			handleNfcIntent(nfcIntent);
		}
	}

	/**
	 * The guide dialog is dismissed whether or not the user confirmed.
	 */
	private void requestCameraPermission(Boolean confirmed) {
		if (confirmed) {
			cameraPermissionHelper.request(this::onCameraPermissionResult);
		}
		scanGuideDialog.dismissDialog();
	}

	/**
	 * The guide closes in both branches; the system request is made only when location permission
	 * is missing.
	 */
	private void requestLocationPermission() {
		if (!DeviceChecker.hasLocationPermission(this)) {
			DeviceChecker.requestLocationPermission(this);
			locationGuideDialog.dismissDialog();
		} else {
			locationGuideDialog.dismissDialog();
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	private void observePrinterList() {
		// Loads bindings and, once loaded, refreshes the list if any exist.
		printerViewModel.fetchBindings(this, this::refreshIfPrinterFound);
	}

	@SuppressLint("NotifyDataSetChanged")
	public final void refreshPrinterAdapter() {
		// Calls onPrinterRefreshed with whether anything changed; the list is redrawn only when
		// something did.
		printerViewModel.syncPendingBindings(this, this::onPrinterRefreshed);
	}

	public final void onPrinterRefreshed(Boolean refreshed) {
		if (refreshed) {
			printerAdapter.notifyDataSetChanged();
		}
	}

	@NonNull
	public final Paper getCurrentPaper() {
		BasePrinter p = PrinterManager.getCurrentPrinter();
		if (p == null) {
			return new Paper(Paper.Type.SINGLE, Paper.PaperSize.A4_210X297);
		}
		if (isL85TA()) {
			return new Paper(Paper.Type.SINGLE, Paper.PaperSize.A4_210X297);
		}
		Paper result = findPaperForModel(p.getModel(), p.getCurrentPaper());
		return result == null ? p.getCurrentPaper() : result;
	}

	/**
	 * Compares the normalized model name; TextUtils.equals treats null as unequal to the literal,
	 * so an unknown model gives false.
	 */
	public final boolean isL85TA() {
		BasePrinter printer = PrinterManager.getCurrentPrinter();
		if (printer == null) {
			return false;
		}
		return TextUtils.equals("L85-TA", PrinterManager.normalizeModel(printer.getModel()));
	}

	public final boolean isM810() {
		BasePrinter printer = PrinterManager.getCurrentPrinter();
		if (printer == null) {
			return false;
		}
		return TextUtils.equals("M810", PrinterManager.normalizeModel(printer.getModel()));
	}

	/**
	 * Keys that name the pager states set up in initViews.
	 */
	public static final String PAGE_PRINTER_NOT_FOUND = "printerNotFind";
	public static final String PAGE_PRINTER_SEARCHING = "printerSearching";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The performance-tracing hooks here and in the other lifecycle methods wrap the super
		// call and the setup steps.
		QAPMTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		permissionChecker = new BluetoothPermissionHelper(this);
		cameraPermissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.CAMERA);
		// Launchers must be registered before the activity is started, so this comes first.
		// initViews must precede bindListeners, because the listeners use the adapter, the pager
		// page and the dialogs that initViews creates.
		registerLaunchers();
		initViews();
		bindListeners();
		observeFirmwareUpgrade();
		observePrinterList();
		readNfcIntent();
		loadPrinters();
		QAPMAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void initParams() {
		// Must run before initViews, which reads printerViewModel to build the adapter.
		printerViewModel = getViewModel(SelectPrinterViewModel.class);
		connectViewModel = getViewModel(ConnectViewModel.class);
		firmwareViewModel = getViewModel(FirmwareUpgradeViewModel.class);
	}

	private void registerLaunchers() {
		scanQrLauncher = registerForActivityResult(new ScanContract(), getActivityResultRegistry(), this::onScanResult);
		connectWayLauncher = registerForActivityResult(new ConnectWayActivity.ConnectWayContract(0), getActivityResultRegistry(), this::onConnectWayResult);
		// The device-manage screen returns no value; any return simply reloads the bindings.
		deviceManageLauncher = registerForActivityResult(new DeviceManageActivity.DeviceManageContract(0), getActivityResultRegistry(), this::refreshAfterDeviceManage);
	}

	public final void refreshAfterDeviceManage(Void v) {
		refreshPrinterList();
	}

	@SuppressLint("NotifyDataSetChanged")
	public final void refreshPrinterList() {
		// Unlike observePrinterList, this runs updateEmptyState once the fetch completes, so an
		// empty result switches to a placeholder.
		printerViewModel.fetchBindings(this, this::updateEmptyState);
	}

	private void observeFirmwareUpgrade() {
		// The observer is bound to this activity's lifecycle; a true event reloads the list.
		firmwareViewModel.getPrinterSetupEvent().observe(this, this::onFirmwareUpgradeFinished);
	}

	public final void onFirmwareUpgradeFinished(Boolean finished) {
		if (finished) {
			refreshPrinterList();
		}
	}

	private void initViews() {
		// The scan button colour is changed only when PrinterUtils.isSpecialOrSimulated is true.
		if (PrinterUtils.isSpecialOrSimulated()) {
			binding.btnScan.setBackgroundColor(getColor(AppResources.color.scan_button_background));
		}
		printerAdapter = new PrinterListAdapter(printerViewModel.getBindings(), printerViewModel.getFoundPrinters());
		binding.rvPrinterList.setAdapter(printerAdapter);

		// The pager sits over the recycler. Its searching state uses a plain layout; its not-found
		// state uses a page object that can report a refresh click.
		pager = new DefaultPager(binding.rvPrinterList);
		pager.setStateLayout(PAGE_PRINTER_SEARCHING, AppResources.layout.printer_searching_page);
		printerNotFindPage = new PrinterNotFindDefaultPage();
		pager.setStatePage(PAGE_PRINTER_NOT_FOUND, printerNotFindPage);
		// Starts with the list shown when the view model reports ready, otherwise with the
		// searching placeholder.
		if (printerViewModel.isPrinterReady()) {
			pager.reset();
		} else {
			pager.showState(PAGE_PRINTER_SEARCHING);
		}

		FragmentManager fm = getSupportFragmentManager();
		// A single-button guide; bindListeners sets its result callback, requestCameraPermission.
		MessageDialog.Builder scanGuideBuilder = new MessageDialog.Builder(getSupportFragmentManager(), "ScanGuide");
		scanGuideBuilder.dialog.contentText = getString(AppResources.string.scan_guide_content);
		scanGuideDialog = scanGuideBuilder.setRightButtonText(MessageResources.MessageIds.scan_guide_confirm).setTwoButtonMode(false)
				.setRightButtonColorByState(!PrinterUtils.isSpecialOrSimulated()).getDialog();
		// All three dialogs share the support fragment manager and are set up once.
		bluetoothDialogHelper = ConnectConfirmDialog.newInstance(fm);
		connectHelper = ConnectFailedDialog.newInstance(fm);
		locationGuideDialog = LocationPermissionDialog.newInstance(fm);
	}

	private void bindListeners() {
		printerAdapter.setOnPrinterActionListener(new PrinterListAdapter.OnPrinterActionListener() {
			@Override
			public void onOtherPrinterClick(int position) {
				// Printers that need the other app get a guide dialog instead of a connection.
				BasePrinter printer = printerViewModel.getFoundPrinters().get(position);
				if (AppChecker.needsCorrectApp(printer)) {
					showCorrectAppGuide(printer);
				} else {
					// The connect method label is recorded before connecting; the scan path sets a
					// different label.
					connectViewModel.setConnectMethod("手动搜索连接");
					connectPrinter(printerViewModel.getFoundPrinters().get(position));
				}
			}

			@Override
			public void onMyPrinterClick(int position) {
				PrinterBinding binding = printerViewModel.getBindings().get(position);
				// Opens device management with the printer's address; when it returns,
				// refreshAfterDeviceManage reloads the list.
				deviceManageLauncher.launch(binding.printer.getAddress());
			}

			@Override
			public void onAddManuallyClick() {
				// The location guide opens only when DeviceChecker.isNfcEnabled returns true;
				// otherwise a tip is shown.
				if (DeviceChecker.isNfcEnabled(SelectPrinterActivity.this)) {
					locationGuideDialog.showIfNotShown();
				} else {
					TipViews.showTipRes(AppResources.string.add_manually_unavailable);
				}
			}

			@Override
			public void onRefreshClick() {
				loadPrinters();
			}

			@Override
			public void onPrinterConnectClick(int position) {
				connectViewModel.setConnectMethod("手动搜索连接");
				// Here the position indexes the bindings list, not the found list.
				PrinterBinding binding = printerViewModel.getBindings().get(position);
				connectPrinter(binding.printer);
			}
		});
		printerNotFindPage.setRefreshCallback(this::refreshPrinters);
		// FAQ
		binding.tvHelp.setOnClickListener(SelectPrinterActivity::onFaqClick);
		// Scan shortcut
		binding.btnScan.setOnClickListener(this::onScanClick);
		// Camera permission after the scan guide
		scanGuideDialog.setResultCallback(this::requestCameraPermission);
		// A reconnect from the failure dialog goes straight to startConnection, skipping
		// connectPrinter's Wi-Fi checks.
		connectHelper.setReconnectListener(this::connectPrinterAgain);
		// Location guide
		locationGuideDialog.setConfirmCallback(this::requestLocationPermission);
	}

	private void refreshPrinters() {
		// Clears the not-found placeholder first; loadPrinters will show searching again if both
		// lists are still empty.
		pager.showDefault();
		loadPrinters();
	}

	/**
	 * The activity was reused with a new intent. The search restarts only when not connected, and
	 * an NFC intent carried in the extra is handed to handleNfcIntent.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// The guard is isScanning, so a search that is already running is not restarted.
			if (!printerViewModel.isScanning()) {
				loadPrinters();
			}
			Intent nfcIntent = intent.getParcelableExtra(NFC_INTENT_KEY);
			if (nfcIntent != null) {
				handleNfcIntent(nfcIntent);
			}
		}
	}

	@Override
	public void onRestart() {
		QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		// Redraws row visibility when the user returns to this screen.
		printerAdapter.notifyVisibilityChanged();
		QAPMAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		Intent intent = getIntent();
		if (intent == null) {
			QAPMAppInstrumentation.activityResumeEndIns();
			return;
		}
		String result = intent.getStringExtra(CROPPED_BITMAP_PATH_KEY);
		if (TextUtils.isEmpty(result)) {
			QAPMAppInstrumentation.activityResumeEndIns();
			return;
		}
		// The extra is removed and the intent stored back, so each path is handled once; a later
		// resume finds no path and returns early.
		intent.removeExtra(CROPPED_BITMAP_PATH_KEY);
		setIntent(intent);
		croppedBitmapPath = result;
		checkCroppedBitmap();
		QAPMAppInstrumentation.activityResumeEndIns();
	}

	public final void checkCroppedBitmap() {
		// Only L85-TA and M810 models accept the image. A busy transfer or an empty path also
		// returns early. A file that cannot be decoded is deleted.
		if (!isL85TA() && !isM810()) {
			return;
		}
		if (isTransferring || TextUtils.isEmpty(croppedBitmapPath)) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(croppedBitmapPath);
		if (bitmap == null || bitmap.isRecycled()) {
			deleteCroppedBitmap();
			return;
		}
		transferCroppedBitmap(bitmap);
	}

	public final void transferCroppedBitmap(@NonNull Bitmap bitmap) {
		// The abort flag is reset so a new result is shown, and the dialog is opened before the
		// transfer starts.
		isUploadAborted = false;
		isTransferring = true;
		showTransferDialog();
		// The bitmap is composited onto white before sending, with the paper from getCurrentPaper.
		// The result comes back through onTransferResultPosted.
		PrinterManager.transferBitmap(XNvUtil.addBackground(bitmap, Color.WHITE), 1, getCurrentPaper(), this::onTransferResultPosted);
	}

	public final void showTransferDialog() {
		// Built on first use; its only button aborts through onWallpaperUploadResult.
		if (transferDialog == null) {
			(transferDialog = new MessageDialog.Builder(getSupportFragmentManager(), "l85ScreenPrinterTransferringDialog")
					.setContentText(AppResources.string.transferring_content)
					.setTwoButtonMode(false)
					.setRightButtonText(AppResources.string.transfer_abort).setRightButtonColor(getColor(MessageResources.color.dialog_highlight)).getDialog())
					.setResultCallback(this::onWallpaperUploadResult);
		}
		transferDialog.showIfNotShown();
	}

	public final void showUploadFailedDialog() {
		// Left button cancels and deletes the image; right button retries.
		if (uploadFailedDialog == null) {
			(uploadFailedDialog = new MessageDialog.Builder(getSupportFragmentManager(), "l85ScreenPrinterUploadWallpaperFailedDialog")
					.setContentText(AppResources.string.upload_wallpaper_failed_content)
					.setLeftButtonText(AppResources.string.cancel)
					.setRightButtonText(AppResources.string.upload_wallpaper_retry).getDialog())
					.setResultCallback(this::onUploadFailedResult);
		}
		uploadFailedDialog.showIfNotShown();
	}

	public final void showUploadSuccessDialog() {
		// Both buttons lead through onUploadSuccessResult to the main screen.
		if (uploadSuccessDialog == null) {
			(uploadSuccessDialog = new MessageDialog.Builder(getSupportFragmentManager(), "l85ScreenPrinterUploadWallpaperSuccessDialog")
					.setTitleText(AppResources.string.upload_wallpaper_success_title)
					.setContentText(AppResources.string.upload_wallpaper_success_content)
					.setLeftButtonText(AppResources.string.upload_wallpaper_success_left)
					.setRightButtonText(AppResources.string.upload_wallpaper_success_right)
					.setRightButtonColor(getColor(MessageResources.color.dialog_highlight))
					.getDialog())
					.setResultCallback(this::onUploadSuccessResult);
		}
		uploadSuccessDialog.showIfNotShown();
	}

	private void showUploadLimitDialog(Runnable onRight) {
		if (uploadLimitDialog == null) {
			uploadLimitDialog = new MessageDialog.Builder(getSupportFragmentManager(), "UploadLimitDialog")
					.setContentText(MessageResources.MessageIds.upload_limit_content)
					.setLeftButtonText(MessageResources.MessageIds.cancel)
					.setRightButtonText(MessageResources.MessageIds.upload_limit_confirm)
					.getDialog();
		}
		// The callback is replaced on every call, so confirming runs the runnable from the latest
		// call even though the dialog is built only once.
		uploadLimitDialog.setResultCallback((confirmed) -> SelectPrinterActivity.runIfConfirmed(onRight, confirmed));
		uploadLimitDialog.showIfNotShown();
	}

	public final void deleteCroppedBitmap() {
		// Deletes the file only when it exists, and always clears the path, so later checks return
		// early.
		if (!TextUtils.isEmpty(croppedBitmapPath)) {
			File file = new File(croppedBitmapPath);
			if (file.exists()) {
				file.delete();
			}
		}
		croppedBitmapPath = null;
	}

	@SensorsDataInstrumented
	private void onScanClick(View v) {
		// Bluetooth readiness is checked before the scan guide; the connect method and analytics
		// are recorded whether or not the guide appears.
		ClickUtil.preventDoubleClick(v);
		onScanClickWithPermission();
		connectViewModel.setConnectMethod("扫码连接");
		Analytics.reportEvent("ac_connect_ScanQRcode");
		printerViewModel.trackConnectClick("扫码连接");
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public final void onScanClickWithPermission() {
		if (permissionChecker.isBluetoothReady()) {
			showScanGuide();
		} else {
			// On success the guide is shown; no callback is given for the other outcome.
			permissionChecker.checkBluetooth(this::showScanGuide, null);
		}
	}

	public final void showScanGuide() {
		scanGuideDialog.showIfNotShown();
	}

	/**
	 * Only the grant flag matters; the second argument is ignored.
	 */
	public final void onCameraPermissionResult(boolean granted, boolean showSystemPermissionDialog) {
		if (granted) {
			startQrScan();
		}
	}

	public final void startQrScan() {
		ScanOptions options = new ScanOptions();
		// Limits the scanner to QR codes, using this app's capture screen.
		options.setCaptureActivity(ScanQRCodeActivity.class);
		options.setDesiredBarcodeFormats("QR_CODE");
		options.setPrompt(getString(AppResources.string.scan_prompt));
		scanQrLauncher.launch(options);
	}

	/**
	 * The text is both parsed as screen-printer QR data and looked up as a printer after trimming.
	 * Types 0, 2 and 3 take their special path only when its condition holds: a jump URL, or a
	 * found and connected printer. Otherwise they fall through to the generic path. For example,
	 * type 2 with a found but unconnected printer reaches connectPrinter.
	 */
	public final void onScanResult(com.journeyapps.barcodescanner.ScanIntentResult result) {
		String text = result.getContents();
		if (TextUtils.isEmpty(text)) {
			return;
		}
		ScreenPrinterQRData qr = printerViewModel.parseQrResult(text);
		BasePrinter printer = printerViewModel.findPrinterByContent(text.trim());
		if (qr != null) {
			Log.i("onScanResult", qr.toString());
			if (qr.type == 0) {
				if (!TextUtils.isEmpty(qr.jumpUrl)) {
					startActivity(SimpleWebActivity.newIntent(this, "", qr.jumpUrl));
					return;
				}
			} else if (qr.type == 2) {
				if (printer != null && printer.isConnected()) {
					printer.queryStatus();
					AppRouter.getInstance().build("/ScreenPrinter/UploadPrintTemplate").withString("screen_printer_entry_from", "scan").navigation();
					finish();
					return;
				}
			} else if (qr.type == 3) {
				if (printer != null && printer.isConnected()) {
					handleNfcPrinter();
					return;
				}
			}
		}
		// The generic path, in order: unknown printer, already connected, needs the other app,
		// then connect.
		if (printer == null) {
			TipViews.showTipRes(AppResources.string.scan_printer_not_found);
		} else if (printer.isConnected()) {
			TipViews.showTipRes(AppResources.string.scan_printer_already_connected);
		} else if (AppChecker.needsCorrectApp(printer)) {
			showCorrectAppGuide(printer);
		} else {
			connectPrinter(printer);
		}
	}

	public final void showCorrectAppGuide(BasePrinter printer) {
		// Subtypes other than the two checked leave the name empty in the message.
		String name = "";
		if (printer instanceof TextStyleVariantB) {
			name = "Print Master";
		} else if (printer instanceof TextStyleVariantA) {
			name = "Labelife";
		}
		String msg = getString(AppResources.string.correct_app_guide_content, name);
		// The builder's dialog fields are set directly, and the callback passes the printer on to
		// onCorrectAppResult.
		MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "CorrectAppGuideDialog");
		builder.dialog.contentText = msg;
		builder.dialog.rightButtonColor = getColor(AppResources.color.correct_app_guide_button);
		builder.dialog.rightButtonText = getString(AppResources.string.correct_app_guide_confirm);
		MessageDialog d = builder.dialog;
		d.leftButtonText = getString(AppResources.string.cancel);
		d.setResultCallback((Boolean confirmed) -> onCorrectAppResult(printer, confirmed));
		d.showIfNotShown();
	}

	public final void connectPrinter(@NonNull BasePrinter printer) {
		// The network and Bluetooth checks apply only to unbound Wi-Fi config printers; each
		// failure shows its own dialog and stops.
		if (!printerViewModel.containsBinding(printer) && printer instanceof WifiConfigPrinter) {
			// 判断网络是否断开
			if (!NetworkUtil.isNetworkConnected()) {
				new PromptDialog(this).showIfNotShown();
				return;
			}
			// 判断是否连接蓝牙
			if (!BluetoothLocationPermissions.isBluetoothEnabled()) {
				new InfoDialog(this).showIfNotShown();
				return;
			}
		}
		// For a bound printer, this only installs the confirm callback; the connection starts when
		// connectAfterLogin runs.
		if (printerViewModel.containsBinding(printer)) {
			bluetoothDialogHelper.setConfirmCallback(() -> connectAfterLogin(printer));
		} else {
			startConnection(printer);
		}
	}

	public final void connectAfterLogin(BasePrinter printer) {
		// Marks work and print records for refresh before connecting.
		PrinterPreferences.saveIsRefreshWorkOrPrintRecord(true);
		startConnection(printer);
	}

	/**
	 * Any current connection is closed first. Bluetooth and Wi-Fi config printers connect here;
	 * any other type is handed to ConnectWayActivity with its address. A binding means the connect
	 * flow is told to go back home.
	 */
	private void startConnection(@NonNull BasePrinter printer) {
		printerViewModel.closeConnection(this);
		boolean isBackToHome = printerViewModel.containsBinding(printer);
		ConnectWay connectWay;
		if (printer instanceof BluetoothPrintJob) {
			connectWay = ConnectWay.BLUETOOTH;
		} else if (printer instanceof WifiConfigPrinter) {
			connectWay = ConnectWay.WIFI;
		} else {
			connectWayLauncher.launch(new ConnectWayActivity.ConnectWayArgs(printer.getAddress(), false, isBackToHome, false));
			return;
		}
		// Check Bluetooth permission
		if (!permissionChecker.isBluetoothReady()) {
			// If permission is then granted, this method runs again. If not, the failure dialog
			// for the chosen way is shown.
			permissionChecker.checkBluetooth(
					() -> startConnection(printer),
					() -> connectViaWay(printer, connectWay));
			return;
		}
		// A connect already in progress blocks a second one, before the loading view appears.
		if (connectViewModel.getConnecting()) {
			return;
		} else {
			showDefaultLoading();
		}
		connectViewModel.connect(this, printer, connectWay, false, new ConnectResultCallback(this, isBackToHome, printer, connectWay));
	}

	private void onConnectWayResult(ConnectWay way) {
		// A non-null way means ConnectWayActivity connected. The result carries isConnected=true,
		// which SelectPrinterContract.parseResult reads.
		if (way != null) {
			setResult(Activity.RESULT_OK, new Intent().putExtra(CONNECTED_RESULT_KEY, true));
			finish();
		}
	}

	/**
	 * Without Bluetooth permission, a grant restarts this method and a denial shows the not-found
	 * placeholder. The searching placeholder appears only when both lists are empty, so rows
	 * already listed stay visible during a refresh.
	 */
	public final void loadPrinters() {
		if (!permissionChecker.isBluetoothReady()) {
			permissionChecker.checkBluetooth(
					this::loadPrinters,
					this::showPrinterNotFound);
			return;
		}
		if (printerViewModel.getBindings().isEmpty() && printerViewModel.getFoundPrinters().isEmpty()) {
			pager.showState(PAGE_PRINTER_SEARCHING);
		}
		printerViewModel.startSearch(this, new SelectPrinterViewModel.PrinterSearchListener() {
			@Override
			public void onItemUpdated(int position) {
				printerAdapter.notifyItemChanged(position);
			}

			@Override
			public void onPrinterFound(BasePrinter printer, int position) {
				// -1 means a new printer was appended; otherwise the row at that position changed
				// its connection state.
				if (position != -1) {
					printerAdapter.notifyConnectionChanged(position);
				} else {
					printerAdapter.insertLastItem();
					pager.reset();
				}
				// Matches the MAC armed by handleNfcIntent. The MAC is cleared so it cannot match
				// again, and searchNfc is set back so onSearchFinished shows no not-found tip.
				if (printer.getAddress().equals(printerViewModel.getNfcMacAddress())) {
					dismissLoading();
					printerViewModel.setSearchNfc(true);
					printerViewModel.setNfcMacAddress(null);
					connectPrinter(printer);
					trackNfcEvent("Connect");
				}
			}

			@SuppressLint("NotifyDataSetChanged")
			@Override
			public void onSearchFailed() {
				printerAdapter.setRefreshing(true);
				printerAdapter.notifyDataSetChanged();
			}

			@Override
			public void onSearchFinished(int foundSize) {
				printerAdapter.setRefreshing(false);
				if (printerViewModel.getBindings().isEmpty() && printerViewModel.getFoundPrinters().isEmpty()) {
					pager.showState(PAGE_PRINTER_NOT_FOUND);
				} else {
					pager.reset();
				}
				if (!printerViewModel.isSearchNfc()) {
					printerViewModel.setNfcMacAddress(null);
					printerViewModel.setSearchNfc(true);
					TipViews.showTipRes(AppResources.string.nfc_printer_not_found);
				}
				if (!connectViewModel.getConnecting()) {
					dismissLoading();
				}
				if (!isFinishing()) {
					Analytics.reportSearchResult(null, null, foundSize);
				}
			}
		});
	}

	/**
	 * Reached when Bluetooth permission is denied; it changes the placeholder only when nothing is
	 * listed.
	 */
	public final void showPrinterNotFound() {
		if (printerViewModel.getBindings().isEmpty() && printerViewModel.getFoundPrinters().isEmpty()) {
			pager.showState(PAGE_PRINTER_NOT_FOUND);
		}
	}

	/**
	 * Sends the ac_NFC event with the given value under the NFC key.
	 */
	public final void trackNfcEvent(String value) {
		HashMap<String, String> map = new HashMap<>();
		map.put("NFC", value);
		Analytics.reportEventWithParams("ac_NFC", map);
	}

	/**
	 * An unknown MAC shows loading and arms the search to connect when that address is found. A
	 * known printer that is not connected is connected now. A connected one is left alone. A
	 * missing MAC reports an error.
	 */
	public final void handleNfcIntent(Intent intent) {
		String mac = PrinterManager.parseMacFromIntent(intent);
		if (!TextUtils.isEmpty(mac)) {
			BasePrinter printer = printerViewModel.findPrinterByMac(mac);
			if (printer == null) {
				showDefaultLoading();
				printerViewModel.setNfcMacAddress(mac);
				printerViewModel.setSearchNfc(false);
			} else if (!printer.isConnected()) {
				connectPrinter(printer);
			}
		} else {
			trackNfcEvent("Error");
			TipViews.showTipRes(AppResources.string.nfc_read_error);
		}
	}

	public final void handleNfcPrinter() {
		// Returns at once if this already ran or the activity is finishing. M810 goes straight to
		// the upload screen; other models first query printer info.
		if (isNfcChecking || isFinishing()) {
			return;
		}
		isNfcChecking = true;
		if (isM810()) {
			openWallpaperUpload();
			return;
		}
		// The query callback may run more than once, so the one-element array makes sure only the
		// first call acts.
		final boolean[] handled = {false};
		PrinterManager.queryPrinterInfo(info -> runOnUiThread(() -> {
			if (handled[0] || isFinishing()) {
				return;
			}
			handled[0] = true;
			if (isQuotaExhausted()) {
				showUploadLimitDialog(this::openWallpaperUpload);
			} else {
				openWallpaperUpload();
			}
		}));
	}

	/**
	 * True when the stored background count has reached its maximum; for example, count 5 with max
	 * 5 gives true. No current printer gives false.
	 */
	public final boolean isQuotaExhausted() {
		BasePrinter p = PrinterManager.getCurrentPrinter();
		if (p == null) {
			return false;
		}
		BasePrinter.PrinterInfo info = p.getPrinterInfo();
		return info.backgroundCount >= info.backgroundMax;
	}

	public final void openWallpaperUpload() {
		// Skipped while finishing; otherwise it opens the wallpaper upload flow and closes this
		// screen.
		if (isFinishing()) {
			return;
		}
		AppRouter.getInstance().build("/ScreenPrinter/UpLoadWallpaperLauncher").withString("screen_printer_entry_from", "scan").navigation();
		finish();
	}

	@Override
	public boolean onConnectionChange(boolean success) {
		// The adapter update is posted to the list view's queue, so it runs on the UI thread. The
		// return value reports whether a connect is in progress.
		binding.rvPrinterList.post(this::reloadAdapter);
		return connectViewModel.getConnecting();
	}

	@Override
	@Nullable
	public PageData getPageData() {
		PageData data = new PageData();
		data.setPageCode("ph00011");
		data.setPageName("connect");
		return data;
	}

	@Override
	public void onStart() {
		QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		QAPMAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Nullable
	public final Paper findPaperForModel(@Nullable String model, @Nullable Paper fallback) {
		if (TextUtils.isEmpty(model)) {
			return fallback;
		}
		String savedType = SpUtils.getString(SCREEN_PRINTER_SPACE, PAPER_TYPE_KEY_PREFIX + model, null);
		PaperType type = null;
		if (!TextUtils.isEmpty(savedType)) {
			List<PaperType> types = PaperTypeUtils.getAvailablePaperTypes();
			if (types != null) {
				for (PaperType t : types) {
					if (t != null && savedType.equals(t.name())) {
						type = t;
						break;
					}
				}
			}
		}
		if (type == null) {
			return fallback;
		}
		String savedSize = SpUtils.getString(SCREEN_PRINTER_SPACE, PAPER_KEY_PREFIX + model + "_" + type.name(), null);
		List<Paper> papers = PaperTypeUtils.getPaperList(type);
		if (papers == null || papers.isEmpty()) {
			return fallback;
		}
		if (!TextUtils.isEmpty(savedSize)) {
			for (Paper p : papers) {
				if (p != null && p.paperSize != null && savedSize.equals(p.paperSize.name)) {
					return p;
				}
			}
		}
		return papers.get(0);
	}

	// Opens this screen; the result tells whether a printer got connected
	public static class SelectPrinterContract extends ActivityResultContract<Void, Boolean> {
		/**
		 * Starts this activity with no input; parseResult reads the connected flag set by
		 * onConnectWayResult.
		 */
		public SelectPrinterContract() {}

		@Override
		@NonNull
		public Intent createIntent(@NonNull Context context, Void unused) {
			return new Intent(context, SelectPrinterActivity.class);
		}

		@Override
		public Boolean parseResult(int resultCode, @Nullable Intent intent) {
			// A cancelled result with no intent, or an intent without the extra, gives false.
			return intent != null && intent.getBooleanExtra(CONNECTED_RESULT_KEY, false);
		}

		/**
		 * The int argument is unused.
		 */
		public SelectPrinterContract(int ignored) {}
	}
}

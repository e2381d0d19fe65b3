/*
 * A firmware upgrade dialog driven by an activity-scoped FirmwareUpgradeViewModel, which it
 * obtains in beforeInflate. Once the view exists, it observes the update state, which renderState
 * turns into the title, body and button set, and it observes the image URL. The action button
 * checks the network first. In the UPDATE_COMPLETE state it closes the dialog; otherwise it asks
 * the view model to check power and captures the state at the moment of the click. The result is
 * moved to the UI thread, and handleResult uses the captured state to choose between downloading,
 * updating from files or restarting the firmware update. NfcEmptyActivity.nfcEnabled is cleared on
 * reset and set again on dismiss.
 */
package update2;

import printer.status.PrinterEventListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.dialog4.UpdateDialog;
import app.image.NullFallback;
import app.image.TipViews;
import app.printer2.UpdateInfoUtils;

import analytics2.Analytics;

import com.landarix.basicres.databinding.AppUpdateDialogBinding;
import com.landarix.printer.connect.view.activity.NfcEmptyActivity;
import com.landarix.printer.update.UpdateState;
import com.landarix.printer.update.model.entity.UpdateInfo;
import com.landarix.printer.update.vm.FirmwareUpgradeViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import printer.sdk.AppResources;

/**
 * 固件升级弹窗
 */
public class FirmwareUpgradeDialog extends UpdateDialog implements PrinterEventListener {

    public FirmwareUpgradeViewModel viewModel;

    /**
     * Passed to the view model in onViewCreated, so setEntrance must be called before the view is
     * created for the exposure event to carry it.
     */
    public String entrance;

    private void cancelUpgrade() {
        // Only UPDATING and DOWNLOADING have a cancel action. Any other state does nothing here.
        if (viewModel.getUpdateState() == UpdateState.UPDATING) {
            viewModel.cancelCurrentOperation();
        } else if (viewModel.getUpdateState() == UpdateState.DOWNLOADING) {
            viewModel.cancelDownload();
        }
    }

    public static FirmwareUpgradeDialog show(FragmentManager fragmentManager) {
        String tag = FirmwareUpgradeDialog.class.getName();
        FirmwareUpgradeDialog dialog = (FirmwareUpgradeDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new FirmwareUpgradeDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    private void bindClicks() {
        binding.actionButton.setOnClickListener(this::onUpdateClick);
        // contentText serves as the secondary "later"/"cancel" button, while actionButton is the
        // primary action.
        binding.contentText.setOnClickListener(this::onCancelClick);
    }

    private void observeState() {
        // 观察升级状态
        viewModel.getUpdateStateLiveData().observe(getViewLifecycleOwner(), this::renderState);
        // 观察图片地址
        viewModel.getImageUrlLiveData().observe(getViewLifecycleOwner(), this::onVersionChanged);
    }

    @SensorsDataInstrumented
    private void onUpdateClick(View view) {
        ClickUtil.onClick(view);
        // With no network, the click stops after showing a tip, and it still reports the click to
        // analytics before returning.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        UpdateState state = viewModel.getUpdateState();
        if (state == UpdateState.UPDATE_COMPLETE) {
            playAnimation();
            // The completed state needs no further work: the dialog closes, the view model is
            // refreshed, and the choice is logged as accepted.
            dismissAndRelease();
            viewModel.refresh();
            // 记录事件
            viewModel.trackUpdateChoose(entrance, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        playAnimation();

        // 开始升级，结果回到 UI 线程处理
        viewModel.checkPowerBeforeUpdate(result -> dispatchResult(state, result));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        UpdateState state = viewModel.getUpdateState();
        // The choice is logged as declined and the dialog closes in every state. Cancelling an
        // operation happens only while a download or update is running.
        if (state == UpdateState.DOWNLOADING || state == UpdateState.UPDATING) {
            cancelUpgrade();
        }
        // 记录事件
        viewModel.trackUpdateChoose(entrance, false);
        dismissAndRelease();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onVersionChanged(String version) {
        // The value received is the observed image URL. It is applied only while the state is
        // DEFAULT, because the failure and completion states show the default image instead.
        if (viewModel.getUpdateStateLiveData().getValue() == UpdateState.DEFAULT) {
            setImageUrl(version);
            loadImage();
        }
    }

    /**
     * 处理升级结果：失败时关闭并提示，成功时按升级前的状态埋点并继续流程
     */
    public final void handleResult(Pair<Boolean, Boolean> result, UpdateState prevState) {
        goBack();
        // A null result or a false first value counts as failure. The second value only chooses
        // the message: true shows upgrade_interrupted and false shows upgrade_failed.
        if (result == null || !result.first) {
            dismissAndRelease();
            TipViews.showTipRes(result != null && result.second ?
                    AppResources.string.upgrade_interrupted :
                    AppResources.string.upgrade_failed);
            return;
        }

        LifecycleOwner owner = getViewLifecycleOwner();

        // 升级事件
        HashMap<String, String> p = new HashMap<>();
        switch (prevState) {
            case DEFAULT: {
                // 升级方式：force：强制升级、inform：通知升级、silent：静默升级
                int pushMode = UpdateInfoUtils.minPushMode(viewModel.getUpdateInfos());
                // Any push mode other than 0, 1 or 2 adds no UpgradeMethod, and the event is then
                // reported with an empty map.
                if (pushMode == 1) {
                    p.put("UpgradeMethod", "silent");
                } else if (pushMode == 0) {
                    p.put("UpgradeMethod", "inform");
                } else if (pushMode == 2) {
                    p.put("UpgradeMethod", "force");
                }
                Analytics.reportEventWithParams("ac_Firmware_upgrade", p);
                // 无 break，继续下载
            }
            case DOWNLOAD_FAIL:
                playAnimation();
                // The state is reset before downloadAndUpdate so that observers leave the DEFAULT
                // or DOWNLOAD_FAIL view. For example, a first attempt with push mode 0 reports
                // "inform" and then reaches this path.
                viewModel.resetUpdateState();
                viewModel.downloadAndUpdate(owner);
                break;
            case UPDATE_FAIL_PARSE: {
                playAnimation();
                viewModel.updateFromFiles(owner);
                break;
            }
            case UPDATE_FAIL_DATA:
                playAnimation();
                viewModel.startFirmwareUpdate(owner);
                break;
            // States such as DOWNLOADING start nothing here, but they still reach the
            // accepted-choice log below.
            default:
                break;
        }
        viewModel.trackUpdateChoose(entrance, true);
    }

    /**
     * 切换到 UI 线程，交由 handleResult 处理结果
     */
    public final void dispatchResult(UpdateState prevState, Pair<Boolean, Boolean> result) {
        // The power-check callback may arrive off the main thread, and handleResult touches views,
        // so it is run on the UI thread here. requireActivity throws if the fragment is no longer
        // attached.
        requireActivity().runOnUiThread(() -> handleResult(result, prevState));
    }

    /**
     * 根据状态显示对应内容
     */
    public final void renderState(UpdateState state) {
        List<UpdateInfo> list = viewModel.getUpdateInfos();
        // Nothing is rendered until the view model has update infos, so an empty or null list
        // leaves the views unchanged.
        if (list == null || list.isEmpty()) return;

        String title = UpdateInfoUtils.firstLogOfMinType(list);
        String content = UpdateInfoUtils.joinUpdateLogs(list);
        String imageUrl = viewModel.getImageUrlLiveData().getValue();
        // A push mode of 2 is treated as forced. A forced upgrade hides the later/cancel button in
        // every state that would otherwise show it.
        boolean forced = UpdateInfoUtils.minPushMode(list) == 2;
        switch (state) {
            case DEFAULT:
                // 设置标题和内容
                binding.titleText.setGravity(Gravity.START);
                binding.versionText.setText(title);
                binding.titleText.setText(content);
                // 设置操作按钮
                binding.contentText.setText(AppResources.string.upgrade_later);
                binding.contentText.setVisibility(forced ? View.GONE : View.VISIBLE);
                binding.actionButton.setText(AppResources.string.upgrade_now);
                binding.actionButton.setVisibility(View.VISIBLE);
                setImageUrl(imageUrl);
                loadImage();
                break;
            case DOWNLOADING:
                // 设置标题和内容
                binding.titleText.setGravity(Gravity.CENTER);
                binding.versionText.setText(AppResources.string.downloading_title);
                binding.titleText.setText(AppResources.string.downloading_content);
                // 设置操作按钮
                binding.contentText.setVisibility(forced ? View.GONE : View.VISIBLE);
                binding.contentText.setText(AppResources.string.cancel);
                binding.actionButton.setVisibility(View.GONE);
                break;
            case UPDATING: {
                // 设置标题和内容
                binding.titleText.setGravity(Gravity.CENTER);
                binding.versionText.setText(AppResources.string.updating_title);
                Pair<?, ?> progress = viewModel.getUpdateTimeRange();
                // The format string receives the two values of the update time range as its two
                // arguments.
                binding.titleText.setText(String.format(getString(AppResources.string.updating_progress), progress.first, progress.second));
                // 设置操作按钮
                binding.contentText.setVisibility(forced ? View.GONE : View.VISIBLE);
                binding.contentText.setText(AppResources.string.cancel);
                binding.actionButton.setVisibility(View.GONE);
            }
            break;
            case DOWNLOAD_FAIL:
            case UPDATE_FAIL_PARSE:
            case UPDATE_FAIL_DATA:
                // 设置标题和内容
                binding.titleText.setGravity(Gravity.CENTER);
                binding.versionText.setText(AppResources.string.upgrade_fail_title);
                binding.titleText.setText(AppResources.string.upgrade_fail_content);
                // 设置操作按钮
                binding.contentText.setText(AppResources.string.cancel);
                binding.contentText.setVisibility(forced ? View.GONE : View.VISIBLE);
                binding.actionButton.setText(AppResources.string.retry);
                binding.actionButton.setVisibility(View.VISIBLE);
                showDefaultImage();
                break;
            case UPDATE_COMPLETE: {
                showDefaultImage();
                binding.versionText.setText(AppResources.string.upgrade_complete_title);
                binding.titleText.setText(AppResources.string.upgrade_complete_content);
                // 设置操作按钮
                binding.contentText.setVisibility(View.GONE);
                binding.actionButton.setText(AppResources.string.confirm);
                binding.actionButton.setVisibility(View.VISIBLE);
                // The current printer is saved only when at least one update info passes
                // isValidForUpdate.
                if (list.stream().anyMatch(UpdateInfoUtils::isValidForUpdate)) {
                    viewModel.saveCurrentPrinter();
                }
            }
            break;
        }
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    @Override
    public void onReset() {
        if (viewModel != null) {
            viewModel.refresh();
        }
        // NFC handling is switched off while the dialog is reset, and onDismiss switches it back
        // on.
        NfcEmptyActivity.nfcEnabled = false;
    }

    @Override
    public void beforeInflate() {
        // The view model is taken from the activity scope, so it is shared with the hosting
        // activity. The observers, the click handlers and onResume all dereference this field.
        viewModel = getActivityViewModel(FirmwareUpgradeViewModel.class);
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        // Losing the connection closes the dialog only while the printer reports that it is
        // updating.
        if (!connected && viewModel.isPrinterUpdating()) {
            dismissAndRelease();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(AppResources.string.firmware_upgrade_title));
        setContent(getString(AppResources.string.firmware_upgrade_content));
        setPlaceholder(AppResources.drawable.firmware_upgrade_image);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        NfcEmptyActivity.nfcEnabled = true;
    }

    @Override
    public void onResume() {
        if (viewModel != null) {
            // The view model is refreshed before super.onResume, so the check below reads the
            // refreshed flags.
            viewModel.refresh();
        }
        super.onResume();
        // The dialog closes when the printer reports an update in progress but the view model's
        // update flag is not set.
        if (!viewModel.isUpdateFlagSet() && viewModel.isPrinterUpdating()) {
            dismissAndRelease();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClicks();
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again each time the view is recreated.
        observeState();
        viewModel.setEntrance(entrance);
        viewModel.trackUpdateExposure(entrance);
    }
}

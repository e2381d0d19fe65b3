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

import annotation.NonNull;
import annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import printer.sdk.AppResources;

/**
 * 固件升级弹窗
 */
public class FirmwareUpgradeDialog extends UpdateDialog implements PrinterEventListener {

    public FirmwareUpgradeViewModel viewModel;

    public String entrance;

    /**
     * An upgrade task takes precedence over a download task. With neither, nothing is cancelled.
     */
    private void cancelUpgrade() {
        if (viewModel.getUpgradeTask() != null) {
            viewModel.cancelUpgrade();
        } else if (viewModel.getDownloadTask() != null) {
            viewModel.cancelDownload();
        }
    }

    public static FirmwareUpgradeDialog show(FragmentManager fragmentManager) {
        String tag = FirmwareUpgradeDialog.class.getName();
        FirmwareUpgradeDialog dialog = (FirmwareUpgradeDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new FirmwareUpgradeDialog());
        dialog.g1(fragmentManager, tag);
        return dialog;
    }

    private void bindClicks() {
        binding.btnAction.setOnClickListener(this::onUpdateClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    private void observeState() {
        // 观察升级状态
        viewModel.getStateLiveData().k(getViewLifecycleOwner(), this::renderState);
        // 观察图片地址
        viewModel.getImageUrlLiveData().k(getViewLifecycleOwner(), this::onVersionChanged);
    }

    @SensorsDataInstrumented
    private void onUpdateClick(View view) {
        ClickUtil.onClick(view);
        // Each early return repeats the tracking call, so every exit path records the click.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        UpdateState state = viewModel.getState();
        // In the complete state the button confirms, so no upgrade is started and the action is
        // reported as accepted.
        if (state == UpdateState.UPDATE_COMPLETE) {
            playAnimation();
            D0();
            viewModel.refresh();
            // 记录事件
            viewModel.reportAction(entrance, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showLoading();

        // 开始升级，结果回到 UI 线程处理
        viewModel.startUpgrade(result -> dispatchResult(state, result));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        UpdateState state = viewModel.getState();
        // Tasks are cancelled only while downloading or updating, but the decline is reported in
        // every state.
        if (state == UpdateState.DOWNLOADING || state == UpdateState.UPDATING) {
            cancelUpgrade();
        }
        // 记录事件
        viewModel.reportAction(entrance, false);
        D0();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onVersionChanged(String version) {
        // The image changes only in DEFAULT. The other states set their own image in renderState.
        if (viewModel.getStateLiveData().f() == UpdateState.DEFAULT) {
            setImageUrl(version);
            loadImage();
        }
    }

    /**
     * 处理升级结果：失败时关闭并提示，成功时按升级前的状态埋点并继续流程
     */
    public final void handleResult(Pair<Boolean, Boolean> result, UpdateState prevState) {
        // goBack runs on every result, before the success check.
        goBack();
        // A null result counts as failure. On failure, second picks the interrupted message over
        // the generic failed one.
        if (result == null || !result.first) {
            D0();
            TipViews.showTipRes(result != null && result.second ?
                    AppResources.string.upgrade_interrupted :
                    AppResources.string.upgrade_failed);
            return;
        }

        LifecycleOwner owner = getViewLifecycleOwner();

        // 升级事件
        HashMap<String, String> p = new HashMap<>();
        // prevState must be non-null; a switch on a null enum throws NullPointerException.
        switch (prevState) {
            case DEFAULT: {
                // 升级方式：force：强制升级、inform：通知升级、silent：静默升级
                int pushMode = UpdateInfoUtils.minPushMode(viewModel.getUpdateInfos());
                // Mapping: 0 inform, 1 silent, 2 force. Any other value leaves the method unset,
                // but the event is still reported.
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
                // The download is reset before restarting, for both a first upgrade and a retry.
                viewModel.resetDownload();
                viewModel.startDownload(owner);
                break;
            case UPDATE_FAIL_PARSE: {
                playAnimation();
                viewModel.retryParse(owner);
                break;
            }
            case UPDATE_FAIL_DATA:
                playAnimation();
                viewModel.retrySendData(owner);
                break;
            default:
                break;
        }
        // Reached only on the success path; failures return earlier without reporting.
        viewModel.reportAction(entrance, true);
    }

    /**
     * 切换到 UI 线程，交由 handleResult 处理结果
     */
    public final void dispatchResult(UpdateState prevState, Pair<Boolean, Boolean> result) {
        // requireActivity throws if the fragment is no longer attached when the result arrives.
        requireActivity().runOnUiThread(() -> handleResult(result, prevState));
    }

    /**
     * 根据状态显示对应内容
     */
    public final void renderState(UpdateState state) {
        List<UpdateInfo> list = viewModel.getUpdateInfos();
        // With no update info, no state is rendered, so UPDATE_COMPLETE does not call
        // onUpgradeComplete either.
        if (list == null || list.isEmpty()) return;

        String title = UpdateInfoUtils.firstLogOfMinType(list);
        String content = UpdateInfoUtils.joinUpdateLogs(list);
        String imageUrl = viewModel.getImageUrlLiveData().f();
        // Push mode 2 hides cancel in every state. The complete state hides it regardless.
        boolean forced = UpdateInfoUtils.minPushMode(list) == 2;
        switch (state) {
            case DEFAULT:
                // 设置标题和内容
                binding.tvContent.setGravity(Gravity.START);
                binding.tvTitle.setText(title);
                binding.tvContent.setText(content);
                // 设置操作按钮
                binding.tvCancel.setText(AppResources.string.upgrade_later);
                binding.tvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
                binding.btnAction.setText(AppResources.string.upgrade_now);
                binding.btnAction.setVisibility(View.VISIBLE);
                setImageUrl(imageUrl);
                loadImage();
                break;
            case DOWNLOADING:
                // 设置标题和内容
                binding.tvContent.setGravity(Gravity.CENTER);
                binding.tvTitle.setText(AppResources.string.downloading_title);
                binding.tvContent.setText(AppResources.string.downloading_content);
                // 设置操作按钮
                binding.tvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
                binding.tvCancel.setText(AppResources.string.cancel);
                binding.btnAction.setVisibility(View.GONE);
                break;
            case UPDATING: {
                // 设置标题和内容
                binding.tvContent.setGravity(Gravity.CENTER);
                binding.tvTitle.setText(AppResources.string.updating_title);
                Pair<?, ?> progress = viewModel.getProgress();
                // The progress string must take two arguments, in the order first, second.
                binding.tvContent.setText(String.format(getString(AppResources.string.updating_progress), progress.first, progress.second));
                // 设置操作按钮
                binding.tvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
                binding.tvCancel.setText(AppResources.string.cancel);
                binding.btnAction.setVisibility(View.GONE);
            }
            break;
            case DOWNLOAD_FAIL:
            case UPDATE_FAIL_PARSE:
            case UPDATE_FAIL_DATA:
                // 设置标题和内容
                binding.tvContent.setGravity(Gravity.CENTER);
                binding.tvTitle.setText(AppResources.string.upgrade_fail_title);
                binding.tvContent.setText(AppResources.string.upgrade_fail_content);
                // 设置操作按钮
                binding.tvCancel.setText(AppResources.string.cancel);
                binding.tvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
                binding.btnAction.setText(AppResources.string.retry);
                binding.btnAction.setVisibility(View.VISIBLE);
                showDefaultImage();
                break;
            case UPDATE_COMPLETE: {
                showDefaultImage();
                binding.tvTitle.setText(AppResources.string.upgrade_complete_title);
                binding.tvContent.setText(AppResources.string.upgrade_complete_content);
                // 设置操作按钮
                binding.tvCancel.setVisibility(View.GONE);
                binding.btnAction.setText(AppResources.string.confirm);
                binding.btnAction.setVisibility(View.VISIBLE);
                // Completion is passed on only when the list holds a valid update.
                if (UpdateInfoUtils.hasValidUpdate(list)) {
                    viewModel.onUpgradeComplete();
                }
            }
            break;
        }
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    @Override
    public void onPrinterEvent() {
        if (viewModel != null) {
            viewModel.refresh();
        }
        // Set back to true only in onDismiss.
        NfcEmptyActivity.nfcEnabled = false;
    }

    @Override
    public void beforeInflate() {
        // Activity-scoped, so other fragments of the same activity share this model. It is
        // assigned before inflation because the view setup uses it.
        viewModel = getActivityViewModel(FirmwareUpgradeViewModel.class);
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        if (!connected && viewModel.isUpgrading()) {
            D0();
        }
        // Always returns false, whatever the connection state.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(AppResources.string.firmware_upgrade_title));
        setContent(getString(AppResources.string.firmware_upgrade_content));
        setImageResource(AppResources.drawable.firmware_upgrade_image);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        NfcEmptyActivity.nfcEnabled = true;
    }

    @Override
    public void onResume() {
        // Refresh runs before super.onResume.
        if (viewModel != null) {
            viewModel.refresh();
        }
        super.onResume();
        if (!viewModel.isResumable() && viewModel.isUpgrading()) {
            D0();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClicks();
        observeState();
        // Both calls read entrance, so setEntrance must be called before the view is created to
        // have an effect.
        viewModel.init(entrance);
        viewModel.checkUpdate(entrance);
    }
}

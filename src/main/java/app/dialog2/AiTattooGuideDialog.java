/*
 * Dialog that plays a tattoo guide animation, loaded from a stored file path or fetched through
 * the guide view model. onViewCreated makes the dialog non-cancelable and builds a DefaultPager
 * over the animation view, with AIGuideDefaultPage as its failure page. It then tries the path
 * saved in SpUtils before falling back to loadGuide. When offline, loadGuide shows a network-loss
 * page and waits for connectivity. Otherwise it shows loading and passes the downloaded file path
 * to loadAnimation. Load errors end on the failure page, whose click retries loadGuide. The OK
 * button notifies closeListener and dismisses.
 */
package app.dialog2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.config4.AppResources;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.printer3.PrinterManager;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.image.ai.draw.page.AIGuideDefaultPage;
import com.landarix.image.ai.tattoo.vm.AITattooGuideViewModel;
import com.landarix.image.databinding.AiTattooGuideDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AiTattooGuideDialog extends BaseDialogFragment<AiTattooGuideDialogBinding> {
    
    /**
     * Optional; it is called from onCloseClick just before dismiss.
     */
    public OnCloseListener closeListener;
    public AITattooGuideViewModel viewModel;
    public DefaultPager pager;
    /**
     * Holds the animation stream opened by loadAnimation until dismiss closes it; it stays null
     * until a load opens one.
     */
    public InputStream inputStream = null;
    public AIGuideDefaultPage guidePage;
    
    public interface OnCloseListener {
        void onClose();
    }
    
    /**
     * Reuses the fragment found under the class's simple name when firstNonNull returns it,
     * otherwise a new instance, and binds it under that tag.
     */
    public static AiTattooGuideDialog showDialog(FragmentManager fragmentManager) {
        String tag = AiTattooGuideDialog.class.getSimpleName();
        AiTattooGuideDialog dialog = (AiTattooGuideDialog) NullFallback.firstNonNull(
                fragmentManager.findFragmentByTag(tag),
                new AiTattooGuideDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    private void bindEvents() {
        binding.tvOk.setOnClickListener(v -> onCloseClick(v));
        // guidePage is created in initViews, so bindEvents must run after it.
        guidePage.setClickListener(v -> onRetryClick(v));
    }

    private void initViews() {
        // The title string is chosen by region.
        boolean isChinaRegion = PrinterManager.isChinaRegion();
        binding.tvTitle.setText(getString(
                isChinaRegion ? AppResources.ErrorMessages.guide_title_alt : AppResources.ErrorMessages.guide_title));
        
        pager = new DefaultPager(binding.animView);
        guidePage = new AIGuideDefaultPage();
        pager.setLoadFailedPage(guidePage);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.handleClick(view);
        if (closeListener != null) {
            closeListener.onClose();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        loadGuide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void checkNetwork() {
        if (!NetworkUtil.isNetworkConnected()) {
            // Registers a network wait only when offline; the callback is tied to this fragment.
            NetworkUtil.runWhenFragmentNetworkAvailable(this, () -> onNetworkRestored());
        }
    }

    public final void onNetworkRestored() {
        // The view may be gone by the time connectivity returns. Skipping in that case avoids
        // touching a destroyed binding.
        if (getView() != null) {
            loadGuide();
        }
    }

    /**
     * The throwable is not inspected; any error shows the fallback page.
     */
    public final void onError(Throwable error) {
        showFallback();
    }

    /**
     * API 26 and up opens the file through NIO, older versions through FileInputStream. Any
     * exception, such as a missing file, shows the fallback page. The stream is kept in a field so
     * dismiss() can close it.
     */
    private void loadAnimation(String cachePath) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                inputStream = Files.newInputStream(Paths.get(cachePath));
            } else {
                inputStream = new FileInputStream(cachePath);
            }
            
            if (inputStream != null) {
                // Clearing the pager removes the loading page shown by loadCachedGuide or
                // loadGuide, so the animation view is visible.
                pager.reset();
                // Decoding failures reported by the animation view also end on the fallback page.
                binding.animView.setFailureListener(throwable -> showFallback());
                binding.animView.setAnimation(inputStream, cachePath);
                binding.animView.playAnimation();
                binding.animView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Resets the pager again when playback starts, so the animation, not a
                        // pager page, stays visible.
                        pager.reset();
                    }
                });
            } else {
                showFallback();
            }
        } catch (Exception e) {
            showFallback();
        }
    }

    private void showFallback() {
        // Resetting first lets the failure page replace whatever loading or network page is
        // showing.
        pager.reset();
        pager.showLoadFailed();
    }

    @Override
    public void dismiss() {
        // The binding may already be null once the view is gone, hence the check before cancelling
        // playback.
        super.dismiss();
        if (binding != null) {
            binding.animView.cancelAnimation();
        }
        // A close failure is only printed.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadCachedGuide() {
        // The stored string is used as a file path. When nothing is stored, the empty default
        // sends the dialog straight to loadGuide.
        String cachedJson = SpUtils.getString("Image", "AITattooGuideJson", "");
        if (!TextUtils.isEmpty(cachedJson)) {
            pager.showLoading();
            loadAnimation(cachedJson);
        } else {
            loadGuide();
        }
    }
    
    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void beforeInflate() {
        viewModel = getViewModel(AITattooGuideViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Neither back nor outside taps close this dialog, so the OK button is the way out.
            dialog.setCancelable(false);
        }
        // Order matters: initViews creates pager and guidePage, which bindEvents and
        // loadCachedGuide both use.
        initViews();
        bindEvents();
        loadCachedGuide();
    }

    public final void loadGuide() {
        if (!NetworkUtil.isNetworkConnected()) {
            pager.showNetworkLoss();
            // Once connectivity returns, onNetworkRestored calls loadGuide again.
            checkNetwork();
            return;
        }
        
        pager.showLoading();
        viewModel.loadGuide(new AITattooGuideViewModel.GuideCallback() {
            @Override
            public void onProgress(float percent) {}
            
            @Override
            public void onSuccess(String filePath) {
                callLoadAnimation(AiTattooGuideDialog.this, filePath);
            }
            
            @Override
            public void onFail(String error) {
                // A failure shows the fallback page and, if the device is offline, also waits for
                // the network before retrying.
                callShowFallback(AiTattooGuideDialog.this);
                callCheckNetwork(AiTattooGuideDialog.this);
            }
        });
    }

    /**
     * Static helpers reach the pager and the private loading steps of a given dialog.
     */
    public static DefaultPager getPager(AiTattooGuideDialog dialog) {
        return dialog.pager;
    }

    public static void callLoadAnimation(AiTattooGuideDialog dialog, String filePath) {
        dialog.loadAnimation(filePath);
    }

    public static void callShowFallback(AiTattooGuideDialog dialog) {
        dialog.showFallback();
    }

    public static void callCheckNetwork(AiTattooGuideDialog dialog) {
        dialog.checkNetwork();
    }
}

/*
 * Base screen for converting an online document to a local file, with a three-minute countdown, a
 * failure page with retry, and routing of the finished file. onCreate builds the views from the
 * subclass's getDocument, binds back and retry, then starts the timer; subclasses run their own
 * conversion steps and end in openDocument or showFailed. The shared timedOut flag is set when the
 * timer finishes and cleared by startTimer, and showFailed and openDocument do nothing while it is
 * set, so results arriving after a timeout are dropped. Retry restarts the timer and calls the
 * subclass's startResolve.
 */
package com.landarix.doc.parse.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.doc.parse.databinding.OnlineResolveActivityBinding;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.doc.parse.view.defaultpage.ResolveFailedDefaultPage;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;

import androidx.annotation.Nullable;
import androidx.annotation.AnyRes;
import app.printer3.PrinterManager;
import doc.convert.DocFiles;
import paper.policy.PaperManager;
import app.printer2.PrinterUtils;
import router.AppRouter;

@QAPMInstrumented
public abstract class OnlineResolveActivity
        extends BaseActivity<OnlineResolveActivityBinding> {

    /**
     * Total time a resolve may take before the failure page is shown: 180 000 ms, or 3 minutes,
     * ticking once per second.
     */
    public static final long TIMEOUT_MS = 180_000;
    public static final String RESOLVE_FAILED_TAG = "resolveFailed";

    public DefaultPager pager;
    public CountDownTimer countDownTimer;
    /**
     * True only between the timer's onFinish and the next startTimer; checked by showFailed,
     * openDocument and the subclass steps.
     */
    public boolean timedOut;
    /**
     * Read from the docParseEntryType extra; the value "uploadPrintTemp" selects the template
     * branch of openDocument.
     */
    public String entryType;

    public ResolveFailedDefaultPage resolveFailedPage;

    @Override
    public void initParams() {
        entryType = getIntent().getStringExtra("docParseEntryType");
    }

    /**
     * getDocument is implemented from the subclass view model, so initParams must have set that
     * model before this runs. The name is URL-decoded for display, e.g. "a%20b.xlsx" becomes "a
     * b.xlsx".
     */
    public void initViews() {
        binding.imageView.setImageResource(getIconResId());
        Document document = getDocument();
        binding.subtitleText.setText(Uri.decode(document.name));
        binding.priceText.setText(DocFiles.formatFileSize(document.size));
        pager = new DefaultPager(binding.constraintLayout);
        resolveFailedPage = new ResolveFailedDefaultPage();
        // Registers the failure page under RESOLVE_FAILED_TAG so showFailed can switch to it by
        // that tag.
        pager.setStatePage(RESOLVE_FAILED_TAG, resolveFailedPage);
        pager.reset();
    }

    public void bindListeners() {
        // The title text acts as the back button and delegates to the subclass's onExit.
        binding.titleText.setOnClickListener(this::onBackClick);
        resolveFailedPage.setRetryCallback(this::onRetryClick);
    }

    public void showFailed() {
        if (timedOut) {
            return;
        }
        // Cancelling keeps onFinish from later running showFailed again and marking the screen
        // timed out.
        countDownTimer.cancel();
        pager.showState(RESOLVE_FAILED_TAG);
    }

    public void openDocument(File file) {
        if (timedOut) {
            return;
        }
        countDownTimer.cancel();
        Document document = DocFiles.buildDocument(file);
        // Template entry: if this screen was started for a result, the document is returned to the
        // caller; otherwise it is forwarded to the template selection route.
        if (TextUtils.equals(entryType, "uploadPrintTemp")) {
            if (getCallingActivity() != null) {
                Intent data = new Intent();
                data.putExtra("document", document);
                setResult(RESULT_OK, data);
            } else {
                AppRouter.getInstance().build("/ScreenPrinter/SelectUploadTemplate")
                        .withParcelable("document", document)
                        .navigation();
            }
        } else {
            // Sheet paper with a printer that is neither wireless nor special or simulated goes to
            // the enhanced preview; every other case goes to the plain viewing route.
            if (PaperManager.isSheetType() && !PrinterUtils.isWirelessPrinter(PrinterManager.getCurrentPrinter())
                    && !PrinterUtils.isSpecialOrSimulated()) {
                AppRouter.getInstance().build("/Document/EnhancePreview")
                        .withParcelable("document", document)
                        .navigation();
            } else {
                AppRouter.getInstance().build("/Document/Viewing")
                        .withParcelable("document", document)
                        .navigation();
            }
        }
        // Finishing in every branch ends this screen, which also delivers the result set above to
        // the caller.
        finish();
    }

    @AnyRes
    public abstract int getIconResId();

    public abstract Document getDocument();

    public abstract void onExit();

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.handleClick(view);
        onExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public abstract void onTimerTick(int second);

    public final void startTimer() {
        pager.reset();
        binding.actionText.setVisibility(View.GONE);
        // Cancelling the old timer on retry keeps only one countdown alive, so a stale onFinish
        // cannot fail the new attempt.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(TIMEOUT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed whole seconds: with 165 000 ms left, (180 000 − 165 000) / 1000 = 15,
                // which also reveals actionText.
                int second = (int) ((TIMEOUT_MS - millisUntilFinished) / 1000);
                if (second == 15) {
                    binding.actionText.setVisibility(View.VISIBLE);
                }
                onTimerTick(second);
            }

            @Override
            public void onFinish() {
                // showFailed runs before timedOut is set because it returns early once the flag is
                // true.
                showFailed();
                timedOut = true;
            }
        };
        countDownTimer.start();
        // Cleared once the new countdown is running, so steps that check timedOut may proceed in
        // the new attempt.
        timedOut = false;
    }

    public abstract void startResolve();

    public void onRetryClick() {
        // The timer is restarted before startResolve so the steps it triggers see timedOut as
        // false and have a live timer to cancel.
        startTimer();
        startResolve();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Views must exist before startTimer, which resets the pager and hides actionText.
        initViews();
        bindListeners();
        startTimer();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or onFinish touches the binding after destruction; the
        // timer is non-null here because onCreate always starts one.
        countDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int currentKeyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(currentKeyCode, getClass().getName());

        return super.onKeyDown(currentKeyCode, event);
    }

    /**
     * These lifecycle overrides only wrap the super call with monitoring hooks; lifecycle handling
     * itself stays in the superclass.
     */
    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

/*
 * Lets the user cut a person or an object out of one source image, compare the cutout with the
 * original and pass the result on. initParams loads the original, plus both saved cutouts when
 * re-editing an earlier cutout, and onCreate starts a cutout unless both already exist. Tab clicks
 * set the mode and call startCutout, where needsCutout shows a cached bitmap instead of sending a
 * new request; handleCutoutResult caches the decoded reply. Back, cancel and confirm write the
 * three bitmaps to files on an IO thread, then open the edit screen or return the item to the
 * caller, while isProcessing blocks a second save.
 */
package com.landarix.image.ai.cutout.view;

import app.sensors.PageDataFactory;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.cutout.model.entity.AiCutoutResult;
import com.landarix.image.ai.cutout.vm.AICutoutViewModel;
import com.landarix.image.databinding.AiCutoutActivityBinding;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.basiclib.manager.ImageFileUtil;
import app.printer2.PrintImageUtils;
import app.printer2.DrawableFileSaver;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;
import app.dialog4.AiLoadingDialog;
import app.image.ImageLoader;
import app.image.TipViews;
import app.login.CreditHelper;
import analytics2.Analytics;
import app.pagecategory.PageCategoryCore;
import router.AppRouter;
import res.R;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/Image/Ai/Cutout")
@QAPMInstrumented
public class AICutoutActivity extends BaseActivity<AiCutoutActivityBinding>
        implements ScreenTrackAction, PageCategoryCore {
    public AICutoutViewModel viewModel;
    public AiCutoutItem cutoutItem;
    public AiLoadingDialog loadingDialog;
    /**
     * Type of the last cutout that succeeded, or else the item's initial type. restoreSelection
     * and the failure path in handleCutoutResult fall back to it when a request is cancelled or
     * fails.
     */
    public String lastCutoutType;
    /**
     * Source image, decoded through ImageUtils2.decodeWithMaxTextureSize. It is shown while the
     * compare control is held.
     */
    public Bitmap originBitmap;
    /**
     * Cached results, one per mode. Each stays null until a cutout of that type succeeds or an
     * edit item supplies it. needsCutout skips the request when the matching one is set.
     */
    public Bitmap portraitBitmap;
    public Bitmap objectBitmap;
    /**
     * Mode of the current tab. needsCutout overwrites it from the person tab's selected state, so
     * it can differ from the value set by a click handler.
     */
    public String currentCutoutType;
    public int orderSource;
    /**
     * Defaults for the purchase-page order parameters and the analytics page data. initParams
     * replaces them with extras from the intent when those are present.
     */
    public String entrance = "AI抠图入口banner";
    public String entryType = "AI抠图";
    public String firstEntry = "主页";
    /**
     * Set when a save starts and cleared by that save's success or error callback. It keeps
     * confirm, cancel and back from starting a second concurrent save.
     */
    public boolean isProcessing;
    public boolean fromNoteEdit;

    /**
     * Carries no item or image-list extra, so initParams builds a fresh item with no image loaded
     * from the intent.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AICutoutActivity.class);
        intent.putExtra("module_flags", 32768);
        return intent;
    }

    /**
     * setFlags replaces any flags rather than adding to them. Unlike the other factories, this one
     * sets no module_flags extra.
     */
    public static Intent createIntentWithItem(Context context, AiCutoutItem cutoutItem) {
        return new Intent(context, AICutoutActivity.class)
                .putExtra("aiCutoutItem", cutoutItem)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static Intent createIntentWithFirstEntry(Context context, String firstEntry) {
        Intent intent = new Intent(context, AICutoutActivity.class);
        intent.putExtra("module_flags", 32768);
        intent.putExtra("first_entry", firstEntry);
        return intent;
    }

    /**
     * 从模版入口进入的AI 抠图
     * @param context 上下文
     * @param templateCategoryId 模版分类id
     * @param templateId 模版id
     * @return 意图
     */
    public static Intent createIntentWithTemplate(Context context, String templateCategoryId, String templateId) {
        Intent intent = new Intent(context, AICutoutActivity.class);
        intent.putExtra("module_flags", 32768);
        // initParams copies these into the item only when they are non-empty.
        intent.putExtra("templateCategory", templateCategoryId);
        intent.putExtra("templateId", templateId);
        return intent;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {

        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
        // When both cached results are already present, they came from an edit item. No request is
        // sent, and the compare control is enabled directly.
        if (portraitBitmap == null || objectBitmap == null) {
            startCutout(false);
        } else {
            binding.ivSwitchOrigin.setEnabled(true);
        }

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {

        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Applied again on every resume: transparent status bar with the light-status flag
        // cleared, black navigation bar, and content laid out full screen.
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);
        SystemBarUtils.setLayoutFullScreen(this);

        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 1001 is the request code openMemberPage uses, so this branch runs after a successful
        // return from the membership page. It hides the upsell banner and keeps person mode if
        // there is no earlier type or person is already current; otherwise it switches to object.
        // It then retries with clickOperation false.
        if (requestCode == 1001) {
            binding.clVip.setVisibility(View.GONE);
            if (TextUtils.isEmpty(lastCutoutType) || isPersonMode()) {
                // The pre-switch mode is saved before currentCutoutType changes. needsCutout later
                // recomputes the mode from the tabs set here, so both agree.
                lastCutoutType = currentCutoutType;
                currentCutoutType = AiCutoutItem.TYPE_PERSON;
                setPersonSelected(true);
                setObjectSelected(false);
            } else {
                lastCutoutType = currentCutoutType;
                currentCutoutType = AiCutoutItem.TYPE_OBJECT;
                setPersonSelected(false);
                setObjectSelected(true);
            }
            startCutout(false);
        }
    }


    @Override
    public void initParams() {
        viewModel = getViewModel(AICutoutViewModel.class);
        Intent intent = getIntent();
        String firstEntryParam = intent.getStringExtra("first_entry");
        if (firstEntryParam != null) {
            firstEntry = firstEntryParam;
        }

        // A passed-in item takes priority. Otherwise a new item is built from the first entry of
        // imagePathList, if that list is non-empty.
        cutoutItem = intent.getParcelableExtra("aiCutoutItem");
        if (cutoutItem == null) {
            cutoutItem = new AiCutoutItem();
            ArrayList<String> imagePaths = intent.getStringArrayListExtra("imagePathList");
            fromNoteEdit = intent.getBooleanExtra("noteEditJumpCutout", false);
            if (imagePaths != null && !imagePaths.isEmpty()) {
                // The first image is loaded, written out through DrawableFileSaver, and the saved
                // file is decoded again. Afterwards originImgPath and originBitmap both refer to
                // the saved copy.
                Bitmap bitmap = originBitmap = PrintImageUtils.loadForPrint(imagePaths.get(0));
                cutoutItem.originImgPath = DrawableFileSaver.save(bitmap);
                originBitmap = ImageUtils2.decodeWithMaxTextureSize(cutoutItem.originImgPath);
            }
        } else {
            // When re-editing an earlier cutout, the paths are already saved files and are decoded
            // directly. The stored person and object cutouts are reused only when isCrop is false;
            // otherwise both stay null and onCreate runs a new cutout.
            if (cutoutItem.isOperationEditCutout()) {
                originBitmap = ImageUtils2.decodeWithMaxTextureSize(cutoutItem.originImgPath);
                if (!cutoutItem.isCrop) {
                    portraitBitmap = ImageUtils2.decodeWithMaxTextureSize(cutoutItem.portraitImgPath);
                    objectBitmap = ImageUtils2.decodeWithMaxTextureSize(cutoutItem.objectImgPath);
                }
            } else {
                originBitmap = PrintImageUtils.loadForPrint(cutoutItem.originImgPath);
                cutoutItem.originImgPath = DrawableFileSaver.save(originBitmap);
                originBitmap = ImageUtils2.decodeWithMaxTextureSize(cutoutItem.originImgPath);
            }
        }
        // Both start as the item's stored type, which may be empty. The confirm handler falls back
        // to TYPE_ORIGIN only when both are empty.
        lastCutoutType = currentCutoutType = cutoutItem.aiCutoutType;
        // 44 is used when the caller sends no orderSource.
        orderSource = intent.getIntExtra("orderSource", 44);
        String entranceParam = intent.getStringExtra("entrance");
        String entryTypeParam = intent.getStringExtra("entry_type");
        if (!TextUtils.isEmpty(entranceParam)) {
            entrance = entranceParam;
        }
        if (!TextUtils.isEmpty(entryTypeParam)) {
            entryType = entryTypeParam;
        }
        String templateCategoryId = intent.getStringExtra("templateCategory");
        String templateId = intent.getStringExtra("templateId");
        if (!TextUtils.isEmpty(templateCategoryId)) {
            cutoutItem.templateCategoryId = templateCategoryId;
        }
        if (!TextUtils.isEmpty(templateId)) {
            cutoutItem.templateId = templateId;
        }
    }

    private void initViews() {
        // Exactly one tab ends up selected on entry: object when the item reports it, person
        // otherwise.
        if (cutoutItem.isObjectSelect()) {
            setObjectSelected(true);
        } else {
            setPersonSelected(true);
        }
        // The shown image depends on currentCutoutType, not on the tab just selected. With no
        // cached result for the mode, the original is shown and the compare control is disabled,
        // since there is nothing to compare against.
        if (isPersonMode() && portraitBitmap != null) {
            binding.gestureImageView.setImageBitmap(portraitBitmap);
            binding.ivSwitchOrigin.setEnabled(true);
        } else if (isObjectMode() && objectBitmap != null) {
            binding.gestureImageView.setImageBitmap(objectBitmap);
            binding.ivSwitchOrigin.setEnabled(true);
        } else if (originBitmap != null) {
            binding.gestureImageView.setImageBitmap(originBitmap);
            binding.ivSwitchOrigin.setEnabled(false);
        }
        loadingDialog = AiLoadingDialog.newInstance(getSupportFragmentManager());
        // Cancelling the loading dialog drops the request and reverts the tabs to the last
        // successful type.
        loadingDialog.setCancelListener(this::restoreSelection);
        // The upsell banner is visible only to users without any membership.
        binding.clVip.setVisibility(CreditHelper.hasAnyMembership() ? View.GONE : View.VISIBLE);
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void initListeners() {
        // Back behaves like the cancel button: it saves and leaves rather than discarding.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                saveAndProceed();
            }
        });
        binding.clPortraitAndPet.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected sends no request and no choose event.
                if (binding.clPortraitAndPet.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ClickUtil.handleClick(view);
                currentCutoutType = AiCutoutItem.TYPE_PERSON;
                // The tab was unselected when tapped, so this line selects person. The next line
                // reads the new state and deselects object.
                setPersonSelected(!binding.clPortraitAndPet.isSelected());
                setObjectSelected(!binding.clPortraitAndPet.isSelected());
                startCutout(true);
                trackChooseEvent("portrait");

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.clObject.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (binding.clObject.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ClickUtil.handleClick(view);
                currentCutoutType = AiCutoutItem.TYPE_OBJECT;
                // Same order as the person tab: object becomes selected first, then person is set
                // to the inverse of that state.
                setObjectSelected(!binding.clObject.isSelected());
                setPersonSelected(!binding.clObject.isSelected());
                startCutout(true);
                trackChooseEvent("object");

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                ClickUtil.handleClick(view);
                saveAndProceed();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.ivConfirm.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                ClickUtil.handleClick(view);
                // This check runs before the membership gate, so a confirm tap during a running
                // save is dropped.
                if (isProcessing) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Non-members are sent to the purchase page and nothing is saved. onActivityResult
                // retries the cutout if they come back with RESULT_OK.
                if (!CreditHelper.hasAnyMembership()) {
                    openMemberPage();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                isProcessing = true;
                // The type stored on the item is the current mode, else the last successful type,
                // else TYPE_ORIGIN. For example, with currentCutoutType empty and lastCutoutType
                // set to person, person is stored.
                if (TextUtils.isEmpty(currentCutoutType)) {
                    if (!TextUtils.isEmpty(lastCutoutType)) {
                        cutoutItem.aiCutoutType = lastCutoutType;
                    } else {
                        cutoutItem.aiCutoutType = AiCutoutItem.TYPE_ORIGIN;
                    }
                } else {
                    cutoutItem.aiCutoutType = currentCutoutType;
                }
                // The file writes run on an IO thread, and the callbacks run on the main thread.
                // The subscription is bound to this activity's destruction.
                Single.fromCallable(() -> persistImagePathsForSave())
                        .compose(LifecycleObservables.bindSingleUntilDestroy(AICutoutActivity.this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success -> navigateAfterSave(success),
                                throwable -> onCutoutError(throwable));

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.clSwitchOrigin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onSwitchOriginTouch(v, event);
            }
        });

        binding.clVip.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                openMemberPage();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 按下时显示原图，松开时恢复当前抠图结果
     */
    public final boolean onSwitchOriginTouch(View view, MotionEvent event) {
        // A disabled compare control still consumes the touch but changes nothing, so the original
        // is never swapped in without a result to return to.
        if (!binding.ivSwitchOrigin.isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (originBitmap != null) {
                    binding.gestureImageView.setImageBitmap(originBitmap);
                }
                return true;
            // ACTION_UP and ACTION_CANCEL restore the cutout result. Other actions leave whatever
            // image is shown.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If the current mode has no cached result, the original stays on screen after
                // release.
                if (isPersonMode() && portraitBitmap != null) {
                    binding.gestureImageView.setImageBitmap(portraitBitmap);
                } else if (isObjectMode() && objectBitmap != null) {
                    binding.gestureImageView.setImageBitmap(objectBitmap);
                }
                return true;
            default:
                return true;
        }
    }

    @SuppressLint("CheckResult")
    public final void saveAndProceed() {
        // Re-entry guard: a second back press, or cancel after confirm, does nothing while a save
        // is running.
        if (isProcessing) {
            return;
        }
        isProcessing = true;
        // Unlike confirm, this path has no membership check and leaves the item's type alone until
        // navigateToEditOrReturn decides where to go.
        Single.fromCallable(() -> persistImagePaths())
                .compose(LifecycleObservables.bindSingleUntilDestroy(AICutoutActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> navigateToEditOrReturn(success),
                        throwable -> onSaveError(throwable));
    }

    /**
     * 当前是否是物品抠图模式
     */
    public final boolean isObjectMode() {
        return TextUtils.equals(currentCutoutType, AiCutoutItem.TYPE_OBJECT);
    }

    /**
     * 当前是否是人像抠图模式
     */
    public final boolean isPersonMode() {
        return TextUtils.equals(currentCutoutType, AiCutoutItem.TYPE_PERSON);
    }

    public final void openMemberPage() {
        // Any pending cutout is cancelled before leaving. Request code 1001 is the one
        // onActivityResult matches.
        viewModel.cancelRequest();
        CreateOrderEntity params = new CreateOrderEntity();
        params.orderSource = orderSource;
        params.entryType = entryType;
        params.entrance = entrance;
        AppRouter.getInstance().build("/Advert/WebSubMember")
                .withParcelable("createOrderParam", params)
                .navigation(this, 1001);
    }

    public final void startCutout(boolean clickOperation) {
        // Without a source path there is nothing to cut, and no dialog is shown.
        if (TextUtils.isEmpty(cutoutItem.originImgPath)) {
            return;
        }
        if (!needsCutout()) {
            return;
        }
        // The callback receives clickOperation, so a 6005 reply opens the purchase page only after
        // a tab tap. On automatic starts it shows a tip instead.
        loadingDialog.showIfNotShown();
        viewModel.loadAiCutout(cutoutItem.originImgPath, currentCutoutType, this, result -> handleCutoutResult(clickOperation, result));
    }

    public final boolean needsCutout() {
        // The mode comes from the tab state, not from the caller or the item's stored type. The
        // person tab unselected gives object; selected, it gives person.
        currentCutoutType = !binding.clPortraitAndPet.isSelected() ? AiCutoutItem.TYPE_OBJECT : AiCutoutItem.TYPE_PERSON;
        // Returns false after showing the cached bitmap, so switching back to a mode that already
        // succeeded sends no new request.
        if (isPersonMode() && portraitBitmap != null) {
            binding.gestureImageView.setImageBitmap(portraitBitmap);
            binding.ivSwitchOrigin.setEnabled(true);
            return false;
        } else if (isObjectMode() && objectBitmap != null) {
            binding.gestureImageView.setImageBitmap(objectBitmap);
            binding.ivSwitchOrigin.setEnabled(true);
            return false;
        }
        return true;
    }

    public final void handleCutoutResult(boolean clickOperation, AiCutoutResult result) {
        // The dialog is dismissed first on every path, including a null result.
        loadingDialog.dismiss();
        // A null result produces a message only when the network is down. Otherwise nothing is
        // shown and the tabs stay as clicked.
        if (result != null) {
            if (result.isSuccess() && !TextUtils.isEmpty(result.getBase64Img())) {
                // An empty log id keeps the one stored from an earlier cutout.
                if (!TextUtils.isEmpty(result.getLogId())) {
                    cutoutItem.cutoutLogId = result.getLogId();
                }
                // The result's own type decides which cache is filled, not the current tab.
                if (TextUtils.equals(result.aiCutoutType, AiCutoutItem.TYPE_PERSON)) {
                    portraitBitmap = ImageLoader.decodeBase64(result.getBase64Img());
                    binding.ivSwitchOrigin.setEnabled(true);
                    binding.gestureImageView.setImageBitmap(portraitBitmap);
                    lastCutoutType = AiCutoutItem.TYPE_PERSON;
                } else {
                    objectBitmap = ImageLoader.decodeBase64(result.getBase64Img());
                    binding.ivSwitchOrigin.setEnabled(true);
                    binding.gestureImageView.setImageBitmap(objectBitmap);
                    lastCutoutType = AiCutoutItem.TYPE_OBJECT;
                }
            } else {
                // On failure both tabs are cleared and a message chosen by result code is shown.
                // Then the tab of the last successful type is reselected, but only if its bitmap
                // exists; otherwise both tabs stay unselected.
                setObjectSelected(false);
                setPersonSelected(false);
                // clickOperation is true only for tab taps, which open the purchase page. Starts
                // from onCreate or onActivityResult only show a tip.
                if (result.getResultCode() == 6005) {
                    if (clickOperation) {
                        openMemberPage();
                    } else {
                        TipViews.showTipRes(R.string.err_msg_ai_cutout_count);
                    }
                } else if (result.getResultCode() == 6012) {
                    TipViews.showTipText(getString(R.string.pop_image_too_complex));
                } else {
                    TipViews.showTipText(getString(R.string.err_msg_ai_cutout_fail));
                }
                if (TextUtils.equals(lastCutoutType, AiCutoutItem.TYPE_PERSON) && portraitBitmap != null) {
                    setPersonSelected(true);
                } else if (TextUtils.equals(lastCutoutType, AiCutoutItem.TYPE_OBJECT) && objectBitmap != null) {
                    setObjectSelected(true);
                }
            }
        } else if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.err_msg_failed_network);
        }
    }

    /**
     * Selection state and bold label always change together, so the look matches isSelected, which
     * the click handlers and needsCutout read.
     */
    public final void setObjectSelected(boolean selected) {
        binding.clObject.setSelected(selected);
        if (selected) {
            binding.tvObject.setTypeface(null, Typeface.BOLD);
        } else {
            binding.tvObject.setTypeface(null, Typeface.NORMAL);
        }
    }

    public final void setPersonSelected(boolean selected) {
        binding.clPortraitAndPet.setSelected(selected);
        if (selected) {
            binding.tvPortraitAndPey.setTypeface(null, Typeface.BOLD);
        } else {
            binding.tvPortraitAndPey.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * 打点方法
     * @param key object -物品 portrait -人像宠物
     */
    public final void trackChooseEvent(String key) {
        // Starts from a copy of the map returned for Cutout and the chosen key, then adds the
        // machine name and language.
        HashMap<String, Object> params = new HashMap<>(com.google.android.gms.ads.identifier.a_2.a("Cutout", key));
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getLanguage());
        Analytics.track("ac_aicutout_Choose", params);
    }

    public final void restoreSelection() {
        // Runs when the loading dialog is cancelled. The request is dropped and the mode goes back
        // to the last successful type. If that type is empty, both tabs end up unselected.
        viewModel.cancelRequest();
        currentCutoutType = lastCutoutType;
        if (TextUtils.equals(currentCutoutType, AiCutoutItem.TYPE_PERSON)) {
            setPersonSelected(true);
            setObjectSelected(false);
        } else if (TextUtils.equals(lastCutoutType, AiCutoutItem.TYPE_OBJECT)) {
            setPersonSelected(false);
            setObjectSelected(true);
        } else {
            setPersonSelected(false);
            setObjectSelected(false);
        }
    }

    public final Boolean persistImagePaths() throws Exception {
        // Runs on an IO thread. Each bitmap, a null cutout included, is passed to ImageFileUtil,
        // and the returned path overwrites the item's path. The true return value only feeds the
        // subscriber.
        cutoutItem.originImgPath = ImageFileUtil.saveBitmapWithGeneratedName(originBitmap);
        cutoutItem.portraitImgPath = ImageFileUtil.saveBitmapWithGeneratedName(portraitBitmap);
        cutoutItem.objectImgPath = ImageFileUtil.saveBitmapWithGeneratedName(objectBitmap);
        return true;
    }

    public final void navigateToEditOrReturn(Boolean success) throws Throwable {
        // Plain entries open the edit screen with the type reset to TYPE_ORIGIN and
        // aiCutoutConfirm false. Replace, edit-cutout and note-edit flows return the item to the
        // caller instead. In both cases this screen finishes.
        if (!cutoutItem.isOperationReplace()
                && !cutoutItem.isOperationEditCutout()
                && !fromNoteEdit) {
            cutoutItem.aiCutoutType = AiCutoutItem.TYPE_ORIGIN;
            Intent i = AICutoutEditActivity.createIntent(this, cutoutItem);
            i.putExtra("aiCutoutConfirm", false);
            startActivity(i);
        } else {
            Intent i = new Intent();
            i.putExtra("noteEditJumpCutout", fromNoteEdit);
            i.putExtra("aiCutoutConfirm", false);
            i.putExtra("aiCutoutItem", cutoutItem);
            setResult(Activity.RESULT_OK, i);
        }
        AICutoutActivity.this.finish();
        isProcessing = false;
    }

    public final void onSaveError(Throwable throwable) throws Throwable {
        // Only the guard is reset, so the user can try again. No message is shown.
        isProcessing = false;
    }

    public final Boolean persistImagePathsForSave() throws Exception {
        // Performs the same file writes as persistImagePaths; the confirm path uses this one.
        cutoutItem.originImgPath = ImageFileUtil.saveBitmapWithGeneratedName(originBitmap);
        cutoutItem.portraitImgPath = ImageFileUtil.saveBitmapWithGeneratedName(portraitBitmap);
        cutoutItem.objectImgPath = ImageFileUtil.saveBitmapWithGeneratedName(objectBitmap);
        return true;
    }

    private void navigateAfterSave(Boolean success) throws Throwable {
        // Mirrors navigateToEditOrReturn, except that aiCutoutConfirm is true and the type chosen
        // in the confirm handler is kept.
        if (cutoutItem.isOperationReplace()
                || cutoutItem.isOperationEditCutout()
                || fromNoteEdit) {
            Intent i = new Intent();
            i.putExtra("aiCutoutItem", cutoutItem);
            i.putExtra("noteEditJumpCutout", fromNoteEdit);
            i.putExtra("aiCutoutConfirm", true);
            setResult(Activity.RESULT_OK, i);
        } else {
            Intent i = AICutoutEditActivity.createIntent(this, cutoutItem);
            i.putExtra("aiCutoutConfirm", true);
            startActivity(i);
        }
        AICutoutActivity.this.finish();
        isProcessing = false;
    }

    public final void onCutoutError(Throwable throwable) throws Throwable {
        // Only the guard is reset, so confirm can be tapped again.
        isProcessing = false;
    }


    @androidx.annotation.Nullable
    @Override
    public PageData getPageData() {
        // The page identifiers are fixed. Only firstEntry varies, coming from the intent or the
        // default.
        PageData pageData = PageDataFactory.create("ph00080", "aicutout_select", "AI 抠图入口选择");
        pageData.setFirstEntry(firstEntry);
        return pageData;
    }

    @Override
    public String getScreenUrl() {
        // No screen URL is reported for this page.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the performance tracing hooks before the default handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application state monitor around the default
        // lifecycle calls.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

/*
 * Runs a chat-style screen where the user sends a text prompt and optionally a preset style, and
 * generated tattoo images come back as reply messages in a RecyclerView. onCreate sets up views,
 * listeners, dialogs, initial data and LiveData observers in that order. Those steps dereference
 * the three view models that initParams assigns, so initParams must already have run. A send goes
 * from sendMessage to homeViewModel.generate, whose integer status onSendResult turns into a reply
 * bubble, a failure mark, or a quota, top-up or member prompt. Purchases go through
 * subMemberViewModel, and postCreditsResult moves each outcome onto the UI thread; clearOnExit
 * records whether the screen is being left for the image-to-image page.
 */
package com.landarix.image.ai.tattoo.view.activity;

import app.sensors.PageDataFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ai.common.view.activity.AITTSettingActivity;
import com.landarix.image.ai.common.vm.AITattooSettingViewModel;
import com.landarix.image.ai.draw.enums.AIMessageState;
import com.landarix.image.ai.draw.enums.AIMessageType;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.draw.model.entity.AIMessage;
import com.landarix.image.ai.tattoo.view.adapter.AITattooMessageAdapter;
import com.landarix.image.ai.tattoo.vm.AIWelteNoViewModel;
import com.landarix.image.databinding.WelnoTiaImageItemBinding;
import com.landarix.image.databinding.AiWelteNoActivityBinding;
import com.landarix.imgpanel.view.activity.BaseCreditsActivity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import tattoo.ui.TattooInputFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.order.OrderRouter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageLoader;
import app.image.TipViews;

import app.dialog4.MessageDialog;

import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;

import app.dialog2.AiTattooFeedbackDialog;
import app.dialog2.AiTattooGuideDialog;

import app.dialogs.DialogFactory;

import res.R;

import app.printer3.PrinterManager;

import app.login.CreditHelper;
import app.login.LoginUserStore;

import app.pagecategory.PageCategoryCore;

import app.util3.TimeFormatter;

import app.decoration.BottomSpaceDecoration;

import prefs.ImagePrefs;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import app.style.PresetStyleItem;

import rt.b_2;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Registered under this router path so other screens can open it by path; launch below is the
 * direct-intent way in.
 */
@Route(path = "/Image/AIWelteNo")
@QAPMInstrumented
public class AIWelteNoActivity extends BaseCreditsActivity<AiWelteNoActivityBinding> implements ScreenTrackAction, PageCategoryCore {

    /**
     * Extra keys shared with the preview screen that onItemClick opens; the parent-position key is
     * also read back in onActivityReenter to find the returning image.
     */
    public static final String resultItemPositionParentKey = "result_itemPosition_parent";
    public static final String imageListKey = "image_list";
    public static final String selectedPositionKey = "selected_position";
    /**
     * Used both as the shared-element name passed to makeSceneTransitionAnimation and as the map
     * key in onMapSharedElements, so the two transitions line up only while both use this same
     * value.
     */
    public static final String transitionItemKey = "transition_item";

    /**
     * 非会员弹框
     */
    private MessageDialog nonMemberDialog;
    /**
     * Shown by applyCreditsResult for purchase status 2; its listener retries through
     * purchaseProduct.
     */
    private PayResultDialog buyCreditsDialog;
    /**
     * Shown by applyCreditsResult for purchase status 1; like buyCreditsDialog it retries through
     * purchaseProduct.
     */
    private PayResultDialog upgradeDialog;
    /**
     * Bundle picker shown to members from the footer retry and the quota dialog; picking a product
     * starts a new order in onProductSelected.
     */
    private AiExtraUsageBundleDialog purQuaPacksDialog;
    /**
     * Its positive result calls openImageToImage, which leaves this screen for the image-to-image
     * page.
     */
    private MessageDialog switchDialog;
    /**
     * Shown on send status 3 when the user is a member; confirming opens the top-up page through
     * onUpgradeResult.
     */
    private MessageDialog memberDialog;
    /**
     * Shown by applyCreditsResult when a purchase reports status 0; its listener is
     * noopRightAction, so its button only closes it.
     */
    private PaySuccessDialog loginDialog;
    /**
     * Sheet shown after the user downvotes a reply; isLoginSheetShowing reports whether it is
     * currently visible.
     */
    private AiTattooFeedbackDialog loginSheet;
    /**
     * 引导弹框
     */
    private AiTattooGuideDialog guideDialog;

    /**
     * Registered in onCreate and handed to the settings screen by onSettingsClick; a RESULT_OK
     * return runs onPickStyleResult.
     */
    private ActivityResultLauncher<Intent> pickStyleLauncher;

    private AITattooMessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    private TattooInputFragment inputPanel;
    /**
     * Bound to the main looper so the delayed scrolls posted by scrollToLatestDelayed run on the
     * UI thread; onDestroy clears its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * isAtBottom is set to true by scrollToLatestDelayed and recomputed whenever a scroll settles;
     * hasRepeatedLoad is set by recordAction from its second call onward.
     */
    private boolean isAtBottom = true, hasRepeatedLoad;

    private ImageView rightActionView;

    private SubMemberViewModel subMemberViewModel;
    private AITattooSettingViewModel settingViewModel;
    private AIWelteNoViewModel homeViewModel;

    /**
     * Counts editing callbacks from the input panel; only recordAction changes it.
     */
    private int actionCount;

    /**
     * Loaded from preferences in loadInitialData; while false, onResume shows the guide once and
     * then sets it.
     */
    private boolean guideShown = false;

    /**
     * True on both back paths and false only in openImageToImage; skipExitAction returns its
     * inverse.
     */
    private boolean clearOnExit = true;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AIWelteNoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace also covers base-class creation;
        // activityCreateEndIns closes it at the end.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // initViews must come first because bindListeners attaches to rightActionView, inputPanel
        // and messageAdapter, which are only created there.
        initViews();

        bindListeners();

        // Dialogs are built before any listener or observer can fire, so the callbacks can call
        // showIfNotShown on them.
        initDialogs();

        loadInitialData();

        // Observers are registered after loadInitialData has given the adapter the view model's
        // message list.
        observeViewModels();

        // Registration has to happen before the activity reaches STARTED, which registering here
        // in onCreate satisfies.
        pickStyleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPickStyleResult);

        // Initial credit check; if the device is offline it is deferred until the network comes
        // back.
        checkNetworkAndLoad();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // addMenuIcon returns the icon view, which bindListeners later wires to onSettingsClick.
        rightActionView = binding.toolbar.addMenuIcon(R.drawable.ic_tattoo_setting);
        binding.refreshLayout.setColorSchemeColors(getColor(R.color.refresh_scheme));

        messageAdapter = new AITattooMessageAdapter();
        // The cast assumes the list already has a LinearLayoutManager; the scroll listener needs
        // it for findLastVisibleItemPosition and getItemCount.
        layoutManager = (LinearLayoutManager) binding.messageList.getLayoutManager();
        binding.messageList.addItemDecoration(new BottomSpaceDecoration(0));
        binding.messageList.setAdapter(messageAdapter);

        // The panel's hidden flag and keyboard state are read by the list's touch handler, the
        // scroll listener and onItemClick to decide whether a gesture should just close the input.
        inputPanel = TattooInputFragment.newInstance(pageHelper(), binding.stylePanel);
        // Title resource depends on PrinterManager.useAltStrings(), the same switch used for the
        // quota dialog texts.
        String title = getString(PrinterManager.useAltStrings() ? R.string.ai_tattoo_title_alt : R.string.ai_tattoo_title);
        binding.toolbar.setTitle(title);
    }

    private void loadInitialData() {
        // The adapter is given the view model's own message list, and onItemClick indexes
        // homeViewModel.messages with adapter positions, so the two must stay in step.
        messageAdapter.setMessages(homeViewModel.messages);

        // The loading callback toggles the adapter's history indicator through applyLoadingFlag.
        homeViewModel.loadMessages(false, (Boolean isLoading) -> {
            applyLoadingFlag(isLoading);
        });

        // Defaults to false, so on a first visit onResume shows the guide dialog.
        guideShown = SpUtils.getBoolean("Image", "aiTattooGuide", Boolean.FALSE);
        homeViewModel.reloadMessages();
    }

    private void initDialogs() {
        // Each dialog is built once here and reused; later code only shows or dismisses these
        // instances.
        guideDialog = AiTattooGuideDialog.showDialog(pageHelper());
        loginSheet = AiTattooFeedbackDialog.showDialog(pageHelper());
        purQuaPacksDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(pageHelper(), "mPurQuaPacksDialog");
        purQuaPacksDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity product) {
                // Stored so purchaseProduct can retry the same product from buyCreditsDialog or
                // upgradeDialog; applyCreditsResult clears it on status 0.
                homeViewModel.setSelectedProduct(product);
                // The loading indicator stays up until applyCreditsResult calls hideLoading.
                showLoadingMessage(180);
                CreateOrderEntity createOrderEntity = new CreateOrderEntity();
                createOrderEntity.productId = product.getIdAsLong();
                // Same orderSource value as purchaseProduct and openTopUp, so all three order
                // paths report the same source.
                createOrderEntity.orderSource = 18;
                // resourceIdList is null when no style has been chosen; otherwise it carries that
                // style's id.
                createOrderEntity.resourceIdList = homeViewModel.styleLiveData.getValue() == null ? null
                        : homeViewModel.styleLiveData.getValue().getStyleId();
                // The result callback is postCreditsResult, which moves the status onto the UI
                // thread before any dialog is touched.
                subMemberViewModel.createOrder(AIWelteNoActivity.this, product.getGoogleProductId(), null, createOrderEntity, AIWelteNoActivity.this::postCreditsResult);
            }

            @Override
            public void onRetry() {
            }
        });

        // Confirming opens the top-up page, and onNonMemberResult dismisses the dialog whichever
        // button is pressed.
        MessageDialog.Builder nonMemberBuilder = new MessageDialog.Builder(pageHelper(), "mNonMemberDialog");
        nonMemberBuilder.dialog.titleText = getString(R.string.non_member_title);
        nonMemberDialog = nonMemberBuilder
                .setContentText(R.string.non_member_content)
                .setRightButtonColor(getColor(R.color.dialog_confirm))
                .setRightButtonText(R.string.go_recharge)
                .getDialog();
        nonMemberDialog.setOnResultListener(this::onNonMemberResult);

        loginDialog = DialogFactory.getInstance().showOptionDialog(pageHelper());
        loginDialog.setListener(this::noopRightAction);

        buyCreditsDialog = DialogFactory.getInstance().showPayFailDialog(pageHelper());
        // Both retry dialogs call purchaseProduct, which reuses an order that is still valid
        // instead of creating a second one.
        buyCreditsDialog.setListener(this::purchaseProduct);

        upgradeDialog = DialogFactory.getInstance().showRePayDialog(pageHelper());
        upgradeDialog.setListener(this::purchaseProduct);

        MessageDialog.Builder switchBuilder = new MessageDialog.Builder(pageHelper(), "mSwitchDialog");
        switchBuilder.dialog.contentText = getString(R.string.switch_mode_content);
        switchBuilder.dialog.contentColor = getColor(R.color.switch_content);
        switchDialog = switchBuilder
                .setRightButtonText(R.string.switch_mode_confirm)
                .setLeftButtonText(R.string.switch_mode_cancel)
                .setLeftButtonColor(getColor(R.color.switch_cancel))
                .getDialog();
        switchDialog.setOnResultListener(this::onSwitchResult);

        memberDialog = DialogFactory.getInstance().showMemberExpiredDialog(pageHelper());
        memberDialog.setOnResultListener(this::onUpgradeResult);
    }

    @android.annotation.SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Every editing callback from the panel goes through recordAction.
        inputPanel.setEditingListener(AIWelteNoActivity.this::recordAction);

        inputPanel.setSendListener(AIWelteNoActivity.this::onSendMessage);

        inputPanel.setKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // The keyboard shrinks the visible area, so the list jumps to the newest message.
                scrollToLatestDelayed();
            }

            @Override
            public void onKeyboardHidden() {
                // The jump-to-bottom button is hidden while the keyboard closes; the scroll
                // listener decides again on the next settled scroll.
                binding.scrollToBottomIcon.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
            }
        });

        // Each text change also scrolls to the newest message.
        inputPanel.setAfterTextListener(this::scrollToLatestDelayed);

        rightActionView.setOnClickListener(AIWelteNoActivity.this::onSettingsClick);

        binding.rootView.setOnClickListener(AIWelteNoActivity.this::onInputClick);

        // While the input panel is open, touches on the list are handed to rootView; rootView has
        // a click listener and so consumes the touch, and the resulting onInputClick collapses the
        // panel instead of scrolling the list.
        binding.messageList.setOnTouchListener((View v, MotionEvent event) -> {
            if (!inputPanel.hidden) {
                return binding.rootView.onTouchEvent(event);
            }
            return false;
        });

        // Pull-to-refresh loads messages with the true flag; onRefreshDone then stops the spinner
        // and disables refreshing until the next send result re-enables it.
        binding.refreshLayout.setOnRefreshListener(AIWelteNoActivity.this::refreshChat);

        messageAdapter.setEventListener(new AITattooMessageAdapter.OnEventListener() {
            @Override
            public void onFooterRetry() {
                // Members get the bundle picker, highlighted when ConfigFlags.isRussia() holds;
                // non-members are sent to the top-up page.
                if (CreditHelper.isMember()) {
                    if (ConfigFlags.isRussia()) {
                        purQuaPacksDialog.highlighted = true;
                        purQuaPacksDialog.showIfNotShown();
                    } else {
                        if (purQuaPacksDialog != null) {
                            purQuaPacksDialog.showIfNotShown();
                        }
                    }
                } else {
                    openTopUp();
                }
            }

            @Override
            public void onDownvoted() {
                // Feedback options are requested before the sheet is shown.
                homeViewModel.loadFeedbacks();
                loginSheet.showIfNotShown();
            }

            @Override
            public void onRegenerate(AIMessage message) {
                // Regenerating resends the same message with isResend true, so sendMessage reuses
                // its bubble instead of adding a new one.
                sendMessage(message, true);
            }
        });

        binding.scrollToBottomIcon.setOnClickListener(AIWelteNoActivity.this::onScrollButtonClick);

        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState==0，滑动完成
                if (newState == 0) {
                    //当前界面最后一个可见项
                    int i = layoutManager.findLastVisibleItemPosition();
                    //适配器项数
                    int j = layoutManager.getItemCount();
                    //是否滑到最后一条消息
                    boolean isLastItem = messageAdapter.getState() == AITattooMessageAdapter.State.NONE ? i == j - 2 : i == j - 1;
                    //列表是否到底
                    boolean isCannotScrollDown = !binding.messageList.canScrollVertically(1);
                    // With 10 items and the adapter state NONE, the list counts as at the bottom
                    // when the last visible position is 8; in other states it must be 9. Failing
                    // to scroll further down also counts as the bottom.
                    isAtBottom = isLastItem || isCannotScrollDown;

                    // The button's visibility changes only when it disagrees with isAtBottom.
                    if (binding.scrollToBottomIcon.getVisibility() == View.GONE && !isAtBottom) {
                        binding.scrollToBottomIcon.setVisibility(View.VISIBLE);
                    } else if (binding.scrollToBottomIcon.getVisibility() == View.VISIBLE && isAtBottom) {
                        binding.scrollToBottomIcon.setVisibility(View.GONE);
                    }
                    // Whatever the position, the button stays hidden while the keyboard or the
                    // input panel is open.
                    if (inputPanel.isKeyboardShown() || !inputPanel.hidden) {
                        binding.scrollToBottomIcon.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Image taps open the preview screen; see onItemClick.
        messageAdapter.setItemClickListener(AIWelteNoActivity.this::onItemClick);

        binding.toolbar.setOnBackClickListener(AIWelteNoActivity.this::onBackClick);

        // System back behaves like the toolbar back: it sets clearOnExit to true and finishes.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                clearOnExit = true;
                finish();
            }
        });
    }

    private void observeViewModels() {
        // Observers use this activity as lifecycle owner, so values arrive only while it is
        // started and the observers go away on destroy.
        homeViewModel.getMessageData().observe(this, AIWelteNoActivity.this::onMessagesLoaded);
        settingViewModel.getImageConfigLiveData().observe(this, AIWelteNoActivity.this::onConfigLoaded);
        homeViewModel.styleLiveData.observe(this, AIWelteNoActivity.this::onPreviewLoaded);
        homeViewModel.getCreditsLive().observe(this, AIWelteNoActivity.this::onCreditsLoaded);
    }

    @Override
    public void initParams() {
        // loadInitialData and observeViewModels dereference these fields, so this method must have
        // run before them.
        homeViewModel = AIWelteNoActivity.this.getViewModel(AIWelteNoViewModel.class);
        settingViewModel = AIWelteNoActivity.this.getViewModel(AITattooSettingViewModel.class);
        subMemberViewModel = AIWelteNoActivity.this.getViewModel(SubMemberViewModel.class);
        // The styleId extra may be absent, in which case null is passed on as it is.
        String styleId = getIntent().getStringExtra("styleId");
        homeViewModel.setStyleId(styleId);
        observeCredits(homeViewModel);
        // The setting view model is handed to homeViewModel so the two share one instance.
        homeViewModel.setSettingViewModel(settingViewModel);
    }

    /**
     * The first call only raises actionCount to 1; each later call also sets hasRepeatedLoad, so
     * after three edits actionCount is 3 and the flag is true.
     */
    private void recordAction() {
        if (actionCount > 0) {
            hasRepeatedLoad = true;
        }
        actionCount++;
    }

    private void onMessagesLoaded(List<AIMessage> messages) {
        // After replacing the list, it scrolls only when there is at least one message, then
        // resets the adapter state to NONE and hides the history indicator.
        messageAdapter.replaceMessages(messages);
        if (messages != null && !messages.isEmpty()) {
            scrollToLatestDelayed();
        }
        messageAdapter.setState2(AITattooMessageAdapter.State.NONE);
        messageAdapter.setShowHistory(false);
    }

    /**
     * A null config is ignored.
     */
    private void onConfigLoaded(AIImageConfig config) {
        if (config == null) {
            return;
        }
        if (config.getGenerateQuantity() != null) {
            int quantity = config.getQuantity();
        }
    }

    private void onPreviewLoaded(PresetStyleItem item) {
        // Shows the chosen style's preview image in the style icon.
        ImageLoader.load(item.getPreviewUrl(), binding.selectStyleIcon);
    }

    /**
     * The credit value itself is not read; any change just triggers a fresh credit check.
     */
    private void onCreditsLoaded(Integer credits) {
        settingViewModel.checkCredits(ignored -> {
        });
    }

    /**
     * After the settings screen returns RESULT_OK, credits are re-checked and messages are
     * reloaded with the true flag.
     */
    private void onPickStyleResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            settingViewModel.checkCredits(ignored -> {
            });
            homeViewModel.loadMessages(true, null);
        }
    }

    /**
     * Offline, the credit check waits for a network capability callback, and loadSettingsIfActive
     * skips it if the screen is already finishing.
     */
    private void checkNetworkAndLoad() {
        if (NetworkUtil.isConnected()) {
            settingViewModel.checkCredits(ignored -> {
            });
        } else {
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> loadSettingsIfActive());
        }
    }

    private void loadSettingsIfActive() {
        if (!isFinishing()) settingViewModel.checkCredits(ignored -> {
        });
    }

    /**
     * isAtBottom is set and the button hidden first so the state agrees with the coming scroll;
     * the scroll itself is posted 100 ms later, after the current adapter changes have been
     * handled.
     */
    private void scrollToLatestDelayed() {
        isAtBottom = true;
        binding.scrollToBottomIcon.setVisibility(View.GONE);
        if (mainHandler != null) {
            mainHandler.postDelayed(this::scrollToBottom, 100);
        }
    }

    /**
     * The isFinishing guard covers a posted scroll that fires after finish; onDestroy also removes
     * pending ones.
     */
    private void scrollToBottom() {
        if (!isFinishing()) {
            // Targets the last adapter item: with 7 items it scrolls to position 6.
            binding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /**
     * Purchase callbacks may arrive off the main thread, so the status is posted to the UI thread
     * before dialogs are shown.
     */
    private void postCreditsResult(int status) {
        runOnUiThread(() -> applyCreditsResult(status));
    }

    /**
     * Status 0 shows the success dialog, clears the selected product and re-checks credits; 1 and
     * 2 show the retry dialogs; any other value only hides the loading indicator.
     */
    private void applyCreditsResult(int status) {
        hideLoading();
        if (status == 0) {
            loginDialog.showIfNotShown();
            homeViewModel.setSelectedProduct(null);
            settingViewModel.checkCredits(ignored -> {
            });
        } else if (status == 1) {
            upgradeDialog.showIfNotShown();
        } else if (status == 2) {
            buyCreditsDialog.showIfNotShown();
        }
    }

    /**
     * Confirming opens top-up, and the dialog is dismissed in both cases.
     */
    public void onNonMemberResult(Boolean confirmed) {
        if (confirmed) {
            openTopUp();
        }
        nonMemberDialog.dismiss();
    }

    public void onUpgradeResult(Boolean confirmed) {
        if (confirmed) {
            openTopUp();
        }
    }

    public void onSwitchResult(Boolean confirmed) {
        if (confirmed) {
            openImageToImage();
        }
    }

    public void applyLoadingFlag(Boolean isLoading) {
        messageAdapter.setShowHistory(isLoading);
    }

    /**
     * The flag is not used; the spinner stops, refreshing is disabled until onSendResult enables
     * it again, and the input panel is collapsed.
     */
    private void onRefreshDone(Boolean requestNextPage) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.setEnabled(false);
        inputPanel.hideInput(false);
    }

    /**
     * Passes straight through to onSendResult.
     */
    private void retrySend(AIMessage message, boolean isResend, Integer status) {
        onSendResult(message, isResend, status);
    }

    /**
     * Re-enables the refresh that sendMessage disabled. Each branch sets a result label for
     * trackPaintResult, and only status 0 counts as success; a status outside 0 to 3 leaves result
     * null and changes nothing else on screen.
     */
    private void onSendResult(AIMessage message, boolean isResend, Integer status) {
//        0-成功，1-请求失败，2-生成次数已用完，3-非会员
        binding.refreshLayout.setEnabled(true);
        String result = null;
        boolean isSuccess = status == 0;
        int errorMessage;
        switch (status) {
            case 0:
                // The reply copies the sent message's style, credits and prompt; new ArrayList
                // copies imagePaths, so later changes to that list do not alter this reply.
                AIMessage replyMessage = new AIMessage();
                replyMessage.setStyleId(message.getStyleId());
                replyMessage.setMessageType(AIMessageType.RECEIVE);
                replyMessage.setImageList(new ArrayList<>(homeViewModel.imagePaths));
                replyMessage.setCredits(message.getCredits());
                replyMessage.setSendMessage(message.getSendMessage());
                replyMessage.setState(AIMessageState.SUCCEED);
                replyMessage.setMessageTime(System.currentTimeMillis());
                attachUserId(replyMessage);
                // The quantity is handed to the adapter before the reply is appended.
                messageAdapter.setQuantity(homeViewModel.quantity);
                messageAdapter.appendMessage(replyMessage);

                message.setState(AIMessageState.SUCCEED);
                // A resent message is already in the list and is updated in place; a first send is
                // instead passed to removeMessageAsync.
                if (isResend) {
                    if (message.getMessageType() == AIMessageType.SEND) {
                        message.setState(AIMessageState.SUCCEED);
                        messageAdapter.updateMessage(message, aBoolean -> {
                        });
                    }
                } else {
                    messageAdapter.removeMessageAsync(message);
                }

                messageAdapter.removeMessageAsync(replyMessage);

                result = "成功";
                scrollToLatestDelayed();
                break;
            case 1:
                errorMessage = R.string.generate_failed;
                TipViews.showTipRes(errorMessage);
                markSendFailed(isResend, message, AITattooMessageAdapter.State.NONE);
                result = "失败（有会员权益正常的请求失败）";
                break;
            case 2:
                // A quantity of -1 leaves the adapter state NONE; any other value, for example 0,
                // sets TOPAY before the quota dialog opens.
                markSendFailed(
                    isResend,
                    message,
                    homeViewModel.quantity == -1
                        ? AITattooMessageAdapter.State.NONE
                        : AITattooMessageAdapter.State.TOPAY
                );
                showNonQuotaDialog();
                result = "失败（没有了生成次数，提示去购买）";
                break;
            case 3:
                markSendFailed(isResend, message, AITattooMessageAdapter.State.NONE);
                // Members see the expired-member dialog; non-members go straight to top-up.
                if (CreditHelper.isMember()) {
                    memberDialog.showIfNotShown();
                } else {
                    openTopUp();
                }

                result = "非会员";
                break;
        }
        // Every status, including unknown ones, is reported with the message and its label.
        homeViewModel.trackPaintResult(message, isSuccess, result);
    }

    /**
     * Only a first send is marked FAILED and passed to removeMessageAsync; a resend keeps its
     * state. In both cases the adapter marks its last message failed, takes the given state and
     * scrolls to the end.
     */
    private void markSendFailed(boolean isResend, AIMessage message, AITattooMessageAdapter.State state) {
        if (!isResend) {
            message.setState(AIMessageState.FAILED);
            messageAdapter.removeMessageAsync(message);
        }
        messageAdapter.markLastMessageFailed();
        messageAdapter.setState2(state);
        scrollToLatestDelayed();
    }

    private void showNonQuotaDialog() {
        // Members see the used-up text, chosen by the alt-strings switch; non-members see the
        // non-member text. A new dialog is built on each call.
        String message = CreditHelper.isMember()
                ? getString(PrinterManager.useAltStrings() ? R.string.quota_used_up_content_alt : R.string.quota_used_up_content)
                : getString(R.string.non_vip_quota_content);

        MessageDialog.Builder builder = new MessageDialog.Builder(pageHelper(), "mNonQuaDialog");
        String title = getString(PrinterManager.useAltStrings() ? R.string.quota_used_up_title_alt : R.string.quota_used_up_title);
        builder.dialog.titleText = title;
        builder.dialog.contentText = message;
        builder.dialog.contentColor = getColor(R.color.dialog_confirm);
        MessageDialog dialog = builder
                .setRightButtonText(CreditHelper.isMember() ? R.string.buy_more_quota : R.string.go_recharge)
                .getDialog();
        dialog.setOnResultListener(this::onQuotaDialogResult);
        dialog.showIfNotShown();
    }

    /**
     * Cancel does nothing; non-members go to top-up, members get the bundle picker, highlighted
     * under ConfigFlags.isRussia().
     */
    private void onQuotaDialogResult(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        if (!CreditHelper.isMember()) {
            openTopUp();
            return;
        }

        if (ConfigFlags.isRussia()) {
            purQuaPacksDialog.highlighted = true;
            purQuaPacksDialog.showIfNotShown();
        } else {
            purQuaPacksDialog.showIfNotShown();
        }
    }

    /**
     * Users for whom isLoginCreditMember is true only see a tip. Otherwise the order page opens
     * with request code 1001, which onActivityResult matches to re-check credits.
     */
    private void openTopUp() {
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(R.string.recharge_unavailable);
        } else {
            CreateOrderEntity order = new CreateOrderEntity();
            order.orderSource = 18;
            order.entryType = "AI纹身";
            order.entrance = "AI生成纹身去充值";
            order.resourceIdList = homeViewModel.styleLiveData.getValue() == null ? null : homeViewModel.styleLiveData.getValue().getStyleId();

            OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "aidrawing_topup", "createOrderParam", order)
                    .navigation(this, 1001);
        }
    }

    /**
     * clearOnExit is cleared before finish so skipExitAction returns true while the screen is
     * closing.
     */
    private void openImageToImage() {
        clearOnExit = false;
        homeViewModel.trackImageGenerateClick();
        ARouter.getInstance()
                .build("/Image/Ai/TattooImageToImage")
                .withString("first_entry", "AI纹身")
                .navigation();
        AIWelteNoActivity.this.finish();
    }

    /**
     * Retries the stored product and does nothing if none is stored. An order that getOrderIfValid
     * still returns is paid again directly; otherwise a fresh order is created.
     */
    private void purchaseProduct() {
        ProductEntity product = homeViewModel.getSelectedProduct();
        if (product != null) {
            showLoadingMessage(180);
            CreateOrderEntity createOrderEntity = new CreateOrderEntity();
            createOrderEntity.productId = product.getIdAsLong();
            createOrderEntity.orderSource = 18;
            createOrderEntity.resourceIdList = homeViewModel.styleLiveData.getValue() == null ? null : homeViewModel.styleLiveData.getValue().getStyleId();
            if (subMemberViewModel.getOrderIfValid() == null) {
                subMemberViewModel.createOrder(AIWelteNoActivity.this, product.getGoogleProductId(), null, createOrderEntity, AIWelteNoActivity.this::postCreditsResult);
            } else {
                subMemberViewModel.launchGooglePay(
                        subMemberViewModel.getOrderIfValid(),
                        product.getGoogleProductId(),
                        AIWelteNoActivity.this,
                        null,
                        AIWelteNoActivity.this::postCreditsResult
                );
            }
        }
    }

    /**
     * The start time, user id and last message are recorded, and refreshing is disabled and the
     * input hidden, all before the LOADING check, so this also happens when the send is refused.
     */
    private void sendMessage(AIMessage message, boolean isResend) {
        homeViewModel.startTime = System.currentTimeMillis();

        attachUserId(message);

        homeViewModel.setLastMessage(message);

        binding.refreshLayout.setEnabled(false);
        inputPanel.hideInput(true);

        // LOADING means a generation is already running, so a second send only shows a tip.
        if (messageAdapter.getState().equals(AITattooMessageAdapter.State.LOADING)) {
            TipViews.showTipRes(R.string.generating_in_progress);
            return;
        }

        if (!isResend) {
            message.setState(AIMessageState.SENDING);
            message.setMessageType(AIMessageType.SEND);
            message.setMessageTime(System.currentTimeMillis());
            // A stamp is shown when none exists yet (0L) or this message is outside five minutes
            // of the last stamped one: 3 minutes later gets none, 6 minutes later gets one and
            // becomes the new reference.
            if (messageAdapter.getLastShowTime() == 0L || !TimeFormatter.isWithinFiveMinutes(message.getMessageTime(), messageAdapter.getLastShowTime())) {
                message.setShowTime(true);
                messageAdapter.setLastShowTime(message.getMessageTime());
            }
            messageAdapter.addLoadingMessage(message);
        } else {
            // A resend keeps its bubble and only puts the adapter in LOADING.
            messageAdapter.setState2(AITattooMessageAdapter.State.LOADING);
        }
        scrollToLatestDelayed();
        // The status passed to the callback is what onSendResult switches on.
        homeViewModel.generate(
                message.getStyleId(),
                message.getSendMessage(),
                (Integer r) -> onSendResult(message, isResend, r)
        );
    }

    /**
     * Uses the logged-in user's id when there is one, otherwise the device user id.
     */
    private void attachUserId(AIMessage message) {
        if (LoginUserStore.loadLoginUser() != null) {
            message.setUserId(LoginUserStore.loadLoginUser().getUserId());
        } else {
            message.setUserId(AccountUtils.getDeviceUserId());
        }
    }

    private void noopRightAction() {
    }

    /**
     * Safe to call before initDialogs, since a null sheet simply reports false.
     */
    public boolean isLoginSheetShowing() {
        return loginSheet != null && loginSheet.isShowing();
    }

    /**
     * Same LOADING test that sendMessage uses to refuse a second send.
     */
    public boolean isLoading() {
        return messageAdapter.getState().equals(AITattooMessageAdapter.State.LOADING);
    }

    @SensorsDataInstrumented
    private void onSettingsClick(View view) {
        ClickUtil.click(view);
        // Opens the settings screen through pickStyleLauncher, so its result reaches
        // onPickStyleResult.
        AITTSettingActivity.startForTypeResult(AIWelteNoActivity.this, "tti", pickStyleLauncher);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onInputClick(View view) {
        ClickUtil.click(view);
        inputPanel.hideInput(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * An empty prompt with no style is ignored; either one alone is enough to send. Credits are
     * copied only when non-null, which avoids unboxing a null.
     */
    private void onSendMessage(PresetStyleItem styleItem, String input) {
        if (TextUtils.isEmpty(input) && styleItem == null) {
            return;
        }

        AIMessage message = new AIMessage();
        message.setSendMessage(input);
        if (styleItem != null) {
            message.setPreviewUrl(styleItem.getPreviewUrl());
            message.setStyleName(styleItem.getStyleName());
            message.setStyleId(styleItem.getStyleId());
            if (styleItem.getCredits() != null) {
                int credits = styleItem.getCredits();
                message.setCredits(credits);
            }
        }
        sendMessage(message, false);
    }

    /**
     * With the input panel open, a tap only closes it.
     */
    private void onItemClick(View view, int imageIndex, int positionParent, ArrayList<String> imgUrls) {
        if (!inputPanel.hidden) {
            inputPanel.hideInput(false);
            return;
        }

        // The message index is the parent position minus one, floored at 0: parent 3 reads
        // messages[2], and parents 0 and 1 both read messages[0]; an empty list passes null to
        // buildPrintTagJson.
        int messageIndex = Math.max(positionParent - 1, 0);
        AIMessage message = homeViewModel.messages.isEmpty() ? null : homeViewModel.messages.get(messageIndex);
        String aiTagResourceList = homeViewModel.buildPrintTagJson(message);
        // The tapped view is bound as an image item, and its image view becomes the shared element
        // named transitionItemKey.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AIWelteNoActivity.this, WelnoTiaImageItemBinding.bind(view).imageView, transitionItemKey);

        ARouter.getInstance()
                .build("/material/tattoo/preview")
                .withInt(selectedPositionKey, imageIndex)
                .withString("func_type", "AI纹身")
                .withInt(resultItemPositionParentKey, positionParent)
                .withString("args_tagResourceList", aiTagResourceList)
                .withStringArrayList(imageListKey, imgUrls)
                .withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(options.toBundle()))
                .navigation(this);
    }

    @SensorsDataInstrumented
    private void onScrollButtonClick(View view) {
        ClickUtil.click(view);
        scrollToLatestDelayed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Loads with the true flag; the callback's value reaches onRefreshDone.
     */
    private void refreshChat() {
        homeViewModel.loadMessages(true, (Boolean requestNextPage) -> {
            onRefreshDone(requestNextPage);
        });
    }

    /**
     * The preview screen returns which image it ended on; a missing extra defaults to -1 and skips
     * the remap. The enter transition waits until the list has posted, and the exit callback maps
     * the shared name to the image now shown at that position.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            int itemPosition = data.getIntExtra("result_itemPosition", -1);
            int itemPositionParent = data.getIntExtra(resultItemPositionParentKey, -1);
            if (itemPosition == -1 || itemPositionParent == -1) return;

            postponeEnterTransition();
            binding.messageList.post(AIWelteNoActivity.this::startPostponedEnterTransition);

            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    ImageView newHeadImage = null;
                    int childCount = binding.messageList.getChildCount();
                    find_view:
                    for (int i = 0; i < childCount; i++) {
                        View view = binding.messageList.getChildAt(i);
                        int position = binding.messageList.getChildAdapterPosition(view);
                        // Only the visible row whose adapter position equals the returned parent
                        // position is searched; the loop stops if that row has no inner image
                        // list.
                        if (position != itemPositionParent) continue;

                        RecyclerView listView = view.findViewById(R.id.rv_images);
                        if (listView == null) break;

                        int textChildCount = listView.getChildCount();
                        for (int j = 0; j < textChildCount; j++) {
                            View textView = listView.getChildAt(j);
                            // The inner image is matched by its child index within the inner list.
                            if (j == itemPosition) {
                                newHeadImage = WelnoTiaImageItemBinding.bind(textView).imageView;
                                break find_view;
                            }
                        }
                    }

                    if (newHeadImage != null) {
                        sharedElements.put(transitionItemKey, newHeadImage);
                        // After one successful mapping the callback removes itself, so later exits
                        // use the default shared-element mapping.
                        AIWelteNoActivity.this.setExitSharedElementCallback((SharedElementCallback) null);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs every result before dispatching.
        b_2.e("onActivityResult: requestCode = %s, resultCode = %s", requestCode, resultCode);

        // Only request code 1001 from openTopUp is handled; on RESULT_OK credits are re-checked.
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    settingViewModel.checkCredits(hasQuota -> {
                    });
                }
        }
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The guide shows once: the flag is saved to preferences and also set in memory so later
        // resumes skip it.
        if (!guideShown) {
            guideDialog.showIfNotShown();
            ImagePrefs.put("aiTattooGuide", Boolean.TRUE);
            guideShown = true;
        }
        // The input panel is reopened on each resume if it is closed.
        if (!inputPanel.isOpened()) {
            inputPanel.open();
        }
        // Credits are re-checked on every resume, not only at creation.
        checkNetworkAndLoad();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed scrolls so none run after destruction.
        super.onDestroy();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.click(view);
        // Same exit as system back: clearOnExit goes back to true before finishing.
        clearOnExit = true;
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Page identity reported for screen tracking through ScreenTrackAction.
        return PageDataFactory.create("ph00091", "ai_generated_tattoo", "AI纹身");
    }

    // true only when leaving for the image-to-image page
    public boolean skipExitAction() {
        return !clearOnExit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to performance instrumentation before default handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart is wrapped in begin and end instrumentation calls around super.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application-state monitor, which tracks whether this
        // screen is in the foreground.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Bodies of the seven callbacks that need no answer (the credit checks and the resent message's update), as
     * the welteno.HomeBooleanConsumer* classes call them.
     */
    public static void onFirstBooleanResult(Boolean ignored) {
    }

    public static void onSecondBooleanResult(Boolean ignored) {
    }

    public static void onThirdBooleanResult(Boolean ignored) {
    }

    public static void onFourthBooleanResult(Boolean ignored) {
    }

    public static void onFifthBooleanResult(Boolean ignored) {
    }

    public static void onSixthBooleanResult(Boolean ignored) {
    }

    public static void onSeventhBooleanResult(Boolean ignored) {
    }
}

/*
 * Drives the AI tattoo or sticker generation screen. It loads stored message history, runs
 * text-to-image requests, saves the returned images as local files, deducts credits once saving
 * succeeds, and posts analytics events. In generate, credits are checked through settingViewModel
 * and textToImage is called. uploadImages writes each base64 image to disk and fills imagePaths,
 * and onGenerated then charges for the images. styleData and lastMessage together decide both the
 * credit price and the preset id charged, and setSettingViewModel must be called before generate.
 */
package com.landarix.image.ai.tattoo.vm;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import app.login.LoginUserStore;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.model.entity.PrintTagResourceItem;
import com.landarix.basiclib.model.entity.PrintTagResourceListUtil;
import com.landarix.image.ai.common.vm.AITattooSettingViewModel;
import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.image.ai.draw.model.entity.AIMessage;
import com.landarix.image.ai.draw.model.entity.AITextToImage;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.sensors.model.AIPaintResultEvent;
import com.landarix.sensors.model.AIPaintSentClickEvent;
import com.landarix.sensors.model.AppElementClickEvent;

import imageconfig.ImageDirs;

import app.util3.BitmapUtils;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.user.login.UserLoginConsumer;

import app.printer3.PrinterManager;

import app.response.ApiRepository;
import app.welnotia.AIMessageStore;
import com.landarix.basiclib.util.AccountUtils;
import app.welnotia.WelnoTiaApi;

import app.style.PresetStyleItem;

public class AIWelteNoViewModel extends BaseCreditsViewModel {

    public final WelnoTiaApi repository = new WelnoTiaApi();
    public final AIMessageStore historyRepository = new AIMessageStore();
    public final List<AIMessage> messages = new ArrayList<>();
    public ProductEntity selectedProduct;
    /**
     * Start time used by trackPaintResult to measure duration; nothing in this class assigns it,
     * so callers set it before generating.
     */
    public long startTime;
    public String styleId;

    public final MutableLiveData<List<AIMessage>> messageData = new MutableLiveData<>();
    public final MutableLiveData<List<AIFeedback>> feedbackData = new MutableLiveData<>();

    //文本生图
    public AIMessage lastMessage;
    public final MutableLiveData<PresetStyleItem> styleData = new MutableLiveData<>();
    public final LiveData<PresetStyleItem> styleLiveData = styleData;
    /**
     * Local paths of the images saved by the latest generation; it is cleared when generate starts
     * and again before files are written, then refilled with only the paths that saved.
     */
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * Image quantity from the last response with code 2000; it stays -1 until such a response
     * arrives.
     */
    public int quantity = -1;
    public static final double DEFAULT_CREDITS = 1;
    public AITattooSettingViewModel settingViewModel;

    public AIWelteNoViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public LiveData<List<AIMessage>> getMessageData() {
        return messageData;
    }

    @android.annotation.SuppressLint("CheckResult")
    public void loadMessages(boolean isShow, @androidx.annotation.Nullable Consumer<Boolean> resultCallback) {
        addDisposable(Single.create(this::fetchUserMessages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> applyMessages(resultCallback, isShow, (List<AIMessage>) list),
                        error -> reportFailure(resultCallback, error)
                )
        );
    }

    /**
     * Runs on an IO thread from loadMessages. A logged-in user who passes the identity check is
     * looked up by user id; everyone else, including a logged-in user who fails that check, falls
     * back to the device user id.
     */
    public final void fetchUserMessages(SingleEmitter<List<AIMessage>> emitter) throws Throwable {
        String userId = null;
        // 登录了才需要带上userId
        if (LoginUserStore.isUserIdentityOne(LoginUserStore.loadLoginUser())) {
            userId = LoginUserStore.loadLoginUser().getUserId();
        }
        emitter.onSuccess(historyRepository.getMessagesByUser(userId == null ? AccountUtils.getDeviceUserId() : userId));
    }

    /**
     * resultCallback learns only whether any history exists; the list goes to messageData only
     * when isShow is true, so a caller can probe for history without redrawing.
     */
    private void applyMessages(Consumer<Boolean> resultCallback, boolean isShow, List<AIMessage> list) throws Throwable {
        if (resultCallback != null) {
            resultCallback.accept(!list.isEmpty());
        }
        if (isShow) {
            messageData.setValue(list);
        }
    }

    /**
     * A failed read is reported like empty history, as false, and messageData is left untouched.
     */
    private static void reportFailure(Consumer<Boolean> resultCallback, Throwable error) {
        if (resultCallback != null) {
            resultCallback.accept(false);
        }
    }

    public LiveData<List<AIFeedback>> getFeedbackData() {
        return feedbackData;
    }

    /**
     * Errors are swallowed, and postValue is used because the chain has no observeOn; result.data
     * is posted as given, even if null.
     */
    public void loadFeedbacks() {
        addDisposable(
                repository.getFeedbackList()
                        .subscribe(result -> feedbackData.postValue(result.data), Functions.emptyConsumer())
        );
    }

    public ProductEntity getSelectedProduct() {
        return selectedProduct;
    }

    public void trackPaintResult(AIMessage message, boolean success, String failureMessage) {
        AIPaintResultEvent event = new AIPaintResultEvent();
        event.setStyle(message.getStyleName());
        event.setSendWords(message.getSendMessage());
        List<String> images = message.getImageList();
        if (images != null) {
            event.setImageCount(images.size());
        }
        // Duration is in seconds as a double: a startTime 4500 ms before this call gives 4.5.
        event.setEventDuration((System.currentTimeMillis() - startTime) / 1000.0);
        event.setSuccess(success);
        event.setFailReason(failureMessage);
        AIPaintResultEvent.trackEvent(event);
    }

    //***********************文本生图***********************
    @android.annotation.SuppressLint("CheckResult")
    public void generate(String styleId, String prompt, Consumer<Integer> resultCallback) {
        // resultCallback gets 0 when images were generated and saved, and 1 for a general failure.
        // It gets 2 when the local credit check fails or the server returns 6006, and 3 for server
        // code 6005. imagePaths is cleared first so a failed run does not leave the previous run's
        // images.
        imagePaths.clear();
        // The check uses getDefaultCredits, so the price follows the selected style or the last
        // message; no request is sent when it fails.
        if (settingViewModel.isTtiCreditUnavailable(getDefaultCredits())) {
            resultCallback.accept(2);
            return;
        }

        addDisposable(repository.textToImage(styleId, prompt).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onGenerateResult(resultCallback, result),
                        error -> onGenerateError(resultCallback, error)
                )
        );
    }

    private static void onGenerateError(Consumer<Integer> resultCallback, Throwable e) throws Throwable {
        resultCallback.accept(1);
    }

    private void onGenerateResult(final Consumer<Integer> resultCallback, QuinResult<AITextToImage> result) throws Throwable {
        if (result == null) {
            resultCallback.accept(1);
            return;
        }
        switch (result.code) {
            case 2000:
                // The returned base64 images are saved locally first, and the caller hears the
                // outcome only through onGenerated once saving ends; quantity is set right away.
                uploadImages(result.data.getList(), generatedCode -> onGenerated(resultCallback, result, generatedCode));
                quantity = result.data.getQuantity();
                break;
            case 6005:
                resultCallback.accept(3);
                break;
            case 6006:
                resultCallback.accept(2);
                break;
            default:
                resultCallback.accept(1);
        }
    }

    /**
     * Credits are charged only when saving produced at least one file (code 0). The count charged
     * is the number of images in the response, so 4 returned and 3 saved still charges 4.
     */
    private void onGenerated(final Consumer<Integer> resultCallback, QuinResult<AITextToImage> result, Integer generatedCode) {
        resultCallback.accept(generatedCode);
        if (generatedCode == 0) {
            chargeCredits(result.data.getList().size());
        }
    }

    public void setStyleData(PresetStyleItem styleItem) {
        styleData.setValue(styleItem);
    }

    public AIMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(AIMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public double getDefaultCredits() {
        // A selected style decides the price whenever one is set; if its credits are 0 the result
        // is DEFAULT_CREDITS, not the last message's price. With no style, a last message costing
        // 3 gives 3, and with neither set the result is 1.
        PresetStyleItem temp = styleData.getValue();
        if (temp != null) {
            return temp.getCredits() != 0 ? temp.getCredits() : DEFAULT_CREDITS;
        }
        if (lastMessage != null && lastMessage.getCredits() != 0) {
            return lastMessage.getCredits();
        }
        return DEFAULT_CREDITS;

    }

    public void setSelectedProduct(ProductEntity product) {
        this.selectedProduct = product;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void trackPaintSent(String styleName, String sendMsg) {
        AIPaintSentClickEvent sentClickEvent = new AIPaintSentClickEvent();
        sentClickEvent.setStyle(styleName);
        sentClickEvent.setSendWords(sendMsg);
        AIPaintSentClickEvent.trackEvent(sentClickEvent);
    }

    /**
     * Fetches the current user and hands it to UserLoginConsumer; errors are ignored, and no
     * message list is touched here.
     */
    public void reloadMessages() {
        Single upd = new ApiRepository().fetchUser();
        addDisposable(upd
                .subscribe(new UserLoginConsumer(0), Functions.emptyConsumer()));
    }

    public void trackImageGenerateClick() {
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementName("image_generate_tattoo");
        event.setElementTitle("图片生成纹身");
        AppElementClickEvent.trackEvent(event);
    }

    @android.annotation.SuppressLint("CheckResult")
    private void uploadImages(List<String> images, Consumer<Integer> resultCallback) {
        // A missing or empty image list counts as failure (1) and starts no background work.
        if (images == null || images.isEmpty()) {
            resultCallback.accept(1);
            return;
        }

        addDisposable(Single.create(emitter -> uploadImageFiles(images, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        localImagePaths -> reportUploadResult(resultCallback, (List<String>) localImagePaths),
                        error -> reportCheckError(resultCallback, error)
                )
        );
    }

    private void uploadImageFiles(List<String> images, SingleEmitter emitter) throws Throwable {
        List<String> pathList = new ArrayList<>();
        imagePaths.clear();
        for (String imgItem : images) {
            // A random code plus the current milliseconds keeps file names from colliding when
            // several images are saved in the same loop.
            String code = BitmapUtils.randomCode() + "-" + System.currentTimeMillis() + ".jpg";
            String filePath = BitmapUtils.saveBase64Image(imgItem, ImageDirs.GENERATED_IMAGE_DIR, code);
            // An image that fails to save returns an empty path and is skipped, so pathList may be
            // shorter than images.
            if (!TextUtils.isEmpty(filePath)) {
                pathList.add(filePath);
            }
        }
        imagePaths.addAll(pathList);
        emitter.onSuccess(pathList);
    }

    /**
     * Sends 0 when at least one file was saved, else 1, so a partial save still counts as success.
     */
    private static void reportUploadResult(Consumer<Integer> resultCallback, List<String> localImagePaths) throws Throwable {
        resultCallback.accept(localImagePaths.isEmpty() ? 1 : 0);
    }

    private static void reportCheckError(Consumer<Integer> resultCallback, Throwable error) throws Throwable {
        resultCallback.accept(1);
    }

    public void setSettingViewModel(AITattooSettingViewModel settingViewModel) {
        this.settingViewModel = settingViewModel;
    }

    /**
     * The preset id comes from the selected style, otherwise from lastMessage, otherwise it stays
     * null; sticker mode decides whether the deduction is booked as sticker or tattoo.
     */
    public void chargeCredits(int quantity) {
        PresetStyleItem styleInfo = styleData.getValue();
        double credits = getDefaultCredits();
        String presetId = null;
        if (styleInfo != null) {
            presetId = styleInfo.getStyleId();
        } else if (lastMessage != null) {
            presetId = lastMessage.getStyleId();
        }
        CreditsFucType deductType = PrinterManager.isStickerMode() ? CreditsFucType.AI_STICKER : CreditsFucType.AI_TATTOO;
        deductCredits(quantity, presetId, credits, deductType);
    }

    /**
     * 构建打印的数据
     */
    public String buildPrintTagJson(AIMessage aiMessage) {
        // A null message gives null.
        if (aiMessage == null) {
            return null;
        }
        // Otherwise the result is a JSON list with one item, whose type depends on sticker mode
        // and whose content is the message's sent text.
        ArrayList<PrintTagResourceItem> pxItems = new ArrayList<>();
        PrintTagResourceItem pix = new PrintTagResourceItem();
        pix.type = PrinterManager.isStickerMode() ? "AI贴纸" : "AI纹身";
        pix.printContent = (aiMessage.getSendMessage());
        pxItems.add(pix);
        return PrintTagResourceListUtil.toJson(pxItems);
    }
}

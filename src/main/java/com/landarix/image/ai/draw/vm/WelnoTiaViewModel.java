/*
 * View-model state and actions for an AI text-to-image chat screen: loading shuffled tips and
 * feedback entries, generating images from a style id and prompt, saving the returned base64
 * images to disk, checking stored message history, and reporting analytics events. The usual flow
 * is generate, which checks credits through settingViewModel, calls the paint API, hands a
 * successful result to uploadImages and deducts credits only when at least one image was saved.
 * The credit price comes from getDefaultCredits, which reads currentAIPresetStyle first and
 * sendMessage second, so both should be set before generate or deductCredits runs. Results reach
 * the caller through Consumer callbacks and through LiveData fields posted with postValue.
 */
package com.landarix.image.ai.draw.vm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.printer3.PrinterManager;
import app.callbacks.AnalyticsParams;
import analytics2.Analytics;
import app.welnotia.WelnoTiaApi;
import app.welnotia.AIMessageStore;
import app.util3.BitmapUtils;
import app.rx.lifecycle.LifecycleObservables;
import imageconfig.ImageDirs;

import com.landarix.basiclib.model.entity.PrintTagResourceItem;
import com.landarix.basiclib.model.entity.PrintTagResourceListUtil;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.image.ai.common.vm.AISettingViewModel;
import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.image.ai.draw.model.entity.AIMessage;
import com.landarix.image.ai.draw.model.entity.AIPresetStyle;
import com.landarix.image.ai.draw.model.entity.AITips;
import com.landarix.imgpanel.enums.CreditsFucType;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.sensors.model.AIPaintResultEvent;
import com.landarix.sensors.model.AIPaintSentClickEvent;
import com.landarix.sensors.model.AppElementClickEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WelnoTiaViewModel extends BaseCreditsViewModel {

    //扣款额度，默认1
    public static final double DEFAULT_CREDITS = 1.0;

    public final List<AIMessage> messages = new ArrayList<>();
    public final MutableLiveData<List<AIMessage>> messagesLiveData = new MutableLiveData<>();

    /**
     * -1 means no quantity is known yet; generate resets it to -1 and sets it from the server
     * result on code 2000.
     */
    public int imageQuantity = -1;
    /**
     * Holds the file paths written by the latest uploadImages run; it is cleared both at the start
     * of generate and inside uploadImages.
     */
    public final List<String> imagePaths = new ArrayList<>();

    /**
     * Set only through selectStyle, which also updates styleId, so the two stay equal unless
     * setStyleId is called on its own.
     */
    public String pendingStyleId;

    /**
     * Source of the tips, feedback and text-to-image requests.
     */
    public final WelnoTiaApi paintRepository = new WelnoTiaApi();
    public final AIMessageStore historyRepository = new AIMessageStore();

    public final List<AITips> tips = new ArrayList<>();
    public final MutableLiveData<List<AITips>> tipsLiveData = new MutableLiveData<>();

    public int tipIndex = 0;

    public ProductEntity selectedProduct;

    public WelnoTiaViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Moves the index forward and wraps to the start: with 3 tips, index 2 becomes 0. An empty
     * list leaves the index unchanged.
     */
    public void nextTip() {
        if ( getTips().isEmpty() ) return;

        if ( tipIndex == getTips().size() - 1 ) {

            tipIndex = 0;
        } else {

            tipIndex++;
        }
    }

    /**
     * Returns null when no tips are loaded; otherwise it reads the index moved by nextTip.
     */
    public AITips getCurrentTip() {
        if ( getTips().isEmpty() ) return null;

        return getTips().get(tipIndex);
    }

    public String getStyleId() {
        return styleId;
    }

    public AISettingViewModel settingViewModel;

    public AIPresetStyle currentAIPresetStyle;

    /**
     * Set by selectStyle or setStyleId and returned by getStyleId; generate takes its style id as
     * a parameter instead.
     */
    public String styleId;

    //统计每次文生图消息生成耗时
    public long startTime;

    public AIMessage getSendMessage() {
        return sendMessage;
    }

    /**
     * Used as the fallback for both the credit price and the style id when no preset style is set.
     */
    public AIMessage sendMessage;

    public String getPendingStyleId() {
        return pendingStyleId;
    }

    @android.annotation.SuppressLint("CheckResult")
    public void loadTips(LifecycleOwner owner, Consumer<Boolean> callback) {
        paintRepository.getTips()
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(result -> {
                    // A null result ends here without calling the callback.
                    if ( null == result ) {
                        return;
                    }

                    if ( result.code != 2000 || null == result.data ) {

                        callback.accept(false);
                        return;
                    }

                    // New tips are appended to those already held, and the whole combined list is
                    // shuffled, not just the new batch.
                    tips.addAll(result.data);

                    Random random = new Random();
                    Collections.shuffle(tips, random);

                    // Posts the same list instance that tips refers to.
                    tipsLiveData.postValue(tips);

                    callback.accept(true);
                }, error -> {
                    callback.accept(false);
                });
    }

    public MutableLiveData<List<AITips>> getTipsLiveData() {
        return tipsLiveData;
    }

    public List<AITips> getTips() {
        // tips is final and initialised, so this always returns the field itself.
        return null == tips ? new ArrayList<>() : tips;
    }

    public void selectStyle(String styleId) {
        pendingStyleId = styleId;

        setStyleId(styleId);
    }

    public void generate(
            String styleId,
            String content,
            LifecycleOwner owner,
            Consumer<Integer> callback
    ) {

        //重置
        imageQuantity = -1;
        imagePaths.clear();

        //判断点数
        if ( settingViewModel.isTtiCreditUnavailable(getDefaultCredits()) ) {
            callback.accept(2);
            return;
        }

        // On the first result codes 6006, 6005 and 6035 map to callback values 2, 3 and 4; a null
        // result, any other code or an error maps to 1.
        Disposable disposable = paintRepository.textToImage(styleId, content)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(result -> {
                    if ( null == result ) {
                        callback.accept(1);
                        return;
                    }

                    switch ( result.code ) {
                        case 2000:
                            // The callback receives the outcome of saving the images, not the
                            // server code, so a 2000 response can still report 1 when no file
                            // could be written.
                            uploadImages(result.data.getList(), checkResult -> {
                                //上传图片失败，会返回失败结果
                                callback.accept(checkResult);

                                //不成功不扣点
                                if ( 0 == checkResult ) {

                                    // The count is the size of the server's image list, not the
                                    // number of saved paths: three images with one failed save
                                    // still pass 3.
                                    deductCredits(result.data.getList().size());
                                }
                            });

                            // Assigned after uploadImages returns; for a null or empty list its
                            // callback has already run by then.
                            imageQuantity = result.data.getQuantity();

                            break;
                        case 6006:
                            //额度不足
                            callback.accept(2);
                            break;
                        case 6005:
                            //不支持的风格
                            callback.accept(3);
                            break;
                        case 6035:
                            //不支持的文本内容
                            callback.accept(4);
                            break;
                        default:
                            callback.accept(1);
                            break;
                    }
                }, error -> {
                    callback.accept(1);
                });
        // Kept in the inherited compositeDisposable as well as being bound to the owner's
        // lifecycle.
        compositeDisposable.add(disposable);
    }

    @android.annotation.SuppressLint("CheckResult")
    public void checkHistory(LifecycleOwner owner, boolean shouldBindMessages, Consumer<Boolean> callback) {
        // Reads the stored history on an io thread, which is why the messages are published with
        // postValue.
        Single.create((SingleEmitter<Boolean> emitter) -> {
            List<AIMessage> list = historyRepository.getMessages();

            if ( shouldBindMessages ) {
                messagesLiveData.postValue(list);
            }

            // Emits true when at least one stored message exists; any exception thrown while
            // reading ends in the error branch and a false callback.
            emitter.onSuccess(!list.isEmpty());
        })
                .subscribeOn(Schedulers.io())
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(result -> {
                    callback.accept(result);
                }, error -> {
                    error.printStackTrace();

                    callback.accept(false);
                });
    }

    public String getHistoryText() {
        return historyRepository.getCurrentUserId();
    }

    public List<AIFeedback> feedbacks = new ArrayList<>();
    public final MutableLiveData<List<AIFeedback>> feedbacksLiveData = new MutableLiveData<>();

    @android.annotation.SuppressLint("CheckResult")
    public void loadFeedback(LifecycleOwner owner, Consumer<Boolean> callback) {
        paintRepository.getFeedbackList()
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(result -> {
                    // Unlike loadTips, a null result here also reports false.
                    if ( null == result || result.code != 2000 || null == result.data ) {

                        callback.accept(false);
                        return;
                    }

                    // The field keeps every batch loaded so far, but the LiveData receives only
                    // the batch just fetched.
                    feedbacks.addAll(result.data);
                    feedbacksLiveData.postValue(result.data);

                    callback.accept(true);
                }, error -> {
                    callback.accept(false);
                });
    }

    public MutableLiveData<List<AIFeedback>> getFeedbackLiveData() {
        return feedbacksLiveData;
    }

    /**
     * Builds a one-item print-tag list whose content is the prompt text of the message, and
     * returns it as JSON; a null message gives null.
     */
    public String getPrintContent(AIMessage message) {
        if ( null == message ) {
            return null;
        }

        ArrayList<PrintTagResourceItem> list = new ArrayList<>();
        PrintTagResourceItem item = new PrintTagResourceItem();
        item.type = "AI绘画";
        item.printContent = message.getSendMessage();
        list.add(item);

        return PrintTagResourceListUtil.toJson(list);
    }

    @android.annotation.SuppressLint("CheckResult")
    public void uploadImages(List<String> base64List, Consumer<Integer> callback) {
        //判断列表和字符串是否非空
        if ( null == base64List || base64List.isEmpty() ) {
            callback.accept(1);
            return;
        }

        // There is no observeOn and no lifecycle binding here, so the callback runs on the io
        // thread and still fires after the owner is destroyed.
        Single.create((SingleEmitter<Integer> emitter) -> {
            //生成Bitmap，保存
            List<String> list = new ArrayList<>();

            imagePaths.clear();

            for (String image : base64List) {

                // The file name joins a random code and the current time in milliseconds, so two
                // images saved in the same millisecond still differ by their codes.
                String code = BitmapUtils.randomCode() + "-" + System.currentTimeMillis() + ".jpg";
                String path = BitmapUtils.saveBase64Image(image, ImageDirs.GENERATED_IMAGE_DIR, code);

                // An empty path means that image was not saved; it is skipped and the rest are
                // still tried.
                if ( !TextUtils.isEmpty(path) ) {
                    list.add(path);
                }
            }

            imagePaths.addAll(list);

            //记录状态码
            emitter.onSuccess(list.isEmpty() ? 1 : 0);
        }).subscribeOn(Schedulers.io())
                .subscribe(code -> {
                    callback.accept(code);
                }, error -> {
                    error.printStackTrace();
                    callback.accept(1);
                });
    }

    public void trackPaintResult(AIMessage message, boolean success, String failMessage) {
        AIPaintResultEvent aiPaintResultEvent = new AIPaintResultEvent();
        aiPaintResultEvent.setSuccess(success);

        aiPaintResultEvent.setFailReason(failMessage);
        aiPaintResultEvent.setStyle(message.getStyleName());
        aiPaintResultEvent.setSendWords(message.getSendMessage());

        List<String> imageList = message.getImageList();

        // The image count is left unset when the message has no image list.
        if ( null != imageList ) aiPaintResultEvent.setImageCount(imageList.size());

        // Elapsed milliseconds since startTime turned into seconds: 4500 ms becomes 4.5.
        aiPaintResultEvent.setEventDuration((System.currentTimeMillis() - startTime) / 1000d);

        AIPaintResultEvent.trackEvent(aiPaintResultEvent);
    }

    public void trackSend(AIMessage message) {
        String content;
        // With both parts present the content is "style,prompt"; otherwise whichever part is
        // non-empty is used, and the prompt is used when both are empty.
        if ( !TextUtils.isEmpty(message.getStyleName()) && !TextUtils.isEmpty(message.getSendMessage()) ) {

            content = message.getStyleName() + "," + message.getSendMessage();
        } else if ( !TextUtils.isEmpty(message.getStyleName()) ) {

            content = message.getStyleName();
        } else {

            content = message.getSendMessage();
        }

        //统计埋点
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.putAnalyticsParams(
                params,
                "Machine",
                "Language",
                "content", content
        );

        Analytics.reportEventWithParams("ac_aipaint_send", params);
    }

    /**
     * Nothing is reported when no preset style is given.
     */
    public void trackSentClick(AIPresetStyle data, String text) {
        //空指针
        if ( null == data ) {
            return;
        }

        //埋点设置
        AIPaintSentClickEvent sentClickEvent = new AIPaintSentClickEvent();
        sentClickEvent.setStyle(data.getName());
        sentClickEvent.setSendWords(text);

        AIPaintSentClickEvent.trackEvent(sentClickEvent);
    }

    public void trackFirstUse() {
        //统计埋点
        HashMap<String, String> params = new HashMap<>();

        params.put("Machine", PrinterManager.getInstance().getMachine());
        params.put("Language", LocaleUtils.getServerLanguageCode());

        Analytics.reportEventWithParams("ac_aipaint_first", params);
    }

    public void trackFilterClick() {
        AppElementClickEvent clickEvent = new AppElementClickEvent();
        clickEvent.setElementName("AI_filter");
        clickEvent.setElementTitle("AI滤镜");

        AppElementClickEvent.trackEvent(clickEvent);
    }

    public void setSettingViewModel(AISettingViewModel settingViewModel) {
        this.settingViewModel = settingViewModel;
    }

    public AIPresetStyle getPresetStyle() {
        return currentAIPresetStyle;
    }

    public void setPresetStyle(AIPresetStyle currentAIPresetStyle) {
        this.currentAIPresetStyle = currentAIPresetStyle;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setSendMessage(AIMessage sendMessage) {
        this.sendMessage = sendMessage;
    }

    public ProductEntity getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(ProductEntity selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public void deductCredits(int count) {
        AIPresetStyle presetStyle = getPresetStyle();
        double defaultCredits = getDefaultCredits();

        // Style id priority: the preset style's id, then the sent message's style id, then null.
        String styleId = null != presetStyle
                ? presetStyle.getId()
                : null != sendMessage ? sendMessage.getStyleId() : null;

        //扣点
        deductCredits(
                count,
                styleId,
                defaultCredits,
                CreditsFucType.AI_DRAWING
        );
    }

    /**
     * Returns the preset style's credits when they are non-zero, otherwise 1.0; sendMessage is
     * consulted only when no preset style is set. A preset style with 0 credits gives 1.0 even if
     * sendMessage holds 3.
     */
    @Override
    public double getDefaultCredits() {
        AIPresetStyle presetStyle = getPresetStyle();

        double defaultCredits = DEFAULT_CREDITS;
        //找预设风格，有就取预设风格的点数
        if ( null != presetStyle ) {
            defaultCredits = (presetStyle.getCredits() != 0)
                    ? presetStyle.getCredits()
                    : defaultCredits;
        } else if ( null != sendMessage ) {
            defaultCredits = (sendMessage.getCredits() != 0)
                    ? sendMessage.getCredits()
                    : defaultCredits;
        }
        return defaultCredits;
    }

    //result:
    //0->成功
    //1->失败
    //2->点数不足
    //3->不支持的风格
    //4->不支持的文本内容
}

/*
 * Wraps the TextToImageApi service that ApiManager creates and exposes each endpoint as an RxJava
 * Single, or as a Completable for getDrawTask. Most methods add fixed numeric arguments alongside
 * the caller's values. textToImage also sends the current printer's display name, product code and
 * address, read from PrinterManager when the method is called. Only generateImages and
 * getImageConfig add observeOn for the Android main thread. The others have no observeOn, so
 * subscribers get results on whatever thread the request emits on.
 */
package app.welnotia;

import app.welnotia.api.TextToImageApi;
import app.api4.ApiManager;
import app.api4.ApiResults;
import app.feedback2.IgnoreErrorConsumer;
import app.printer3.PrinterManager;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.image.ai.draw.model.entity.AICueWord;
import com.landarix.image.ai.draw.model.entity.AICueWordType;
import com.landarix.image.ai.draw.model.entity.AIExample;
import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.draw.model.entity.AIPresetStyle;
import com.landarix.image.ai.draw.model.entity.AITextToImage;
import com.landarix.image.ai.draw.model.entity.AITips;

import io.reactivex.rxjava3.schedulers.Schedulers;

import printer3.BasePrinter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.style.PresetStyleItem;

/**
 * Every call except getDrawTask subscribes on Schedulers.io() and attaches IgnoreErrorConsumer.
 * doOnError only adds a side effect, so subscribers still receive the error.
 */
public class WelnoTiaApi {

    /**
     * Created once per instance and shared by every method.
     */
    public final TextToImageApi service;

    public WelnoTiaApi() {
        service = ApiManager.createService(TextToImageApi.class);
    }
    public Single<QuinResult<Boolean>> generateImages(Integer generateQuantity, String scale) {
        // The trailing 1 is a fixed argument sent on every call. doOnError comes after observeOn,
        // so the error hook also runs on the main thread.
        return service.modifyTextToImageGenerateInfo(generateQuantity, scale, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<Boolean>> submitFeedback(int type, String opinion, String optionId) {
        // There is no observeOn here, so callers that update views need their own.
        return service.submitFeedback(type, opinion, optionId)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<AITextToImage>> textToImage(String presetStyleId, String prompt) {
        // The printer is read when textToImage is called, not on subscription. If
        // getCurrentPrinter returns null, getDisplayName throws NullPointerException before any
        // Single exists.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        return service.requestTextToImage(presetStyleId, prompt, 1, printer.getDisplayName(), printer.getProductCode(), printer.getAddress())
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }


    public Completable getDrawTask(String id) {
        // The response goes to ApiResults.toCompletable as is, so any scheduling or error hook
        // comes from that helper or the caller.
        return ApiResults.toCompletable(service.clickCueWord(id));
    }

    public Single<QuinResult<Boolean>> probeService() {
        // Subscribing sends the service's deductTextToImageNumberOfTimes request with the argument
        // 1.
        return service.deductTextToImageNumberOfTimes(1)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<List<AICueWordType>>> getCueWordTypes() {
        return service.getCueWordCategoryList()
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<List<AICueWord>>> getCueWords(String categoryId) {
        // categoryId is forwarded unchanged.
        return service.getCueWordList(categoryId)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }


    public Single<QuinResult<List<AIExample>>> getExamples() {
        // The fixed argument 1 is passed here and in the next two list calls.
        return service.getExampleList(1)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<List<AIFeedback>>> getFeedbackList() {
        return service.getNegativeReviewsOptionList(1)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<List<AIPresetStyle>>> getPresetStyles() {
        return service.getPresetStyleList(1)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * The AI tattoo page's styles (type 2); a list the server doesn't give is an error.
     */
    public Single<List<PresetStyleItem>> getTattooStyles() {
        // subscribeOn applies to the whole chain whatever its position. Unlike the other methods,
        // map drops the QuinResult wrapper, so subscribers see only its data field and none of its
        // other fields.
        return service.getTattooStyleList(2)
                .map(result -> result.data)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<AIImageConfig>> getImageConfig() {
        // Delivers on the main thread, like generateImages.
        return service.getTextToImageUserInfo(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<List<AITips>>> getTips() {
        // The only list call that takes no argument.
        return service.getTipsList()
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    // Error handlers that intentionally ignore the throwable.
    public static void handleExamplesError(Throwable e) throws Throwable {
    }

    public static void handleFeedbackListError(Throwable e) throws Throwable {
    }

    public static void handlePresetStylesError(Throwable e) throws Throwable {
    }

    public static void handleImageConfigError(Throwable e) throws Throwable {
    }

    public static void handleTipsError(Throwable e) throws Throwable {
    }

    /**
     * Unlike the handle variants, these on variants declare no checked exception, so they also fit
     * functional interfaces whose method cannot throw.
     */
    public static void onGenerateImagesError(Throwable e) {
    }

    public static void onSubmitFeedbackError(Throwable e) {
    }

    public static void onTextToImageError(Throwable e) {
    }

    public static void onProbeServiceError(Throwable e) {
    }

    public static void onCueWordTypesError(Throwable e) {
    }

    public static void onCueWordsError(Throwable e) {
    }

    public static void onExamplesError(Throwable e) {
    }

    public static void onFeedbackListError(Throwable e) {
    }

    public static void onPresetStylesError(Throwable e) {
    }

    public static void onImageConfigError(Throwable e) {
    }

    public static void onTipsError(Throwable e) {
    }

    /**
     * The handle variants declare throws Throwable, matching RxJava's Consumer.accept, so they can
     * be passed as method references to subscribe or doOnError.
     */
    public static void handleGenerateImagesError(Throwable e) throws Throwable {
    }

    public static void handleSubmitFeedbackError(Throwable e) throws Throwable {
    }

    public static void handleTextToImageError(Throwable e) throws Throwable {
    }

    public static void handleProbeServiceError(Throwable e) throws Throwable {
    }

    public static void handleCueWordTypesError(Throwable e) throws Throwable {
    }

    public static void handleCueWordsError(Throwable e) throws Throwable {
    }
}

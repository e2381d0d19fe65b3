/*
 * Sends practice tracking events to the language API. Each method wraps api.track in a Completable
 * through ApiResults.toIoCompletable. The six methods pass the caller's key and data through
 * unchanged and differ only in the fixed event name. Each name pairs a practice area (ela, math,
 * word picture cards) with an action (click or print). Nothing runs until the returned Completable
 * is subscribed.
 */
package language.repository;

import api.LanguageApi;
import app.api4.ApiManager;
import app.api4.ApiResults;
import io.reactivex.rxjava3.core.Completable;

public class PracticeTrackRepository {

    public final LanguageApi api = ApiManager.createService(LanguageApi.class);

    public Completable trackElaPracticeClick(String key, String data) {
        return ApiResults.toIoCompletable(api.track(key, "ela_practice_click", data));
    }

    public Completable trackElaPracticePrint(String key, String data) {
        return ApiResults.toIoCompletable(api.track(key, "ela_practice_print", data));
    }

    public Completable trackMathPracticeClick(String key, String data) {
        return ApiResults.toIoCompletable(api.track(key, "math_practice_click", data));
    }

    public Completable trackMathPracticePrint(String key, String data) {
        return ApiResults.toIoCompletable(api.track(key, "math_practice_print", data));
    }

    public Completable trackWordPictureCardsClick(String key, String data) {
        return ApiResults.toIoCompletable(api.track(key, "word_picture_cards_click", data));
    }

    public Completable trackWordPictureCardsPrint(String key, String data) {
        return ApiResults.toIoCompletable(api.track(key, "word_picture_cards_print", data));
    }
}

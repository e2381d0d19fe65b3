package language.repository;

import api.LanguageApi;
import app.api4.ApiManager;
import app.api4.ApiResults;
import Yp.a_2;

/**
 * Each method sends one tracking event through api.track with a fixed event name. Key and data are
 * passed on unchanged.
 */
public class PracticeTrackRepository {

    public final LanguageApi api = ApiManager.createService(LanguageApi.class);

    public a_2 trackElaPracticeClick(String key, String data) {
        return ApiResults.request(api.track(key, "ela_practice_click", data));
    }

    public a_2 trackElaPracticePrint(String key, String data) {
        return ApiResults.request(api.track(key, "ela_practice_print", data));
    }

    public a_2 trackMathPracticeClick(String key, String data) {
        return ApiResults.request(api.track(key, "math_practice_click", data));
    }

    public a_2 trackMathPracticePrint(String key, String data) {
        return ApiResults.request(api.track(key, "math_practice_print", data));
    }

    public a_2 trackWordPictureCardsClick(String key, String data) {
        return ApiResults.request(api.track(key, "word_picture_cards_click", data));
    }

    public a_2 trackWordPictureCardsPrint(String key, String data) {
        return ApiResults.request(api.track(key, "word_picture_cards_print", data));
    }
}

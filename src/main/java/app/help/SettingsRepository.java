/*
 * Reads a score popup count and saves a user score through the score service, emitting reply data
 * cast to Integer and String respectively.
 */
package app.help;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.help.api.ScoreApi;

import com.landarix.basiclib.rxjava.result.Result;

public class SettingsRepository {

    public final ScoreApi service = ApiManager.createService(ScoreApi.class);

    /**
     * Emits the reply data as an Integer. Null data fails the Single, as RxJava 3 emits no null.
     */
    public Single<Integer> fetchCount() {
        return ApiResults.handle(service.getScorePopup())
                .map(new IntegerDataMapper());
    }

    /**
     * Static form of the Integer unwrap. A non-Integer value throws a ClassCastException.
     */
    public static Integer extractCount(Result result) {
        return (Integer) result.data;
    }

    /**
     * Sends the count and the name with the save request and emits the reply data as a String.
     * Null data fails the Single.
     */
    public Single<String> fetchText(int count, String name) {
        return ApiResults.handle(service.saveUserScore(count, name))
                .map(new StringDataMapper());
    }

    public static String extractText(Result result) {
        return (String) result.data;
    }
}

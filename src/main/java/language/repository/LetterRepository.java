/*
 * Fetches the letter cards for a key from the language API. fetchLetters wraps the call with
 * ApiResults.toResultSingle, then LetterListMapper calls extractLetters. That method reads
 * letterList from the CardNameListDto payload and returns a new empty list when the field is null,
 * so subscribers never get null.
 */
package language.repository;

import io.reactivex.rxjava3.core.Single;
import api.LanguageApi;
import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.language.api.dto.CardNameListDto;
import com.landarix.education.language.model.entity.Letter;

import java.util.ArrayList;
import java.util.List;

public class LetterRepository {

    /**
     * Gives the same result as extractLetters, but any throwable passes through sneakyThrow, so
     * callers need not declare or catch checked exceptions.
     */
    public static List extractLettersUnchecked(Result result) {
        try {
            return extractLetters(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static List extractLetters(Result result) throws Throwable {
        List<Letter> letterList = ((CardNameListDto) result.data).letterList;
        return letterList == null ? new ArrayList<>() : letterList;
    }

    public final LanguageApi api = ApiManager.createService(LanguageApi.class);

    /**
     * The key goes unchanged to the card-name-list endpoint, which NumberRepository and
     * WordPicGroupRepository also call.
     */
    public Single<List<Letter>> fetchLetters(String key) {
        return ApiResults.toResultSingle(api.getCardNameList(key)).map(new LetterListMapper(0));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

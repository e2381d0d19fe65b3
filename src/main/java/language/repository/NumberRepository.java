/*
 * Fetches number cards from the same card-name-list endpoint the letter and word-picture
 * repositories use, and keeps only the numberList field of the CardNameListDto payload.
 * fetchNumbers wraps the call with ApiResults.toResultSingle, and NumberListMapper applies
 * extractNumbers. That method turns a null field into a new empty list.
 */
package language.repository;

import io.reactivex.rxjava3.core.Single;
import api.LanguageApi;
import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.language.api.dto.CardNameListDto;

import java.util.ArrayList;
import java.util.List;

public class NumberRepository {

    /**
     * Same result as extractNumbers, but any throwable is rethrown through sneakyThrow without a
     * checked declaration.
     */
    public static List extractNumbersUnchecked(Result result) {
        try {
            return extractNumbers(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static List extractNumbers(Result result) throws Throwable {
        // The entity Number is written fully qualified so it does not clash with java.lang.Number.
        List<com.landarix.education.language.model.entity.Number> numberList =
                ((CardNameListDto) result.data).numberList;
        return numberList == null ? new ArrayList<>() : numberList;
    }

    public final LanguageApi api = ApiManager.createService(LanguageApi.class);

    public Single<List<com.landarix.education.language.model.entity.Number>> fetchNumbers(String cardName) {
        return ApiResults.toResultSingle(api.getCardNameList(cardName)).map(new NumberListMapper(0));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

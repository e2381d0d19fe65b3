/*
 * Fetches word-picture groups for a key from the card-name-list endpoint, the same one used for
 * letters and numbers, and keeps only its wordPicGroupList field. fetchWordPicGroups wraps the
 * call with ApiResults.toResultSingle, and WordPicGroupMapper applies extractWordPicGroups. A null
 * list becomes a new empty list.
 */
package language.repository;

import io.reactivex.rxjava3.core.Single;
import api.LanguageApi;
import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.language.api.dto.CardNameListDto;
import com.landarix.education.language.model.entity.WordPicGroup;

import java.util.ArrayList;
import java.util.List;

public class WordPicGroupRepository {

    /**
     * Same result as extractWordPicGroups, with any throwable passed through sneakyThrow so no
     * checked exception has to be declared.
     */
    public static List extractWordPicGroupsUnchecked(Result result) {
        try {
            return extractWordPicGroups(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static List extractWordPicGroups(Result result) throws Throwable {
        List<WordPicGroup> wordPicGroupList = ((CardNameListDto) result.data).wordPicGroupList;
        return wordPicGroupList == null ? new ArrayList<>() : wordPicGroupList;
    }

    public final LanguageApi api = ApiManager.createService(LanguageApi.class);

    /**
     * The mapper is stateless, and its int argument has no effect.
     */
    public Single<List<WordPicGroup>> fetchWordPicGroups(String key) {
        return ApiResults.toResultSingle(api.getCardNameList(key)).map(new WordPicGroupMapper(0));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

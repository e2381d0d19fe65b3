/*
 * Loads the study type groups from the language API. fetchStudyTypeGroups takes no key and maps
 * the wrapped result with StudyTypeGroupMapper. Unlike the card-name-list repositories, the
 * payload itself is the list, so extractStudyTypeGroups only guards against null data.
 */
package language.repository;

import io.reactivex.rxjava3.core.Single;
import api.LanguageApi;
import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.language.model.entity.StudyTypeGroup;

import java.util.ArrayList;
import java.util.List;

public class StudyTypeGroupRepository {

    /**
     * Same result as extractStudyTypeGroups, with any throwable rethrown unchecked through
     * sneakyThrow.
     */
    public static List extractStudyTypeGroupsUnchecked(Result result) {
        try {
            return extractStudyTypeGroups(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static List extractStudyTypeGroups(Result result) throws Throwable {
        if (result.data == null) {
            return new ArrayList<>();
        }
        // A raw cast, so element types are not checked at this point.
        return (List) result.data;
    }

    public final LanguageApi api = ApiManager.createService(LanguageApi.class);

    public Single<List<StudyTypeGroup>> fetchStudyTypeGroups() {
        return ApiResults.toResultSingle(api.getStudyTypeGroups()).map(new StudyTypeGroupMapper(0));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

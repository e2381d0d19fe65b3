/*
 * Fetches typeface info from a service created by `ApiManager` and maps the response to a list
 * inside a `Single`. `fetchTypefaces` wraps the API call with `ApiResults.toResultSingle`, and
 * `ResultUnwrapFunction` then maps each `Result` through `extractList`. A null payload becomes an
 * empty list, so subscribers get a list rather than null. `unwrap` offers the same extraction to
 * callers that cannot declare `Throwable`.
 */
package typeface.rx;

import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.typeface.model.entity.TypefaceInfo;

import typeface2.TypefaceApi;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public class TypefaceRepository {

    public final TypefaceApi service;

    public static List unwrap(Result input) {
        try {
            return extractList(input);
        } catch (Throwable t) {
            // `sneakyThrow` never returns, so this `throw` only satisfies the compiler; the
            // original throwable is what actually propagates.
            throw sneakyThrow(t);
        }
    }

    public static List extractList(Result input) throws Throwable {
        Object data = input.data;
        // A null payload gives a new empty `ArrayList`. Any other non-list payload fails the cast
        // with `ClassCastException`.
        return data == null ? new ArrayList() : (List) data;
    }

    public TypefaceRepository() {
        // The service is built once per repository and reused for every fetch.
        this.service = ApiManager.createService(TypefaceApi.class);
    }

    public Single<List<TypefaceInfo>> fetchTypefaces() {
        // The API response is first wrapped as a `Single` of `Result`, then mapped to its list, so
        // a null payload is emitted as an empty list.
        return ApiResults.toResultSingle(service.queryTypefaces()).map(new ResultUnwrapFunction(0));
    }

    // Rethrows the given throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so this rethrows the given throwable unchanged,
        // whatever its checked type.
        throw (T) thrown;
    }
}

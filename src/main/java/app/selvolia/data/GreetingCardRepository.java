/*
 * Loads greeting cards from SelvoLiaService and unwraps each Result into its data list.
 * getGreetingCards converts the service call with ApiResults.toResultSingle and maps it through
 * ResultDataMapper, which calls dataOrEmpty, so null data becomes an empty list.
 */
package app.selvolia.data;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.selvolia.model.entity.GreetingCard;

import forgetPasswordEmailNotReceive.SelvoLiaService;

import java.util.ArrayList;
import java.util.List;

public class GreetingCardRepository {

    public final SelvoLiaService service = ApiManager.createService(SelvoLiaService.class);

    public static List dataOrEmptyUnchecked(Result result) {
        try {
            return dataOrEmpty(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List dataOrEmpty(Result result) throws Throwable {
        Object data = result.data;
        // Non-null data is cast to List unchecked, so its element types are not verified here.
        return data == null ? new ArrayList<>() : (List) data;
    }

    public Single<List<GreetingCard>> getGreetingCards() {
        return ApiResults.toResultSingle(service.fetchGreetingCards()).map(new ResultDataMapper(0));
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

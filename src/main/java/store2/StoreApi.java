package store2;

import com.landarix.basiclib.api.quin.QuinResult;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The SaaS service's store check: whether the store (or code) given is barred.
 */
public interface StoreApi {
    @GET("/saas/v1/isBanStore")
    Single<QuinResult<Boolean>> isBanStore(@Query("storeName") String storeName);
}

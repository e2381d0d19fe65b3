/*
 * Retrofit declaration of a GET call that returns the Manual for the product named in productName,
 * delivered once through a Single wrapping QuinResult.
 */
package app.help.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.help.model.entity.Manual;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ManualApi {

    @GET("/product/v1/showProductManual")
    Single<QuinResult<Manual>> getProductManual(@Query("productName") String productName);
}

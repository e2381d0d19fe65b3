/*
 * Retrofit endpoint that fetches the close-service entity from the v2 verify path, delivered once
 * as an RxJava Single.
 */
package app.api3;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.print.model.entity.CloseServiceEntity;

import retrofit2.http.GET;

public interface CloseServiceV2Api {
    @GET("/verify/v2/closeService")
    Single<QuinResult<CloseServiceEntity>> closeServiceV2();
}

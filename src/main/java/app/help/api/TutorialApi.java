/*
 * Retrofit declaration of a GET call that fetches the TutorialGroup list for the product named in
 * productName, which is marked non-null, emitted once as a Single.
 */
package app.help.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.help.model.entity.TutorialGroup;

import java.util.List;

import androidx.annotation.NonNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TutorialApi {
    @GET("/product/v1/tutorials")
    Single<QuinResult<List<TutorialGroup>>> getTutorials(@Query("productName") @NonNull String productName);
}

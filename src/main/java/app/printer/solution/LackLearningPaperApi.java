/*
 * Retrofit endpoint that fetches a product's solution video, sending the product name as the
 * productName query parameter and returning a QuinResult in a Single.
 */
package app.printer.solution;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.event.model.entity.SolutionVideo;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LackLearningPaperApi {

    @GET("/product/v2/lackOfLearningPaper")
    Single<QuinResult<SolutionVideo>> getLackOfLearningPaper(@Query("productName") String productName);
}

/*
 * Retrofit declaration of a GET call that fetches the Question list for the product named in
 * productName, delivered as an RxJava Single wrapping QuinResult.
 */
package app.help.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.help.model.entity.Question;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeedbackApi {
    @GET("/product/v1/feedbackQuestionList")
    Single<QuinResult<List<Question>>> getFeedbackQuestions(@Query("productName") String productName);
}

/*
 * Fetches a SolutionVideo by model: ApiResults.toResultSingle wraps the Retrofit service call, and
 * ResultToVideoMapper then unwraps it by casting Result.data. The service is created once, in the
 * constructor.
 */
package app.solution;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.printer.solution.LackLearningPaperApi;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.printer.event.model.entity.SolutionVideo;

public class SolutionVideoRepository {

    public final LackLearningPaperApi service;

    public SolutionVideoRepository() {
        service = ApiManager.createService(LackLearningPaperApi.class);
    }

    public static SolutionVideo extractVideo(Result result) {
        return (SolutionVideo) result.data;
    }

    /**
     * Identical to extractVideo apart from declaring throws Throwable; data of the wrong type
     * fails with ClassCastException.
     */
    public static SolutionVideo extractVideoOrThrow(Result result) throws Throwable {
        return (SolutionVideo) result.data;
    }

    public Single<SolutionVideo> fetchVideo(String model) {
        return ApiResults.toResultSingle(service.getLackOfLearningPaper(model))
                .map(new ResultToVideoMapper(0));
    }

}

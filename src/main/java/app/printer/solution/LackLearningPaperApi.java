package app.printer.solution;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.event.model.entity.SolutionVideo;

import pt.GET;
import pt.Query;

public interface LackLearningPaperApi {

    @GET("/product/v2/lackOfLearningPaper")
    P_2<QuinResult<SolutionVideo>> getLackOfLearningPaper(@Query("productName") String productName);
}

package app.help.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.help.model.entity.Question;

import java.util.List;

import pt.f_2;
import pt.t_2;

public interface FeedbackApi {
    /**
     * Question list for the product named by productName, wrapped in QuinResult.
     */
    @f_2("/product/v1/feedbackQuestionList")
    P_2<QuinResult<List<Question>>> getFeedbackQuestions(@t_2("productName") String productName);
}

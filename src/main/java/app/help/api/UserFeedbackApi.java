package app.help.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;

import java.util.List;

import okhttp3.MultipartBody;

import pt.o_2;

public interface UserFeedbackApi {
    /**
     * Both calls send the whole request as a single multipart body.
     */
    @o_2("user/v2/saveUserFeedBack")
    P_2<QuinResult<Integer>> saveUserFeedback(@pt.a_2 MultipartBody body);

    @o_2("user/v1/uploadIndustryCollection")
    P_2<QuinResult<List<String>>> uploadIndustryCollection(@pt.a_2 MultipartBody body);
}

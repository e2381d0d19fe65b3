package app.welnotia.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;

import okhttp3.MultipartBody;

import pt.Body;
import pt.POST;

public interface MattingApi {

    /**
     * The multipart body is passed through whole, so the caller builds every part and chooses its
     * name.
     */
    @POST("/api/ai/matting/handle")
    P_2<QuinResult<String>> handleMatting(@Body MultipartBody requestBody);
}

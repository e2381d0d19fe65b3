package translation;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.doc.parse.model.entity.ResolveResult;

import okhttp3.MultipartBody;

import pt.a_2;
import pt.f_2;
import pt.o_2;
import pt.t_2;

/**
 * The two upload calls send their whole body as multipart; checkTrans and cancelTrans both send
 * the md5 as a query parameter named "md5".
 */
public interface TranslationApi {

    @o_2("/api/v1/uploadAndTrans")
    P_2<QuinResult<String>> uploadAndTrans(
            @a_2 MultipartBody multipartBody);

    @o_2("/api/v1/uploadAndTransByExcel")
    P_2<QuinResult<String>> uploadAndTransByExcel(
            @a_2 MultipartBody multipartBody);

    @f_2("/api/v1/checkTrans")
    P_2<QuinResult<ResolveResult>> checkTrans(
            @t_2("md5") String md5);

    @f_2("/api/v1/cancelTrans")
    P_2<QuinResult<ResolveResult>> cancelTrans(
            @t_2("md5") String md5);
}

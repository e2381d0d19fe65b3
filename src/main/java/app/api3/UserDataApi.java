package app.api3;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.print.model.entity.CloseServiceEntity;

import okhttp3.MultipartBody;

import pt.c_2;
import pt.e_2;
import pt.f_2;
import pt.o_2;
import pt.t_2;

public interface UserDataApi {
    /**
     * Version 1 of the call also declared in CloseServiceV2Api.
     */
    @f_2("/verify/v1/closeService")
    P_2<QuinResult<CloseServiceEntity>> closeService();

    /**
     * These multipart uploads return Yp.a_2 rather than a QuinResult.
     */
    @o_2("/phomemo/user/v1/dataCollection")
    Yp.a_2 uploadDataCollection(@pt.a_2 MultipartBody multipartBody);

    @o_2("/api/materialSquare/v1/saveBuriedPoint")
    Yp.a_2 saveBuriedPoint(@pt.a_2 MultipartBody multipartBody);

    @o_2("/phomemo/user/v1/dataCollectionByPhoto")
    Yp.a_2 uploadPhotoCollection(@pt.a_2 MultipartBody multipartBody);

    @o_2("/phomemo/user/v1/dataBatchCollectionByPhoto")
    Yp.a_2 uploadBatchPhotoCollection(@pt.a_2 MultipartBody multipartBody);

    /**
     * Form-encoded; all six fields, including size, are sent as strings.
     */
    @o_2("/api/user/behavior/v1/save")
    @e_2
    P_2<QuinResult<Boolean>> saveUserBehavior(
            @c_2("behaviorCode") String behaviorCode,
            @c_2("moduleCode") String moduleCode,
            @c_2("localTime") String localTime,
            @c_2("bluetoothName") String bluetoothName,
            @c_2("size") String size,
            @c_2("countryCode") String countryCode);

    /**
     * This is a full URL with its own host, unlike the relative paths around it.
     */
    @o_2("https://printlog.example/api/print/log/upload")
    Yp.a_2 uploadPrintLog(@pt.a_2 MultipartBody body, @t_2("project") String project);

    @o_2("/phomemo/user/v1/printMileage")
    Yp.a_2 uploadPrintMileage(@pt.a_2 MultipartBody body);
}

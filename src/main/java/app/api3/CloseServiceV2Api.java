package app.api3;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.print.model.entity.CloseServiceEntity;

import pt.f_2;

public interface CloseServiceV2Api {
    /**
     * Same response type as the v1 call in UserDataApi; no parameters.
     */
    @f_2("/verify/v2/closeService")
    P_2<QuinResult<CloseServiceEntity>> closeServiceV2();
}

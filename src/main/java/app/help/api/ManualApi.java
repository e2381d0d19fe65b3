package app.help.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.help.model.entity.Manual;

import pt.f_2;
import pt.t_2;

public interface ManualApi {

    /**
     * Manual for the product named by productName, wrapped in QuinResult.
     */
    @f_2("/product/v1/showProductManual")
    P_2<QuinResult<Manual>> getProductManual(@t_2("productName") String productName);
}

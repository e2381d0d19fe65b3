package app.help.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.help.model.entity.TutorialGroup;

import java.util.List;

import m.N_2;

import pt.f_2;
import pt.t_2;

public interface TutorialApi {
    /**
     * Tutorial groups for the product named by productName, as a list.
     */
    @f_2("/product/v1/tutorials")
    P_2<QuinResult<List<TutorialGroup>>> getTutorials(@t_2("productName") @N_2 String productName);
}

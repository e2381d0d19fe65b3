package app.component.api;

import Yp.P_2;

import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.basiclib.api.middle.MiddleResult;

import java.util.Map;

import pt.f_2;
import pt.t_2;
import pt.u_2;

/**
 * The int array goes out under the name componentTypes, next to the entries of the map.
 */
public interface ComponentApi {

    @f_2("/component/api/base/page/matchBasePage")
    P_2<MiddleResult<PageBean<ComponentItemDetail>>> matchBasePage(@u_2 Map<String, String> params, @t_2("componentTypes") int[] componentTypes);
}

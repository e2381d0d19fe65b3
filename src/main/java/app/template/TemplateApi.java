package app.template;

import Yp.P_2;
import Yp.a_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.template.model.entity.TemplateGroup;

import java.util.List;

import pt.f_2;
import pt.o_2;
import pt.t_2;

public interface TemplateApi {

    // template group classify
    @f_2("/material/v2/queryTtImgGroupsWithChild")
    P_2<QuinResult<List<TemplateGroup>>> getTemplateGroups();

    /**
     * moduleId is fixed at 1 in the path string, so callers cannot set it; the four named
     * arguments carry the rest.
     */
    @o_2("/printco/user/v1/countNumber?moduleId=1")
    a_2 reportCount(@t_2("groupId") String groupId,
                    @t_2("detailsId") String detailsId,
                    @t_2("type") String type,
                    @t_2("bluetoothName") String bluetoothName);

    String CLICK_EVENT = "template_mart_click";
    String DOWNLOAD_EVENT = "template_mart_download";
    String PRINT_EVENT = "template_mart_print";
}

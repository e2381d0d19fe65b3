package official.material.api;

import Yp.P_2;
import Yp.a_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.community.model.entity.Content;
import com.landarix.community.model.entity.ContentGroup;

import java.util.List;

import pt.f_2;
import pt.o_2;
import pt.t_2;

/**
 * Endpoints for official preschool-education materials; every path here shares the
 * "/phomemo/preschoolEducation/v1/" prefix.
 */
public interface OfficialMaterialApi {

    @f_2("/phomemo/preschoolEducation/v1/officialClass")
    P_2<QuinResult<List<ContentGroup>>> getOfficialClasses();

    /**
     * The page size is fixed at 10 in the path itself, so callers only choose the page number.
     */
    @f_2("/phomemo/preschoolEducation/v1/collectOfficialMaterialList?pageSize=10")
    P_2<QuinResult<List<Content>>> getCollectedMaterials(@t_2("pageNum") int page);

    @o_2("/phomemo/preschoolEducation/v1/collectOfficialMaterial")
    a_2 collectMaterial(@t_2("materialId") String materialId);

    /**
     * Also fixed at 10 per page; groupId selects whose materials are listed.
     */
    @f_2("/phomemo/preschoolEducation/v1/officialMaterial?pageSize=10")
    P_2<QuinResult<List<Content>>> getOfficialMaterials(
            @t_2("groupId") int id, @t_2("pageNum") int page);

    @o_2("/phomemo/preschoolEducation/v1/countNumberByOfficial")
    a_2 reportOfficialCount(@t_2("moduleId") int moduleId,
                            @t_2("materialId") String materialId,
                            @t_2("photoIds") String photoIds,
                            @t_2("code") String code,
                            @t_2("bluetoothName") String bluetoothName);

    @f_2("/phomemo/preschoolEducation/v1/officialDetails")
    P_2<QuinResult<Content>> getOfficialDetails(@t_2("materialId") String materialId);

    @o_2("/phomemo/preschoolEducation/v1/likeOfficialMaterial")
    a_2 likeMaterial(@t_2("materialId") String materialId);

    /**
     * Fields declared on an interface are implicitly public static final.
     */
    String EVENT_PHOTO_CLICK = "official_material_photo_click";
    String EVENT_PHOTO_PRINT = "official_material_photo_print";
    String EVENT_MATERIAL_CLICK = "official_material_click";
}

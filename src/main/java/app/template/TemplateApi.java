/*
 * Retrofit service with two calls: a GET that returns a result wrapper holding the template group
 * list, and a POST that reports usage through query parameters. The EVENT constants name the
 * tracked actions.
 */
package app.template;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.template.model.entity.TemplateGroup;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TemplateApi {

    // template group classify
    @GET("/material/v2/queryTtImgGroupsWithChild")
    Single<QuinResult<List<TemplateGroup>>> getTemplateGroups();

    @POST("/printco/user/v1/countNumber?moduleId=1")
    Completable reportCount(@Query("groupId") String groupId,
                    @Query("detailsId") String detailsId,
                    @Query("type") String type,
                    @Query("bluetoothName") String bluetoothName);

    String CLICK_EVENT = "template_mart_click";
    String DOWNLOAD_EVENT = "template_mart_download";
    String PRINT_EVENT = "template_mart_print";
}

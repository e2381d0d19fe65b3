/*
 * Declares the Retrofit endpoint that fetches a matched base page of component items as an RxJava
 * Single wrapping a page result.
 */
package app.component.api;

import io.reactivex.rxjava3.core.Single;

import com.talmevia.bizuikit.common.bean.ComponentItemDetail;
import com.talmevia.bizuikit.common.bean.PageBean;
import com.landarix.basiclib.api.middle.MiddleResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ComponentApi {

    /**
     * The params map is added as query parameters, and Retrofit sends each element of
     * componentTypes as its own repeated query parameter.
     */
    @GET("/component/api/base/page/matchBasePage")
    Single<MiddleResult<PageBean<ComponentItemDetail>>> matchBasePage(@QueryMap Map<String, String> params, @Query("componentTypes") int[] componentTypes);
}

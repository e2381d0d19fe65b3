package advert.api;

import Yp.P_2;

import com.landarix.basiclib.api.middle.MiddleResult;

import pt.f_2;
import pt.t_2;

/**
 * Page subscription lookups. Replies are MiddleResult with an Object payload, so callers must
 * convert it themselves.
 */
public interface PageSubscribeApi {
    /**
     * All six values are strings, including version and userId.
     */
    @f_2("/component/api/base/page/matchPageSubscribe")
    P_2<MiddleResult<Object>> matchPageSubscribe(@t_2("platform") String platform,
                                                 @t_2("application") String application,
                                                 @t_2("model") String model,
                                                 @t_2("lang") String lang,
                                                 @t_2("version") String version,
                                                 @t_2("userId") String userId);
    /**
     * Looks up by page number. Unlike matchPageSubscribe, it takes no platform, model, version or
     * userId.
     */
    @f_2("/component/api/base/page/getBySubscribeNo")
    P_2<MiddleResult<Object>> getBySubscribeNo(@t_2("pageNo") String pageNo,
                                               @t_2("application") String application,
                                               @t_2("lang") String lang
    );
}

/*
 * Loads banner adverts from MaterialApi through ApiResults.toResultSingle. ResultListMapper then
 * turns each Result into a list with unwrapListOrEmpty, which gives an empty ArrayList when data
 * is null. unwrapList is the same helper without a checked throws clause.
 */
package enlightenment;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.enlightenment.model.entity.BannerAdvert;

import education.material.MaterialApi;

import java.util.ArrayList;
import java.util.List;

public class BannerRepository {
    public final MaterialApi api;

    public BannerRepository() {
        this.api = ApiManager.createService(MaterialApi.class);
    }

    public static List unwrapList(Result result) {
        try {
            return BannerRepository.unwrapListOrEmpty(result);
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static List unwrapListOrEmpty(Result result) throws Throwable {
        Object data = result.data;
        // The cast checks only that data is a List; it does not check element types.
        return data == null ? new ArrayList() : (List) data;
    }

    // 异步获取 BannerAdvert 列表
    public Single<List<BannerAdvert>> getBanners() {
        return ApiResults
                .toResultSingle(this.api.getBannerList()) // 统一处理接口结果
                .map(new ResultListMapper(0)); // 映射为 BannerAdvert 列表（为空时返回空列表）
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the original throwable escapes
        // unwrapped; callers write throw before the call so the compiler sees that path end.
        throw (T) thrown;
    }
}

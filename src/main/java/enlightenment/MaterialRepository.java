/*
 * Wraps MaterialApi calls for collect changes, filtering, group lists, group detail and paging.
 * Each Single goes through ApiResults.toResultSingle or toPageResultSingle, then through a small
 * mapper class that either calls a static helper here or casts Result.data. Collect changes return
 * a Completable instead. The list and page helpers replace null data with an empty ArrayList, and
 * the others are plain casts. unwrapPage and unwrapListChecked call a helper that declares throws
 * Throwable and rethrow through sneakyThrow.
 */
package enlightenment;

import io.reactivex.rxjava3.core.Single;

import android.text.TextUtils;

import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.enlightenment.api.dto.MaterialGroupDetailDto;
import com.landarix.education.enlightenment.model.entity.FiltrateCriteria;
import com.landarix.education.enlightenment.model.entity.FiltrateResult;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;

import education.material.MaterialApi;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.core.Completable;

// 定义素材仓库类
public class MaterialRepository {
    public final MaterialApi api; // 素材接口

    public MaterialRepository() {
        this.api = ApiManager.createService(MaterialApi.class);
    }

    // 解包分页数据
    public static PageResult unwrapPage(PageResult result) {
        try {
            // The catch exists only because the helper declares throws Throwable; anything thrown
            // is rethrown unwrapped.
            return MaterialRepository.unwrapPageChecked(result);
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 解包筛选结果
    public static FiltrateResult unwrapFiltrateResult(Result result) {
        return (FiltrateResult) result.data;
    }

    // 解包列表数据
    public static List unwrapListChecked(Result result) {
        List list;
        try {
            list = MaterialRepository.unwrapListOrEmpty(result);
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }

        return list;
    }

    // 解包素材组详情
    public static MaterialGroupDetailDto unwrapMaterialGroupDetail(Result result) {
        return (MaterialGroupDetailDto) result.data;
    }

    // 解包筛选条件
    public static FiltrateCriteria unwrapFiltrateCriteria(Result result) {
        return (FiltrateCriteria) result.data;
    }

    // 解包并返回筛选结果
    public static FiltrateResult unwrapFiltrateResultChecked(Result result) throws Throwable {
        return (FiltrateResult) result.data;
    }

    // 解包列表数据或返回空列表
    public static List unwrapListOrEmpty(Result result) throws Throwable {
        // The cast checks only that data is a List; element types are not checked here.
        Object data = result.data;
        return data == null ? new ArrayList() : (List) data;
    }

    // 解包并返回筛选条件
    public static FiltrateCriteria unwrapFiltrateCriteriaChecked(Result result) throws Throwable {
        return (FiltrateCriteria) result.data;
    }

    // 解包并返回素材组详情
    public static MaterialGroupDetailDto unwrapMaterialGroupDetailChecked(Result result) throws Throwable {
        return (MaterialGroupDetailDto) result.data;
    }

    // 解包并返回分页结果
    public static PageResult unwrapPageChecked(PageResult result) throws Throwable {
        Object data = result.data;
        if(data == null) {
            data = new ArrayList();
        }

        // Builds a new PageResult and keeps hasNextPage; for example, null data with hasNextPage
        // true gives an empty list with true.
        return new PageResult(((List) data), result.hasNextPage);
    }

    // 以逗号拼接素材ID列表后调用 deleteCollect 接口
    public Completable fetchMaterialsByIds(List<String> idList) {
        // A null list sends an empty string, and ["1","2"] sends "1,2".
        String ids = idList == null ? "" : TextUtils.join(",", idList);
        return ApiResults.toIoCompletable(this.api.deleteCollect(ids));
    }

    // 以组ID调用 addCollect 接口
    public Completable fetchMaterialsByGroup(String groupId) {
        return ApiResults.toIoCompletable(this.api.addCollect(groupId));
    }

    // 根据条件筛选素材
    public Single<FiltrateResult> filtrateMaterials(List<String> idList, List<String> criteriaList) {
        String ids = idList == null ? "" : TextUtils.join(",", idList);
        // Both lists are joined the same way, and null becomes an empty string; ids null with
        // criteria ["a"] sends "" and "a".
        String criteria = criteriaList != null ? TextUtils.join(",", criteriaList) : "";
        return ApiResults
                .toResultSingle(this.api.getFilteredMaterials(ids, criteria)) // 统一处理接口结果
                .map(new FiltrateResultMapper(0));
    }

    // 获取素材组列表
    public Single<List<MaterialGroup>> getMaterialGroups() {
        // Null data arrives as an empty list, not as an error.
        Single groups = ApiResults
                .toResultSingle(this.api.getCollectList()) // 统一处理接口结果
                .map(new MaterialGroupListMapper(0));
        return groups;
    }


    // 获取筛选条件
    public Single<FiltrateCriteria> getFiltrateCriteria() {
        return ApiResults
                .toResultSingle(this.api.getFilterCriteria()) // 统一处理接口结果
                .map(new FiltrateCriteriaMapper(0));
    }

    // 获取素材组详情
    public Single<MaterialGroupDetailDto> getMaterialGroupDetail(String groupId) {
        return ApiResults
                .toResultSingle(this.api.getMaterialDetails(groupId)) // 统一处理接口结果
                .map(new MaterialGroupDetailMapper(0));
    }

    // 获取素材页面
    public Single<PageResult<List<MaterialGroup>>> getPagedMaterialGroups(int pageNumber) {
        Single page = ApiResults
                .toPageResultSingle(this.api.getMaterialPage(pageNumber)) // 统一处理分页接口结果
                .map(new PageResultMapper(0));
        return page;
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // As in BannerRepository, T is inferred as RuntimeException at the call site, so the
        // checked throwable passes out unwrapped.
        throw (T) thrown;
    }
}

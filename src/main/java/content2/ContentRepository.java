/*
 * Wraps one official-material API service and adapts its calls into RxJava types. Write calls
 * become Completables, and reads become Singles whose results pass through the content2 mapping
 * functions. Those functions replace null list data with empty lists, so subscribers of the list
 * calls never see a null list.
 */
package content2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.community.model.entity.Content;
import com.landarix.community.model.entity.ContentGroup;

import java.util.List;

import official.material.api.OfficialMaterialApi;

public class ContentRepository {
    /**
     * Created once per repository instance and shared by every call.
     */
    public final OfficialMaterialApi service = ApiManager.createService(OfficialMaterialApi.class);

    /**
     * Wraps the service's collect request for the given id as a Completable.
     */
    public Completable fetchContentDetail(String contentId) {
        return ApiResults.toIoCompletable(this.service.collectMaterial(contentId));
    }

    /**
     * Wraps the service's like request for the given ids as a Completable.
     */
    public Completable submitContent(String officialMaterialIds) {
        return ApiResults.toIoCompletable(this.service.likeMaterial(officialMaterialIds));
    }

    /**
     * Page of collected materials for the given index, with null data turned into an empty list.
     */
    public Single<PageResult<List<Content>>> fetchPage(int index) {
        return ApiResults.toPageResultSingle(this.service.getCollectedMaterials(index)).map(new PageListNormalizer());
    }

    public Single<Content> fetchContent(String contentId) {
        return ApiResults.toResultSingle(this.service.getOfficialDetails(contentId)).map(new ExtractContentFunction());
    }

    public Single<List<ContentGroup>> fetchGroups() {
        return ApiResults.toResultSingle(this.service.getOfficialClasses()).map(new ToListFunction());
    }

    public Single<PageResult<List<Content>>> fetchMaterialPage(int index, int pageSize) {
        return ApiResults.toPageResultSingle(this.service.getOfficialMaterials(index, pageSize)).map(new PageResultNormalizer());
    }
}

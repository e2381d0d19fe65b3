/*
 * Reports material and photo click or print counts through one service call. The three methods
 * differ only in the leading flag, the photo id string and the event name they pass.
 */
package content2;

import io.reactivex.rxjava3.core.Completable;

import android.text.TextUtils;

import app.api4.ApiManager;
import app.api4.ApiResults;

import java.util.List;

import official.material.api.OfficialMaterialApi;

public class MaterialClickRepository {
    public final OfficialMaterialApi service = ApiManager.createService(OfficialMaterialApi.class);

    public Completable recordMaterialClick(String officialMaterialIds, String clickSource) {
        // A whole-material click sends no photo ids, so the photo argument is null.
        return ApiResults.toIoCompletable(service.reportOfficialCount(0, officialMaterialIds, null, "official_material_click", clickSource));
    }

    public Completable recordPhotoClick(String officialMaterialIds, List<String> officialMaterialPhotoIds, String clickSource) {
        // Joins ids with commas, so the list a and b becomes "a,b". An empty list gives an empty
        // string, and the list must not be null.
        final String onlyIdStr = TextUtils.join(",", officialMaterialPhotoIds);
        return ApiResults.toIoCompletable(service.reportOfficialCount(1, officialMaterialIds, onlyIdStr, "official_material_photo_click", clickSource));
    }

    public Completable recordPhotoPrint(String officialMaterialIds, List<String> officialMaterialPhotoIds, String clickSource) {
        final String onlyIdStr = TextUtils.join(",", officialMaterialPhotoIds);
        return ApiResults.toIoCompletable(service.reportOfficialCount(1, officialMaterialIds, onlyIdStr, "official_material_photo_print", clickSource));
    }
}

/*
 * Reports material clicks, photo clicks and photo prints through MaterialApi.countMaterialNumber,
 * each returned as a Completable from ApiResults.toIoCompletable. The three methods differ only in
 * the event string and in whether photo ids are sent. The first argument is always 0, and
 * interfaceEnum is passed through unchanged.
 */
package enlightenment;

import android.text.TextUtils;

import app.api4.ApiManager;
import app.api4.ApiResults;

import education.material.MaterialApi;

import java.util.List;
import io.reactivex.rxjava3.core.Completable;

public class MaterialClickRepository {
    public final MaterialApi api;

    public MaterialClickRepository() {
        this.api = ApiManager.createService(MaterialApi.class);
    }

    // 记录素材点击的方法
    public Completable recordMaterialClick(String materialId, String interfaceEnum) {
        MaterialApi api = this.api;
        return ApiResults.toIoCompletable(
                api.countMaterialNumber(0, materialId, null, "pre_edu_material_click", interfaceEnum));
    }

    // 记录素材照片点击的方法
    public Completable recordMaterialPhotoClick(String materialId, List<String> photoIds, String interfaceEnum) {
        // 将照片ID列表转换为逗号分隔的字符串
        String commaSeparatedPhotoIds = TextUtils.join(",", photoIds);

        MaterialApi api = this.api;
        // 调用API方法记录点击
        return ApiResults.toIoCompletable(
                api.countMaterialNumber(0, materialId, commaSeparatedPhotoIds, "pre_edu_material_photo_click", interfaceEnum));
    }

    // 记录素材照片打印的方法
    public Completable recordMaterialPhotoPrint(String materialId, List<String> photoIds, String interfaceEnum) {
        // 将照片ID列表转换为逗号分隔的字符串
        String commaSeparatedPhotoIds = TextUtils.join(",", photoIds);

        MaterialApi api = this.api;
        // 调用API方法记录打印
        return ApiResults.toIoCompletable(
                api.countMaterialNumber(0, materialId, commaSeparatedPhotoIds, "pre_edu_material_photo_print", interfaceEnum));
    }
}

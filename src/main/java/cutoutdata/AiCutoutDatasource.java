package cutoutdata;

import app.welnotia.api.MattingApi;
import app.api4.ApiManager;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.image.ai.cutout.model.entity.AiCutoutResult;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.model.entity.Image;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The AI cutout's data: sends an image to the server's cutout ("person" or "object") and lays the
 * cutout and its template out as the edit page's items.
 */
public class AiCutoutDatasource {

    public final MattingApi service = ApiManager.createService(MattingApi.class);

    /** The cutout of the file at path, answered on the main thread. */
    public Single<AiCutoutResult> loadResult(String path, String type) {
        return requestCutout(path, type).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the file with the cutout type. The server's status becomes the result code (6005: no
     * cutouts left, 6012: image too complex) and its data the base64 PNG.
     */
    public Single<AiCutoutResult> requestCutout(String path, String type) {
        File file = new File(path);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                .build();
        return service.handleMatting(body)
                .subscribeOn(Schedulers.io())
                .map(r -> {
                    AiCutoutResult result = new AiCutoutResult(r.code == QuinResult.CODE_SUCCESS && r.data != null, r.code, r.data, r.message);
                    result.setLogId(r.logId);
                    result.aiCutoutType = type;
                    return result;
                });
    }

    /**
     * One item per path, each centred and as wide as the page at defaultRatio: the cutout first, its
     * template after it.
     */
    public List<FreeItem> buildItems(float defaultRatio, List<String> paths) {
        List<FreeItem> items = new ArrayList<>(paths.size());
        for (int i = 0; i < paths.size(); i++) {
            FreeItem item = new FreeItem(i, 0.5f, 0.5f, defaultRatio);
            item.imagePath = paths.get(i);
            item.image = new Image(paths.get(i));
            item.rotate = new Rotate();
            items.add(item);
        }
        return items;
    }
}

/*
 * Serves the multi-photo style endpoints through one ImageGenerateService. The config, count and
 * style-page calls go through BaseRepository.wrap, so they subscribe on the io scheduler and emit
 * on the main thread. generate builds a multipart form from a MutilGenerateBody and passes it to
 * the service. fetchStyles also unwraps the QuinResult envelope into its page, and each query*
 * method only delegates to its fetch* twin.
 */
package repository;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.miti.model.entity.MutilGenerateBody;
import com.landarix.image.ai.miti.model.entity.MutilGenerateEntity;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;

import imagegen.ImageGenerateService;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The multi-photo styles: their pages, the business type's generation settings and the generation
 * itself. Answers arrive on the main thread.
 */
public class StyleRepository extends BaseRepository {

    /**
     * Created once per repository from ApiManager and shared by every request method.
     */
    public final ImageGenerateService service = ApiManager.createService(ImageGenerateService.class);

    public StyleRepository() {
        // BaseRepository's constructor ignores its int, so the 0 changes nothing.
        super(0);
    }

    public Single<QuinResult<ITIConfigEntity>> fetchConfig(int bizType) {
        return wrap(service.fetchConfig(bizType));
    }

    public Single<QuinResult<ITIConfigEntity>> queryConfig(int bizType) {
        return fetchConfig(bizType);
    }

    public Single<QuinResult<Boolean>> generateImages(Integer num, int bizType) {
        return wrap(service.generateImages(num, bizType));
    }

    /** The page's records; a page the server refuses is an error. */
    public Single<PageRecords<List<MutilITIStyle>>> fetchStyles(int bizType, Integer sceneType, int pageNum, int pageSize) {
        // The map is applied before wrap adds observeOn, so an exception thrown in it travels
        // downstream and reaches the subscriber's onError on the main thread.
        return wrap(service.fetchMultiStyles(bizType, sceneType, pageNum, pageSize).map(r -> {
            // A success code with null data also fails, so subscribers never receive a null page.
            if (r.code != QuinResult.CODE_SUCCESS || r.data == null) {
                // The server's message becomes the exception text; when the response carries none,
                // the exception's message is null.
                throw new IllegalStateException(r.message);
            }
            return r.data;
        }));
    }

    public Single<PageRecords<List<MutilITIStyle>>> queryStyles(int bizType, Integer sceneType, int pageNum, int pageSize) {
        return fetchStyles(bizType, sceneType, pageNum, pageSize);
    }

    /** Uploads the photos with the style, the collaboration flag and the business type. */
    public Single<QuinResult<MutilGenerateEntity>> generate(MutilGenerateBody body) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("styleId", body.getStyleId())
                .addFormDataPart("isCollaborative", String.valueOf(body.isCollaborative()))
                .addFormDataPart("type", String.valueOf(body.getType()));
        // Adds one "files" part per file, in list order, each named by its file; with an empty
        // list the form still holds the three text parts.
        for (File file : body.getFiles()) {
            builder.addFormDataPart("files", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        }
        return service.generateMulti(builder.build());
    }
}

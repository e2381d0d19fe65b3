/*
 * Wraps the image-generation web service in RxJava Single calls for the UI layer. It uploads
 * images and forms as multipart bodies, fetches configuration, styles, credits and counts, and
 * requests or reserves generation quantities. Besides the network calls, it builds placeholder
 * GenerateEntity objects locally: one repeats a cropped image path and one holds fixed sample
 * images. It also supplies five tab titles read from resources.
 */
package dralator;

import app.api4.ApiManager;
import app.config4.AppResources;
import app.feedback2.IgnoreErrorConsumer;
import app.support.ResourceUtils;
import imagegen.ImageGenerateService;
import repository.BaseRepository;
import logging.Logger2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.image.ai.common.model.entity.AudioGeneratedImageEntity;
import com.landarix.image.ai.common.model.entity.GenerateBody;
import com.landarix.image.ai.common.model.entity.GenerateEntity;
import com.landarix.image.ai.common.model.entity.ITIConfigEntity;
import com.landarix.image.ai.common.model.entity.StyleCredits;
import com.landarix.image.ai.common.model.entity.TattooExtract;
import com.landarix.image.ai.common.model.entity.TotalCountEntity;
import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each request method runs the service call through the same Schedulers.io(),
 * AndroidSchedulers.mainThread() and IgnoreErrorConsumer(0) chain, so results arrive on the main
 * thread. New calls should keep that chain unless they go through wrapRequest.
 */
public class ImageGenerateRepo extends BaseRepository {
    /**
     * The service proxy is created once per repository instance by this field initializer and is
     * shared by all request methods.
     */
    public final ImageGenerateService service = ApiManager.createService(ImageGenerateService.class);
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

    public ImageGenerateRepo() {
        super(0);
    }

    /**
     * Arguments go to the service unchanged. The Single does no work until it is subscribed, and
     * doOnError only observes errors, so they still reach the subscriber after IgnoreErrorConsumer
     * sees them.
     */
    public Single<QuinResult<Boolean>> generateImages(Integer num, int bizType) {
        return service.generateImages(num,bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));
    }
    /**
     * The file at path is not read here. OkHttp streams it when the request body is written on the
     * io thread, so a missing file fails the Single rather than this call.
     */
    public Single<QuinResult<List<TattooExtract>>> extractTattoo(String path) {
        File file = new File(path);
        RequestBody file2 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody part = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), file2)
                .setType(MultipartBody.FORM)
                .build();
        return service.extractTattoo(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));
    }
    /**
     * Form parts keep their insertion order, so bizType, sent as its decimal string, goes out
     * before the file part.
     */
    public Single<QuinResult<AudioGeneratedImageEntity>> uploadImage(File file, int bizType) {
        RequestBody request = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody part = new MultipartBody.Builder()
                .addFormDataPart("bizType", String.valueOf(bizType))
                .addFormDataPart("file", file.getName(), request)
                .setType(MultipartBody.FORM)
                .build();
        return service.uploadImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * Reserves the given quantity through the service, using the same scheduling chain as the
     * other requests.
     */
    public Single<QuinResult<Boolean>> reserveQuantity(Integer num) {
        return service.reserveQuantity(num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * bizType selects which configuration is fetched, and the ITIConfigEntity result has the type
     * that buildFakeEntity accepts.
     */
    public Single<QuinResult<ITIConfigEntity>> fetchConfig(int bizType) {
        Single<QuinResult<ITIConfigEntity>> response = service.fetchConfig(bizType);
        return response
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * Three form parts are sent in this order: the file under its own file name, then bizType and
     * presetStyleId as text fields. getFile() is read twice, so it must return the same file both
     * times.
     */
    public Single<QuinResult<GenerateEntity>> submitGenerate(GenerateBody body)  {
        RequestBody request = RequestBody.create(MediaType.parse("multipart/form-data"), body.getFile());
        // 构建 MultipartBody
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file", body.getFile().getName(), request)
                .addFormDataPart("bizType", body.getBizType())
                .addFormDataPart("presetStyleId", body.getPresetStyleId())
                .setType(MultipartBody.FORM)
                .build();
        // 发起请求
       return service.submitGenerate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));
    }
   /**
    * Unlike the other requests, this one hands its scheduling and error handling to the inherited
    * wrapRequest.
    */
   public Single<QuinResult<List<StyleCredits>>> fetchStyleCredits() {
        // service层
        Single<QuinResult<List<StyleCredits>>> response = service.fetchStyleCredits();
        return wrapRequest(response);
    }
    /**
     * Builds a local placeholder entity without any network call, after logging the config. It
     * returns null when the config is null or its generate quantity is 0. Otherwise the list holds
     * that many copies of corpPath: quantity 3 with path p gives [p, p, p], lock and generate
     * quantities of 3, and the fake flag set. The list from Collections.nCopies is immutable, and
     * a negative quantity makes nCopies throw IllegalArgumentException.
     */
    public GenerateEntity buildFakeEntity(ITIConfigEntity dataEntity,String corpPath) {
        Logger2.e("config==%s",dataEntity);
        GenerateEntity entity = null;
        if (dataEntity== null  ){
            return entity;
        }
        if (dataEntity.getGenerateQuantity() == 0){
            return entity;
        }
        int generateNum = dataEntity.getGenerateQuantity();
        if (generateNum == 0){
            return entity;
        }
        List<String> list = Collections.nCopies(dataEntity.getGenerateQuantity(),corpPath);
        entity = new GenerateEntity();
        entity.setLockQuantity(generateNum);
        entity.setGenerateQuantity(generateNum);
        entity.setOriginPath(corpPath);
        entity.setFake(true);
        entity.setList(list);
        return entity;
    }
   /**
    * type is passed unchanged to the service, and the result comes back through the standard
    * scheduling chain.
    */
   public Single<QuinResult<TotalCountEntity>> fetchTotalCount(int type) {
        Single<QuinResult<TotalCountEntity>> response = service.fetchTotalCount(type);
        return response
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0));

    }

    /**
     * Differs from fetchTotalCount only in the endpoint called and in the result type, a list of
     * ITIStyleEntity.
     */
    public Single<QuinResult<List<ITIStyleEntity>>> fetchStyles(int type) {

        Single<QuinResult<List<ITIStyleEntity>>> response = service.fetchStyles(type);
        return response
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new IgnoreErrorConsumer(0) );

    }

    /**
     * Returns a fixed entity with four sample image URLs, a generateQuantity of 4 matching the
     * list size, jumpType 2, and zero residue and lock quantities. A new entity and list are built
     * on each call, so callers may change them.
     */
    public GenerateEntity buildDefaultEntity() {
        GenerateEntity entity = new GenerateEntity();
        entity.setJumpType(2);
        entity.setResidueQuantity(0);
        entity.setLockQuantity(0);
        ArrayList<String> list = new ArrayList<>();
        list.add("https://im.runware.ai/image/ws/2/ii/6c42e2f8-a6e6-4f47-aeb8-e3028b04d75d.jpg");
        list.add("https://im.runware.ai/image/ws/2/ii/161ff94e-0864-473e-b9be-a5a37d2d5e54.jpg");
        list.add("https://im.runware.ai/image/ws/2/ii/8c89c4d4-02e5-48e9-a14c-719deeeea892.jpg");
        list.add("https://im.runware.ai/image/ws/2/ii/bf5260db-91cd-4f11-89d8-266b16a9e58c.jpg");
        entity.setList(list);
        entity.setGenerateQuantity(4);
        return entity;

    }
    /**
     * Titles are read from resources on every call and come back as five entries in a new mutable
     * ArrayList that the caller may change.
     */
    public List<String> getTabTitles() {
        return new ArrayList<String>(Arrays.asList(
                ResourceUtils.getStringById(AppResources.ErrorMessages.firstTabTitle),
                ResourceUtils.getStringById(AppResources.ErrorMessages.secondTabTitle),
                ResourceUtils.getStringById(AppResources.ErrorMessages.thirdTabTitle),
                ResourceUtils.getStringById(AppResources.ErrorMessages.fourthTabTitle),
                ResourceUtils.getStringById(AppResources.ErrorMessages.fifthTabTitle)
        ));
    }
}

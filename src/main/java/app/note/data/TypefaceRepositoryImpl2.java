/*
 * Fetches typeface pages, typeface groups and per-typeface actions from a TypefaceApi service
 * built by ApiManager, each returned as an RxJava Single subscribed on the IO scheduler. Only
 * getCurrentTypeface builds its result locally, with no network call.
 */
package app.note.data;

import app.api4.ApiManager;
import app.feedback2.IgnoreErrorConsumer;
import app.note.config.ResourceIds;
import app.remote.api.TypefaceApi;
import app.support.ResourceUtils;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Remote typeface source. Every network call is wrapped in the same chain, with Schedulers.io() and
 * an IgnoreErrorConsumer(0); new calls should keep that chain.
 */
public class TypefaceRepositoryImpl2 implements TypefaceRepository {

    /**
     * Created once in the constructor and shared by every request method.
     */
    public final TypefaceApi api;

    public TypefaceRepositoryImpl2() {
        api = ApiManager.createService(TypefaceApi.class);
    }

    @Override
    public Single<QuinResult<PageRecords<List<NoteTypeface>>>> searchTypefaces(String categoryId, int pageSize, int pageNum) {
        // Pages within one category by pageSize and pageNum and returns the paged result wrapped
        // in a QuinResult.
        return api.queryTypefaces(categoryId, pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    @Override
    public Single<QuinResult<PageRecords<List<NoteTypeface>>>> listTypefaces(int pageSize, int pageNum) {
        // Calls the collected-typefaces endpoint with the same paging arguments.
        return api.queryCollectedTypefaces(pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    @Override
    public Single<QuinResult<Boolean>> isTypefaceActive(String typefaceId) {
        // Sends collectTypeface for the id; the Boolean is whatever the service returns.
        return api.collectTypeface(typefaceId)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    @Override
    public NoteTypeface getCurrentTypeface() {
        // A new object on each call: id "-1", the localized default name, flagged as default and
        // put away, with its state already DOWNLOADED.
        NoteTypeface typeface = new NoteTypeface();
        typeface.setId("-1");
        typeface.setTypefaceName(ResourceUtils.getStringById(ResourceIds.Strings.default_typeface_name));
        typeface.setDefaultTypeface(true);
        typeface.setPutaway(true);
        typeface.state = NoteTypeface.STATE.DOWNLOADED;
        return typeface;
    }

    @Override
    public Single<QuinResult<Object>> bindBluetoothTypeface(String code, String typefaceId, String bluetoothName) {
        // Forwards the code, the typeface id and the Bluetooth name unchanged to
        // countTypefaceNumber.
        return api.countTypefaceNumber(code, typefaceId, bluetoothName)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    @Override
    public Single<QuinResult<List<TypefaceGroup>>> getTypefaceGroups() {
        return api.getTypefaceCategories()
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

}

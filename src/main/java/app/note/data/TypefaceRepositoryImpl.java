/*
 * Implements TypefaceRepository by splitting the work between the A4TypefaceApi service and a
 * TypefaceRepositoryImpl2 instance. The current typeface and Bluetooth binding are delegated to
 * that instance. Search, collected listing, the active check and the group lookup call the service
 * and subscribe on Schedulers.io(). Errors from those service calls are passed to
 * IgnoreErrorConsumer through doOnError and still propagate to the subscriber.
 */
package app.note.data;

import app.api4.ApiManager;
import app.remote.api.A4TypefaceApi;

import io.reactivex.rxjava3.core.Single;

import app.feedback2.IgnoreErrorConsumer;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TypefaceRepositoryImpl implements TypefaceRepository {

    public final A4TypefaceApi service = ApiManager.createService(A4TypefaceApi.class);

    /**
     * Created with this repository and shared by getCurrentTypeface and bindBluetoothTypeface.
     */
    public final TypefaceRepositoryImpl2 localSource = new TypefaceRepositoryImpl2();

    @Override
    public NoteTypeface getCurrentTypeface() {
        return localSource.getCurrentTypeface();
    }

    @Override
    public Single<QuinResult<PageRecords<List<NoteTypeface>>>> searchTypefaces(
            String search_keywords,
            int pageSize,
            int currentPage
    ) {
        // All four remote calls end with the same subscribeOn(Schedulers.io()) and doOnError(IgnoreErrorConsumer) tail.
        // Keep them alike when changing one.
        return service.queryTypefaces(
                search_keywords,
                pageSize,
                currentPage
        ).subscribeOn(
                Schedulers.io()
        ).doOnError(
                new IgnoreErrorConsumer(0)
        );
    }

    @Override
    public Single<QuinResult<PageRecords<List<NoteTypeface>>>> listTypefaces(
            int pageSize,
            int currentPage
    ) {
        // Listing uses queryCollectedTypefaces rather than queryTypefaces and takes no keyword.
        return service.queryCollectedTypefaces(
                pageSize,
                currentPage
        ).subscribeOn(
                Schedulers.io()
        ).doOnError(
                new IgnoreErrorConsumer(0)
        );
    }

    @Override
    public Single<QuinResult<Boolean>> isTypefaceActive(String typefaceId) {
        // The active check is answered by service.collectTypeface for the given id.
        return service.collectTypeface(typefaceId)
                .subscribeOn(
                        Schedulers.io()
                )
                .doOnError(
                        new IgnoreErrorConsumer(0)
                );
    }

    @Override
    public Single<QuinResult<Object>> bindBluetoothTypeface(String bluetoothCode, String typefaceId, String typefaceName) {
        // Returned unchanged from localSource, so this call gets neither the subscribeOn nor the
        // doOnError step that the service calls add here.
        return localSource.bindBluetoothTypeface(
                bluetoothCode,
                typefaceId,
                typefaceName
        );
    }

    @Override
    public Single<QuinResult<List<TypefaceGroup>>> getTypefaceGroups() {
        return service.getTypefaceCategories()
                .subscribeOn(
                        Schedulers.io()
                ).doOnError(
                        new IgnoreErrorConsumer(0)
                );
    }
}

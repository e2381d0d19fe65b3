/*
 * Declares the typeface operations the note code uses: a direct read of the current typeface, and
 * Single-returning calls whose payloads are wrapped in QuinResult.
 */
package app.note.data;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;

import java.util.List;

public interface TypefaceRepository {

    NoteTypeface getCurrentTypeface();

    /**
     * Both paged calls take pageSize before currentPage, so callers must keep that argument order.
     */
    Single<QuinResult<PageRecords<List<NoteTypeface>>>> searchTypefaces(String search_keywords, int pageSize, int currentPage);

    Single<QuinResult<PageRecords<List<NoteTypeface>>>> listTypefaces(int pageSize, int currentPage);

    Single<QuinResult<Boolean>> isTypefaceActive(String typefaceId);

    Single<QuinResult<Object>> bindBluetoothTypeface(String bluetoothCode, String typefaceId, String typefaceName);

    Single<QuinResult<List<TypefaceGroup>>> getTypefaceGroups();
}

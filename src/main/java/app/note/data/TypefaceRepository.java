package app.note.data;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;

import java.util.List;

/**
 * Typeface lookups and bindings. Every call except getCurrentTypeface returns a QuinResult, and
 * the paged calls wrap their lists in PageRecords.
 */
public interface TypefaceRepository {

    NoteTypeface getCurrentTypeface();

    P_2<QuinResult<PageRecords<List<NoteTypeface>>>> searchTypefaces(String search_keywords, int pageSize, int currentPage);

    P_2<QuinResult<PageRecords<List<NoteTypeface>>>> listTypefaces(int pageSize, int currentPage);

    P_2<QuinResult<Boolean>> isTypefaceActive(String typefaceId);

    P_2<QuinResult<Object>> bindBluetoothTypeface(String bluetoothCode, String typefaceId, String typefaceName);

    P_2<QuinResult<List<TypefaceGroup>>> getTypefaceGroups();
}

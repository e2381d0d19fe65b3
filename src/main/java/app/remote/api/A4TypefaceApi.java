package app.remote.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;

import java.util.List;

import pt.f_2;
import pt.o_2;
import pt.t_2;

public interface A4TypefaceApi {
    @f_2("/api/a4/typeface/v1/typeface")
    P_2<QuinResult<PageRecords<List<NoteTypeface>>>> queryTypefaces(
            @t_2("categoryId") String categoryId,
            @t_2("pageSize") int pageSize,
            @t_2("pageNum") int pageNum
    );

    @f_2("/api/a4/typeface/v1/collectList")
    P_2<QuinResult<PageRecords<List<NoteTypeface>>>> queryCollectedTypefaces(
            @t_2("pageSize") int pageSize,
            @t_2("pageNum") int pageNum
    );

    @o_2("/api/a4/typeface/v1/typefaceCollect")
    P_2<QuinResult<Boolean>> collectTypeface(
            @t_2("typefaceId") String typefaceId
    );

    @f_2("/api/a4/typeface/v1/typefaceCategory")
    P_2<QuinResult<List<TypefaceGroup>>> getTypefaceCategories();

}

package app.remote.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.border.BorderCategory;
import com.landarix.note.model.entity.border.BorderRecord;

import java.util.List;

import pt.f_2;
import pt.t_2;

public interface MaterialBorderApi {
    /**
     * Unlike the typeface APIs, categoryId is a long and pageNum comes before pageSize. Both are
     * ints, so swapped arguments still compile.
     */
    @f_2("/api/materialBorder/v1/materialByTab")
    P_2<QuinResult<PageRecords<List<BorderRecord>>>> queryMaterialBorders(
            @t_2("categoryId") long categoryId,
            @t_2("pageNum") int pageNum,
            @t_2("pageSize") int pageSize
    );

    @f_2("/api/materialBorder/v1/category")
    P_2<QuinResult<List<BorderCategory>>> getCategoryList();
}

package enlightenment;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.enlightenment.model.entity.FiltrateResult;

public final class FiltrateResultMapper implements o_2 {
    public FiltrateResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 解包数据，将响应结果转换为FiltrateResult对象
        return (FiltrateResult) ((Result) obj).data;
    }

    public FiltrateResultMapper(int i) {}
}

/*
 * An RxJava mapping function used by filtrateMaterials that casts its input to Result and
 * Result.data to FiltrateResult; the int constructor ignores its argument.
 */
package enlightenment;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.enlightenment.model.entity.FiltrateResult;

public final class FiltrateResultMapper implements Function {
    public FiltrateResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 解包数据，将响应结果转换为FiltrateResult对象
        return (FiltrateResult) ((Result) obj).data;
    }

    public FiltrateResultMapper(int i) {}
}

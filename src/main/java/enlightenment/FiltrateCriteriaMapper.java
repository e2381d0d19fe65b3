/*
 * An RxJava mapping function used by getFiltrateCriteria that casts its input to Result and
 * Result.data to FiltrateCriteria; the int constructor ignores its argument.
 */
package enlightenment;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.enlightenment.model.entity.FiltrateCriteria;

public final class FiltrateCriteriaMapper implements Function {
    public FiltrateCriteriaMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 解包数据，将响应结果转换为FiltrateCriteria对象
        return (FiltrateCriteria) ((Result) obj).data;
    }

    public FiltrateCriteriaMapper(int i) {}
}

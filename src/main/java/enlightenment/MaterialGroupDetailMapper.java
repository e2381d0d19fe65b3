/*
 * An RxJava mapping function used by getMaterialGroupDetail that casts its input to Result and
 * Result.data to MaterialGroupDetailDto; the int constructor ignores its argument.
 */
package enlightenment;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.enlightenment.api.dto.MaterialGroupDetailDto;

public final class MaterialGroupDetailMapper implements Function {
    public MaterialGroupDetailMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 解包数据，将响应结果转换为MaterialGroupDetailDto对象
        return (MaterialGroupDetailDto) ((Result) obj).data;
    }

    public MaterialGroupDetailMapper(int i) {}
}

/*
 * A mapping function for getMaterialGroups that hands each Result to
 * MaterialRepository.unwrapListOrEmpty; the int constructor ignores its argument.
 */
package enlightenment;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class MaterialGroupListMapper implements Function {
    public MaterialGroupListMapper() {}

    @Override
    public final Object apply(Object obj) throws Throwable {
        // 解包列表数据，将响应结果转换为MaterialGroup列表
        return MaterialRepository.unwrapListOrEmpty((Result) obj);
    }

    public MaterialGroupListMapper(int i) {}
}

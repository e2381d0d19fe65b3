/*
 * An RxJava mapping function used by InstructionsRepository.fetchInstructions that casts each item
 * to Result and its data to Instructions; the int constructor ignores its argument.
 */
package app.home;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.phomemo.model.entity.Instructions;

// 将响应结果映射为 Instructions 对象
public final class InstructionsMapper implements Function {
    public InstructionsMapper() {}

    @Override
    public final Object apply(Object result) {
        // 从 Result 中解包并强制转换为 Instructions 对象
        return (Instructions) ((Result) result).data;
    }

    public InstructionsMapper(int i) {}
}

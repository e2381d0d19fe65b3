package app.home;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.phomemo.model.entity.Instructions;

// 将响应结果映射为 Instructions 对象
public final class InstructionsMapper implements o_2 {
    public InstructionsMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 从 Result 中解包并强制转换为 Instructions 对象
        return (Instructions) ((Result) obj).data;
    }

    public InstructionsMapper(int i) {}
}

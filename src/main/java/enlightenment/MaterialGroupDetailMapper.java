package enlightenment;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.education.enlightenment.api.dto.MaterialGroupDetailDto;

public final class MaterialGroupDetailMapper implements o_2 {
    public MaterialGroupDetailMapper() {}

    @Override
    public final Object apply(Object obj) {
        // 解包数据，将响应结果转换为MaterialGroupDetailDto对象
        return (MaterialGroupDetailDto) ((Result) obj).data;
    }

    public MaterialGroupDetailMapper(int i) {}
}

package matting;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;

import pt.f_2;

public interface MattingApi {
    // 判断抠图是否可用
    @f_2("/api/ai/matting/v1/judgmentMattingUsable")
    P_2<QuinResult<Boolean>> judgeMattingUsable();
}

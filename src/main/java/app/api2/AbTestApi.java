package app.api2;

import Yp.P_2;

import com.landarix.basiclib.ab.model.entity.AbTest;
import com.landarix.basiclib.api.quin.QuinResult;

import java.util.List;

import pt.f_2;

/**
 * AB 测试相关接口
 */
public interface AbTestApi {
    /**
     * 获取用户对应试验组和配置参数信息
     */
    @f_2("/api/abtest/v1/getUserTestData")
    P_2<QuinResult<List<AbTest>>> getUserTestData();

    /**
     * 当前游客登录是否AB实验组
     */
    @f_2("/api/auth/v1/visitorLoginAbTest")
    P_2<QuinResult<Boolean>> visitorLoginAbTest();
}

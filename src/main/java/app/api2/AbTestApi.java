package app.api2;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.ab.model.entity.AbTest;
import com.landarix.basiclib.api.quin.QuinResult;

import java.util.List;

import retrofit2.http.GET;

/**
 * AB 测试相关接口
 */
public interface AbTestApi {
    /**
     * 获取用户对应试验组和配置参数信息
     */
    @GET("/api/abtest/v1/getUserTestData")
    Single<QuinResult<List<AbTest>>> getUserTestData();

    /**
     * 当前游客登录是否AB实验组
     */
    @GET("/api/auth/v1/visitorLoginAbTest")
    Single<QuinResult<Boolean>> visitorLoginAbTest();
}

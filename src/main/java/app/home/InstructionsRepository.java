/*
 * Fetches Instructions from InstructionsApi. The service is created once in the constructor,
 * ApiResults.handle wraps the call, and InstructionsMapper casts Result.data; the static helpers
 * do the same cast.
 */
package app.home;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.phomemo.model.entity.Instructions;

import phomemo.api.InstructionsApi;

public class InstructionsRepository {
    public final InstructionsApi api;

    public InstructionsRepository() {
        // 初始化说明服务接口
        this.api = ApiManager.createService(InstructionsApi.class);
    }

    // 从 Result 中解包并返回 Instructions 对象
    public static Instructions unwrapInstructions(Result result) {
        return (Instructions) result.data;
    }

    // 从 Result 中解包并返回 Instructions 对象
    public static Instructions unwrapInstructionsChecked(Result result) throws Throwable {
        return (Instructions) result.data;
    }

    // 异步获取 Instructions
    public Single<Instructions> fetchInstructions() {
        // There is no observeOn here, unlike HomePageRepository, so items arrive on whatever
        // thread the handled Single emits on.
        return ApiResults
                .handle(this.api.getInstructions()) // 统一处理接口结果
                .map(new InstructionsMapper(0)); // 映射 Instructions
    }
}

/*
 * RxJava Function returning the data field of a QuinResult<Boolean>; used inside map, a null data
 * value makes RxJava signal an error instead of emitting.
 */
package material.result;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

/**
 * 数据结果字段的提取辅助器。
 */
public final class BooleanDataMapper implements Function<QuinResult<Boolean>, Boolean> {

    public BooleanDataMapper() {}

    @Override
    public Boolean apply(QuinResult<Boolean> booleanQuinResult) {
        return booleanQuinResult.data;
    }

    public BooleanDataMapper(int i) {}
}

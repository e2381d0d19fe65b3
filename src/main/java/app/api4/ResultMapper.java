/*
 * Raw RxJava Function for toResultSingle's map: casts each item to QuinResult and returns
 * convertToResult of it.
 */
package app.api4;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.api.quin.QuinResult;

public final class ResultMapper implements Function {
    @Override
    public final Object apply(Object quinResult) throws Throwable {
        return ApiResults.convertToResult((QuinResult) quinResult);
    }
}

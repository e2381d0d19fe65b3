/*
 * RxJava Function that casts its input to Result and returns the data field as a String;
 * fetchToken maps with it.
 */
package account;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class StringResultMapper implements Function {
    public StringResultMapper() {}

    public StringResultMapper(int i) {}

    @Override
    public final Object apply(Object object) { return (String) ((Result) object).data; }
}

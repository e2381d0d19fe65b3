/*
 * RxJava mapping function that returns a Result's data cast to String; uploadOriginalFile uses it.
 */
package doc;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class FileUploadResultMapper implements Function {
    public FileUploadResultMapper() {
    }

    @Override
    public final Object apply(Object result) {
        return (String) ((Result) result).data;
    }
}

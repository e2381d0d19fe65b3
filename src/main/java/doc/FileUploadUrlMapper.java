/*
 * RxJava mapping function that returns a Result's data cast to String; uploadFile uses it.
 */
package doc;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class FileUploadUrlMapper implements Function {
    public FileUploadUrlMapper() {
    }

    @Override
    public final Object apply(Object result) {
        return (String) ((Result) result).data;
    }
}

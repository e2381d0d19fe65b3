package doc;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Casts Result data to String; non-String data throws ClassCastException.
 */
public final class FileUploadUrlMapper implements o_2 {
    public FileUploadUrlMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return (String) ((Result) obj).data;
    }
}

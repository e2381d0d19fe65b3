package doc;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Casts Result data to String; null data passes through as null.
 */
public final class FileUploadResultMapper implements o_2 {
    public FileUploadResultMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return (String) ((Result) obj).data;
    }
}

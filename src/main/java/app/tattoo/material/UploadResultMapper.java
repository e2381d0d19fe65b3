package app.tattoo.material;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Casts to Result and yields its string data when code is 0, otherwise null.
 */
public final class UploadResultMapper implements Function {
    public UploadResultMapper() {}

    @Override
    public final Object apply(Object it) {
        return TattooMaterialRepository.readStringSafe((Result) it);
    }

    public UploadResultMapper(int i) {}
}

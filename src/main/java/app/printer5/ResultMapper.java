package app.printer5;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

/**
 * Maps a {@link Result} to its Boolean data, defaulting to {@code true} when the data is null.
 */
public final class ResultMapper implements Function<Result<Boolean>, Boolean> {

    /**
     * Delegates so the null-as-true rule lives in StatusRepository alone.
     */
    @Override
    public final Boolean apply(Result<Boolean> result) throws Throwable {
        return StatusRepository.extractBoolean(result);
    }
}

/*
 * Maps a reply Result to its code field. submitFeedback uses it to emit the status code.
 */
package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class CodeMapper implements Function {

    public CodeMapper() {}

    @Override
    public final Object apply(Object unused) {
        return ((Result) unused).code;
    }

    /**
     * The int argument is ignored. This builds the same mapper as the no-argument constructor.
     */
    public CodeMapper(int i) {}
}

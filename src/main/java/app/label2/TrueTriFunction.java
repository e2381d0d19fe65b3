/*
 * RxJava three-argument function that ignores its inputs and always returns true through
 * LabelHelper.alwaysTrue.
 */
package app.label2;

import io.reactivex.rxjava3.functions.Function3;

public final class TrueTriFunction implements Function3<String, String, String, Boolean> {
    public TrueTriFunction() {}

    public TrueTriFunction(int i) {}

    @Override
    public Boolean apply(String s, String s2, String s3) {
        return LabelHelper.alwaysTrue(s, s2, s3);
    }
}

/*
 * RxJava Function that unwraps a Result into its list through BorderRepository.unwrapList, so null
 * data gives an empty list.
 */
package app.note.data;

import com.landarix.basiclib.rxjava.result.Result;
import io.reactivex.rxjava3.functions.Function;

public final class TypefaceGroupListMapper implements Function {
    public TypefaceGroupListMapper() {}

    public TypefaceGroupListMapper(int i) {}

    @Override
    public final Object apply(Object result) throws Throwable {
        return BorderRepository.unwrapList((Result) result);
    }
}

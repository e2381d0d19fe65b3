/*
 * Casts its input to Boolean and returns the result of SupportViewModel.fetchContactsChecked; a
 * non-Boolean input throws ClassCastException. The int constructor ignores its argument.
 */
package app.viewmodel;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.help.vm.SupportViewModel;

/**
 * Maps the Boolean result through {@link SupportViewModel}.
 */
public final class SupportStateMapper implements Function {

    public SupportStateMapper() {}

    public SupportStateMapper(int i1) {}

    @Override
    public final Object apply(Object valid) throws Throwable {
        return SupportViewModel.fetchContactsChecked((Boolean) valid);
    }
}

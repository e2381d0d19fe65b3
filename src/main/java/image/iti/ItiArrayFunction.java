package image.iti;

import aq.o_2;

import com.landarix.image.ai.iti.vm.BaseITIViewModel;

public final class ItiArrayFunction implements o_2 {
    public ItiArrayFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // Input must be an Object array, or ClassCastException is thrown.
        return BaseITIViewModel.filterNonEmptyStrings((Object[]) obj);
    }

    public ItiArrayFunction(int i) {
    }
}

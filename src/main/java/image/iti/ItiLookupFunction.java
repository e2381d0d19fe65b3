package image.iti;

import aq.o_2;

import com.landarix.image.ai.iti.vm.BaseITIViewModel;

public final class ItiLookupFunction implements o_2 {
    public ItiLookupFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // Input must be an Integer; any other type throws ClassCastException.
        return BaseITIViewModel.retryDelay((Integer) obj);
    }

    public ItiLookupFunction(int i) {
    }
}

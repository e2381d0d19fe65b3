package image.iti;

import aq.o_2;

import com.landarix.image.ai.iti.vm.TattooExtractViewModel;

public final class TattooExtractFunction implements o_2 {
    public TattooExtractFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // Input must be an Integer and is passed to TattooExtractViewModel.retryDelay.
        return TattooExtractViewModel.retryDelay((Integer) obj);
    }

    public TattooExtractFunction(int i) {
    }
}

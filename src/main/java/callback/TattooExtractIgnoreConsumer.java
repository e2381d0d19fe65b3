package callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.TattooExtractActivity;

/** The tattoo extraction's credits check, whose answer the page doesn't need. */
public final class TattooExtractIgnoreConsumer implements Consumer<Boolean> {
    public TattooExtractIgnoreConsumer(int i) {
    }

    @Override
    public void accept(Boolean b) {
        TattooExtractActivity.ignoreBooleanResult(b);
    }
}

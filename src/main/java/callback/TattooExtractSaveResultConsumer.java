package callback;

import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.view.activity.TattooExtractActivity;

/** Shows whether the extracted design was saved to the album. */
public final class TattooExtractSaveResultConsumer implements Consumer<Boolean> {
    public TattooExtractSaveResultConsumer(int i) {
    }

    @Override
    public void accept(Boolean saved) {
        TattooExtractActivity.showPurchaseResult(saved);
    }
}

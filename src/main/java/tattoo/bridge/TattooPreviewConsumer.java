/*
 * Consumer that casts its argument to Boolean and passes it to
 * TattooPreviewActivity.showSaveResult; non-Boolean values throw ClassCastException.
 */
package tattoo.bridge;

import androidx.core.util.Consumer;

import com.landarix.image.tattoo.view.activity.TattooPreviewActivity;

public final class TattooPreviewConsumer implements Consumer {
    public TattooPreviewConsumer() {}

    @Override // androidx.core.util.Consumer
    public final void accept(Object isSaved) {
        TattooPreviewActivity.showSaveResult((Boolean) isSaved);
    }

    public TattooPreviewConsumer(int i) {}
}

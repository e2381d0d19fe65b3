/*
 * An androidx Consumer that casts each value to String and passes it to
 * MaterialPreviewActivity.logAction.
 */
package material3;

import androidx.core.util.Consumer;

import com.landarix.material.view.activity.MaterialPreviewActivity;

public final class MaterialPreviewConsumer implements Consumer {
    public MaterialPreviewConsumer() {}

    @Override
    public final void accept(Object obj) {
        MaterialPreviewActivity.logAction((String) obj);
    }

    public MaterialPreviewConsumer(int i) {}
}

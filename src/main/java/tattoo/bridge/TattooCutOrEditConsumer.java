/*
 * Consumer that casts its argument to Boolean and passes it to TattooCutOrEditActivity.onNoop; the
 * int constructor ignores its argument.
 */
package tattoo.bridge;

import androidx.core.util.Consumer;

import com.landarix.image.tattoo.view.activity.TattooCutOrEditActivity;

public final class TattooCutOrEditConsumer implements Consumer {
    public TattooCutOrEditConsumer() {}

    @Override // androidx.core.util.Consumer
    public final void accept(Object ok) {
        TattooCutOrEditActivity.onNoop((Boolean) ok);
    }

    public TattooCutOrEditConsumer(int i) {}
}

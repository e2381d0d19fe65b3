/*
 * androidx Consumer that casts its input to Boolean before handing it to
 * TattooEditViewModel.ignoreBoolean, so any non-Boolean input throws ClassCastException.
 */
package tattoo2;

import androidx.core.util.Consumer;

import com.landarix.image.tattoo.vm.TattooEditViewModel;

public final class TattooBooleanConsumer implements Consumer {
    public TattooBooleanConsumer() {}

    public TattooBooleanConsumer(int i) {}

    @Override
    public final void accept(Object object) { TattooEditViewModel.ignoreBoolean((Boolean) object); }
}

/*
 * Preference value holding one double and the double codec read from the SerializerSet when
 * constructed; getValue boxes the double, and serialize delegates the encoding to that codec.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.DoubleCodec;
import pictureNumber.PreferenceValue;

public final class DoubleEntry implements PreferenceValue {

    public final double value;
    public final DoubleCodec codec;

    public DoubleEntry(double value, SerializerSet set) {
        this.value = value;
        this.codec = set.doubleCodec;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public byte[] serialize() {
        return codec.serialize(value);
    }
}

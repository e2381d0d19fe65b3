/*
 * Preference value holding one float and the float codec read from the SerializerSet when
 * constructed; getValue boxes the float, and serialize delegates the encoding to that codec.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.FloatCodec;
import pictureNumber.PreferenceValue;

public final class FloatEntry implements PreferenceValue {

    public final float value;
    public final FloatCodec codec;

    public FloatEntry(float value, SerializerSet set) {
        this.value = value;
        this.codec = set.floatCodec;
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

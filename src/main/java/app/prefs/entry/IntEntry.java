/*
 * Preference value holding one int and the int codec read from the SerializerSet when constructed;
 * getValue boxes the int, and serialize delegates the encoding to that codec.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.IntCodec;
import pictureNumber.PreferenceValue;

public final class IntEntry implements PreferenceValue {

    public final int value;
    public final IntCodec codec;

    public IntEntry(int value, SerializerSet set) {
        this.value = value;
        this.codec = set.intCodec;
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

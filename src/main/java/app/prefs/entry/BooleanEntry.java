/*
 * Preference value holding one boolean and the boolean codec taken from the given SerializerSet at
 * construction; getValue returns the boolean boxed, and serialize passes it to that codec.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.BooleanCodec;
import pictureNumber.PreferenceValue;

public final class BooleanEntry implements PreferenceValue {

    public final boolean value;
    public final BooleanCodec codec;

    public BooleanEntry(boolean value, SerializerSet set) {
        this.value = value;
        this.codec = set.booleanCodec;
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

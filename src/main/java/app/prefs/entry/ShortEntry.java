/*
 * Preference value holding one short and the short codec read from the SerializerSet when
 * constructed; getValue boxes the short, and serialize delegates the encoding to that codec.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.ShortCodec;
import pictureNumber.PreferenceValue;

public final class ShortEntry implements PreferenceValue {

    public final short value;
    public final ShortCodec codec;

    public ShortEntry(short value, SerializerSet set) {
        this.value = value;
        this.codec = set.shortCodec;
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

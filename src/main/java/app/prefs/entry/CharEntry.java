/*
 * Preference value holding one char and the char codec read from the SerializerSet when
 * constructed; getValue boxes the char, and serialize delegates the encoding to that codec.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.CharCodec;
import pictureNumber.PreferenceValue;

public final class CharEntry implements PreferenceValue {

    public final char value;
    public final CharCodec codec;

    public CharEntry(char value, SerializerSet set) {
        this.value = value;
        this.codec = set.charCodec;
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

/*
 * Preference value holding a String and the string codec read from the SerializerSet when
 * constructed; getValue returns the string as held, and serialize delegates the encoding to that
 * codec.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.StringCodec;
import pictureNumber.PreferenceValue;

public final class StringEntry implements PreferenceValue {

    public final String value;
    public final StringCodec codec;

    public StringEntry(String value, SerializerSet set) {
        this.value = value;
        this.codec = set.stringCodec;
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

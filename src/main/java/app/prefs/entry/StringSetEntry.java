/*
 * Preference value holding a string set and the string-set codec from the SerializerSet; getValue
 * returns a new HashSet copied from it, so adding or removing elements on the result leaves the
 * set serialize encodes unchanged.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.StringSetCodec;
import pictureNumber.PreferenceValue;

import java.util.HashSet;
import java.util.Set;

public final class StringSetEntry implements PreferenceValue {

    public final Set<String> value;
    public final StringSetCodec codec;

    public StringSetEntry(Set<String> value, SerializerSet set) {
        this.value = value;
        this.codec = set.stringSetCodec;
    }

    @Override
    public Object getValue() {
        return new HashSet<>(value);
    }

    @Override
    public byte[] serialize() {
        return codec.serialize(value);
    }
}

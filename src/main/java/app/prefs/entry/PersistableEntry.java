/*
 * Preference value wrapping a Persistable with the Persistable codec from the SerializerSet;
 * getValue returns value.deepClone() instead of the held instance, so callers work on a clone, not
 * on the object serialize encodes, and a null value makes getValue throw.
 */
package app.prefs.entry;

import a4BatchPrintingCompleted.SerializerSet;
import a4BatchPrintingDownload.PersistableCodec;
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import pictureNumber.PreferenceValue;

public final class PersistableEntry implements PreferenceValue {

    public final Persistable value;
    public final PersistableCodec codec;

    public PersistableEntry(Persistable value, SerializerSet set) {
        this.value = value;
        this.codec = set.persistableCodec;
    }

    @Override
    public Object getValue() {
        return value.deepClone();
    }

    @Override
    public byte[] serialize() {
        return codec.serialize(value);
    }
}

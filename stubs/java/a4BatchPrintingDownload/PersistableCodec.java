// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then the fields the object writes (an int as 4 bytes, a text as a
// present flag and its modified UTF-8).
package a4BatchPrintingDownload;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class PersistableCodec {

    public static final byte FLAG = 12;

    public byte[] serialize(Persistable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(FLAG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        value.writeExternal(new DataOutput() {
            @Override
            public void writeInt(int v) {
                try {
                    out.writeInt(v);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public void writeString(String v) {
                try {
                    out.writeBoolean(v != null);
                    if (v != null) {
                        out.writeUTF(v);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        return bytes.toByteArray();
    }
}

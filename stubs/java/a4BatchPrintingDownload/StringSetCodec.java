// Stand-in for one of binaryprefs' serializers (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name app.prefs.entry uses: a type byte, then each text as its UTF-8 length and bytes.
package a4BatchPrintingDownload;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public final class StringSetCodec {

    public static final byte FLAG = 11;

    public byte[] serialize(Set<String> value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte(FLAG);
            for (String s : value) {
                byte[] text = s.getBytes(StandardCharsets.UTF_8);
                out.writeInt(text.length);
                out.write(text);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}

// Stand-in for binaryprefs' serializer factory (com.github.iamironz:binaryprefs, no registry serves it), under the
// shrunk name and field names the preference entries (app.prefs.entry) read: one codec a value type.
package a4BatchPrintingCompleted;

import a4BatchPrintingDownload.BooleanCodec;
import a4BatchPrintingDownload.ByteArrayCodec;
import a4BatchPrintingDownload.ByteCodec;
import a4BatchPrintingDownload.CharCodec;
import a4BatchPrintingDownload.DoubleCodec;
import a4BatchPrintingDownload.FloatCodec;
import a4BatchPrintingDownload.IntCodec;
import a4BatchPrintingDownload.LongCodec;
import a4BatchPrintingDownload.PersistableCodec;
import a4BatchPrintingDownload.ShortCodec;
import a4BatchPrintingDownload.StringCodec;
import a4BatchPrintingDownload.StringSetCodec;

public final class SerializerSet {

    public final BooleanCodec booleanCodec = new BooleanCodec();
    public final ByteArrayCodec byteArrayCodec = new ByteArrayCodec();
    public final ByteCodec byteCodec = new ByteCodec();
    public final CharCodec charCodec = new CharCodec();
    public final DoubleCodec doubleCodec = new DoubleCodec();
    public final FloatCodec floatCodec = new FloatCodec();
    public final IntCodec intCodec = new IntCodec();
    public final LongCodec longCodec = new LongCodec();
    public final PersistableCodec persistableCodec = new PersistableCodec();
    public final ShortCodec shortCodec = new ShortCodec();
    public final StringCodec stringCodec = new StringCodec();
    public final StringSetCodec stringSetCodec = new StringSetCodec();
}

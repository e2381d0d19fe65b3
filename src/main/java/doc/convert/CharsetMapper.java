/*
 * Maps a charset name to its Charset through Charset.forName, for use wherever a Function<String,
 * Charset> is expected.
 */
package doc.convert;

import java.nio.charset.Charset;
import java.util.function.Function;

public final class CharsetMapper implements Function<String, Charset> {
    @Override
    public final Charset apply(String charsetName) {
        return Charset.forName(charsetName);
    }
}

// Stand-in under an alias name for com.google.zxing.common.reedsolomon.ReedSolomonDecoder.
package filterSelectionKey;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class ReedSolomonDecoder {
    private final com.google.zxing.common.reedsolomon.ReedSolomonDecoder decoder;

    public ReedSolomonDecoder(GenericGF field) {
        decoder = new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(field);
    }

    public void decode(int[] received, int twoS) throws ReedSolomonException {
        decoder.decode(received, twoS);
    }
}

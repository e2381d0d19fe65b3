/*
 * Decodes a MaxiCode symbol from its bit matrix by reading codewords, applying Reed-Solomon
 * correction over the MaxiCode 64-element field, and passing the corrected data to
 * DecodedBitStreamParser. The first 20 codewords, 10 data and 10 error-correction, are corrected
 * together and carry the mode in the low four bits of codeword 0. Modes 2 to 4 and mode 5 then
 * correct the remaining codewords as two interleaved halves with different data and
 * error-correction splits.
 */
package app.maxicode;

import a4FreeEditRotate.BitMatrix;
import a4FreeEditRotate.TimeSlotAdapter;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

import java.util.Map;

public final class MaxiCodeDecoder {
    public static final int MODE_ALL = 0;
    public static final int MODE_ODD = 1;
    public static final int MODE_EVEN = 2;
    public final ReedSolomonDecoder reedSolomon;

    public MaxiCodeDecoder() {
        this.reedSolomon = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    /**
     * Corrects codewords in place starting at start. Mode 0 takes all of them; mode 1 takes even
     * offsets and mode 2 odd ones, so each half holds half the codewords and error-correction
     * symbols. For example, 84+40 in mode 1 gives a 62-entry array with 20 error-correction
     * symbols, filled from offsets 0, 2, up to 122.
     */
    public final void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        int codewords = dataCodewords + ecCodewords;
        int divisor = mode == 0 ? 1 : 2;
        int[] codewordsInts = new int[codewords / divisor];

        for (int i = 0; i < codewords; ++i) {
            if (mode == 0 || i % 2 == mode - 1) {
                // Masking with 255 turns the signed byte into the 0 to 255 symbol value the
                // decoder expects.
                codewordsInts[i / divisor] = codewordBytes[i + start] & 255;
            }
        }

        try {
            this.reedSolomon.decode(codewordsInts, ecCodewords / divisor);
        } catch (ReedSolomonException e) {
            // Uncorrectable input is reported as a checksum failure, the exception type callers
            // declare.
            throw ChecksumException.getChecksumInstance();
        }

        // Only data positions are written back; the error-correction codewords keep their raw
        // values.
        for (int i = 0; i < dataCodewords; ++i) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
            }
        }

    }

    public TimeSlotAdapter decode(BitMatrix bits) throws ChecksumException, FormatException {
        return this.decode(bits, (Map) null);
    }

    public TimeSlotAdapter decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
        BitMatrixParser parser = new BitMatrixParser(bits);
        byte[] codewords = parser.readCodewords();
        this.correctErrors(codewords, 0, 10, 10, 0);
        // The mode can only be trusted after the first 20 codewords have been corrected on the
        // line above.
        int mode = codewords[0] & 15;
        byte[] datawords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                this.correctErrors(codewords, 20, 84, 40, 1);
                this.correctErrors(codewords, 20, 84, 40, 2);
                // 94 is the 10 primary data codewords plus 84 secondary data codewords.
                datawords = new byte[94];
                break;
            case 5:
                this.correctErrors(codewords, 20, 68, 56, 1);
                this.correctErrors(codewords, 20, 68, 56, 2);
                // 78 is the 10 primary data codewords plus 68 secondary data codewords.
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        System.arraycopy(codewords, 0, datawords, 0, 10);
        // Starting at 20 skips the primary error-correction codewords at offsets 10 to 19, so only
        // data reaches the bit-stream parser.
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        return DecodedBitStreamParser.decode(datawords, mode);
    }
}

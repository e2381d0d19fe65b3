// Stand-in under an alias name for com.google.zxing.common.reedsolomon.GenericGF: holds the real field.
package filterSelectionKey;

public final class GenericGF {
    public static final com.google.zxing.common.reedsolomon.GenericGF MAXICODE_FIELD_64 =
            com.google.zxing.common.reedsolomon.GenericGF.MAXICODE_FIELD_64;

    private GenericGF() {
    }
}

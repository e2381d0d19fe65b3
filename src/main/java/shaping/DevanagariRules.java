/*
 * Fills ShapingBase's table with Devanagari key characters in the slot order it reads by index.
 * Slots 0 to 5 describe the vowel signs, slots 6 and 7 bound the independent vowels, slots 8 and 9
 * bound the consonants, and slot 10 is the virama.
 */
package shaping;

public class DevanagariRules extends ShapingBase {

    public static final char AA_SIGN         = '\u093E';
    public static final char I_SIGN          = '\u093F';
    public static final char E_SIGN          = '\u0947';
    public static final char AI_SIGN         = '\u0948';
    public static final char VOCALIC_L_SIGN  = '\u0962';
    public static final char VOCALIC_LL_SIGN = '\u0963';
    public static final char A_VOWEL         = '\u0905';
    public static final char AU_VOWEL        = '\u0914';
    public static final char KA              = '\u0915';
    public static final char HA              = '\u0939';
    public static final char VIRAMA          = '\u094D';

    public DevanagariRules() {
        // The order must match ShapingBase's INDEX constants. Ranges are inclusive, so every char
        // from U+0915 to U+0939 counts as a consonant.
        table = new char[] {
                AA_SIGN,
                I_SIGN,
                E_SIGN,
                AI_SIGN,
                VOCALIC_L_SIGN,
                VOCALIC_LL_SIGN,
                A_VOWEL,
                AU_VOWEL,
                KA,
                HA,
                VIRAMA
        };
    }
}

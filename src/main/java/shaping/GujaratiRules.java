/*
 * Fills ShapingBase's table with Gujarati key characters in the slot order it reads by index.
 * Slots 0 to 5 describe the vowel signs, slots 6 and 7 bound the independent vowels, slots 8 and 9
 * bound the consonants, and slot 10 is the virama.
 */
package shaping;

public class GujaratiRules extends ShapingBase {

    public static final char AA_SIGN         = '\u0ABE';
    public static final char I_SIGN          = '\u0ABF';
    public static final char E_SIGN          = '\u0AC7';
    public static final char AI_SIGN         = '\u0AC8';
    public static final char VOCALIC_L_SIGN  = '\u0AE2';
    public static final char VOCALIC_LL_SIGN = '\u0AE3';
    public static final char A_VOWEL         = '\u0A85';
    public static final char AU_VOWEL        = '\u0A94';
    public static final char KA              = '\u0A95';
    public static final char HA              = '\u0AB9';
    public static final char VIRAMA          = '\u0ACD';

    public GujaratiRules() {
        // The order must match ShapingBase's INDEX constants. Ranges are inclusive, so every char
        // from U+0A95 to U+0AB9 counts as a consonant.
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

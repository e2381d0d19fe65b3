package shaping;

/**
 * Transform applied to input text.
 */
public interface Transform {

    /**
     * Identifies whether the transform is enabled.
     *
     * @return true, if transform is enabled, else false.
     */
    boolean isEnabled();

    /**
     * Applies transformation on the given input string.
     *
     * @param inputString input on which transform to be applied.
     * @return result string of transformation.
     */
    String apply(String inputString);
}

/*
 * Wraps an int code in an object, with three shared preset instances holding 104, 105 and 110.
 */
package app.common.code;

public class CodeValue {
    public static final CodeValue TYPE_104 = new CodeValue(104);
    public static final CodeValue TYPE_105 = new CodeValue(105);
    public static final CodeValue TYPE_110 = new CodeValue(110);
    public int value;

    public CodeValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package app.label2;

import aq.h_2;

/**
 * Every call returns TRUE; the int constructor argument is ignored.
 */
public final class TrueTriFunction implements h_2<String, String, String, Boolean> {
    public TrueTriFunction() {}

    public TrueTriFunction(int i) {}

    @Override
    public Boolean a(String s, String s2, String s3) {
        return LabelHelper.alwaysTrue(s, s2, s3);
    }
}

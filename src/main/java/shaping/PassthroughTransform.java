package shaping;

import com.itextpdf.text.pdf.o_2;

public class PassthroughTransform implements Transform {

    /**
     * Passed unchanged as the length argument of o_2.q.
     */
    public int length = 3;

    public PassthroughTransform() {
    }

    public PassthroughTransform(final int length) {
        this.length = length;
    }

    @Override
    public boolean isEnabled() {
        // Always enabled, unlike ShapingBase.
        return true;
    }

    @Override
    public String apply(final String inputString) {
        return o_2.q(inputString, length, 0);
    }
}

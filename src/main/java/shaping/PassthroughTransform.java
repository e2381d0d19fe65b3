/*
 * An always-enabled transform that passes the input to iText's BidiLine.processLTR with the
 * configured length and 0, and returns that result.
 */
package shaping;

import com.itextpdf.text.pdf.BidiLine;

public class PassthroughTransform implements Transform {

    /**
     * Passed unchanged as the length argument of BidiLine.processLTR.
     */
    public int length = 3;

    public PassthroughTransform() {
    }

    public PassthroughTransform(final int length) {
        this.length = length;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String apply(final String inputString) {
        return BidiLine.processLTR(inputString, length, 0);
    }
}

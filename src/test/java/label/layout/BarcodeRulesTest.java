package label.layout;

import static org.junit.Assert.assertEquals;

import com.landarix.label.model.entity.element.BarcodeElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Label barcodes: typed content is shaped to its type (digits kept, padded, check digit, allowed symbols), then bars. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeRulesTest {

    @Test
    public void contentGetsItsCheckDigitAndEncodesToTheTypesModules() {
        // short content padded with zeros, then the check digit, the digit beside it weighing 3
        assertEquals("12000005", BarcodeUtils.formatBarcodeContent(BarcodeElement.TYPE_EAN_8, "12"));
        assertEquals("4006381333931", BarcodeUtils.formatBarcodeContent(BarcodeElement.TYPE_EAN_13, "400638133393"));
        assertEquals("AB-1", BarcodeUtils.formatBarcodeContent(BarcodeElement.TYPE_CODE_39, "AB-1?"));

        assertEquals(95, BarcodeUtils.encodeBarcode("4006381333931", BarcodeElement.TYPE_EAN_13).length);
        assertEquals(67, BarcodeUtils.encodeBarcode("96385074", BarcodeElement.TYPE_EAN_8).length);
        assertEquals(95, BarcodeUtils.encodeBarcode("036000291452", BarcodeElement.TYPE_UPC_A).length);
        boolean[] code128 = BarcodeUtils.encodeBarcode("Jar 12", BarcodeElement.TYPE_CODE_128);
        assertEquals(true, code128[0]);
        assertEquals(true, code128[code128.length - 1]);
        // a wrong check digit is refused: no bars
        assertEquals(0, BarcodeUtils.encodeBarcode("4006381333932", BarcodeElement.TYPE_EAN_13).length);
    }
}

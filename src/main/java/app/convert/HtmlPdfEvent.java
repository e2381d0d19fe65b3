package app.convert;

import com.itextpdf.kernel.counter.event.IGenericEvent;

/**
 * Counter event reported for HTML to PDF conversions.
 */
public class HtmlPdfEvent implements IGenericEvent {

    private static final String PRODUCT_NAME = "com.itextpdf.html2pdf";

    /**
     * Shared instance for conversions; a() on it gives "html-convert".
     */
    public static final HtmlPdfEvent CONVERT = new HtmlPdfEvent("convert");

    public final String action;

    public HtmlPdfEvent(String action) {
        this.action = action;
    }

    // Event type, prefixed with "html-"
    public String a() {
        return "html-" + action;
    }

    // Product the event originates from
    public String b() {
        return PRODUCT_NAME;
    }

}

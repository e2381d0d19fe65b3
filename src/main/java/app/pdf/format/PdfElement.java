/*
 * Contract for elements that render themselves into an iText Document through a PdfWriter.
 */
package app.pdf.format;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;

public interface PdfElement {
    void write(PdfWriter writer, Document document) throws DocumentException;
}

/*
 * Contract for converters that write a DocxSource to an OutputStream, configured by an options
 * type extending XWPFOptions.
 */
package app.docx;

import options.XWPFOptions;

import fr.opensagres.poi.xwpf.converter.core.XWPFConverterException;

import java.io.IOException;
import java.io.OutputStream;

public interface DocxConverter<T extends XWPFOptions> {

    void convert(DocxSource source, OutputStream out, T options)
        throws XWPFConverterException, IOException;
}

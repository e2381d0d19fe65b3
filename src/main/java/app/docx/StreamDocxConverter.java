/*
 * Funnels both output styles into convertCore, handing it either the OutputStream or the Writer
 * with null for the other, and closes that target afterwards.
 */
package app.docx;

import options.XWPFOptions;

import fr.opensagres.poi.xwpf.converter.core.XWPFConverterException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public abstract class StreamDocxConverter<T extends XWPFOptions>
    implements DocxConverter<T>
{

    @Override
    public void convert(DocxSource source, OutputStream out, T options)
        throws XWPFConverterException, IOException
    {
        // The finally block closes out even when convertCore throws; a null out is skipped.
        // Callers must not reuse the stream once this returns.
        try
        {
            convertCore(source, out, null, options);
        }finally
        {
            if (out != null)
            {
                out.close();
            }
        }
    }

    public void convertToWriter(DocxSource source, Writer writer, T options)
        throws XWPFConverterException, IOException
    {
        try
        {
            convertCore(source, null, writer, options);
        }
        finally
        {
            if (writer != null)
            {
                writer.close();
            }
        }
    }

    /**
     * When reached through convert or convertToWriter, one of out and writer is always null, so
     * implementations must check which target they were given.
     */
    public abstract void convertCore(DocxSource source, OutputStream out, Writer writer, T options)
        throws XWPFConverterException, IOException;

}

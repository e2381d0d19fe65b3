package app.svg;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.element.Image;
import com.itextpdf.svg.converter.SvgConverter;
import com.itextpdf.svg.processors.ISvgProcessorResult;
import com.itextpdf.svg.renderers.ISvgNodeRenderer;
import com.itextpdf.svg.renderers.SvgDrawContext;
import com.itextpdf.svg.renderers.impl.PdfRootSvgNodeRenderer;

/**
 * Class that converts processed SVG results to PdfFormXObject and Image instances
 * that can be used directly in PDF content.
 */
public class SvgImageConverter {

    public SvgImageConverter() {
    }

    /**
     * The int argument is unused; this behaves like the no-argument constructor.
     */
    public SvgImageConverter(int ignored) {
    }

    /**
     * Converts the results of an SVG Processor to an Image that can be added directly to a PdfCanvas
     *
     * @param processorResult {@link ISvgProcessorResult}, which contains the processed svg
     * @param pdfDocument     A reference PdfDocument used to create the underlying PdfFormXObject
     * @return An {@link Image} resulting from the processing of the svg
     */
    public Image toImage(ISvgProcessorResult processorResult, PdfDocument pdfDocument) {
        // Each call renders a new form XObject; nothing is cached between calls.
        return new Image(toFormXObject(processorResult, pdfDocument));
    }

    /**
     * Converts the results of an SVG Processor to a PdfFormXObject that can be added at any coordinates of any PdfCanvas with any desired scaling
     *
     * @param processorResult {@link ISvgProcessorResult}, which contains the processed svg
     * @param pdfDocument     A reference PdfDocument used to calculate the PdfFormXObject
     * @return An {@link PdfFormXObject} resulting from the processing of the svg
     */
    public PdfFormXObject toFormXObject(ISvgProcessorResult processorResult, PdfDocument pdfDocument) {

        ISvgNodeRenderer rootRenderer = processorResult.getRootRenderer();
        float[] size = SvgConverter.extractWidthAndHeight(rootRenderer);
        // The form's bounding box starts at the origin and uses the extracted SVG size; under PDF
        // rules, drawing outside it is clipped.
        Rectangle formRectangle = new Rectangle(0, 0, size[0], size[1]);
        PdfFormXObject xObject = new PdfFormXObject(formRectangle);
        // The canvas writes into the XObject's own content stream, with resources held by
        // pdfDocument.
        PdfCanvas canvas = new PdfCanvas(xObject, pdfDocument);

        SvgDrawContext context = new SvgDrawContext(null, processorResult.getFontProvider());
        // Named objects are added before drawing so elements that refer to them can find them.
        context.addNamedObjects(processorResult.getNamedObjects());
        // For form XObjects, offset is ALWAYS (0,0)
        context.pushCanvas(canvas);
        PdfRootSvgNodeRenderer pdfRootSvgNodeRenderer = new PdfRootSvgNodeRenderer(rootRenderer);
        pdfRootSvgNodeRenderer.draw(context);
        // The XObject is not placed on any page; the caller chooses its position and scale.
        return xObject;
    }
}

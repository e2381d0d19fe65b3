/*
 * Pretty-prints an XML string with a JAXP identity transform that turns indentation on and leaves
 * out the XML declaration, collecting the output in memory. A new factory and transformer are
 * created on every call.
 */
package xml.format;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XmlIndenter implements XmlFormatter
{
	public static final String INDENT_NUMBER_KEY = "indent-number";
	public static final String YES = "yes";
	public static final XmlFormatter DEFAULT_FORMATTER = new XmlIndenter();

	@Override
	public String indent(String xml, int indentNumber) throws Exception {
		TransformerFactory factory = TransformerFactory.newInstance();
		// The "indent-number" factory attribute sets the indent width; a factory that does not
		// support it throws IllegalArgumentException, which reaches the caller.
		factory.setAttribute(INDENT_NUMBER_KEY, indentNumber);
		// With no stylesheet, the transformer copies the input as it is, changing only the output
		// properties set below.
		Transformer transformer = factory.newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, YES);
		transformer.setOutputProperty(OutputKeys.INDENT, YES);

		StringWriter buffer = new StringWriter();
		Source source = new StreamSource(new StringReader(xml));
		Result result = new StreamResult(buffer);
		// Malformed input raises a TransformerException, which propagates through the declared
		// throws clause.
		transformer.transform(source, result);

		return buffer.toString();
	}
}

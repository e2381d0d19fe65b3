/*
 * An XmlFormatter that returns its input unchanged and ignores the indent width.
 */
package xml.format;

public class PassthroughFormatter implements XmlFormatter
{
	public static final XmlFormatter IDENTITY = new PassthroughFormatter();

	@Override
	public String indent(String xml, int indentNumber) throws Exception {
		return xml;
	}
}

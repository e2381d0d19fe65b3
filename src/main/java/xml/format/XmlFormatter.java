package xml.format;

/**
 * Turns an XML string into formatted text. Implementations may throw on input they cannot parse.
 */
public interface XmlFormatter
{
	/**
	 * Indents XML string
	 * 
	 * @param xml
	 *            XML string to process
	 * @param indentNumber
	 *            number of spaces for indentation
	 * @return formatted XML string
	 * @throws Exception
	 *             if an error occurs in parsing or formatting XML
	 */
	public String indent(String xml, int indentNumber) throws Exception;
}

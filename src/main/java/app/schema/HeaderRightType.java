/*
 * Defines a string-based XMLBeans type together with a Factory that builds new instances or reads
 * them from files, streams, readers, strings, URLs, StAX readers and DOM nodes. Every path goes
 * through getLoader, which returns a cached SchemaTypeLoader or rebuilds it when its soft
 * reference is empty. The path then asks that loader for HEADER_RIGHT_TYPE and downcasts the
 * object it returns. With-options and without-options variants differ only in whether the options
 * object or null reaches the loader.
 */
package app.schema;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.ref.SoftReference;
import java.net.URL;

import org.apache.poi.javax.xml.stream.XMLStreamReader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface HeaderRightType extends XmlString {
  /**
   * Looked up a single time at interface initialization. It is the type argument handed to every
   * loader call below, so results always come back as this type rather than a generic XmlObject
   * type.
   */
  SchemaType HEADER_RIGHT_TYPE =
      (SchemaType) SchemaTypeRegistry.SchemaTypeResolver.resolveType(
          HeaderRightType.class,
          "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443",
          "headerrighttype1ebctype");

  final class Factory {
    /**
     * It starts out null and is filled lazily by getLoader. Because it is softly held, the
     * collector may empty it later, and getLoader then refills it.
     */
    public static SoftReference<SchemaTypeLoader> cachedLoader;

    /**
     * Synchronized on the Factory class, so the check-then-store sequence below runs for one
     * caller at a time.
     */
    public static synchronized SchemaTypeLoader getLoader() {
      SoftReference<SchemaTypeLoader> pgWelcome = cachedLoader;
      // A null field and a reference that has been emptied both collapse to a null loader here, so
      // one branch handles both.
      SchemaTypeLoader loader = pgWelcome == null ? null : pgWelcome.get();
      if (loader == null) {
        // Using the class loader of this interface means the loader sees the compiled schema types
        // that ship with it.
        loader = XmlBeans.typeLoaderForClassLoader(HeaderRightType.class
            .getClassLoader());
        cachedLoader = new SoftReference<SchemaTypeLoader>(loader);
      }
      return loader;
    }

    public static HeaderRightType create() {
      // Passing null options means library defaults are used. The returned object is a fresh
      // instance that is not yet attached to any document.
      return (HeaderRightType) getLoader().newInstance(HEADER_RIGHT_TYPE, null);
    }

    public static HeaderRightType create(XmlOptions options) {
      return (HeaderRightType) getLoader().newInstance(HEADER_RIGHT_TYPE, options);
    }

    /**
     * Deprecated; returns a stream that validates against HEADER_RIGHT_TYPE while the caller pulls
     * events from it.
     */
    @Deprecated
    public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return getLoader().newValidatingXMLInputStream(xis, HEADER_RIGHT_TYPE, null);
    }

    @Deprecated
    public static XMLInputStream newValidatingStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return getLoader().newValidatingXMLInputStream(xis, HEADER_RIGHT_TYPE, options);
    }

    public static HeaderRightType parseFile(File file) throws XmlException, IOException {
      return (HeaderRightType) getLoader().parse(file, HEADER_RIGHT_TYPE, null);
    }

    public static HeaderRightType parseFile(File file, XmlOptions options) throws XmlException, IOException {
      return (HeaderRightType) getLoader().parse(file, HEADER_RIGHT_TYPE, options);
    }

    /**
     * The loader reads from the caller's stream. This method does not close it.
     */
    public static HeaderRightType parseStream(InputStream is) throws XmlException, IOException {
      return (HeaderRightType) getLoader().parse(is, HEADER_RIGHT_TYPE, null);
    }

    public static HeaderRightType parseStream(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (HeaderRightType) getLoader().parse(is, HEADER_RIGHT_TYPE, options);
    }

    public static HeaderRightType parseReader(Reader r) throws XmlException, IOException {
      return (HeaderRightType) getLoader().parse(r, HEADER_RIGHT_TYPE, null);
    }

    public static HeaderRightType parseReader(Reader r, XmlOptions options) throws XmlException, IOException {
      return (HeaderRightType) getLoader().parse(r, HEADER_RIGHT_TYPE, options);
    }

    /**
     * Throws XmlException rather than IOException, since no external resource is opened.
     */
    public static HeaderRightType parseString(String s) throws XmlException {
      return (HeaderRightType) getLoader().parse(s, HEADER_RIGHT_TYPE, null);
    }

    public static HeaderRightType parseString(String s, XmlOptions options) throws XmlException {
      return (HeaderRightType) getLoader().parse(s, HEADER_RIGHT_TYPE, options);
    }

    /**
     * Fetches and parses the content at the URL, so network or access failures surface as
     * IOException.
     */
    public static HeaderRightType parseUrl(URL u) throws XmlException, IOException {
      return (HeaderRightType) getLoader().parse(u, HEADER_RIGHT_TYPE, null);
    }

    public static HeaderRightType parseUrl(URL u, XmlOptions options) throws XmlException, IOException {
      return (HeaderRightType) getLoader().parse(u, HEADER_RIGHT_TYPE, options);
    }

    public static HeaderRightType parseXmlStreamReader(XMLStreamReader sr) throws XmlException {
      return (HeaderRightType) getLoader().parse(sr, HEADER_RIGHT_TYPE, null);
    }

    public static HeaderRightType parseXmlStreamReader(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (HeaderRightType) getLoader().parse(sr, HEADER_RIGHT_TYPE, options);
    }

    /**
     * Deprecated variant for the older XMLInputStream API; it can also throw XMLStreamException.
     */
    @Deprecated
    public static HeaderRightType parseXmlInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (HeaderRightType) getLoader().parse(xis, HEADER_RIGHT_TYPE, null);
    }

    @Deprecated
    public static HeaderRightType parseXmlInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (HeaderRightType) getLoader().parse(xis, HEADER_RIGHT_TYPE, options);
    }

    /**
     * Builds the value from an existing DOM node instead of serialized XML.
     */
    public static HeaderRightType parseNode(Node node) throws XmlException {
      return (HeaderRightType) getLoader().parse(node, HEADER_RIGHT_TYPE, null);
    }

    public static HeaderRightType parseNode(Node node, XmlOptions options) throws XmlException {
      return (HeaderRightType) getLoader().parse(node, HEADER_RIGHT_TYPE, options);
    }
  }
}

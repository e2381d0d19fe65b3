/*
 * Describes an XMLBeans type whose value is base64-encoded binary data, and nests a Factory for
 * creating and parsing instances. Factory methods share one lazily built SchemaTypeLoader held
 * through a soft reference in cachedLoader. Each method hands its input and ICON_TYPE to that
 * loader and casts the result to IconType. Each overload pair differs only in passing caller
 * options or null.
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
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Extends XmlBase64Binary, so the XML text holds base64 and the inherited accessors work with the
 * decoded bytes.
 */
public interface IconType extends XmlBase64Binary {
  /**
   * Evaluated once during interface initialization. Every factory call below passes it as the
   * expected type, which keeps the downcasts valid.
   */
  SchemaType ICON_TYPE =
      (SchemaType) SchemaTypeRegistry.SchemaTypeResolver.resolveType(
          IconType.class,
          "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443",
          "icontype9920type");

  final class Factory {
    /**
     * Public and static, so all Factory methods share this single slot. It is only filled through
     * getLoader.
     */
    public static SoftReference<SchemaTypeLoader> cachedLoader;

    /**
     * The lock on the Factory class serializes callers, so the rebuild-and-store step runs for one
     * thread at a time.
     */
    public static synchronized SchemaTypeLoader getLoader() {
      SoftReference<SchemaTypeLoader> pgWelcome = cachedLoader;
      // If the collector has cleared the reference, get() returns null and the branch below
      // creates a replacement.
      SchemaTypeLoader loader = pgWelcome == null ? null : pgWelcome.get();
      if (loader == null) {
        // Ties the loader to the class loader of this interface, so the schema types visible
        // alongside it can be found.
        loader = XmlBeans.typeLoaderForClassLoader(IconType.class
            .getClassLoader());
        cachedLoader = new SoftReference<SchemaTypeLoader>(loader);
      }
      return loader;
    }

    public static IconType create() {
      // Creates an empty instance using library defaults because the options are null.
      return (IconType) getLoader().newInstance(ICON_TYPE, null);
    }

    public static IconType create(XmlOptions options) {
      return (IconType) getLoader().newInstance(ICON_TYPE, options);
    }

    /**
     * Deprecated; hands back a wrapping stream that validates against ICON_TYPE as events are
     * consumed.
     */
    @Deprecated
    public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return getLoader().newValidatingXMLInputStream(xis, ICON_TYPE, null);
    }

    @Deprecated
    public static XMLInputStream newValidatingStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return getLoader().newValidatingXMLInputStream(xis, ICON_TYPE, options);
    }

    /**
     * Parse errors come back as XmlException and file access errors as IOException.
     */
    public static IconType parseFile(File file) throws XmlException, IOException {
      return (IconType) getLoader().parse(file, ICON_TYPE, null);
    }

    public static IconType parseFile(File file, XmlOptions options) throws XmlException, IOException {
      return (IconType) getLoader().parse(file, ICON_TYPE, options);
    }

    public static IconType parseStream(InputStream is) throws XmlException, IOException {
      return (IconType) getLoader().parse(is, ICON_TYPE, null);
    }

    public static IconType parseStream(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (IconType) getLoader().parse(is, ICON_TYPE, options);
    }

    public static IconType parseReader(Reader r) throws XmlException, IOException {
      return (IconType) getLoader().parse(r, ICON_TYPE, null);
    }

    public static IconType parseReader(Reader r, XmlOptions options) throws XmlException, IOException {
      return (IconType) getLoader().parse(r, ICON_TYPE, options);
    }

    /**
     * The argument is parsed as XML text, and the base64 content is held inside the resulting
     * instance.
     */
    public static IconType parseString(String s) throws XmlException {
      return (IconType) getLoader().parse(s, ICON_TYPE, null);
    }

    public static IconType parseString(String s, XmlOptions options) throws XmlException {
      return (IconType) getLoader().parse(s, ICON_TYPE, options);
    }

    public static IconType parseUrl(URL u) throws XmlException, IOException {
      return (IconType) getLoader().parse(u, ICON_TYPE, null);
    }

    public static IconType parseUrl(URL u, XmlOptions options) throws XmlException, IOException {
      return (IconType) getLoader().parse(u, ICON_TYPE, options);
    }

    /**
     * Uses the POI-packaged StAX reader type named in the imports.
     */
    public static IconType parseXmlStreamReader(XMLStreamReader sr) throws XmlException {
      return (IconType) getLoader().parse(sr, ICON_TYPE, null);
    }

    public static IconType parseXmlStreamReader(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (IconType) getLoader().parse(sr, ICON_TYPE, options);
    }

    /**
     * Deprecated path that reads through the older XMLInputStream API.
     */
    @Deprecated
    public static IconType parseXmlInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (IconType) getLoader().parse(xis, ICON_TYPE, null);
    }

    @Deprecated
    public static IconType parseXmlInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (IconType) getLoader().parse(xis, ICON_TYPE, options);
    }

    /**
     * Reads from a DOM node that has already been parsed instead of from raw text.
     */
    public static IconType parseNode(Node node) throws XmlException {
      return (IconType) getLoader().parse(node, ICON_TYPE, null);
    }

    public static IconType parseNode(Node node, XmlOptions options) throws XmlException {
      return (IconType) getLoader().parse(node, ICON_TYPE, options);
    }
  }
}

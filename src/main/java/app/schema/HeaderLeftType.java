/*
 * Declares an XMLBeans simple type whose content is a string, plus a nested Factory that creates
 * and parses instances of it. Each factory method gets a SchemaTypeLoader from getLoader, passes
 * its input and the HEADER_LEFT_TYPE constant to that loader, and casts the result back to this
 * interface. One loader is cached in a soft reference that all factory methods share. Each input
 * kind has a pair of overloads, and the shorter one passes null options so library defaults apply.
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

public interface HeaderLeftType extends XmlString {
  /**
   * Resolved once, when the interface is initialized, by passing this class, a type-system name
   * and a type handle to the resolver. Every factory call passes this constant, so the loader
   * creates or parses this exact type.
   */
  SchemaType HEADER_LEFT_TYPE =
      (SchemaType) SchemaTypeRegistry.SchemaTypeResolver.resolveType(
          HeaderLeftType.class,
          "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443",
          "headerlefttype0485type");

  final class Factory {
    /**
     * The soft reference lets the garbage collector reclaim the loader when memory runs short.
     * Every Factory method reaches it through getLoader.
     */
    public static SoftReference<SchemaTypeLoader> cachedLoader;

    /**
     * Being static synchronized, it locks Factory.class, so concurrent first calls build and store
     * the loader one at a time.
     */
    public static synchronized SchemaTypeLoader getLoader() {
      // Reading the field into a local once keeps the null check and get() on the same reference.
      SoftReference<SchemaTypeLoader> pgWelcome = cachedLoader;
      SchemaTypeLoader loader = pgWelcome == null ? null : pgWelcome.get();
      // Covers first use and a cleared reference. After clearing, pgWelcome is non-null but get()
      // yields null, so a new loader is built and stored again.
      if (loader == null) {
        // Binds the loader to the class loader of this interface, so it resolves the schema types
        // visible there.
        loader = XmlBeans.typeLoaderForClassLoader(HeaderLeftType.class
            .getClassLoader());
        cachedLoader = new SoftReference<SchemaTypeLoader>(loader);
      }
      return loader;
    }

    public static HeaderLeftType create() {
      // Makes an empty instance with default options. The cast holds because the loader is asked
      // for HEADER_LEFT_TYPE itself.
      return (HeaderLeftType) getLoader().newInstance(HEADER_LEFT_TYPE, null);
    }

    public static HeaderLeftType create(XmlOptions options) {
      return (HeaderLeftType) getLoader().newInstance(HEADER_LEFT_TYPE, options);
    }

    /**
     * Deprecated; wraps the given stream so that its events are validated against HEADER_LEFT_TYPE
     * as they are read.
     */
    @Deprecated
    public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return getLoader().newValidatingXMLInputStream(xis, HEADER_LEFT_TYPE, null);
    }

    @Deprecated
    public static XMLInputStream newValidatingStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return getLoader().newValidatingXMLInputStream(xis, HEADER_LEFT_TYPE, options);
    }

    /**
     * Failures reading the file come back as IOException, and XML that cannot be parsed comes back
     * as XmlException.
     */
    public static HeaderLeftType parseFile(File file) throws XmlException, IOException {
      return (HeaderLeftType) getLoader().parse(file, HEADER_LEFT_TYPE, null);
    }

    public static HeaderLeftType parseFile(File file, XmlOptions options) throws XmlException, IOException {
      return (HeaderLeftType) getLoader().parse(file, HEADER_LEFT_TYPE, options);
    }

    public static HeaderLeftType parseStream(InputStream is) throws XmlException, IOException {
      return (HeaderLeftType) getLoader().parse(is, HEADER_LEFT_TYPE, null);
    }

    public static HeaderLeftType parseStream(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (HeaderLeftType) getLoader().parse(is, HEADER_LEFT_TYPE, options);
    }

    public static HeaderLeftType parseReader(Reader r) throws XmlException, IOException {
      return (HeaderLeftType) getLoader().parse(r, HEADER_LEFT_TYPE, null);
    }

    public static HeaderLeftType parseReader(Reader r, XmlOptions options) throws XmlException, IOException {
      return (HeaderLeftType) getLoader().parse(r, HEADER_LEFT_TYPE, options);
    }

    public static HeaderLeftType parseString(String s) throws XmlException {
      return (HeaderLeftType) getLoader().parse(s, HEADER_LEFT_TYPE, null);
    }

    public static HeaderLeftType parseString(String s, XmlOptions options) throws XmlException {
      return (HeaderLeftType) getLoader().parse(s, HEADER_LEFT_TYPE, options);
    }

    public static HeaderLeftType parseUrl(URL u) throws XmlException, IOException {
      return (HeaderLeftType) getLoader().parse(u, HEADER_LEFT_TYPE, null);
    }

    public static HeaderLeftType parseUrl(URL u, XmlOptions options) throws XmlException, IOException {
      return (HeaderLeftType) getLoader().parse(u, HEADER_LEFT_TYPE, options);
    }

    /**
     * The reader type comes from the POI-packaged StAX package imported above, not from
     * javax.xml.stream.
     */
    public static HeaderLeftType parseXmlStreamReader(XMLStreamReader sr) throws XmlException {
      return (HeaderLeftType) getLoader().parse(sr, HEADER_LEFT_TYPE, null);
    }

    public static HeaderLeftType parseXmlStreamReader(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (HeaderLeftType) getLoader().parse(sr, HEADER_LEFT_TYPE, options);
    }

    @Deprecated
    public static HeaderLeftType parseXmlInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (HeaderLeftType) getLoader().parse(xis, HEADER_LEFT_TYPE, null);
    }

    @Deprecated
    public static HeaderLeftType parseXmlInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (HeaderLeftType) getLoader().parse(xis, HEADER_LEFT_TYPE, options);
    }

    /**
     * Parses from a DOM node that is already built instead of from serialized text.
     */
    public static HeaderLeftType parseNode(Node node) throws XmlException {
      return (HeaderLeftType) getLoader().parse(node, HEADER_LEFT_TYPE, null);
    }

    public static HeaderLeftType parseNode(Node node, XmlOptions options) throws XmlException {
      return (HeaderLeftType) getLoader().parse(node, HEADER_LEFT_TYPE, options);
    }
  }
}

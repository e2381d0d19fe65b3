/*
 * Exposes one XmlBeans boolean schema type and a factory that creates or parses instances of it.
 * The interface holds a SchemaType constant that is looked up from a system name and a type name.
 * Each factory method gets a shared SchemaTypeLoader from getTypeLoader, passes it that constant,
 * the input and either the caller's XmlOptions or null, and casts the result to this interface.
 * The loader is built on first use from this interface's class loader and held through a
 * SoftReference, so it may be rebuilt after garbage collection; callers need no setup call before
 * using the factory.
 */
package app.schema;

import java.lang.ref.SoftReference;

import org.apache.poi.javax.xml.stream.XMLStreamReader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * Extending XmlBoolean means each instance carries a single boolean value and inherits
 * XmlBoolean's accessors; this interface adds only the type constant and the nested factory.
 */
public interface ProtectBkgndsBoolean extends XmlBoolean {
  /**
   * Interface fields are implicitly public static final, so this lookup runs once when the
   * interface is initialized; every factory method passes this constant, which ties new and parsed
   * instances to this one schema type.
   */
  SchemaType protectBkgndsType = (SchemaType)SchemaTypeRegistry.
    SchemaTypeResolver.findSchemaType(ProtectBkgndsBoolean.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443",
                          "protectbkgndstype15bdtype");

  /**
   * Holds only static members; the overloads without options pass null, which leaves XmlBeans on
   * its default options.
   */
  public static final class ProtectBkgndsFactory {
    /**
     * Stays null until the first getTypeLoader call; after that it may hold a reference whose
     * target the garbage collector has cleared.
     */
    public static SoftReference<SchemaTypeLoader> typeLoader;

    // Lazily creates the type loader and keeps it only softly reachable
    public static synchronized SchemaTypeLoader getTypeLoader() {
      // The referent is read once into a local, so a collection between the null check and the
      // return cannot hand the caller null, and the local keeps the loader strongly reachable for
      // this call.
      SchemaTypeLoader loader = typeLoader == null ? null : typeLoader.get();
      if (loader == null) {
        // Uses the class loader that loaded this interface, so the schema resources visible to it
        // are the ones found; this runs again each time the soft reference has been cleared.
        loader = XmlBeans.typeLoaderForClassLoader(ProtectBkgndsBoolean.class.getClassLoader());
        // Replaces any cleared reference; because the method is static synchronized on the factory
        // class, a second caller waits and then finds this loader instead of building its own.
        typeLoader = new SoftReference<>(loader);
      }
      return loader;
    }

    public static ProtectBkgndsBoolean newInstance() {
      // Builds a fresh instance of this type that is not attached to any parsed document.
      return (ProtectBkgndsBoolean) getTypeLoader().newInstance(
        ProtectBkgndsBoolean.protectBkgndsType, null);
    }

    /**
     * Same as newInstance() except that the given options are handed to the loader.
     */
    public static ProtectBkgndsBoolean newInstance(XmlOptions options) {
      return (ProtectBkgndsBoolean) getTypeLoader().newInstance(
        ProtectBkgndsBoolean.protectBkgndsType, options);
    }

    /** @deprecated */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Wraps the given stream in one that the loader validates against this type as it is read;
      // it uses the older XMLInputStream API and is marked deprecated.
      return getTypeLoader().newValidatingXMLInputStream(xis, ProtectBkgndsBoolean.protectBkgndsType, null);
    }

    /** @deprecated */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                    XmlOptions options)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Validating variant that forwards the caller's options instead of null.
      return getTypeLoader().newValidatingXMLInputStream(xis, ProtectBkgndsBoolean.protectBkgndsType,
                                                         options);
    }

    public static ProtectBkgndsBoolean parseFile(java.io.File file)
        throws XmlException, java.io.IOException {
      // Reads and parses the whole file; a failure to read surfaces as IOException and content
      // that cannot be parsed as this type as XmlException.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(file, ProtectBkgndsBoolean.protectBkgndsType,
                                                          null);
    }

    public static ProtectBkgndsBoolean parseFile(java.io.File file,
                                                 XmlOptions options)
        throws XmlException, java.io.IOException {
      return (ProtectBkgndsBoolean) getTypeLoader().parse(file, ProtectBkgndsBoolean.protectBkgndsType,
                                                          options);
    }

    public static ProtectBkgndsBoolean parseStream(java.io.InputStream is)
        throws XmlException, java.io.IOException {
      // Takes the document as raw bytes, unlike parseReader, which takes characters the Reader has
      // already decoded.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(is, ProtectBkgndsBoolean.protectBkgndsType,
                                                          null);
    }

    public static ProtectBkgndsBoolean parseStream(java.io.InputStream is,
                                                   XmlOptions options)
        throws XmlException, java.io.IOException {
      return (ProtectBkgndsBoolean) getTypeLoader().parse(is, ProtectBkgndsBoolean.protectBkgndsType,
                                                          options);
    }

    public static ProtectBkgndsBoolean parseReader(java.io.Reader r)
        throws XmlException, java.io.IOException {
      // The Reader supplies characters that are already decoded, so byte-level decoding is the
      // Reader's job, not the parser's.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(r, ProtectBkgndsBoolean.protectBkgndsType,
                                                          null);
    }

    public static ProtectBkgndsBoolean parseReader(java.io.Reader r,
                                                   XmlOptions options)
        throws XmlException, java.io.IOException {
      return (ProtectBkgndsBoolean) getTypeLoader().parse(r, ProtectBkgndsBoolean.protectBkgndsType,
                                                          options);
    }

    public static ProtectBkgndsBoolean parseString(java.lang.String s)
        throws XmlException {
      // The string is the XML text itself, not a file name or URL; for example, passing a file
      // path here makes the parser read the path as markup, which fails with XmlException.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(s, ProtectBkgndsBoolean.protectBkgndsType,
                                                          null);
    }

    public static ProtectBkgndsBoolean parseString(java.lang.String s,
                                                   XmlOptions options)
        throws XmlException {
      return (ProtectBkgndsBoolean) getTypeLoader().parse(s, ProtectBkgndsBoolean.protectBkgndsType,
                                                          options);
    }

    public static ProtectBkgndsBoolean parseUrl(java.net.URL u)
        throws XmlException, java.io.IOException {
      // Content is fetched from the URL, so connection and read errors come back as IOException.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(u, ProtectBkgndsBoolean.protectBkgndsType,
                                                          null);
    }

    public static ProtectBkgndsBoolean parseUrl(java.net.URL u,
                                                XmlOptions options)
        throws XmlException, java.io.IOException {
      return (ProtectBkgndsBoolean) getTypeLoader().parse(u, ProtectBkgndsBoolean.protectBkgndsType,
                                                          options);
    }

    public static ProtectBkgndsBoolean parseXmlStreamReader(XMLStreamReader sr)
        throws XmlException {
      // Accepts the XMLStreamReader from org.apache.poi.javax.xml.stream, as imported above, not
      // the JDK's javax.xml.stream type.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(sr, ProtectBkgndsBoolean.protectBkgndsType,
                                                          null);
    }

    public static ProtectBkgndsBoolean parseXmlStreamReader(XMLStreamReader sr,
                                                            XmlOptions options)
        throws XmlException {
      return (ProtectBkgndsBoolean) getTypeLoader().parse(sr, ProtectBkgndsBoolean.protectBkgndsType,
                                                          options);
    }

    /** @deprecated */
    @Deprecated
    public static ProtectBkgndsBoolean parseXmlInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Parses from the older XMLInputStream API, so it declares XMLStreamException in place of
      // IOException.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(xis, ProtectBkgndsBoolean.protectBkgndsType,
                                                          null);
    }

    /** @deprecated */
    @Deprecated
    public static ProtectBkgndsBoolean parseXmlInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                           XmlOptions options)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (ProtectBkgndsBoolean) getTypeLoader().parse(xis, ProtectBkgndsBoolean.protectBkgndsType,
                                                          options);
    }

    public static ProtectBkgndsBoolean parseNode(org.w3c.dom.Node node)
        throws XmlException {
      // The DOM node is already in memory, so only XmlException is declared and no IOException.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(node, ProtectBkgndsBoolean.protectBkgndsType,
                                                          null);
    }

    public static ProtectBkgndsBoolean parseNode(org.w3c.dom.Node node,
                                                 XmlOptions options)
        throws XmlException {
      // Same as parseNode(Node) but forwards the caller's options.
      return (ProtectBkgndsBoolean) getTypeLoader().parse(node, ProtectBkgndsBoolean.protectBkgndsType,
                                                          options);
    }
  }
}

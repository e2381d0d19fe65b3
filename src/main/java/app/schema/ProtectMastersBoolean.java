/*
 * Does the same job for a second boolean schema type with the same structure: an interface
 * extending XmlBoolean holds a SchemaType constant found from a system name and a type name, and a
 * nested factory turns files, streams, readers, strings, URLs, stream readers and DOM nodes into
 * typed instances. Every factory method takes its loader from getTypeLoader and passes
 * protectMastersType with the input, plus null or the caller's XmlOptions, then casts the result
 * to this interface. The loader is created lazily from this interface's class loader and held
 * softly, so memory pressure can drop it and the next call rebuilds it.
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
 * Instances hold one boolean value through the inherited XmlBoolean accessors; this interface adds
 * only its schema type and the factory.
 */
public interface ProtectMastersBoolean extends XmlBoolean {
  /**
   * Initialized once with the interface, since interface fields are implicitly static and final;
   * each factory call passes this constant, so every instance it returns is bound to this schema
   * type.
   */
  SchemaType protectMastersType = (SchemaType)SchemaTypeRegistry.
    SchemaTypeResolver.findSchemaType(ProtectMastersBoolean.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443",
                          "protectmasterstypec877type");

  /**
   * Contains only static members; the overloads without options pass null, leaving XmlBeans on its
   * defaults.
   */
  public static final class ProtectMastersFactory {
    /**
     * Null before the first getTypeLoader call; afterwards the SoftReference it holds may already
     * have been cleared by the garbage collector.
     */
    public static SoftReference<SchemaTypeLoader> typeLoader;

    // Lazily creates the type loader and keeps it only softly reachable
    public static synchronized SchemaTypeLoader getTypeLoader() {
      // Reads the referent a single time into a local, so the loader cannot vanish between the
      // null check and the return while this method still uses it.
      SchemaTypeLoader loader = typeLoader == null ? null : typeLoader.get();
      if (loader == null) {
        // Built from this interface's own class loader, so schema resources visible to that loader
        // are the ones found; this also runs whenever the reference has been cleared.
        loader = XmlBeans.typeLoaderForClassLoader(ProtectMastersBoolean.class.getClassLoader());
        // Overwrites a cleared reference; static synchronized means callers serialize on the
        // factory class, so a waiting caller then sees this loader rather than creating another.
        typeLoader = new SoftReference<>(loader);
      }
      // Returns the strongly held local rather than reading the soft reference again.
      return loader;
    }

    public static ProtectMastersBoolean newInstance() {
      // Produces a fresh instance of this type, detached from any parsed document.
      return (ProtectMastersBoolean) getTypeLoader().newInstance(
        ProtectMastersBoolean.protectMastersType, null);
    }

    public static ProtectMastersBoolean newInstance(XmlOptions options) {
      // Identical to newInstance() apart from handing the caller's options to the loader.
      return (ProtectMastersBoolean) getTypeLoader().newInstance(
        ProtectMastersBoolean.protectMastersType, options);
    }

    /** @deprecated */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Returns a stream that validates what is read from the given one against this type; part of
      // the older XMLInputStream API and marked deprecated.
      return getTypeLoader().newValidatingXMLInputStream(xis, ProtectMastersBoolean.protectMastersType, null);
    }

    /** @deprecated */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                    XmlOptions options)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Validating variant that passes the given options through.
      return getTypeLoader().newValidatingXMLInputStream(xis, ProtectMastersBoolean.protectMastersType,
                                                         options);
    }

    public static ProtectMastersBoolean parseFile(java.io.File file)
        throws XmlException, java.io.IOException {
      // Reads the file completely; read problems come back as IOException, and content that cannot
      // be parsed as this type as XmlException.
      return (ProtectMastersBoolean) getTypeLoader().parse(file, ProtectMastersBoolean.protectMastersType,
                                                           null);
    }

    public static ProtectMastersBoolean parseFile(java.io.File file,
                                                  XmlOptions options)
        throws XmlException, java.io.IOException {
      return (ProtectMastersBoolean) getTypeLoader().parse(file, ProtectMastersBoolean.protectMastersType,
                                                           options);
    }

    public static ProtectMastersBoolean parseStream(java.io.InputStream is)
        throws XmlException, java.io.IOException {
      // The InputStream supplies raw bytes, whereas parseReader receives characters the Reader has
      // already decoded.
      return (ProtectMastersBoolean) getTypeLoader().parse(is, ProtectMastersBoolean.protectMastersType,
                                                           null);
    }

    public static ProtectMastersBoolean parseStream(java.io.InputStream is,
                                                    XmlOptions options)
        throws XmlException, java.io.IOException {
      return (ProtectMastersBoolean) getTypeLoader().parse(is, ProtectMastersBoolean.protectMastersType,
                                                           options);
    }

    public static ProtectMastersBoolean parseReader(java.io.Reader r)
        throws XmlException, java.io.IOException {
      // Decoding of bytes into characters is the Reader's job here, not the parser's.
      return (ProtectMastersBoolean) getTypeLoader().parse(r, ProtectMastersBoolean.protectMastersType,
                                                           null);
    }

    public static ProtectMastersBoolean parseReader(java.io.Reader r,
                                                    XmlOptions options)
        throws XmlException, java.io.IOException {
      return (ProtectMastersBoolean) getTypeLoader().parse(r, ProtectMastersBoolean.protectMastersType,
                                                           options);
    }

    public static ProtectMastersBoolean parseString(java.lang.String s)
        throws XmlException {
      // Treats the string as XML markup, not a path or URL; a string holding a file name is
      // therefore parsed as text and fails with XmlException.
      return (ProtectMastersBoolean) getTypeLoader().parse(s, ProtectMastersBoolean.protectMastersType,
                                                           null);
    }

    public static ProtectMastersBoolean parseString(java.lang.String s,
                                                    XmlOptions options)
        throws XmlException {
      return (ProtectMastersBoolean) getTypeLoader().parse(s, ProtectMastersBoolean.protectMastersType,
                                                           options);
    }

    public static ProtectMastersBoolean parseUrl(java.net.URL u)
        throws XmlException, java.io.IOException {
      // Opens and reads the URL's content, so network and read failures surface as IOException.
      return (ProtectMastersBoolean) getTypeLoader().parse(u, ProtectMastersBoolean.protectMastersType,
                                                           null);
    }

    public static ProtectMastersBoolean parseUrl(java.net.URL u,
                                                 XmlOptions options)
        throws XmlException, java.io.IOException {
      return (ProtectMastersBoolean) getTypeLoader().parse(u, ProtectMastersBoolean.protectMastersType,
                                                           options);
    }

    public static ProtectMastersBoolean parseXmlStreamReader(XMLStreamReader sr)
        throws XmlException {
      // Expects the XMLStreamReader from org.apache.poi.javax.xml.stream imported above, not the
      // JDK's javax.xml.stream interface.
      return (ProtectMastersBoolean) getTypeLoader().parse(sr, ProtectMastersBoolean.protectMastersType,
                                                           null);
    }

    public static ProtectMastersBoolean parseXmlStreamReader(XMLStreamReader sr,
                                                             XmlOptions options)
        throws XmlException {
      // Stream-reader variant that forwards the caller's options.
      return (ProtectMastersBoolean) getTypeLoader().parse(sr, ProtectMastersBoolean.protectMastersType,
                                                           options);
    }

    /** @deprecated */
    @Deprecated
    public static ProtectMastersBoolean parseXmlInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Parses from the older XMLInputStream API and therefore declares XMLStreamException rather
      // than IOException.
      return (ProtectMastersBoolean) getTypeLoader().parse(xis, ProtectMastersBoolean.protectMastersType,
                                                           null);
    }

    /** @deprecated */
    @Deprecated
    public static ProtectMastersBoolean parseXmlInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                            XmlOptions options)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Deprecated input-stream variant that forwards the given options.
      return (ProtectMastersBoolean) getTypeLoader().parse(xis, ProtectMastersBoolean.protectMastersType,
                                                           options);
    }

    public static ProtectMastersBoolean parseNode(org.w3c.dom.Node node)
        throws XmlException {
      // A DOM node needs no further reading, so only XmlException can be thrown and IOException is
      // not declared.
      return (ProtectMastersBoolean) getTypeLoader().parse(node,
                                                           ProtectMastersBoolean.protectMastersType,
                                                           null);
    }

    public static ProtectMastersBoolean parseNode(org.w3c.dom.Node node,
                                                  XmlOptions options)
        throws XmlException {
      // Same as parseNode(Node) with the caller's options passed through in place of null.
      return (ProtectMastersBoolean) getTypeLoader().parse(node,
                                                           ProtectMastersBoolean.protectMastersType,
                                                           options);
    }
  }
}

/*
 * Gives callers creation and parsing for XML string values bound to the compiled schema type
 * FooterRight. The type is resolved once, by handle, from a type system located through this
 * interface's class loader. All Factory methods hand that type to one SchemaTypeLoader supplied by
 * getLoader, which is cached behind a soft reference and recreated when absent, so callers need no
 * initialisation step. Overloads come in pairs that either forward the caller's XmlOptions or pass
 * null.
 */
package app.schema;

import org.apache.poi.javax.xml.stream.XMLStreamReader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

/**
 * As a subtype of XmlString, each instance holds a simple string value accessed through the
 * inherited string getters and setters.
 */
public interface FooterRight extends XmlString {
  /**
   * Looked up a single time at interface initialisation; the Factory passes it on every call, so
   * parsed and new objects carry this schema type instead of a plain string type.
   */
  final SchemaType rightType =
    (SchemaType) XmlBeans.typeSystemForClassLoader(FooterRight.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443").resolveHandle("footerrighttypeed4atype");  
  /**
   * Holds the static creation and parsing methods; each one goes through getLoader, so they all
   * use the same cached loader.
   */
  public static final class Factory  {
    /**
     * Starts as null; because the reference is soft, the collector may clear the loader when
     * memory is short, and the next getLoader call rebuilds it.
     */
    public static java.lang.ref.SoftReference<SchemaTypeLoader> loaderRef = null;
    
    /**
     * Synchronized to keep concurrent first calls from racing on loaderRef; it returns the cached
     * loader when one is still reachable, otherwise it creates, caches and returns a new one.
     */
    public static synchronized SchemaTypeLoader getLoader()  {
      // One null check covers a reference that was never assigned and one whose loader has already
      // been cleared.
      SchemaTypeLoader loader = loaderRef != null ? loaderRef.get() : null;
      if (loader == null) {
        loader = XmlBeans.typeLoaderForClassLoader(FooterRight.class.getClassLoader());
        loaderRef =
            new java.lang.ref.SoftReference<SchemaTypeLoader>(loader);
      }
      return loader;
    }
    
    public static app.schema.FooterRight newInstance() {  
      // Creates a new, empty value of rightType using default options.
      return (app.schema.FooterRight) getLoader().newInstance( rightType, null ); 
    }
    
    public static app.schema.FooterRight newInstance(XmlOptions options) {  
      // Identical to the no-argument form except that the supplied options reach the loader as
      // given.
      return (app.schema.FooterRight) getLoader().newInstance( rightType, options ); 
    }
    
    /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Returns a stream wrapper that checks each event against rightType while the stream is
      // consumed.
      return getLoader().newValidatingXMLInputStream( xis, rightType, null );
    }
    
    /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return getLoader().newValidatingXMLInputStream( xis, rightType, options );
    }
    
    /** @param file the file from which to load an xml document */
    public static app.schema.FooterRight parse(java.io.File file) throws XmlException, java.io.IOException {  
      // The cast depends on the loader producing an object of rightType, which is what it is asked
      // for; bad XML raises XmlException and file problems raise IOException.
      return (app.schema.FooterRight) getLoader().parse( file, rightType, null ); 
    }
    
    public static app.schema.FooterRight parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {  
      return (app.schema.FooterRight) getLoader().parse( file, rightType, options ); 
    }
    
    public static app.schema.FooterRight parse(java.io.InputStream is) throws XmlException, java.io.IOException {  
      // I/O errors while reading the stream are raised as IOException, distinct from XmlException
      // for invalid XML.
      return (app.schema.FooterRight) getLoader().parse( is, rightType, null ); 
    }
    
    public static app.schema.FooterRight parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {  
      return (app.schema.FooterRight) getLoader().parse( is, rightType, options ); 
    }
    
    public static app.schema.FooterRight parse(java.io.Reader r) throws XmlException, java.io.IOException {  
      return (app.schema.FooterRight) getLoader().parse( r, rightType, null ); 
    }
    
    public static app.schema.FooterRight parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {  
      return (app.schema.FooterRight) getLoader().parse( r, rightType, options ); 
    }
    
    /** @param xmlAsString the string value to parse */
    public static app.schema.FooterRight parse(java.lang.String xmlAsString) throws XmlException {  
      // Treats its argument as XML markup to parse; a bare string value should instead be set on
      // an instance from newInstance through the inherited setter.
      return (app.schema.FooterRight) getLoader().parse( xmlAsString, rightType, null ); 
    }
    
    public static app.schema.FooterRight parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {  
      return (app.schema.FooterRight) getLoader().parse( xmlAsString, rightType, options ); 
    }
    
    public static app.schema.FooterRight parse(java.net.URL u) throws XmlException, java.io.IOException {  
      // Fetching the URL is done by the loader, so connection or access errors appear as
      // IOException.
      return (app.schema.FooterRight) getLoader().parse( u, rightType, null ); 
    }
    
    public static app.schema.FooterRight parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {  
      return (app.schema.FooterRight) getLoader().parse( u, rightType, options ); 
    }
    
    public static app.schema.FooterRight parse(XMLStreamReader sr) throws XmlException {  
      // Expects the StAX reader type from POI's relocated javax.xml.stream package rather than the
      // JDK one.
      return (app.schema.FooterRight) getLoader().parse( sr, rightType, null ); 
    }
    
    public static app.schema.FooterRight parse(XMLStreamReader sr, XmlOptions options) throws XmlException {  
      return (app.schema.FooterRight) getLoader().parse( sr, rightType, options ); 
    }
    
    /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
    @Deprecated
    public static app.schema.FooterRight parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {  
      return (app.schema.FooterRight) getLoader().parse( xis, rightType, null ); 
    }
    
    /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
    @Deprecated
    public static app.schema.FooterRight parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {  
      return (app.schema.FooterRight) getLoader().parse( xis, rightType, options ); 
    }
    
    public static app.schema.FooterRight parse(org.w3c.dom.Node node) throws XmlException {  
      // Reads the value from an already built DOM node rather than from serialized text.
      return (app.schema.FooterRight) getLoader().parse( node, rightType, null ); 
    }
    
    public static app.schema.FooterRight parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {  
      return (app.schema.FooterRight) getLoader().parse( node, rightType, options ); 
    }
  }
}

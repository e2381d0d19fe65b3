/*
 * Lets callers create and parse XML string values that carry one specific compiled schema type,
 * FooterLeft. The interface looks up that type once, by handle, in a type system found through its
 * own class loader. Every Factory method passes the type to a shared SchemaTypeLoader obtained
 * from getLoader. The loader is kept in a soft reference and rebuilt whenever it is missing, so no
 * setup call is needed before using the factory. Each pair of overloads differs only in whether
 * caller XmlOptions or null is passed through.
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
 * Extending XmlString makes each instance a simple string value, so its text is read and written
 * through the inherited string accessors.
 */
public interface FooterLeft extends XmlString {
  /**
   * Resolved once, when the interface is initialised, from the named type system via this
   * interface's class loader; every Factory call passes this value so results are typed as this
   * schema type rather than a generic string.
   */
  final SchemaType leftType =
    (SchemaType) XmlBeans.typeSystemForClassLoader(FooterLeft.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443").resolveHandle("footerlefttype2c37type");  
  /**
   * Static entry points for creating and parsing values; all of them route through getLoader and
   * so share one cached loader.
   */
  public static final class Factory  {
    /**
     * Null until the first getLoader call; the soft reference lets the garbage collector drop the
     * loader under memory pressure, after which getLoader builds a new one.
     */
    public static java.lang.ref.SoftReference<SchemaTypeLoader> loaderRef = null;
    
    /**
     * Synchronized so threads that find the cache empty at the same moment do not race on
     * loaderRef; the caller gets either the cached loader or a newly created one, which is then
     * cached.
     */
    public static synchronized SchemaTypeLoader getLoader()  {
      // Handles both empty cases with one check: loaderRef never set, or set but cleared by the
      // collector so get returns null.
      SchemaTypeLoader loader = loaderRef != null ? loaderRef.get() : null;
      if (loader == null) {
        loader = XmlBeans.typeLoaderForClassLoader(FooterLeft.class.getClassLoader());
        loaderRef =
            new java.lang.ref.SoftReference<SchemaTypeLoader>(loader);
      }
      return loader;
    }
    
    /**
     * Builds an empty value of leftType; passing null options selects library defaults.
     */
    public static app.schema.FooterLeft newInstance() {  
      return (app.schema.FooterLeft) getLoader().newInstance( leftType, null ); 
    }
    
    /**
     * Same as the no-argument form, but the caller's options are forwarded to the loader
     * unchanged.
     */
    public static app.schema.FooterLeft newInstance(XmlOptions options) {  
      return (app.schema.FooterLeft) getLoader().newInstance( leftType, options ); 
    }
    
    /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Wraps the stream so that its events are validated against leftType as they are read.
      return getLoader().newValidatingXMLInputStream( xis, leftType, null );
    }
    
    /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
    @Deprecated
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return getLoader().newValidatingXMLInputStream( xis, leftType, options );
    }
    
    /** @param file the file from which to load an xml document */
    public static app.schema.FooterLeft parse(java.io.File file) throws XmlException, java.io.IOException {  
      // The cast relies on the loader returning an object of leftType, the type passed in;
      // malformed input is reported as XmlException and file access failures as IOException.
      return (app.schema.FooterLeft) getLoader().parse( file, leftType, null ); 
    }
    
    public static app.schema.FooterLeft parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {  
      return (app.schema.FooterLeft) getLoader().parse( file, leftType, options ); 
    }
    
    public static app.schema.FooterLeft parse(java.io.InputStream is) throws XmlException, java.io.IOException {  
      // Reading failures on the stream propagate as IOException, separately from XmlException for
      // malformed XML.
      return (app.schema.FooterLeft) getLoader().parse( is, leftType, null ); 
    }
    
    public static app.schema.FooterLeft parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {  
      return (app.schema.FooterLeft) getLoader().parse( is, leftType, options ); 
    }
    
    public static app.schema.FooterLeft parse(java.io.Reader r) throws XmlException, java.io.IOException {  
      return (app.schema.FooterLeft) getLoader().parse( r, leftType, null ); 
    }
    
    public static app.schema.FooterLeft parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {  
      return (app.schema.FooterLeft) getLoader().parse( r, leftType, options ); 
    }
    
    /** @param xmlAsString the string value to parse */
    public static app.schema.FooterLeft parse(java.lang.String xmlAsString) throws XmlException {  
      // The argument is XML markup to be parsed, not the plain string content; to hold a bare
      // string, create a value with newInstance and use the inherited setter.
      return (app.schema.FooterLeft) getLoader().parse( xmlAsString, leftType, null ); 
    }
    
    public static app.schema.FooterLeft parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {  
      return (app.schema.FooterLeft) getLoader().parse( xmlAsString, leftType, options ); 
    }
    
    public static app.schema.FooterLeft parse(java.net.URL u) throws XmlException, java.io.IOException {  
      // The loader opens and reads the URL itself, so network or access failures surface as
      // IOException.
      return (app.schema.FooterLeft) getLoader().parse( u, leftType, null ); 
    }
    
    public static app.schema.FooterLeft parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {  
      return (app.schema.FooterLeft) getLoader().parse( u, leftType, options ); 
    }
    
    public static app.schema.FooterLeft parse(XMLStreamReader sr) throws XmlException {  
      // Takes a StAX reader from the relocated javax.xml.stream package bundled with POI, not the
      // JDK interface.
      return (app.schema.FooterLeft) getLoader().parse( sr, leftType, null ); 
    }
    
    public static app.schema.FooterLeft parse(XMLStreamReader sr, XmlOptions options) throws XmlException {  
      return (app.schema.FooterLeft) getLoader().parse( sr, leftType, options ); 
    }
    
    /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
    @Deprecated
    public static app.schema.FooterLeft parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {  
      return (app.schema.FooterLeft) getLoader().parse( xis, leftType, null ); 
    }
    
    /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
    @Deprecated
    public static app.schema.FooterLeft parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {  
      return (app.schema.FooterLeft) getLoader().parse( xis, leftType, options ); 
    }
    
    public static app.schema.FooterLeft parse(org.w3c.dom.Node node) throws XmlException {  
      // Builds the value from an existing DOM node instead of reading text.
      return (app.schema.FooterLeft) getLoader().parse( node, leftType, null ); 
    }
    
    public static app.schema.FooterLeft parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {  
      return (app.schema.FooterLeft) getLoader().parse( node, leftType, options ); 
    }
  }
}

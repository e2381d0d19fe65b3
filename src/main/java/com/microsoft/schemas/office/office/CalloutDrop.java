/*
 * Defines a string-valued XMLBeans schema type and a static factory that creates, converts, parses
 * and validates instances of it. Each loader-based factory method goes through the one loader
 * returned by getTypeLoader, which is built on first use and cached behind a soft reference. That
 * loader then creates or parses a value against the type held in the interface's constant, and the
 * result is cast back to this interface. Every variant without options passes null options.
 * Callers need no setup step, because the loader is created lazily and rebuilt if the garbage
 * collector clears it.
 */
package com.microsoft.schemas.office.office;

import java.net.URL;

import org.apache.poi.javax.xml.stream.XMLStreamReader;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface CalloutDrop extends org.apache.xmlbeans.XmlString
{
    /**
     * Resolved once, when the interface is initialized, by looking up a handle in the named type
     * system through this interface's own class loader. Every factory method below creates or
     * parses against this one constant.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CalloutDrop.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443").resolveHandle("stcalloutdrop84a8type");
    
    /**
     * Factory class to create instances of CalloutDrop
     *
     */
    final class Factory
    {
        /**
         * A soft reference lets the loader be dropped under memory pressure, so its referent can
         * be null at any time. getTypeLoader reads and writes it while holding the Factory class
         * lock.
         */
        public static java.lang.ref.SoftReference<SchemaTypeLoader> loaderRef;

        // Lazily creates the type loader and caches it behind a soft reference
        public static synchronized org.apache.xmlbeans.SchemaTypeLoader getTypeLoader()
        {
            // The loader is null both before the first call and after the collector has cleared
            // the reference, and either case leads to a rebuild.
            SchemaTypeLoader loader = loaderRef == null ? null : loaderRef.get();
            if (loader == null)
            {
                // Using this interface's class loader keeps the loader on the same generated types
                // that the type constant came from.
                loader = org.apache.xmlbeans.XmlBeans.typeLoaderForClassLoader( CalloutDrop.class.getClassLoader() );
                // The local variable keeps a strong reference until the return, so the caller
                // never receives null even if the new soft reference is cleared right away.
                loaderRef = new java.lang.ref.SoftReference<>(loader);
            }
            return loader;
        }
        
        public static CalloutDrop newInstance()
        {
          // With null options, the loader applies its default settings.
          return (CalloutDrop) getTypeLoader().newInstance( type, null );
        }
        
        
        public static CalloutDrop newInstanceWithOptions(org.apache.xmlbeans.XmlOptions options)
        {
          return (CalloutDrop) getTypeLoader().newInstance( type, options );
        }
        
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // Wraps the given stream so its events are validated against this type as they are read.
          return getTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStreamWithOptions( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return getTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /** @param str the value for the type.
         *  @return The newly created value.
         */
        public static CalloutDrop fromValue(Object str)
        {
          // Unlike the other methods, this one goes straight to the schema type and skips the
          // loader. It turns a plain Java value into an instance rather than parsing XML.
          return (CalloutDrop) type.newValue(str);
        }
        
        public static CalloutDrop parseFile(java.io.File file) throws XmlException, java.io.IOException
        {
          // Malformed XML raises XmlException, and failures while reading the file raise
          // IOException.
          return (CalloutDrop) getTypeLoader().parse( file, type, null );
        }
        
        public static CalloutDrop parseFileWithOptions(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws XmlException, java.io.IOException
        {
          return (CalloutDrop) getTypeLoader().parse( file, type, options );
        }
        
        public static CalloutDrop parseInputStream(java.io.InputStream is) throws XmlException, java.io.IOException
        {
          return (CalloutDrop) getTypeLoader().parse( is, type, null );
        }
        
        public static CalloutDrop parseInputStreamWithOptions(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws XmlException, java.io.IOException
        {
          return (CalloutDrop) getTypeLoader().parse( is, type, options );
        }
        
        public static CalloutDrop parseReader(java.io.Reader r) throws XmlException, java.io.IOException
        {
          return (CalloutDrop) getTypeLoader().parse( r, type, null );
        }
        
        public static CalloutDrop parseReaderWithOptions(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws XmlException, java.io.IOException
        {
          return (CalloutDrop) getTypeLoader().parse( r, type, options );
        }
        
        public static CalloutDrop parseString(java.lang.String s) throws org.apache.xmlbeans.XmlException
        {
          // The string is read as XML document text, not as the raw value, so use fromValue to
          // wrap a bare string.
          return (CalloutDrop) getTypeLoader().parse( s, type, null );
        }
        
        public static CalloutDrop parseStringWithOptions(java.lang.String s, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (CalloutDrop) getTypeLoader().parse( s, type, options );
        }
        
        public static CalloutDrop parseUrl(URL u) throws XmlException, java.io.IOException
        {
          return (CalloutDrop) getTypeLoader().parse( u, type, null );
        }
        
        public static CalloutDrop parseUrlWithOptions(URL u, org.apache.xmlbeans.XmlOptions options) throws XmlException, java.io.IOException
        {
          return (CalloutDrop) getTypeLoader().parse( u, type, options );
        }
        
        /**
         * Takes the reader type from the relocated javax.xml.stream package imported above, not
         * from the JDK's own package.
         */
        public static CalloutDrop parseXmlStreamReader(XMLStreamReader r) throws XmlException {
          return (CalloutDrop) getTypeLoader().parse( r, type, null );
        }
        
        public static CalloutDrop parseXmlStreamReaderWithOptions(XMLStreamReader r, org.apache.xmlbeans.XmlOptions options) throws XmlException {
          return (CalloutDrop) getTypeLoader().parse( r, type, options );
        }
        
        @Deprecated
        public static CalloutDrop parseXmlInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (CalloutDrop) getTypeLoader().parse( xis, type, null );
        }
        
        @Deprecated
        public static CalloutDrop parseXmlInputStreamWithOptions(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (CalloutDrop) getTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Builds the value from an existing DOM node instead of from text or a stream.
         */
        public static CalloutDrop parseNode(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
          return (CalloutDrop) getTypeLoader().parse( node, type, null );
        }
        
        public static CalloutDrop parseNodeWithOptions(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // Each entry point returns a new instance, and nothing is cached apart from the shared
          // loader.
          return (CalloutDrop) getTypeLoader().parse( node, type, options );
        }
    }
}

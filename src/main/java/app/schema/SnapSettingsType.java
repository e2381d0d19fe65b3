/*
 * Declares an XMLBeans schema type that extends XmlInt, so its values are integer XML values, plus
 * a nested factory that creates, parses or validates instances of it. Every factory method first
 * calls typeLoader(), which lazily builds a SchemaTypeLoader from this interface's class loader
 * and caches it behind a soft reference. It then asks that loader to create or parse against TYPE
 * and casts the result. Each input source has a pair of overloads: one passes null options, the
 * other forwards the caller's XmlOptions.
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
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface SnapSettingsType extends XmlInt
{
    /**
     * Looked up once, when the interface is initialized, by handle in the type system found
     * through this interface's class loader; every factory call passes it so the loader builds or
     * checks data against this schema type.
     */
    SchemaType TYPE = (SchemaType)XmlBeans.typeSystemForClassLoader(SnapSettingsType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443").resolveHandle("snapsettingstypea70ctype");
    
    /**
     * Static entry points only; all of them share the one cached loader held in loaderRef.
     */
    public static final class SnapSettingsFactory
    {
        // Cached loader, rebuilt once the soft reference has been cleared
        public static SoftReference<SchemaTypeLoader> loaderRef;
        
        /**
         * Synchronized on the factory class so that concurrent first callers cannot race while
         * reading and replacing loaderRef.
         */
        public static synchronized SchemaTypeLoader typeLoader() {
            SoftReference<SchemaTypeLoader> ref = loaderRef;
            SchemaTypeLoader loader;
            // A null reference means the first call; a null from get() means the garbage collector
            // has cleared the soft reference. Both cases fall through to rebuilding the loader.
            if (ref == null) {
                loader = null;
            } else {
                loader = ref.get();
            }
            if (loader == null) {
                loader = XmlBeans.typeLoaderForClassLoader(SnapSettingsType.class.getClassLoader());
                // The soft reference lets the JVM reclaim the loader under memory pressure, and
                // the next call simply builds it again.
                loaderRef = new SoftReference<SchemaTypeLoader>(loader);
            }
            return loader;
        }
        
        /**
         * Null options mean the library's default behaviour when creating the empty instance.
         */
        public static SnapSettingsType newInstance() {
            return (SnapSettingsType)typeLoader().newInstance(SnapSettingsType.TYPE, null);
        }
        
        /**
         * Same as the no-argument form, but the caller's options are passed through to the loader
         * unchanged.
         */
        public static SnapSettingsType newInstance(final XmlOptions xmlOptions) {
            return (SnapSettingsType)typeLoader().newInstance(SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * Uses the deprecated XMLInputStream API; the returned stream checks the events it reads
         * against TYPE.
         */
        @Deprecated
        public static XMLInputStream newValidatingStream(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return typeLoader().newValidatingXMLInputStream(xmlInputStream, SnapSettingsType.TYPE, null);
        }
        
        @Deprecated
        public static XMLInputStream newValidatingStream(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return typeLoader().newValidatingXMLInputStream(xmlInputStream, SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * The loader's result is cast to this interface; parse errors arrive as XmlException and
         * read failures as IOException.
         */
        public static SnapSettingsType parseFile(final File file) throws XmlException, IOException {
            return (SnapSettingsType)typeLoader().parse(file, SnapSettingsType.TYPE, null);
        }
        
        public static SnapSettingsType parseFile(final File file, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapSettingsType)typeLoader().parse(file, SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * The caller keeps ownership of the stream; this method only hands it to the loader.
         */
        public static SnapSettingsType parseStream(final InputStream inputStream) throws XmlException, IOException {
            return (SnapSettingsType)typeLoader().parse(inputStream, SnapSettingsType.TYPE, null);
        }
        
        public static SnapSettingsType parseStream(final InputStream inputStream, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapSettingsType)typeLoader().parse(inputStream, SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * Character input, so the caller's Reader, not the loader, decides how bytes were decoded.
         */
        public static SnapSettingsType parseReader(final Reader reader) throws XmlException, IOException {
            return (SnapSettingsType)typeLoader().parse(reader, SnapSettingsType.TYPE, null);
        }
        
        public static SnapSettingsType parseReader(final Reader reader, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapSettingsType)typeLoader().parse(reader, SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * Text already in memory needs no I/O, so only XmlException is declared.
         */
        public static SnapSettingsType parseString(final String s) throws XmlException {
            return (SnapSettingsType)typeLoader().parse(s, SnapSettingsType.TYPE, null);
        }
        
        public static SnapSettingsType parseString(final String s, final XmlOptions xmlOptions) throws XmlException {
            return (SnapSettingsType)typeLoader().parse(s, SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * The loader itself opens and reads the URL, which is why IOException is declared here.
         */
        public static SnapSettingsType parseUrl(final URL url) throws XmlException, IOException {
            return (SnapSettingsType)typeLoader().parse(url, SnapSettingsType.TYPE, null);
        }
        
        public static SnapSettingsType parseUrl(final URL url, final XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapSettingsType)typeLoader().parse(url, SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * The XMLStreamReader comes from the javax.xml.stream package bundled under
         * org.apache.poi, as the import shows, not from the JDK.
         */
        public static SnapSettingsType parseXmlStreamReader(final XMLStreamReader xmlStreamReader) throws XmlException {
            return (SnapSettingsType)typeLoader().parse(xmlStreamReader, SnapSettingsType.TYPE, null);
        }
        
        public static SnapSettingsType parseXmlStreamReader(final XMLStreamReader xmlStreamReader, final XmlOptions xmlOptions) throws XmlException {
            return (SnapSettingsType)typeLoader().parse(xmlStreamReader, SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * Deprecated counterpart that reads from the older XMLInputStream event API.
         */
        @Deprecated
        public static SnapSettingsType parseXmlInputStream(final XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (SnapSettingsType)typeLoader().parse(xmlInputStream, SnapSettingsType.TYPE, null);
        }
        
        @Deprecated
        public static SnapSettingsType parseXmlInputStream(final XMLInputStream xmlInputStream, final XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (SnapSettingsType)typeLoader().parse(xmlInputStream, SnapSettingsType.TYPE, xmlOptions);
        }
        
        /**
         * Parses from an existing DOM node instead of raw text.
         */
        public static SnapSettingsType parseNode(final Node node) throws XmlException {
            return (SnapSettingsType)typeLoader().parse(node, SnapSettingsType.TYPE, null);
        }
        
        /**
         * Same as the one-argument DOM form, with caller options forwarded to the loader.
         */
        public static SnapSettingsType parseNode(final Node node, final XmlOptions xmlOptions) throws XmlException {
            return (SnapSettingsType)typeLoader().parse(node, SnapSettingsType.TYPE, xmlOptions);
        }
    }
}

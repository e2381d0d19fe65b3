/*
 * Binds an XML schema string type to a Java interface and offers static entry points that create
 * empty values or parse XML as that type. All Factory methods route through getLoader, which
 * creates a schema type loader from this interface's class loader on first use and keeps it behind
 * a soft reference. Each method then calls that loader with SCHEMA_TYPE and the caller's options
 * or null, and casts the result to HeaderCenter. This Factory's cached loader is its own field,
 * separate from GlueSettings.Factory's, so each interface builds and caches its own loader. No
 * call order is required.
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

/**
 * Extending XmlString makes instances XmlBeans string values, and SCHEMA_TYPE is the type every
 * Factory call below passes to the loader.
 */
public interface HeaderCenter extends XmlString {
    /**
     * Implicitly static and final. It is resolved once at interface initialization from this class
     * and two fixed identifiers, and the cast relies on the resolver returning a SchemaType.
     */
    SchemaType SCHEMA_TYPE = (SchemaType) SchemaTypeRegistry.SchemaTypeResolver.resolve(HeaderCenter.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443"
            , "headercentertype3977type");

    /**
     * Factory for creating {@link HeaderCenter} instances and parsing them from different input sources.
     */
    final class Factory {
        /**
         * Null until getLoader first runs. It can also become empty later if the collector clears
         * the soft referent, and getLoader then builds a new loader.
         */
        public static SoftReference<SchemaTypeLoader> loaderRef;

        /**
         * Synchronized on the Factory class so concurrent first calls build and store a single
         * loader: the second thread waits, then finds the first thread's loader.
         */
        public static synchronized SchemaTypeLoader getLoader() {
            // A single read of the field keeps the null check and get() on one reference.
            SoftReference<SchemaTypeLoader> ref = loaderRef;
            // A null result covers both never built and cleared by the collector, and either way a
            // new loader is made.
            SchemaTypeLoader loader = ref == null ? null : ref.get();
            if (loader == null) {
                loader = XmlBeans.typeLoaderForClassLoader(HeaderCenter.class.getClassLoader());
                // Returning the strong local keeps the loader alive for this caller even if the
                // new soft reference is cleared immediately.
                loaderRef = new SoftReference<>(loader);
            }

            return loader;
        }

        public static HeaderCenter newInstance() {
            // Passing null options uses the loader's defaults, while newInstanceWithOptions passes
            // the caller's instead.
            return (HeaderCenter) getLoader().newInstance(HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        public static HeaderCenter newInstanceWithOptions(XmlOptions options) {
            return (HeaderCenter) getLoader().newInstance(HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        /**
         * Deprecated: returns a wrapper over an older-style XMLInputStream that validates events
         * against SCHEMA_TYPE while reading.
         */
        @Deprecated
        public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException
                , XMLStreamException {
            return getLoader().newValidatingXMLInputStream(xis, HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        @Deprecated
        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream xis
                , XmlOptions options) throws XmlException, XMLStreamException {
            return getLoader().newValidatingXMLInputStream(xis, HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        public static HeaderCenter parseFile(File file) throws XmlException, IOException {
            // Every parse method picks the loader's parse overload for its input kind, passing
            // SCHEMA_TYPE as the expected type. The WithOptions twins differ only by passing
            // options in place of null.
            return (HeaderCenter) getLoader().parse(file
                    , HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        public static HeaderCenter parseFileWithOptions(File file
                , XmlOptions options) throws XmlException, IOException {
            return (HeaderCenter) getLoader().parse(file
                    , HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        public static HeaderCenter parseStream(InputStream is) throws XmlException, IOException {
            // IOException from reading the stream and XmlException for XML the loader rejects both
            // reach the caller unchanged.
            return (HeaderCenter) getLoader().parse(is
                    , HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        public static HeaderCenter parseStreamWithOptions(InputStream is
                , XmlOptions options) throws XmlException, IOException {
            return (HeaderCenter) getLoader().parse(is
                    , HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        public static HeaderCenter parseReader(Reader r) throws XmlException, IOException {
            return (HeaderCenter) getLoader().parse(r
                    , HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        public static HeaderCenter parseReaderWithOptions(Reader r
                , XmlOptions options) throws XmlException, IOException {
            return (HeaderCenter) getLoader().parse(r
                    , HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        public static HeaderCenter parseString(String s) throws XmlException {
            // The input is already in memory, so no IOException is declared.
            return (HeaderCenter) getLoader().parse(s
                    , HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        public static HeaderCenter parseStringWithOptions(String s
                , XmlOptions options) throws XmlException {
            return (HeaderCenter) getLoader().parse(s
                    , HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        public static HeaderCenter parseUrl(URL u) throws XmlException, IOException {
            // IOException covers failures while reading from the URL.
            return (HeaderCenter) getLoader().parse(u
                    , HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        public static HeaderCenter parseUrlWithOptions(URL u
                , XmlOptions options) throws XmlException, IOException {
            return (HeaderCenter) getLoader().parse(u
                    , HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        /**
         * Expects the XMLStreamReader from org.apache.poi.javax.xml.stream, as imported, not the
         * JDK's type of the same simple name.
         */
        public static HeaderCenter parseXmlStreamReader(XMLStreamReader sr) throws XmlException {
            return (HeaderCenter) getLoader().parse(sr
                    , HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        public static HeaderCenter parseXmlStreamReaderWithOptions(XMLStreamReader sr
                , XmlOptions options) throws XmlException {
            return (HeaderCenter) getLoader().parse(sr
                    , HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        @Deprecated
        public static HeaderCenter parseXmlInputStream(XMLInputStream xis) throws XmlException
                , XMLStreamException {
            // Deprecated XMLInputStream input, which may additionally throw XMLStreamException
            // from the stream.
            return (HeaderCenter) getLoader().parse(xis
                    , HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        @Deprecated
        public static HeaderCenter parseXmlInputStreamWithOptions(XMLInputStream xis
                , XmlOptions options) throws XmlException, XMLStreamException {
            return (HeaderCenter) getLoader().parse(xis
                    , HeaderCenter.SCHEMA_TYPE
                    , options);
        }

        public static HeaderCenter parseNode(Node node) throws XmlException {
            // Parses from an existing DOM node instead of serialized text.
            return (HeaderCenter) getLoader().parse(node
                    , HeaderCenter.SCHEMA_TYPE
                    , null);
        }

        public static HeaderCenter parseNodeWithOptions(Node node
                , XmlOptions options) throws XmlException {
            return (HeaderCenter) getLoader().parse(node
                    , HeaderCenter.SCHEMA_TYPE
                    , options);
        }
    }
}

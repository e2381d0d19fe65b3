/*
 * Binds an XML schema integer type to a Java interface and provides static ways to create empty
 * values or parse XML as that type. Every Factory method goes through getLoader, which lazily
 * builds a schema type loader from this interface's class loader and holds it only softly. Each
 * method then hands SCHEMA_TYPE and either the caller's options or null to that loader. Results
 * are cast to GlueSettings, so if the loader returns any other object the cast throws
 * ClassCastException. No call order is needed, because whichever method runs first builds the
 * loader.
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

/**
 * Extending XmlInt makes each instance an XmlBeans integer value, and SCHEMA_TYPE below is what
 * the Factory passes to pin creation and parsing to this type.
 */
public interface GlueSettings extends XmlInt {
    /**
     * As an interface field this is implicitly static and final. It is resolved once, when the
     * interface is initialized, from this class and two fixed identifiers, and the cast assumes
     * the resolver returns a SchemaType.
     */
    SchemaType SCHEMA_TYPE = (SchemaType) SchemaTypeRegistry.SchemaTypeResolver.resolve(GlueSettings.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443"
            , "gluesettingstypec601type");

    /**
     * Factory for creating {@link GlueSettings} instances and parsing them from different input sources.
     */
    final class Factory {
        /**
         * Stays null until the first getLoader call. Being soft, the referent may be cleared by
         * the garbage collector under memory pressure, after which getLoader builds a new loader.
         */
        public static SoftReference<SchemaTypeLoader> loaderRef;

        /**
         * Synchronized on the Factory class, so two threads on first use cannot each build and
         * store a loader. For example, thread A finds no loader and builds one while thread B
         * waits, then B finds A's loader in the reference.
         */
        public static synchronized SchemaTypeLoader getLoader() {
            // Read into a local once so the null test and get() below act on the same reference.
            SoftReference<SchemaTypeLoader> ref = loaderRef;
            // Null either before first use or after the collector cleared the referent, and both
            // cases take the rebuild branch.
            SchemaTypeLoader loader = ref == null ? null : ref.get();
            if (loader == null) {
                loader = XmlBeans.typeLoaderForClassLoader(GlueSettings.class.getClassLoader());
                // The strong local returned below keeps this loader reachable for the caller even
                // if the soft reference is cleared right after.
                loaderRef = new SoftReference<>(loader);
            }
            return loader;
        }

        public static GlueSettings newInstance() {
            // Null options leave the loader on its defaults, and newInstanceWithOptions is the
            // same call with the caller's options.
            return (GlueSettings) getLoader().newInstance(GlueSettings.SCHEMA_TYPE
                    , null);
        }

        public static GlueSettings newInstanceWithOptions(XmlOptions options) {
            return (GlueSettings) getLoader().newInstance(GlueSettings.SCHEMA_TYPE
                    , options);
        }

        /**
         * Deprecated: wraps an older-style XMLInputStream so its events are validated against
         * SCHEMA_TYPE as they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException
                , XMLStreamException {
            return getLoader().newValidatingXMLInputStream(xis, GlueSettings.SCHEMA_TYPE
                    , null);
        }

        @Deprecated
        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream xis
                , XmlOptions options) throws XmlException, XMLStreamException {
            return getLoader().newValidatingXMLInputStream(xis, GlueSettings.SCHEMA_TYPE
                    , options);
        }

        public static GlueSettings parseFile(File file) throws XmlException, IOException {
            // Each parse method maps one input kind to the loader's matching parse overload with
            // SCHEMA_TYPE as the expected type. Each WithOptions twin differs only in passing
            // options instead of null.
            return (GlueSettings) getLoader().parse(file
                    , GlueSettings.SCHEMA_TYPE
                    , null);
        }

        public static GlueSettings parseFileWithOptions(File file
                , XmlOptions options) throws XmlException, IOException {
            return (GlueSettings) getLoader().parse(file
                    , GlueSettings.SCHEMA_TYPE
                    , options);
        }

        public static GlueSettings parseStream(InputStream is) throws XmlException, IOException {
            // Both IOException from reading and XmlException for XML the loader rejects propagate
            // to the caller unchanged.
            return (GlueSettings) getLoader().parse(is
                    , GlueSettings.SCHEMA_TYPE
                    , null);
        }

        public static GlueSettings parseStreamWithOptions(InputStream is
                , XmlOptions options) throws XmlException, IOException {
            return (GlueSettings) getLoader().parse(is
                    , GlueSettings.SCHEMA_TYPE
                    , options);
        }

        public static GlueSettings parseReader(Reader r) throws XmlException, IOException {
            return (GlueSettings) getLoader().parse(r
                    , GlueSettings.SCHEMA_TYPE
                    , null);
        }

        public static GlueSettings parseReaderWithOptions(Reader r
                , XmlOptions options) throws XmlException, IOException {
            return (GlueSettings) getLoader().parse(r
                    , GlueSettings.SCHEMA_TYPE
                    , options);
        }

        public static GlueSettings parseString(String s) throws XmlException {
            // Works on text already in memory, so only XmlException is declared.
            return (GlueSettings) getLoader().parse(s
                    , GlueSettings.SCHEMA_TYPE
                    , null);
        }

        public static GlueSettings parseStringWithOptions(String s
                , XmlOptions options) throws XmlException {
            return (GlueSettings) getLoader().parse(s
                    , GlueSettings.SCHEMA_TYPE
                    , options);
        }

        public static GlueSettings parseUrl(URL u) throws XmlException, IOException {
            return (GlueSettings) getLoader().parse(u
                    , GlueSettings.SCHEMA_TYPE
                    , null);
        }

        public static GlueSettings parseUrlWithOptions(URL u
                , XmlOptions options) throws XmlException, IOException {
            return (GlueSettings) getLoader().parse(u
                    , GlueSettings.SCHEMA_TYPE
                    , options);
        }

        /**
         * Takes the XMLStreamReader from the org.apache.poi.javax.xml.stream package, as imported
         * above, not the JDK's javax.xml.stream one.
         */
        public static GlueSettings parseXmlStreamReader(XMLStreamReader sr) throws XmlException {
            return (GlueSettings) getLoader().parse(sr
                    , GlueSettings.SCHEMA_TYPE
                    , null);
        }

        public static GlueSettings parseXmlStreamReaderWithOptions(XMLStreamReader sr
                , XmlOptions options) throws XmlException {
            return (GlueSettings) getLoader().parse(sr
                    , GlueSettings.SCHEMA_TYPE
                    , options);
        }

        @Deprecated
        public static GlueSettings parseXmlInputStream(XMLInputStream xis) throws XmlException
                , XMLStreamException {
            // Deprecated XMLInputStream input, which can also raise XMLStreamException from the
            // stream itself.
            return (GlueSettings) getLoader().parse(xis
                    , GlueSettings.SCHEMA_TYPE
                    , null);
        }

        @Deprecated
        public static GlueSettings parseXmlInputStreamWithOptions(XMLInputStream xis
                , XmlOptions options) throws XmlException, XMLStreamException {
            return (GlueSettings) getLoader().parse(xis
                    , GlueSettings.SCHEMA_TYPE
                    , options);
        }

        public static GlueSettings parseNode(Node node) throws XmlException {
            // Parses an existing DOM node rather than raw text.
            return (GlueSettings) getLoader().parse(node
                    , GlueSettings.SCHEMA_TYPE
                    , null);
        }

        public static GlueSettings parseNodeWithOptions(Node node
                , XmlOptions options) throws XmlException {
            return (GlueSettings) getLoader().parse(node
                    , GlueSettings.SCHEMA_TYPE
                    , options);
        }
    }
}

/*
 * Provides creation and parsing entry points for one schema-defined string type, tied to the
 * schemaType constant below. Every Factory method first gets a type loader from getTypeLoader,
 * which keeps it behind a soft reference and rebuilds it from this interface's class loader when
 * it is missing or cleared. Each method then passes schemaType and the caller's options (null in
 * the plain variants) to the loader and casts the result to DataTypeString.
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
 * Instances inherit the XmlString value API; schemaType is an interface constant, so it is set
 * when the interface is initialized and is shared by every Factory call.
 */
public interface DataTypeString extends XmlString {
    // Resolved from the compiled schema type system bundled with the classes.
    SchemaType schemaType = (SchemaType) XmlBeans.typeSystemForClassLoader(DataTypeString.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443").resolveHandle("datatypeb30ftype");

    /**
     * Static-only holder; each method pairs a source with the same schemaType, so parsed content
     * is read as this type.
     */
    final class Factory {
        /**
         * Public and mutable, so outside code can replace or clear it; getTypeLoader reloads
         * whenever the reference is null or its referent has been collected.
         */
        public static SoftReference<SchemaTypeLoader> cachedLoader;

        /**
         * Synchronized so concurrent callers that find the cache empty rebuild and publish the
         * loader one at a time, not in parallel.
         */
        public static synchronized SchemaTypeLoader getTypeLoader() {
            // Copying the field to a local means the null check and the get() below both read the
            // same reference.
            SoftReference<SchemaTypeLoader> _cachedLoader = cachedLoader;
            // Either a never-set field or a collected soft referent yields null here, and both
            // lead to the rebuild below.
            SchemaTypeLoader _loader = _cachedLoader == null ? null : _cachedLoader.get();
            if (_loader == null) {
                _loader = XmlBeans.typeLoaderForClassLoader(DataTypeString.class.getClassLoader());
                // A fresh soft reference lets the loader be reclaimed under memory pressure; the
                // next call simply rebuilds it.
                cachedLoader = new SoftReference<>(_loader);
            }
            return _loader;
        }

        public static DataTypeString newInstance() {
            // Null options means the loader's defaults apply; the new instance is empty until a
            // value is set.
            return (DataTypeString) getTypeLoader().newInstance(schemaType, null);
        }

        /**
         * Same as newInstance, but the given options are handed to the loader.
         */
        public static DataTypeString newInstanceWithOptions(XmlOptions options) {
            return (DataTypeString) getTypeLoader().newInstance(schemaType, options);
        }

        /**
         * Deprecated stream API; wraps the input so the loader can check it against schemaType as
         * it is read.
         */
        @Deprecated
        public static XMLInputStream newValidatingStream(XMLInputStream XmlInputStream) throws XmlException, XMLStreamException {
            return getTypeLoader().newValidatingXMLInputStream(XmlInputStream, schemaType, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingStreamWithOptions(XMLInputStream XmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return getTypeLoader().newValidatingXMLInputStream(XmlInputStream, schemaType, options);
        }

        /**
         * Parse methods come in pairs: the plain form passes null options, and the WithOptions
         * form forwards the caller's options unchanged; loader failures surface as XmlException or
         * IOException.
         */
        public static DataTypeString parseFile(File file) throws XmlException, IOException {
            return (DataTypeString) getTypeLoader().parse(file, schemaType, null);
        }

        public static DataTypeString parseFileWithOptions(File file, XmlOptions options) throws XmlException, IOException {
            return (DataTypeString) getTypeLoader().parse(file, schemaType, options);
        }

        public static DataTypeString parseStream(InputStream is) throws XmlException, IOException {
            return (DataTypeString) getTypeLoader().parse(is, schemaType, null);
        }

        public static DataTypeString parseStreamWithOptions(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (DataTypeString) getTypeLoader().parse(is, schemaType, options);
        }

        public static DataTypeString parseReader(Reader r) throws XmlException, IOException {
            return (DataTypeString) getTypeLoader().parse(r, schemaType, null);
        }

        public static DataTypeString parseReaderWithOptions(Reader r, XmlOptions options) throws XmlException, IOException {
            return (DataTypeString) getTypeLoader().parse(r, schemaType, options);
        }

        /**
         * Takes the XML text itself, not a path, so no IOException is declared.
         */
        public static DataTypeString parseString(String str) throws XmlException {
            return (DataTypeString) getTypeLoader().parse(str, schemaType, null);
        }

        public static DataTypeString parseStringWithOptions(String str, XmlOptions options) throws XmlException {
            return (DataTypeString) getTypeLoader().parse(str, schemaType, options);
        }

        public static DataTypeString parseUrl(URL u) throws XmlException, IOException {
            return (DataTypeString) getTypeLoader().parse(u, schemaType, null);
        }

        public static DataTypeString parseUrlWithOptions(URL u, XmlOptions options) throws XmlException, IOException {
            return (DataTypeString) getTypeLoader().parse(u, schemaType, options);
        }

        /**
         * Reads from the given stream reader, so no IOException is declared.
         */
        public static DataTypeString parseXmlStreamReader(XMLStreamReader sr) throws XmlException {
            return (DataTypeString) getTypeLoader().parse(sr, schemaType, null);
        }

        public static DataTypeString parseXmlStreamReaderWithOptions(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (DataTypeString) getTypeLoader().parse(sr, schemaType, options);
        }

        @Deprecated
        public static DataTypeString parseXmlInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (DataTypeString) getTypeLoader().parse(xis, schemaType, null);
        }

        @Deprecated
        public static DataTypeString parseXmlInputStreamWithOptions(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (DataTypeString) getTypeLoader().parse(xis, schemaType, options);
        }

        /**
         * Parses from an existing DOM node instead of raw text.
         */
        public static DataTypeString parseNode(Node node) throws XmlException {
            return (DataTypeString) getTypeLoader().parse(node, schemaType, null);
        }

        public static DataTypeString parseNodeWithOptions(Node node, XmlOptions options) throws XmlException {
            return (DataTypeString) getTypeLoader().parse(node, schemaType, options);
        }
    }
}

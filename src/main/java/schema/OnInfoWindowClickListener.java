package schema;

import java.io.File;

import org.apache.poi.javax.xml.stream.XMLStreamReader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;

import org.apache.xmlbeans.XmlBeans;

/**
 * Interface fields are implicitly public static final, so `type` is resolved once, when the
 * interface is initialised. Every Factory method below passes this same descriptor, so they all
 * create or parse this one schema type.
 */
public interface OnInfoWindowClickListener extends XmlString {
    /**
     * Runtime schema type descriptor used by XMLBeans
     * for loading and validating XML instances of this type.
     */
    SchemaType type = (SchemaType) XmlBeans
            .typeSystemForClassLoader(OnInfoWindowClickListener.class.getClassLoader(), 
                    "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443")
                    .resolveHandle("customtoolbarsfiletype46d4type");

    /**
     * Factory class that provides static methods for parsing and creating
     * instances of this XMLBeans type.
     */
    final class Factory {

        /**
         * Null until the first getTypeLoader call. The SoftReference lets the garbage collector
         * drop the loader under memory pressure, after which it is rebuilt on the next call. This
         * field is public and not final, so code outside this class can also read or replace it.
         */
        public static java.lang.ref.SoftReference<org.apache.xmlbeans.SchemaTypeLoader>
                loaderReference;

        /**
         * Cached TypeLoader used by all Factory methods.
         */
        public static synchronized org.apache.xmlbeans.SchemaTypeLoader getTypeLoader() {
            // The referent is read once into a local because a soft reference may be cleared at
            // any moment. Checking get() and then calling it again could return null on the second
            // call.
            org.apache.xmlbeans.SchemaTypeLoader loader =
                    (loaderReference == null) ? null : loaderReference.get();

            // This covers both cases: no loader built yet, and a loader the collector has already
            // reclaimed.
            if (loader == null) {
                // The loader comes from this interface's own class loader, so it finds the schema
                // types visible where this class was loaded. A different class loader might not
                // see the compiled schema behind `type`.
                loader = org.apache.xmlbeans.XmlBeans.typeLoaderForClassLoader(
                        OnInfoWindowClickListener.class.getClassLoader());
                // The method is synchronized, so two threads finding the cache empty at the same
                // time build and store the loader one after the other rather than both at once.
                loaderReference = new java.lang.ref.SoftReference<org.apache.xmlbeans.SchemaTypeLoader>(loader);
            }

            // The local is a strong reference, so the loader handed back cannot be collected while
            // the caller holds it, even if the cache is cleared.
            return loader;
        }

        /**
         * Creates and returns a new instance of {@link OnInfoWindowClickListener}.
         */
        public static OnInfoWindowClickListener newInstance20() {
            // Null options means the library defaults. The cast assumes the loader builds an
            // instance of this interface for `type`; anything else fails here with a
            // ClassCastException.
            return (OnInfoWindowClickListener) getTypeLoader().newInstance(type, null);
        }

        /**
         * Creates and returns a new instance of {@link OnInfoWindowClickListener}
         * with the specified {@link org.apache.xmlbeans.XmlOptions}.
         */
        public static OnInfoWindowClickListener newInstanceWithOptions(org.apache.xmlbeans.XmlOptions options) {
            // Options are handed to the loader as given, and null behaves the same as
            // newInstance20.
            return (OnInfoWindowClickListener) getTypeLoader().newInstance(type, options);
        }

        /**
         * Validating XML stream reader setup.
         *
         * These methods expose a {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         * view over the provided stream using validation.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // This validates events from the stream against `type` as they are read, with default
            // options. It works on the deprecated XMLInputStream API, hence the annotation.
            return getTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * This is the same as newValidatingStream but with caller-supplied options.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStreamWithOptions(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return getTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * Parsing from a {@link java.io.File}.
         *
         * <p>The file is parsed using the {@link #getTypeLoader()} of this schema type.</p>
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws java.io.IOException if I/O access to the file fails.
         * @see #parseFileWithOptions
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.io.File, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseFile(File xmlFile)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Every parse overload differs only in its input source. Each passes the same `type`
            // as the expected document type, and each casts the result the same way as the
            // newInstance methods. Overloads without an options argument pass null for the
            // defaults.
            return (OnInfoWindowClickListener) getTypeLoader().parse(xmlFile, type, null);
        }

        /**
         * Parsing from a {@link java.io.File} with {@link org.apache.xmlbeans.XmlOptions}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws java.io.IOException if I/O access to the file fails.
         * @see #parseFile
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.io.File, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseFileWithOptions(File xmlFile, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(xmlFile, type, options);
        }

        /**
         * Parsing from a {@link java.io.InputStream}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws java.io.IOException if I/O access to the stream fails.
         * @see #parseStreamWithOptions
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.io.InputStream, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseStream(java.io.InputStream input)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The caller supplies the stream and keeps it. This method only reads from it through
            // the loader.
            return (OnInfoWindowClickListener) getTypeLoader().parse(input, type, null);
        }

        /**
         * Parsing from a {@link java.io.InputStream} with {@link org.apache.xmlbeans.XmlOptions}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws java.io.IOException if I/O access to the stream fails.
         * @see #parseStream
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.io.InputStream, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseStreamWithOptions(java.io.InputStream input, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(input, type, options);
        }

        /**
         * Parsing from a {@link java.io.Reader}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws java.io.IOException if I/O access to the reader fails.
         * @see #parseReaderWithOptions
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.io.Reader, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseReader(java.io.Reader reader)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(reader, type, null);
        }

        /**
         * Parsing from a {@link java.io.Reader} with {@link org.apache.xmlbeans.XmlOptions}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws java.io.IOException if I/O access to the reader fails.
         * @see #parseReader
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.io.Reader, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseReaderWithOptions(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(reader, type, options);
        }

        /**
         * Parsing from a {@link java.lang.String}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @see #parseStringWithOptions
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.lang.String, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseString(java.lang.String xmlText)
                throws org.apache.xmlbeans.XmlException {
            // The whole document comes from the string itself, so no I/O exception is declared,
            // only XmlException.
            return (OnInfoWindowClickListener) getTypeLoader().parse(xmlText, type, null);
        }

        /**
         * Parsing from a {@link java.lang.String} with {@link org.apache.xmlbeans.XmlOptions}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @see #parseString
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.lang.String, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseStringWithOptions(java.lang.String xmlText, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(xmlText, type, options);
        }

        /**
         * Parsing from a {@link java.net.URL}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws java.io.IOException if I/O access to the resource fails.
         * @see #parseUrlWithOptions
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.net.URL, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseUrl(java.net.URL url)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The URL is opened and read by the loader. A failure to fetch it surfaces as
            // IOException, separate from parse errors.
            return (OnInfoWindowClickListener) getTypeLoader().parse(url, type, null);
        }

        /**
         * Parsing from a {@link java.net.URL} with {@link org.apache.xmlbeans.XmlOptions}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws java.io.IOException if I/O access to the resource fails.
         * @see #parseUrl
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(java.net.URL, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseUrlWithOptions(java.net.URL url, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(url, type, options);
        }

        /**
         * Parsing from a {@link org.apache.poi.javax.xml.stream.XMLStreamReader}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @see #parseXmlStreamReaderWithOptions
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(org.apache.poi.javax.xml.stream.XMLStreamReader, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseXmlStreamReader(XMLStreamReader xsr)
                throws org.apache.xmlbeans.XmlException {
            // The parameter is the XMLStreamReader from org.apache.poi.javax.xml.stream, not
            // javax.xml.stream. A reader of the standard StAX type does not match this overload.
            return (OnInfoWindowClickListener) getTypeLoader().parse(xsr, type, null);
        }

        /**
         * Parsing from a {@link org.apache.poi.javax.xml.stream.XMLStreamReader} with {@link org.apache.xmlbeans.XmlOptions}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @see #parseXmlStreamReader
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(org.apache.poi.javax.xml.stream.XMLStreamReader, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseXmlStreamReaderWithOptions(XMLStreamReader xsr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(xsr, type, options);
        }

        /**
         * Parsing from a {@link org.apache.xmlbeans.xml.stream.XMLInputStream}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException if reading events from the stream fails.
         * @see #parseXmlInputStreamWithOptions
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(org.apache.xmlbeans.xml.stream.XMLInputStream, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        @Deprecated
        public static OnInfoWindowClickListener parseXmlInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // This is a deprecated entry point on the same XMLInputStream API as the validating
            // stream methods above. Stream read errors come back as XMLStreamException rather than
            // IOException.
            return (OnInfoWindowClickListener) getTypeLoader().parse(xis, type, null);
        }

        /**
         * Parsing from a {@link org.apache.xmlbeans.xml.stream.XMLInputStream} with {@link org.apache.xmlbeans.XmlOptions}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException if reading events from the stream fails.
         * @see #parseXmlInputStream
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(org.apache.xmlbeans.xml.stream.XMLInputStream, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        @Deprecated
        public static OnInfoWindowClickListener parseXmlInputStreamWithOptions(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(xis, type, options);
        }

        /**
         * Parsing from a {@link org.w3c.dom.Node} tree.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @see #parseNodeWithOptions
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(org.w3c.dom.Node, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseNode(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            // The source is an already built DOM tree, so no I/O exception is declared. Failures
            // come only from the loader as XmlException.
            return (OnInfoWindowClickListener) getTypeLoader().parse(node, type, null);
        }

        /**
         * Parsing from a {@link org.w3c.dom.Node} tree with {@link org.apache.xmlbeans.XmlOptions}.
         *
         * @throws org.apache.xmlbeans.XmlException if parsing or validation fails.
         * @see #parseNode
         * @see org.apache.xmlbeans.SchemaTypeLoader#parse(org.w3c.dom.Node, org.apache.xmlbeans.SchemaType, org.apache.xmlbeans.XmlOptions)
         */
        public static OnInfoWindowClickListener parseNodeWithOptions(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (OnInfoWindowClickListener) getTypeLoader().parse(node, type, options);
        }
    }
}

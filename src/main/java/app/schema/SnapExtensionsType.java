/*
 * Maps a schema simple type built on xs:int, through XmlInt, to a Java interface and a static
 * Factory through which values of it are made or read. The SchemaType is fixed at interface
 * initialization, before any Factory call can use it. Every Factory method first asks
 * getTypeLoader for the loader, which is created lazily, cached behind a soft reference and
 * recreated whenever that reference has been cleared or typeLoader has been set to null. Each
 * operation has an overload without options, which passes null and so gets default behaviour, and
 * one that forwards the caller's XmlOptions unchanged to the loader.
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

public interface SnapExtensionsType extends XmlInt {
    /**
     * Looked up from the interface class and two fixed string keys; the implicit static final
     * modifiers mean the lookup happens once and the same descriptor is passed by every creation
     * and parse call below.
     */
    SchemaType type = (SchemaType) SchemaTypeRegistry.SchemaTypeResolver.resolveType(SnapExtensionsType.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443", "snapextensionstype34fbtype");

    /**
     * Stateless apart from the shared cached loader; each method is a thin call into that loader
     * with this interface's type.
     */
    public static final class Factory {
        // Cached loader; may be cleared by the GC and is rebuilt on demand.
        public static SoftReference<SchemaTypeLoader> typeLoader;

        /**
         * Serialized on the Factory class: without it, two threads could each see no loader and
         * build separate ones, with the later assignment replacing the earlier.
         */
        public static synchronized SchemaTypeLoader getTypeLoader() {
            SchemaTypeLoader loader;
            if (typeLoader == null) {
                loader = null;
            } else {
                // A non-null reference can still yield null here after a collection, which is why
                // the result is checked again rather than trusting the reference itself.
                loader = typeLoader.get();
            }
            if (loader == null) {
                // The lookup goes through this interface's class loader, so types are found on the
                // same classpath as this interface; wrapping in a new SoftReference lets the
                // loader be reclaimed under memory pressure and rebuilt by the next call.
                loader = XmlBeans.typeLoaderForClassLoader(SnapExtensionsType.class.getClassLoader());
                typeLoader = new SoftReference<>(loader);
            }
            return loader;
        }

        /**
         * Returns a fresh, unset value of this type rather than one read from a document.
         */
        public static SnapExtensionsType newInstance() {
            return (SnapExtensionsType) getTypeLoader().newInstance(SnapExtensionsType.type, null);
        }

        /**
         * The options are forwarded to the loader as given; null here behaves the same as the
         * no-argument overload.
         */
        public static SnapExtensionsType newInstance(XmlOptions xmlOptions) {
            return (SnapExtensionsType) getTypeLoader().newInstance(SnapExtensionsType.type, xmlOptions);
        }

        /**
         * Wraps an input stream from the older XMLInputStream API so that its events are validated
         * against this type while they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return getTypeLoader().newValidatingXMLInputStream(xMLInputStream, SnapExtensionsType.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return getTypeLoader().newValidatingXMLInputStream(xMLInputStream, SnapExtensionsType.type, xmlOptions);
        }

        /**
         * Reads the entire file and returns its content as this type; parse problems surface as
         * XmlException and read failures as IOException.
         */
        public static SnapExtensionsType parseFile(File file) throws XmlException, IOException {
            return (SnapExtensionsType) getTypeLoader().parse(file, SnapExtensionsType.type, null);
        }

        public static SnapExtensionsType parseFile(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapExtensionsType) getTypeLoader().parse(file, SnapExtensionsType.type, xmlOptions);
        }

        /**
         * Parsing reads from the stream; the stream is supplied by the caller.
         */
        public static SnapExtensionsType parseStream(InputStream inputStream) throws XmlException, IOException {
            return (SnapExtensionsType) getTypeLoader().parse(inputStream, SnapExtensionsType.type, null);
        }

        public static SnapExtensionsType parseStream(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapExtensionsType) getTypeLoader().parse(inputStream, SnapExtensionsType.type, xmlOptions);
        }

        /**
         * Character input; the text is read as already-decoded characters, so the reader's own
         * encoding decides how bytes became characters.
         */
        public static SnapExtensionsType parseReader(Reader reader) throws XmlException, IOException {
            return (SnapExtensionsType) getTypeLoader().parse(reader, SnapExtensionsType.type, null);
        }

        public static SnapExtensionsType parseReader(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapExtensionsType) getTypeLoader().parse(reader, SnapExtensionsType.type, xmlOptions);
        }

        /**
         * The string holds the XML document text, not a file name or URL.
         */
        public static SnapExtensionsType parseString(String str) throws XmlException {
            return (SnapExtensionsType) getTypeLoader().parse(str, SnapExtensionsType.type, null);
        }

        public static SnapExtensionsType parseString(String str, XmlOptions xmlOptions) throws XmlException {
            return (SnapExtensionsType) getTypeLoader().parse(str, SnapExtensionsType.type, xmlOptions);
        }

        /**
         * Fetches and parses the resource at the URL; I/O failures while opening or reading it
         * surface as IOException.
         */
        public static SnapExtensionsType parseUrl(URL url) throws XmlException, IOException {
            return (SnapExtensionsType) getTypeLoader().parse(url, SnapExtensionsType.type, null);
        }

        public static SnapExtensionsType parseUrl(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapExtensionsType) getTypeLoader().parse(url, SnapExtensionsType.type, xmlOptions);
        }

        /**
         * Expects the StAX reader type from the org.apache.poi.javax package imported above, not
         * javax.xml.stream; reading begins at the reader's current event.
         */
        public static SnapExtensionsType parseStreamReader(XMLStreamReader xMLStreamReader) throws XmlException {
            return (SnapExtensionsType) getTypeLoader().parse(xMLStreamReader, SnapExtensionsType.type, null);
        }

        public static SnapExtensionsType parseStreamReader(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (SnapExtensionsType) getTypeLoader().parse(xMLStreamReader, SnapExtensionsType.type, xmlOptions);
        }

        /**
         * Parses from the older XMLInputStream API, which is why this overload and its pair carry
         * the deprecation mark.
         */
        @Deprecated
        public static SnapExtensionsType parseXmlInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (SnapExtensionsType) getTypeLoader().parse(xMLInputStream, SnapExtensionsType.type, null);
        }

        @Deprecated
        public static SnapExtensionsType parseXmlInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (SnapExtensionsType) getTypeLoader().parse(xMLInputStream, SnapExtensionsType.type, xmlOptions);
        }

        /**
         * Parses an existing DOM node, for example a Document or an Element, as this type.
         */
        public static SnapExtensionsType parseNode(Node node) throws XmlException {
            return (SnapExtensionsType) getTypeLoader().parse(node, SnapExtensionsType.type, null);
        }

        public static SnapExtensionsType parseNode(Node node, XmlOptions xmlOptions) throws XmlException {
            return (SnapExtensionsType) getTypeLoader().parse(node, SnapExtensionsType.type, xmlOptions);
        }
    }
}

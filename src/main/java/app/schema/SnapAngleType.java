/*
 * Binds a schema simple type built on xs:double, which this interface extends through XmlDouble,
 * to a Java interface and a static Factory for creating, validating and parsing its instances. The
 * type descriptor is resolved once, when the interface is initialized, and every Factory method
 * hands it to a shared SchemaTypeLoader. Each Factory method calls getTypeLoader first, so the
 * loader is built on the first call and built again if the garbage collector has cleared it.
 * Operations come in pairs: the shorter overload passes null options, which XmlBeans treats as
 * defaults, and the longer passes the caller's options straight through.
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
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface SnapAngleType extends XmlDouble {
    /**
     * Resolved from this interface's class and two fixed string keys; as an interface field it is
     * implicitly static and final, so the lookup runs once per loaded class and every Factory
     * method shares the result.
     */
    SchemaType type = (SchemaType) SchemaTypeRegistry.SchemaTypeResolver.resolveType(SnapAngleType.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443", "snapangletype6ea2type");

    /**
     * Holds only static methods; none of them keeps state of its own beyond the cached loader, so
     * changing typeLoader changes how every method here creates and parses.
     */
    public static final class Factory {
        // Cached loader; may be cleared by the GC and is rebuilt on demand.
        public static SoftReference<SchemaTypeLoader> typeLoader;

        /**
         * Synchronized on the Factory class so that concurrent first calls build one loader
         * instead of each building one and overwriting typeLoader in turn.
         */
        public static synchronized SchemaTypeLoader getTypeLoader() {
            SchemaTypeLoader loader;
            if (typeLoader == null) {
                loader = null;
            } else {
                // get() returns null once the collector has cleared the referent, so the null
                // check below covers both the never-built and the cleared case.
                loader = typeLoader.get();
            }
            if (loader == null) {
                // Uses this interface's own class loader so the lookup sees the same compiled
                // schema classes that define the type; the local variable keeps a strong
                // reference, so the new loader cannot be cleared before it is returned.
                loader = XmlBeans.typeLoaderForClassLoader(SnapAngleType.class.getClassLoader());
                typeLoader = new SoftReference<>(loader);
            }
            return loader;
        }

        /**
         * Creates an empty value of this type with no source document.
         */
        public static SnapAngleType newInstance() {
            return (SnapAngleType) getTypeLoader().newInstance(SnapAngleType.type, null);
        }

        public static SnapAngleType newInstance(XmlOptions xmlOptions) {
            return (SnapAngleType) getTypeLoader().newInstance(SnapAngleType.type, xmlOptions);
        }

        /**
         * Returns a stream over the input's events that checks them against this type as they are
         * read, using the older XMLInputStream API.
         */
        @Deprecated
        public static XMLInputStream newValidatingStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return getTypeLoader().newValidatingXMLInputStream(xMLInputStream, SnapAngleType.type, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return getTypeLoader().newValidatingXMLInputStream(xMLInputStream, SnapAngleType.type, xmlOptions);
        }

        /**
         * Reads the whole file as this type; XmlException reports content that cannot be parsed as
         * this type, IOException a failure to read the file.
         */
        public static SnapAngleType parseFile(File file) throws XmlException, IOException {
            return (SnapAngleType) getTypeLoader().parse(file, SnapAngleType.type, null);
        }

        public static SnapAngleType parseFile(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapAngleType) getTypeLoader().parse(file, SnapAngleType.type, xmlOptions);
        }

        public static SnapAngleType parseStream(InputStream inputStream) throws XmlException, IOException {
            return (SnapAngleType) getTypeLoader().parse(inputStream, SnapAngleType.type, null);
        }

        public static SnapAngleType parseStream(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapAngleType) getTypeLoader().parse(inputStream, SnapAngleType.type, xmlOptions);
        }

        public static SnapAngleType parseReader(Reader reader) throws XmlException, IOException {
            return (SnapAngleType) getTypeLoader().parse(reader, SnapAngleType.type, null);
        }

        public static SnapAngleType parseReader(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapAngleType) getTypeLoader().parse(reader, SnapAngleType.type, xmlOptions);
        }

        /**
         * The argument is the XML text itself, not a path or URL.
         */
        public static SnapAngleType parseString(String str) throws XmlException {
            return (SnapAngleType) getTypeLoader().parse(str, SnapAngleType.type, null);
        }

        public static SnapAngleType parseString(String str, XmlOptions xmlOptions) throws XmlException {
            return (SnapAngleType) getTypeLoader().parse(str, SnapAngleType.type, xmlOptions);
        }

        public static SnapAngleType parseUrl(URL url) throws XmlException, IOException {
            return (SnapAngleType) getTypeLoader().parse(url, SnapAngleType.type, null);
        }

        public static SnapAngleType parseUrl(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (SnapAngleType) getTypeLoader().parse(url, SnapAngleType.type, xmlOptions);
        }

        /**
         * Takes the StAX reader type imported from the org.apache.poi.javax package rather than
         * javax.xml.stream, so callers must supply that type; parsing starts at the reader's
         * current position.
         */
        public static SnapAngleType parseStreamReader(XMLStreamReader xMLStreamReader) throws XmlException {
            return (SnapAngleType) getTypeLoader().parse(xMLStreamReader, SnapAngleType.type, null);
        }

        public static SnapAngleType parseStreamReader(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (SnapAngleType) getTypeLoader().parse(xMLStreamReader, SnapAngleType.type, xmlOptions);
        }

        @Deprecated
        public static SnapAngleType parseXmlInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (SnapAngleType) getTypeLoader().parse(xMLInputStream, SnapAngleType.type, null);
        }

        @Deprecated
        public static SnapAngleType parseXmlInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (SnapAngleType) getTypeLoader().parse(xMLInputStream, SnapAngleType.type, xmlOptions);
        }

        /**
         * Parses an existing DOM node, for example a Document or an Element, as this type.
         */
        public static SnapAngleType parseNode(Node node) throws XmlException {
            return (SnapAngleType) getTypeLoader().parse(node, SnapAngleType.type, null);
        }

        public static SnapAngleType parseNode(Node node, XmlOptions xmlOptions) throws XmlException {
            return (SnapAngleType) getTypeLoader().parse(node, SnapAngleType.type, xmlOptions);
        }
    }
}

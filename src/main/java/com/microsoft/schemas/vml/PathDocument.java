/*
 * Provides the XmlBeans binding for a document whose root carries a path element of type Path2,
 * plus a nested factory for creating and parsing such documents. Each factory method obtains the
 * shared SchemaTypeLoader through getTypeLoader, passes it the input along with TYPE so the loader
 * builds this document type, and casts the result to PathDocument. The loader lives in a static
 * soft reference read and refilled under the synchronized getter, so memory pressure can drop it
 * and the next call recreates it. The factory methods need no particular order, because each one
 * reaches the loader through the same getter.
 */
package com.microsoft.schemas.vml;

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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface PathDocument extends XmlObject {
    /**
     * Type handed to the loader by every create and parse method. It is resolved once at interface
     * initialisation from this class, the schema system name and the type name shown.
     */
    static final SchemaType TYPE = (SchemaType) TypeResolver.SchemaTypeResolver.machineName(com.microsoft.schemas.vml.PathDocument.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443", "path11b7doctype");

    /**
     * Adds a new Path2 child to this document and returns it, ready to be filled in place.
     */
    Path2 addNewPath();

    /**
     * Returns the Path2 child held by this document.
     */
    Path2 getPath();

    /**
     * Sets the document's path child to tattooPaperLower.
     */
    void setPath(Path2 tattooPaperLower);

    /**
     * A Factory class for PathDocument
     */
    public final class PathDocumentFactory {
        /**
         * Holds the cached loader. It stays null before the first getTypeLoader call, and its
         * referent can vanish after any collection, a case the getter handles like a null
         * reference.
         */
        public static SoftReference<SchemaTypeLoader> loaderRef;

        /**
         * The class-level lock makes the check and refill of loaderRef a single step, so two
         * threads cannot each see a missing loader and overwrite each other's store.
         */
        public static synchronized SchemaTypeLoader getTypeLoader() {
            // Copies the referent to a local first, so the value tested for null is the same one
            // returned.
            SchemaTypeLoader schemaTypeLoader = loaderRef == null? null : loaderRef.get();
            if (schemaTypeLoader == null) {
                // The loader is created for the class loader of PathDocument, so it resolves the
                // schema types reachable from that class loader.
                schemaTypeLoader = XmlBeans.typeLoaderForClassLoader(com.microsoft.schemas.vml.PathDocument.class.getClassLoader());
                // Storing only a soft reference lets the loader be reclaimed when memory runs
                // short. The local keeps it alive for this call.
                loaderRef = new SoftReference<SchemaTypeLoader>(schemaTypeLoader);
            }
            return schemaTypeLoader;
        }

        /**
         * Returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument newInstance() {
            // Null options select the defaults. The cast is valid because the loader creates an
            // instance of the requested TYPE.
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().newInstance(com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        /**
         * Returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument newInstance(XmlOptions xmlOptions) {
            // Same as the default variant, with the caller's options applied to the new instance.
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().newInstance(com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /** @deprecated */
        public static XMLInputStream newValidatingStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps xis so that its events are validated against TYPE while they are read.
            return getTypeLoader().newValidatingXMLInputStream(xis, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        /** @deprecated */
        public static XMLInputStream newValidatingStream(XMLInputStream xis, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return getTypeLoader().newValidatingXMLInputStream(xis, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseFile(File file) throws XmlException, IOException {
            // Every parse method below forwards its source, TYPE and options (null for defaults)
            // to the single cached loader. Failures in reading raise IOException, and unparsable
            // XML raises XmlException.
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(file, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseFile(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(file, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseInputStream(InputStream inputStream) throws XmlException, IOException {
            // Reads raw bytes, so the parser is left to decide how to decode them.
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(inputStream, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseInputStream(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(inputStream, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseReader(Reader reader) throws XmlException, IOException {
            // Text arrives already decoded from the Reader, so a declared XML encoding does not
            // affect how it is read.
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(reader, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseReader(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(reader, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseString(String xmlAsString) throws XmlException {
            // Works on an in-memory string, hence only XmlException can be thrown.
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(xmlAsString, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseString(String xmlAsString, XmlOptions xmlOptions) throws XmlException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(xmlAsString, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseUrl(URL url) throws XmlException, IOException {
            // The content has to be retrieved from the URL first, which can fail with IOException.
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(url, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        /**
         * Parses the XML text and returns a new instance of PathDocument
         */
        public static com.microsoft.schemas.vml.PathDocument parseUrl(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(url, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /**
         * Accepts a reader from the org.apache.poi.javax.xml.stream package as the input source.
         */
        public static com.microsoft.schemas.vml.PathDocument parseXmlStreamReader(XMLStreamReader xsr) throws XmlException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(xsr, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        public static com.microsoft.schemas.vml.PathDocument parseXmlStreamReader(XMLStreamReader xsr, XmlOptions xmlOptions) throws XmlException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(xsr, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /** @deprecated */
        public static com.microsoft.schemas.vml.PathDocument parseXmlInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Deprecated XMLInputStream path, which can also fail with XMLStreamException.
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(xis, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        /** @deprecated */
        public static com.microsoft.schemas.vml.PathDocument parseXmlInputStream(XMLInputStream xis, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(xis, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }

        /**
         * Parses an existing DOM node instead of serialized text.
         */
        public static com.microsoft.schemas.vml.PathDocument parseDomNode(Node node) throws XmlException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(node, com.microsoft.schemas.vml.PathDocument.TYPE, null);
        }

        public static com.microsoft.schemas.vml.PathDocument parseDomNode(Node node, XmlOptions xmlOptions) throws XmlException {
            return (com.microsoft.schemas.vml.PathDocument) getTypeLoader().parse(node, com.microsoft.schemas.vml.PathDocument.TYPE, xmlOptions);
        }
    }
}

/*
 * Defines an XML schema type derived from base64Binary and gives static entry points that create
 * new instances of it or parse them from files, streams, readers, strings, URLs and DOM nodes. The
 * static type is resolved once from a compiled schema type system found through this interface's
 * class loader. Every Factory method passes that type, plus the caller's XmlOptions or null, to
 * the shared SchemaTypeLoader that loader() returns, then casts the result to this interface.
 * loader() keeps that loader behind a soft reference, so it can be rebuilt after the garbage
 * collector clears it.
 */
package app.schema;

import org.apache.xmlbeans.XmlBeans;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBase64Binary;

/**
 * An XML attachedToolbarsType, an atomic type derived from base64Binary.
 */
public interface AttachedToolbarsType extends XmlBase64Binary {
    /**
     * Resolved once, when the interface is initialized, by looking up a named handle in the type
     * system loaded through this interface's class loader. Every Factory method passes this same
     * SchemaType, so all of them create or parse values as this one type.
     */
    final static SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(AttachedToolbarsType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443")
            .resolveHandle("attachedtoolbarstypee25dtype");

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * Stays null until the first loader() call. Because the reference is soft, its referent
         * may later be cleared under memory pressure, and loader() detects that when get() returns
         * null.
         */
        public static java.lang.ref.SoftReference<org.apache.xmlbeans.SchemaTypeLoader> loaderRef;

        // Lazily creates the type loader and caches it behind a soft reference.
        public static synchronized org.apache.xmlbeans.SchemaTypeLoader loader() {
            // Reading the field once into a local makes the null check and the get() act on the
            // same reference object.
            var ref = loaderRef;
            org.apache.xmlbeans.SchemaTypeLoader loader =
                    ref == null ? null : ref.get();

            // Covers both the first call, when no reference exists yet, and a reference whose
            // loader has been cleared. In either case a fresh loader is built and wrapped before
            // returning, and the local variable keeps it strongly reachable until the caller has
            // it.
            if (loader == null)
                loaderRef = new java.lang.ref.SoftReference<>(
                        loader = org.apache.xmlbeans.XmlBeans.typeLoaderForClassLoader(AttachedToolbarsType.class.getClassLoader()));

            return loader;
        }

        public static AttachedToolbarsType newInstance() {
            // Builds an empty instance of this type. Here and in every one-argument overload
            // below, null is passed where the options would go.
            return (AttachedToolbarsType) loader().newInstance(type, null);
        }

        public static AttachedToolbarsType newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (AttachedToolbarsType) loader().newInstance(type, options);
        }

        /**
         * Wraps the given stream so that its events are validated against this type as they are
         * read.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return loader().newValidatingXMLInputStream(xis, type, null);
        }

        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return loader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * The parse overloads differ only in the kind of source handed to loader().parse. Each
         * casts the result to this interface.
         */
        public static AttachedToolbarsType parseFile(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (AttachedToolbarsType) loader().parse(file, type, null);
        }

        public static AttachedToolbarsType parseFile(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (AttachedToolbarsType) loader().parse(file, type, options);
        }

        public static AttachedToolbarsType parseInputStream(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (AttachedToolbarsType) loader().parse(is, type, null);
        }

        public static AttachedToolbarsType parseInputStream(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (AttachedToolbarsType) loader().parse(is, type, options);
        }

        public static AttachedToolbarsType parseReader(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (AttachedToolbarsType) loader().parse(r, type, null);
        }

        public static AttachedToolbarsType parseReader(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (AttachedToolbarsType) loader().parse(r, type, options);
        }

        /**
         * The string is parsed as XML markup, not as the raw base64 value.
         */
        public static AttachedToolbarsType parseString(String s) throws org.apache.xmlbeans.XmlException {
            return (AttachedToolbarsType) loader().parse(s, type, null);
        }

        public static AttachedToolbarsType parseString(String s, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (AttachedToolbarsType) loader().parse(s, type, options);
        }

        public static AttachedToolbarsType parseUrl(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (AttachedToolbarsType) loader().parse(u, type, null);
        }

        public static AttachedToolbarsType parseUrl(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (AttachedToolbarsType) loader().parse(u, type, options);
        }

        /**
         * The parameter type comes from the org.apache.poi.javax.xml.stream package, so callers
         * must pass a reader of that type rather than the standard javax.xml.stream one.
         */
        public static AttachedToolbarsType parseXmlStreamReader(org.apache.poi.javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (AttachedToolbarsType) loader().parse(sr, type, null);
        }

        public static AttachedToolbarsType parseXmlStreamReader(org.apache.poi.javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (AttachedToolbarsType) loader().parse(sr, type, options);
        }

        @Deprecated
        public static AttachedToolbarsType parseXmlInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (AttachedToolbarsType) loader().parse(xis, type, null);
        }

        @Deprecated
        public static AttachedToolbarsType parseXmlInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (AttachedToolbarsType) loader().parse(xis, type, options);
        }

        /**
         * Reads the value from an existing DOM node instead of from serialized text.
         */
        public static AttachedToolbarsType parseNode(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (AttachedToolbarsType) loader().parse(node, type, null);
        }

        public static AttachedToolbarsType parseNode(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (AttachedToolbarsType) loader().parse(node, type, options);
        }
    }
}

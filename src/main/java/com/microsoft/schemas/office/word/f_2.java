/*
 * Declares an XmlBeans-bound XML type, with a nested factory that creates and parses instances of
 * it. Its schema type is resolved once from the class loader's compiled type system. Each factory
 * method gets a shared SchemaTypeLoader from a(), then calls newInstance,
 * newValidatingXMLInputStream or parse. It passes Id as the expected type and the caller's
 * options, or null for defaults, and casts the result to f_2. The loader is kept behind a
 * SoftReference under class-level locking, so it is rebuilt on demand if the garbage collector
 * clears it.
 */
package com.microsoft.schemas.office.word;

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

public interface f_2 extends XmlObject {
    /**
     * Resolved when the interface is initialized, and passed to every factory call so that new and
     * parsed objects are bound to this schema type.
     */
    SchemaType Id = (SchemaType)XmlBeans.typeSystemForClassLoader(f_2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443").resolveHandle("ctanchorlocked31type");

    public static final class a_2 {
        /**
         * Null until the first call to a(); its referent may later be cleared under memory
         * pressure.
         */
        public static SoftReference<SchemaTypeLoader> a;

        /**
         * Checks both an unset reference and a cleared referent before building a new loader, and
         * synchronization keeps concurrent callers from each replacing the cache.
         */
        public static synchronized SchemaTypeLoader a() {
            SchemaTypeLoader tl = null;
            if (a != null) {
                tl = a.get();
            }
            if (tl == null) {
                tl = XmlBeans.typeLoaderForClassLoader(f_2.class.getClassLoader());
                a = new SoftReference<SchemaTypeLoader>(tl);
            }
            return tl;
        }

        public static f_2 b() {
            // Passing null options gives the loader's default behaviour; the paired method differs
            // only by forwarding caller-supplied options.
            return (f_2) a().newInstance(Id, null);
        }

        public static f_2 c(XmlOptions options) {
            return (f_2) a().newInstance(Id, options);
        }

        @Deprecated
        public static XMLInputStream d(XMLInputStream xis) throws XmlException, XMLStreamException {
            // Wraps the given stream so its events are checked against Id as they are read.
            return a().newValidatingXMLInputStream(xis, Id, null);
        }

        @Deprecated
        public static XMLInputStream e(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return a().newValidatingXMLInputStream(xis, Id, options);
        }

        public static f_2 f(File file) throws XmlException, IOException {
            // Each parse overload hands its source type straight to the loader with Id, so they
            // differ only in where the XML comes from.
            return (f_2) a().parse(file, Id, null);
        }

        public static f_2 g(File file, XmlOptions options) throws XmlException, IOException {
            return (f_2) a().parse(file, Id, options);
        }

        public static f_2 h(InputStream is) throws XmlException, IOException {
            return (f_2) a().parse(is, Id, null);
        }

        public static f_2 i(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (f_2) a().parse(is, Id, options);
        }

        public static f_2 j(Reader r) throws XmlException, IOException {
            return (f_2) a().parse(r, Id, null);
        }

        public static f_2 k(Reader r, XmlOptions options) throws XmlException, IOException {
            return (f_2) a().parse(r, Id, options);
        }

        public static f_2 l(String xmlText) throws XmlException {
            return (f_2) a().parse(xmlText, Id, null);
        }

        public static f_2 m(String xmlText, XmlOptions options) throws XmlException {
            return (f_2) a().parse(xmlText, Id, options);
        }

        public static f_2 n(URL url) throws XmlException, IOException {
            return (f_2) a().parse(url, Id, null);
        }

        public static f_2 o(URL url, XmlOptions options) throws XmlException, IOException {
            return (f_2) a().parse(url, Id, options);
        }

        public static f_2 p(XMLStreamReader sr) throws XmlException {
            return (f_2) a().parse(sr, Id, null);
        }

        public static f_2 q(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (f_2) a().parse(sr, Id, options);
        }

        @Deprecated
        public static f_2 r(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (f_2) a().parse(xis, Id, null);
        }

        @Deprecated
        public static f_2 s(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (f_2) a().parse(xis, Id, options);
        }

        /**
         * Parses from an existing DOM node instead of raw text or a stream.
         */
        public static f_2 t(Node node) throws XmlException {
            return (f_2) a().parse(node, Id, null);
        }

        public static f_2 u(Node node, XmlOptions options) throws XmlException {
            return (f_2) a().parse(node, Id, options);
        }
    }
}

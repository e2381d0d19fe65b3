/*
 * Defines an XML boolean type tied to one schema type looked up in a named XmlBeans type system,
 * plus a Factory for making and reading its instances. Each Factory method except typeLoader first
 * asks typeLoader for a SchemaTypeLoader, then hands it schemaType so the new or parsed value is
 * built as that type, and casts the result. The loader is cached behind a SoftReference, so the
 * garbage collector may drop it when memory is short and the next call rebuilds it. Overloads
 * taking XmlOptions forward them; the rest pass null for default behaviour.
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
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * true or false.
 */
public interface DynamicGridEnabled extends XmlBoolean {
    /**
     * Resolved once, when the interface is initialized, and then used as the target type by every
     * Factory call.
     */
    public static final SchemaType schemaType = (SchemaType) XmlBeans.typeSystemForClassLoader(DynamicGridEnabled.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443").resolveHandle("dynamicgridenabledtype2b5dtype");

    public static final class Factory {
        /**
         * Synchronized on the Factory class, so concurrent first calls share one check-and-store
         * of cachedLoader.
         */
        public static synchronized SchemaTypeLoader typeLoader() {
            // The field is copied to a local so the null test and get() below read the same
            // reference.
            final SoftReference<SchemaTypeLoader> softReference = cachedLoader;
            // A null result covers two cases: nothing cached yet, or the soft referent already
            // cleared by the collector; both rebuild the loader.
            final SchemaTypeLoader loader = softReference == null ? null : softReference.get();
            if (loader == null) {
                final SchemaTypeLoader newLoader = XmlBeans.typeLoaderForClassLoader(DynamicGridEnabled.class.getClassLoader());
                // Replaces any cleared reference with a fresh one around the new loader.
                cachedLoader = new SoftReference<>(newLoader);
                // The strong local is returned, so the loader cannot be collected before the
                // caller uses it.
                return newLoader;
            }
            return loader;
        }

        /**
         * Passing null options gives the loader's default settings.
         */
        public static DynamicGridEnabled newInstance() {
            return (DynamicGridEnabled) typeLoader().newInstance(schemaType, null);
        }

        public static DynamicGridEnabled newInstance(final XmlOptions options) {
            return (DynamicGridEnabled) typeLoader().newInstance(schemaType, options);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return typeLoader().newValidatingXMLInputStream(xis, schemaType, null);
        }

        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream(final XMLInputStream xis, final XmlOptions options) throws XmlException, XMLStreamException {
            return typeLoader().newValidatingXMLInputStream(xis, schemaType, options);
        }

        /**
         * File and URL overloads can also throw IOException from reading the source; parse
         * failures come back as XmlException.
         */
        public static DynamicGridEnabled parse(final File file) throws XmlException, IOException {
            return (DynamicGridEnabled) typeLoader().parse(file, schemaType, null);
        }

        public static DynamicGridEnabled parse(final File file, final XmlOptions options) throws XmlException, IOException {
            return (DynamicGridEnabled) typeLoader().parse(file, schemaType, options);
        }

        public static DynamicGridEnabled parse(final InputStream is) throws XmlException, IOException {
            return (DynamicGridEnabled) typeLoader().parse(is, schemaType, null);
        }

        public static DynamicGridEnabled parse(final InputStream is, final XmlOptions options) throws XmlException, IOException {
            return (DynamicGridEnabled) typeLoader().parse(is, schemaType, options);
        }

        public static DynamicGridEnabled parse(final Reader r) throws XmlException, IOException {
            return (DynamicGridEnabled) typeLoader().parse(r, schemaType, null);
        }

        public static DynamicGridEnabled parse(final Reader r, final XmlOptions options) throws XmlException, IOException {
            return (DynamicGridEnabled) typeLoader().parse(r, schemaType, options);
        }

        /**
         * No IOException here, since the XML text is already held in memory.
         */
        public static DynamicGridEnabled parse(final String s) throws XmlException {
            return (DynamicGridEnabled) typeLoader().parse(s, schemaType, null);
        }

        public static DynamicGridEnabled parse(final String s, final XmlOptions options) throws XmlException {
            return (DynamicGridEnabled) typeLoader().parse(s, schemaType, options);
        }

        public static DynamicGridEnabled parse(final URL u) throws XmlException, IOException {
            return (DynamicGridEnabled) typeLoader().parse(u, schemaType, null);
        }

        public static DynamicGridEnabled parse(final URL u, final XmlOptions options) throws XmlException, IOException {
            return (DynamicGridEnabled) typeLoader().parse(u, schemaType, options);
        }

        /**
         * Reads from a StAX-style reader; where it starts and ends depends on the reader's current
         * position.
         */
        public static DynamicGridEnabled parse(final XMLStreamReader sr) throws XmlException {
            return (DynamicGridEnabled) typeLoader().parse(sr, schemaType, null);
        }

        public static DynamicGridEnabled parse(final XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (DynamicGridEnabled) typeLoader().parse(sr, schemaType, options);
        }

        @Deprecated
        public static DynamicGridEnabled parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
            return (DynamicGridEnabled) typeLoader().parse(xis, schemaType, null);
        }

        @Deprecated
        public static DynamicGridEnabled parse(final XMLInputStream xis, final XmlOptions options) throws XmlException, XMLStreamException {
            return (DynamicGridEnabled) typeLoader().parse(xis, schemaType, options);
        }

        /**
         * Reads from an existing DOM node rather than from raw text.
         */
        public static DynamicGridEnabled parse(final Node node) throws XmlException {
            return (DynamicGridEnabled) typeLoader().parse(node, schemaType, null);
        }

        public static DynamicGridEnabled parse(final Node node, final XmlOptions options) throws XmlException {
            return (DynamicGridEnabled) typeLoader().parse(node, schemaType, options);
        }

        /**
         * Starts null, so the first typeLoader call always builds a loader; typeLoader reads and
         * writes it only while holding the class lock.
         */
        public static SoftReference<SchemaTypeLoader> cachedLoader = null;
    }
}

/*
 * Defines an XMLBeans simple string type limited to the two enumeration values "auto" and
 * "custom". TYPE binds the interface to its compiled schema type, and every Factory method passes
 * TYPE to a shared SchemaTypeLoader to create, parse or validate instances of it. The loader is
 * cached behind a SoftReference and rebuilt whenever that reference is empty or cleared. The
 * nested Enum class holds one canonical object per value, indexed by both its name and its int
 * code, and the interface constants are drawn from it.
 */
package com.microsoft.schemas.office.office;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.ref.SoftReference;
import java.net.URL;

import org.apache.poi.javax.xml.stream.XMLStreamReader;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface STColorMode extends XmlString {
    /**
     * Resolved once from the type system visible to this interface's class loader; every creating,
     * parsing and validating call below passes it, so results are typed as this schema type.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(STColorMode.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443").resolveHandle("stcolormode38cftype");
    Enum AUTO = Enum.forString("auto");
    Enum CUSTOM = Enum.forString("custom");
    /**
     * These int codes mirror Enum's, so callers can switch on enumValue().intValue() without
     * referring to Enum directly.
     */
    int INT_AUTO = Enum.INT_AUTO;
    int INT_CUSTOM = Enum.INT_CUSTOM;

    StringEnumAbstractBase enumValue();

    void set(StringEnumAbstractBase stringEnumAbstractBase);

    final class Factory {
        /**
         * Shared, mutable cache of the loader; the garbage collector may clear it under memory
         * pressure, after which getTypeLoader builds a new one.
         */
        public static SoftReference<SchemaTypeLoader> loaderRef = null;
        /**
         * Synchronized so that checking and replacing loaderRef happen as one step for each caller
         * thread.
         */
        public static synchronized SchemaTypeLoader getTypeLoader() {
            {
                // The referent is read into a local once; that strong local keeps it from being
                // cleared between the null check and the return.
                var cached = loaderRef==null?null:(SchemaTypeLoader)loaderRef.get();
                var loader = (SchemaTypeLoader)cached;
                if(cached == null) {
                    // Reached on the first call and after any clearing, so the loader can be built
                    // more than once over the program's life.
                    loader = XmlBeans.typeLoaderForClassLoader(com.microsoft.schemas.office.office.STColorMode.class.getClassLoader());
                    Factory.loaderRef = new SoftReference(loader);
                }
                return loader;
            }
        }

        /**
         * Passing null options makes the loader use its default settings.
         */
        public static STColorMode newInstance() {
            return (STColorMode) Factory.getTypeLoader().newInstance(STColorMode.TYPE, null);
        }

        public static STColorMode newInstance(XmlOptions options) {
            return (STColorMode) Factory.getTypeLoader().newInstance(STColorMode.TYPE, options);
        }

        @Deprecated
        public static XMLInputStream validateStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return Factory.getTypeLoader().newValidatingXMLInputStream(stream, STColorMode.TYPE, null);
        }

        @Deprecated
        public static XMLInputStream validateStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return Factory.getTypeLoader().newValidatingXMLInputStream(stream, STColorMode.TYPE, options);
        }

        /**
         * Converts the value through TYPE itself rather than through the cached loader.
         */
        public static STColorMode newValue(Object value) {
            return (STColorMode)STColorMode.TYPE.newValue(value);
        }

        /**
         * Every parse overload follows this pattern: the loader parses the source against TYPE,
         * and the cast relies on the result being bound to that type.
         */
        public static STColorMode parse(File file) throws XmlException, IOException {
            return (STColorMode) Factory.getTypeLoader().parse(file, STColorMode.TYPE, null);
        }

        public static STColorMode parse(File file, XmlOptions options) throws XmlException, IOException {
            return (STColorMode) Factory.getTypeLoader().parse(file, STColorMode.TYPE, options);
        }

        public static STColorMode parse(InputStream stream) throws XmlException, IOException {
            return (STColorMode) Factory.getTypeLoader().parse(stream, STColorMode.TYPE, null);
        }

        public static STColorMode parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (STColorMode) Factory.getTypeLoader().parse(stream, STColorMode.TYPE, options);
        }

        public static STColorMode parse(Reader reader) throws XmlException, IOException {
            return (STColorMode) Factory.getTypeLoader().parse(reader, STColorMode.TYPE, null);
        }

        public static STColorMode parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (STColorMode) Factory.getTypeLoader().parse(reader, STColorMode.TYPE, options);
        }

        public static STColorMode parse(String xml) throws XmlException {
            return (STColorMode) Factory.getTypeLoader().parse(xml, STColorMode.TYPE, null);
        }

        public static STColorMode parse(String xml, XmlOptions options) throws XmlException {
            return (STColorMode) Factory.getTypeLoader().parse(xml, STColorMode.TYPE, options);
        }

        public static STColorMode parse(URL url) throws XmlException, IOException {
            return (STColorMode) Factory.getTypeLoader().parse(url, STColorMode.TYPE, null);
        }

        public static STColorMode parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (STColorMode) Factory.getTypeLoader().parse(url, STColorMode.TYPE, options);
        }

        public static STColorMode parse(XMLStreamReader reader) throws XmlException {
            return (STColorMode) Factory.getTypeLoader().parse(reader, STColorMode.TYPE, null);
        }

        public static STColorMode parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (STColorMode) Factory.getTypeLoader().parse(reader, STColorMode.TYPE, options);
        }

        @Deprecated
        public static STColorMode parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (STColorMode) Factory.getTypeLoader().parse(stream, STColorMode.TYPE, null);
        }

        @Deprecated
        public static STColorMode parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (STColorMode) Factory.getTypeLoader().parse(stream, STColorMode.TYPE, options);
        }

        public static STColorMode parse(Node node) throws XmlException {
            return (STColorMode) Factory.getTypeLoader().parse(node, STColorMode.TYPE, null);
        }

        public static STColorMode parse(Node node, XmlOptions options) throws XmlException {
            return (STColorMode) Factory.getTypeLoader().parse(node, STColorMode.TYPE, options);
        }
    }

    final class Enum extends StringEnumAbstractBase {
        /**
         * Codes start at 1 and follow the order of the table entries: auto is 1, custom is 2.
         */
        static final int INT_CUSTOM = 2;
        static final int INT_AUTO = 1;

        private static final long serialVersionUID = 1L;

        /**
         * Lookups by name or by int code in forString and forInt both go through this table, so
         * its entries are the only instances that callers obtain.
         */
        public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{
                new Enum("auto", INT_AUTO),
                new Enum("custom", INT_CUSTOM)
        });

        /**
         * Private, so no instances exist beyond the two built for the table.
         */
        private Enum(String name, int value) {
            super(name, value);
        }

        public static Enum forInt(int value) {
            return (Enum) Enum.table.forInt(value);
        }

        public static Enum forString(String name) {
            return (Enum) Enum.table.forString(name);
        }

        /**
         * Deserialization produces a fresh copy; swapping it for the table entry with the same int
         * code keeps identity comparisons such as value == AUTO working.
         */
        private Object readResolve() {
            return Enum.forInt(this.intValue());
        }
    }
}

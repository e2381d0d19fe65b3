/*
 * Models an XML schema simple type whose value is a string, and gives static factory methods that
 * create or parse instances of it. TYPE is resolved from a compiled schema type system found
 * through this interface's class loader. Each Factory method fetches a shared type loader from
 * getTypeLoader and passes TYPE, plus the caller's options or null, to that loader. It then casts
 * the result back to this interface, so every input source yields the same schema type.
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


public interface FooterCenterType extends XmlString {
	/**
	 * Resolved once, when the interface is first initialized, by looking up a handle inside the
	 * named type system; the Factory methods below all refer to this field.
	 */
	SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(FooterCenterType.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443")
			.resolveHandle("footercentertype3ca9type");

	final class Factory {
		// Cached type loader; may be reclaimed under memory pressure and is then rebuilt
		public static SoftReference<SchemaTypeLoader> loaderRef;

		/**
		 * Synchronized so that threads finding the cache empty run one at a time, and a later
		 * thread reuses the loader the first one stored rather than building another.
		 */
		public static synchronized SchemaTypeLoader getTypeLoader() {
			// A null result covers both the very first call, when no reference exists yet, and a
			// reference whose target the garbage collector has cleared.
			SchemaTypeLoader loader = loaderRef == null ? null : loaderRef.get();
			if (loader == null) {
				ClassLoader classloader = FooterCenterType.class.getClassLoader();
				// Built from the same class loader used to resolve TYPE, so the loader can see the
				// generated schema types.
				loader = XmlBeans.typeLoaderForClassLoader(classloader);
				loaderRef = new SoftReference<SchemaTypeLoader>(loader);
			}
			return loader;
		}

		/**
		 * Passing null options makes the loader use its default settings; the overload below
		 * forwards caller options unchanged.
		 */
		public static FooterCenterType newInstance() {
			return (FooterCenterType) getTypeLoader().newInstance(FooterCenterType.TYPE, null);
		}

		public static FooterCenterType newInstance(XmlOptions options) {
			return (FooterCenterType) getTypeLoader().newInstance(FooterCenterType.TYPE, options);
		}

		/**
		 * Wraps the given stream so that events read through it are checked against TYPE; this
		 * pair uses the older XMLInputStream streaming API.
		 */
		@Deprecated
		public static XMLInputStream newValidatingStream(XMLInputStream xis)
				throws XmlException, XMLStreamException {
			return getTypeLoader()
					.newValidatingXMLInputStream(xis, FooterCenterType.TYPE, null);
		}

		@Deprecated
		public static XMLInputStream newValidatingStream(XMLInputStream xis, XmlOptions options)
				throws XmlException, XMLStreamException {
			return getTypeLoader().newValidatingXMLInputStream(xis, FooterCenterType.TYPE, options);
		}

		/**
		 * Each parse method comes in a pair that differs only in the options argument, with null
		 * standing for defaults; the input source picks which loader parse overload runs.
		 */
		public static FooterCenterType parseFile(File file) throws XmlException, IOException {
			return (FooterCenterType) getTypeLoader().parse(file, FooterCenterType.TYPE, null);
		}

		public static FooterCenterType parseFile(File file, XmlOptions options)
				throws XmlException, IOException {
			return (FooterCenterType) getTypeLoader().parse(file, FooterCenterType.TYPE, options);
		}

		public static FooterCenterType parseStream(InputStream stream)
				throws XmlException, IOException {
			return (FooterCenterType) getTypeLoader().parse(stream, FooterCenterType.TYPE, null);
		}

		public static FooterCenterType parseStream(InputStream stream, XmlOptions options)
				throws XmlException, IOException {
			return (FooterCenterType) getTypeLoader().parse(stream, FooterCenterType.TYPE, options);
		}

		public static FooterCenterType parseReader(Reader reader)
				throws XmlException, IOException {
			return (FooterCenterType) getTypeLoader().parse(reader, FooterCenterType.TYPE, null);
		}

		public static FooterCenterType parseReader(Reader reader, XmlOptions options)
				throws XmlException, IOException {
			return (FooterCenterType) getTypeLoader().parse(reader, FooterCenterType.TYPE, options);
		}

		public static FooterCenterType parseString(String s) throws XmlException {
			return (FooterCenterType) getTypeLoader().parse(s, FooterCenterType.TYPE, null);
		}

		public static FooterCenterType parseString(String s, XmlOptions options)
				throws XmlException {
			return (FooterCenterType) getTypeLoader().parse(s, FooterCenterType.TYPE, options);
		}

		public static FooterCenterType parseUrl(URL u) throws XmlException, IOException {
			return (FooterCenterType) getTypeLoader().parse(u, FooterCenterType.TYPE, null);
		}

		public static FooterCenterType parseUrl(URL u, XmlOptions options)
				throws XmlException, IOException {
			return (FooterCenterType) getTypeLoader().parse(u, FooterCenterType.TYPE, options);
		}

		/**
		 * The XMLStreamReader accepted here comes from the org.apache.poi.javax.xml.stream
		 * package, per the imports, not from the JDK's javax.xml.stream.
		 */
		public static FooterCenterType parseXmlStreamReader(XMLStreamReader xsr)
				throws XmlException {
			return (FooterCenterType) getTypeLoader().parse(xsr, FooterCenterType.TYPE, null);
		}

		public static FooterCenterType parseXmlStreamReader(XMLStreamReader xsr,
				XmlOptions options) throws XmlException {
			return (FooterCenterType) getTypeLoader().parse(xsr, FooterCenterType.TYPE, options);
		}

		/**
		 * Like newValidatingStream, this pair takes the older XMLInputStream type and may also
		 * throw XMLStreamException.
		 */
		@Deprecated
		public static FooterCenterType parseXmlInputStream(XMLInputStream ris)
				throws XmlException, XMLStreamException {
			return (FooterCenterType) getTypeLoader().parse(ris, FooterCenterType.TYPE, null);
		}

		@Deprecated
		public static FooterCenterType parseXmlInputStream(XMLInputStream ris,
				XmlOptions options) throws XmlException, XMLStreamException {
			return (FooterCenterType) getTypeLoader().parse(ris, FooterCenterType.TYPE, options);
		}

		/**
		 * Reads the document from an existing DOM node rather than from serialized text.
		 */
		public static FooterCenterType parseNode(Node node) throws XmlException {
			return (FooterCenterType) getTypeLoader().parse(node, FooterCenterType.TYPE, null);
		}

		public static FooterCenterType parseNode(Node node, XmlOptions options)
				throws XmlException {
			return (FooterCenterType) getTypeLoader().parse(node, FooterCenterType.TYPE, options);
		}
	}
}

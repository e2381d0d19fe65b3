/*
 * Wraps a document whose root is the ink element of the urn:schemas-microsoft-com:office:office
 * namespace, typed as x_2. addNewInk appends a fresh child through the XmlBeans store, and getInk
 * reads the first one or returns null. setInk writes through the library's setter helper. The
 * store-touching methods lock monitor() and call check_orphaned() first.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.InkDocument;
import com.microsoft.schemas.office.office.x_2;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one ink(@urn:schemas-microsoft-com:office:office) element.
 * <p>
 * This is a complex type.
 */
public class InkDocumentImpl extends XmlComplexContentImpl implements InkDocument {
	private static final long serialVersionUID = 1L;

	private static final QName INK$0 = new QName("urn:schemas-microsoft-com:office:office", "ink");

	public InkDocumentImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public x_2 addNewInk() {
		synchronized (monitor()) {
			check_orphaned();
			return (x_2) get_store().add_element_user(INK$0);
		}
	}

	@Override
	public x_2 getInk() {
		synchronized (monitor()) {
			check_orphaned();
			x_2 target = (x_2) get_store().find_element_user(INK$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setInk(x_2 ink) {
		// Index 0 targets the same first ink element that getInk reads.
		generatedSetterHelperImpl(ink, INK$0, 0, (short) 1);
	}
}

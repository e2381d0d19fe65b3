/*
 * Wraps a document whose root is the left element of the urn:schemas-microsoft-com:office:office
 * namespace, typed as K_2. addNewLeft appends a fresh child through the XmlBeans store, and
 * getLeft returns the first one or null. setLeft writes through the library's setter helper. The
 * methods that use the store directly lock monitor() and call check_orphaned() first.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.K_2;
import com.microsoft.schemas.office.office.LeftDocument;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one left(@urn:schemas-microsoft-com:office:office) element.
 * <p>
 * This is a complex type.
 */
public class LeftDocumentImpl extends XmlComplexContentImpl implements LeftDocument {
	private static final long serialVersionUID = 1L;

	private static final QName LEFT$0 = new QName("urn:schemas-microsoft-com:office:office", "left");

	public LeftDocumentImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public K_2 addNewLeft() {
		synchronized (monitor()) {
			check_orphaned();
			return (K_2) get_store().add_element_user(LEFT$0);
		}
	}

	@Override
	public K_2 getLeft() {
		synchronized (monitor()) {
			check_orphaned();
			K_2 target = (K_2) get_store().find_element_user(LEFT$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setLeft(K_2 left) {
		// Index 0 points at the same first left element that getLeft returns.
		generatedSetterHelperImpl(left, LEFT$0, 0, (short) 1);
	}
}

/*
 * Wraps a document whose root is the lock element of the urn:schemas-microsoft-com:office:office
 * namespace, typed as y_2. addNewLock appends a fresh child through the XmlBeans store, and
 * getLock returns the first one or null. setLock writes through the library's setter helper. The
 * methods that reach the store directly lock monitor() and call check_orphaned() first.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.LockDocument;
import com.microsoft.schemas.office.office.y_2;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one lock(@urn:schemas-microsoft-com:office:office) element.
 * <p>
 * This is a complex type.
 */
public class LockDocumentImpl extends XmlComplexContentImpl implements LockDocument {
	private static final long serialVersionUID = 1L;

	private static final QName LOCK$0 = new QName("urn:schemas-microsoft-com:office:office", "lock");

	public LockDocumentImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public y_2 addNewLock() {
		synchronized (monitor()) {
			check_orphaned();
			return (y_2) get_store().add_element_user(LOCK$0);
		}
	}

	@Override
	public y_2 getLock() {
		synchronized (monitor()) {
			check_orphaned();
			y_2 target = (y_2) get_store().find_element_user(LOCK$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public void setLock(y_2 lock) {
		// Index 0 addresses the same first lock element that getLock returns.
		generatedSetterHelperImpl(lock, LOCK$0, 0, (short) 1);
	}
}

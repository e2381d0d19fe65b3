/*
 * Maps the hrstd attribute of the urn:schemas-microsoft-com:office:office namespace to STTrueFalse
 * values, offering both the enum form and the typed STTrueFalse object. Every method takes the
 * monitor() lock and calls check_orphaned() before it touches the XmlBeans store. It looks the
 * attribute up by HRSTD$0 each time rather than keeping it in a field. A missing attribute reads
 * as null, the first set adds the attribute, and unsetHrstd removes it.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.STTrueFalse;
import com.microsoft.schemas.office.office.HrstdAttribute;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML hrstd(@urn:schemas-microsoft-com:office:office).
 */
public class HrstdAttributeImpl extends XmlComplexContentImpl implements HrstdAttribute {
	private static final long serialVersionUID = 1L;
	private static final QName HRSTD$0 = new QName("urn:schemas-microsoft-com:office:office", "hrstd");

	public HrstdAttributeImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public STTrueFalse.Enum getHrstd() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = (SimpleValue) get_store().find_attribute_user(HRSTD$0);
			if (null != target) {
				return (STTrueFalse.Enum) target.getEnumValue();
			}
			return null;
		}
	}

	@Override
	public boolean isSetHrstd() {
		synchronized (monitor()) {
			check_orphaned();
			return (get_store().find_attribute_user(HRSTD$0) != null);
		}
	}

	@Override
	public void setHrstd(STTrueFalse.Enum hrstd) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = (SimpleValue) get_store().find_attribute_user(HRSTD$0);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(HRSTD$0);
			}
			target.setEnumValue(hrstd);
		}
	}

	@Override
	public void unsetHrstd() {
		synchronized (monitor()) {
			check_orphaned();
			// After this call, isSetHrstd is false and both getters return null until the next
			// set.
			get_store().remove_attribute(HRSTD$0);
		}
	}

	@Override
	public STTrueFalse xgetHrstd() {
		synchronized (monitor()) {
			check_orphaned();
			return (STTrueFalse) get_store().find_attribute_user(HRSTD$0);
		}
	}

	@Override
	public void xsetHrstd(STTrueFalse hrstd) {
		synchronized (monitor()) {
			check_orphaned();
			STTrueFalse target = (STTrueFalse) get_store().find_attribute_user(HRSTD$0);
			// Find-or-add keeps a single hrstd attribute, and set then copies the given
			// STTrueFalse value into it.
			if (target == null) {
				target = (STTrueFalse) get_store().add_attribute_user(HRSTD$0);
			}
			target.set(hrstd);
		}
	}
}

/*
 * Exposes the hr attribute of the urn:schemas-microsoft-com:office:office namespace as an
 * STTrueFalse value on top of the XmlBeans store. It offers both the enum form and the typed
 * STTrueFalse object. No value is cached in this object: each method locks monitor(), calls
 * check_orphaned(), then looks the attribute up afresh by HR$0. Getters return null when the
 * attribute is absent, setters create it on first write, and unsetHr removes it so that isSetHr
 * turns false again.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.STTrueFalse;
import com.microsoft.schemas.office.office.HrAttribute;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML hr(@urn:schemas-microsoft-com:office:office).
 */
public class HrAttributeImpl extends XmlComplexContentImpl implements HrAttribute {
	private static final long serialVersionUID = 1L;
	/**
	 * Every accessor finds, adds or removes the attribute by this one qualified name, so all of
	 * them act on the same node.
	 */
	private static final QName HR$0 = new QName("urn:schemas-microsoft-com:office:office", "hr");

	public HrAttributeImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public STTrueFalse.Enum getHr() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = (SimpleValue) get_store().find_attribute_user(HR$0);
			if (null != target) {
				return (STTrueFalse.Enum) target.getEnumValue();
			}
			return null;
		}
	}

	@Override
	public boolean isSetHr() {
		synchronized (monitor()) {
			check_orphaned();
			return (get_store().find_attribute_user(HR$0) != null);
		}
	}

	@Override
	public void setHr(STTrueFalse.Enum hr) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = (SimpleValue) get_store().find_attribute_user(HR$0);
			// Creating the attribute only when the lookup fails means a repeated set overwrites
			// the one existing attribute instead of adding another.
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(HR$0);
			}
			target.setEnumValue(hr);
		}
	}

	@Override
	public void unsetHr() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(HR$0);
		}
	}

	@Override
	public STTrueFalse xgetHr() {
		synchronized (monitor()) {
			check_orphaned();
			return (STTrueFalse) get_store().find_attribute_user(HR$0);
		}
	}

	@Override
	public void xsetHr(STTrueFalse hr) {
		synchronized (monitor()) {
			check_orphaned();
			STTrueFalse target = (STTrueFalse) get_store().find_attribute_user(HR$0);
			if (target == null) {
				target = (STTrueFalse) get_store().add_attribute_user(HR$0);
			}
			target.set(hr);
		}
	}
}

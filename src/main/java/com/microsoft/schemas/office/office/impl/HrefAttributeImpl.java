/*
 * Reads and writes the href attribute of the urn:schemas-microsoft-com:office:office namespace as
 * text, either as a plain String or as an XmlString object. Each accessor locks monitor(), calls
 * check_orphaned() and finds the attribute by HREF$0 in the XmlBeans store, so the value lives
 * only in the store. Getters yield null when the attribute is absent, setters add it on first
 * write, and unsetHref deletes it.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.HrefAttribute;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML href(@urn:schemas-microsoft-com:office:office).
 */
public class HrefAttributeImpl extends XmlComplexContentImpl implements HrefAttribute {
	private static final long serialVersionUID = 1L;
	private static final QName HREF$0 = new QName("urn:schemas-microsoft-com:office:office", "href");

	public HrefAttributeImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public String getHref() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = (SimpleValue) get_store().find_attribute_user(HREF$0);
			if (null != target) {
				return target.getStringValue();
			}
			// A null result is how callers can tell the attribute is missing; isSetHref gives the
			// same answer as a boolean.
			return null;
		}
	}

	@Override
	public boolean isSetHref() {
		synchronized (monitor()) {
			check_orphaned();
			return (get_store().find_attribute_user(HREF$0) != null);
		}
	}

	@Override
	public void setHref(String href) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = (SimpleValue) get_store().find_attribute_user(HREF$0);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(HREF$0);
			}
			target.setStringValue(href);
		}
	}

	@Override
	public void unsetHref() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(HREF$0);
		}
	}

	@Override
	public XmlString xgetHref() {
		synchronized (monitor()) {
			check_orphaned();
			return (XmlString) get_store().find_attribute_user(HREF$0);
		}
	}

	@Override
	public void xsetHref(XmlString href) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = (XmlString) get_store().find_attribute_user(HREF$0);
			// This is the same find-or-add step as setHref, so both setters write into one
			// attribute node.
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(HREF$0);
			}
			target.set(href);
		}
	}
}

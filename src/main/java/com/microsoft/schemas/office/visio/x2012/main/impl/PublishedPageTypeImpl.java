/*
 * Reads and writes the unqualified unsigned ID attribute of a published-page element through the
 * XmlBeans store. Every accessor locks the shared monitor and calls check_orphaned before touching
 * the store. The plain accessors convert the value to a long, while the x-forms work with the
 * typed XmlUnsignedInt directly.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.PublishedPageType;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Complex type holding a single unsigned "ID" attribute.
 */
public class PublishedPageTypeImpl extends XmlComplexContentImpl implements PublishedPageType {
    private static final long serialVersionUID = 1L;

    public PublishedPageTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The namespace URI is empty, so the attribute is matched without a prefix.
     */
    private static final QName ID$0 = new QName("", "ID");

    @Override
    public long getID() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID$0);
            // An absent attribute reads as 0, which looks the same as an explicit ID of 0; use
            // xgetID to tell the two apart.
            return (target == null ? 0 : target.getLongValue());
        }
    }

    @Override
    public void setID(long id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID$0);
            // Creates the attribute on first write, so the attribute is present after setID even
            // when the value is 0.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ID$0);
            }
            target.setLongValue(id);
        }
    }

    @Override
    public XmlUnsignedInt xgetID() {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(ID$0);
            // Returns null rather than creating the attribute when it is absent.
            return target;
        }
    }

    @Override
    public void xsetID(XmlUnsignedInt id) {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(ID$0);
            if (target == null) {
                target = (XmlUnsignedInt)get_store().add_attribute_user(ID$0);
            }
            target.set(id);
        }
    }
}

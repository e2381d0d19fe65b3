/*
 * Reads and writes two unqualified attributes of a reference element, the string T and the
 * unsigned ID, through the XmlBeans store. Each accessor locks the shared monitor and calls
 * check_orphaned first. Getters only look the attribute up, while setters add it when it is
 * absent. The plain forms convert to long or String, and the x-forms pass the typed XmlString or
 * XmlUnsignedInt.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.RefByType;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Complex type holding a string "T" attribute and an unsigned "ID" attribute.
 */
public class RefByTypeImpl extends XmlComplexContentImpl implements RefByType {
    private static final long serialVersionUID = 1L;

    public RefByTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Both names use the empty namespace, so the attributes are matched without a prefix.
     */
    private static final QName T$0 = new QName("", "T");
    private static final QName ID$2 = new QName("", "ID");

    @Override
    public long getID() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID$2);
            // A missing ID reads as 0, the same as a stored 0.
            return (target == null ? 0 : target.getLongValue());
        }
    }

    @Override
    public String getT() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(T$0);
            // A missing T reads as null, unlike ID, which defaults to 0.
            return (target == null ? null : target.getStringValue());
        }
    }

    @Override
    public void setID(long id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID$2);
            // Adds the attribute on the first write; later writes overwrite it in place.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ID$2);
            }
            target.setLongValue(id);
        }
    }

    @Override
    public void setT(String t) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(T$0);
            // Same create-if-absent pattern as setID, so once setT returns, a T attribute is
            // present.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(T$0);
            }
            target.setStringValue(t);
        }
    }

    @Override
    public XmlUnsignedInt xgetID() {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(ID$2);
            // Returns null when ID is absent; no attribute is created.
            return target;
        }
    }

    @Override
    public XmlString xgetT() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(T$0);
            // Likewise returns null when T is absent.
            return target;
        }
    }

    @Override
    public void xsetID(XmlUnsignedInt id) {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(ID$2);
            // Creates ID if needed before setting it from id.
            if (target == null) {
                target = (XmlUnsignedInt)get_store().add_attribute_user(ID$2);
            }
            target.set(id);
        }
    }

    @Override
    public void xsetT(XmlString t) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(T$0);
            // Same lookup-then-add step as xsetID.
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(T$0);
            }
            target.set(t);
        }
    }
}

/*
 * Reads and writes five attributes, N, T, F, IX and S, on an XML element whose content lives in an
 * XmlBeans store. Every accessor takes the store's monitor lock, checks that the object is still
 * attached, and then looks the attribute up by one of the QName constants below. The plain getters
 * and setters convert to and from Java strings and shorts, while the x-prefixed pairs read or
 * write typed XML values. Setters first find the attribute and create it if it is missing, so
 * writing to an element that lacks it adds the attribute; the unset methods remove it again.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.CellDefType;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML CellDef.
 *
 * This is a complex type.
 */
public class CellDefTypeImpl extends XmlComplexContentImpl implements CellDefType {

    private static final long serialVersionUID = 1L;

    /**
     * Passes the schema type up to XmlComplexContentImpl, which holds it as the type of this
     * instance.
     */
    public CellDefTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * All five names use the empty namespace, so they match attributes written without a prefix;
     * TWELVE names N, TWO10 names T, SINGLE_SHEET_PAPER names F, and ONE10 names S.
     */
    private static final QName TWELVE = new QName("", "N");
    private static final QName TWO10 = new QName("", "T");
    private static final QName SINGLE_SHEET_PAPER = new QName("", "F");
    private static final QName IX = new QName("", "IX");
    private static final QName ONE10 = new QName("", "S");

    /**
     * Gets the "F" attribute
     */
    @Override
    public String getF() {
        // Holding the monitor keeps the lookup and the read together, so other accessors sharing
        // this monitor cannot run in between.
        synchronized (monitor()) {
            // Stops here if this object has been detached from its document, so a stale reference
            // does not read the store.
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(SINGLE_SHEET_PAPER);
            // An absent F yields null, which callers can tell apart from an attribute that is
            // present but empty.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets the "IX" attribute
     */
    @Override
    public short getIX() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(IX);
            // Absence yields 0, the same result as an explicit IX of 0, so use isSetIX to tell the
            // two apart.
            if (target == null) {
                return (short)0;
            }
            // The XML type is unsigned byte, with a range of 0 to 255, which Java's signed byte
            // cannot hold, so the value is returned as a short; a stored 200 comes back as 200.
            return target.getShortValue();
        }
    }

    /**
     * Gets the "N" attribute
     */
    @Override
    public String getN() {
        synchronized (monitor()) {
            check_orphaned();
            // Same lookup as getF, through TWELVE instead; null means N is absent.
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(TWELVE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets the "S" attribute
     */
    @Override
    public short getS() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(ONE10);
            // As with IX, a missing S and an explicit S of 0 both return 0, so only isSetS
            // separates them.
            if (target == null) {
                return (short)0;
            }
            return target.getShortValue();
        }
    }

    /**
     * Gets the "T" attribute
     */
    @Override
    public String getT() {
        synchronized (monitor()) {
            check_orphaned();
            // TWO10 is the name for T; a missing attribute yields null.
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(TWO10);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * True if has "F" attribute
     */
    @Override
    public boolean isSetF() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests presence only, so an F that is present with an empty value still counts as
            // set.
            return get_store().find_attribute_user(SINGLE_SHEET_PAPER) != null;
        }
    }

    /**
     * True if has "IX" attribute
     */
    @Override
    public boolean isSetIX() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(IX) != null;
        }
    }



    /**
     * True if has "S" attribute
     */
    @Override
    public boolean isSetS() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ONE10) != null;
        }
    }



    /**
     * Sets the "F" attribute
     */
    @Override
    public void setF(String f) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(SINGLE_SHEET_PAPER);
            // Creating the attribute on first write means setF works on an element that has no F
            // yet, and later calls overwrite that same node.
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(SINGLE_SHEET_PAPER);
            }
            target.setStringValue(f);
        }
    }

    /**
     * Sets the "IX" attribute
     */
    @Override
    public void setIX(short ix) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(IX);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(IX);
            }
            // The attribute's type is unsigned byte, so only 0 to 255 are valid values for ix,
            // even though the parameter is a short.
            target.setShortValue(ix);
        }
    }

    /**
     * Sets the "N" attribute
     */
    @Override
    public void setN(String n) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(TWELVE);
            if (target == null) {
                // Find-or-create, as in setF, so repeated calls never add a second N attribute.
                target = (SimpleValue)get_store().add_attribute_user(TWELVE);
            }
            target.setStringValue(n);
        }
    }

    /**
     * Sets the "S" attribute
     */
    @Override
    public void setS(short s) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(ONE10);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(ONE10);
            }
            // Same unsigned-byte range as IX: 0 to 255.
            target.setShortValue(s);
        }
    }

    /**
     * Sets the "T" attribute
     */
    @Override
    public void setT(String t) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(TWO10);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(TWO10);
            }
            target.setStringValue(t);
        }
    }

    /**
     * Unsets the "F" attribute
     */
    @Override
    public void unsetF() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getF returns null and isSetF returns false.
            get_store().remove_attribute(SINGLE_SHEET_PAPER);
        }
    }

    /**
     * Unsets the "IX" attribute
     */
    @Override
    public void unsetIX() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getIX falls back to 0 and isSetIX returns false.
            get_store().remove_attribute(IX);
        }
    }



    /**
     * Unsets the "S" attribute
     */
    @Override
    public void unsetS() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ONE10);
        }
    }



    /**
     * Gets (as xml) the "F" attribute
     */
    @Override
    public XmlString xgetF() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns the attribute as an XmlString rather than a plain string, or null when F is
            // absent.
            return (XmlString)get_store().find_attribute_user(SINGLE_SHEET_PAPER);
        }
    }

    /**
     * Gets (as xml) the "IX" attribute
     */
    @Override
    public XmlUnsignedByte xgetIX() {
        synchronized (monitor()) {
            check_orphaned();
            // Null when IX is absent, whereas getIX reports 0 in that case.
            return (XmlUnsignedByte)get_store().find_attribute_user(IX);
        }
    }

    /**
     * Gets (as xml) the "N" attribute
     */
    @Override
    public XmlString xgetN() {
        synchronized (monitor()) {
            check_orphaned();
            return (XmlString)get_store().find_attribute_user(TWELVE);
        }
    }

    /**
     * Gets (as xml) the "S" attribute
     */
    @Override
    public XmlUnsignedByte xgetS() {
        synchronized (monitor()) {
            check_orphaned();
            return (XmlUnsignedByte)get_store().find_attribute_user(ONE10);
        }
    }

    /**
     * Gets (as xml) the "T" attribute
     */
    @Override
    public XmlToken xgetT() {
        synchronized (monitor()) {
            check_orphaned();
            // T has a token type, so this returns an XmlToken, while getT reads the same attribute
            // as a plain String.
            return (XmlToken)get_store().find_attribute_user(TWO10);
        }
    }

    /**
     * Sets (as xml) the "F" attribute
     */
    @Override
    public void xsetF(XmlString f) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(SINGLE_SHEET_PAPER);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(SINGLE_SHEET_PAPER);
            }
            // The existing node is reused when present, so calling xsetF again replaces the value
            // instead of adding another F.
            target.set(f);
        }
    }

    /**
     * Sets (as xml) the "IX" attribute
     */
    @Override
    public void xsetIX(XmlUnsignedByte ix) {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedByte target = null;
            target = (XmlUnsignedByte)get_store().find_attribute_user(IX);
            if (target == null) {
                target = (XmlUnsignedByte)get_store().add_attribute_user(IX);
            }
            // ix arrives already in its unsigned-byte type, so, unlike setIX, no short conversion
            // takes place.
            target.set(ix);
        }
    }

    /**
     * Sets (as xml) the "N" attribute
     */
    @Override
    public void xsetN(XmlString n) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TWELVE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(TWELVE);
            }
            target.set(n);
        }
    }

    /**
     * Sets (as xml) the "S" attribute
     */
    @Override
    public void xsetS(XmlUnsignedByte s) {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedByte target = null;
            target = (XmlUnsignedByte)get_store().find_attribute_user(ONE10);
            if (target == null) {
                target = (XmlUnsignedByte)get_store().add_attribute_user(ONE10);
            }
            // Writes S in its typed form, with the same find-or-create step as setS.
            target.set(s);
        }
    }

    /**
     * Sets (as xml) the "T" attribute
     */
    @Override
    public void xsetT(XmlToken t) {
        synchronized (monitor()) {
            check_orphaned();
            XmlToken target = null;
            target = (XmlToken)get_store().find_attribute_user(TWO10);
            if (target == null) {
                target = (XmlToken)get_store().add_attribute_user(TWO10);
            }
            // Same find-or-create step as setT, but the value arrives as an XmlToken instead of a
            // String.
            target.set(t);
        }
    }
}

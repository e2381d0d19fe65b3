/*
 * Reads and writes the IX and RGB attributes of a colour entry element held in an XmlBeans store,
 * with a plain getter and setter and a typed x-prefixed getter and setter for each. Every accessor
 * locks the store's monitor, checks that the object is still attached, and finds the attribute by
 * its unprefixed QName. Setters add the attribute when it is missing and otherwise overwrite the
 * existing node.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.ColorEntryType;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ColorEntry.
 *
 * This is a complex type.
 */
public class ColorEntryTypeImpl extends XmlComplexContentImpl implements ColorEntryType {

    private static final long serialVersionUID = 1L;

    public ColorEntryTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Both names use the empty namespace, matching attributes written without a prefix.
     */
    private static final QName IX = new QName("", "IX");
    private static final QName RGB = new QName("", "RGB");

    /**
     * Gets the "IX" attribute
     */
    @Override
    public long getIX() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue)get_store().find_attribute_user(IX);
            // A missing IX reads as 0, which this getter cannot distinguish from an explicit 0.
            if (target == null) {
                return 0L;
            }
            // IX is an unsigned int, with a range of 0 to 4294967295, which overflows Java's int,
            // so it is read as a long; a stored 3000000000 comes back intact.
            return target.getLongValue();
        }
    }

    /**
     * Gets the "RGB" attribute
     */
    @Override
    public String getRGB() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue)get_store().find_attribute_user(RGB);
            if (target == null) {
                // Null signals that RGB is absent, as opposed to present but empty.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Sets the "IX" attribute
     */
    @Override
    public void setIX(long ix) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue)get_store().find_attribute_user(IX);
            // The first write adds the attribute; later writes reuse the same node, so IX never
            // appears twice.
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(IX);
            }
            // Only 0 to 4294967295 fit the unsigned-int type, although the long parameter can also
            // hold negative values.
            target.setLongValue(ix);
        }
    }

    /**
     * Sets the "RGB" attribute
     */
    @Override
    public void setRGB(String rgb) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue)get_store().find_attribute_user(RGB);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RGB);
            }
            target.setStringValue(rgb);
        }
    }

    /**
     * Gets (as xml) the "IX" attribute
     */
    @Override
    public XmlUnsignedInt xgetIX() {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target;
            target = (XmlUnsignedInt)get_store().find_attribute_user(IX);
            // Null when IX is absent, whereas getIX reports 0 in that case.
            return target;
        }
    }

    /**
     * Gets (as xml) the "RGB" attribute
     */
    @Override
    public XmlString xgetRGB() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString)get_store().find_attribute_user(RGB);
            // Null when RGB is absent.
            return target;
        }
    }

    /**
     * Sets (as xml) the "IX" attribute
     */
    @Override
    public void xsetIX(XmlUnsignedInt ix) {
        synchronized (monitor()) {
            check_orphaned();
            XmlUnsignedInt target;
            target = (XmlUnsignedInt)get_store().find_attribute_user(IX);
            if (target == null) {
                target = (XmlUnsignedInt)get_store().add_attribute_user(IX);
            }
            // ix is stored in its typed form, so the long conversion used by setIX does not apply.
            target.set(ix);
        }
    }

    /**
     * Sets (as xml) the "RGB" attribute
     */
    @Override
    public void xsetRGB(XmlString rgb) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString)get_store().find_attribute_user(RGB);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RGB);
            }
            // Same find-or-create step as setRGB, but the value arrives as an XmlString.
            target.set(rgb);
        }
    }
}

/*
 * Wraps an XML element whose content is a double and which may carry an optional string "Unit"
 * attribute. Each Unit accessor synchronizes on the store's monitor and checks that the value is
 * still attached, then looks the attribute up by QName. The setters add the attribute when it is
 * absent, and unsetUnit removes it. Because of this, isSetUnit tells an absent attribute apart
 * from any stored string.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.FooterMarginType;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaDoubleHolderEx;

public class FooterMarginTypeImpl extends JavaDoubleHolderEx implements FooterMarginType
{
    private static final long serialVersionUID = 1L;

    /**
     * Same constructor pair as the string holders: the one-argument form fixes the holder's flag
     * to true.
     */
    public FooterMarginTypeImpl(SchemaType sType)
    {
        super(sType, true);
    }

    public FooterMarginTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }

    /**
     * The namespace URI is empty, so Unit is an unqualified attribute.
     */
    private static final QName UNIT$0 =
            new QName("", "Unit");

    /**
     * Gets the "Unit" attribute
     */
    @Override
    public String getUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target =
                    (SimpleValue)get_store().find_attribute_user(UNIT$0);
            // An absent attribute gives null rather than any default unit.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * True if has "Unit" attribute
     */
    @Override
    public boolean isSetUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only presence is tested, so an empty stored string still counts as set.
            return get_store().find_attribute_user(UNIT$0) != null;
        }
    }

    /**
     * Sets the "Unit" attribute
     */
    @Override
    public void setUnit(java.lang.String unit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target =
                    (SimpleValue)get_store().find_attribute_user(UNIT$0);
            // Finding the attribute first avoids adding a second Unit attribute when one already
            // exists.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(UNIT$0);
            }
            target.setStringValue(unit);
        }
    }

    /**
     * Unsets the "Unit" attribute
     */
    @Override
    public void unsetUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(UNIT$0);
        }
    }

    /**
     * Gets (as xml) the "Unit" attribute
     */
    @Override
    public XmlString xgetUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(UNIT$0);
            // Returns null when the attribute is absent, matching getUnit.
            return target;
        }
    }

    /**
     * Sets (as xml) the "Unit" attribute
     */
    @Override
    public void xsetUnit(XmlString unit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(UNIT$0);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(UNIT$0);
            }
            // Puts the value of unit onto the stored attribute, which was created first if it was
            // missing.
            target.set(unit);
        }
    }
}

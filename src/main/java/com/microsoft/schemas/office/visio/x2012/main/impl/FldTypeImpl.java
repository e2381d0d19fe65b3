/*
 * Wraps an XML string-valued element that also carries an unsigned integer "IX" attribute, and
 * exposes that attribute both as a Java long and as an XMLBeans XmlUnsignedInt. Every accessor
 * locks the store's monitor and checks that the value is still attached before it looks the
 * attribute up by its QName. The setters create the attribute on first use.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.ThemeUtil;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

public class FldTypeImpl extends JavaStringHolderEx implements ThemeUtil
{
    private static final long serialVersionUID = 1L;

    /**
     * Fixes the holder's second flag to true, while the two-argument form lets the caller choose
     * it.
     */
    public FldTypeImpl(SchemaType sType)
    {
        super(sType, true);
    }

    public FldTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }

    /**
     * The namespace URI is empty, so the attribute is matched unqualified as IX.
     */
    private static final QName IX$0 =
            new QName("", "IX");


    /**
     * Gets the "IX" attribute
     */
    @Override
    public long getIX()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target =
                    (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IX$0);
            // A missing attribute reads as 0, so callers cannot tell it apart from a stored 0.
            if (target == null)
            {
                return 0L;
            }
            return target.getLongValue();
        }
    }

    /**
     * Sets the "IX" attribute
     */
    @Override
    public void setIX(long ix)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target =
                    (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(IX$0);
            // Because the attribute is added on first set, setIX does not depend on the attribute
            // already existing.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(IX$0);
            }
            target.setLongValue(ix);
        }
    }

    /**
     * Gets (as xml) the "IX" attribute
     */
    @Override
    public XmlUnsignedInt xgetIX()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(IX$0);
            // Returns null rather than 0 when the attribute is absent.
            return target;
        }
    }

    /**
     * Sets (as xml) the "IX" attribute
     */
    @Override
    public void xsetIX(XmlUnsignedInt ix)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(IX$0);
            if (target == null)
            {
                target = (XmlUnsignedInt)get_store().add_attribute_user(IX$0);
            }
            // Overwrites the stored attribute with the value of ix.
            target.set(ix);
        }
    }
}

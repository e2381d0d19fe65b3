/*
 * Reads and writes six unqualified XML attributes (NameU, UnicodeRanges, CharSets, Panos, Panose,
 * Flags) on one element held in an XMLBeans store. All values live in that store, reached through
 * get_store(), and the class keeps no other state. Each accessor locks monitor(), calls
 * check_orphaned(), and then looks up the attribute by its QName key. Plain getters and setters
 * use Java values; the x-prefixed pair uses typed XMLBeans values. Setters create the attribute
 * only when a lookup finds none.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.FaceNameType;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML FaceNameType.
 *
 * This is a complex type.
 */
public class FaceNameTypeImpl extends XmlComplexContentImpl implements FaceNameType
{
    private static final long serialVersionUID = 1L;

    /**
     * Attribute keys with an empty namespace URI, so they match unqualified attributes; every
     * accessor finds its attribute by one of these exact names, and changing a constant changes
     * which XML attribute is read or written.
     */
    private static final QName NAMEU$0 = 
        new QName("", "NameU");
    private static final QName UNICODERANGES$2 = 
        new QName("", "UnicodeRanges");
    private static final QName CHARSETS$4 = 
        new QName("", "CharSets");
    private static final QName PANOS$6 = 
        new QName("", "Panos");
    private static final QName PANOSE$8 = 
        new QName("", "Panose");
    /**
     * Flags is the only key whose attribute is typed as an unsigned int rather than a string,
     * which is why its accessors use long and XmlUnsignedInt.
     */
    private static final QName FLAGS$10 = 
        new QName("", "Flags");
    
    /**
     * The schema type goes to the base class; this class adds no fields, so an instance's values
     * exist only in the store.
     */
    public FaceNameTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    @Override
    public String getCharSets()
    {
        // Holding the store's monitor makes the lookup and the read one step with respect to other
        // synchronized accessors on the same document.
        synchronized (monitor())
        {
            check_orphaned();
            // find_attribute_user returns null when CharSets is absent, and that null is passed on
            // to the caller.
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(CHARSETS$4);
            return (target == null) ? null : target.getStringValue();
        }
    }
    
    @Override
    public long getFlags()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(FLAGS$10);
            // A missing Flags attribute reads as 0, the same as a stored 0; only isSetFlags tells
            // them apart. A long is needed because an unsigned 32-bit value can reach 4294967295,
            // which does not fit in an int.
            return (target == null) ? 0 : target.getLongValue();
        }
    }
    
    @Override
    public String getNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This class has no isSet or unset method for NameU, so its absence shows only as null
            // here or from xgetNameU.
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(NAMEU$0);
            return (target == null) ? null : target.getStringValue();
        }
    }
    
    @Override
    public String getPanos()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(PANOS$6);
            return (target == null) ? null : target.getStringValue();
        }
    }
    
    @Override
    public String getPanose()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(PANOSE$8);
            // Panose and Panos are separate attributes with separate keys; a value written under
            // one is never returned by the other.
            return (target == null) ? null : target.getStringValue();
        }
    }
    
    @Override
    public String getUnicodeRanges()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = (SimpleValue)get_store().find_attribute_user(UNICODERANGES$2);
            return (target == null) ? null : target.getStringValue();
        }
    }
    
    /**
     * Tests presence only, so an attribute stored with an empty string still counts as set.
     */
    @Override
    public boolean isSetCharSets()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHARSETS$4) != null;
        }
    }
    
    @Override
    public boolean isSetFlags()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FLAGS$10) != null;
        }
    }
    
    @Override
    public boolean isSetPanos()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PANOS$6) != null;
        }
    }
    
    @Override
    public boolean isSetPanose()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PANOSE$8) != null;
        }
    }
    
    @Override
    public boolean isSetUnicodeRanges()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(UNICODERANGES$2) != null;
        }
    }
    
    @Override
    public void setCharSets(String charSets)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Looking the attribute up before adding it means repeated calls reuse one CharSets
            // attribute instead of adding another each time.
            target = (SimpleValue)get_store().find_attribute_user(CHARSETS$4);
            if (target == null)
            {
                // This branch runs only on the first set after creation or after unsetCharSets.
                target = (SimpleValue)get_store().add_attribute_user(CHARSETS$4);
            }
            target.setStringValue(charSets);
        }
    }
    
    @Override
    public void setFlags(long flags)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FLAGS$10);
            if (target == null)
            {
                // Flags follows the same find-then-add rule, so the element keeps a single Flags
                // attribute.
                target = (SimpleValue)get_store().add_attribute_user(FLAGS$10);
            }
            // Stored through setLongValue; for example, setFlags(5) followed by getFlags() returns
            // 5 and isSetFlags() returns true.
            target.setLongValue(flags);
        }
    }
    
    @Override
    public void setNameU(String nameU)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAMEU$0);
            if (target == null)
            {
                // NameU can be created here but, with no unsetNameU in this class, it can't be
                // removed again through this type.
                target = (SimpleValue)get_store().add_attribute_user(NAMEU$0);
            }
            target.setStringValue(nameU);
        }
    }
    
    @Override
    public void setPanos(String panos)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PANOS$6);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PANOS$6);
            }
            target.setStringValue(panos);
        }
    }
    
    @Override
    public void setPanose(String panose)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PANOSE$8);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PANOSE$8);
            }
            target.setStringValue(panose);
        }
    }
    
    @Override
    public void setUnicodeRanges(String unicodeRanges)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(UNICODERANGES$2);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(UNICODERANGES$2);
            }
            target.setStringValue(unicodeRanges);
        }
    }
    
    /**
     * After removal getCharSets returns null and isSetCharSets returns false until a setter adds
     * the attribute again.
     */
    @Override
    public void unsetCharSets()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CHARSETS$4);
        }
    }
    
    @Override
    public void unsetFlags()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getFlags falls back to 0 and xgetFlags returns null.
            get_store().remove_attribute(FLAGS$10);
        }
    }
    
    @Override
    public void unsetPanos()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(PANOS$6);
        }
    }
    
    @Override
    public void unsetPanose()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(PANOSE$8);
        }
    }
    
    @Override
    public void unsetUnicodeRanges()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(UNICODERANGES$2);
        }
    }
    
    /**
     * Returns the typed attribute object rather than its text, or null when CharSets is absent;
     * callers must check for null before use.
     */
    @Override
    public XmlString xgetCharSets()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return (XmlString)get_store().find_attribute_user(CHARSETS$4);
        }
    }
    
    /**
     * Unlike getFlags, which turns absence into 0, this returns null when Flags is missing.
     */
    @Override
    public XmlUnsignedInt xgetFlags()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return (XmlUnsignedInt)get_store().find_attribute_user(FLAGS$10);
        }
    }
    
    @Override
    public XmlString xgetNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return (XmlString)get_store().find_attribute_user(NAMEU$0);
        }
    }
    
    @Override
    public XmlString xgetPanos()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return (XmlString)get_store().find_attribute_user(PANOS$6);
        }
    }
    
    @Override
    public XmlString xgetPanose()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return (XmlString)get_store().find_attribute_user(PANOSE$8);
        }
    }
    
    @Override
    public XmlString xgetUnicodeRanges()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return (XmlString)get_store().find_attribute_user(UNICODERANGES$2);
        }
    }
    
    /**
     * Uses the same find-or-add rule as setCharSets, then assigns the typed value with set instead
     * of going through a String.
     */
    @Override
    public void xsetCharSets(XmlString charSets)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CHARSETS$4);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CHARSETS$4);
            }
            target.set(charSets);
        }
    }
    
    /**
     * The target is found or created as XmlUnsignedInt, so the value is assigned into the Flags
     * attribute's unsigned-int type.
     */
    @Override
    public void xsetFlags(XmlUnsignedInt flags)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(FLAGS$10);
            if (target == null)
            {
                target = (XmlUnsignedInt)get_store().add_attribute_user(FLAGS$10);
            }
            target.set(flags);
        }
    }
    
    /**
     * Works like setNameU but takes a typed XmlString; a NameU attribute created here also has no
     * matching unset in this class.
     */
    @Override
    public void xsetNameU(XmlString nameU)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAMEU$0);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(NAMEU$0);
            }
            target.set(nameU);
        }
    }
    
    /**
     * Same find-or-add pattern for Panos, kept apart from Panose by its own key.
     */
    @Override
    public void xsetPanos(XmlString panos)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PANOS$6);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(PANOS$6);
            }
            target.set(panos);
        }
    }
    
    /**
     * Same find-or-add pattern for Panose; the two Panos keys differ only by a trailing letter, so
     * check which one a caller means.
     */
    @Override
    public void xsetPanose(XmlString panose)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PANOSE$8);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(PANOSE$8);
            }
            target.set(panose);
        }
    }
    
    /**
     * Last of the typed setters: the attribute is created only if it is missing, then given the
     * typed value, as with the other five.
     */
    @Override
    public void xsetUnicodeRanges(XmlString unicodeRanges)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(UNICODERANGES$2);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(UNICODERANGES$2);
            }
            target.set(unicodeRanges);
        }
    }
}

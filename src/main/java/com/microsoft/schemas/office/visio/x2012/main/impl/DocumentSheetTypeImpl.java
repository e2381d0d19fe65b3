/*
 * Gives typed access to five unqualified attributes of a document sheet element, two boolean flags
 * (IsCustomName, IsCustomNameU) and three strings (Name, NameU, UniqueID), on top of what
 * SheetTypeImpl already provides. Each attribute has a plain getter and setter, an isSet presence
 * test, an unset, and xget/xset variants that work with XmlBoolean or XmlString objects instead of
 * Java values. Every method locks the object's monitor, checks that the object is still attached
 * to its document, and then asks the underlying store to find, add or remove the attribute by its
 * QName. The setters look up before they add, so repeated calls rewrite one attribute rather than
 * appending duplicates.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.DocumentSheetType;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;

public class DocumentSheetTypeImpl extends SheetTypeImpl implements DocumentSheetType
{
    /**
     * Fixed serial version for the Serializable contract inherited through the XmlBeans base
     * classes.
     */
    private static final long serialVersionUID = 1L;
    
    public DocumentSheetTypeImpl(SchemaType sType)
    {
        // The schema type goes to the superclass, which binds this instance to it; this class adds
        // no instance state beyond what the store holds.
        super(sType);
    }
    
    /**
     * Attribute names use the empty namespace, so they match only unqualified attributes; a Name
     * attribute carrying a namespace prefix would not be found by these lookups.
     */
    private static final QName NAME$0 = new QName("", "Name");
    private static final QName NAMEU$2 = new QName("", "NameU");
    /**
     * The dollar-suffixed numbers only keep the constant identifiers distinct; lookups depend on
     * the QName value alone.
     */
    private static final QName ISCUSTOMNAME$4 = new QName("", "IsCustomName");
    private static final QName ISCUSTOMNAMEU$6 = new QName("", "IsCustomNameU");
    private static final QName UNIQUEID$8 = new QName("", "UniqueID");

    
    /**
     * Gets the "IsCustomName" attribute
     */
    @Override
    public boolean getIsCustomName()
    {
        // Getters, setters, tests and unsets all lock this same monitor, so a read on one thread
        // cannot interleave with another thread's find-then-add in a setter.
        synchronized (monitor())
        {
            // Fails before the store is touched if this object has been disconnected from its
            // document.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ISCUSTOMNAME$4);
            // A missing attribute yields false, the same result as an explicit false, so callers
            // that must tell the two cases apart call isSetIsCustomName first.
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets the "IsCustomNameU" attribute
     */
    @Override
    public boolean getIsCustomNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ISCUSTOMNAMEU$6);
            if (target == null)
            {
                // Same rule as getIsCustomName: an element with no IsCustomNameU attribute and one
                // with IsCustomNameU set to false both return false here.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets the "Name" attribute
     */
    @Override
    public String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // Absence returns null rather than an empty string, so a null result here always
                // means the attribute does not exist.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets the "NameU" attribute
     */
    @Override
    public String getNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAMEU$2);
            if (target == null)
            {
                // As with getName, null means no NameU attribute; an attribute present with empty
                // text comes back as an empty string instead.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets the "UniqueID" attribute
     */
    @Override
    public String getUniqueID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(UNIQUEID$8);
            if (target == null)
            {
                // Because null already signals absence for the string getters, isSetUniqueID gives
                // the same answer as testing this result for null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * True if has "IsCustomName" attribute
     */
    @Override
    public boolean isSetIsCustomName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only: an attribute holding false still counts as set, which is the one
            // case getIsCustomName cannot reveal.
            return get_store().find_attribute_user(ISCUSTOMNAME$4) != null;
        }
    }
    
    /**
     * True if has "IsCustomNameU" attribute
     */
    @Override
    public boolean isSetIsCustomNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lets callers tell an explicit false for IsCustomNameU apart from a missing
            // attribute, since the getter returns false in both cases.
            return get_store().find_attribute_user(ISCUSTOMNAMEU$6) != null;
        }
    }
    
    /**
     * True if has "Name" attribute
     */
    @Override
    public boolean isSetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(NAME$0) != null;
        }
    }
    
    /**
     * True if has "NameU" attribute
     */
    @Override
    public boolean isSetNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(NAMEU$2) != null;
        }
    }
    
    /**
     * True if has "UniqueID" attribute
     */
    @Override
    public boolean isSetUniqueID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(UNIQUEID$8) != null;
        }
    }
    
    /**
     * Sets the "IsCustomName" attribute
     */
    @Override
    public void setIsCustomName(boolean isCustomName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ISCUSTOMNAME$4);
            // Looking up first keeps a single IsCustomName attribute: calling the setter twice,
            // say with true and then false, leaves one attribute holding false rather than two
            // attributes.
            if (target == null)
            {
                // The attribute is created empty and receives its value on the next line, still
                // inside the lock, so no other thread sees it without a value.
                target = (SimpleValue)get_store().add_attribute_user(ISCUSTOMNAME$4);
            }
            target.setBooleanValue(isCustomName);
        }
    }
    
    /**
     * Sets the "IsCustomNameU" attribute
     */
    @Override
    public void setIsCustomNameU(boolean isCustomNameU)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ISCUSTOMNAMEU$6);
            if (target == null)
            {
                // Only reached on the first write; later calls take the found attribute and just
                // overwrite its value.
                target = (SimpleValue)get_store().add_attribute_user(ISCUSTOMNAMEU$6);
            }
            target.setBooleanValue(isCustomNameU);
        }
    }
    
    /**
     * Sets the "Name" attribute
     */
    @Override
    public void setName(String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // Same find-or-add path as the boolean setters, with the value stored as text
                // through setStringValue.
                target = (SimpleValue)get_store().add_attribute_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets the "NameU" attribute
     */
    @Override
    public void setNameU(String nameU)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAMEU$2);
            if (target == null)
            {
                // Adds NameU only when absent, so Name and NameU stay separate attributes written
                // by separate setters.
                target = (SimpleValue)get_store().add_attribute_user(NAMEU$2);
            }
            target.setStringValue(nameU);
        }
    }
    
    /**
     * Sets the "UniqueID" attribute
     */
    @Override
    public void setUniqueID(String uniqueID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(UNIQUEID$8);
            if (target == null)
            {
                // After this call isSetUniqueID returns true and getUniqueID returns the text just
                // stored.
                target = (SimpleValue)get_store().add_attribute_user(UNIQUEID$8);
            }
            target.setStringValue(uniqueID);
        }
    }
    
    /**
     * Unsets the "IsCustomName" attribute
     */
    @Override
    public void unsetIsCustomName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getIsCustomName falls back to false and isSetIsCustomName returns
            // false.
            get_store().remove_attribute(ISCUSTOMNAME$4);
        }
    }
    
    /**
     * Unsets the "IsCustomNameU" attribute
     */
    @Override
    public void unsetIsCustomNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only IsCustomNameU; IsCustomName and the string attributes are left as they
            // are.
            get_store().remove_attribute(ISCUSTOMNAMEU$6);
        }
    }
    
    /**
     * Unsets the "Name" attribute
     */
    @Override
    public void unsetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal both getName and xgetName return null.
            get_store().remove_attribute(NAME$0);
        }
    }
    
    /**
     * Unsets the "NameU" attribute
     */
    @Override
    public void unsetNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(NAMEU$2);
        }
    }
    
    /**
     * Unsets the "UniqueID" attribute
     */
    @Override
    public void unsetUniqueID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getUniqueID returns null until setUniqueID or xsetUniqueID adds the
            // attribute again.
            get_store().remove_attribute(UNIQUEID$8);
        }
    }
    
    /**
     * Gets (as xml) the "IsCustomName" attribute
     */
    @Override
    public XmlBoolean xgetIsCustomName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // Returns whatever typed object the store finds, or null when the attribute is absent;
            // unlike getIsCustomName, no default of false is applied.
            target = (XmlBoolean)get_store().find_attribute_user(ISCUSTOMNAME$4);
            return target;
        }
    }
    
    /**
     * Gets (as xml) the "IsCustomNameU" attribute
     */
    @Override
    public XmlBoolean xgetIsCustomNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(ISCUSTOMNAMEU$6);
            return target;
        }
    }
    
    /**
     * Gets (as xml) the "Name" attribute
     */
    @Override
    public XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Null when Name is absent, matching getName; otherwise the attribute as an XmlString
            // rather than extracted text.
            target = (XmlString)get_store().find_attribute_user(NAME$0);
            return target;
        }
    }
    
    /**
     * Gets (as xml) the "NameU" attribute
     */
    @Override
    public XmlString xgetNameU()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAMEU$2);
            return target;
        }
    }
    
    /**
     * Gets (as xml) the "UniqueID" attribute
     */
    @Override
    public XmlString xgetUniqueID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(UNIQUEID$8);
            // Null when UniqueID is absent, so callers must test the result before using it.
            return target;
        }
    }
    
    /**
     * Sets (as xml) the "IsCustomName" attribute
     */
    @Override
    public void xsetIsCustomName(XmlBoolean isCustomName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(ISCUSTOMNAME$4);
            // Same find-or-add path as setIsCustomName, but the value is taken from a whole
            // XmlBoolean through set instead of from a Java boolean.
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(ISCUSTOMNAME$4);
            }
            target.set(isCustomName);
        }
    }
    
    /**
     * Sets (as xml) the "IsCustomNameU" attribute
     */
    @Override
    public void xsetIsCustomNameU(XmlBoolean isCustomNameU)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(ISCUSTOMNAMEU$6);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(ISCUSTOMNAMEU$6);
            }
            // Copies the given XmlBoolean's value into the attribute that was found or just
            // created.
            target.set(isCustomNameU);
        }
    }
    
    /**
     * Sets (as xml) the "Name" attribute
     */
    @Override
    public void xsetName(XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(NAME$0);
            }
            // Copies the given XmlString's value into the attribute, whether it was found or just
            // added.
            target.set(name);
        }
    }
    
    /**
     * Sets (as xml) the "NameU" attribute
     */
    @Override
    public void xsetNameU(XmlString nameU)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NAMEU$2);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(NAMEU$2);
            }
            target.set(nameU);
        }
    }
    
    /**
     * Sets (as xml) the "UniqueID" attribute
     */
    @Override
    public void xsetUniqueID(XmlString uniqueID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(UNIQUEID$8);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(UNIQUEID$8);
            }
            // Last of the find-or-add writers; like the others it keeps at most one UniqueID
            // attribute on the element.
            target.set(uniqueID);
        }
    }
}

/*
 * Maps the attributes of one XML element onto typed Java accessors by reading and writing them in
 * the XmlBeans store behind this object. Each of seven attributes, keyed by an unqualified QName,
 * has a plain getter and setter that convert between Java values and the attribute's text, plus an
 * xget/xset pair that works on the XmlBeans value object itself. Five of them also have isSet and
 * unset methods. Every method takes the lock from monitor() and calls check_orphaned() before it
 * touches get_store(), so all store access happens under one lock and in that order. Reads never
 * create an attribute; only the setters add one.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.DataConnectionType;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Keeps no instance fields of its own: every value is read from or written to the inherited store
 * on each call, so nothing is cached between calls and changes made elsewhere through the same
 * store are seen at once.
 */
public class DataConnectionTypeImpl extends XmlComplexContentImpl implements DataConnectionType
{
    /**
     * Fixed serialization version for this serializable XmlBeans subclass; changing it makes
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes straight to the base class, which uses it to type the element's
     * content, including the attribute values the casts below depend on.
     */
    public DataConnectionTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every attribute name here is built with an empty namespace URI, so lookups match only
     * unqualified attributes; an attribute with the same local name in some namespace would not be
     * found.
     */
    private static final QName ID$0 = new QName("", "ID");
    private static final QName FILENAME$2 = new QName("", "FileName");
    private static final QName CONNECTIONSTRING$4 = new QName("", "ConnectionString");
    private static final QName COMMAND$6 = new QName("", "Command");
    private static final QName FRIENDLYNAME$8 = new QName("", "FriendlyName");
    private static final QName TIMEOUT$10 = new QName("", "Timeout");
    private static final QName ALWAYSUSECONNECTIONFILE$12 = new QName("", "AlwaysUseConnectionFile");
    
    
    @Override
    public boolean getAlwaysUseConnectionFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            // An absent attribute reads as false, so this getter cannot tell a missing attribute
            // from an explicit false; use isSetAlwaysUseConnectionFile or
            // xgetAlwaysUseConnectionFile for that.
            if (target == null) {
                return false;
            }
            // The stored text is parsed as an XML Schema boolean, whose lexical forms are true,
            // false, 1 and 0, so a stored "1" also yields true.
            return target.getBooleanValue();
        }
    }
    
    
    @Override
    public String getCommand()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(COMMAND$6);
            // Missing string attributes give null rather than an empty string, so callers must
            // check for null before using the text; an attribute present with empty text gives an
            // empty string instead.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    @Override
    public String getConnectionString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CONNECTIONSTRING$4);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    @Override
    public String getFileName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FILENAME$2);
            // FileName has no isSet method in this class, so a null here or from xgetFileName is
            // the way to detect that the attribute is absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    @Override
    public String getFriendlyName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FRIENDLYNAME$8);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    @Override
    public long getID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ID$0);
            // The ID is an xs:unsignedInt, whose range of 0 to 4294967295 does not fit a Java int,
            // which is why it is read as a long. Absence gives 0L, the same as a stored 0, and
            // this class has no isSet for ID, so only xgetID returning null shows the attribute is
            // missing.
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    
    @Override
    public long getTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TIMEOUT$10);
            // Timeout follows the same rule as ID: missing reads as 0L, so isSetTimeout is what
            // separates "not set" from a timeout stored as 0.
            if (target == null) {
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    
    @Override
    public boolean isSetAlwaysUseConnectionFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check only: the attribute's value is not parsed, so an attribute whose text
            // is not a valid boolean still counts as set here.
            return get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12) != null;
        }
    }
    
    
    @Override
    public boolean isSetCommand()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(COMMAND$6) != null;
        }
    }
    
    
    @Override
    public boolean isSetConnectionString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CONNECTIONSTRING$4) != null;
        }
    }
    
    
    @Override
    public boolean isSetFriendlyName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FRIENDLYNAME$8) != null;
        }
    }
    
    
    @Override
    public boolean isSetTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(TIMEOUT$10) != null;
        }
    }
    
    
    @Override
    public void setAlwaysUseConnectionFile(boolean alwaysUseConnectionFile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            // Find-then-add reuses an attribute that already exists, so calling the setter twice
            // overwrites the value in place; a new attribute is created only on the first write.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            }
            // Turning the boolean into attribute text is left to the SimpleValue for the
            // attribute's type; this method only picks the target.
            target.setBooleanValue(alwaysUseConnectionFile);
        }
    }
    
    
    @Override
    public void setCommand(String command)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(COMMAND$6);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(COMMAND$6);
            }
            // The argument is handed to setStringValue unchanged, so any handling of null or empty
            // text happens there, not in this method.
            target.setStringValue(command);
        }
    }
    
    
    @Override
    public void setConnectionString(String connectionString)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CONNECTIONSTRING$4);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CONNECTIONSTRING$4);
            }
            // Writing replaces the whole stored connection string; there is no merging with an
            // earlier value.
            target.setStringValue(connectionString);
        }
    }
    
    
    @Override
    public void setFileName(String fileName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FILENAME$2);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(FILENAME$2);
            }
            target.setStringValue(fileName);
        }
    }
    
    
    @Override
    public void setFriendlyName(String friendlyName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FRIENDLYNAME$8);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(FRIENDLYNAME$8);
            }
            target.setStringValue(friendlyName);
        }
    }
    
    
    @Override
    public void setID(long id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ID$0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ID$0);
            }
            // setLongValue takes any long, but the attribute is an xs:unsignedInt, so callers must
            // keep id within 0 to 4294967295; this method does no range check of its own.
            target.setLongValue(id);
        }
    }
    
    
    @Override
    public void setTimeout(long timeout)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TIMEOUT$10);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(TIMEOUT$10);
            }
            // The same 0 to 4294967295 range as setID applies to the timeout value.
            target.setLongValue(timeout);
        }
    }
    
    
    @Override
    public void unsetAlwaysUseConnectionFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal the plain getter returns false again, isSetAlwaysUseConnectionFile
            // returns false and xgetAlwaysUseConnectionFile returns null, until the next setter
            // call adds the attribute back.
            get_store().remove_attribute(ALWAYSUSECONNECTIONFILE$12);
        }
    }
    
    
    @Override
    public void unsetCommand()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(COMMAND$6);
        }
    }
    
    
    @Override
    public void unsetConnectionString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CONNECTIONSTRING$4);
        }
    }
    
    
    @Override
    public void unsetFriendlyName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FRIENDLYNAME$8);
        }
    }
    
    
    @Override
    public void unsetTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getTimeout returns 0L again and isSetTimeout returns false, matching
            // an element that never had the attribute.
            get_store().remove_attribute(TIMEOUT$10);
        }
    }
    
    
    @Override
    public XmlBoolean xgetAlwaysUseConnectionFile()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // Returns the attribute's own value object from the store, or null if the attribute is
            // absent; unlike the plain getter there is no fallback value, so null is a reliable
            // sign that the attribute is missing.
            target = (XmlBoolean)get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            return target;
        }
    }
    
    
    @Override
    public XmlString xgetCommand()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The cast to XmlString relies on the store holding this attribute's value with the
            // schema-declared type for the Command attribute.
            target = (XmlString)get_store().find_attribute_user(COMMAND$6);
            return target;
        }
    }
    
    
    @Override
    public XmlString xgetConnectionString()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CONNECTIONSTRING$4);
            return target;
        }
    }
    
    
    @Override
    public XmlString xgetFileName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FILENAME$2);
            return target;
        }
    }
    
    
    @Override
    public XmlString xgetFriendlyName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FRIENDLYNAME$8);
            return target;
        }
    }
    
    
    @Override
    public XmlUnsignedInt xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            // Returning XmlUnsignedInt lets callers read the ID with its schema type, or test for
            // null to learn whether it was ever written.
            target = (XmlUnsignedInt)get_store().find_attribute_user(ID$0);
            return target;
        }
    }
    
    
    @Override
    public XmlUnsignedInt xgetTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(TIMEOUT$10);
            return target;
        }
    }
    
    
    @Override
    public void xsetAlwaysUseConnectionFile(XmlBoolean alwaysUseConnectionFile)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // Looks up the existing attribute first so repeated xset calls write into the same
            // attribute instead of adding another.
            target = (XmlBoolean)get_store().find_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(ALWAYSUSECONNECTIONFILE$12);
            }
            // set assigns the argument's value to the stored attribute; the attribute keeps its
            // place on this element whichever value object is passed in.
            target.set(alwaysUseConnectionFile);
        }
    }
    
    
    @Override
    public void xsetCommand(XmlString command)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(COMMAND$6);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(COMMAND$6);
            }
            target.set(command);
        }
    }
    
    
    @Override
    public void xsetConnectionString(XmlString connectionString)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CONNECTIONSTRING$4);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CONNECTIONSTRING$4);
            }
            target.set(connectionString);
        }
    }
    
    
    @Override
    public void xsetFileName(XmlString fileName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FILENAME$2);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(FILENAME$2);
            }
            target.set(fileName);
        }
    }
    
    
    @Override
    public void xsetFriendlyName(XmlString friendlyName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FRIENDLYNAME$8);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(FRIENDLYNAME$8);
            }
            target.set(friendlyName);
        }
    }
    
    
    @Override
    public void xsetID(XmlUnsignedInt id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(ID$0);
            if (target == null)
            {
                target = (XmlUnsignedInt)get_store().add_attribute_user(ID$0);
            }
            // Taking an XmlUnsignedInt lets a caller pass a value already typed by the schema
            // instead of a bare long that could fall outside the unsignedInt range.
            target.set(id);
        }
    }
    
    
    @Override
    public void xsetTimeout(XmlUnsignedInt timeout)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlUnsignedInt target = null;
            target = (XmlUnsignedInt)get_store().find_attribute_user(TIMEOUT$10);
            if (target == null)
            {
                target = (XmlUnsignedInt)get_store().add_attribute_user(TIMEOUT$10);
            }
            // Like every method in the class, the find, add and set steps all run inside the
            // synchronized block, so they are not interleaved with other callers that use the same
            // monitor.
            target.set(timeout);
        }
    }
}

/*
 * Holds one boolean value for the DynamicGridEnabled schema type by extending the XmlBeans boolean
 * holder, passing the schema type and a boolean flag through.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.DynamicGridEnabled;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaBooleanHolderEx;

public class DynamicGridEnabledTypeImpl extends JavaBooleanHolderEx implements DynamicGridEnabled {
    private static final long serialVersionUID = 1L;

    public DynamicGridEnabledTypeImpl(SchemaType sType)
    {
        super(sType, true);
    }
    
    public DynamicGridEnabledTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}

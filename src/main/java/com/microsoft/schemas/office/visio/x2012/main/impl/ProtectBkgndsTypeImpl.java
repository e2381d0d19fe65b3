/*
 * Boolean XmlBeans value for the ProtectBkgndsBoolean schema type; both constructors just forward
 * to the parent holder.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.ProtectBkgndsBoolean;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaBooleanHolderEx;

public class ProtectBkgndsTypeImpl extends JavaBooleanHolderEx implements ProtectBkgndsBoolean {
    private static final long serialVersionUID = 1L;

    /**
     * Equivalent to the two-argument constructor with b set to true.
     */
    public ProtectBkgndsTypeImpl(SchemaType sType) {
        super(sType, true);
    }

    public ProtectBkgndsTypeImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}

/*
 * Boolean XmlBeans value for the ProtectMastersBoolean schema type; both constructors just forward
 * to the parent holder.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.ProtectMastersBoolean;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaBooleanHolderEx;

public class ProtectMastersTypeImpl extends JavaBooleanHolderEx implements ProtectMastersBoolean {
    private static final long serialVersionUID = 1L;

    /**
     * Equivalent to the two-argument constructor with b set to true.
     */
    public ProtectMastersTypeImpl(SchemaType sType) {
        super(sType, true);
    }

    public ProtectMastersTypeImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}

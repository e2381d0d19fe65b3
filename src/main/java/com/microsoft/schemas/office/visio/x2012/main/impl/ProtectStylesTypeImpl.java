/*
 * Boolean XmlBeans value for the ProtectStylesType schema type; both constructors just forward to
 * the parent holder.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.ProtectStylesType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaBooleanHolderEx;

public class ProtectStylesTypeImpl extends JavaBooleanHolderEx implements ProtectStylesType {
    private static final long serialVersionUID = 1L;

    /**
     * Equivalent to the two-argument constructor with b set to true.
     */
    public ProtectStylesTypeImpl(SchemaType sType) {
        super(sType, true);
    }

    public ProtectStylesTypeImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}

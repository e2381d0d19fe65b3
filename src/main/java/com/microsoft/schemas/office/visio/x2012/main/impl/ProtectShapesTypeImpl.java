/*
 * Boolean XmlBeans value for the ProtectShapesType schema type; both constructors just forward to
 * the parent holder.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.ProtectShapesType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaBooleanHolderEx;

public class ProtectShapesTypeImpl extends JavaBooleanHolderEx implements ProtectShapesType {
    private static final long serialVersionUID = 1L;

    /**
     * Equivalent to the two-argument constructor with b set to true.
     */
    public ProtectShapesTypeImpl(SchemaType sType) {
        super(sType, true);
    }

    public ProtectShapesTypeImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}

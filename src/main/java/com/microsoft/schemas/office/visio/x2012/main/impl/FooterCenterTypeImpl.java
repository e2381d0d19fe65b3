/*
 * Holds an XML element whose content is a plain string, and adds no attributes or members beyond
 * the XMLBeans string holder.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.FooterCenterType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

public class FooterCenterTypeImpl extends JavaStringHolderEx implements  FooterCenterType
{
    private static final long serialVersionUID = 1L;

    /**
     * Fixes the holder's second flag to true.
     */
    public FooterCenterTypeImpl(SchemaType sType)
    {
        super(sType, true);
    }

    public FooterCenterTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}

/*
 * Wraps a document whose content is an Extensions element from the Visio 2012 main namespace and
 * offers add, get and set for that element, each going through the inherited store by the
 * element's QName.
 */
package com.microsoft.schemas.office.visio.x2012.main.impl;

import app.schema.ExtensionsDocument;
import app.schema.Extensions;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding a single "Extensions" element.
 */
public class ExtensionsDocumentImpl extends XmlComplexContentImpl implements ExtensionsDocument
{
    private static final long serialVersionUID = 1L;
    
    public ExtensionsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * This element name is namespace-qualified, so only an Extensions element in the Visio 2012
     * main namespace matches.
     */
    private static final QName EXTENSIONS$0 = new QName("http://schemas.microsoft.com/office/visio/2012/main", "Extensions");
    
    /**
     * Appends and returns a new empty "Extensions" element
     */
    @Override
    public Extensions addNewExtensions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Extensions target = null;
            // Appends without checking for an existing Extensions element, so calling this when
            // one is present adds another element.
            target = (Extensions)get_store().add_element_user(EXTENSIONS$0);
            return target;
        }
    }
    
    /**
     * Finds the "Extensions" element
     */
    @Override
    public Extensions getExtensions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Extensions target = null;
            // Index 0 asks for the first matching element; the null check passes absence through,
            // so null means no Extensions element exists.
            target = (Extensions)get_store().find_element_user(EXTENSIONS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Extensions" element
     */
    @Override
    public void setExtensions(Extensions extensions)
    {
        // This method has no synchronized block or orphan check of its own; all work, at index 0,
        // is left to the inherited helper.
        generatedSetterHelperImpl(extensions, EXTENSIONS$0, 0, (short) 1);
    }
}

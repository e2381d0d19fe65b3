/*
 * Holds the text for a dialog: content plus an optional title and positive and negative button
 * labels. Neither constructor sets the title, so it stays null until setTitle is called.
 */
package com.landarix.scan.model.entity;

public class ScanDialogParams
{

    private String title;

    private String content;

    private String positiveText;

    private String negativeText;


    /**
     * Content-only form; both button labels stay null until their setters are called.
     */
    public ScanDialogParams(String content)
    {
        this.content = content;
    }

    /**
     * Sets content and both button labels; only the title is left null.
     */
    public ScanDialogParams(String content, String positiveText, String negativeText)
    {
        this.content = content;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }


    public String getContent()
    {
        return content;
    }

    public String getNegativeText()
    {
        return negativeText;
    }

    public String getPositiveText()
    {
        return positiveText;
    }

    public String getTitle()
    {
        return title;
    }


    public void setContent(String content)
    {
        this.content = content;
    }

    public void setNegativeText(String negativeText)
    {
        this.negativeText = negativeText;
    }

    public void setPositiveText(String positiveText)
    {
        this.positiveText = positiveText;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}

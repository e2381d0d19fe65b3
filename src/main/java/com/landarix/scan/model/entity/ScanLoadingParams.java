/*
 * Settings for a loading view: a message, an animation resource id and whether a cancel button is
 * shown. The constructor sets all three, and setters can change them later.
 */
package com.landarix.scan.model.entity;

public class ScanLoadingParams
{

    private String content;

    /**
     * Int resource reference for the guide animation; nothing here checks that it is valid.
     */
    private int animGuideRes;

    private boolean showCancelBtn;


    public ScanLoadingParams(String content, int animGuideRes, boolean showCancelBtn)
    {
        this.content = content;
        this.animGuideRes = animGuideRes;
        this.showCancelBtn = showCancelBtn;
    }


    public int getAnimGuideRes()
    {
        return animGuideRes;
    }

    public String getContent()
    {
        return content;
    }

    public boolean isShowCancelBtn()
    {
        return showCancelBtn;
    }


    public void setAnimGuideRes(int animGuideRes)
    {
        this.animGuideRes = animGuideRes;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setShowCancelBtn(boolean showCancelBtn)
    {
        this.showCancelBtn = showCancelBtn;
    }
}

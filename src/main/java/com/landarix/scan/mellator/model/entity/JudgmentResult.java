/*
 * Mutable holder pairing a limit check outcome with an OCR text result. The constructor sets both,
 * getters and setters expose them, and toString prints both values for logging.
 */
package com.landarix.scan.mellator.model.entity;

import androidx.annotation.NonNull;

public class JudgmentResult
{

    /**
     * Boxed Boolean, so it can hold null as well as true and false.
     */
    private Boolean limitResult;

    private String ocrResult;


    public JudgmentResult(Boolean limitResult, String ocrResult)
    {
        this.limitResult = limitResult;
        this.ocrResult = ocrResult;
    }


    public Boolean getLimitResult()
    {
        return limitResult;
    }

    public String getOcrResult()
    {
        return ocrResult;
    }


    public void setLimitResult(Boolean limitResult)
    {
        this.limitResult = limitResult;
    }

    public void setOcrResult(String ocrResult)
    {
        this.ocrResult = ocrResult;
    }


    @Override
    @NonNull
    public String toString()
    {
        return "JudgmentResult{" +
            "limitResult=" + limitResult +
            ", ocrResult='" + ocrResult + '\'' +
            '}';
    }
}

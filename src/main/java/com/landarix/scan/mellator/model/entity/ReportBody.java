package com.landarix.scan.mellator.model.entity;

/** The body of the smart scan's result report: which kind of use it was and for which user. */
public class ReportBody {
    public int type;
    public String userId;

    public ReportBody(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}

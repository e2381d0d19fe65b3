/*
 * Gson model of a document transformation status: transformStatus maps to state, one of the STATE
 * constants, and exportUrl maps to pdfUrl.
 */
package com.landarix.doc.parse.model.entity;

import com.google.gson.annotations.SerializedName;

public class ResolveResult {

    public static final int STATE_REQUEST = 1;
    public static final int STATE_RESOLVING = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CANCEL = 5;

    @SerializedName("transformStatus")
    public int state;

    @SerializedName("exportUrl")
    public String pdfUrl;

}

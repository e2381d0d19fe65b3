/*
 * Gson target for firmware update data; isUpdate and isForce stay true when the JSON omits them.
 */
package com.landarix.phomemo.api.responder;

import com.google.gson.annotations.SerializedName;

public class Firmware {

    public String firmwareVersionId;
    public String url;
    @SerializedName("isUpdate")
    public boolean isUpdate = true;
    @SerializedName("isForce")
    public boolean isForce = true;
    public String md5;
}

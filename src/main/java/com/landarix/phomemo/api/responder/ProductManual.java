/*
 * Gson target holding one image address, read from the photoUrl JSON key.
 */
package com.landarix.phomemo.api.responder;

import com.google.gson.annotations.SerializedName;

public class ProductManual {
    @SerializedName("photoUrl")
    public String imageUrl;
}

// Stand-in for the Facebook share SDK's content type (com.facebook.android:facebook-share; the Facebook SDK is a
// sign-in stand-in here): the type app.share.builder.ShareBuilder builds; nothing is shared.
package com.facebook.share.model;

public interface ShareModel {
}

/*
 * Returns the image of a message's display card, reached through the message's meta.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class DisplayCardHelper {

    public static String getDisplayCardImage(Message message){
        return message.getMeta().getDisplayCard().getImage();
    }


}

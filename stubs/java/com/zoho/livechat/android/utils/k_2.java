// Stand-in, under its shrunk name, for the live-chat SDK's department store (vendor SDK core, not served): the
// departments of the cached channel (the SDK's preferences, "android_channel").
package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;

import com.zoho.livechat.android.messaging.wms.common.c_2;
import com.zoho.livechat.android.models.Department;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class k_2 {

    private k_2() {
    }

    public static ArrayList<Department> a() {
        ArrayList<Department> departments = new ArrayList<>();
        SharedPreferences prefs = util.FontManager.getPreferences();
        Object channel = prefs == null ? null : c_2.i(prefs.getString("android_channel", null));
        Object list = channel instanceof Hashtable ? ((Hashtable<?, ?>) channel).get("departments") : null;
        if (!(list instanceof List)) return departments;
        for (Object d : (List<?>) list) {
            if (!(d instanceof Hashtable)) continue;
            Hashtable<?, ?> dep = (Hashtable<?, ?>) d;
            departments.add(new Department(LiveChatUtil.getString(dep.get("id")), LiveChatUtil.getString(dep.get("name")),
                    "available".equalsIgnoreCase(LiveChatUtil.getString(dep.get("status")))));
        }
        return departments;
    }
}

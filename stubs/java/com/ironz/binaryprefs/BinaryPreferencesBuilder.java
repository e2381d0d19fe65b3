// Stand-in for binaryprefs' builder (com.github.iamironz:binaryprefs, no registry serves it), under the member names
// the shrunk caller uses: l = the store name, r = the error handler, b() = build. The store is a private
// SharedPreferences file of that name; each call returns a view of it that hands every call on to that file.
package com.ironz.binaryprefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Proxy;

import a4BatchprintingDelete.ErrorHandler;
import a4FreeEditPrintComplete.BinaryPrefs;

public final class BinaryPreferencesBuilder {

    public final Context context;
    public String l = "default";
    public ErrorHandler r;

    public BinaryPreferencesBuilder(Context context) {
        this.context = context;
    }

    public BinaryPrefs b() {
        SharedPreferences file = context.getSharedPreferences(l, Context.MODE_PRIVATE);
        return (BinaryPrefs) Proxy.newProxyInstance(BinaryPrefs.class.getClassLoader(), new Class<?>[]{BinaryPrefs.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(file, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        if (r != null && e.getCause() instanceof Exception) {
                            r.logError((Exception) e.getCause());
                        }
                        throw e.getCause();
                    }
                });
    }
}

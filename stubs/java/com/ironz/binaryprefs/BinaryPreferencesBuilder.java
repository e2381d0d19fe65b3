// Stand-in for binaryprefs' builder (com.github.iamironz:binaryprefs, no registry serves it), under the member names
// the shrunk caller uses: l = the store name, r = the error handler, b() = build. The store is a private
// SharedPreferences file of that name; each call returns a view of it that hands every call on to that file. A
// Persistable value is kept as a Base64 string of the fields it writes, read back into a new object of the default's class.
package com.ironz.binaryprefs;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Base64;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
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
                        if (method.getName().equals("getPersistable")) {
                            return readPersistable(file.getString((String) args[0], null), (Persistable) args[1]);
                        }
                        if (method.getName().equals("edit")) {
                            return editor(file.edit());
                        }
                        return method.invoke(file, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        if (r != null && e.getCause() instanceof Exception) {
                            r.logError((Exception) e.getCause());
                        }
                        throw e.getCause();
                    }
                });
    }

    private static PreferencesEditor editor(SharedPreferences.Editor edit) {
        return (PreferencesEditor) Proxy.newProxyInstance(PreferencesEditor.class.getClassLoader(),
                new Class<?>[]{PreferencesEditor.class}, (proxy, method, args) -> {
                    if (method.getName().equals("putPersistable")) {
                        edit.putString((String) args[0], writePersistable((Persistable) args[1]));
                        return proxy;
                    }
                    try {
                        Object result = method.invoke(edit, args);
                        return result == edit ? proxy : result;
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static String writePersistable(Persistable value) {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        value.writeExternal(new DataOutput() {
            @Override
            public void writeInt(int v) {
                try {
                    out.writeInt(v);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public void writeString(String v) {
                try {
                    out.writeBoolean(v != null);
                    if (v != null) {
                        out.writeUTF(v);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private static Persistable readPersistable(String stored, Persistable defValue) throws ReflectiveOperationException {
        if (stored == null || defValue == null) {
            return defValue;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
        // No class has to be registered for the key here, unlike binaryprefs, whose builder ties
        // each persistable key to a class through registerPersistable. Instead the stored text is
        // read into a new object of the default value's class, so that class needs a no-argument
        // constructor and must match the class that wrote the value.
        Persistable value = defValue.getClass().getDeclaredConstructor().newInstance();
        value.readExternal(new DataInput() {
            @Override
            public int readInt() {
                try {
                    return in.readInt();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public String readString() {
                try {
                    return in.readBoolean() ? in.readUTF() : null;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        return value;
    }
}

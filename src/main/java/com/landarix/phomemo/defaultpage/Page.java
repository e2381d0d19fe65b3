/*
 * Base for state pages: it keeps a context, builds the page view lazily through createView and
 * caches it, and can deep-copy itself through Java serialization so each StatePager works on its
 * own instances.
 */
package com.landarix.phomemo.defaultpage;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class Page implements Serializable {


    private Context mContext;
    private View mPageView;

    public void bind(Context context) {
        mContext = context;
    }

    /**
     * Returns null until bind has supplied a context; after the first build the same view is
     * returned every time, and an Android view can have only one parent at a time.
     */
    public View getView() {
        if (mPageView == null && mContext != null) {
            mPageView = createView(mContext);
        }
        return mPageView;
    }

    /**
     * On any failure it prints the stack trace and returns null, so every field of a subclass must
     * be serializable for the copy to succeed.
     */
    Page copy() {
        Page currentObj = null;
        try{
            //写入字节流
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream obs = new ObjectOutputStream(out);
            obs.writeObject(this);
            obs.close();

            //分配内存，写入原始对象，生成新对象
            ByteArrayInputStream ios = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(ios);
            //返回生成的新对象
            currentObj = (Page) ois.readObject();
            //关闭流
            ois.close();
        }catch(Exception ce) {
            ce.printStackTrace();
        }
        return currentObj;
    }

    protected abstract View createView(Context context);
}

/*
 * Base for a state page whose view is built lazily from a bound Context and then cached. copy
 * makes a deep copy through Java serialization. The transient context and view are not carried
 * over, so a copy must be bound again before getView returns a view.
 */
package com.landarix.yxslib.statepage;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class Page implements Serializable {

    private transient Context mContext;
    private transient View mPageView;

    public void bind(Context context) {
        mContext = context;
    }

    public Page copy() {
        Page page = null;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(this);
            oo.close();

            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            page = (Page) oi.readObject();
            oi.close();
        } catch (Exception e) {
            // Any failure, such as a non-serializable field in a subclass, is printed and copy
            // returns null.
            e.printStackTrace();
        }
        return page;
    }

    public View getView() {
        if (mPageView == null && mContext != null) {
            mPageView = createView(mContext);
        }
        return mPageView;
    }

    public abstract View createView(Context context);

}

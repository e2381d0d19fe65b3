/*
 * Supplies the placeholder page for an empty collection: createView inflates the empty-collection
 * layout and puts the empty-collection message into its text view.
 */
package com.landarix.community.view.defaultpage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landarix.basicres.view.defaultpage.Page;

import community.R;

public class EmptyCollectionPage extends Page {

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.empty_collection_page, null);
        TextView contentText = view.findViewById(R.id.empty_text);
        contentText.setText(R.string.empty_collection);
        return view;
    }

}

/*
 * Holds the views of one swipeable row, found by id once per holder: the text, the delete button,
 * the icon view (a TextView), the clickable content layout and the SwipeLayout around the delete
 * action.
 */
package com.landarix.phomemo.ui.print.template.fragment.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.landarix.phomemo.R;

public class MyViewHolder extends RecyclerView.ViewHolder{
    public TextView messgae;
    public TextView delete;
    public TextView imageView;
    public ConstraintLayout layout;
    public SwipeLayout swipeLayout;

    public MyViewHolder(View view) {
        super(view);
        messgae =view.findViewById(R.id.text);
        delete=view.findViewById(R.id.tv_delete);
        layout=view.findViewById(R.id.item_layout);
        imageView=view.findViewById(R.id.icon);
        swipeLayout=view.findViewById(R.id.swipe);
    }
}

/*
 * Binds the message operation bottom sheet layout, a ConstraintLayout root holding a handle view
 * and a RecyclerView of operations. bind finds the handle, then the list, then casts the root, and
 * throws naming the first missing ID. The inflate overloads inflate the layout detached, attach it
 * to the parent only on request, and pass the result to bind.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MessageOperationBottomSheetBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    /**
     * A plain View, so bind does not cast it.
     */
    @NonNull
    public final View handleView;

    @NonNull
    public final RecyclerView operationsList;

    public MessageOperationBottomSheetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View handleView,
            @NonNull RecyclerView operationsList
    ) {
        this.rootView = rootView;
        this.handleView = handleView;
        this.operationsList = operationsList;
    }

    /** Throws if a required child view is missing, naming its resource. */
    @NonNull
    public static MessageOperationBottomSheetBinding bind(@NonNull View view) {
        ConstraintLayout root;
        int id;
        // id is set before each lookup so that, on failure, the message names the missing view:
        // handle_view if the first lookup fails, operations_list if the second does.
        id = R.id.handle_view;
        View handleView = ViewBindings.findChildViewById(view, id);
        if (handleView != null) {
            id = R.id.operations_list;
            RecyclerView operationsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (operationsList != null) {
                // The root is cast only after both children are found, so missing children are
                // reported first; a root of another type then fails with ClassCastException.
                root = (ConstraintLayout) view;
                return new MessageOperationBottomSheetBinding(root, handleView, operationsList);
            }
        }
        // getResourceName turns the failed id into its full package:type/entry name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static MessageOperationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageOperationBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToRoot false so that the returned view is the sheet's own root,
        // which bind casts.
        View root = inflater.inflate(R.layout.message_operation_bottom_sheet, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

}

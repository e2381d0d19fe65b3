/*
 * Binds the other_printer_item layout to typed references for a printer image, the tv_mac and
 * tv_name texts, the tv_nfc text and a plain view named v_nfc_click. The id names match those of
 * my_printer_item, but lookups only search this root, and this layout lacks iv_connected,
 * iv_right_arrow and layer_connect. Both inflate methods end in bind, which checks the five
 * children in order and builds the holder only when all exist, so every field is non-null.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class OtherPrinterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivPrinter;
    @NonNull
    public final MaterialTextView tvMac;
    @NonNull
    public final MaterialTextView tvName;
    @NonNull
    public final TextView tvNfc;
    /**
     * Declared as plain View, so only base View methods can be used on it without a cast.
     */
    @NonNull
    public final View vNfcClick;

    public OtherPrinterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPrinter, @NonNull MaterialTextView tvMac,
            @NonNull MaterialTextView tvName, @NonNull TextView tvNfc, @NonNull View vNfcClick) {
        this.root = rootView;
        this.ivPrinter = ivPrinter;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvNfc = tvNfc;
        this.vNfcClick = vNfcClick;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static OtherPrinterItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OtherPrinterItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params while attaching
        // stays with addView below; parent must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.other_printer_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static OtherPrinterItemBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so the message names the first absent child; for
        // example, with iv_printer, tv_mac and tv_name present but tv_nfc absent, the message
        // names tv_nfc and v_nfc_click is never looked up.
        int i = AppResources.id.iv_printer;
        ImageView ivPrinter = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivPrinter != null) {
            i = AppResources.id.tv_mac;
            MaterialTextView tvMac = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (tvMac != null) {
                i = AppResources.id.tv_name;
                MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                if (tvName != null) {
                    i = AppResources.id.tv_nfc;
                    TextView tvNfc = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvNfc != null) {
                        i = AppResources.id.v_nfc_click;
                        View vNfcClick = ViewBindings.findChildViewById(rootView, i);
                        if (vNfcClick != null) {
                            // The root is cast to ConstraintLayout rather than looked up, so a
                            // differently typed root throws ClassCastException here.
                            return new OtherPrinterItemBinding((ConstraintLayout) rootView, ivPrinter, tvMac, tvName, tvNfc, vNfcClick);
                        }
                    }
                }
            }
        }
        // getResourceName converts the int id held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

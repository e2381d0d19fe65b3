/*
 * Binds the my_printer_item layout to typed references for eight children: three images, a Layer
 * helper, the tv_mac and tv_name texts, the tv_nfc text and a plain view named v_nfc_click.
 * Callers reach bind either through inflate or with a root they already hold. bind checks the
 * children in a fixed order and returns a holder only when every one is present, so all fields are
 * non-null once it exists. The root is never matched by id; it is cast to ConstraintLayout.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class MyPrinterItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivConnected;
    @NonNull
    public final ImageView ivPrinter;
    @NonNull
    public final ImageView ivRightArrow;
    /**
     * Layer is a ConstraintLayout helper that acts on a set of referenced views rather than
     * drawing content of its own, so changing it can affect several children at once.
     */
    @NonNull
    public final Layer layerConnect;
    @NonNull
    public final MaterialTextView tvMac;
    @NonNull
    public final MaterialTextView tvName;
    @NonNull
    public final TextView tvNfc;
    /**
     * Typed only as View, so only the base View API is available on it without a cast.
     */
    @NonNull
    public final View vNfcClick;

    public MyPrinterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivConnected, @NonNull ImageView ivPrinter,
            @NonNull ImageView ivRightArrow, @NonNull Layer layerConnect, @NonNull MaterialTextView tvMac,
            @NonNull MaterialTextView tvName, @NonNull TextView tvNfc, @NonNull View vNfcClick) {
        this.root = rootView;
        this.ivConnected = ivConnected;
        this.ivPrinter = ivPrinter;
        this.ivRightArrow = ivRightArrow;
        this.layerConnect = layerConnect;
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
    public static MyPrinterItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MyPrinterItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here; attachment happens through
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.my_printer_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MyPrinterItemBinding bind(@NonNull View rootView) {
        // i is updated before each lookup, so the exception names whichever id failed first. For
        // example, with iv_connected, iv_printer and iv_right_arrow present but layer_connect
        // absent, the message names layer_connect and the four later ids are not looked up.
        int i = AppResources.id.iv_connected;
        ImageView ivConnected = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivConnected != null) {
            i = AppResources.id.iv_printer;
            ImageView ivPrinter = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivPrinter != null) {
                i = AppResources.id.iv_right_arrow;
                ImageView ivRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivRightArrow != null) {
                    i = AppResources.id.layer_connect;
                    Layer layerConnect = (Layer) ViewBindings.findChildViewById(rootView, i);
                    if (layerConnect != null) {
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
                                    // No cast is needed here because the field is declared as
                                    // plain View.
                                    View vNfcClick = ViewBindings.findChildViewById(rootView, i);
                                    if (vNfcClick != null) {
                                        return new MyPrinterItemBinding((ConstraintLayout) rootView, ivConnected, ivPrinter, ivRightArrow, layerConnect, tvMac, tvName, tvNfc, vNfcClick);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the eight failed checks; getResourceName turns the stored int id
        // back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

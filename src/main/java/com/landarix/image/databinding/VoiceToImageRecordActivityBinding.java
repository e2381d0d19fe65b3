/*
 * Binds the voice_to_image_record_activity layout into typed final fields: a ConstraintLayout
 * root, two inner ConstraintLayouts, a RecyclerView, a toolbar and three text views. inflate
 * creates the tree and calls bind, which treats the root itself as the container and looks the
 * other six views up by id in order. If any lookup fails, bind throws a NullPointerException with
 * the name of the first missing id. rootView and containerLayout therefore refer to one object, so
 * changes made through either one affect the same view.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.view.ShapeTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 语音转图片记录 Activity 布局
 * Voice to image record Activity layout
 */
public final class VoiceToImageRecordActivityBinding implements ViewBinding {
    // 根布局
    // Root layout
    @NonNull
    public final ConstraintLayout rootView;

    // 容器布局
    // Container layout
    @NonNull
    public final ConstraintLayout containerLayout;

    // 配额详情布局
    // Quantity detail layout
    @NonNull
    public final ConstraintLayout quantityDetailLayout;

    // 订阅布局
    // Subscribe layout
    @NonNull
    public final ConstraintLayout subscribeLayout;

    // 记录列表
    // Record list
    @NonNull
    public final RecyclerView recordList;

    // 工具栏
    // Toolbar
    @NonNull
    public final ThemeToolbar toolbar;

    // 配额文本
    // Quantity text
    @NonNull
    public final MaterialTextView quantityText;

    // 订阅文本
    // Subscribe text
    @NonNull
    public final ShapeTextView subscribeText;

    // 标题文本
    // Title text
    @NonNull
    public final MaterialTextView titleText;

    /**
     * Accepts rootView and clContainer as separate arguments even though bind passes the same
     * object for both; the constructor stores them as given without comparing them.
     */
    public VoiceToImageRecordActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clQuantityDetail,
            @NonNull ConstraintLayout clSubscribe,
            @NonNull RecyclerView rvRecordList,
            @NonNull ThemeToolbar toolbar,
            @NonNull MaterialTextView tvQuantity,
            @NonNull ShapeTextView tvSubscribe,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.containerLayout = clContainer;
        this.quantityDetailLayout = clQuantityDetail;
        this.subscribeLayout = clSubscribe;
        this.recordList = rvRecordList;
        this.toolbar = toolbar;
        this.quantityText = tvQuantity;
        this.subscribeText = tvSubscribe;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static VoiceToImageRecordActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceToImageRecordActivityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that this call returns the layout root itself; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.voice_to_image_record_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceToImageRecordActivityBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the other views, the container has no lookup and cannot trigger a break; id is
        // first assigned on the quantity_detail_layout line, which still comes before any break,
        // so id is always set when the throw is reached.
        missingId: {
            // The root view itself serves as the container layout
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // The cast above runs first, so a root of the wrong type fails with ClassCastException
            // before any lookup; from here each id is checked in order, and the first null breaks
            // to the throw.
            id = R.id.quantity_detail_layout;
            ConstraintLayout clQuantityDetail = ViewBindings.findChildViewById(rootView, id);
            if (clQuantityDetail == null) {
                break missingId;
            }

            id = R.id.subscribe_layout;
            ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (clSubscribe == null) {
                break missingId;
            }

            id = R.id.record_list;
            RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
            if (rvRecordList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.quantity_text;
            MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            id = R.id.subscribe_text;
            ShapeTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.title_text;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast a second time here; both casts yield the same object, which becomes
            // both rootView and containerLayout.
            return new VoiceToImageRecordActivityBinding((ConstraintLayout) rootView,
                clContainer, clQuantityDetail, clSubscribe, rvRecordList, toolbar, tvQuantity,
                tvSubscribe, tvTitle);
        }
        // id still holds whichever lookup failed, so getResourceName reports that view's full
        // resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

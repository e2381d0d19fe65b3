/*
 * Shows a full-width popup that lists photo folders in a RecyclerView, dims the screen behind it,
 * and animates the list in and out. The constructor inflates the layout and then sets up the
 * views, the adapter and the click handlers. Callers then fill the list with bindFolder, can
 * attach a title TextView whose right-side arrow flips between down and up as the popup opens and
 * closes, and can register an OnDirectoryClickListener. Each folder's selected-photo count is
 * recomputed from a list of Photo objects or of path strings. dismiss and its animation callback
 * share isDismiss so that a close already in progress is not started again.
 */
package com.landarix.phomemo.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landarix.phomemo.R;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;

public class ImageFolderPopWindow extends PopupWindow {

    /**
     * True while the close animation runs. dismiss checks it to ignore repeat calls, and both the
     * animation-end callback and showAsDropDown reset it to false.
     */
    private boolean isDismiss = false;
    private View window;
    private Context context;
    private RecyclerView recyclerView;
    private PhotoAlbumAdapter mAdapter;
    private LinearLayout rootView;
    private TextView titleView;
    private Drawable drawableUp, drawableDown;
    private Animation animationIn, animationOut;
    private OnDirectoryClickListener listener;

    public ImageFolderPopWindow(Context context) {
        super();
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        window = inflater.inflate(R.layout.pop_picture_window_folder, null);

        setContentView(window);
        // The popup starts at full screen size. On API 24 and later, showAsDropDown narrows the
        // height to the space below the anchor.
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        setHeight(context.getResources().getDisplayMetrics().heightPixels);

        setAnimationStyle(R.style.WindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Alpha 123 out of 255 on black gives a roughly half-opaque dim over whatever lies behind
        // the popup.
        ColorDrawable dw = new ColorDrawable(Color.argb(123, 0, 0, 0));
        setBackgroundDrawable(dw);
        // initView must run before initListener, because initListener uses rootView and mAdapter,
        // which initView creates.
        initView();
        initListener();
    }

    private void initView() {
        recyclerView = window.findViewById(R.id.recyclerView);
        rootView = window.findViewById(R.id.rootView);
        initAdapter();

        drawableUp = context.getDrawable(R.mipmap.ic_arrow_up);
        drawableDown = context.getDrawable(R.mipmap.ic_arrow_down);

        animationIn = AnimationUtils.loadAnimation(context, R.anim.photo_album_show);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.photo_album_dismiss);
    }

    private void initAdapter() {

        mAdapter = new PhotoAlbumAdapter(R.layout.item_picture_album_folder, new ArrayList<>());
        // Caps the list at 60% of the screen height, for example 1200 px on a 2000 px screen.
        recyclerView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        // Tapping anywhere on the root layout closes the popup through the animated dismiss.
        rootView.setOnClickListener(v -> dismiss());
        if (mAdapter != null)
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                PhotoDirectory directory = (PhotoDirectory) adapter.getData().get(position);
                // With no listener registered, a click does nothing, and the folder is not marked
                // checked either.
                if (listener != null) {
                    directory.setChecked(true);
                    listener.onItemClick(directory.getName(), position, directory);
                }
            });
    }

    /**
     * Replaces the adapter's list with the given folders and redraws every row.
     */
    public void bindFolder(List<PhotoDirectory> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setTitleView(TextView textView) {
        this.titleView = textView;

        // The popup starts closed, so the title shows the down arrow.
        modifyTextViewDrawable(titleView, drawableDown, 2);
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 and later, the height is the screen height minus the anchor's bottom edge,
            // for example 1920 - 200 = 1720 px, so the popup fills the space under the anchor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
            }
            super.showAsDropDown(anchor);
            // Clears the flag so that a later dismiss is not ignored.
            isDismiss = false;
            recyclerView.startAnimation(animationIn);
            if (titleView != null) {
                modifyTextViewDrawable(titleView, drawableUp, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dismiss() {
        // Repeat calls made during the close animation return here. This includes the inner
        // dismiss call below, which finds isDismiss already true.
        if (isDismiss) {
            return;
        }
        if (titleView != null) {
            modifyTextViewDrawable(titleView, drawableDown, 2);
        }
        isDismiss = true;
        recyclerView.startAnimation(animationOut);

        dismiss();
        // The PopupWindow is actually dismissed through super.dismiss only when the out animation
        // ends, and isDismiss is cleared then so the next open works.
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismiss = false;
                ImageFolderPopWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Sets the drawable's bounds to its minimum width and height, which setCompoundDrawables needs
     * because it uses the existing bounds. It then places the drawable on one side and clears the
     * other three. A where value outside 0 to 3 leaves the view unchanged.
     */
    private void modifyTextViewDrawable(TextView v, Drawable drawable, int where) {
        // 0-left 1-top 2-right 3-bottom
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (where == 0) {
            v.setCompoundDrawables(drawable, null, null, null);
        } else if (where == 1) {
            v.setCompoundDrawables(null, drawable, null, null);
        } else if (where == 2) {
            v.setCompoundDrawables(null, null, drawable, null);
        } else if (where == 3) {
            v.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * Recomputes each folder's checked count as the number of its photos whose path matches a path
     * in mImages. For example, a folder with 3 photos, 2 of them selected, gets 2. A selected path
     * listed twice counts twice. Only the data changes here, and rows show the new counts when the
     * adapter next redraws.
     */
    public void notifyDataCheckedStatus(List<Photo> mImages) {
        try {
            for (PhotoDirectory directory : mAdapter.getData()) {
                // The count is reset first so that folders with no matches end at 0, which hides
                // their dot.
                directory.setCheckedNum(0);
                List<Photo> photos = directory.getPhotos();
                int size = 0;
                for (Photo checkImage : photos) {
                    String path = checkImage.getPath();
                    for (Photo item : mImages) {
                        if (path.equals(item.getPath())) {
                            size++;
                            directory.setCheckedNum(size);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the same count as notifyDataCheckedStatus, but matches against plain path strings.
     */
    public void notifyDataCheckedStatusForStr(List<String> mImages) {
        try {
            for (PhotoDirectory directory : mAdapter.getData()) {
                directory.setCheckedNum(0);
                List<Photo> photos = directory.getPhotos();
                int size = 0;
                for (Photo checkImage : photos) {
                    String path = checkImage.getPath();
                    for (String item : mImages) {
                        if (path.equals(item)) {
                            size++;
                            directory.setCheckedNum(size);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDirectoryClickListener(OnDirectoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the folder's name, its row position and the folder itself.
     */
    public interface OnDirectoryClickListener {
        void onItemClick(String text, int position, PhotoDirectory directory);
    }
}

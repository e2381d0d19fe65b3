// Stand-in for PhotoPicker (me.iwf.photopicker; no registry here serves it): the grid of the chosen album folder's
// pictures, a camera cell first when shown; a tap on a picture goes to the photo click listener, a tap on its check
// mark (multi pick) picks or unpicks it after the item check listener agrees.
package me.iwf.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    public interface OnPhotoClickListener {
        void onClick(View view, int position, boolean showCamera);
    }

    public interface OnItemCheckListener {
        boolean onItemCheck(int position, Photo photo, int selectedItemCount);
    }

    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;

    private final Context context;
    private final RequestManager glide;
    private final List<PhotoDirectory> photoDirectories;
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    private final int columnNumber;
    private final int maxCount;
    private int currentDirectoryIndex;
    private boolean showCamera = true;
    private boolean previewEnable = true;
    private boolean showSelectedIcon = true;
    private OnPhotoClickListener onPhotoClickListener;
    private View.OnClickListener onCameraClickListener;
    private OnItemCheckListener onItemCheckListener;

    public PhotoGridAdapter(Context context, RequestManager glide, List<PhotoDirectory> photoDirectories,
                            ArrayList<String> originalPhotos, int columnNumber, int maxCount) {
        this.context = context;
        this.glide = glide;
        this.photoDirectories = photoDirectories;
        this.columnNumber = columnNumber;
        this.maxCount = maxCount;
        if (originalPhotos != null) {
            selectedPhotos.addAll(originalPhotos);
        }
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
    }

    public void setShowSelectedIcon(boolean showSelectedIcon) {
        this.showSelectedIcon = showSelectedIcon;
    }

    public void setCurrentDirectoryIndex(int index) {
        currentDirectoryIndex = index;
    }

    public List<PhotoDirectory> getPhotoDirectories() {
        return photoDirectories;
    }

    public List<Photo> getCurrentDirPhotos() {
        if (photoDirectories == null || currentDirectoryIndex >= photoDirectories.size()) {
            return new ArrayList<>();
        }
        return photoDirectories.get(currentDirectoryIndex).getPhotos();
    }

    public List<String> getCurrentDirPhotoPaths() {
        List<String> paths = new ArrayList<>();
        for (Photo photo : getCurrentDirPhotos()) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public ArrayList<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    /** Picks the picture, or unpicks it if it is picked. */
    public void toggleSelection(Photo photo) {
        if (selectedPhotos.remove(photo.getPath())) {
            photo.setChecked(false);
        } else {
            selectedPhotos.add(photo.getPath());
            photo.setChecked(true);
        }
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        onPhotoClickListener = listener;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        onCameraClickListener = listener;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        onItemCheckListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return getCurrentDirPhotos().size() + (showCamera ? 1 : 0);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is built in code, with the platform's camera icon and checkbox drawables, where
        // the library inflates its own item layout and icons.
        FrameLayout cell = new FrameLayout(context);
        // The side is the list's width divided by the column count, and it is left to wrap its
        // content while the list is unmeasured; the library sizes cells from the screen width
        // instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / columnNumber : ViewGroup.LayoutParams.WRAP_CONTENT;
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView check = new ImageView(context);
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (viewType == TYPE_CAMERA) {
            picture.setScaleType(ImageView.ScaleType.CENTER);
            picture.setImageResource(android.R.drawable.ic_menu_camera);
            picture.setBackgroundColor(Color.DKGRAY);
            check.setVisibility(View.GONE);
        }
        return new PhotoViewHolder(cell, picture, check);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(onCameraClickListener);
            return;
        }
        Photo photo = getCurrentDirPhotos().get(showCamera ? position - 1 : position);
        glide.load(photo.getPath()).into(holder.picture);
        boolean picked = selectedPhotos.contains(photo.getPath());
        holder.check.setVisibility(showSelectedIcon ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(picked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.itemView.setOnClickListener(v -> {
            if (onPhotoClickListener != null) {
                onPhotoClickListener.onClick(v, holder.getAdapterPosition(), showCamera);
            }
        });
        holder.check.setOnClickListener(v -> {
            boolean isEnable = true;
            int count = selectedPhotos.size() + (picked ? -1 : 1);
            if (onItemCheckListener != null) {
                isEnable = onItemCheckListener.onItemCheck(holder.getAdapterPosition(), photo, count);
            }
            if (isEnable && (picked || selectedPhotos.size() < maxCount)) {
                toggleSelection(photo);
            }
        });
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final ImageView check;

        PhotoViewHolder(View itemView, ImageView picture, ImageView check) {
            super(itemView);
            this.picture = picture;
            this.check = check;
        }
    }
}

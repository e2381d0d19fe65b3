/*
 * Shows one Material image in a zoomable view and lets the user save it, open it in the sticker
 * editor, or send it to print preview. The Material arrives through the arguments set by
 * newInstance, and initData loads it with Glide from a width-limited URL, hiding the progress bar
 * once the image is ready. Save and edit both go through saveImg, which asks for storage
 * permission, writes the shown drawable as a JPEG and registers it with the gallery; edit then
 * posts the picture on RxBus and opens StickerActivity. Print renders the drawable, writes a JPEG
 * on an io thread and opens MaterialPrintPreviewActivity with its path. requestRuntimePermission
 * and onRequestPermissionsResult share mPermissionListener and request code 2.
 */
package com.landarix.phomemo.ui.material.preview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.Material;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.ui.material.listener.PermissionListener;
import com.landarix.phomemo.ui.material.model.entity.PictureBean;
import com.landarix.phomemo.ui.print.sticker.StickerActivity;
import com.landarix.phomemo.utils.FileUtils;
import com.landarix.phomemo.utils.ImageUtils;
import com.landarix.phomemo.utils.RxBus;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.glideimageview.GlideImageLoader;
import com.landarix.phomemo.widget.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MaterialPreviewFragment extends LazyLoadFragment implements View.OnClickListener {

    private ImageViewTouch viewTouch;
    private static final String MODE_LFIT = "lfit";
    private static final String MODE_MFIT = "mfit";
    private static final String MODE_FIXED = "fixed";
    private static final String MODE_PAD = "pad";
    private static final String MODE_FILL = "fill";
    private ProgressBar mProgressBar;
    private LinearLayout mBottomBar;
    /**
     * True while the bottom bar is slid out of view; each single tap flips it after starting the
     * matching animation.
     */
    private Boolean mIsToolbarHide = false;
    /**
     * Listener from the latest requestRuntimePermission call, kept so onRequestPermissionsResult
     * can report to it; a newer request replaces it.
     */
    private PermissionListener mPermissionListener;
    private Material mMaterial;
    public static final String ARGS_MATERIAL = "material";
    /**
     * Read once in initView and passed to scaleImageStr as the requested image width.
     */
    private int screenWidth;

    /**
     * Stores the Material as a Parcelable under ARGS_MATERIAL, where initData reads it back.
     */
    public static MaterialPreviewFragment newInstance(Material url) {
        MaterialPreviewFragment fragment = new MaterialPreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARGS_MATERIAL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_material_preview;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.button_save).setOnClickListener(this);
        view.findViewById(R.id.button_edit).setOnClickListener(this);
        view.findViewById(R.id.button_print).setOnClickListener(this);
        mProgressBar = view.findViewById(R.id.progressBar);
        mBottomBar = view.findViewById(R.id.layout_bottom);
        viewTouch = view.findViewById(R.id.image_view);
        viewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // Without arguments or a Material, initData returns before loading, so the view stays
        // empty and every button answers with the loading toast.
        if (getArguments() != null) {
            mMaterial = getArguments().getParcelable(ARGS_MATERIAL);
        }
        if (mMaterial == null) {
            return;
        }
        // A drawable already in the view means the image was loaded before, so it is not fetched
        // again.
        if (viewTouch.getDrawable() == null) {
            mProgressBar.setVisibility(View.VISIBLE);
            GlideImageLoader glideImageLoader = new GlideImageLoader(viewTouch);
            // SIZE_ORIGINAL keeps Glide from scaling down to the view size, so the width asked for
            // in the URL decides the size.
            RequestOptions requestOptions = glideImageLoader.requestOptions(R.mipmap.ic_default)
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            RequestBuilder<Drawable> requestBuilder = glideImageLoader.requestBuilder(scaleImageStr(mMaterial.url, screenWidth), requestOptions);
            // This target only waits for the first load to finish: it hides the progress bar, then
            // runs the same request into viewTouch, which is what puts the image on screen.
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    mProgressBar.setVisibility(View.GONE);
                    requestBuilder.into(viewTouch);
                }
            });
        }
    }

    /**
     * Caps the width at 1080 and appends a resize query with it; a 1440 px screen gives
     * "url?x-oss-process=image/resize,m_lfit,w_1080", while 720 stays w_720.
     */
    private String scaleImageStr(String url, int width) {
        if (width > 1080) {
            width = 1080;
        }
        return url + "?x-oss-process=image/resize," + "m_lfit," + "w_" + width;
    }

    @Override
    protected void initListener() {
        // translationYBy moves relative to the current offset, so each tap moves the bar by its
        // measured height: down and out when shown, back up by the same amount when hidden.
        viewTouch.setSingleTapListener(
                () -> {
                    if (mIsToolbarHide) {
                        ViewPropertyAnimator animator = mBottomBar.animate();
                        animator.setInterpolator(new FastOutSlowInInterpolator());
                        animator.translationYBy(-mBottomBar.getMeasuredHeight());
                        animator.start();
                    }else {

                        ViewPropertyAnimator animator = mBottomBar.animate();
                        animator.setInterpolator(new FastOutSlowInInterpolator());
                        animator.translationYBy(mBottomBar.getMeasuredHeight()).start();
                    }
                    mIsToolbarHide = !mIsToolbarHide;

                }
        );
    }

    /**
     * viewTouch is only set once the view exists, so the matrix reset is skipped before that.
     */
    public void resetView() {
        if (getView() != null) {
            viewTouch.resetMatrix();
        }
    }

    @Override
    public void onClick(View v) {
        // Each action needs the loaded drawable; until it exists the user only gets the loading
        // toast.
        switch (v.getId()) {
            case R.id.button_save:
                // 保存下载图片
                if (viewTouch.getDrawable() != null) {
                    saveImg(false);
                } else {
                    ToastUtil.toast(getString(R.string.Key_LoadingNow));
                }
                break;
            case R.id.button_edit:
                if (viewTouch.getDrawable() != null) {
                    saveImg(true);
                } else {
                    ToastUtil.toast(getString(R.string.Key_LoadingNow));
                }
                break;
            case R.id.button_print:
                if (viewTouch.getDrawable() != null) {
                    // The bitmap is drawn on the main thread; only the JPEG write runs on the io
                    // scheduler, and the resulting path comes back on the main thread to start the
                    // print preview with its two event ids.
                    Bitmap bitmap = createBitmap();
                    if (bitmap != null) {
                        Observable.fromCallable((Callable<String>) () ->
                                ImageUtils.saveToJPEGFile(ImageUtils.getJPGSFileName(), false, bitmap)
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(path -> startActivity(MaterialPrintPreviewActivity.newIntent(requireContext(), path, "ac_materialDetails_print", "ac_materialDetails_printComplete")));
                    } else {
                        ToastUtil.toast(getString(R.string.Key_Empty));
                    }
                } else {
                    ToastUtil.toast(getString(R.string.Key_LoadingNow));
                }
                break;
            default:
                break;
        }
    }


    /**
     * isEdit picks the step after saving: true opens the sticker editor with the saved file, false
     * only confirms the save.
     */
    private void saveImg(boolean isEdit) {
        requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // A millisecond timestamp names the file, and the same name picks its
                        // directory through FileUtils.getDir.
                        String fileNmae = System.currentTimeMillis() + ".jpg";
                        File file = new File(FileUtils.getDir(fileNmae), fileNmae);
                        saveImageToGallery(file, createBitmap());
                        // saveImageToGallery deletes the file when the write fails, so a missing
                        // file here stops both gallery registration and the editor.
                        if (!file.exists()) {
                            return;
                        }
                        notifySystemGallery(file);
                        if (isEdit) {
                            // Posted as sticky so StickerActivity, started just after, can still
                            // pick up the drawable and the saved path.
                            RxBus.getInstance().postSticky(new PictureBean(viewTouch.getDrawable(), file.getPath()));
                            startActivity(StickerActivity.Companion.newIntentFromPreview(requireContext()));
                        } else {
                            ToastUtil.toast(getString(R.string.Key_SavedAlbum));
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ToastUtil.toast(getString(R.string.Key_SDCardWrite));
                    }
                });
    }

    /**
     * Draws the view's current drawable at its intrinsic size; callers check that the drawable is
     * not null first.
     */
    private Bitmap createBitmap() throws OutOfMemoryError {
        Drawable drawable = viewTouch.getDrawable();
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep alpha at 4 bytes per pixel; opaque ones use
        // RGB_565 at 2, so an opaque 1080x1440 image takes 1080*1440*2 = 3,110,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 90; the try-with-resources block closes the stream even
     * when the write fails.
     */
    private void saveImageToGallery(File destFile, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap should not be null");
        }
        try (FileOutputStream fos = new FileOutputStream(destFile)) { // 保存到 path 文件
            //压缩并保存为JPEG格式
            //fos就是文件输出流了
            //接着设置压缩质量，0-100，100最高，
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (IOException e) {
            // Removes a partly written file so callers can use its existence as the success
            // signal.
            destFile.delete();
            ToastUtil.toast(getString(R.string.Key_SaveFail));
            e.printStackTrace();
        }
    }

    /**
     * Registers a saved file so it appears in the gallery, and returns silently for a null or
     * missing file.
     */
    private void notifySystemGallery(File mImageFile) {
        if (mImageFile == null || !mImageFile.exists()) {
            return;
        }
        String imagePath = mImageFile.getAbsolutePath();
        String imageName = mImageFile.getName();
        try {
            // insertImage adds the image to the MediaStore under the file name; a
            // FileNotFoundException from it is rethrown unchecked.
            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                    imagePath, imageName, null);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("File couldn't be found");
        }

        // The scan broadcast asks the media scanner to index the file at its own path as well.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mImageFile));
        context.sendBroadcast(intent);
    }

    /**
     * Encodes the rendered drawable as PNG bytes; PNG is lossless, so the quality value has no
     * effect, and null comes back if encoding throws.
     */
    private byte[] bitmapToBytes() {
        Bitmap bitmap = createBitmap();
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 请求运行时权限
     */
    private void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Stored before any check, so both the immediate path and the later system callback reach
        // this listener.
        mPermissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected; if all are granted, onGranted runs
            // right away on this thread.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {//存在未授予的权限，请求权限
            // Request code 2 is the value onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(mActivity, permissionList.toArray(new String[0]), 2);
        } else {
            listener.onGranted();//全部权限都已经授权
        }
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            List<String> deniedPermissions = new ArrayList<>();
            // permissions and grantResults are parallel arrays; each non-granted entry adds its
            // permission name to the denied list.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    //被禁止的权限
                    deniedPermissions.add(permission);
                }
            }
            // An empty grantResults, as when the request is cancelled, goes to onDenied with an
            // empty list instead of counting as granted.
            if (grantResults.length > 0 && deniedPermissions.isEmpty()) {
                //权限都授予
                mPermissionListener.onGranted();
            } else {
                //权限拒绝
                mPermissionListener.onDenied(deniedPermissions);
            }
        }
    }


}

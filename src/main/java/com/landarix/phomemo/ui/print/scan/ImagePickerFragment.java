/*
 * Lets the user pick photos from the device media store in a grid, switch albums through a
 * dropdown, or shoot a new photo with an in-app camera, and returns the chosen paths as an
 * activity result. Arguments built by newBundle set the limit, column count, camera tile and an
 * optional crop intent in onCreate. The view setup asks for read permission and only then loads
 * media, filling the shared directories list that the grid adapter was built on. With a limit of
 * one, a tap finishes at once or goes through the crop activity first; otherwise taps toggle
 * selection and the done button confirms. Camera, crop and album results all come back through
 * onActivityResult.
 */
package com.landarix.phomemo.ui.print.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.BaseFragment;
import com.landarix.phomemo.utils.StatusBarUtils;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.utils.permission.RxPermissions;
import com.landarix.phomemo.widget.pop.ImageFolderPopWindow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.adapter.PhotoGridAdapter;
import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.utils.AndroidLifecycleUtils;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.MediaStoreHelper;
import me.iwf.photopicker.utils.PermissionsUtils;

/**
 * 相册选择。
 */
public class ImagePickerFragment extends BaseFragment {

    /**
     * Request code for the album list screen; its result carries
     * ImageFolderFragment.SELECTED_DIR_INDEX.
     */
    private static final int REQUEST_SELECTED_DIR = 12;
    protected static final String EXTRA_GIF = "gif";
    protected static final String EXTRA_COUNT = "count";
    protected static final String EXTRA_COLUMN = "column";

    protected static final String EXTRA_CAMERA = "camera";
    protected static final String EXTRA_FILTER_STRING = "filter_string";
    protected static final String EXTRA_ORIGIN = "origin";
    /**
     * Result extra holding an ArrayList of the chosen file paths.
     */
    public static final String SELECTED_IMAGE_PATH = "SELECTED_IMAGE_PATH";

    private ImageCaptureManager captureManager; // 相机拍照处理类
    private ImageFolderPopWindow folderWindow;
    private PhotoGridAdapter photoGridAdapter;
    private TextView mSelectedView;
    private RequestManager mGlideRequestManager;

    private boolean showCamera;
    public static final int REQUEST_CAMERA = 900; // 启动相机
    public static final String CROP_INTENT = "CROP_INTENT"; // 裁剪Intent
    public static final int REQUEST_CROP_CODE = 904;
    /**
     * When present and the limit is one, every chosen or captured photo goes through this activity
     * before the fragment finishes.
     */
    private Intent cropIntent;

    int maxCount;
    int column;

    /**
     * Holds the loaded list itself, while directories holds a copy of its entries inside the list
     * object the adapter was given.
     */
    private List<PhotoDirectory> allDirectory = new ArrayList<>();
    private ArrayList<PhotoDirectory> directories = new ArrayList<>(); // 存放所有的目录
    /**
     * Only set by initPopFolder; the dropdown opens only while it is non-empty.
     */
    private List<Photo> images = new ArrayList<>();

    /**
     * Per-callback vertical scroll distance in pixels above which Glide loading is paused.
     */
    private int SCROLL_THRESHOLD = 30;

    public static Bundle newBundle(boolean showCamera, boolean showGif, boolean previewEnabled, int column, int maxCount,
                                   ArrayList<String> originData, String filterString) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_CAMERA, showCamera);
        bundle.putBoolean(EXTRA_GIF, showGif);
        bundle.putBoolean("PREVIEW_ENABLED", previewEnabled);
        bundle.putInt(EXTRA_COLUMN, column);
        bundle.putInt(EXTRA_COUNT, maxCount);
        bundle.putStringArrayList(EXTRA_ORIGIN, originData);
        bundle.putString(EXTRA_FILTER_STRING, filterString);
        return bundle;
    }

    /**
     * Same as the overload above, plus the crop intent that switches single-photo picks to the
     * crop flow.
     */
    public static Bundle newBundle(boolean showCamera, boolean showGif, boolean previewEnabled, int column, int maxCount,
                                   ArrayList<String> originData, String filterString, Intent cropIntent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_CAMERA, showCamera);
        bundle.putBoolean(EXTRA_GIF, showGif);
        bundle.putBoolean("PREVIEW_ENABLED", previewEnabled);
        bundle.putInt(EXTRA_COLUMN, column);
        bundle.putInt(EXTRA_COUNT, maxCount);
        bundle.putStringArrayList(EXTRA_ORIGIN, originData);
        bundle.putString(EXTRA_FILTER_STRING, filterString);
        bundle.putParcelable(CROP_INTENT, cropIntent);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the adapter, the directory list and
        // captureManager survive activity recreation.
        setRetainInstance(true);

        mGlideRequestManager = Glide.with(this);
        directories = new ArrayList<PhotoDirectory>();

        // Arguments are required here; defaults are a limit of 9, 3 columns and the camera tile
        // shown.
        ArrayList<String> originData = getArguments().getStringArrayList(EXTRA_ORIGIN);
        maxCount = getArguments().getInt(EXTRA_COUNT, 9);
        column = getArguments().getInt(EXTRA_COLUMN, 3);
        showCamera = getArguments().getBoolean(EXTRA_CAMERA, true);
        cropIntent = getArguments().getParcelable(CROP_INTENT);

        boolean previewEnabled = getArguments().getBoolean("PREVIEW_ENABLED", true);
        // Preview is forced on for single selection, and the selection tick is only shown when
        // more than one photo may be chosen.
        previewEnabled = maxCount == 1 ? true : previewEnabled;

        // 照片空间
        photoGridAdapter = new PhotoGridAdapter(getActivity(), mGlideRequestManager, directories, originData, column, maxCount);
        photoGridAdapter.setShowCamera(showCamera);
        photoGridAdapter.setPreviewEnable(previewEnabled);
        photoGridAdapter.setShowSelectedIcon(maxCount <= 1 ? false : true);

        captureManager = new ImageCaptureManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_picker, container, false);
        initView(root);
        initListener(root);
        return root;
    }

    private void initView(View root) {

        if (getActivity() == null) {
            return;
        }

        StatusBarUtils.immersiveStatusBar(getActivity());
        StatusBarUtils.iconColorToDark(getActivity());

        initAppBar();

        mSelectedView = root.findViewById(R.id.selectedView);

        // With a limit of one, a tap ends the pick, so the done button is hidden. Otherwise it
        // starts as Done followed by the number format filled with 0 and maxCount.
        if (maxCount == 1) {
            mSelectedView.setVisibility(View.GONE);
        } else {
            String done = getString(R.string.Key_Done) + String.format(getString(R.string.text_photo_number), 0, maxCount);
            mSelectedView.setText(done);
        }

        initRecyclerView(root);

        // 相册列表弹窗
        initFolderWindow(root);

        // Media loading starts only from the permission callback, so the grid stays empty until
        // read access is granted.
        requestPermission(root);
    }

    private void initAppBar() {
        FragmentActivity fragmentActivity = getActivity();
        if (null != fragmentActivity) {
            StatusBarUtils.immersiveStatusBar(fragmentActivity, null, 0);
            final View decorView = fragmentActivity.getWindow().getDecorView();
            // On API 23 and up the layout extends under the status bar with dark icons. Older
            // versions instead get a mostly transparent dark status bar, which needs API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                Window window = fragmentActivity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(0x0f000000);
                }
            }
        }
    }

    private void requestPermission(View view) {
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        // A denial only shows a toast, and nothing is loaded.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {

                        if (granted) {
                            initBundle();
                        } else {
                            ToastUtil.toast(getString(R.string.Key_PermissionRead));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initRecyclerView(View view) {

        RecyclerView recycleView = view.findViewById(R.id.rv_photos);
        StaggeredGridLayoutManager staggerGridLayoutManager = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        // 间隙处理策略
        staggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recycleView.setLayoutManager(staggerGridLayoutManager);
        recycleView.setAdapter(photoGridAdapter);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fast flings pause image requests, and slow movement or an idle state resumes
                // them. For example, dy = 45 pauses and dy = 10 resumes.
                if (Math.abs(dy) > SCROLL_THRESHOLD) {
                    mGlideRequestManager.pauseRequests();
                } else {
                    resumeRequestsIfNotDestroyed();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeRequestsIfNotDestroyed();
                }
            }
        });
    }

    private void initFolderWindow(View root) {
        folderWindow = new ImageFolderPopWindow(getContext());

        TextView textView = root.findViewById(R.id.toolbar_title);
        textView.setText(R.string.Key_Photos);
        // The popup is given the toolbar title view, the same view whose click toggles it in
        // initListener.
        folderWindow.setTitleView(textView);
    }

    private void initListener(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        final TextView textView = root.findViewById(R.id.toolbar_title);
        final View appBar = root.findViewById(R.id.appbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        textView.setOnClickListener(view -> {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                if (images != null && images.size() > 0) {
                    folderWindow.showAsDropDown(appBar);
                }
            }
        });

        if (folderWindow != null) {
            folderWindow.setOnDirectoryClickListener((directory, index, photoDirectory) -> {
                // The camera tile appears only in the directory whose name equals the Key_Photos
                // string, and only if the camera was enabled by the arguments.
                if (getString(R.string.Key_Photos).equals(directory) && showCamera) {
                    photoGridAdapter.setShowCamera(true);
                } else {
                    photoGridAdapter.setShowCamera(false);
                }

                photoGridAdapter.setCurrentDirectoryIndex(index);
                photoGridAdapter.notifyDataSetChanged();
                textView.setText(directory);
                folderWindow.dismiss();
            });
        }

        mSelectedView.setOnClickListener(v -> performConfirmView());

        if (photoGridAdapter != null) {
            photoGridAdapter.setOnPhotoClickListener((v, position, showCamera1) -> {
                // The camera tile takes grid position 0, so positions shift by one when it is
                // shown; with the camera shown, position 3 maps to photo 2.
                final int index = showCamera1 ? position - 1 : position;
                List<Photo> photos = photoGridAdapter.getCurrentDirPhotos();

                if (photos == null || photos.isEmpty()) {
                    return;
                }
                Photo photo = photos.get(index);
                // A single-photo limit ends the pick on the first tap, going through the crop
                // activity when a crop intent was supplied.
                if (maxCount == 1) {
                    if (cropIntent != null) {
                        openCropActivity(photo.getPath());
                    } else {
                        finishForResult(photo.getPath());
                    }
                } else {
                    photoGridAdapter.toggleSelection(photo);
                }
            });

            // 相机
            photoGridAdapter.setOnCameraClickListener(view -> {
                // The camera opens only when both camera and write-storage checks pass;
                // onRequestPermissionsResult retries the open for request codes 1 and 3.
                if (PermissionsUtils.checkCameraPermission(this) && PermissionsUtils
                        .checkWriteStoragePermission(requireActivity())) {
                    openCustomCamera();
                }
            });

            photoGridAdapter.setOnItemCheckListener((position, photo, selectedItemCount) -> {
                // The displayed count is capped at maxCount, so 10 selected with a limit of 9
                // shows 9.
                int total = selectedItemCount > maxCount ? maxCount : selectedItemCount;
                updateSelectedCount(total);
                return true;
            });
        }
    }

    private void performConfirmView() {
        ArrayList<String> selectedPhotos = photoGridAdapter.getSelectedPhotos();
        // Does nothing when no photo is selected. With a limit of one and a crop intent, the first
        // selected path is cropped instead of returned.
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            if (maxCount == 1 && cropIntent != null) {
                openCropActivity(selectedPhotos.get(0));
            } else {
                finishForResult(selectedPhotos);
            }
        }
    }

    private void updateSelectedCount(int count) {
        Context context = getContext();
        if (context != null) {
            // Grey background when nothing is selected, pink otherwise, and the label is rebuilt
            // from the count and maxCount.
            if (count == 0) {
                mSelectedView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_grey_corner_15));
            } else {
                mSelectedView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_pink_corner_15));
            }
            String done = getString(R.string.Key_Done) + String.format(context.getString(R.string.text_photo_number), count, maxCount);
            mSelectedView.setText(done);
        }
    }

    // 从相册中获取图片
    private void initBundle() {

        // The GIF flag and filter keyword from the arguments are passed to the media store query.
        Bundle mediaStoreArgs = new Bundle();
        Bundle bundle = getArguments();
        if (null == bundle || getActivity() == null) {
            return;
        }

        mediaStoreArgs.putBoolean("SHOW_GIF", getArguments().getBoolean(EXTRA_GIF));
        mediaStoreArgs.putString("FILTER_KEY_WORD", bundle.getString(EXTRA_FILTER_STRING));
        launchOnUI((scope, continuation) -> {
            // The loaded directories are copied into the list the adapter already holds, then the
            // popup is bound and the grid redrawn.
            MediaStoreHelper.loadMedia(getActivity(), mediaStoreArgs, directories -> {
                allDirectory = directories;
                ImagePickerFragment.this.directories.clear();
                ImagePickerFragment.this.directories.addAll(directories);
                initPopFolder(allDirectory); // 加载相册列表
                photoGridAdapter.notifyDataSetChanged();
            });
            return null;
        });
    }

    private void initPopFolder(List<PhotoDirectory> allDirectory) {
        // Marks the first directory as checked and rebinds the popup only when it has more photos
        // than the current images list. On the first load images is empty, so any non-empty first
        // directory binds it.
        if (allDirectory.size() > 0) {
            PhotoDirectory directory = allDirectory.get(0);
            directory.setChecked(true);
            List<Photo> photoList = directory.getPhotos();
            if (photoList.size() > images.size()) {
                images = photoList;
                folderWindow.bindFolder(allDirectory);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof PhotoPickerActivity) {
            ((PhotoPickerActivity) getActivity()).updateTitleDoneItem();
        }
    }

    // 打开自定义相机
    private void openCustomCamera() {
        if (getActivity() != null) {
            // The camera screen is told to offer its own crop step only when no crop intent was
            // supplied.
            boolean openCropItem = cropIntent == null;
            startActivityForResult(AlbumCameraActivity.Companion.getStartIntent(requireContext(), openCropItem),
                    REQUEST_CAMERA);
        }
    }

    private void openCropActivity(String srcFilePath) {
        // The source path travels in the photo_path extra; the crop result is read from the same
        // extra name.
        cropIntent.putExtra("photo_path", srcFilePath);
        startActivityForResult(cropIntent, REQUEST_CROP_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 comes from captureManager's flow: the new photo is added to the
            // gallery, placed first in the first directory as its cover, and then the first path
            // of the current directory is used.
            if (requestCode == 1) {

                if (captureManager == null) {
                    FragmentActivity activity = getActivity();
                    captureManager = new ImageCaptureManager(activity);
                }
                captureManager.galleryAddPic();
                if (directories.size() > 0) {
                    String path = captureManager.getCurrentPhotoPath();
                    PhotoDirectory directory = directories.get(0);
                    // The photo id is the path's hash code as a string.
                    directory.getPhotos().add(0, new Photo(String.valueOf(path.hashCode()), path));
                    directory.setCoverPath(path);
                    photoGridAdapter.notifyDataSetChanged();
                }

                List<String> photoPaths = photoGridAdapter.getCurrentDirPhotoPaths();
                if (photoPaths.size() > 0) {
                    String path = photoPaths.get(0);
                    if (maxCount == 1) {
                        if (cropIntent != null) {
                            openCropActivity(path);
                        } else {
                            finishForResult(path);
                        }
                    } else {
                        insertCameraPath(path);
                    }
                }

            } else if (requestCode == REQUEST_SELECTED_DIR) {
                int selectedDir = data.getIntExtra(ImageFolderFragment.SELECTED_DIR_INDEX, 0);

                // The index must be valid for directories, which holds the same entries the album
                // screen listed.
                PhotoDirectory directory = directories.get(selectedDir);
                TextView textView = Objects.requireNonNull(this.getView()).findViewById(R.id.toolbar_title);
                textView.setText(directory.getName());

                photoGridAdapter.setCurrentDirectoryIndex(selectedDir);
                photoGridAdapter.notifyDataSetChanged();

            } else if (requestCode == REQUEST_CAMERA) {
                String path = data.getStringExtra("photo_path");
                // A missing or empty path is ignored. Otherwise a single-photo limit finishes or
                // crops, and a larger limit inserts the photo as selected.
                if (!TextUtils.isEmpty(path)) {
                    if (maxCount == 1) {
                        if (cropIntent != null) {
                            openCropActivity(path);
                        } else {
                            finishForResult(path);
                        }
                    } else {
                        insertCameraPath(path);
                    }
                }
            } else if (requestCode == REQUEST_CROP_CODE) {
                final String path = data.getStringExtra("photo_path");
                // The cropped file's path is returned as the single result.
                finishForResult(path);
            }
        }
    }

    private void finishForResult(String photoPath) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photoPath);
        finishForResult(paths);
    }

    private void finishForResult(ArrayList<String> photoPaths) {
        int size = photoPaths.size();
        // Above the limit only the last entry is removed: with maxCount 3 and 4 paths, index 3 is
        // dropped.
        if (size > maxCount) {
            size--;
            photoPaths.remove(size);
        }
        Intent data = new Intent();
        data.putExtra(SELECTED_IMAGE_PATH, photoPaths);
        this.setResult(Activity.RESULT_OK, data);
        this.finish();
    }

    // 自定义相机拍摄的图片自动选中
    private void insertCameraPath(String photoPath) {
        // Camera shots get a random UUID as id, and the MIME type is derived from the file
        // extension.
        String uuid = UUID.randomUUID().toString();
        Photo photo = new Photo(uuid, photoPath);
        photo.setPictureType(createImageType(photoPath));
        List<String> selectedPhotos = photoGridAdapter.getSelectedPhotos();
        int selectedImageMaxCount = maxCount;
        // The new photo is preselected only while the selection is below maxCount; it is still
        // added to the grid when the limit is reached.
        if (selectedPhotos.size() < selectedImageMaxCount) {
            photo.setChecked(true);
            selectedPhotos.add(photoPath);
        }
        List<PhotoDirectory> directories = photoGridAdapter.getPhotoDirectories();
        // The photo goes to the front of the adapter's first directory, and the count is refreshed
        // only if such a directory exists.
        if (directories.size() > 0) {
            PhotoDirectory directory = directories.get(0);
            directory.getPhotos().add(0, photo);
            photoGridAdapter.notifyDataSetChanged();
            updateSelectedCount(selectedPhotos.size());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, then both permissions are verified again before
        // opening the camera.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if ((requestCode == 1
                    || requestCode == 3)
                    && PermissionsUtils.checkWriteStoragePermission(requireActivity())
                    && PermissionsUtils.checkCameraPermission(this)) {
                openCustomCamera();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // captureManager gets the bundle on save and restore, so its state outlives the view.
        captureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        captureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated call a no-op, because the list is nulled at the end.
        if (directories == null) {
            return;
        }
        // Each directory's photo lists are emptied and detached before the shared list itself is
        // cleared and released.
        for (PhotoDirectory directory : directories) {
            directory.getPhotoPaths().clear();
            directory.getPhotos().clear();
            directory.setPhotos(null);
        }
        directories.clear();
        directories = null;
    }

    private void resumeRequestsIfNotDestroyed() {
        // Resuming is skipped when the lifecycle check says images can no longer be loaded.
        if (!AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        mGlideRequestManager.resumeRequests();
    }

    /**
     * Builds a MIME type from the file name's extension: "/x/IMG_1.png" gives "image/png". A name
     * without a dot yields "image/" plus the whole name. An empty path, or any exception, leaves
     * "image/jpeg".
     */
    public static String createImageType(String path) {
        String suffix = "image/jpeg";
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                String temp = file.getName();
                suffix = "image/" + temp.substring(temp.lastIndexOf(".") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

}

/*
 * Loads the image named by the "photo_path" extra into a crop view, then lets the user rotate it,
 * cancel, or confirm. Decoding, downscaling and orientation correction run on an IO thread, and
 * the bitmap is handed to the crop view on the main thread. Confirm saves the cropped bitmap to a
 * temp file and returns its path under the same "photo_path" key with RESULT_OK. A failed load
 * returns RESULT_CANCELED and closes the screen. onCreate must read the extra before loadBitmap
 * starts, because the background task reads mImagePath.
 */
package com.landarix.phomemo.ui.label.labeledit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.manager.FileManager;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.utils.BitmapUtil;
import com.landarix.phomemo.utils.StatusBarUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Function:裁切图片Activity
 **/
public class LabelCropImgActivity extends BaseActivity {

    /**
     * Decode bounds in pixels; an image larger than either bound is subsampled so that both sides
     * fit.
     */
    private static final float MAX_WIDTH = 1080;

    private static final float MAX_HEIGHT = 1920;
    //要裁切的图片地址
    private String mImagePath;
    //旋转按钮
    private ImageView mIvRotate;
    //取消按钮
    private ImageView mIvCancel;
    //确认按钮
    private ImageView mIvConfirm;
    //裁切Img View
    private CropImageView mCiv;
    //图片加载订阅
    private Disposable mLoadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_crop_img);
        getIntentExtra();
        initView();
        initEvent();
        loadBitmap();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a load that finishes after the screen is gone from calling
        // setImageBitmap or finish on it.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取Intent数据
     */
    private void getIntentExtra() {
        // Must run before loadBitmap, whose background callable reads this field.
        mImagePath = getIntent().getStringExtra("photo_path");
    }

    private void initView() {
        //状态栏，底部导航栏背景颜色
        StatusBarUtils.setStatusBarBgColor(this, Color.parseColor("#FF1B1D21"));
        getWindow().setNavigationBarColor(Color.parseColor("#FF1B1D21"));
        //旋转按钮
        mIvRotate = findViewById(R.id.iv_rotate);
        //裁切View
        mCiv = findViewById(R.id.civ);
        //取消按钮
        mIvCancel = findViewById(R.id.iv_cancel);
        //确定按钮
        mIvConfirm = findViewById(R.id.iv_confirm);
    }

    private void initEvent() {
        mIvRotate.setOnClickListener(v -> {
            //旋转
            mCiv.rotateImage(90);
        });
        mIvCancel.setOnClickListener(v -> {
            finish();
        });
        mIvConfirm.setOnClickListener(v -> {
            Bitmap bitmap = mCiv.getCroppedImage();
            //保存裁切图片到临时文件夹
            String path = FileManager.saveTempBitmap(FileManager.getTempImageFileName(), bitmap);
            // The same "photo_path" key now carries the temp file of the cropped image, not the
            // source path.
            setResult(Activity.RESULT_OK, new Intent().putExtra("photo_path", path));
            finish();
        });
    }

    /**
     * 加载图片
     */
    private void loadBitmap() {
        mLoadDisposable = Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                BitmapFactory.Options options = new BitmapFactory.Options();
                //设置只解析bitmap边框，不解析bitmap
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call only fills outWidth and outHeight and
                // returns no pixels.
                BitmapFactory.decodeFile(mImagePath, options);
                //计算压缩比例
                if (options.outWidth > MAX_WIDTH || options.outHeight > MAX_HEIGHT) {
                    float widthRatio = options.outWidth / MAX_WIDTH;
                    float heightRatio = options.outHeight / MAX_HEIGHT;
                    //保证原图等比例压缩的情况下，图片都能显示完整
                    float maxRatio = Math.max(widthRatio, heightRatio);
                    // ceil rounds the ratio up, so 3.70 becomes 4 and 4000x3000 decodes to about
                    // 1000x750. The decoder may round a sample size that is not a power of two
                    // down to one.
                    options.inSampleSize = (int) Math.ceil(maxRatio);
                }
                //图片颜色配置，16位色彩
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;
                // inScaled false stops density scaling, so only inSampleSize changes the decoded
                // size.
                options.inScaled = false;
                Bitmap cropImageBitmap = BitmapFactory.decodeFile(mImagePath, options);
                //转换到OpenCV可处理的Bitmap格式
                cropImageBitmap = BitmapUtil.becomeToOpenCVConfig(cropImageBitmap);
                //修复图片角度
                cropImageBitmap = BitmapUtil.rotateBitmap(cropImageBitmap, BitmapUtil.readPictureDegree(mImagePath));
                return cropImageBitmap;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        mCiv.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown in the callable ends here, and the caller gets
                        // RESULT_CANCELED with no data.
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }
}

/*
 * Shows the product manual image for the currently selected machine in a zoomable view. onCreate
 * turns the stored "MACHINE" preference into a machine name and asks the API for that machine's
 * manual. It downloads the returned image to a temporary PNG file and hands that file to the
 * subsampling view at a scale that fits the screen width. A progress indicator is shown before the
 * request and dismissed in the request's onComplete callback. A failed request or a failed
 * download shows the same connection-failure toast.
 */
package com.landarix.phomemo.ui.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.api.responder.ProductManual;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.utils.GlideUtils;
import com.landarix.phomemo.utils.ImageUtils;
import com.landarix.phomemo.utils.KeyBoardUtils;
import com.landarix.phomemo.utils.MachineUtil;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.utils.StatusBarUtils;
import com.landarix.phomemo.utils.ToastUtil;

public class ManualActivity extends BaseActivity  {

    /**
     * Needs no extras, because the screen reads the machine from preferences itself.
     */
    public static void startManualActivity(Context context) {
        context.startActivity(new Intent(context, ManualActivity.class));
    }


    /**
     * Assigned in onCreate before the request starts, so the download callback can rely on it.
     */
    private SubsamplingScaleImageView mSivManual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);

        mSivManual = findViewById(R.id.iv_manual);

        StatusBarUtils.immersiveStatusBar(this);

        findViewById(R.id.title_back).setOnClickListener(v -> finish());

        // The "MACHINE" preference falls back to 2 when unset, and the resulting name selects
        // which manual the server returns.
        String machineName = MachineUtil.getMachineName(this,
                App.instance.getPreferences().getInt("MACHINE", 2));

        // Dismissed in the callback's onComplete below.
        ProgressUtils.INSTANCE.show(this);
        ApiClient.INSTANCE.doRequest(this,
                ApiClient.INSTANCE.getApiService().getProductManual(machineName),
                new ApiClient.RequestCallBack<ProductManual>(this) {

                    @Override
                    public void onSuccess(ProductManual manual) {
                        // A null manual ends with nothing shown and no toast.
                        if (manual != null) {
                            // The image is saved to a temporary PNG so the view can load it by
                            // file path.
                            GlideUtils.download(ManualActivity.this, manual.imageUrl,
                                    ImageUtils.getTempPNGFile(),
                                    new GlideUtils.DownloadStateChangeListener() {
                                        @Override
                                        public void onComplete(String path) {
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inJustDecodeBounds= true;//只解析图片大小
                                            BitmapFactory.decodeFile(path, options);
                                            float screenWidth = KeyBoardUtils.getDisplayWidthPixels(ManualActivity.this);
                                            // Fits the image width to the screen: a 1080 px wide
                                            // screen and a 2160 px wide image give 0.5.
                                            float scale = screenWidth / options.outWidth;
                                            // The state pairs that scale with centre (0,0) and
                                            // orientation 0, so the manual opens at its top-left
                                            // corner instead of the view's default fit.
                                            mSivManual.setImage(
                                                    ImageSource.uri(path),
                                                    new ImageViewState(scale, new PointF(0, 0), 0));
                                        }

                                        @Override
                                        public void onException(Throwable throwable) {
                                            // A download failure reuses the connection-failure
                                            // message.
                                            ToastUtil.toast(getString(R.string.Key_FailToConnect));
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast(getString(R.string.Key_FailToConnect));
                    }

                    @Override
                    public void onComplete() {
                        ProgressUtils.INSTANCE.dismiss();
                    }
                });
    }
}

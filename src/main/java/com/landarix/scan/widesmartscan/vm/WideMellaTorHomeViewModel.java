/*
 * Turns camera preview frames into document corner points for the view, and loads the free count
 * once at startup. Each frame is copied into a queue that holds three frames, dropping the oldest
 * when full. One worker thread takes frames in order, converts them to a bitmap, detects corners,
 * scales them into the camera view's size and posts them to pointsLiveData. setCameraView must be
 * called first, since frames arriving without a live view are dropped. onCleared stops and
 * interrupts the worker, empties the queue and drops the view reference.
 */
package com.landarix.scan.widesmartscan.vm;

import app.scan.ImageProcessor;

import app.scan.smartocr.SmartOcrRepository;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Size;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.photograph.camera.view.widget.AutoCameraView;
import com.landarix.scan.widesmartscan.model.entity.FrameData;

import app.printer2.PrintImageUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WideMellaTorHomeViewModel extends BaseViewModel {

    /**
     * With the drop-oldest policy in onPreviewFrame, the queue holds at most the three newest
     * frames not yet taken by the worker.
     */
    public static final int FRAME_QUEUE_CAPACITY = 3;

    public final SmartOcrRepository checkSource = new SmartOcrRepository();

    public final MutableLiveData<Point[]> pointsLiveData = new MutableLiveData<>();

    /**
     * onPreviewFrame fills the queue on the caller's thread, and the single frameExecutor thread
     * empties it.
     */
    public final BlockingQueue<FrameData> frameQueue = new ArrayBlockingQueue<>(FRAME_QUEUE_CAPACITY);
    public final ExecutorService frameExecutor = Executors.newSingleThreadExecutor();
    /**
     * Volatile so that the false written by onCleared is seen by both the worker loop and
     * onPreviewFrame.
     */
    public volatile boolean running = true;

    public int lastRotation;

    public final MutableLiveData<Integer> freeCountLiveData = new MutableLiveData<>();
    /**
     * A weak reference, so the view model does not keep the view alive; it is read again for every
     * frame and every mapping.
     */
    public WeakReference<AutoCameraView> cameraViewRef;

    public WideMellaTorHomeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // The worker starts as soon as the view model is built and then blocks in take() until the
        // first frame is queued.
        startFrameProcessing();
        // The no-op consumer means the fetch only updates freeCountLiveData.
        checkJudgment(result -> {
        });
    }

    public LiveData<Point[]> getPointsLiveData() {
        return pointsLiveData;
    }

    public Integer getFreeCount() {
        return freeCountLiveData.getValue();
    }

    public MutableLiveData<Integer> getFreeCountLiveData() {
        return freeCountLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        running = false;
        // shutdownNow interrupts the worker blocked in take(); setting running to false alone
        // would not wake it.
        frameExecutor.shutdownNow();
        frameQueue.clear();
        if (cameraViewRef != null) {
            cameraViewRef.clear();
        }
    }

    public final void startFrameProcessing() {
        frameExecutor.execute(() -> {
            while (running) {
                try {
                    FrameData frameData = frameQueue.take();
                    Point[] points = detectPoints(frameData);
                    if (points != null) {
                        // postValue is needed because this runs off the main thread; if several
                        // posts land before the main thread runs, only the latest set of points is
                        // delivered.
                        pointsLiveData.postValue(points);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and leaves the loop; this is the normal exit
                    // after onCleared.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception e) {
                    // Any other failure is logged and the loop goes on to the next frame, so one
                    // bad frame does not stop detection.
                    Logger2.error(e, "Frame processing error");
                }
            }
        });
    }

    public void setCameraView(AutoCameraView cameraView) {
        this.cameraViewRef = new WeakReference<>(cameraView);
    }

    private AutoCameraView getCameraView() {
        return cameraViewRef != null ? cameraViewRef.get() : null;
    }

    /**
     * setValue must be called on the main thread.
     */
    public void setFreeCount(int freeCount) {
        freeCountLiveData.setValue(freeCount);
    }

    public void onPreviewFrame(byte[] data, int width, int height, int rotation) {
        if (lastRotation != rotation) {
            lastRotation = rotation;
        }
        // After onCleared, frames are ignored rather than queued for a stopped worker.
        if (!running) return;
        AutoCameraView cameraView = getCameraView();
        if (cameraView == null) {
            return;
        }
        // The frame is processed later on the worker thread, so it is given its own copy of the
        // bytes rather than a reference to the caller's array.
        byte[] copyData = new byte[data.length];
        System.arraycopy(data, 0, copyData, 0, data.length);

        FrameData frameData = new FrameData(copyData, width, height, rotation);
        // Drop the oldest frame when the queue is full
        if (!frameQueue.offer(frameData)) {
            frameQueue.poll();
            frameQueue.offer(frameData);
        }
    }

    /**
     * Returns null when conversion fails. Otherwise it returns the detected points, in view
     * coordinates when the view is still alive and points were found, and in bitmap coordinates
     * when not.
     */
    public final Point[] detectPoints(FrameData frameData) {
        long startTime = System.currentTimeMillis();
        // 图片转换
        Bitmap srcBitmap = PrintImageUtils.yuvToBitmap(frameData.data, frameData.width, frameData.height, frameData.rotation);

        long convertTime = System.currentTimeMillis();
        Logger2.log("图像转换耗时：" + (convertTime - startTime));
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return null;
        }
        // 算法处理
        long start = System.currentTimeMillis();
        Point[] points = ImageProcessor.getInstance().detectCorners(srcBitmap);
        long endTime = System.currentTimeMillis();
        Logger2.log("算法耗时：" + (endTime - start));
        Logger2.log("转换前：points==" + Arrays.toString(points));
        if (!srcBitmap.isRecycled()) {
            // The bitmap is recycled right after detection to free its pixels before the next
            // frame.
            srcBitmap.recycle();
        }
        AutoCameraView cameraView = getCameraView();
        if (points != null && points.length > 0 && cameraView != null) {
            //坐标系转换
            points = mapPointsToView(points, cameraView.getFrameSize(), cameraView, frameData.rotation);
            Logger2.log("转换后 points==" + Arrays.toString(points));
            Logger2.log("转换后 srcBitmap==" + srcBitmap.getWidth() + "x" + srcBitmap.getHeight());
        }
        Logger2.log("流程耗时：" + (System.currentTimeMillis() - startTime));
        return points;
    }

    /**
     * Scales each point by the ratio of view size to frame size, swapping the frame's width and
     * height at 90 or 270 degrees because the bitmap was rotated. Example: frame 1920x1080 at 90
     * degrees becomes 1080x1920; with a 540x960 view both scales are 0.5, so (400, 800) maps to
     * (200, 400). X and Y are scaled separately, and the int cast truncates.
     */
    public final Point[] mapPointsToView(Point[] srcPoints, Size frameSize, AutoCameraView cameraView, int frameRotation) {
        if (frameSize == null || cameraView == null || frameSize.getWidth() <= 0 || frameSize.getHeight() <= 0) {
            // With no usable frame size or view, the points come back unscaled.
            return srcPoints;
        }
        Logger2.log("cameraViewSize==" + cameraView.getWidth() + "x" + cameraView.getHeight());
        Logger2.log("frameSize==" + frameSize.getWidth() + "x" + frameSize.getHeight());
        Logger2.log("rotation==" + frameRotation);
        int frameWidth = frameSize.getWidth();
        int frameHeight = frameSize.getHeight();
        // 旋转后调整宽高
        if (frameRotation == 90 || frameRotation == 270) {
            frameWidth = frameSize.getHeight();
            frameHeight = frameSize.getWidth();
        }
        float scaleX = (float) cameraView.getWidth() / frameWidth;
        float scaleY = (float) cameraView.getHeight() / frameHeight;

        Point[] mappedPoints = new Point[srcPoints.length];
        for (int i = 0; i < srcPoints.length; i++) {
            int mappedX = (int) (srcPoints[i].x * scaleX);
            int mappedY = (int) (srcPoints[i].y * scaleY);
            mappedPoints[i] = new Point(mappedX, mappedY);
        }
        return mappedPoints;
    }

    /**
     * Fetches the count on an io thread and handles it on the main thread. Code 2000 stores data
     * as an Integer and reports true; any other code, or an error, stores null and reports false.
     */
    public void checkJudgment(Consumer<Boolean> isGranted) {
        Disposable disposable = checkSource.fetchCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quinResult -> {
                            if (quinResult.code == 2000) {
                                freeCountLiveData.setValue((Integer) quinResult.data);
                            } else {
                                freeCountLiveData.setValue(null);
                            }
                            isGranted.accept(quinResult.code == 2000);
                        }
                        , throwable -> {
                            freeCountLiveData.setValue(null);
                            isGranted.accept(false);
                        });
        compositeDisposable.add(disposable);
    }
}

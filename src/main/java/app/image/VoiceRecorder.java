/*
 * Single process-wide recorder that captures microphone audio as AMR_NB into a temp file. start2
 * prepares and starts MediaRecorder, then a countdown that reports the remaining time each second
 * and calls stop at maxDurationMs. stop finalises the file, releases the recorder, cancels the
 * timer and hands the file to the listener. The recording flag makes a repeated start2 or stop a
 * no-op. The recorded flag plus the file's existence tell whether a usable clip exists, and
 * discard deletes it.
 */
package app.image;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.CountDownTimer;

import com.landarix.basiclib.manager.ImageFileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {
    /**
     * volatile lets getInstance's double-checked locking publish a fully built object to other
     * threads.
     */
    public static volatile VoiceRecorder instance;
    /**
     * Non-null only between a successful prepare and the next stop or release.
     */
    public MediaRecorder recorder;
    public File recordingFile;
    public Listener listener;
    public CountDownTimer countDownTimer;
    /**
     * Set only after recorder.start() succeeds, and cleared by stop.
     */
    public boolean recording = false;
    /**
     * True only after recorder.stop() completes without an exception; cleared by start2 and
     * discard.
     */
    public boolean recorded = false;

    // 最长录制30秒
    public int maxDurationMs = 30 * 1000;

    public static VoiceRecorder getInstance() {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder();
                }
            }
        }
        return instance;
    }

    // 丢弃本次录音文件（删除内存管理对象和物理文件）
    public void discard() {
        // Deletes only the file; an active recorder keeps running.
        if (recordingFile != null && recordingFile.exists()) {
            recordingFile.delete();
        }
        recordingFile = null;
        recorded = false;
    }

    // 获取当前录音输出文件（已停止后返回文件，未开始或失败返回空）
    public File getOutputFile() {
        return recordingFile;
    }
    // 获取录音时长（毫秒）- 需先 stop
    public long getDuration() {
        // Returns 0 for a missing file, a missing duration tag or any read error.
        if (recordingFile == null || !recordingFile.exists()) return 0L;
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(recordingFile.getAbsolutePath());
            String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A non-numeric tag makes parseLong throw, and the catch below turns that into 0.
            return dur != null ? Long.parseLong(dur) : 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    // 是否已经有一段录音
    public boolean isRecorded() {
        // The existence check also covers a file deleted outside this class.
        return recorded && recordingFile != null && recordingFile.exists();
    }

    // 是否正在录音
    public boolean isRecording() {
        return recording;
    }

    // 停止录音并释放录音器
    public void stopAndRelease() {
        // When stop has already released the recorder, releaseRecorder finds null and does
        // nothing.
        stop();
        releaseRecorder();
    }

    public final void releaseRecorder() {
        if (recorder != null) {
            try {
                // Release errors are ignored, and the field is cleared either way, so no handle is
                // reused.
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // 开始录音，到达最长时长后自动停止
    public void start2() {
        // Guards against a second start2 while one recording is active.
        if (recording) return;
        try {
            // The path is set before the recorder exists, so the catch can still delete a partly
            // created file through discard.
            recordingFile = ImageFileUtil.getTempFile("VOICE_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".wav");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: source, format, encoder and its settings, output
            // file, prepare, start; a different order throws IllegalStateException.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // AMR_NB 编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // 1. 采样率 16000Hz (16kHz)
            recorder.setAudioSamplingRate(16000);
            // 2. 声道 1 (单声道)
            recorder.setAudioChannels(1);
            // 3. 比特率 64000 (64kbps)
            recorder.setAudioEncodingBitRate(64000);
            recorder.setOutputFile(recordingFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The flags change only after start succeeds, so a failed start leaves recording
            // false.
            recording = true;
            recorded = false;
            // The timer starts last, so it runs only for a recorder that has started.
            startTimer();
        } catch (Exception e) {
            e.printStackTrace();
            // The recorder is released before discard, so nothing is writing to the file while it
            // is deleted.
            releaseRecorder();
            discard();
        }
    }

    public final void startTimer() {
        // Cancels any earlier timer so that two countdowns never call stop.
        cancelTimer();
        // 录音倒计时（每秒回调一次）
        countDownTimer = new CountDownTimer(maxDurationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Receives roughly the remaining milliseconds, starting near 30000 and falling
                    // by about 1000 per tick.
                    listener.onTick2(millisUntilFinished);
                }
            }
            @Override
            public void onFinish() {
                // Reaching the limit takes the same path as a manual stop, including onStopped.
                stop();
            }
        }.start();
    }

    /**
     * 停止本次段落录制
     */
    public void stop() {
        // Makes stop idempotent; a late timer finish after a manual stop returns here.
        if (!recording || recorder == null) return;
        try {
            recorder.stop();
            // recorder.stop() throws a RuntimeException when no valid audio was captured, for
            // example when stop follows start almost immediately.
            recorded = true;
        } catch (RuntimeException ignored) {
            // 可能只录了很短
            if (recordingFile != null && recordingFile.length() == 0) {
                // Only an empty file is removed; recorded stays false in that case.
                recordingFile.delete();
                recordingFile = null;
            }
        } finally {
            // The recorder is released whether stop succeeded or threw.
            releaseRecorder();
        }
        cancelTimer();
        recording = false;
        // No callback is made when the empty file was deleted above.
        if (listener != null && recordingFile != null) {
            listener.onStopped(recordingFile);
        }
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 录制监听器
     */
    public interface Listener {
        /**
         * Called once per countdown tick with the milliseconds left before the automatic stop.
         */
        void onTick2(long millisUntilFinished);
        /**
         * 停止录制(到达时长上限或手动停止都会进入)
         */
        void onStopped(File segment);
    }
}

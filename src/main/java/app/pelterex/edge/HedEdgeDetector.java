/*
 * Runs a TensorFlow Lite model on a bitmap and returns a black-and-white mask of its edges. The
 * constructor maps the model asset read-only, builds the Interpreter and allocates direct float
 * buffers for a 256×256 image. detectEdges scales the bitmap to that size, fillInputBuffer writes
 * its RGB values, the interpreter runs, and buildMaskBitmap thresholds the output. The pixel array
 * and both buffers are reused across calls, which is why detectEdges is synchronized.
 */
package app.pelterex.edge;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class HedEdgeDetector {

    public static final String MODEL_PATH = "models/hed_lite_model_quantize.tflite";

    public Interpreter interpreter;

    /**
     * pixels and both buffers are sized from this value when the object is built.
     */
    public int INPUT_SIZE = 256;
    
    public int[] pixels = new int[INPUT_SIZE * INPUT_SIZE];
    public ByteBuffer inputBuffer = null;
    public ByteBuffer outputBuffer = null;

    public HedEdgeDetector(Context context) throws IOException {
        this(context, MODEL_PATH);
    }

    public HedEdgeDetector(Context context, String modelPath) throws IOException {
        // A null or empty modelPath falls back to MODEL_PATH.
        MappedByteBuffer tfliteModel = loadModelFile(context, TextUtils.isEmpty(modelPath) ? MODEL_PATH : modelPath);
        Interpreter.Options options = new Interpreter.Options();
        interpreter = new Interpreter(tfliteModel, options);

        // Three float channels per pixel
        inputBuffer = ByteBuffer.allocateDirect(3 * INPUT_SIZE * INPUT_SIZE * 32 / 8);
        // The input holds 3 × 256 × 256 floats of 4 bytes, 786,432 bytes. The output below holds
        // 256 × 256 × 4 = 262,144 bytes.
        inputBuffer.order(ByteOrder.nativeOrder());

        // One float per pixel
        outputBuffer = ByteBuffer.allocateDirect(INPUT_SIZE * INPUT_SIZE * 32 / 8);
        outputBuffer.order(ByteOrder.nativeOrder());
    }

    public final void fillInputBuffer(Bitmap bitmap) {
        if (inputBuffer == null) {
            return;
        }
        // This reads the top-left 256×256 block with stride 256. detectEdges has already scaled
        // the bitmap to that size, so the block is the whole image.
        bitmap.getPixels(pixels, 0, INPUT_SIZE, 0, 0, INPUT_SIZE, INPUT_SIZE);
        // Rewinding sets the position back to 0 so the puts fill the buffer from the start.
        inputBuffer.rewind();
        int pixel = 0;
        for (int i = 0; i < INPUT_SIZE; ++i) {
            for (int j = 0; j < INPUT_SIZE; ++j) {
                final int val = pixels[pixel++];
                // R, G and B are written as raw 0–255 floats with alpha dropped. For example,
                // 0xFF336699 gives 51, 102 and 153.
                inputBuffer.putFloat(((val >> 16) & 0xFF));
                inputBuffer.putFloat(((val >> 8) & 0xFF));
                inputBuffer.putFloat((val & 0xFF));
            }
        }
    }

    public final Bitmap buildMaskBitmap(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        // Reading starts from position 0 regardless of where the interpreter left the position.
        buffer.rewind();
        Bitmap mask = Bitmap.createBitmap(INPUT_SIZE, INPUT_SIZE, Bitmap.Config.ARGB_8888);
        int[] maskPixels = new int[INPUT_SIZE * INPUT_SIZE];
        for (int i = 0; i < INPUT_SIZE * INPUT_SIZE; i++) {
            float pixel = buffer.getFloat();
            // Edge pixels become white, the rest black
            if (pixel > 0.2) {
                maskPixels[i] = 0xffffffff;
            } else {
                maskPixels[i] = 0xff000000;
            }
        }
        mask.setPixels(maskPixels, 0, INPUT_SIZE, 0, 0, INPUT_SIZE, INPUT_SIZE);
        return mask;
    }

    public final MappedByteBuffer loadModelFile(Context context, String modelPath) throws IOException {
        // AssetManager.openFd works only for assets stored uncompressed in the package.
        try (AssetFileDescriptor fileDescriptor = context.getAssets().openFd(modelPath);
             FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
             FileChannel fileChannel = inputStream.getChannel()) {
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // A FileChannel mapping stays valid after the channel is closed, so the buffer
            // outlives this try-with-resources block.
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        }
    }

    public synchronized Bitmap detectEdges(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // clear resets position and limit so that each call refills and reads the buffers from the
        // start.
        inputBuffer.clear();
        outputBuffer.clear();
        // Scaling ignores aspect ratio and uses no filtering. The mask is always 256×256, so a
        // 1024×768 photo also yields a 256×256 mask.
        bitmap = Bitmap.createScaledBitmap(bitmap, INPUT_SIZE, INPUT_SIZE, false);
        fillInputBuffer(bitmap);
        interpreter.run(inputBuffer, outputBuffer);
        return buildMaskBitmap(outputBuffer);
    }
}

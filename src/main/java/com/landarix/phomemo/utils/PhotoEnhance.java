/*
 * Adjusts a held bitmap's saturation, brightness and contrast by combining three color matrices
 * into one color filter and drawing it onto a new ARGB bitmap. Each setter maps an int progress,
 * centered on 128, to a factor. handleImage rebuilds only the matrix for the given mode but always
 * concatenates all three, so earlier adjustments carry into later calls. rotateBitmap swaps in the
 * rotated bitmap as the held one.
 */
package com.landarix.phomemo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * 照片调节工具类实现
 */
public class PhotoEnhance {
	
	private Bitmap mBitmap;
	private float saturationNum = 1.0f;
	private float brightNum = 0;
	private float contrastNum = 1.0f;
	private ColorMatrix mAllMatrix = null;
	private ColorMatrix saturationMatrix = null;
	private ColorMatrix contrastMatrix = null;
	private ColorMatrix brightnessMatrix = null;

	public static final int Enhance_Saturation  = 0;
	public static final int Enhance_Brightness  = 1;
	public static final int Enhance_Contrast    = 2;

	public PhotoEnhance() {
	}
	
	public PhotoEnhance(Bitmap bitmap) {
		mBitmap = bitmap;
	}
	
	public float getSaturation() {
		return saturationNum;
	}
	
	public void setSaturation(int progress) {
		// Progress 128 gives 1.0 (unchanged), 0 gives 0 (grayscale) and 256 gives 2.0.
		saturationNum = 1.0f * progress / 128f;
	}
	
	public float getBrightness() {
		return brightNum;
	}
	
	public void setBrightness(int progress) {
		// Offset added to each RGB channel: progress 128 gives 0 and 0 gives -128.
		brightNum = progress - 128;
	}
	
	public float getContrast() {
		return contrastNum;
	}
	
	public void setContrast(int progress) {
		// progress / 2 is integer division: 0 gives 64/128 = 0.5, 128 gives 128/128 = 1.0, and 255
		// gives 191/128 ≈ 1.49.
		contrastNum = (float) (((progress / 2 + 64)) / 128.0);
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public Bitmap handleImage(int mode) {
		if (mBitmap == null) return null;
		Bitmap bmp = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		if (mAllMatrix == null) {
			mAllMatrix = new ColorMatrix();
		}
		
		if (saturationMatrix == null) {
			saturationMatrix = new ColorMatrix();
		}
		
		if (contrastMatrix == null) {
			contrastMatrix = new ColorMatrix();
		}
		
		if (brightnessMatrix == null) {
			brightnessMatrix = new ColorMatrix();
		}

		// Only the selected matrix is rebuilt; the other two keep their last values, which are
		// identity if never set, so the result reflects every adjustment made so far.
		switch(mode) {
			case Enhance_Saturation:
				saturationMatrix.reset();
				saturationMatrix.setSaturation(saturationNum);
				break;
			case Enhance_Brightness:
				brightnessMatrix.reset();
				brightnessMatrix.set(new float[]{1, 0, 0, 0, brightNum, 0, 1, 0, 0, brightNum, 0, 0, 1, 0, brightNum, 0, 0, 0, 1, 0});
				break;
			case Enhance_Contrast: {
				// Keeps mid-gray fixed: with contrast 1.5, translate is -64, and 128 * 1.5 - 64 =
				// 128.
				float translate = (1.0f - contrastNum) * 128f;
				contrastMatrix.reset();
				contrastMatrix.set(new float[]{contrastNum, 0, 0, 0, translate, 0, contrastNum, 0, 0, translate, 0, 0, contrastNum, 0, translate, 0, 0, 0, 1, 0});
			}
		}

		// Applied in order saturation, then brightness, then contrast.
		mAllMatrix.reset();
		mAllMatrix.postConcat(saturationMatrix);
		mAllMatrix.postConcat(brightnessMatrix);
		mAllMatrix.postConcat(contrastMatrix);
		paint.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));

		canvas.drawBitmap(mBitmap, 0,0, paint);
		return bmp;
	}
	
	public Bitmap rotateBitmap(Bitmap source, float degree) {
		if (source == null) return null;
		int width = source.getWidth();
		int height = source.getHeight();
		Matrix matrix1 = new Matrix();
		matrix1.setRotate(degree);
		Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix1, false);
		// createBitmap can hand back the source itself (for example at 0 degrees), so it must not
		// be recycled in that case.
		if (bitmap.equals(source)) {
			return bitmap;
		}
		// The source is recycled, so callers must not use it after rotation.
		source.recycle();
		mBitmap = bitmap;
		return bitmap;
	}
}

/*
 * Converts lengths among px, dp, sp, pt, mm and in. Every public method calls change with a source
 * and a target TypedValue unit. Pairs made only of the physical units in, pt and mm use fixed
 * factors and ignore the screen. Any other pair first turns the value into pixels using the system
 * display metrics, then derives the target unit from those pixels. Results are floats and are
 * never rounded.
 */
package com.landarix.libs.util.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.Keep;
import androidx.core.util.TypedValueCompat;

@Keep
public class QYDimension {
	/**
	 * One millimetre is 1/25.4 inch.
	 */
	private static final float INCHES_PER_MM = 0.03937008F;
	/**
	 * One point is 1/72 inch.
	 */
	private static final float INCHES_PER_PT = 0.013888889F;

	/**
	 * The six flags cover each ordered pair of distinct physical units. When the from and to units
	 * are the same, the code goes through pixels and comes back unchanged.
	 */
	private static float change(float value, int from, int to) {
		boolean f2t1 = from == TypedValue.COMPLEX_UNIT_IN && to == TypedValue.COMPLEX_UNIT_PT;
		boolean f2t2 = from == TypedValue.COMPLEX_UNIT_PT && to == TypedValue.COMPLEX_UNIT_IN;
		boolean f2t3 = from == TypedValue.COMPLEX_UNIT_IN && to == TypedValue.COMPLEX_UNIT_MM;
		boolean f2t4 = from == TypedValue.COMPLEX_UNIT_MM && to == TypedValue.COMPLEX_UNIT_IN;
		boolean f2t5 = from == TypedValue.COMPLEX_UNIT_PT && to == TypedValue.COMPLEX_UNIT_MM;
		boolean f2t6 = from == TypedValue.COMPLEX_UNIT_MM && to == TypedValue.COMPLEX_UNIT_PT;


		if (f2t1) {
			// Dividing inches by inches-per-point gives points: 1 in / 0.013888889 = 72 pt.
			return value / INCHES_PER_PT;
		} else if (f2t2) {
			return value * INCHES_PER_PT;
		} else if (f2t3) {
			// Dividing by inches-per-millimetre gives millimetres: 1 in / 0.03937008 ≈ 25.4 mm.
			return value / INCHES_PER_MM;
		}else if (f2t4) {
			return value * INCHES_PER_MM;
		}else if (f2t5) {
			// Points are converted to inches and then to millimetres: 72 pt × 0.013888889 /
			// 0.03937008 ≈ 25.4 mm.
			return value * INCHES_PER_PT / INCHES_PER_MM;
		}else if (f2t6) {
			return value * INCHES_PER_MM / INCHES_PER_PT;
		}
		// 其余单位经像素换算
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		// applyDimension turns the source into pixels and deriveDimension inverts that step for
		// the target unit. For example, dp2px(10) at density 2.0 gives 20 px, and px2dp(30) at
		// density 3.0 gives 10 dp. To and from in, pt and mm, these steps use the display's xdpi.
		return TypedValueCompat.deriveDimension(to, TypedValue.applyDimension(from, value, dm), dm);
	}

	@Keep
	public static float dp2px(float dp) {
		return change(dp, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_PX);
	}

	@Keep
	public static float dp2sp(float dp) {
		return change(dp, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_SP);
	}

	@Keep
	public static float dp2pt(float dp) {
		return change(dp, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_PT);
	}

	@Keep
	public static float dp2mm(float dp) {
		return change(dp, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_MM);
	}

	@Keep
	public static float dp2in(float dp) {
		return change(dp, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_IN);
	}

	@Keep
	public static float sp2px(float sp) {
		return change(sp, TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_PX);
	}

	@Keep
	public static float sp2dp(float sp) {
		// The value goes through pixels. If sp scales linearly, with density 2.0 and scaledDensity
		// 2.6, sp2dp(10) gives 26 px and then 13 dp.
		return change(sp, TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_DIP);
	}

	@Keep
	public static float sp2pt(float sp) {
		return change(sp, TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_PT);
	}

	@Keep
	public static float sp2mm(float sp) {
		return change(sp, TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_MM);
	}

	@Keep
	public static float sp2in(float sp) {
		return change(sp, TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_IN);
	}

	@Keep
	public static float pt2px(float pt) {
		return change(pt, TypedValue.COMPLEX_UNIT_PT, TypedValue.COMPLEX_UNIT_PX);
	}

	@Keep
	public static float pt2dp(float pt) {
		return change(pt, TypedValue.COMPLEX_UNIT_PT, TypedValue.COMPLEX_UNIT_DIP);
	}

	@Keep
	public static float pt2sp(float pt) {
		return change(pt, TypedValue.COMPLEX_UNIT_PT, TypedValue.COMPLEX_UNIT_SP);
	}

	@Keep
	public static float pt2mm(float pt) {
		return change(pt, TypedValue.COMPLEX_UNIT_PT, TypedValue.COMPLEX_UNIT_MM);
	}

	@Keep
	public static float pt2in(float pt) {
		return change(pt, TypedValue.COMPLEX_UNIT_PT, TypedValue.COMPLEX_UNIT_IN);
	}

	@Keep
	public static float mm2px(float mm) {
		return change(mm, TypedValue.COMPLEX_UNIT_MM, TypedValue.COMPLEX_UNIT_PX);
	}

	@Keep
	public static float mm2dp(float mm) {
		return change(mm, TypedValue.COMPLEX_UNIT_MM, TypedValue.COMPLEX_UNIT_DIP);
	}

	@Keep
	public static float mm2sp(float mm) {
		return change(mm, TypedValue.COMPLEX_UNIT_MM, TypedValue.COMPLEX_UNIT_SP);
	}

	@Keep
	public static float mm2pt(float mm) {
		return change(mm, TypedValue.COMPLEX_UNIT_MM, TypedValue.COMPLEX_UNIT_PT);
	}

	@Keep
	public static float mm2in(float mm) {
		return change(mm, TypedValue.COMPLEX_UNIT_MM, TypedValue.COMPLEX_UNIT_IN);
	}

	@Keep
	public static float in2px(float in) {
		return change(in, TypedValue.COMPLEX_UNIT_IN, TypedValue.COMPLEX_UNIT_PX);
	}

	@Keep
	public static float in2dp(float in) {
		return change(in, TypedValue.COMPLEX_UNIT_IN, TypedValue.COMPLEX_UNIT_DIP);
	}

	@Keep
	public static float in2sp(float in) {
		return change(in, TypedValue.COMPLEX_UNIT_IN, TypedValue.COMPLEX_UNIT_SP);
	}

	@Keep
	public static float in2pt(float in) {
		return change(in, TypedValue.COMPLEX_UNIT_IN, TypedValue.COMPLEX_UNIT_PT);
	}

	@Keep
	public static float in2mm(float in) {
		return change(in, TypedValue.COMPLEX_UNIT_IN, TypedValue.COMPLEX_UNIT_MM);
	}

	@Keep
	public static float px2dp(float px) {
		return change(px, TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_DIP);
	}

	@Keep
	public static float px2sp(float px) {
		return change(px, TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_SP);
	}

	@Keep
	public static float px2pt(float px) {
		return change(px, TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_PT);
	}

	@Keep
	public static float px2mm(float px) {
		return change(px, TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_MM);
	}

	@Keep
	public static float px2in(float px) {
		// Pixels stay unchanged through applyDimension, so the result is px divided by xdpi. For
		// example, 420 px at an xdpi of 420 gives 1 in.
		return change(px, TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_IN);
	}
}

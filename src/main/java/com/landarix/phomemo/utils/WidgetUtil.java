/*
 * Provides small view helpers for blocking repeated clicks, dimming disabled views, drawing a
 * measured view onto a white RGB_565 bitmap, and reading the GPU's maximum texture size. On API 21
 * and above the texture query sets up a temporary EGL display, context and 64×64 pbuffer, makes
 * them current, reads GL_MAX_TEXTURE_SIZE and tears them down. On older versions it reads the
 * value from whatever GL context is current. A result of 0 falls back to 0x1000.
 */
package com.landarix.phomemo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES10;
import android.os.Build;
import android.view.View;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class WidgetUtil {
	//防止快速点击
	public static void antiFastClick(final View view) {
		view.setClickable(false);
		// Clickability returns 320 ms later through the view's message queue.
		view.postDelayed(() -> view.setClickable(true), 320);
	}

	public static void setEnable(View view, boolean enable) {
		if (enable) {
			view.setAlpha(1.0f);
		} else {
			view.setAlpha(0.5f);
		}
		view.setEnabled(enable);
	}

	public static Bitmap getBitmap(View view) {
		// Width and height come from the last measure, so the view must already be measured.
		return getBitmap(view, view.getMeasuredHeight());
	}

	/**
	 * 按指定宽高获取该view的图片
	 */
	public static Bitmap getBitmap(View view, int width, int height) {
		int viewWidth = view.getMeasuredWidth();
		// The bitmap takes the requested size; the view draws at its own size, so it is clipped or
		// surrounded by white.
		Bitmap b = Bitmap.createBitmap(width, height,Bitmap.Config.RGB_565);//RGB位图，采用16位图存储
		b.eraseColor(0xFFFFFFFF);//白底
		// 利用bitmap生成画布
		Canvas canvas = new Canvas(b);
		view.draw(canvas);
		return b;
	}

	public static Bitmap getBitmap(View view, int maxHeight) {
		Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), maxHeight,Bitmap.Config.RGB_565);//RGB位图，采用16位图存储
		b.eraseColor(0xFFFFFFFF);//白底
		// 利用bitmap生成画布
		Canvas canvas = new Canvas(b);
		view.draw(canvas);
		return b;
	}

	/**
	 * 获取OpenGL最大支持的纹理宽度
	 */
	public static int getOpenGLMaxTextureSize() {
		int maxTextureSize;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			//Android 5.0及以上的处理
			maxTextureSize = getOpenGLMaxTextureSizeEqualAboveLollipop();
		else
			//Android 5.0以下的处理
			maxTextureSize = getOpenGLMaxTextureSizeBelowLollipop();
		// A zero result, such as when nothing was written, is replaced by the 0x1000 fallback.
		return maxTextureSize == 0 ? 0x1000 : maxTextureSize;
	}

	private static int getOpenGLMaxTextureSizeEqualAboveLollipop() {
		int maxTextureSize;
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		int vers[] = new int[2];
		// eglInitialize fills vers with the EGL major and minor version.
		egl.eglInitialize(display, vers);

		// Requests an RGB config that can back a pbuffer surface; the first match is used.
		int configAttr[] = {
			EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
			EGL10.EGL_LEVEL, 0,
			EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
			EGL10.EGL_NONE
		};
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfig = new int[1];
		egl.eglChooseConfig(display, configAttr, configs, 1, numConfig);
		EGLConfig config = configs[0];

		int contextAttrs[] = {
			0x3098, 1,
			0x3038};
		// A small offscreen surface exists only so the context can be made current, which the GL
		// query needs.
		EGLSurface mEGLSurface = egl.eglCreatePbufferSurface(display, config, new int[] {
			EGL10.EGL_WIDTH, 64,
			EGL10.EGL_HEIGHT, 64,
			EGL10.EGL_NONE
		});
		EGLContext mEGLContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);
		egl.eglMakeCurrent(display, mEGLSurface, mEGLSurface, mEGLContext);
		int maxSize[] = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		// The context is unbound before the surface and context are destroyed and the display
		// terminated.
		egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		maxTextureSize = maxSize[0];
		egl.eglDestroySurface(display, mEGLSurface);
		egl.eglDestroyContext(display, mEGLContext);
		egl.eglTerminate(display);
		return maxTextureSize;
	}

	private static int getOpenGLMaxTextureSizeBelowLollipop() {
		int[] num = new int[1];
		// num starts at 0, so if no GL context is current and nothing is written, the caller's
		// fallback applies.
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, num, 0);
		return num[0];
	}
}

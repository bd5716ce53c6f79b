/*
 * Caches the device's display metrics in static fields so any code can read screen size and
 * density without a Context. initScreen must run once with a Context before the getters return
 * real values. setBarHeight supplies the status bar height separately, and the per-field setters
 * let callers override any value.
 */
package com.solnelio.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class Screen {
	static Screen SCREEN = new Screen();

	/**
	 * Each metric field stays at zero until initScreen or a setter runs, so a getter called
	 * earlier returns 0.
	 */
	public static int widthPixels;
	public static int heightPixels;
	public static int barHeight;
	public static float density;
	public static float scaledDensity;
	public static int densityDpi;
	public static float xdpi;
	public static float ydpi;


	/**
	 * 初始化屏幕参数
	 * @param context 上下文
	 */
	public static void initScreen(Context context){
		// Copies every metric except barHeight, which has no counterpart in DisplayMetrics and is
		// left to setBarHeight.
		DisplayMetrics dm= context.getResources().getDisplayMetrics();
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
		density= dm.density;
		scaledDensity = dm.scaledDensity;
		densityDpi = dm.densityDpi;
		xdpi = dm.xdpi;
		ydpi = dm.ydpi;
	}
	
	/**
	 * 设置状态栏高度
	 * @param barHeight 状态栏高度
	 */
	public static void setBarHeight(int barHeight) {
		// barHeight is static, so writing it through the SCREEN instance changes the single value
		// that getBarHeight reads.
		SCREEN.barHeight = barHeight;
	}

	/**
	 * 得到屏幕宽度（像素）
	 * @return
	 */
	public static int getWidthPixels() {
		return widthPixels;
	}

	public static void setWidthPixels(int widthPixels) {
		Screen.widthPixels = widthPixels;
	}

	/**
	 * 得到屏幕高度（像素）
	 * @return
	 */
	public static int getHeightPixels() {
		return heightPixels;
	}

	public static void setHeightPixels(int heightPixels) {
		Screen.heightPixels = heightPixels;
	}

	/**
	 * 得到状态栏高度（像素）
	 * @return
	 */
	public static int getBarHeight() {
		return barHeight;
	}

	public static float getDensity() {
		return density;
	}

	public static void setDensity(float density) {
		Screen.density = density;
	}

	public static float getScaledDensity() {
		return scaledDensity;
	}

	public static void setScaledDensity(float scaledDensity) {
		Screen.scaledDensity = scaledDensity;
	}

	public static int getDensityDpi() {
		return densityDpi;
	}

	public static void setDensityDpi(int densityDpi) {
		Screen.densityDpi = densityDpi;
	}

	public static float getXdpi() {
		return xdpi;
	}

	public static void setXdpi(float xdpi) {
		Screen.xdpi = xdpi;
	}

	public static float getYdpi() {
		return ydpi;
	}

	public static void setYdpi(float ydpi) {
		Screen.ydpi = ydpi;
	}

	
	/**
	 * Returns the shared object, though every field is static, so it carries no separate state of
	 * its own.
	 */
	public static Screen getInstance() {
		return SCREEN;
	}

	private Screen() {
	}


}

/*
 * An eagerly created singleton that returns a fixed relative folder path for cached images.
 */
package com.lannotix.util;

public class SDCardUtil {

	private static final SDCardUtil instance = new SDCardUtil();

	public static SDCardUtil getInstance() {
		return instance;
	}

	/**
	 * The image cache folder, relative to the storage root.
	 */
	public String getPovertySavePath() {
		return "zyhhg/cache/images";
	}
}

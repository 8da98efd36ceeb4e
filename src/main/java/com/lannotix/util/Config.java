/*
 * Holds the intent extra keys shared by the pages and the server's base URL. The URL is not final,
 * so AppTest can overwrite it with the stub server's address before each test.
 */
package com.lannotix.util;

public class Config {

	public static final String bundle_title = "bundle_title";
	public static final String bundle_content = "bundle_content";
	/**
	 * The appQc server's base URL. The system property appqc.url points it at another server,
	 * such as the stub server on this machine.
	 */
	public static String appQc_url = System.getProperty("appqc.url", "http://203.0.113.10:83/");
}

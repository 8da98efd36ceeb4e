/*
 * Static state for the whole process. onCreate stores the instance and initialises xUtils before
 * any activity runs. user_2 is null until a login succeeds, and each later login replaces it.
 */
package com.lannotix.app;

import android.app.Application;

import appQc.Bean.Index.AppQcUserBean;

import org.xutils.x;

/**
 * Keeps the application instance and the user who logged in through MainActivity.
 */
public class MyApplication extends Application {

	private static MyApplication instance;
	private static AppQcUserBean user_2;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		x.Ext.init(this);
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static AppQcUserBean getUser_2() {
		return user_2;
	}

	public static void setUser_2(AppQcUserBean user) {
		user_2 = user;
	}
}

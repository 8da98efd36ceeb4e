/*
 * Builds and shows a two-button AlertDialog. Its positive button hands a prepared Message to a
 * handler, so the confirmed action runs as an ordinary handler message on that handler's thread.
 */
package com.lannotix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

public class DialogUtil {

	/**
	 * A confirm dialog: the ok button sends msg to handler, the cancel button only closes it.
	 */
	public static void showUpdataDialog(Activity activity, String ok, String cancel,
			String message, final Handler handler, final Message msg) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// An AlertDialog closes itself after either button is pressed, so a single
						// dialog sends msg at most once.
						handler.sendMessage(msg);
					}
				}).setNegativeButton(cancel, null).show();
	}
}

/*
 * A ProgressDialog with a static factory that sets the message, whether it can be cancelled and
 * the cancel listener, then shows it at once; callers keep the returned dialog so they can dismiss
 * it.
 */
package com.lannotix.util;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgress extends ProgressDialog {

	public CustomProgress(Context context) {
		super(context);
	}

	public static CustomProgress show(Context context, CharSequence message,
			boolean cancelable, OnCancelListener cancelListener) {
		CustomProgress dialog = new CustomProgress(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}

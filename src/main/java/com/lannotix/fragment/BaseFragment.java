/*
 * Fragment base class: subclasses supply initData, and launchActivity opens a page from the
 * fragment's activity with optional extras.
 */
package com.lannotix.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseFragment extends Fragment {

	protected abstract void initData();

	/**
	 * Starts the activity, with the bundle (when there is one) as its extras.
	 */
	public void launchActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(getActivity(), cls);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
}

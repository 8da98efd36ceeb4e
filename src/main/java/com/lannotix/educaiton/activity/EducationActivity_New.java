/*
 * Hosts three fragments in R.id.content. Each tab switch is one FragmentTransaction that hides the
 * current fragment and shows the chosen one, adding it the first time, so every tab keeps its
 * state. onCreate decides once, from the logged-in user, which fragment goes in slot 1. The
 * activity also passes every touch to registered listeners before normal dispatch. It keeps the
 * profile tab's handler in a static field, where other activities can reach it.
 */
package com.lannotix.educaiton.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.lannotix.app.MyApplication;
import com.lannotix.education.fragment.EducaionFragment_new;
import com.lannotix.education.fragment.PersonalFragment;
import com.lannotix.education.fragment.StudentFragment;
import com.lannotix.education.fragment.TeacherFragment;
import com.lannotix.zyhhg.R;

import java.util.ArrayList;

/**
 * The tab host: notices, then the teacher tab for a teacher or the student tab, then profile.
 * Each fragment is created once and shown or hidden afterwards; a fragment is added when its tab
 * is first chosen.
 */
public class EducationActivity_New extends Activity implements View.OnClickListener {

	/**
	 * Fragments that want every touch of the activity register one of these.
	 */
	public interface MyOnTouchListener {
		boolean dispatchTouchEvent(MotionEvent ev);
	}

	/**
	 * Tab view ids in the same order as fragments, so a tab's index here is also its fragment's
	 * index.
	 */
	private static final int[] tabs = { R.id.tab_notice, R.id.tab_school, R.id.tab_personal };
	/**
	 * The profile tab's handler, which EDU_ClassPersonPhotoActivity sends the new photo to.
	 */
	static Handler fragmentHandler;
	private final ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>();
	private final Fragment[] fragments = new Fragment[3];
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_education);
		fragments[0] = new EducaionFragment_new();
		// Needs a login first, because getUser_2() must not be null. Only "1" picks the teacher
		// fragment; any other value, null included, gets the student fragment.
		if ("1".equals(MyApplication.getUser_2().getIstea())) {
			fragments[1] = new TeacherFragment();
		} else {
			fragments[1] = new StudentFragment();
		}
		fragments[2] = new PersonalFragment();
		for (int tab : tabs) {
			findViewById(tab).setOnClickListener(this);
		}
		// The notice fragment is added while the activity is being created, so notices start
		// loading as soon as the tabs open.
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v.getId()) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// current is null only on the first call, the one from onCreate.
		if (null != current) {
			transaction.hide(current);
		}
		current = fragments[index];
		// isAdded stops the same fragment from being added a second time, which FragmentManager
		// refuses.
		if (current.isAdded()) {
			transaction.show(current);
		} else {
			transaction.add(R.id.content, current);
		}
		transaction.commit();
	}

	public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		onTouchListeners.add(myOnTouchListener);
	}

	/**
	 * The field is static, so the handler stays reachable after this activity is gone; the last
	 * caller replaces any earlier handler.
	 */
	public void setFragmentHandler(Handler handler) {
		fragmentHandler = handler;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		for (MyOnTouchListener listener : onTouchListeners) {
			// Listeners see every event, including those a child view will consume. Their return
			// values are ignored, and normal dispatch always follows.
			listener.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}

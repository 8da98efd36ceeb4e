/*
 * Menu of five student buttons: two pass their activity class to launchActivity with the
 * in_from_right/out_from_left transition, one does nothing when tapped, and the other two show a
 * shared "coming soon" toast. Listeners are attached from onResume, not when the view is created.
 */
package com.lannotix.education.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.lannotix.educaiton.activity.ReportActivity;
import com.lannotix.educaiton.activity.StudentInforActivity;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.zyhhg.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.framelayout_student)
public class StudentFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.main_bjxx)
	private Button main_bjxx;
	@ViewInject(R.id.main_rcxx)
	private Button main_rcxx;
	@ViewInject(R.id.main_xxgl)
	private Button main_xxgl;
	@ViewInject(R.id.main_kcxw)
	private Button main_kcxw;
	@ViewInject(R.id.main_grxj)
	private Button main_grxj;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return x.view().inject(this, inflater, container);
	}

	@Override
	protected void initData() {
		main_bjxx.setOnClickListener(this);
		main_rcxx.setOnClickListener(this);
		main_xxgl.setOnClickListener(this);
		main_kcxw.setOnClickListener(this);
		main_grxj.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; setOnClickListener replaces the earlier listener, so repeating it
		// adds no duplicates.
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_xxgl:
			launchActivity(ReportActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		case R.id.main_grxj:
			launchActivity(StudentInforActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// main_kcxw has its own empty case, which keeps it out of the default toast.
		case R.id.main_kcxw:
			break;
		// Reached by main_bjxx and main_rcxx.
		default:
			getToast().show();
			break;
		}
	}

	private Toast toast;

	public Toast getToast() {
		// Created once on first use and reused, so repeated taps show the same Toast instance.
		if (null == toast) {
			toast = Toast
					.makeText(getActivity(), "功能开放中，敬请期待！", Toast.LENGTH_SHORT);
		}
		return toast;
	}
}

/*
 * Menu of six buttons for a teacher's records, each passing its own activity class to
 * launchActivity followed by the same in_from_right/out_from_left transition. Click listeners are
 * attached in initData, which is called from onResume, so the buttons respond only once the
 * fragment has resumed. The fragment's fields are only these buttons, so it holds no data.
 */
package com.lannotix.education.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lannotix.educaiton.activity.TeacherActiveActivity;
import com.lannotix.educaiton.activity.TeacherDailyActiveActivity;
import com.lannotix.educaiton.activity.TeacherExampleActivity;
import com.lannotix.educaiton.activity.TeacherInforActivity;
import com.lannotix.educaiton.activity.TeacherResearchActivity;
import com.lannotix.educaiton.activity.TeacherTrainActivity;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.zyhhg.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.framelayout_teacher)
public class TeacherFragment extends BaseFragment implements View.OnClickListener {
	// 老师建档直接进行
	@ViewInject(R.id.teacher_dagl)
	private Button teacher_dagl;
	// 老师培训档案
	@ViewInject(R.id.teacher_pxda)
	private Button teacher_pxda;
	// 老师活动
	@ViewInject(R.id.teacher_jyhd)
	private Button teacher_jyhd;
	// 老师科研课题
	@ViewInject(R.id.teacher_kykt)
	private Button teacher_kykt;
	// 老师示范讲习
	@ViewInject(R.id.teacher_sfjx)
	private Button teacher_sfjx;
	// 老师日常工作记录
	@ViewInject(R.id.teacher_rcgz)
	private Button teacher_rcgz;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return x.view().inject(this, inflater, container);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listeners are wired here rather than in onCreateView; each resume sets the same listener
		// again, which replaces the previous one.
		initData();
	}

	@Override
	protected void initData() {
		teacher_pxda.setOnClickListener(this);
		teacher_sfjx.setOnClickListener(this);
		teacher_jyhd.setOnClickListener(this);
		teacher_kykt.setOnClickListener(this);
		teacher_dagl.setOnClickListener(this);
		teacher_rcgz.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 我的档案
		case R.id.teacher_dagl:
			launchActivity(TeacherInforActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 我的培訓档案
		case R.id.teacher_pxda:
			launchActivity(TeacherTrainActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 我的教学活动
		case R.id.teacher_jyhd:
			launchActivity(TeacherActiveActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 我的日常工作记录
		case R.id.teacher_rcgz:
			launchActivity(TeacherDailyActiveActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 我的示范讲席档案
		case R.id.teacher_sfjx:
			launchActivity(TeacherExampleActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 我科研课程档案
		case R.id.teacher_kykt:
			launchActivity(TeacherResearchActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// Clicks from any other view id are ignored.
		default:
			break;
		}
	}
}

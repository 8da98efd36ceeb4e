/*
 * Shows the signed-in user's profile page. It fetches the user's name, class, school and avatar
 * URL in the background and fills the header views, and it routes taps on the avatar and menu rows
 * to other activities through launchActivity. onAttach stores the host activity, onCreateView
 * injects views, initData builds the Handler, and getPageData starts the fetch. Results, avatar
 * refreshes and logout all arrive as Messages on that one Handler, which drops every message while
 * the fragment is not visible. The scrolling background view is stopped in onPause and onDestroy
 * and restarted in onResume.
 */
package com.lannotix.education.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import appQc.Bean.Index.AppQcUserInfoBean;
import appQc.Param.Param;
import appQc.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.q42.android.scrollingimageview.ScrollingImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.educaiton.activity.EDU_ClassAboutUsActivity;
import com.lannotix.educaiton.activity.EDU_ClassFeedBackActivity;
import com.lannotix.educaiton.activity.EDU_ClassMobileBindingActivity;
import com.lannotix.educaiton.activity.EDU_ClassPersonPassrowActivity;
import com.lannotix.educaiton.activity.EDU_ClassPersonPhotoActivity;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DialogUtil;
import com.lannotix.util.SharePreConfig;
import com.lannotix.util.UrlConnectionHandle;
import com.lannotix.view.CircleImageView;
import com.lannotix.zyhhg.R;

import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.framelayout_personal)
public class PersonalFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.img)
	private CircleImageView img;
	// 用户基本信息请求成功
	private static final int Education_Personal_Result = 1;
	/**
	 * Created in initData and shared three ways: the background request posts its result here, the
	 * host activity is given it through setFragmentHandler, and the logout dialog is given it to
	 * deliver QUIT.
	 */
	private Handler handler;
	/**
	 * Set in onAttach, which runs before onCreateView, so initData can already register the
	 * handler with it.
	 */
	private EducationActivity_New mActivity;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.classname)
	private TextView classname;
	@ViewInject(R.id.school)
	private TextView school;
	@ViewInject(R.id.person_infor)
	private LinearLayout person_infor;
	@ViewInject(R.id.mobile_binding)
	private LinearLayout mobile_binding;
	@ViewInject(R.id.person_about)
	private LinearLayout person_about;
	@ViewInject(R.id.person_feedback)
	private LinearLayout person_feedback;
	@ViewInject(R.id.person_quit)
	private LinearLayout person_quit;
	@ViewInject(R.id.scrollingImageView)
	private ScrollingImageView scrollingImageView;
	// -------------------------接口调用------------------------
	/**
	 * 用户基本信息接口调用
	 */
	private AppQcUserInfoBean userInfoBean;
	/**
	 * 进度条定义
	 */
	private CustomProgress mCustomProgress;

	// ------------------------handler事件定义-------------------
	/**
	 * 头像更新
	 */
	public static final int person_photo = 226;
	/**
	 * Message code for logout; onClick sends it only through the confirmation dialog.
	 */
	public static final int QUIT = 227;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views must be injected first, because initData attaches listeners to them and the
		// handler writes into them. initData must also run before getPageData, because the request
		// captures the handler field, which would otherwise still be null.
		View view = x.view().inject(this, inflater, container);
		initData();
		getPageData();
		return view;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initData() {
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// While the fragment is hidden or detached, each message is discarded whole, so
				// neither the progress dismissal nor the logout runs.
				if (PersonalFragment.this.isVisible()) {
					switch (msg.what) {
					case Education_Personal_Result:
						//用户基本信息
						if (null != mCustomProgress) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// Only the code "502" is treated as a result carrying the bean in msg.obj;
						// any other code shows the accompanying msg text as a toast.
						if (code.equals("502")) {
							userInfoBean = (AppQcUserInfoBean) msg.obj;
							// An empty name leaves all three text views and the avatar untouched.
							// A missing class or school value becomes an empty string, so that
							// label shows only its two leading spaces.
							if (!TextUtils.isEmpty(userInfoBean.getName())) {
								name.setText(userInfoBean.getName());
								String cls = userInfoBean.getNjbj();
								if (TextUtils.isEmpty(cls)) {
									cls = "";
								}
								classname.setText("  " + cls);
								String sch = userInfoBean.getCsname();
								if (TextUtils.isEmpty(sch)) {
									sch = "";
								}
								school.setText("  " + sch);
								// fit() scales the image to the avatar view's size, and head_icon
								// shows while loading and if the URL fails.
								Picasso.with(getActivity())
										.load(userInfoBean.getUspurl())
										.error(R.drawable.head_icon)
										.placeholder(R.drawable.head_icon)
										.fit().into(img);
							}
						} else {
							Toast.makeText(MyApplication.getInstance(), message,
									Toast.LENGTH_SHORT).show();
						}
						break;
					case person_photo:
						try {
							String path = (String) msg.obj;
							// Both memory policies are off, so an image under the same path is
							// read again instead of served from Picasso's memory cache, and it is
							// not stored there either.
							Picasso.with(getActivity()).load(path)
									.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
									.into(img);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case QUIT:
						// The stored education token is overwritten with an empty string before
						// MainActivity is launched; the in_from_left/out_from_right pair is the
						// reverse of the pair used in onClick.
						SharePreConfig.saveStrConfig(MyApplication.getInstance(),
								"education_token", "");
						launchActivity(MainActivity.class, null);
						getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
						break;
					default:
						break;
					}
				}
			}
		};
		mActivity.setFragmentHandler(handler);
		// 教师不显示班级信息
		if ("1".equals(MyApplication.getUser_2().getIstea())) {
			classname.setVisibility(View.GONE);
		} else {
			classname.setVisibility(View.VISIBLE);
		}

		scrollingImageView.stop();
		scrollingImageView.start();
		img.setOnClickListener(this);
		person_infor.setOnClickListener(this);
		mobile_binding.setOnClickListener(this);
		person_about.setOnClickListener(this);
		person_feedback.setOnClickListener(this);
		person_quit.setOnClickListener(this);
	}

	/**
	 * 页面数据获取
	 */
	private void getPageData() {
		// 获取用户基本数据
		if (null == mCustomProgress || !mCustomProgress.isShowing()) {
			mCustomProgress = CustomProgress.show(getActivity(),
					"正在获取用户信息...", false, null);
		}
		// Each call creates a new cached thread pool to run the request off the main thread. The
		// request carries the current user's id, and success is posted to the handler with what
		// set to Education_Personal_Result.
		Executors
				.newCachedThreadPool()
				.execute(
						new UrlConnectionHandle(MyApplication.getInstance(),
								handler, new TypeToken<AppQcUserInfoBean>() {
								}).setServiceType(1)
								.setSerletUrlPattern(
										Path.appQc_findUserInfo_appQcUserInfo)
								.setMsgSuccess(Education_Personal_Result)
								.addParam(Param.usid,
										MyApplication.getUser_2().getUser_id()));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (scrollingImageView != null) {
			scrollingImageView.stop();
			scrollingImageView.start();
		}

	}

	/**
	 * Crops the bitmap to a centred square whose side is the shorter edge, then masks it to a
	 * circle. For a 100x60 bitmap, roundPx is 30 and clip is 20, so src is (20,0,80,60), dst is
	 * (0,0,60,60) and the output is 60x60.
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// With a corner radius of half the side, this rounded rectangle is a full circle that
		// serves only as a mask. SRC_IN then keeps the bitmap's pixels only inside that circle,
		// leaving the corners transparent from drawARGB.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		scrollingImageView.stop();
	}

	private Toast toast;

	@Override
	public void onClick(View v) {
		// A fresh bundle for each click carries the screen title under Config.bundle_title; the
		// avatar case passes none.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// 用户头像
		case R.id.img:
			launchActivity(EDU_ClassPersonPhotoActivity.class, null);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 修改密码
		case R.id.person_infor:
			bundle.putString(Config.bundle_title, "修改密码");
			launchActivity(EDU_ClassPersonPassrowActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 手机绑定
		case R.id.mobile_binding:
			bundle.putString(Config.bundle_title, "绑定手机");
			launchActivity(EDU_ClassMobileBindingActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 关于我们
		case R.id.person_about:
			bundle.putString(Config.bundle_title, "关于我们");
			launchActivity(EDU_ClassAboutUsActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 意见反馈
		case R.id.person_feedback:
			bundle.putString(Config.bundle_title, "意见反馈");
			launchActivity(EDU_ClassFeedBackActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			break;
		// 退出
		case R.id.person_quit:
			// The QUIT message is handed to the confirmation dialog instead of being sent, so the
			// logout in handleMessage runs only if the dialog delivers it.
			Message msg = handler.obtainMessage(QUIT);
			DialogUtil.showUpdataDialog(mActivity, "确定", "取消", "确定退出当前账号?",
					handler, msg);
			break;

		default:
			break;
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if this fragment is attached to any other activity
		// type.
		mActivity = (EducationActivity_New) context;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (scrollingImageView != null) {
			scrollingImageView.stop();
		}
	}

	@SuppressLint("ShowToast")
	public Toast getToast() {
		if (toast == null) {
			toast = Toast.makeText(getActivity(), "功能即将开放，敬请期待！",
					Toast.LENGTH_SHORT);
		}
		return toast;
	}

	public Handler getHandler() {
		return handler;
	}
}

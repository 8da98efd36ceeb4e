/*
 * Tests the profile tab with native graphics. It covers the user's info and avatar, a server error
 * for an unknown user, the rows that open titled pages, picking a new photo, the logout
 * confirmation and the circular crop of a bitmap. openProfile switches to the tab and waits until
 * the info views exist and the progress dialog has closed, because the info request starts only
 * when the fragment is first added.
 */
package com.lannotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appQc.Bean.Index.AppQcUserBean;

import com.google.gson.Gson;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.educaiton.activity.EDU_ClassAboutUsActivity;
import com.lannotix.educaiton.activity.EDU_ClassFeedBackActivity;
import com.lannotix.educaiton.activity.EDU_ClassMobileBindingActivity;
import com.lannotix.educaiton.activity.EDU_ClassPersonPassrowActivity;
import com.lannotix.educaiton.activity.EDU_ClassPersonPhotoActivity;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.education.fragment.PersonalFragment;
import com.lannotix.util.Config;
import com.lannotix.util.SharePreConfig;
import com.lannotix.zyhhg.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Native graphics, so that bitmaps hold real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalTabTest extends AppTest {

	private EducationActivity_New tabs;

	/** Opens the profile tab and waits for the user's info to come back. */
	private void openProfile(EducationActivity_New tabs) {
		this.tabs = tabs;
		tabs.findViewById(R.id.tab_personal).performClick();
		// The fragment's views exist only after it has been added, and the dialog closes once the
		// info reply has been handled.
		waitFor(() -> null != tabs.findViewById(R.id.name) && !ShadowDialog.getLatestDialog().isShowing());
	}

	private String text(int id) {
		return ((TextView) tabs.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheUsersInfoAndAvatarButNoClassForATeacher() throws Exception {
		openProfile(login("zhangxm", "123456"));
		assertEquals("张小明", text(R.id.name));
		// Expected with two leading spaces, exactly as the tab sets these texts.
		assertEquals("  三年级二班", text(R.id.classname));
		assertEquals("  实验小学", text(R.id.school));
		ImageView img = (ImageView) tabs.findViewById(R.id.img);
		// The avatar loads asynchronously; the pixel colour at (40, 40) tells the stub's avatar
		// apart from anything shown earlier.
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable
				&& Color.rgb(200, 60, 60) == ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(40, 40));

		// A second login in the same test replaces the stored user and builds new tabs.
		openProfile(login("wanglaoshi", "888888"));
		assertEquals("王老师", text(R.id.name));
		// For a teacher, the class line is gone from the layout entirely.
		assertEquals(View.GONE, tabs.findViewById(R.id.classname).getVisibility());
	}

	@Test
	public void anUnknownUserGetsTheServersMessage() throws Exception {
		EducationActivity_New tabs = login("zhangxm", "123456");
		// Swaps in a user the stub doesn't know before the tab is first opened, so the info
		// request gets the server's error and the name stays empty.
		MyApplication.setUser_2(new Gson().fromJson("{\"user_id\":\"9\"}", AppQcUserBean.class));
		openProfile(tabs);
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.name));
	}

	private void assertOpensTitled(int row, Class<? extends Activity> page, String title) {
		Activity opened = tap(tabs, row, page);
		// The page must receive the title as an extra and show it instead of its own label.
		assertEquals(title, opened.getIntent().getStringExtra(Config.bundle_title));
		assertEquals(title, title(opened));
	}

	@Test
	public void rowsOpenTheirPages() throws Exception {
		openProfile(login("zhangxm", "123456"));
		// Only checks that the avatar opens the photo page; no result is delivered here.
		tap(tabs, R.id.img, EDU_ClassPersonPhotoActivity.class);
		assertOpensTitled(R.id.person_infor, EDU_ClassPersonPassrowActivity.class, "修改密码");
		assertOpensTitled(R.id.mobile_binding, EDU_ClassMobileBindingActivity.class, "绑定手机");
		assertOpensTitled(R.id.person_about, EDU_ClassAboutUsActivity.class, "关于我们");
		assertOpensTitled(R.id.person_feedback, EDU_ClassFeedBackActivity.class, "意见反馈");
	}

	@Test
	public void aPickedPhotoReplacesTheAvatar() throws Exception {
		openProfile(login("zhangxm", "123456"));
		Activity photo = tap(tabs, R.id.img, EDU_ClassPersonPhotoActivity.class);
		Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// The picked URI points to an image file among the stub server's files.
		Uri picked = Uri.fromFile(new File("stubs/server/img/notice.png").getAbsoluteFile());
		// Delivering the result runs onActivityResult, which sends the URI to the profile tab's
		// handler and finishes the photo page.
		shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(photo.isFinishing());
		ImageView img = (ImageView) tabs.findViewById(R.id.img);
		// The new avatar is recognised by its 120-pixel width once the fragment has loaded the
		// file.
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable
				&& 120 == ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void logoutAsksFirstThenClearsTheTokenAndReturnsToLogin() throws Exception {
		openProfile(login("zhangxm", "123456"));
		SharedPreferences config = tabs.getSharedPreferences(SharePreConfig.name, Activity.MODE_PRIVATE);
		String token = config.getString("education_token", "");
		tabs.findViewById(R.id.person_quit).performClick();
		// Cancel must leave the token unchanged and start no activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(token, config.getString("education_token", ""));
		assertNull(shadowOf(tabs).getNextStartedActivity());

		tabs.findViewById(R.id.person_quit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The default is null, so an empty string means the token was overwritten with "" rather
		// than removed.
		assertEquals("", config.getString("education_token", null));
		assertEquals(MainActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void toRoundBitmapCutsACircleFromTheMiddleSquare() {
		// A 200×100 red bitmap whose leftmost 50 columns are blue.
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		for (int x = 0; x < 50; x++) {
			for (int y = 0; y < 100; y++) {
				bitmap.setPixel(x, y, Color.BLUE);
			}
		}
		Bitmap round = new PersonalFragment().toRoundBitmap(bitmap);
		// The result is 100×100, the shorter side, cut from the middle square at x 50 to 150, so
		// none of the blue survives. Point (3, 50), just inside the circle's left edge, is red;
		// corner (2, 2) lies outside the circle and is transparent.
		assertEquals(100, round.getWidth());
		assertEquals(100, round.getHeight());
		assertEquals(0, Color.alpha(round.getPixel(2, 2)));
		assertEquals(Color.RED, round.getPixel(50, 50));
		assertEquals(Color.RED, round.getPixel(3, 50));
	}
}

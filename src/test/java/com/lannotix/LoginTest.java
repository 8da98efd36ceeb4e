/*
 * Logs in against the stub server as a student, as a teacher and with a wrong password. It checks
 * that the right slot-1 fragment is built and the token is saved. It also checks that a failed
 * login stays on the login screen and toasts the server's message.
 */
package com.lannotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.util.SharePreConfig;
import com.lannotix.zyhhg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	@Test
	public void studentLoginOpensNoticesThenStudentTab() throws Exception {
		EducationActivity_New tabs = login("zhangxm", "123456");
		assertTrue(tabs.findViewById(R.id.viewpager).isShown());
		// The saved token must be 36 characters long, the length of the token the stub server
		// issues.
		assertEquals(36, tabs.getSharedPreferences(SharePreConfig.name, Activity.MODE_PRIVATE)
				.getString("education_token", "").length());
		tabs.findViewById(R.id.tab_school).performClick();
		// FragmentTransaction.commit runs later, so idling the looper runs the transaction and
		// creates the new fragment's views.
		ShadowLooper.idleMainLooper();
		assertTrue(tabs.findViewById(R.id.main_bjxx).isShown());
		// Null rather than hidden, because a student never gets a teacher fragment.
		assertNull(tabs.findViewById(R.id.teacher_dagl));
	}

	@Test
	public void teacherLoginShowsTeacherTab() throws Exception {
		EducationActivity_New tabs = login("wanglaoshi", "888888");
		tabs.findViewById(R.id.tab_school).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(tabs.findViewById(R.id.teacher_dagl).isShown());
		assertNull(tabs.findViewById(R.id.main_bjxx));
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		assertNull(login("zhangxm", "000000"));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}
}

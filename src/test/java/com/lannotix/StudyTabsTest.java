/*
 * Robolectric tests that log in as a student or as a teacher, switch to the school tab, and check
 * what each button for that role does: open a page titled with the button's own label, show the
 * "coming soon" toast, or do nothing. schoolTab builds that starting screen, and assertOpens
 * checks a button using the inherited tap and title helpers.
 */
package com.lannotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.educaiton.activity.ReportActivity;
import com.lannotix.educaiton.activity.StudentInforActivity;
import com.lannotix.educaiton.activity.TeacherActiveActivity;
import com.lannotix.educaiton.activity.TeacherDailyActiveActivity;
import com.lannotix.educaiton.activity.TeacherExampleActivity;
import com.lannotix.educaiton.activity.TeacherInforActivity;
import com.lannotix.educaiton.activity.TeacherResearchActivity;
import com.lannotix.educaiton.activity.TeacherTrainActivity;
import com.lannotix.zyhhg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class StudyTabsTest extends AppTest {

	private static EducationActivity_New schoolTab(String account, String password) throws Exception {
		EducationActivity_New tabs = login(account, password);
		tabs.findViewById(R.id.tab_school).performClick();
		// Runs the work the tab click left queued on the main looper, so the school tab's buttons
		// are in place before the tests look them up.
		ShadowLooper.idleMainLooper();
		return tabs;
	}

	/** The button opens its page, which shows the button's label as its title. */
	private static void assertOpens(Activity tabs, int button, Class<? extends Activity> page) {
		// The expected title is the button's current text, so renaming a button's label does not
		// break the test as long as the page title follows it.
		assertEquals(((Button) tabs.findViewById(button)).getText(), title(tap(tabs, button, page)));
	}

	@Test
	public void studentButtonsOpenPagesOrToast() throws Exception {
		EducationActivity_New tabs = schoolTab("zhangxm", "123456");
		assertOpens(tabs, R.id.main_xxgl, ReportActivity.class);
		assertOpens(tabs, R.id.main_grxj, StudentInforActivity.class);
		// These two buttons only toast; resetting before each click makes the latest toast the one
		// that click raised.
		for (int button : new int[] { R.id.main_bjxx, R.id.main_rcxx }) {
			ShadowToast.reset();
			tabs.findViewById(button).performClick();
			assertEquals("功能开放中，敬请期待！", ShadowToast.getTextOfLatestToast());
		}
		// main_kcxw must react with neither a toast nor a started page.
		ShadowToast.reset();
		tabs.findViewById(R.id.main_kcxw).performClick();
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(tabs).getNextStartedActivity());
	}

	@Test
	public void teacherButtonsOpenTheirPages() throws Exception {
		EducationActivity_New tabs = schoolTab("wanglaoshi", "888888");
		assertOpens(tabs, R.id.teacher_dagl, TeacherInforActivity.class);
		assertOpens(tabs, R.id.teacher_pxda, TeacherTrainActivity.class);
		assertOpens(tabs, R.id.teacher_jyhd, TeacherActiveActivity.class);
		assertOpens(tabs, R.id.teacher_kykt, TeacherResearchActivity.class);
		assertOpens(tabs, R.id.teacher_sfjx, TeacherExampleActivity.class);
		assertOpens(tabs, R.id.teacher_rcgz, TeacherDailyActiveActivity.class);
	}
}

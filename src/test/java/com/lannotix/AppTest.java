/*
 * Shared base for the Robolectric tests. Before each test it points Config.appQc_url at a stub
 * HTTP server that is started once per JVM. It also provides helpers to launch the app as the
 * launcher would, log in, tap through to pages and read screen texts. Server replies arrive on
 * real worker threads, so the helpers pump the main looper in a loop with real sleeps until a
 * condition holds.
 */
package com.lannotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.util.Config;
import com.lannotix.zyhhg.R;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * Runs the app in Robolectric against the stub server, started once in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Static so that the one server outlives the test instances, because JUnit creates a new
	 * instance for every test.
	 */
	private static HttpServer server;

	@Before
	public void pointAtStubServer() throws Exception {
		if (null == server) {
			// The port is read back from the running server rather than assumed.
			server = StubServer.start(0);
		}
		// Set before every test, so every request the test makes goes to the stub server, even if
		// an earlier test changed the URL.
		Config.appQc_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/**
	 * The launcher activity that the manifest names, started as the launcher starts it.
	 */
	protected static Activity launch() throws Exception {
		// The intent comes from the package's manifest, so the test follows whichever activity is
		// declared as the launcher.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lannotix.zyhhg");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start, post-create, resume and becoming
		// visible.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/**
	 * Logs in on the login screen; returns the tabs it opens, or null when it stays.
	 */
	protected static EducationActivity_New login(Activity main, String account, String password) {
		((EditText) main.findViewById(R.id.username)).setText(account);
		((EditText) main.findViewById(R.id.password)).setText(password);
		main.findViewById(R.id.login).performClick();
		// The login reply arrives asynchronously and ends in either a started activity or a toast.
		// peek leaves the intent in place for getNextStartedActivity below.
		waitFor(() -> null != shadowOf(main).peekNextStartedActivity() || ShadowToast.shownToastCount() > 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		// Robolectric only records started activities, so the tabs are built here from the
		// captured intent.
		return null == next ? null : Robolectric.buildActivity(EducationActivity_New.class, next).setup().get();
	}

	protected static EducationActivity_New login(String account, String password) throws Exception {
		return login(launch(), account, password);
	}

	/**
	 * Taps the view and returns the page that it starts, set up as the app starts it.
	 */
	protected static <T extends Activity> T tap(Activity from, int id, Class<T> page) {
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if the tap opens a different page. If it opens none, the intent is null and the
		// component lookup throws.
		assertEquals(page.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	protected static CharSequence title(Activity page) {
		return ((TextView) page.findViewById(R.id.title)).getText();
	}

	/**
	 * Runs the main looper, its clock moving on, until the condition holds, while server replies come in.
	 */
	protected static void waitFor(BooleanSupplier condition) {
		// Gives up with an assertion failure after 15 s of real time.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// idleFor moves the looper's clock forward 20 ms so delayed posts run, and the real
			// sleep gives worker threads time to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Each text that the view shows: a text field's hint stands for it while it is empty.
	 */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			// An empty field shows its hint in brackets, so an empty field with hint H gives
			// "[H]"; any other text is trimmed.
			texts.add(text.length() == 0 && null != text.getHint() ? "[" + text.getHint() + "]" : text.getText().toString().trim());
		}
		// Depth-first order: a view's own text comes before its children's, and children are
		// visited in order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}
}

/*
 * Runs the app without the stub server. The empty pointAtStubServer override means the server is
 * never started and Config.appQc_url keeps the value read from the appqc.url property. The test
 * launches the launcher activity and prints the texts on screen. If the login property is set, it
 * logs in, clicks through the three tabs and prints each one.
 */
package com.lannotix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lannotix.zyhhg.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start, run by the README's start command and not by mvn test: the launcher
 * activity against the server at -Dappqc.url, printing each text that its screen shows. With
 * -Dlogin=account:password it logs in and prints each tab that opens.
 */
public class AppStart extends AppTest {

	@Override
	public void pointAtStubServer() {
	}

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		print(screen);
		String login = System.getProperty("login");
		if (null != login) {
			// A split limit of 2 keeps any further colons inside the password. A value with no
			// colon leaves account[1] missing, so the access throws.
			String[] account = login.split(":", 2);
			Activity tabs = login(screen, account[0], account[1]);
			// null means the login screen stayed open, so the latest toast holds the server's or
			// the network's message.
			if (null == tabs) {
				System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
				return;
			}
			for (int tab : new int[] { R.id.tab_notice, R.id.tab_school, R.id.tab_personal }) {
				tabs.findViewById(tab).performClick();
				print(tabs);
			}
		}
	}

	private static void print(Activity screen) throws InterruptedException {
		// Idles the main looper 50 times with 40 ms sleeps, about 2 s in all, so replies from
		// worker threads are handled before the texts are read.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(40);
		}
		System.out.println("== " + screen.getTitle() + ": " + texts(screen.getWindow().getDecorView()));
	}
}

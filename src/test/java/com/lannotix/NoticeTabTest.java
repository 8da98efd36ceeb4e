/*
 * Tests the notice tab after a student login. It covers the first page of ten notices, paging when
 * the list is scrolled to its end, pull-to-refresh, opening a notice in the web view, the banner's
 * wrap-around and auto-advance, and hiding the title bar while dragging. The list is a
 * PullToRefreshListView whose inner ListView carries header and footer rows, so counts and
 * positions skip those rows.
 */
package com.lannotix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import appQc.Bean.Index.AppQcUserBean;
import appQc.Bean.Notice.NoticeBean;
import appQc.Path.Path;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.educaiton.activity.EDU_ClassWebViewActivity;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.util.Config;
import com.lannotix.zyhhg.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class NoticeTabTest extends AppTest {

	private EducationActivity_New tabs;
	private PullToRefreshListView mylv;
	private ListView list;

	@Before
	public void openNotices() throws Exception {
		tabs = login("zhangxm", "123456");
		mylv = (PullToRefreshListView) tabs.findViewById(R.id.mylv);
		list = mylv.getRefreshableView();
		// The first page loads asynchronously after the tabs open; waiting for ten rows means it
		// has arrived.
		waitFor(() -> 10 == notices());
	}

	private int notices() {
		// Counts only notices: if the list had, say, one header and one footer, a count of 12
		// would give 10 here.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private View row(int index) {
		// Builds the row view fresh from the adapter, shifted past the headers, so it works even
		// for rows that are off screen.
		return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
	}

	/** The list scrolls to its end and stops there, then the fetch it starts runs out. */
	private void scrollToEnd() {
		// Reports a scroll where the first visible row is 0 and every row is visible, then an idle
		// state; together they mean the list stopped at its end.
		mylv.onScroll(list, 0, notices(), notices());
		mylv.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		ShadowLooper.idleMainLooper();
		// The fetch shows a progress dialog that closes once its reply is handled, so a closed
		// dialog means the fetch is done.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pagesAppendAtTheEndAndAnErrorCodeToasts() {
		NoticeBean first = (NoticeBean) list.getItemAtPosition(list.getHeaderViewsCount());
		assertEquals("开学通知", first.getNtitle());
		assertEquals("本学期于9月1日正式开学，请同学们按时到校。",
				((TextView) row(0).findViewById(R.id.notice_content)).getText().toString().trim());
		// The second page adds only two notices, so the list grows from 10 to 12.
		scrollToEnd();
		assertEquals(12, notices());
		assertEquals("寒假通知", ((TextView) row(11).findViewById(R.id.notice_title)).getText());
		// Scrolling past the last page must not add anything.
		scrollToEnd();
		assertEquals(12, notices());

		// Switches to a user id the stub doesn't know. The next page request gets an error code,
		// which must toast the server's message and leave the 12 rows as they were.
		MyApplication.setUser_2(new Gson().fromJson("{\"user_id\":\"9\"}", AppQcUserBean.class));
		scrollToEnd();
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(12, notices());
	}

	@Test
	public void pullingDownEmptiesTheListAndStartsAgainFromPageOne() {
		scrollToEnd();
		List<Integer> shown = new ArrayList<Integer>();
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// Records the number of notices at every data change, so the test can see the list
				// empty before it refills.
				shown.add(list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
			}
		});
		// A downward drag from y 250 to 600, passing through 280 and 320, which is far enough to
		// start a refresh.
		drag(250, 280, 320, 600);
		waitFor(() -> 10 == notices() && !ShadowDialog.getLatestDialog().isShowing());
		// Exactly two changes, first to 0 and then to page one's 10, so none of the earlier 12
		// rows are kept.
		assertEquals(Arrays.asList(0, 10), shown);
	}

	@Test
	public void tapOpensThatNoticeOnTheConfiguredServer() {
		row(2).performClick();
		Intent intent = shadowOf(tabs).getNextStartedActivity();
		// The expected URL is built from the current base, so it follows the stub's port; it
		// carries user id 1001 and nid 3 for the third row.
		String url = Config.appQc_url + Path.app_selectNoticeByNid_AppQc_Notice + "?usid=1001&nid=3";
		assertEquals(url, intent.getStringExtra(Config.bundle_content));
		assertEquals(EDU_ClassWebViewActivity.class.getName(), intent.getComponent().getClassName());
		EDU_ClassWebViewActivity page = Robolectric.buildActivity(EDU_ClassWebViewActivity.class, intent).setup().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		// The web view must load exactly the URL that the intent carried.
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void bannerSwipesWrapAround() {
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewpager);
		pager.setCurrentItem(1);
		// A leftward swipe on page 1 lands on page 0, and the rightward swipe after it lands on
		// page 1, so the banner wraps in both directions.
		swipe(pager, 300, 100);
		assertEquals(0, pager.getCurrentItem());
		swipe(pager, 100, 300);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void bannerAdvancesUntilTheTabsClose() {
		// Built without a login of its own, so it uses the user that the @Before login stored in
		// MyApplication.
		ActivityController<EducationActivity_New> closing = Robolectric.buildActivity(EducationActivity_New.class).setup();
		ViewPager pager = (ViewPager) closing.get().findViewById(R.id.viewpager);
		// Seven seconds of looper time move the banner forward one page.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
		// After destroy, 21 more seconds must not move the banner, so the auto-advance stops along
		// with the activity.
		closing.pause().stop().destroy();
		ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
	}

	private static void swipe(View view, float fromX, float toX) {
		// Only a down and an up event, with no moves in between, both at fake time 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 50, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void upwardDragHidesTheTitleAndDownwardDragShowsIt() {
		View title = tabs.findViewById(R.id.search_layout);
		drag(400, 300);
		// A 100-pixel upward drag slides the title up by its full height, and the downward drag
		// brings it back to 0.
		assertEquals(-title.getHeight(), title.getTranslationY(), 0);
		drag(300, 400);
		assertEquals(0, title.getTranslationY(), 0);
	}

	/** A finger goes down at the first y, moves through the others and lifts. */
	private void drag(float... ys) {
		// Sent to the activity, so the registered MyOnTouchListeners see every event before the
		// views do.
		tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
		for (float y : ys) {
			tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, ys[ys.length - 1], 0));
		// 300 ms of looper time for whatever animation the drag started.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
	}
}

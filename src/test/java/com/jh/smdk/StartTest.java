/*
 * Robolectric tests that walk the app's start: the splash and guide on first run, the five bottom
 * tabs, paging of the home list, and a saved login. Each test first calls Backend.start() and ends
 * with Backend.settle(), so the backend's store and any replies still under way are handled before
 * the next test. The helpers turn screens into something the asserts can check. shown finds the
 * visible fragment, rows and texts flatten list rows into newline-separated text, drag sends a
 * finger gesture, and screenshot renders the window to a PNG.
 */
package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.SplashActivity;
import com.jh.smdk.view.activity.WelcomeActivity;
import com.jh.smdk.view.fragment.BottomThreeFragment;
import com.jh.smdk.view.fragment.MessageBarFragment;
import com.jh.smdk.view.fragment.NewFirstFragment;
import com.jh.smdk.view.fragment.UserFragment;
import com.jh.smdk.view.fragment.WendaFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.Store;

/** The program's start: the Application, the splash, the first-run guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Matches any list text that contains one of three seeded master nicknames; (?s) lets the dots
	 * cross the newlines that rows() puts after each TextView.
	 */
	private static final String SEEDED_MASTER = "(?s).*(玄机子|清风道长|明心居士).*";

	@Before
	public void backend() {
		// Runs before every test, so each one reads and seeds the same backend store through
		// Backend.start().
		Backend.start();
	}

	/** Replies still under way reach this test's screens, not the next test's. */
	@After
	public void repliesArrive() {
		Backend.settle();
	}

	@Test
	public void firstRunShowsTheGuideAndLaterRunsGoStraightToTheMainScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MasterApplication);

		// On a first run the splash hands over to the guide by the time 100 ms of idling is done.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Backend.idle(100);
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
		Backend.click(welcome.getWindow().getDecorView(), R.id.bt_welcome_enter);
		assertEquals(MainActivity.class.getName(),
				Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		// After the guide has been passed, a second splash holds back: nothing has started after
		// 1000 ms of idling, and MainActivity has started after 2000 ms.
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Backend.idle(1000);
		assertEquals("the main screen waits for the splash", null, Shadows.shadowOf(splash).getNextStartedActivity());
		Backend.idle(1000);
		assertEquals(MainActivity.class.getName(),
				Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theFiveTabsShowTheirScreensAndTheBackendsRows() {
		// NATIVE graphics mode lets screenshot() below draw real pixels rather than blank ones.
		MainActivity main = Backend.loggedIn("13800000001").get();
		View root = main.getWindow().getDecorView();

		NewFirstFragment home = shown(main, NewFirstFragment.class);
		Backend.waitFor("the home master list", () -> rows(home.getView(), R.id.lv_new).matches(SEEDED_MASTER));

		Backend.click(root, R.id.rb_income);
		BottomThreeFragment masters = shown(main, BottomThreeFragment.class);
		Backend.waitFor("the master list", () -> rows(masters.getView(), R.id.rv_bottom).matches(SEEDED_MASTER));

		Backend.click(root, R.id.rb_logo);
		WendaFragment wenda = shown(main, WendaFragment.class);
		// The newest question is the last row of the questions table, and its "context" text must
		// show up in the question list.
		List<Store.Row> questions = Backend.start().store.table("questions");
		String newest = questions.get(questions.size() - 1).text("context");
		Backend.waitFor("the questions", () -> rows(wenda.getView(), R.id.lv_qiangda).contains(newest));

		Backend.click(root, R.id.rb_active);
		shown(main, MessageBarFragment.class);

		Backend.click(root, R.id.rb_user);
		UserFragment user = shown(main, UserFragment.class);
		// Appending "" turns the stored points number into the text the profile TextView is
		// expected to show.
		String points = Backend.start().store.find("users", "userName", "13800000001").num("points") + "";
		Backend.waitFor("the member's points", () -> points.equals(Backend.text(user.getView(), R.id.fr_user_integral_tv)));
		assertEquals("测试会员", Backend.text(user.getView(), R.id.fr_user_nickname_tv));

		Backend.click(root, R.id.rb_home);
		assertTrue(home.isVisible());
		assertFalse(masters.isVisible());
		screenshot(root, "target/start-main.png");

		Backend.click(root, R.id.rb_logo);
		assertFalse(home.isVisible());
		shown(main, WendaFragment.class);
	}

	@Test
	@Config(qualifiers = "h2400dp")
	public void theHomeListLoadsTheNextPageOnAPullUpAndStopsAtTheLast() {
		Store store = Backend.start().store;
		// Holding the store's monitor makes the count and the inserts one step for any other code
		// that also locks the store.
		synchronized (store) {
			Store.Row master = store.find("users", "userName", "13900000001");
			// Tops the masters up to at least 7. With 3 seeded, i runs from 3 to 6 and adds 4
			// copies named 13900000103 to 13900000106. If 7 or more already exist, nothing is
			// added.
			for (int i = store.where("users", u -> u.num("roleType") == 1).size(); i < 7; i++) {
				Store.Row copy = new Store.Row();
				copy.putAll(master);
				// offline and least active, so the seeded masters stay first for the other tests
				store.insert("users", "userId", copy.with("userName", "1390000010" + i).with("mobile", "1390000010" + i)
						.with("nickname", "大师" + i).with("status", 0).with("liveness", 0)
						.with("freeserviceison", 0).with("benefitserviceison", 0));
			}
		}
		int masters = store.where("users", u -> u.num("roleType") == 1).size();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NewFirstFragment home = shown(main, NewFirstFragment.class);
		PullToRefreshListView list = (PullToRefreshListView) home.getView().findViewById(R.id.lv_new);
		// The first page holds 5 rows, so 7 masters are enough for a second, partial page.
		Backend.waitFor("the first page", () -> rowCount(list) == 5);

		drag(list, 300);
		// The second page adds up to 5 more rows. With 7 masters the list grows to 7.
		Backend.waitFor("the second page", () -> rowCount(list) == Math.min(masters, 10));
		assertFalse(list.isRefreshing());

		// A third pull-up past the last page shows the end-of-list toast and leaves the row count
		// unchanged.
		drag(list, 300);
		Backend.idle(600);
		assertEquals("已到底", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isRefreshing());
		assertEquals(Math.min(masters, 10), rowCount(list));

		// Pulling down refreshes the list back to its first page.
		drag(list, -300);
		Backend.waitFor("the first page again", () -> rowCount(list) == 5);
	}

	private static int rowCount(PullToRefreshListView list) {
		// The cast assumes the ListView carries header or footer views, so its adapter is wrapped;
		// unwrapping counts only data rows.
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
	}

	/** Drags the list up (distance > 0) or down, as a finger would; the screen shows all of it. */
	static void drag(PullToRefreshListView list, int distance) {
		long t = SystemClock.uptimeMillis();
		int x = list.getWidth() / 2;
		// An upward drag starts 10 px above the bottom edge and a downward one 10 px below the
		// top, so the whole path stays inside the list on the h2400dp screen.
		int y = distance > 0 ? list.getHeight() - 10 : 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++) {
			// The move runs in ten steps of distance/10. For 300 the finger goes from height-10 up
			// to height-310 in 30 px steps, 10 ms apart. step*distance is computed before the
			// division, so any distance that is a multiple of 10 lands exactly.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * distance / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - distance, 0));
		Backend.idle(10);
	}

	/** What the start shows, drawn as the screen would be, also saved for a person to look at. */
	static Bitmap screenshot(View root, String file) {
		// The root must already be laid out: a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			// A failed write fails the test rather than being ignored.
			throw new AssertionError(e);
		}
		return bitmap;
	}

	@Test
	public void aSavedLoginLogsInAgainAndAWrongSavedPasswordLogsNobodyIn() {
		int logins = Backend.start().store.table("logins").size();
		// The wrong saved password must add no row to the logins table and leave no current user.
		Backend.mainWithSavedLogin("13800000001", "654321");
		Backend.settle();
		assertNull(MasterApplication.context().getmUser());
		assertEquals(logins, Backend.start().store.table("logins").size());

		Backend.loggedIn("13800000001");
		assertEquals("13800000001", MasterApplication.context().getmUser().getUserName());
		assertEquals("测试会员", MasterApplication.context().getmUser().getNickname());
	}

	private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
		// Idling first lets pending fragment transactions from the last tab click run. Only a
		// visible instance counts, so fragments kept hidden by earlier tabs are skipped.
		Backend.idle(100);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.isVisible()) {
				return type.cast(f);
			}
		}
		throw new AssertionError(type.getSimpleName() + " is not shown");
	}

	/** The text of every row of a list (not its headers), as its adapter draws them. */
	private static String rows(View root, int id) {
		ListView list = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as convertView builds each row fresh, so no recycled row view is
			// reused.
			texts(adapter.getView(i, null, list), out);
		}
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView) {
			// Buttons and other TextView subclasses are caught here too. Children are walked depth
			// first, so the text follows the layout order.
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}

/*
 * Shared helpers that start one backend server per JVM and drive the app's main looper until its
 * okhttp replies have arrived. start runs lazily under a lock and publishes the server's URL as
 * system properties for the app to read. waitFor alternates idling the Robolectric main looper
 * with short real sleeps, so replies from okhttp threads get posted and run. settle builds on
 * waitFor by watching okhttp's dispatcher, and loggedIn builds on waitFor by saving a login and
 * waiting until the application holds that user.
 */
package com.jh.smdk;

import static org.junit.Assert.fail;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.view.activity.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;

/**
 * Starts the backend stand-in once for all tests and points Urls at it (before Urls is loaded),
 * and waits for the app's asynchronous requests.
 */
public final class Backend {

	/**
	 * Static, so every test class in the JVM shares one server and one store.
	 */
	private static BackendServer server;

	public static synchronized BackendServer start() {
		if (server == null) {
			try {
				server = BackendServer.start(0);
			} catch (IOException e) {
				// An IOException while starting becomes an AssertionError, so the test that first
				// needs the server fails.
				throw new AssertionError(e);
			}
			System.setProperty("smdk.server", server.url());
			System.setProperty("smdk.videoServer", server.url());
		}
		return server;
	}

	/** Runs the main looper until the condition holds (replies arrive from okhttp's threads). */
	public static void waitFor(String what, BooleanSupplier condition) {
		// Ten seconds of wall time; the condition is checked once more after each pass, so it
		// fails only when the deadline is past and the condition still does not hold.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			// The looper is advanced 50 ms of virtual time so posted callbacks run, then the
			// thread sleeps 20 ms of real time so okhttp's threads can deliver.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void idle(long millis) {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void click(View root, int id) {
		View view = root.findViewById(id);
		if (view == null) {
			// The failure names the missing view by its resource entry name rather than by its
			// number.
			fail("no view " + root.getResources().getResourceEntryName(id));
		}
		view.performClick();
		// A short idle runs what the click posted to the main looper.
		idle(10);
	}

	/**
	 * Waits until no request is under way and runs the replies that came back, again and again
	 * while a reply sends the next request, so that its reply is waited for too.
	 */
	public static void settle() {
		Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
		do {
			// Idling 100 ms after the dispatcher empties runs the reply callbacks; if one sends a
			// new request, the loop goes round again.
			waitFor("the replies", () -> http.runningCallsCount() + http.queuedCallsCount() == 0);
			idle(100);
		} while (http.runningCallsCount() + http.queuedCallsCount() > 0);
	}

	/** Starts the main screen with a login saved as LoginAll saves it; MainActivity.initLogin logs in with it. */
	public static ActivityController<MainActivity> mainWithSavedLogin(String userName, String password) {
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "UserName", userName);
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "Password", password);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The same with the seeded password, once the user is logged in. */
	public static ActivityController<MainActivity> loggedIn(String userName) {
		ActivityController<MainActivity> main = mainWithSavedLogin(userName, "123456");
		// The name is compared as well as checked for null, so the wait ends only when this user
		// is the logged-in one.
		waitFor("the login", () -> MasterApplication.context().getmUser() != null
				&& userName.equals(MasterApplication.context().getmUser().getUserName()));
		return main;
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}

package com.jh.smdk;

import static org.junit.Assert.fail;

import android.os.Looper;
import android.view.View;

import org.robolectric.Shadows;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in once for all tests and points Urls at it (before Urls is loaded),
 * and waits for the app's asynchronous requests.
 */
public final class Backend {

	private static BackendServer server;

	public static synchronized BackendServer start() {
		if (server == null) {
			try {
				server = BackendServer.start(0);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			System.setProperty("smdk.server", server.url());
		}
		return server;
	}

	/** Runs the main looper until the condition holds (replies arrive from okhttp's threads). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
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
			fail("no view " + root.getResources().getResourceEntryName(id));
		}
		view.performClick();
		idle(10);
	}
}

package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.SplashActivity;
import com.jh.smdk.view.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The program's start: the Application, the splash, the first-run guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void backend() {
		Backend.start();
	}

	@Test
	public void firstRunShowsTheGuideAndLaterRunsGoStraightToTheMainScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MasterApplication);

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Backend.idle(100);
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
		Backend.click(welcome.getWindow().getDecorView(), R.id.bt_welcome_enter);
		assertEquals(MainActivity.class.getName(),
				Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Backend.idle(1000);
		assertEquals("the main screen waits for the splash", null, Shadows.shadowOf(splash).getNextStartedActivity());
		Backend.idle(1000);
		assertEquals(MainActivity.class.getName(),
				Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}

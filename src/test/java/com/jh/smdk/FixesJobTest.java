/*
 * Checks four flows: logging out, feedback with two pictures, a password change and the partner's
 * QR poster. Each test logs in, walks from the user tab through rows and dialogs, and builds each
 * next activity from the intent the previous one recorded. Effects are then checked in the backend
 * store, in toasts or in the finishing state of screens. The shared store persists across tests,
 * so the password test restores its own user first.
 */
package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.view.activity.ChangPasswordActivity;
import com.jh.smdk.view.activity.EweimaActivity;
import com.jh.smdk.view.activity.HehuorenActivity;
import com.jh.smdk.view.activity.HelpActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.OrderComplaintActivity;
import com.jh.smdk.view.activity.PersonalDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;

/** Logging out from the help screen, feedback with pictures sent from it, a password change and the partner's poster. */
@RunWith(RobolectricTestRunner.class)
public class FixesJobTest {

	private static final String MEMBER = "13800000001";
	/**
	 * A separate user whose password this class changes, so MEMBER keeps the seeded password the
	 * other tests log in with.
	 */
	private static final String CHANGER = "13800000081";

	@Before
	public void backend() {
		Backend.start();
	}

	/** Replies still under way reach this test's screens, not the next test's. */
	@After
	public void repliesArrive() {
		Backend.settle();
	}

	@Test
	public void afterLoggingOutTheNextStartLogsNobodyIn() {
		// Settling first lets the help screen's start-up requests finish before signing out.
		HelpActivity help = help(Backend.loggedIn(MEMBER).get());
		Backend.settle();
		Backend.click(help.getWindow().getDecorView(), R.id.btn_theme_gray_sign_out);
		Backend.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_cancel); // 确定
		assertEquals(LoginAll.class.getName(), Shadows.shadowOf(help).getNextStartedActivity().getComponent().getClassName());

		// A fresh main screen must find no saved login to use, so no user is set after its
		// requests settle.
		Robolectric.buildActivity(MainActivity.class).setup();
		Backend.settle();
		assertNull(MasterApplication.context().getmUser());
	}

	@Test
	public void feedbackWithTwoPicturesIsStoredWithBothPictures() throws IOException {
		HelpActivity help = help(Backend.loggedIn(MEMBER).get());
		Backend.click(help.getWindow().getDecorView(), R.id.ac_help_contact_customer_service_rl);
		OrderComplaintActivity feedback = Robolectric.buildActivity(OrderComplaintActivity.class,
				Shadows.shadowOf(help).getNextStartedActivity()).setup().get();
		View root = feedback.getWindow().getDecorView();
		String content = "两张图的反馈 " + System.nanoTime();
		((TextView) root.findViewById(R.id.et_submit_content)).setText(content);
		((TextView) root.findViewById(R.id.et_qq)).setText("12345");
		// Two pictures are added the same way, each through the add slot that ends the list.
		pickPicture(feedback, "a.png");
		pickPicture(feedback, "b.png");
		Backend.click(root, R.id.wancheng);

		Store store = Backend.start().store;
		Backend.waitFor("the feedback", () -> store.find("advices", "content", content) != null);
		// The picture URLs are joined with '|', escaped here because split takes a regex;
		// "x/files/a|y/files/b" gives two parts.
		String[] pictures = store.find("advices", "content", content).text("picture").split("\\|");
		assertEquals(2, pictures.length);
		assertTrue(pictures[0] + " " + pictures[1], pictures[0].contains("/files/") && pictures[1].contains("/files/"));
		// The screen closes only after the feedback has been sent, so the wait comes after the
		// store check.
		Backend.waitFor("the screen to close", feedback::isFinishing);
	}

	@Test
	public void afterAPasswordChangeTheLoginScreenOpensAndTheNewPasswordLogsIn() {
		Store store = Backend.start().store;
		// The lock covers the check and the insert; the password is reset to 123456 each time
		// because an earlier run in the same JVM may have left 654321.
		synchronized (store) {
			if (store.find("users", "userName", CHANGER) == null) {
				store.insert("users", "userId", new Store.Row().with("userName", CHANGER).with("mobile", CHANGER)
						.with("nickname", "改密会员").with("roleType", 0));
			}
			store.find("users", "userName", CHANGER).put("password", "123456");
		}
		MainActivity main = Backend.loggedIn(CHANGER).get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Backend.click(main.getWindow().getDecorView(), R.id.fr_user_head_rl);
		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		Backend.click(data.getWindow().getDecorView(), R.id.ac_setting_change_password_rl);
		ChangPasswordActivity change = Robolectric.buildActivity(ChangPasswordActivity.class,
				Shadows.shadowOf(data).getNextStartedActivity()).setup().get();
		((TextView) change.findViewById(R.id.ac_change_password_et_old)).setText("123456");
		((TextView) change.findViewById(R.id.ac_change_password_et_new)).setText("654321");
		((TextView) change.findViewById(R.id.ac_change_password_et_confirm)).setText("654321");
		Backend.click(change.getWindow().getDecorView(), R.id.ac_change_password_btn_save);
		// The success toast 修改成功 marks the change as done; the screen then opens the login screen
		// and finishes both itself and the main screen.
		Backend.waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		Intent next = Shadows.shadowOf(change).getNextStartedActivity();
		assertEquals(LoginAll.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertTrue(change.isFinishing());

		// Logs in with the new password on the login screen that was started, and waits until the
		// application holds that user.
		LoginAll login = Robolectric.buildActivity(LoginAll.class, next).setup().get();
		((TextView) login.findViewById(R.id.et_login_username)).setText(CHANGER);
		((TextView) login.findViewById(R.id.et_login_pwd)).setText("654321");
		Backend.click(login.getWindow().getDecorView(), R.id.btn_login);
		Backend.waitFor("the login", () -> MasterApplication.context().getmUser() != null
				&& CHANGER.equals(MasterApplication.context().getmUser().getUserName()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void thePartnersPosterShowsItsQrCode() {
		MainActivity main = Backend.loggedIn(MEMBER).get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Backend.click(main.getWindow().getDecorView(), R.id.fr_user_message_r4);
		HehuorenActivity partner = Robolectric.buildActivity(HehuorenActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		Backend.settle();
		Backend.click(partner.getWindow().getDecorView(), R.id.iv_hehuoren_fenxiangzhuan);
		EweimaActivity poster = Robolectric.buildActivity(EweimaActivity.class,
				Shadows.shadowOf(partner).getNextStartedActivity()).setup().get();
		ImageView code = poster.findViewById(R.id.iv_shengcheng);
		// The code image is set later, so each check first idles the looper for 10 ms.
		Backend.waitFor("the code", () -> {
			Backend.idle(10);
			return code.getDrawable() instanceof BitmapDrawable;
		});
		Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();
		assertEquals(300, shown.getWidth());
		// In the 300-pixel code, pixel (1,1) must be light and pixel (30,30), one tenth in, must
		// be dark.
		assertTrue("a light margin and a dark finder pattern", Color.red(shown.getPixel(1, 1)) > 192
				&& Color.red(shown.getPixel(shown.getWidth() / 10, shown.getHeight() / 10)) < 64);
	}

	/**
	 * Opens the help screen from the user tab's help row.
	 */
	private static HelpActivity help(MainActivity main) {
		View tabs = main.getWindow().getDecorView();
		Backend.click(tabs, R.id.rb_user);
		Backend.click(tabs, R.id.fr_user_help_rl);
		return Robolectric.buildActivity(HelpActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Taps the add slot (the list's last row), picks 相册 and answers the picker with a small picture from the cache dir. */
	private static void pickPicture(Activity screen, String name) throws IOException {
		// The add slot is always the last child of the picture list; clicking it opens a dialog
		// with 相册.
		ViewGroup list = screen.findViewById(R.id.ac_postinformation_vprr);
		Backend.click(list.getChildAt(list.getChildCount() - 1), R.id.item_submittask_img_add);
		Backend.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pickphoto);
		File picture = new File(screen.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 4x4 PNG written to the cache dir is enough to be read and uploaded.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
		// The 相册 option must ask for content, and the result carries the picture's file Uri.
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// Lets the screen add the picked picture before the next pick.
		Backend.idle(10);
	}
}

package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.view.activity.HelpActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.OrderComplaintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;

/** Logging out from the help screen, and feedback with pictures sent from it. */
@RunWith(RobolectricTestRunner.class)
public class FixesJobTest {

	private static final String MEMBER = "13800000001";

	@Before
	public void backend() {
		Backend.start();
	}

	@Test
	public void afterLoggingOutTheNextStartLogsNobodyIn() {
		HelpActivity help = help(Backend.loggedIn(MEMBER).get());
		Backend.settle();
		Backend.click(help.getWindow().getDecorView(), R.id.btn_theme_gray_sign_out);
		Backend.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_cancel); // 确定
		assertEquals(LoginAll.class.getName(), Shadows.shadowOf(help).getNextStartedActivity().getComponent().getClassName());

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
		pickPicture(feedback, "a.png");
		pickPicture(feedback, "b.png");
		Backend.click(root, R.id.wancheng);

		Store store = Backend.start().store;
		Backend.waitFor("the feedback", () -> store.find("advices", "content", content) != null);
		String[] pictures = store.find("advices", "content", content).text("picture").split("\\|");
		assertEquals(2, pictures.length);
		assertTrue(pictures[0] + " " + pictures[1], pictures[0].contains("/files/") && pictures[1].contains("/files/"));
		Backend.waitFor("the screen to close", feedback::isFinishing);
	}

	private static HelpActivity help(MainActivity main) {
		View tabs = main.getWindow().getDecorView();
		Backend.click(tabs, R.id.rb_user);
		Backend.click(tabs, R.id.fr_user_help_rl);
		return Robolectric.buildActivity(HelpActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Taps the add slot (the list's last row), picks 相册 and answers the picker with a small picture from the cache dir. */
	private static void pickPicture(Activity screen, String name) throws IOException {
		ViewGroup list = screen.findViewById(R.id.ac_postinformation_vprr);
		Backend.click(list.getChildAt(list.getChildCount() - 1), R.id.item_submittask_img_add);
		Backend.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pickphoto);
		File picture = new File(screen.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Backend.idle(10);
	}
}

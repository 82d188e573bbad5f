package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.InformationDetailsActivity;
import com.jh.smdk.view.activity.LoadMoreActivity;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.NewApplyToBecomeMasterActivity;
import com.jh.smdk.view.activity.NewQuestionDetailActivity;
import com.jh.smdk.view.activity.OCMListActivity;
import com.jh.smdk.view.activity.WaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


/** Screens drawn as Android draws them: the controls their code uses can be seen and tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensShowTest {

	private static final int SELECTED = 0xFFC62F2F;
	private static final int UNSELECTED = 0xFF9E9E9E;
	private static final int CATEGORY = 0xFFD4A017;

	@Before
	public void backend() {
		Backend.start();
	}

	@Test
	public void theMainScreenMarksItsTabAndTheMasterTabShowsItsCategoriesWithTheirWords() {
		MainActivity main = Backend.loggedIn("13800000001").get();
		View root = main.getWindow().getDecorView();
		Backend.click(root, R.id.rb_income);
		Backend.idle(500);
		Bitmap screen = StartTest.screenshot(root, "target/screens-master-tab.png");

		int[] tabs = {R.id.rb_home_iv, R.id.rb_income_iv, R.id.rb_logo_iv, R.id.rb_active_iv, R.id.rb_user_iv};
		for (int tab : tabs) {
			assertEquals(tab == R.id.rb_income_iv ? SELECTED : UNSELECTED, pixel(screen, root.findViewById(tab)));
		}
		assertEquals(SELECTED, ((TextView) root.findViewById(R.id.rb_income_tv)).getCurrentTextColor());
		assertNotEquals(SELECTED, ((TextView) root.findViewById(R.id.rb_home_tv)).getCurrentTextColor());

		int[] icons = {R.id.iv_hunlian, R.id.iv_shiye, R.id.iv_qiming, R.id.iv_mingyun};
		String[] words = {"合婚", "算命", "起名改名", "占卜事件"};
		for (int i = 0; i < icons.length; i++) {
			View icon = root.findViewById(icons[i]);
			assertEquals(CATEGORY, pixel(screen, icon));
			TextView word = (TextView) ((ViewGroup) icon.getParent()).getChildAt(1);
			assertEquals(words[i], word.getText().toString());
			assertTrue(words[i], word.isShown() && word.getWidth() > 0);
		}
		View all = root.findViewById(R.id.tv_all), all1 = root.findViewById(R.id.tv_all1), all2 = root.findViewById(R.id.tv_all2);
		assertTrue("side by side", all.getTop() == all2.getTop() && all.getRight() <= all1.getLeft() && all1.getRight() <= all2.getLeft());

		Backend.click(root, R.id.rb_logo);
		Backend.idle(500);
		screen = StartTest.screenshot(root, "target/screens-wenda-tab.png");
		assertNotEquals(Color.WHITE, pixel(screen, root.findViewById(R.id.iv_fragment_left3)));
		assertNotEquals(Color.WHITE, pixel(screen, root.findViewById(R.id.iv_fragment_right3)));
	}

	@Test
	public void theApplyFormsNextAndTheArticlesShareShowInTheTitleBarAndWorkWhenTapped() {
		MainActivity main = Backend.loggedIn("13800000001").get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Backend.click(main.getWindow().getDecorView(), R.id.fr_user_master_rl);
		OCMListActivity masterPage = Robolectric.buildActivity(OCMListActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		Backend.waitFor("the page for members", () -> masterPage.findViewById(R.id.ac_ocm_tobemaster_rl).isShown());
		Backend.click(masterPage.getWindow().getDecorView(), R.id.ac_ocm_tobemaster_rl);
		NewApplyToBecomeMasterActivity form = Robolectric.buildActivity(NewApplyToBecomeMasterActivity.class,
				Shadows.shadowOf(masterPage).getNextStartedActivity()).setup().get();
		StartTest.screenshot(form.getWindow().getDecorView(), "target/screens-apply-form.png");
		assertEquals("下一步", Backend.text(form.getWindow().getDecorView(), R.id.tv_right_text));
		tap(form, R.id.tv_right_text);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

		Backend.click(main.getWindow().getDecorView(), R.id.rb_home);
		Backend.click(main.getWindow().getDecorView(), R.id.tv_foot_more);
		LoadMoreActivity articles = Robolectric.buildActivity(LoadMoreActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		String title = "周易入门：八卦的由来";
		Backend.waitFor("the articles", () -> ArticleJobTest.list(articles.getWindow().getDecorView(), title) != null);
		ListView list = ArticleJobTest.list(articles.getWindow().getDecorView(), title);
		View row = list.getChildAt(QuestionJobTest.row(list, title) - list.getFirstVisiblePosition());
		assertTrue("time, reads and comments apart", row.findViewById(R.id.item_viewpagetab_createtime).getRight()
				< row.findViewById(R.id.item_viewpagetab_readamount).getLeft());
		list.performItemClick(null, QuestionJobTest.row(list, title), 0);
		InformationDetailsActivity article = Robolectric.buildActivity(InformationDetailsActivity.class,
				Shadows.shadowOf(articles).getNextStartedActivity()).setup().get();
		StartTest.screenshot(article.getWindow().getDecorView(), "target/screens-article.png");
		int tint = article.getResources().getDimensionPixelSize(article.getResources().getIdentifier("status_bar_height", "dimen", "android"));
		int[] titleRow = new int[2];
		article.findViewById(R.id.base_titleBar).getLocationInWindow(titleRow);
		assertTrue("the title row below the status bar's tint", tint > 0 && titleRow[1] >= tint);
		View shareTab = article.findViewById(R.id.ac_informationdetails_share);
		assertEquals(View.GONE, shareTab.getVisibility());
		tap(article, R.id.ib_right_share);
		assertEquals(View.VISIBLE, shareTab.getVisibility());
	}

	@Test
	public void aMasterFindsTheAnswerButtonAndRecordsWithTheMicrophoneUnderItsWord() throws Exception {
		MainActivity main = Backend.loggedIn("13900000001").get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_logo);
		ListView questions = ((PullToRefreshListView) main.findViewById(R.id.lv_qiangda)).getRefreshableView();
		String asked = "和男朋友总是吵架，我们适合结婚吗？";
		Backend.waitFor("the question", () -> QuestionJobTest.row(questions, asked) >= 0);
		questions.performItemClick(null, QuestionJobTest.row(questions, asked), 0);
		NewQuestionDetailActivity detail = Robolectric.buildActivity(NewQuestionDetailActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		Backend.waitFor("the answer button", () -> detail.findViewById(R.id.tv_question_mashang2).hasOnClickListeners());
		StartTest.screenshot(detail.getWindow().getDecorView(), "target/screens-question.png");
		assertEquals("马上回答", Backend.text(detail.getWindow().getDecorView(), R.id.tv_question_mashang2));
		TextView charts = (TextView) ((ViewGroup) detail.findViewById(R.id.rel_question_yijian2)).getChildAt(1);
		assertTrue("排盘".equals(charts.getText().toString()) && charts.isShown() && charts.getWidth() > 0);

		tap(detail, R.id.tv_question_mashang2);
		WaveActivity wave = Robolectric.buildActivity(WaveActivity.class,
				Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
		Bitmap screen = StartTest.screenshot(wave.getWindow().getDecorView(), "target/screens-voice-answer.png");
		assertEquals("按住说话", Backend.text(wave.getWindow().getDecorView(), R.id.tv_tishi));
		assertEquals(0xFFC62F2F, pixel(screen, wave.findViewById(R.id.iv_luyin)));
		assertTrue("the whole microphone", wave.findViewById(R.id.iv_luyin).getBottom() <= wave.findViewById(R.id.root_view).getHeight());
		File recording = new File(Environment.getExternalStorageDirectory(), "test.wav");
		assertFalse(recording.exists());
		tap(wave, R.id.iv_luyin);
		assertEquals("RIFF", new String(Files.readAllBytes(recording.toPath()), 0, 4, "US-ASCII"));
	}

	/** A finger's tap at the middle of the view, as the screen shows it; a hidden view gets none. */
	private static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		assertTrue("on screen", view.isShown() && view.getWidth() > 0 && y < activity.getWindow().getDecorView().getHeight());
		long t = SystemClock.uptimeMillis();
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Backend.idle(100);
	}

	private static int pixel(Bitmap screen, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return screen.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
	}
}

/*
 * Logs a user in through Backend, switches MainActivity's tabs and opens further screens. Each
 * window is drawn into a bitmap with StartTest.screenshot, and the test checks the colour at the
 * centre of chosen views, their texts and their positions. Taps go through tap(), which sends a
 * down/up pair at a view's centre to the decor view. A view that is hidden, has no width or lies
 * below the window's bottom therefore fails the test instead of being clicked. A screen that opens
 * is checked with MasterJobTest.opened, or is built with Robolectric from the Intent its
 * predecessor started.
 */
package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.EweimaActivity;
import com.jh.smdk.view.activity.FreeQuanActivity;
import com.jh.smdk.view.activity.HuoyueduActivity;
import com.jh.smdk.view.activity.InformationDetailsActivity;
import com.jh.smdk.view.activity.JinriguaActivity;
import com.jh.smdk.view.activity.JinriqianActivity;
import com.jh.smdk.view.activity.LoadMoreActivity;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.MasterlistActivity;
import com.jh.smdk.view.activity.NewApplyToBecomeMasterActivity;
import com.jh.smdk.view.activity.NewQuestionDetailActivity;
import com.jh.smdk.view.activity.OCMListActivity;
import com.jh.smdk.view.activity.PreferentialActivity;
import com.jh.smdk.view.activity.SearchMasterActivity;
import com.jh.smdk.view.activity.TiwenActivity;
import com.jh.smdk.view.activity.WaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;


/** Screens drawn as Android draws them: the controls their code uses can be seen and tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensShowTest {

	/**
	 * Opaque ARGB colours that pixel() must read back at a view's centre; a view drawn in any
	 * other colour, or not drawn at all, fails the equality.
	 */
	private static final int SELECTED = 0xFFC62F2F;
	private static final int UNSELECTED = 0xFF9E9E9E;
	private static final int CATEGORY = 0xFFD4A017;
	private static final int PICTURE = 0xFFE0E0E0;
	private static final int SHARE = 0xFF616161;
	private static final int RED_DOT = 0xFFE53935;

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
	public void theMainScreenMarksItsTabAndTheMasterTabShowsItsCategoriesWithTheirWords() {
		MainActivity main = Backend.loggedIn("13800000001").get();
		View root = main.getWindow().getDecorView();
		// The 500 ms idle lets the switched tab lay out and draw before the screenshot is taken
		// from the same decor view.
		Backend.click(root, R.id.rb_income);
		Backend.idle(500);
		Bitmap screen = StartTest.screenshot(root, "target/screens-master-tab.png");

		int[] tabs = {R.id.rb_home_iv, R.id.rb_income_iv, R.id.rb_logo_iv, R.id.rb_active_iv, R.id.rb_user_iv};
		for (int tab : tabs) {
			// Each of the five tab icons is sampled at its centre. Only rb_income_iv may show
			// SELECTED and all others must show UNSELECTED, so a bar that marks two tabs, or none,
			// fails.
			assertEquals(tab == R.id.rb_income_iv ? SELECTED : UNSELECTED, pixel(screen, root.findViewById(tab)));
		}
		// The labels' colour is read from the TextView and not the bitmap, since a label's centre
		// pixel can fall between strokes of its glyphs.
		assertEquals(SELECTED, ((TextView) root.findViewById(R.id.rb_income_tv)).getCurrentTextColor());
		assertNotEquals(SELECTED, ((TextView) root.findViewById(R.id.rb_home_tv)).getCurrentTextColor());

		int[] icons = {R.id.iv_hunlian, R.id.iv_shiye, R.id.iv_qiming, R.id.iv_mingyun};
		String[] words = {"合婚", "算命", "起名改名", "占卜事件"};
		for (int i = 0; i < icons.length; i++) {
			View icon = root.findViewById(icons[i]);
			assertEquals(CATEGORY, pixel(screen, icon));
			// The word is taken as the second child of the icon's parent, so this relies on icon
			// and word sharing one group with the word at index 1.
			TextView word = (TextView) ((ViewGroup) icon.getParent()).getChildAt(1);
			assertEquals(words[i], word.getText().toString());
			// isShown together with a positive width catches a word that is laid out but
			// collapsed, or hidden by an ancestor.
			assertTrue(words[i], word.isShown() && word.getWidth() > 0);
		}
		View all = root.findViewById(R.id.tv_all), all1 = root.findViewById(R.id.tv_all1), all2 = root.findViewById(R.id.tv_all2);
		// all and all2 must share a top, and the three must run left to right without overlap;
		// touching edges still count as apart.
		assertTrue("side by side", all.getTop() == all2.getTop() && all.getRight() <= all1.getLeft() && all1.getRight() <= all2.getLeft());

		Backend.click(root, R.id.rb_logo);
		Backend.idle(500);
		screen = StartTest.screenshot(root, "target/screens-wenda-tab.png");
		// Only "not white" is required of the two pictures, so any drawn image passes but an empty
		// view does not.
		assertNotEquals(Color.WHITE, pixel(screen, root.findViewById(R.id.iv_fragment_left3)));
		assertNotEquals(Color.WHITE, pixel(screen, root.findViewById(R.id.iv_fragment_right3)));
	}

	/**
	 * The 2000dp-tall screen keeps every tile, entry and the search row inside the window, which
	 * tap() asserts before it taps.
	 */
	@Test
	@Config(qualifiers = "h2000dp")
	public void theHomeTabsTilesEntriesAndSearchShowWithTheirWordsAndOpenTheirScreensWhenTapped() {
		MainActivity main = Backend.loggedIn("13800000001").get();
		View root = main.getWindow().getDecorView();
		// settle, not a fixed idle, so the home tab's replies have arrived before its views are
		// drawn.
		Backend.settle();
		Bitmap screen = StartTest.screenshot(root, "target/screens-home-tab.png");

		int[] tiles = {R.id.rel_21, R.id.rel_22, R.id.rel_23, R.id.rel_24, R.id.rel_25, R.id.rel_26, R.id.rel_27, R.id.rel_28,
				R.id.rel_29, R.id.rel_210, R.id.ll_newfirst_1, R.id.ll_newfirst_2, R.id.ll_newfirst_3, R.id.ll_newfirst_4};
		String[] words = {"合婚", "财运", "起名改名", "企业起名", "感情", "手面相", "算命", "择吉日", "风水改运", "占卜事件",
				"提问", "8元服务", "今日卦", "今日签"};
		for (int i = 0; i < tiles.length; i++) {
			ViewGroup tile = (ViewGroup) root.findViewById(tiles[i]);
			// The tile group's own centre must show CATEGORY. The message names the word, so a
			// failure says which tile it was.
			assertEquals(words[i], CATEGORY, pixel(screen, tile));
			// The word is the tile's last child, whatever comes before it.
			TextView word = (TextView) tile.getChildAt(tile.getChildCount() - 1);
			assertEquals(words[i], word.getText().toString());
			assertTrue(words[i], word.isShown() && word.getLineCount() == 1);
			float middle = word.getLeft() + word.getTotalPaddingLeft() + word.getLayout().getLineLeft(0) + word.getLayout().getLineWidth(0) / 2;
			assertEquals(words[i] + " under its circle's centre", tile.getWidth() / 2f, middle, 1);
		}
		View search = root.findViewById(R.id.iv_jakvbj);
		int[] at = new int[2];
		search.getLocationInWindow(at);
		// This check does not use the centre: the point an eighth of the way across and halfway
		// down the search icon must be CATEGORY.
		assertEquals(CATEGORY, screen.getPixel(at[0] + search.getWidth() / 8, at[1] + search.getHeight() / 2));
		assertEquals("搜索", ((TextView) ((ViewGroup) search.getParent()).getChildAt(1)).getText().toString());
		int[] pictures = {R.id.iv_jinribao, R.id.iv_guanggao, R.id.iv_mianfei, R.id.iv_newbt_dingdan};
		for (int picture : pictures) {
			assertEquals(PICTURE, pixel(screen, root.findViewById(picture)));
		}
		assertEquals(CATEGORY, pixel(screen, root.findViewById(R.id.iv_newbt_haopingdu)));
		View orders = root.findViewById(R.id.order);
		// The order count must end strictly left of the activity-degree text found under the same
		// parent, so touching edges fail here, unlike in the "side by side" check.
		assertTrue("orders and activity apart", orders.getRight() < ((View) orders.getParent()).findViewById(R.id.tv_active_degree).getLeft());

		tap(main, R.id.rel_21);
		// The first and last category tiles open MasterlistActivity with the tile's own word as
		// the MASTERID extra.
		assertEquals("合婚", MasterJobTest.opened(MasterlistActivity.class).getStringExtra(MasterlistActivity.MASTERID));
		tap(main, R.id.rel_210);
		assertEquals("占卜事件", MasterJobTest.opened(MasterlistActivity.class).getStringExtra(MasterlistActivity.MASTERID));
		List<Class<? extends Activity>> screens = Arrays.asList(TiwenActivity.class, PreferentialActivity.class,
				JinriguaActivity.class, JinriqianActivity.class);
		for (int i = 0; i < screens.size(); i++) {
			// tiles[10..13] are the four ll_newfirst entries, and each must open the screen at the
			// same index of screens. For example, tiles[12], 今日卦, must open JinriguaActivity.
			tap(main, tiles[10 + i]);
			assertNotNull(words[10 + i], MasterJobTest.opened(screens.get(i)));
		}
		tap(main, R.id.iv_jakvbj);
		assertNotNull(MasterJobTest.opened(SearchMasterActivity.class));
	}

	/** At a phone's density, as QiangdaFragment places the free button in pixels; tall enough for the whole user tab. */
	@Test
	@Config(qualifiers = "h2000dp-xxhdpi")
	public void theQuestionTabsButtonsAndTheUserTabsPicturesShowAndTheQrRowOpensThePosterOrTheActivity() {
		MainActivity main = Backend.loggedIn("13800000001").get();
		View root = main.getWindow().getDecorView();
		Backend.click(root, R.id.rb_logo);
		Backend.settle();
		Bitmap screen = StartTest.screenshot(root, "target/screens-wenda-buttons.png");
		View free = root.findViewById(R.id.bt_mianfei);
		int[] at = new int[2];
		free.getLocationInWindow(at);
		// The free button is sampled an eighth of the way across, like the search icon, and its
		// word is its parent's second child.
		assertEquals(CATEGORY, screen.getPixel(at[0] + free.getWidth() / 8, at[1] + free.getHeight() / 2));
		TextView freeWord = (TextView) ((ViewGroup) free.getParent()).getChildAt(1);
		assertTrue(freeWord.isShown() && "免费".equals(freeWord.getText().toString()));
		assertEquals(SHARE, pixel(screen, root.findViewById(R.id.iv_taolun_fenxiang)));
		tap(main, R.id.bt_mianfei);
		assertNotNull(MasterJobTest.opened(FreeQuanActivity.class));

		Backend.click(root, R.id.rb_user);
		Backend.settle();
		screen = StartTest.screenshot(root, "target/screens-user-member.png");
		// With the member account, bg_user is SELECTED, the QR row reads 我的二维码 beside a CATEGORY
		// icon, and the red dot and the phone-binding mark are drawn.
		assertEquals(SELECTED, pixel(screen, root.findViewById(R.id.bg_user)));
		assertEquals(CATEGORY, pixel(screen, root.findViewById(R.id.iv_user_erweima)));
		assertEquals("我的二维码", Backend.text(root, R.id.tv_erweima));
		assertEquals(RED_DOT, pixel(screen, root.findViewById(R.id.iv_my_red)));
		assertEquals(SELECTED, pixel(screen, root.findViewById(R.id.iv_user_bangding_phone_left)));
		tap(main, R.id.mine_huoyuedu);
		// The poster may open later than tap's 100 ms idle, so the test polls until
		// MasterJobTest.opened finds it.
		Backend.waitFor("the QR poster", () -> MasterJobTest.opened(EweimaActivity.class) != null);

		// The second account logs in on a new MainActivity. The same mine_huoyuedu row then reads
		// 活跃度 and opens HuoyueduActivity instead, so what one row leads to depends on the account.
		main = Backend.loggedIn("13900000001").get();
		root = main.getWindow().getDecorView();
		Backend.click(root, R.id.rb_user);
		Backend.settle();
		screen = StartTest.screenshot(root, "target/screens-user-master.png");
		assertEquals(SELECTED, pixel(screen, root.findViewById(R.id.bg_user)));
		assertEquals("活跃度", Backend.text(root, R.id.tv_erweima));
		tap(main, R.id.mine_huoyuedu);
		assertNotNull(MasterJobTest.opened(HuoyueduActivity.class));
	}

	@Test
	public void theApplyFormsNextAndTheArticlesShareShowInTheTitleBarAndWorkWhenTapped() {
		// Each following screen is built from the Intent its predecessor started, so it runs with
		// the extras the app put in that Intent.
		MainActivity main = Backend.loggedIn("13800000001").get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Backend.click(main.getWindow().getDecorView(), R.id.fr_user_master_rl);
		OCMListActivity masterPage = Robolectric.buildActivity(OCMListActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		// The member's apply row must be shown before it is clicked.
		Backend.waitFor("the page for members", () -> masterPage.findViewById(R.id.ac_ocm_tobemaster_rl).isShown());
		Backend.click(masterPage.getWindow().getDecorView(), R.id.ac_ocm_tobemaster_rl);
		NewApplyToBecomeMasterActivity form = Robolectric.buildActivity(NewApplyToBecomeMasterActivity.class,
				Shadows.shadowOf(masterPage).getNextStartedActivity()).setup().get();
		StartTest.screenshot(form.getWindow().getDecorView(), "target/screens-apply-form.png");
		assertEquals("下一步", Backend.text(form.getWindow().getDecorView(), R.id.tv_right_text));
		// With the form left empty, the next button is refused with a toast asking for the name.
		tap(form, R.id.tv_right_text);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

		Backend.click(main.getWindow().getDecorView(), R.id.rb_home);
		Backend.click(main.getWindow().getDecorView(), R.id.tv_foot_more);
		LoadMoreActivity articles = Robolectric.buildActivity(LoadMoreActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		String title = "周易入门：八卦的由来";
		Backend.waitFor("the articles", () -> ArticleJobTest.list(articles.getWindow().getDecorView(), title) != null);
		assertTrue("资讯 chosen", ((RadioButton) articles.findViewById(R.id.fr_master_choice_active)).isChecked());
		ListView list = ArticleJobTest.list(articles.getWindow().getDecorView(), title);
		// ListView holds child views only for visible rows, so the child index is the adapter
		// position minus the first visible position. For example, position 3 with first visible 1
		// is child 2.
		View row = list.getChildAt(QuestionJobTest.row(list, title) - list.getFirstVisiblePosition());
		assertTrue("time, reads and comments apart", row.findViewById(R.id.item_viewpagetab_createtime).getRight()
				< row.findViewById(R.id.item_viewpagetab_readamount).getLeft());
		// performItemClick with a null view and id 0 calls the list's item listener for the titled
		// row directly.
		list.performItemClick(null, QuestionJobTest.row(list, title), 0);
		InformationDetailsActivity article = Robolectric.buildActivity(InformationDetailsActivity.class,
				Shadows.shadowOf(articles).getNextStartedActivity()).setup().get();
		StartTest.screenshot(article.getWindow().getDecorView(), "target/screens-article.png");
		// The status bar height comes from the android package's dimens. The check tint > 0 keeps
		// the assertion below from passing when that dimension resolves to zero.
		int tint = article.getResources().getDimensionPixelSize(article.getResources().getIdentifier("status_bar_height", "dimen", "android"));
		int[] titleRow = new int[2];
		article.findViewById(R.id.base_titleBar).getLocationInWindow(titleRow);
		assertTrue("the title row below the status bar's tint", tint > 0 && titleRow[1] >= tint);
		View shareTab = article.findViewById(R.id.ac_informationdetails_share);
		// The share panel starts GONE, and tapping ib_right_share must make it VISIBLE.
		assertEquals(View.GONE, shareTab.getVisibility());
		tap(article, R.id.ib_right_share);
		assertEquals(View.VISIBLE, shareTab.getVisibility());
	}

	@Test
	public void aMasterFindsTheAnswerButtonAndRecordsWithTheMicrophoneUnderItsWord() throws Exception {
		// The second account, as a master, sees the answer button on a question's detail.
		MainActivity main = Backend.loggedIn("13900000001").get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_logo);
		// The pull-to-refresh wrapper's inner ListView holds the rows and dispatches item clicks.
		ListView questions = ((PullToRefreshListView) main.findViewById(R.id.lv_qiangda)).getRefreshableView();
		String asked = "和男朋友总是吵架，我们适合结婚吗？";
		Backend.waitFor("the question", () -> QuestionJobTest.row(questions, asked) >= 0);
		questions.performItemClick(null, QuestionJobTest.row(questions, asked), 0);
		NewQuestionDetailActivity detail = Robolectric.buildActivity(NewQuestionDetailActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		// The test waits for a click listener, not just visibility, so the tap below reaches code
		// that starts WaveActivity.
		Backend.waitFor("the answer button", () -> detail.findViewById(R.id.tv_question_mashang2).hasOnClickListeners());
		StartTest.screenshot(detail.getWindow().getDecorView(), "target/screens-question.png");
		assertEquals("马上回答", Backend.text(detail.getWindow().getDecorView(), R.id.tv_question_mashang2));
		assertEquals(Color.WHITE, ((TextView) detail.findViewById(R.id.tv_question_mashang2)).getCurrentTextColor());
		// 排盘 is the second child of rel_question_yijian2 and must be shown with a real width.
		TextView charts = (TextView) ((ViewGroup) detail.findViewById(R.id.rel_question_yijian2)).getChildAt(1);
		assertTrue("排盘".equals(charts.getText().toString()) && charts.isShown() && charts.getWidth() > 0);

		tap(detail, R.id.tv_question_mashang2);
		WaveActivity wave = Robolectric.buildActivity(WaveActivity.class,
				Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
		Bitmap screen = StartTest.screenshot(wave.getWindow().getDecorView(), "target/screens-voice-answer.png");
		assertEquals("按住说话", Backend.text(wave.getWindow().getDecorView(), R.id.tv_tishi));
		assertEquals(0xFFC62F2F, pixel(screen, wave.findViewById(R.id.iv_luyin)));
		// The microphone's bottom must lie within root_view's height, so no part of it is cut off.
		assertTrue("the whole microphone", wave.findViewById(R.id.iv_luyin).getBottom() <= wave.findViewById(R.id.root_view).getHeight());
		// test.wav must not exist before the tap, so a file found afterwards was written by this
		// tap.
		File recording = new File(Environment.getExternalStorageDirectory(), "test.wav");
		assertFalse(recording.exists());
		tap(wave, R.id.iv_luyin);
		// The first four bytes must read RIFF, which opens a WAV header. If no file was written,
		// readAllBytes throws and the test fails.
		assertEquals("RIFF", new String(Files.readAllBytes(recording.toPath()), 0, 4, "US-ASCII"));
	}

	/** A finger's tap at the middle of the view, as the screen shows it; a hidden view gets none. */
	private static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// This is the centre in window coordinates: a view at (100, 400) sized 200 by 80 is tapped
		// at (200, 440).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		// A centre at or below the decor view's height is outside the window, where no finger
		// could reach.
		assertTrue("on screen", view.isShown() && view.getWidth() > 0 && y < activity.getWindow().getDecorView().getHeight());
		long t = SystemClock.uptimeMillis();
		// Both events go to the decor view at one point, 50 ms apart, so the hierarchy's own hit
		// testing decides which view gets the tap, exactly as on a device.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The idle lets the click's handling and any started activity run before the caller checks
		// the result.
		Backend.idle(100);
	}

	/**
	 * Reads the colour at the view's centre. The bitmap must be drawn from the view's own decor
	 * view, so that window coordinates match its pixels.
	 */
	private static int pixel(Bitmap screen, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return screen.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
	}
}

/*
 * Runs the member's question flow under Robolectric against the Store that Backend starts. The Q&A
 * tab loads three topics and a question list; the ask screen is reached through the quick-question
 * list; posts land in the questions table, where tests check price, the free flag, balance and
 * coupons. askScreen and openQuestion both go through questionList, which waits for the topics.
 * row finds a list position by building each row and matching any TextView's text in it. The chart
 * screens are driven by calling their WebView's JavaScript interface by reflection with the JSON
 * its page would send, and the WeChat flags set for the sharing test are reset after each test.
 */
package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.BaziActivity;
import com.jh.smdk.view.activity.FabuActivity;
import com.jh.smdk.view.activity.FreeQuanActivity;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.MyHuidaActivity;
import com.jh.smdk.view.activity.LiurenActivity;
import com.jh.smdk.view.activity.NewQuestionDetailActivity;
import com.jh.smdk.view.activity.QimenActivity;
import com.jh.smdk.view.activity.TiwenActivity;
import com.jh.smdk.view.activity.WaveActivity;
import com.jh.smdk.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.List;

import backend.Store;
import backend.Store.Row;

/**
 * Asking questions from the Q&A tab (paid, refused beyond the balance, free with a coupon that a share
 * earns), a master reading one, and the 八字 chart that the question's detail screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobTest {

	private static final String MEMBER = "13800000001";
	private static final String MASTER = "13900000001";

	/**
	 * JUnit builds a new instance for each test, so this runs Backend.start() once per test.
	 */
	private final Store store = Backend.start().store;

	@After
	public void noWeChat() {
		// These static flags would otherwise stay set for later tests.
		WXAPIFactory.wxAppInstalled = false;
		WXAPIFactory.nextShareOk = false;
	}

	/** Replies still under way reach this test's screens, not the next test's. */
	@After
	public void repliesArrive() {
		Backend.settle();
	}

	@Test
	public void aMemberAsksAPaidQuestionThatTheListShowsAndAMasterReads() {
		ActivityController<MainActivity> main = Backend.loggedIn(MEMBER);
		Row member = store.find("users", "userName", MEMBER);
		long balance = member.num("balance");

		FabuActivity ask = askScreen(main.get());
		EditText text = ask.findViewById(R.id.et_fabu_con);
		// Choosing the first quick question fills in its text.
		assertEquals("the quick question picked", "从八字看我的事业", text.getText().toString());
		// nanoTime makes the text unique, so find by context returns this question.
		String question = text.getText() + " T3付费 " + System.nanoTime();
		text.setText(question);
		// With this option the question costs 10 yuan, stored as a price of 1000, while the
		// balance drops by 10.
		Backend.click(ask.getWindow().getDecorView(), R.id.rb_fabu_2);
		Backend.click(ask.getWindow().getDecorView(), R.id.button_22);
		Backend.waitFor("the reply", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

		Row stored = store.find("questions", "context", question);
		assertEquals(1000, stored.num("price"));
		// free is 1 on this paid question and 0 on the coupon question below.
		assertEquals(1, stored.num("free"));
		assertEquals(member.num("userId"), stored.num("createId"));
		assertEquals("10 yuan taken from the balance", balance - 10, member.num("balance"));
		// After posting, the ask screen opens the detail screen with the new question's id.
		Intent detail = Shadows.shadowOf(ask).getNextStartedActivity();
		assertEquals(NewQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(stored.num("id"), detail.getLongExtra("id", 0));

		// Pausing and resuming reloads the question list.
		main.pause().resume();
		ListView list = questionList(main.get());
		Backend.waitFor("the question in the list", () -> row(list, question) >= 0);

		ActivityController<MainActivity> masters = Backend.loggedIn(MASTER);
		NewQuestionDetailActivity read = openQuestion(masters.get(), question);
		// The asker's nickname is shown on the question.
		assertEquals("测试会员", ((TextView) read.findViewById(R.id.tv_question_name2)).getText().toString());
		Backend.click(read.getWindow().getDecorView(), R.id.tv_question_mashang2);
		assertEquals("the master may answer", WaveActivity.class.getName(),
				Shadows.shadowOf(read).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aQuestionBeyondTheBalanceIsRefused() {
		ActivityController<MainActivity> main = Backend.loggedIn(MEMBER);
		Row member = store.find("users", "userName", MEMBER);
		long balance = member.num("balance");
		FabuActivity ask = askScreen(main.get());
		View screen = ask.getWindow().getDecorView();
		String question = "T3超额 " + System.nanoTime();
		((EditText) ask.findViewById(R.id.et_fabu_con)).setText(question);

		// 其他: a reward of one yuan more than the balance
		Backend.click(screen, R.id.rb_fabu_1);
		// The last option opens a dialog for a custom amount.
		Backend.click(screen, R.id.rb_fabu_4);
		AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) reward.findViewById(R.id.et_dialog)).setText(String.valueOf(balance + 1));
		reward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.idle(10);
		// The option's label becomes the amount followed by 元.
		assertEquals((balance + 1) + "元", ((TextView) ask.findViewById(R.id.rb_fabu_4)).getText().toString());
		Backend.click(screen, R.id.button_22);
		// Waits for a dialog that is neither the amount prompt nor a progress dialog: the reply's
		// alert.
		Backend.waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != reward
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

		assertEquals("账户余额不足，请充值", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A refused question is not stored, and the balance is unchanged.
		assertNull(store.find("questions", "context", question));
		assertEquals(balance, member.num("balance"));
	}

	@Test
	public void aShareEarnsACouponThatPaysForAFreeQuestion() {
		ActivityController<MainActivity> main = Backend.loggedIn(MEMBER);
		Row member = store.find("users", "userName", MEMBER);
		long balance = member.num("balance");
		// Counted first, since coupons already in the store count too.
		int coupons = unusedCoupons(member);

		// Loads the Q&A tab, which holds the free-coupon button.
		questionList(main.get());
		Backend.click(main.get().getWindow().getDecorView(), R.id.bt_mianfei);
		FreeQuanActivity free = Robolectric.buildActivity(FreeQuanActivity.class,
				Shadows.shadowOf(main.get()).getNextStartedActivity()).setup().get();
		// Makes the WeChat API report that it is installed and that the next share succeeds.
		WXAPIFactory.wxAppInstalled = true;
		WXAPIFactory.nextShareOk = true;
		Backend.click(free.getWindow().getDecorView(), R.id.tv_qulingqu1);
		// The share reply starts WXEntryActivity from the application; building it delivers the
		// result that grants the coupon.
		Robolectric.buildActivity(WXEntryActivity.class,
				Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		Backend.waitFor("the coupon", () -> unusedCoupons(member) > coupons);

		FabuActivity ask = askScreen(main.get());
		RadioButton byCoupon = ask.findViewById(R.id.rb_fabu_4);
		// The coupon option becomes checked on its own once the member's coupons have loaded.
		Backend.waitFor("the coupons", byCoupon::isChecked);
		String question = "T3免费 " + System.nanoTime();
		((EditText) ask.findViewById(R.id.et_fabu_con)).setText(question);
		int earned = unusedCoupons(member);
		Backend.click(ask.getWindow().getDecorView(), R.id.button_22);
		Backend.waitFor("the question", () -> store.find("questions", "context", question) != null);
		// Exactly one coupon is used up by the question.
		Backend.waitFor("the coupon used", () -> unusedCoupons(member) == earned - 1);

		Row stored = store.find("questions", "context", question);
		assertEquals(0, stored.num("free"));
		assertEquals(0, stored.num("price"));
		// A coupon question takes nothing from the balance.
		assertEquals(balance, member.num("balance"));
	}

	@Test
	public void theBaziChartTakesTheAskersBirthAndShowsTheFourPillarsAndLiurenTheirName() throws Exception {
		ActivityController<MainActivity> main = Backend.loggedIn(MEMBER);
		FabuActivity ask = askScreen(main.get());
		String question = "T3八字 " + System.nanoTime();
		((EditText) ask.findViewById(R.id.et_fabu_con)).setText(question);
		// Posts with the first option; the question only needs to exist for the chart.
		Backend.click(ask.getWindow().getDecorView(), R.id.rb_fabu_1);
		Backend.click(ask.getWindow().getDecorView(), R.id.button_22);
		Backend.waitFor("the question", () -> store.find("questions", "context", question) != null);

		NewQuestionDetailActivity read = openQuestion(Backend.loggedIn(MASTER).get(), question);
		// Opens the popup menu that holds the chart screens.
		Backend.click(read.getWindow().getDecorView(), R.id.rel_question_yijian2);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.rel_bazi).performClick();
		Intent chart = Shadows.shadowOf(read).getNextStartedActivity();
		assertEquals(BaziActivity.class.getName(), chart.getComponent().getClassName());

		BaziActivity bazi = Robolectric.buildActivity(BaziActivity.class, chart).setup().get();
		WebView web = bazi.findViewById(R.id.wv_bazi);
		ShadowWebView page = Shadows.shadowOf(web);
		assertEquals("file:///android_asset/js/index.html", page.getLastLoadedUrl());
		// Finishing the page load makes the screen call baziPaipan with the asker's birth.
		page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
		String call = page.getLastLoadedUrl();
		assertTrue(call, call.startsWith("javascript:baziPaipan('"));
		// The JSON argument is cut out from the first { to the last } of the call.
		JSONObject input = JSON.parseObject(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1));
		assertEquals("the asker's birth: 1990-05-12 at 8, a man", List.of(1990, 5, 12, 8, true),
				List.of(input.getInteger("nian"), input.getInteger("yue"), input.getInteger("ri"), input.getInteger("shi"),
						input.getBoolean("sex")));

		// The chart is worked out by the page (assets/js/index.html, which the first commit lacks); it
		// answers through window.control, here as it would for that birth.
		Object control = page.getJavascriptInterface("control");
		// Reflection, because the interface's class is not visible here; setAccessible lets the
		// call go through even if that class is not public.
		Method answer = control.getClass().getMethod("baziPaipan", String.class);
		answer.setAccessible(true);
		answer.invoke(control, "{\"cyear\":1990,\"cmonth\":5,\"cday\":12,\"chour\":8,\"cfen\":10,\"bazi\":\"庚午辛巳丁丑甲辰\","
				+ "\"qiyunshijian\":100000000,\"dayunganzhi\":\"3-壬午   13-癸未\",\"yearliunianxiaoyun\":\"1990-庚午-1   1991-辛未-2\"}");
		Backend.idle(10);
		int[] cells = {R.id.tv_bazi_tiangan_nian, R.id.tv_bazi_dizhi_nian, R.id.tv_bazi_tiangan_yue, R.id.tv_bazi_dizhi_yue,
				R.id.tv_bazi_tiangan_ri, R.id.tv_bazi_dizhi_ri, R.id.tv_bazi_tiangan_shi, R.id.tv_bazi_dizhi_shi};
		StringBuilder pillars = new StringBuilder();
		for (int cell : cells) {
			pillars.append(((TextView) bazi.findViewById(cell)).getText());
		}
		assertEquals("stems and branches of year, month, day and hour", "庚午辛巳丁丑甲辰", pillars.toString());
		// The solar date is built from cyear, cmonth, cday, chour and cfen.
		assertEquals("1990年5月12日 8时10分", ((TextView) bazi.findViewById(R.id.tv_bazi_gongli)).getText().toString());
		assertEquals("起运 in 100000000 s", "3年2个月0天16时", ((TextView) bazi.findViewById(R.id.tv_bazi_qiyun)).getText().toString());
		answer.invoke(control, "{\"cyear\":1990,\"cmonth\":5,\"cday\":12,\"chour\":8,\"cfen\":10,\"bazi\":\"庚午辛巳丁丑甲辰\","
				+ "\"qiyunshijian\":2638800,\"dayunganzhi\":\"3-壬午   13-癸未\",\"yearliunianxiaoyun\":\"1990-庚午-1   1991-辛未-2\"}");
		Backend.idle(10);
		// 2638800 s is 30.5 days (2635200 s) plus 3600 s, so it shows as one month and one hour.
		assertEquals("起运 in one month of 30.5 days and an hour", "0年1个月0天1时",
				((TextView) bazi.findViewById(R.id.tv_bazi_qiyun)).getText().toString());
		assertEquals("测试会员", ((TextView) bazi.findViewById(R.id.tv_bazi_name)).getText().toString());

		Backend.click(read.getWindow().getDecorView(), R.id.rel_question_yijian2);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.rel_liuren).performClick();
		LiurenActivity liuren = Robolectric.buildActivity(LiurenActivity.class, Shadows.shadowOf(read).getNextStartedActivity())
				.setup().get();
		web = liuren.findViewById(R.id.wv_liuren);
		page = Shadows.shadowOf(web);
		page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
		call = page.getLastLoadedUrl();
		assertTrue(call, call.startsWith("javascript:liurenPaipan('"));
		assertEquals("测试会员", JSON.parseObject(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1)).getString("name"));

		Backend.click(read.getWindow().getDecorView(), R.id.rel_question_yijian2);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.rel_qimen).performClick();
		QimenActivity qimen = Robolectric.buildActivity(QimenActivity.class, Shadows.shadowOf(read).getNextStartedActivity())
				.setup().get();
		control = Shadows.shadowOf((WebView) qimen.findViewById(R.id.wv_qimen)).getJavascriptInterface("control");
		answer = control.getClass().getMethod("qimenPaipan", String.class);
		answer.setAccessible(true);
		answer.invoke(control, "{\"tiandipangan\":\"甲乙丙丁戊己庚辛壬癸甲乙\",\"tiandipanjiang\":\"子丑寅卯辰巳午未申酉戌亥\","
				+ "\"shen\":\"符-合-蛇-阴-天-地-白-玄-天\",\"xing\":\"蓬-任-冲-辅-禽-英-芮-柱-心\",\"tian\":\"戊-己-庚-辛-壬-癸-丁-丙-乙\","
				+ "\"men\":\"休-生-伤-杜-中-景-死-惊-开\",\"di\":\"乙-丙-丁-戊-己-庚-辛-壬-癸\"}");
		Backend.idle(10);
		// The first two entries of shen, 符 and 合, are expected in cells 8 and 3 as 直符 and 六合.
		assertTrue("the chief and the harmony spirit", ((TextView) qimen.findViewById(R.id.tv_qimen_li_8)).getText().toString()
				.startsWith("直符") && ((TextView) qimen.findViewById(R.id.tv_qimen_li_3)).getText().toString().startsWith("六合"));
	}

	@Test
	public void theAskerTapsAnAnswerOffBeforeItsListenCheckReturns() {
		// A question that already exists in the store, with an answer that has a play icon.
		NewQuestionDetailActivity read = openQuestion(Backend.loggedIn(MEMBER).get(), "我今年的财运怎么样？明年适合创业吗？");
		ListView answers = ((PullToRefreshListView) read.findViewById(R.id.lv_newqsdetail)).getRefreshableView();
		Backend.waitFor("the answer", () -> answers.findViewById(R.id.iv_question_iv2) != null);
		View play = answers.findViewById(R.id.iv_question_iv2);
		play.performClick();
		// The list rebinds the tapped row at once, as a frame would, so the listen check goes out;
		// the second tap comes before its reply is run.
		answers.measure(View.MeasureSpec.makeMeasureSpec(answers.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(answers.getHeight(), View.MeasureSpec.EXACTLY));
		// Lays the list out right after measuring, so the tapped row is rebound before the second
		// tap.
		answers.layout(answers.getLeft(), answers.getTop(), answers.getRight(), answers.getBottom());
		play.performClick();
		Backend.settle();
		// The detail screen is still showing after both taps and their replies.
		assertTrue(read.findViewById(R.id.tv_question_con2).isShown());
	}

	@Test
	public void theQuestionTabAsksBeforeItsTopicsLoadAndAPullDownShowsTheThreeTopicsOnce() {
		MainActivity main = Backend.loggedIn(MEMBER).get();
		View root = main.getWindow().getDecorView();
		// Holds the store's lock around the two clicks, so any backend work that synchronizes on
		// the store waits and the ask button is pressed before the topics load.
		synchronized (store) {
			Backend.click(root, R.id.rb_logo);
			Backend.click(root, R.id.bt_tiwen);
		}
		assertEquals(TiwenActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Waits for the three topics that loaded once the lock was released.
		questionList(main);
		Backend.settle();
		PullToRefreshListView pull = root.findViewById(R.id.lv_qiangda);
		synchronized (store) {
			// The pull is made under the lock, so the refreshing state is checked before a reply
			// that synchronizes on the store can end it.
			StartTest.drag(pull, -300);
			assertTrue(pull.isRefreshing());
		}
		Backend.waitFor("the refresh", () -> !pull.isRefreshing());
		Backend.settle();
		// After the pull the topics are still three, not duplicated.
		assertEquals(3, ((RecyclerView) root.findViewById(R.id.rv_qiangda)).getAdapter().getItemCount());
	}

	@Test
	public void aPullDownOnTheMembersEmptyAnswerListEndsItsSpinner() {
		Backend.loggedIn(MEMBER);
		// type 1 opens the member's list of answers, which is empty here.
		MyHuidaActivity answers = Robolectric.buildActivity(MyHuidaActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyHuidaActivity.class).putExtra("type", 1)).setup().get();
		Backend.settle();
		PullToRefreshListView pull = answers.findViewById(R.id.lv_myhuida);
		synchronized (store) {
			StartTest.drag(pull, -300);
			assertTrue(pull.isRefreshing());
		}
		// Passes once the refresh ends, even with no rows returned.
		Backend.waitFor("the refresh", () -> !pull.isRefreshing());
	}

	/**
	 * The ask screen as the app opens it: the Q&A tab's ask button, the first quick question of the
	 * 八字 list; once it has loaded (the asker's profile, the coupons).
	 */
	private static FabuActivity askScreen(MainActivity main) {
		View root = main.getWindow().getDecorView();
		questionList(main);
		Backend.click(root, R.id.bt_tiwen);
		TiwenActivity tiwen = Robolectric.buildActivity(TiwenActivity.class, Shadows.shadowOf(main).getNextStartedActivity())
				.setup().get();
		ListView quick = tiwen.findViewById(R.id.lv_tiwen);
		// The quick-question list is ready when it has seven entries.
		Backend.waitFor("the quick questions", () -> quick.getAdapter() != null && quick.getCount() == 7);
		quick.performItemClick(null, 0, 0);
		FabuActivity ask = Robolectric.buildActivity(FabuActivity.class, Shadows.shadowOf(tiwen).getNextStartedActivity())
				.setup().get();
		Backend.settle();
		// The time field is filled once the asker's profile has loaded.
		assertTrue("the asker's profile", ((TextView) ask.findViewById(R.id.tv_fabu_time)).getText().length() > 0);
		return ask;
	}

	/** The question's detail screen, opened from the Q&A tab's list. */
	private static NewQuestionDetailActivity openQuestion(MainActivity main, String question) {
		ListView list = questionList(main);
		// Waits for the question, since the list loads after the tab opens.
		Backend.waitFor("the question in the list", () -> row(list, question) >= 0);
		list.performItemClick(null, row(list, question), 0);
		NewQuestionDetailActivity read = Robolectric.buildActivity(NewQuestionDetailActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		TextView content = read.findViewById(R.id.tv_question_con2);
		// The detail screen shows the question's text once it has loaded.
		Backend.waitFor("the question's detail", () -> question.equals(content.getText().toString()));
		return read;
	}

	/** The Q&A tab's list of questions, once the tab shows its three top topics. */
	private static ListView questionList(MainActivity main) {
		View root = main.getWindow().getDecorView();
		// Clicks the tab only if its list is not shown yet.
		if (root.findViewById(R.id.lv_qiangda) == null) {
			Backend.click(root, R.id.rb_logo);
		}
		RecyclerView topics = root.findViewById(R.id.rv_qiangda);
		// Three topics mean the tab has finished loading.
		Backend.waitFor("the topics", () -> topics.getAdapter().getItemCount() == 3);
		return ((PullToRefreshListView) root.findViewById(R.id.lv_qiangda)).getRefreshableView();
	}

	/** The list position of the row that shows the text, or -1. */
	static int row(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		// Skips header and footer views, so positions are those performItemClick expects.
		for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			if (shows(adapter.getView(i, null, list), text)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean shows(View view, String text) {
		// Matches the whole text of any TextView, searching child views depth-first.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private int unusedCoupons(Row member) {
		// A coupon with status 0 is unused.
		return store.where("questionCoupons", c -> c.num("memberid") == member.num("userId") && c.num("status") == 0).size();
	}
}

/*
 * Drives the app's master-related screens end to end under Robolectric against an in-process
 * backend, whose store each test reads and seeds directly. Tests build the activities the app
 * starts from the intents it fires: `opened` pulls the next started intent of a class and stores
 * it in `lastOpened`, which the following `buildActivity` call uses. The path helpers (`logIn`,
 * `purchaseScreen`, `chatAfterBuying`) chain those screens in the order the app needs, each
 * waiting for the backend's reply before the next tap. The screen readers flatten view trees into
 * newline-joined texts, so assertions match the substrings that rows show.
 */
package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.jh.smdk.adapter.FindMasterBottomAdapter;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.model.MasterChartModel;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.AfterPingjiaActivity;
import com.jh.smdk.view.activity.ChatActivity;
import com.jh.smdk.view.activity.DialogUserActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.MasterDetailsActivity;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.activity.MasterlistActivity;
import com.jh.smdk.view.activity.MyOrderActivity;
import com.jh.smdk.view.activity.PurchaseActivity;
import com.jh.smdk.view.activity.PurchaseActivity2;
import com.jh.smdk.view.activity.PurchaseActivity3;
import com.jh.smdk.view.activity.ServiceEvaluationActivity;
import com.jh.smdk.view.activity.ShanCeItemActivity;
import com.jh.smdk.view.activity.TuijianMasterToActivity;
import com.jh.smdk.view.activity.YijianActivity;
import com.jh.smdk.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

/** Masters: browsing them, buying a service and paying, chatting with the master, rating the service. */
@RunWith(RobolectricTestRunner.class)
public class MasterJobTest {

	/**
	 * The backend's data store for the current test, set in `backend()`; helpers find, insert and
	 * filter its rows, and `ownMember` locks on it.
	 */
	private Store store;

	/**
	 * Runs before each test, so every test gets the store of a freshly started backend.
	 */
	@Before
	public void backend() {
		store = Backend.start().store;
	}

	/**
	 * Tests set these static payment flags to true; without resetting them after each test, a
	 * later test would see paid answers or an installed WeChat it never asked for.
	 */
	@After
	public void payServicesAnswerUnpaidAgain() {
		PayTask.nextPayPaid = false;
		WXAPIFactory.wxAppInstalled = false;
		WXAPIFactory.nextPayPaid = false;
	}

	/** Replies still under way reach this test's screens, not the next test's. */
	@After
	public void repliesArrive() {
		Backend.settle();
	}

	/**
	 * Two masters appear on the home list, and tapping a third opens its page with name,
	 * background band and services.
	 */
	@Test
	public void homeListShowsTheMastersAndOpensTheChosenMastersPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = homeList(main);
		assertTrue(rowWith(list, "清风道长") >= 0);
		assertTrue(rowWith(list, "明心居士") >= 0);

		MasterDetailstoActivity page = masterPage(main, "玄机子");
		assertEquals("玄机子", Backend.text(page.getWindow().getDecorView(), R.id.tv_dashi_name));
		assertNotNull("the band", page.findViewById(R.id.bg_user).getBackground());
		// `texts` puts each text view's text on its own line, so a service row reads name,
		// description and price, one per line.
		String services = texts(page.findViewById(R.id.ac_consultationdetail_master_list));
		assertTrue(services, services.contains("八字详批\n详批一生运势，含大运流年。\n98卦币")
				&& services.contains("八字合婚\n双方八字合参，看婚姻吉凶。\n198卦币"));
	}

	/**
	 * Paying with the balance creates one order with status 0, takes the 98 卦币 price off the
	 * balance and opens the order list.
	 */
	@Test
	public void memberBuysAMastersServiceWithTheBalance() {
		Store.Row member = logIn("13800000001");
		long balance = member.num("balance");
		// Counted before buying so the new order can be taken at index `orders` and waited for as
		// a count of `orders + 1`.
		int orders = orders(member).size();
		PurchaseActivity2 purchase = purchaseScreen("玄机子", "八字详批");
		assertEquals("玄机子", Backend.text(purchase.getWindow().getDecorView(), R.id.tv_master_namse));
		assertEquals("八字详批", Backend.text(purchase.getWindow().getDecorView(), R.id.tv_project_namse));
		assertEquals("￥98", Backend.text(purchase.getWindow().getDecorView(), R.id.tv_cost2));
		assertEquals("账户余额：" + balance + "卦币", Backend.text(purchase.getWindow().getDecorView(), R.id.ac_purchase_balance));

		Backend.click(purchase.getWindow().getDecorView(), R.id.rl_pay_balance_payment);
		Backend.click(purchase.getWindow().getDecorView(), R.id.ac_purchase_buy);
		Backend.waitFor("the order", () -> orders(member).size() == orders + 1);
		Store.Row order = orders(member).get(orders);
		assertEquals("八字详批", order.get("serviceName"));
		assertEquals(master("玄机子").num("userId"), order.num("masterId"));
		assertEquals(0, order.num("status"));
		// The balance drops by exactly the 98 shown as `￥98` on the purchase screen.
		assertEquals(balance - 98, member.num("balance"));
		Backend.waitFor("the order list", () -> opened(MyOrderActivity.class) != null);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * With 100 卦币, the 198 service is refused on the balance, and Alipay and WeChat payments that
	 * come back unpaid create pay orders but no order.
	 */
	@Test
	public void aShortBalanceIsRefusedAndUnpaidAlipayOrWeChatBuyNothing() {
		// 100 卦币 is less than the 198 that 八字合婚 costs, so the balance option must refuse it.
		Store.Row member = logIn(ownMember("13800000071", 100));
		PurchaseActivity2 purchase = purchaseScreen("玄机子", "八字合婚");
		Backend.click(purchase.getWindow().getDecorView(), R.id.rl_pay_balance_payment);
		Backend.click(purchase.getWindow().getDecorView(), R.id.ac_purchase_buy);
		assertEquals("卦币余额不足", ShadowToast.getTextOfLatestToast());

		int payOrders = payOrders(member).size();
		purchase = purchaseScreen("玄机子", "八字详批");
		View screen = purchase.getWindow().getDecorView();
		// Buy is tapped with no payment option chosen; the test expects this to start an Alipay
		// payment, seen as a new pay order.
		Backend.click(screen, R.id.ac_purchase_buy);
		Backend.waitFor("the Alipay pay order", () -> payOrders(member).size() == payOrders + 1);
		// Only with this flag set does choosing WeChat lead the app to start `WXPayEntryActivity`.
		WXAPIFactory.wxAppInstalled = true;
		Backend.click(screen, R.id.rl_pay_wxpay);
		Backend.click(screen, R.id.ac_purchase_buy);
		Backend.waitFor("WeChat", () -> opened(WXPayEntryActivity.class) != null);
		// The entry screen is built from the intent the app started; `WXAPIFactory.nextPayPaid` is
		// still false, so it answers cancelled.
		Robolectric.buildActivity(WXPayEntryActivity.class, lastOpened).setup();
		Backend.idle(100);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		// the app hands Alipay's answer on a second after it comes; a purchase would reach the backend by then
		long end = System.currentTimeMillis() + 1500;
		Backend.waitFor("Alipay's answer", () -> System.currentTimeMillis() > end);
		// After both unpaid answers, no order exists, the 100 is untouched, and there are two more
		// pay orders (Alipay, WeChat), none with a nonzero status.
		assertEquals(0, orders(member).size());
		assertEquals(100, member.num("balance"));
		assertEquals(payOrders + 2, payOrders(member).size());
		assertEquals(0, payOrders(member).stream().filter(p -> p.num("status") != 0).count());
	}

	/**
	 * After an Alipay purchase the chat room shows the service, and a sent message reaches the
	 * other account unread.
	 */
	@Test
	public void afterPayingWithAlipayTheMemberChatsWithTheMaster() {
		Store.Row member = logIn(ownMember("13800000072", 1000));
		ChatActivity chat = chatAfterBuying(member, "清风道长", "财运分析", true);
		assertEquals("paid: the top-up is credited, and the app buys the service with it", 1000, member.num("balance"));
		assertEquals("大师清风道长的预测室", Backend.text(chat.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("财运分析", Backend.text(chat.getWindow().getDecorView(), R.id.ac_chat_service_title));
		assertEquals("128卦币", Backend.text(chat.getWindow().getDecorView(), R.id.ac_chat_service_price));

		send(chat, "请问明年财运如何？");
		String shown = texts(chat.findViewById(R.id.container));
		assertTrue(shown, shown.contains("请问明年财运如何？"));
		// Logging in as the other account lets the test read, through the chat SDK, the
		// conversation keyed by the member's user name.
		logIn("13900000002");
		EMConversation withMember = EMChatManager.getInstance().getConversation(member.text("userName"));
		assertEquals("请问明年财运如何？", withMember.getLastMessage().getBody().getMessage());
		// The unread count equals the message count, so no message in the conversation has been
		// read yet.
		assertEquals(withMember.getAllMessages().size(), withMember.getUnreadMsgCount());
	}

	/**
	 * The ten home tiles and the ten icons across the master tab's three pager pages open the list
	 * with the same title-to-id pairs; one category's list shows only its master.
	 */
	@Test
	public void theHomeTileAndTheMasterTabIconOfACategoryOpenTheListOfOnlyItsMasters() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = main.getWindow().getDecorView();
		int[] tiles = {R.id.rel_21, R.id.rel_22, R.id.rel_23, R.id.rel_24, R.id.rel_25, R.id.rel_26, R.id.rel_27,
				R.id.rel_28, R.id.rel_29, R.id.rel_210};
		// Maps each list title to the id extra; ten entries means the ten tiles open ten distinct
		// titles.
		Map<String, Integer> fromHome = categories(root, tiles);
		// Switches to the master tab, whose category icons sit on the `rv_findmaster_gridview`
		// pager.
		Backend.click(root, R.id.rb_income);
		Backend.idle(100);
		ViewPager pages = main.findViewById(R.id.rv_findmaster_gridview);
		Map<String, Integer> fromMasterTab = categories(root, new int[] {R.id.iv_hunlian, R.id.iv_shiye, R.id.iv_qiming, R.id.iv_mingyun});
		// Icons on the second and third pager pages are tapped only after that page is made
		// current and the main looper has run.
		pages.setCurrentItem(1);
		Backend.idle(100);
		fromMasterTab.putAll(categories(root, new int[] {R.id.iv_bazi, R.id.iv_fengshui, R.id.iv_gongsi, R.id.iv_mianxiang}));
		pages.setCurrentItem(2);
		Backend.idle(100);
		fromMasterTab.putAll(categories(root, new int[] {R.id.iv_xuanshi, R.id.iv_zhanbu}));
		assertEquals(10, fromHome.size());
		assertEquals(fromHome, fromMasterTab);

		Backend.click(root, R.id.iv_fengshui);
		// The title that `iv_fengshui` opens is read from the `MASTERID` string extra; the backend
		// data puts only 明心居士 in it.
		assertEquals("感情", opened(MasterlistActivity.class).getStringExtra(MasterlistActivity.MASTERID));
		MasterlistActivity list = Robolectric.buildActivity(MasterlistActivity.class, lastOpened).setup().get();
		ListView masters = ((PullToRefreshListView) list.findViewById(R.id.fr_master_listt)).getRefreshableView();
		Backend.waitFor("the masters", () -> rowWith(masters, "明心居士") >= 0);
		assertEquals("感情", Backend.text(list.getWindow().getDecorView(), R.id.tv_title));
		assertEquals(-1, rowWith(masters, "清风道长"));
		assertEquals(-1, rowWith(masters, "玄机子"));
	}

	/**
	 * Taps on header and footer positions of the master tab's list start no master page, while a
	 * tap on a real row does.
	 */
	@Test
	public void tapsOnTheHeaderAndFooterRowsOfTheMasterTabListOpenNoMaster() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_income);
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.rv_bottom)).getRefreshableView();
		Backend.waitFor("the master list", () -> rowWith(list, "玄机子") >= 0);
		// Drains intents started so far, so the null check below can only see activities started
		// by the header and footer taps.
		opened(MasterDetailstoActivity.class);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Positions below the header count or within the last footer-count positions are
			// header or footer rows, not masters.
			if (i < list.getHeaderViewsCount() || i >= list.getAdapter().getCount() - list.getFooterViewsCount()) {
				list.performItemClick(null, i, list.getAdapter().getItemId(i));
			}
		}
		assertEquals(null, opened(MasterDetailstoActivity.class));
		int row = rowWith(list, "玄机子");
		list.performItemClick(null, row, list.getAdapter().getItemId(row));
		assertNotNull(opened(MasterDetailstoActivity.class));
	}

	/**
	 * A master row's intro lists the profile then the services, and the bottom adapter clears tabs
	 * for a model without any.
	 */
	@Test
	public void masterRowsListTheMastersServicesUpToTheFirstMissingOne() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = homeList(main);
		String intro = Backend.text(list.getAdapter().getView(rowWith(list, "玄机子"), null, list), R.id.tv_newbt_intro);
		// The intro must begin with the master's profile and first service and contain no literal
		// `null` from absent services.
		assertTrue(intro, intro.startsWith(master("玄机子").text("profile") + " 八字详批 ") && !intro.contains("null"));

		Gson gson = new Gson();
		// Two models: one with `tab1` and `tab2`, one with no fields at all.
		FindMasterBottomAdapter rows = new FindMasterBottomAdapter(Arrays.asList(gson.fromJson("{tab1:'八字',tab2:'风水'}",
				MasterChartModel.class), gson.fromJson("{}", MasterChartModel.class)), main);
		View row = rows.getView(0, null, list);
		// Tabs are joined with a comma: `tab1` 八字 and `tab2` 风水 give 八字,风水.
		assertEquals("八字,风水", Backend.text(row, R.id.tv_item_tab));
		// Passing the first row back as the convert view checks that the empty model clears the
		// tabs text rather than leaving 八字,风水.
		assertEquals("", Backend.text(rows.getView(1, row, list), R.id.tv_item_tab));
	}

	/**
	 * Favouriting from the details screen stores one favourite, and refreshing the pager keeps the
	 * same page views.
	 */
	@Test
	public void onTheMasterDetailsScreenTheMemberFavouritesTheMasterAndThePagesStayAfterARefresh() {
		Store.Row member = logIn(ownMember("13800000076", 0));
		Store.Row master = master("玄机子");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MasterDetailsActivity.launch(main, master.num("userId"));
		MasterDetailsActivity details = Robolectric.buildActivity(MasterDetailsActivity.class,
				opened(MasterDetailsActivity.class)).setup().get();
		Backend.settle();
		Backend.click(details.getWindow().getDecorView(), R.id.ac_masterdetails_collect_tv);
		Backend.settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Exactly one favourite row links this member to this master after the single tap.
		assertEquals(1, store.where("masterFavorites", f -> f.num("userId") == member.num("userId")
				&& f.num("masterId") == master.num("userId")).size());

		ViewPager pages = details.findViewById(R.id.tab_fr_msaterbaseviewpager_pager);
		int shown = pages.getChildCount();
		// The child count before and after `notifyDataSetChanged` must match, so the refresh
		// neither drops nor duplicates page views.
		pages.getAdapter().notifyDataSetChanged();
		Backend.idle(100);
		assertTrue(shown > 0);
		assertEquals(shown, pages.getChildCount());
	}

	/**
	 * When the master's agreement push is accepted, the member's profile and free question are
	 * sent to the master as the first chat message.
	 */
	@Test
	public void whenTheMasterAgreesTheMembersProfileAndQuestionGoToTheMasterBeforeTheChatOpens() {
		Store.Row member = logIn(ownMember("13800000077", 0));
		Store.Row master = master("清风道长");
		// The archive, free question and `DU`-numbered order are seeded directly so the dialog's
		// path has data to send.
		Store.Row archive = store.insert("archives", new Store.Row().with("memberid", member.num("userId"))
				.with("username", "张三").with("sex", 1).with("sbirthday", "1990-01-01"));
		store.insert("freeQuestions", new Store.Row().with("memberid", member.num("userId")).with("masterid", master.num("userId"))
				.with("type", 1).with("introduction", "今年事业如何？"));
		store.insert("orders", new Store.Row().with("orderNo", "DU" + member.num("userId")).with("memberId", member.num("userId"))
				.with("masterId", master.num("userId")).with("type", 1).with("serviceName", "免费问答").with("status", 0));
		// The push carries the master, the archive's id and the status; the dialog is built from
		// it as the `extraJson` extra.
		String push = "{masterid:" + master.num("userId") + ",archivesid:" + archive.num("id") + ",questionid:1,type:'1',status:'2'}";
		DialogUserActivity dialog = Robolectric.buildActivity(DialogUserActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				DialogUserActivity.class).putExtra("extraJson", push)).setup().get();
		Backend.click(dialog.getWindow().getDecorView(), R.id.bt_dialoguser);
		Backend.waitFor("the chat", () -> opened(ChatActivity.class) != null);
		EMMessage profile = EMChatManager.getInstance().getConversation(master.text("userName")).getAllMessages().get(0);
		// The archive's `sex` of 1 shows as 女; name, birthday and the question follow, each part
		// separated by ` , `.
		assertEquals("姓名：张三 , 性别：女 , 出生日期：1990-01-01 , 问题：今年事业如何？ ", profile.getBody().getMessage());
	}

	/**
	 * With archive 0 and no free question seeded for this master, accepting the push starts no
	 * chat.
	 */
	@Test
	public void whenTheMasterAgreesButTheMemberHasNoQuestionForThemNoChatOpens() {
		logIn(ownMember("13800000079", 0));
		String push = "{masterid:" + master("明心居士").num("userId") + ",archivesid:0,questionid:1,type:'1',status:'2'}";
		DialogUserActivity dialog = Robolectric.buildActivity(DialogUserActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				DialogUserActivity.class).putExtra("extraJson", push)).setup().get();
		Backend.click(dialog.getWindow().getDecorView(), R.id.bt_dialoguser);
		Backend.settle();
		assertNull(opened(ChatActivity.class));
	}

	/**
	 * A second tap on the random-master button while the first pick is still waiting to show does
	 * not stop that popup from appearing.
	 */
	@Test
	public void aTapOnTheRandomMasterWhileAPickWaitsToShowLetsThatPickShow() {
		YijianActivity pick = Robolectric.buildActivity(YijianActivity.class).setup().get();
		Backend.click(pick.getWindow().getDecorView(), R.id.tv_yijian);
		Backend.settle();
		// the backend answers under the store's lock: the second tap's fetch waits while the first pick shows
		synchronized (store) {
			Backend.click(pick.getWindow().getDecorView(), R.id.tv_yijian);
			// The four seconds pass on the looper while the lock is held, so the first pick's
			// delayed popup runs before the second fetch can answer.
			Backend.idle(4000);
		}
		// The popup's texts must include its 换一个 button.
		String shown = texts(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
		assertTrue(shown, shown.contains("换一个"));
	}

	/**
	 * Finishing the screen before the pick's delayed popup runs means no popup window is ever
	 * shown.
	 */
	@Test
	public void aMemberWhoLeavesTheRandomMasterBeforeItsPickShowsGetsNoPopup() {
		YijianActivity pick = Robolectric.buildActivity(YijianActivity.class).setup().get();
		Backend.click(pick.getWindow().getDecorView(), R.id.tv_yijian);
		Backend.settle();
		pick.finish();
		Backend.idle(4000);
		assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	/**
	 * The finished-orders tab shows ten orders first; pulling up at the list's end loads the
	 * eleventh.
	 */
	@Test
	public void theMemberPullsUpForTheOrdersPastTheFirstTen() {
		Store.Row member = logIn(ownMember("13800000078", 0));
		// Eleven orders PG0 to PG10, all with status 1.
		for (int i = 0; i < 11; i++) {
			store.insert("orders", new Store.Row().with("orderNo", "PG" + i).with("memberId", member.num("userId"))
					.with("masterId", master("玄机子").num("userId")).with("serviceName", "八字详批").with("status", 1));
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyOrderActivity.launch(main);
		MyOrderActivity myOrders = Robolectric.buildActivity(MyOrderActivity.class, opened(MyOrderActivity.class)).setup().get();
		View screen = myOrders.getWindow().getDecorView();
		// The order screen's first pager is switched to its second page, where these status-1
		// orders are expected.
		find(screen, ViewPager.class, null).setCurrentItem(1);
		// `rowWith` matches substrings, so "订单号：PG1" is also satisfied by the PG10 row; "订单号：PG0"
		// matches only PG0, which is absent from the first ten.
		Backend.waitFor("the first ten finished orders", () -> rowView(screen, "订单号：PG1") != null);
		assertNull(rowView(screen, "订单号：PG0"));
		PullToRefreshListView orders = pullListWith(screen, "订单号：PG1");
		ListView list = orders.getRefreshableView();
		// Scrolls half a list height at a time until the last item is visible, so the drag below
		// starts at the end of the list.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(list.getHeight() / 2);
		}
		// `StartTest.drag` is given the list and a distance of 300; the eleventh order is then
		// expected to load.
		StartTest.drag(orders, 300);
		Backend.waitFor("the eleventh order", () -> rowView(screen, "订单号：PG0") != null);
	}

	/** The category id that each view opens MasterlistActivity with, by the list's title. */
	private static Map<String, Integer> categories(View root, int[] ids) {
		Map<String, Integer> opens = new HashMap<>();
		for (int id : ids) {
			Backend.click(root, id);
			Intent list = opened(MasterlistActivity.class);
			// `id` defaults to -1 when the intent lacks it, so a missing id shows up as a
			// differing map entry.
			opens.put(list.getStringExtra(MasterlistActivity.MASTERID), list.getIntExtra("id", -1));
		}
		return opens;
	}

	/**
	 * A paid Alipay top-up and then a paid WeChat top-up each add 100 to the balance and mark
	 * their pay order paid.
	 */
	@Test
	public void aPaidTopUpWithAlipayOrWeChatIsCreditedToTheBalance() {
		Store.Row member = logIn(ownMember("13800000074", 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Backend.click(main.getWindow().getDecorView(), R.id.fr_user_recharge_rl);
		Backend.waitFor("the top-up screen", () -> opened(PurchaseActivity.class) != null);
		View screen = Robolectric.buildActivity(PurchaseActivity.class, lastOpened).setup().get().getWindow().getDecorView();
		Backend.click(screen, R.id.logo_recharge_no0);
		PayTask.nextPayPaid = true;
		Backend.click(screen, R.id.ac_purchase_buy);
		Backend.waitFor("Alipay's answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		// Starting from 0, the first paid top-up leaves 100, so the `no0` option credits 100.
		assertEquals(100, member.num("balance"));
		assertEquals(1, payOrders(member).get(0).num("status"));

		WXAPIFactory.wxAppInstalled = true;
		WXAPIFactory.nextPayPaid = true;
		Backend.click(screen, R.id.logo_recharge_no6);
		Backend.click(screen, R.id.ac_purchase_buy);
		Backend.waitFor("WeChat", () -> opened(WXPayEntryActivity.class) != null);
		// The `no6` option paid through WeChat brings the balance from 100 to 200; the check runs
		// once the entry screen has been started.
		assertEquals(200, member.num("balance"));
		assertEquals(1, payOrders(member).get(1).num("status"));
	}

	/**
	 * Buying a 闪测 item with a 0 balance goes through a top-up that is spent on the item.
	 */
	@Test
	public void aShortBalanceFor闪测IsToppedUpAndTheItemPaidWithIt() {
		Store.Row member = logIn(ownMember("13800000075", 0));
		// The first benefit item of type 1 supplies the id, title and price the item screen is
		// opened with.
		Store.Row item = store.find("benefitItems", "type", 1);
		ShanCeItemActivity shance = Robolectric.buildActivity(ShanCeItemActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ShanCeItemActivity.class).putExtra("id", item.num("id")).putExtra("type", 1).putExtra("title", item.text("title"))
				.putExtra("price", (int) item.num("price"))).setup().get();
		Backend.click(shance.getWindow().getDecorView(), R.id.tv_shance_liji);
		Backend.waitFor("the pay screen", () -> opened(PurchaseActivity3.class) != null);
		PurchaseActivity3 pay = Robolectric.buildActivity(PurchaseActivity3.class, lastOpened).setup().get();
		PayTask.nextPayPaid = true;
		Backend.click(pay.getWindow().getDecorView(), R.id.ac_purchase_buy_2);
		Backend.waitFor("the masters to choose", () -> opened(TuijianMasterToActivity.class) != null);
		assertEquals(1, payOrders(member).get(0).num("status"));
		// The balance ends at 0: the top-up was credited and then spent on the item.
		assertEquals("the top-up paid the item", 0, member.num("balance"));
		// The prepaid row for this member records the item's own price.
		assertEquals(item.num("price"), store.find("prepaid", "memberid", member.num("userId")).num("price"));
	}

	/**
	 * The member ends the order from the chat, a blank rating is refused, and the sent rating
	 * shows on the master's page.
	 */
	@Test
	public void memberFinishesTheOrderAndRatesTheService() {
		Store.Row member = logIn(ownMember("13800000073", 1000));
		ChatActivity chat = chatAfterBuying(member, "明心居士", "宝宝起名", false);
		// The newest order of this member is the one `chatAfterBuying` just created.
		Store.Row order = orders(member).get(orders(member).size() - 1);
		Backend.click(chat.getWindow().getDecorView(), R.id.tv_right_text);
		Backend.waitFor("the rating screen", () -> opened(ServiceEvaluationActivity.class) != null);
		ServiceEvaluationActivity rate = Robolectric.buildActivity(ServiceEvaluationActivity.class, lastOpened).setup().get();
		EditText body = (EditText) rate.findViewById(R.id.ac_service_evaluationg_et_body);

		Backend.click(rate.getWindow().getDecorView(), R.id.ac_service_evaluationg_send);
		// A blank body gets an error on the field instead of being sent.
		assertTrue("a blank rating is not sent", body.getError() != null);

		body.setText("名字取得好，很满意");
		Backend.click(rate.getWindow().getDecorView(), R.id.ac_service_evaluationg_send);
		// Sending marks the order with status 1; the stored evaluation carries score 5, which the
		// test never sets.
		Backend.waitFor("the rating", () -> order.num("status") == 1);
		Store.Row evaluation = store.find("evaluations", "orderNo", order.get("orderNo"));
		assertEquals(5, evaluation.num("score"));
		assertEquals("名字取得好，很满意", evaluation.get("comment"));
		Backend.waitFor("the page after rating", () -> opened(AfterPingjiaActivity.class) != null);

		// A fresh main screen is built to reach the master's page, whose second list holds the
		// evaluations.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MasterDetailstoActivity page = masterPage(main, "明心居士");
		ListView evaluations = (ListView) page.findViewById(R.id.ac_consultationdetail_master_listt);
		Backend.waitFor("the master's evaluations", () -> evaluations.getAdapter().getCount() > 0);
		Backend.idle(100);
		String shown = texts(evaluations.getAdapter().getView(0, null, evaluations));
		assertTrue(shown, shown.contains(member.text("nickname")) && shown.contains("名字取得好，很满意"));
	}

	// ---- the app's paths ----

	/** Logs the user in on the app's login screen; the user's row in the backend. */
	private Store.Row logIn(String userName) {
		// The login screen gets the user name and the fixed password `123456`, which `ownMember`
		// also stores.
		LoginAll login = Robolectric.buildActivity(LoginAll.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_username)).setText(userName);
		((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
		Backend.click(login.getWindow().getDecorView(), R.id.btn_login);
		// Waits until the app's logged-in user carries this user name, so a user from an earlier
		// login does not satisfy it.
		Backend.waitFor("the login", () -> MasterApplication.context().getmUser() != null
				&& userName.equals(MasterApplication.context().getmUser().getUserName()));
		return store.find("users", "userName", userName);
	}

	/** A member of this test's own with this balance (卦币), made in the backend. */
	private String ownMember(String userName, long balance) {
		// Locks the store, the same lock the backend answers under, so the find-or-insert and the
		// balance write happen together.
		synchronized (store) {
			Store.Row u = store.find("users", "userName", userName);
			// A member already in the store is reused, not inserted again.
			if (u == null) {
				u = store.insert("users", "userId", new Store.Row().with("userName", userName).with("password", "123456")
						.with("mobile", userName).with("nickname", "会员" + userName.substring(7)).with("roleType", 0));
			}
			// The balance is set even for an existing member, so each test starts with exactly the
			// balance it asks for.
			u.put("balance", balance);
		}
		return userName;
	}

	/**
	 * Masters are looked up by nickname among the users.
	 */
	private Store.Row master(String nickname) {
		return store.find("users", "nickname", nickname);
	}

	/**
	 * Pay orders whose `userId` is this member's; orders below use `memberId` instead.
	 */
	private List<Store.Row> payOrders(Store.Row member) {
		return store.where("payOrders", p -> p.num("userId") == member.num("userId"));
	}

	private List<Store.Row> orders(Store.Row member) {
		return store.where("orders", o -> o.num("memberId") == member.num("userId"));
	}

	/**
	 * Returns once the list holds at least one row beyond its headers and footers.
	 */
	private static ListView homeList(MainActivity main) {
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_new)).getRefreshableView();
		Backend.waitFor("the home master list", () -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		return list;
	}

	/** Taps the master on the main screen's home list; the master's page, loaded. */
	private static MasterDetailstoActivity masterPage(MainActivity main, String master) {
		ListView list = homeList(main);
		int row = rowWith(list, master);
		assertTrue(master, row >= 0);
		// Performs the click with a freshly built row view for that position.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		Backend.waitFor("the master's page", () -> opened(MasterDetailstoActivity.class) != null);
		MasterDetailstoActivity page = Robolectric.buildActivity(MasterDetailstoActivity.class, lastOpened).setup().get();
		ListView services = (ListView) page.findViewById(R.id.ac_consultationdetail_master_list);
		// Waits until the services list has rows and then runs the looper briefly, so later reads
		// see the loaded page.
		Backend.waitFor("the master's services", () -> services.getAdapter().getCount() > 0);
		Backend.idle(100);
		return page;
	}

	/** From the main screen: the master's page, the service tapped, 购买; the purchase screen the app opens. */
	private static PurchaseActivity2 purchaseScreen(String master, String service) {
		MasterDetailstoActivity page = masterPage(Robolectric.buildActivity(MainActivity.class).setup().get(), master);
		ListView services = (ListView) page.findViewById(R.id.ac_consultationdetail_master_list);
		// Clicks a freshly built view for the service row, which selects the service before 购买 is
		// tapped.
		services.getAdapter().getView(rowWith(services, service), null, services).performClick();
		Backend.click(page.getWindow().getDecorView(), R.id.bt_purchase);
		Backend.waitFor("the purchase screen", () -> opened(PurchaseActivity2.class) != null);
		PurchaseActivity2 purchase = Robolectric.buildActivity(PurchaseActivity2.class, lastOpened).setup().get();
		// Waits until the balance text has loaded, which the purchase tests read.
		Backend.waitFor("the balance", () -> Backend.text(purchase.getWindow().getDecorView(), R.id.ac_purchase_balance).contains("卦币"));
		return purchase;
	}

	/**
	 * Buys the service, paying with Alipay (answering paid) or with the balance; in the order list
	 * the app then opens, enters the order's chat room.
	 */
	private ChatActivity chatAfterBuying(Store.Row member, String master, String service, boolean alipay) {
		PurchaseActivity2 purchase = purchaseScreen(master, service);
		// Sets the next Alipay answer; for a balance payment it is false, which the `@After` also
		// resets.
		PayTask.nextPayPaid = alipay;
		Backend.click(purchase.getWindow().getDecorView(), alipay ? R.id.rl_pay_alipay : R.id.rl_pay_balance_payment);
		Backend.click(purchase.getWindow().getDecorView(), R.id.ac_purchase_buy);
		Backend.waitFor("the order list", () -> opened(MyOrderActivity.class) != null);
		// The newest order's number picks its row in the order list.
		String orderNo = orders(member).get(orders(member).size() - 1).text("orderNo");
		MyOrderActivity myOrders = Robolectric.buildActivity(MyOrderActivity.class, lastOpened).setup().get();
		// A one-element array lets the waiting lambda hand the found row back out.
		View[] row = new View[1];
		Backend.waitFor("the order in the list", () -> (row[0] = rowView(myOrders.getWindow().getDecorView(), "订单号：" + orderNo)) != null);
		Backend.click(row[0], R.id.item_user_order_into_room);
		Backend.waitFor("the chat", () -> opened(ChatActivity.class) != null);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, lastOpened).setup().get();
		Backend.idle(100);
		return chat;
	}

	/** Types the text into the chat screen's input box and taps 发送. */
	private static void send(ChatActivity chat, String text) {
		// The first `EditText` in the chat container is the input box, and the button showing 发送
		// is the send button.
		find(chat.findViewById(R.id.container), EditText.class, null).setText(text);
		find(chat.findViewById(R.id.container), Button.class, "发送").performClick();
		Backend.idle(100);
	}

	// ---- reading the screens ----

	static Intent lastOpened;

	/** The next activity the app has started, if it is one of this class (others before it are passed over). */
	static Intent opened(Class<? extends Activity> cls) {
		Intent intent;
		// Each call takes started intents off Robolectric's queue, so intents for other classes
		// passed over here are gone for later calls.
		while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// Intents with no component are skipped, as they name no activity class.
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
				return lastOpened = intent;
			}
		}
		return null;
	}

	/** The list row (position, headers included) whose texts contain the text, or -1. */
	private static int rowWith(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		// Positions start after the header rows and stop before the footer rows, but the returned
		// index still counts the headers.
		for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			// Each check builds a new row view with no convert view, so rows not on screen are
			// searched too.
			if (texts(adapter.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** A row, showing the text, of some list on the screen, or null. */
	private static View rowView(View view, String text) {
		// `ListView` is tested before `ViewGroup` since a list is also a group; the row returned
		// is newly built, not the one on screen, and lists without an adapter are searched as
		// plain groups.
		if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
			ListView list = (ListView) view;
			int row = rowWith(list, text);
			return row < 0 ? null : list.getAdapter().getView(row, null, list);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = rowView(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The pull-to-refresh list on the screen that shows the text, or null. */
	private static PullToRefreshListView pullListWith(View view, String text) {
		// A pull list without a row matching the text yields null without searching inside it.
		if (view instanceof PullToRefreshListView) {
			return rowWith(((PullToRefreshListView) view).getRefreshableView(), text) >= 0 ? (PullToRefreshListView) view : null;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				PullToRefreshListView found = pullListWith(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first view of the type (with the text, if given) in the view or its children, or null. */
	private static <T extends View> T find(View view, Class<T> type, String text) {
		// A text is matched only by casting to `TextView`, so it may be given only for text view
		// types such as `Button`.
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts that a view and its children show, one a line. */
	private static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// A hidden or gone view contributes nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			// Buttons and edit texts are text views too, so their texts are included.
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}

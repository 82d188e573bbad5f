/*
 * Drives the master-side screens under Robolectric against the backend that Backend starts,
 * reading and changing its Store directly to set up cases and check results. Each test logs in
 * through Backend, then clicks through activities built from the intents the previous screen
 * started; next pulls the wanted intent off the started-activity queue, and returnResult hands a
 * finished screen's result back to the screen that opened it. MEMBER and MASTER are looked up in
 * the users table. Tests that need an account with no prior application or orders register a fresh
 * one with newMember. The two @After hooks detach the fake microphone and let pending replies
 * arrive.
 */
package com.jh.smdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.trator.myapplication.ImageGridActivity;
import com.example.trator.myapplication.ImageItem;
import com.example.trator.myapplication.ImagePicker;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.model.QiangdaModel;
import com.jh.smdk.model.QuestionDetailModel2;
import com.jh.smdk.model.ServiceModel;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.AddServiceActivity;
import com.jh.smdk.view.activity.ChangeMasterIntroduce;
import com.jh.smdk.view.activity.ChatActivity;
import com.jh.smdk.view.activity.CustomerOrderActivity;
import com.jh.smdk.view.activity.DialogMasterActivity;
import com.jh.smdk.view.activity.InputContentActivity;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.Main_Web_Activity;
import com.jh.smdk.view.activity.NewApplyToBecomeMasterActivity;
import com.jh.smdk.view.activity.NewQuestionDetailActivity;
import com.jh.smdk.view.activity.OCMListActivity;
import com.jh.smdk.view.activity.PersonalMasterDataActivity;
import com.jh.smdk.view.activity.ReviseServiceActivity;
import com.jh.smdk.view.activity.ServiceManagementActivity;
import com.jh.smdk.view.activity.TimePickerActivity;
import com.jh.smdk.view.activity.WaveActivity;
import com.jh.smdk.view.activity.WithdrawCashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Store;
import backend.Store.Row;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What masters do, each from the program's start: apply, answer, manage services, orders and income. */
@RunWith(RobolectricTestRunner.class)
public class MasterSideJobTest {

	/**
	 * Phone numbers used as userName to find the two accounts. Their rows carry over whatever
	 * earlier steps did, so tests count existing rows first rather than expecting fixed totals.
	 */
	private static final String MEMBER = "13800000001";
	private static final String MASTER = "13900000001";

	/**
	 * Assigned anew before each test. Rows read from it are the backend's live objects: an assert
	 * made after an edit on a Row fetched earlier, as with added or master, sees the changed
	 * values.
	 */
	private Store store;

	@Before
	public void backend() {
		store = Backend.start().store;
	}

	@After
	public void microphoneOff() {
		// Clears the audio source that the voice-answer test installs, so a later recorder does
		// not read from it.
		ShadowAudioRecord.clearSource();
	}

	/** Replies still under way reach this test's screens, not the next test's. */
	@After
	public void repliesArrive() {
		Backend.settle();
	}

	@Test
	public void memberAppliesToBecomeAMasterAndTheApplicationAwaitsReview() throws Exception {
		// Uses a fresh account because a stored application changes the master page; the end of
		// this test shows it no longer opens the form.
		String mobile = newMember();
		ActivityController<OCMListActivity> masterPage = masterPage(Backend.loggedIn(mobile).get());
		NewApplyToBecomeMasterActivity form = applyForm(masterPage.get());
		// Each row opens InputContentActivity; input fills it, confirms it and returns its result
		// before the next row is touched.
		input(form, R.id.rel_apply_name, "李四");
		input(form, R.id.rel_apply_city, "石家庄市");
		input(form, R.id.rel_apply_phone, mobile);
		input(form, R.id.rel_apply_zhifubao, "lisi@pay.example");
		input(form, R.id.rel_apply_weixin, "lisi_wx");
		input(form, R.id.rel_apply_intro, "研习八字二十年");
		// The birth row opens TimePickerActivity instead of the text screen.
		Backend.click(form.getWindow().getDecorView(), R.id.rel_apply_birth);
		Intent timeRequest = next(form, TimePickerActivity.class);
		TimePickerActivity time = Robolectric.buildActivity(TimePickerActivity.class, timeRequest).setup().get();
		((DatePicker) time.findViewById(R.id.dp_timepicker_date)).updateDate(1985, 3, 20);
		((TimePicker) time.findViewById(R.id.tp_timepicker_time)).setHour(8);
		// DatePicker months count from zero, so month 3 is April. The stored values checked below
		// are 1985-04-20 and hour 8.
		Backend.click(time.getWindow().getDecorView(), R.id.bt_timepicker_ok);
		returnResult(form, timeRequest, time);
		// Keeps the bytes written to the photo so the uploaded file can be compared with them.
		byte[] card = pickCard(form);
		// The title bar's right text is the submit button.
		Backend.click(form.getWindow().getDecorView(), R.id.tv_right_text);

		// Waits for both the stored row and the form closing, so the asserts below see the
		// finished save.
		Backend.waitFor("the application", () -> application(mobile) != null && form.isFinishing());
		Row applied = application(mobile);
		assertEquals("李四", applied.text("realname"));
		assertEquals(mobile, applied.text("mobile"));
		// The typed city text is stored as a code, not as the text.
		assertEquals("1301", applied.text("cityCode"));
		assertEquals("1985-04-20", applied.text("birthDate"));
		assertEquals("8", applied.text("birthTime"));
		assertEquals("lisi@pay.example", applied.text("aliaccount"));
		assertEquals("lisi_wx", applied.text("wxaccount"));
		assertEquals("研习八字二十年", applied.text("profile"));
		String frontPic = applied.text("frontPic");
		// The last path segment of frontPic is the id of a row in files, and that row's data must
		// equal the bytes pickCard wrote.
		assertArrayEquals(card, (byte[]) store.find("files", "id", frontPic.substring(frontPic.lastIndexOf('/') + 1)).get("data"));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// After saving, the form starts ChangeMasterIntroduce; next fails the test if it did not.
		next(form, ChangeMasterIntroduce.class);
		// Applying alone does not change roleType.
		assertEquals("still a member until the review", 0, user(mobile).num("roleType"));

		// back on the master page the app logs in again and no longer opens the form
		masterPage.pause().resume();
		// Waits until the user the app holds has status 2, the state in which the page shows the
		// toast below instead of the form.
		Backend.waitFor("the login", () -> MasterApplication.context().getmUser().getStatus() == 2);
		Backend.click(masterPage.get().getWindow().getDecorView(), R.id.ac_ocm_tobemaster_rl);
		assertEquals("您的申请已提交，正在审批中", ShadowToast.getTextOfLatestToast());
		// Nothing was started, so the form was not reopened.
		assertNull(Shadows.shadowOf(masterPage.get()).getNextStartedActivity());
	}

	@Test
	public void theApplicationFormRefusesMissingOrWrongFields() throws Exception {
		String mobile = newMember();
		NewApplyToBecomeMasterActivity form = applyForm(masterPage(Backend.loggedIn(mobile).get()).get());
		View next = form.findViewById(R.id.tv_right_text);

		// The toasts below come in the order name, phone number, birthday, WeChat account, ID card
		// copy. Each field is filled just before the press that would reach the next check.
		next.performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		input(form, R.id.rel_apply_name, "李四");
		input(form, R.id.rel_apply_city, "石家庄");
		// Seven digits count as a wrong number.
		input(form, R.id.rel_apply_phone, "1234567");
		next.performClick();
		assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
		input(form, R.id.rel_apply_phone, mobile);
		next.performClick();
		assertEquals("请输入生日", ShadowToast.getTextOfLatestToast());

		Backend.click(form.getWindow().getDecorView(), R.id.rel_apply_birth);
		Intent timeRequest = next(form, TimePickerActivity.class);
		TimePickerActivity time = Robolectric.buildActivity(TimePickerActivity.class, timeRequest).setup().get();
		// The pickers are left as they open; any confirmed date fills the birthday.
		Backend.click(time.getWindow().getDecorView(), R.id.bt_timepicker_ok);
		returnResult(form, timeRequest, time);
		input(form, R.id.rel_apply_zhifubao, "lisi@pay.example");
		next.performClick();
		assertEquals("请输入微信账号", ShadowToast.getTextOfLatestToast());
		input(form, R.id.rel_apply_weixin, "lisi_wx");
		next.performClick();
		assertEquals("请添加身份证复印件", ShadowToast.getTextOfLatestToast());

		// Gives any request the presses might have sent time to arrive before asserting that
		// nothing was stored.
		Backend.idle(500);
		assertNull(application(mobile));
		assertFalse(form.isFinishing());
	}

	@Test
	public void masterAnswersAMembersQuestionByVoiceAndTheAnswerShowsOnIt() throws Exception {
		// The table size is appended so that find by context picks out this question.
		String asked = "我的事业今年能否突破？" + store.table("questions").size();
		// Creates the question through the backend's URL as a member would, with no image and
		// price 0.
		post(Urls.SHNAGCHUAN, "createId", "" + user(MEMBER).num("userId"), "genre", "1", "free", "0", "price", "0",
				"context", asked, "img", "");
		// The question id is what the list items and the answer row are matched on.
		long questionId = store.find("questions", "context", asked).num("id");

		MainActivity main = Backend.loggedIn(MASTER).get();
		// rb_logo opens the Q&A tab with the question list.
		Backend.click(main.getWindow().getDecorView(), R.id.rb_logo);
		ListView questions = ((PullToRefreshListView) main.findViewById(R.id.lv_qiangda)).getRefreshableView();
		// The instanceof check skips entries of other types, such as the pull-to-refresh header.
		Predicate<Object> mine = item -> item instanceof QiangdaModel.DataBean
				&& ((QiangdaModel.DataBean) item).getAnswer().getId() == questionId;
		Backend.waitFor("the question in the list", () -> position(questions, mine) >= 0);
		// performItemClick needs only the position; the view argument may be null.
		questions.performItemClick(null, position(questions, mine), 0);
		Intent detailRequest = next(main, NewQuestionDetailActivity.class);
		NewQuestionDetailActivity detail = Robolectric.buildActivity(NewQuestionDetailActivity.class, detailRequest).setup().get();
		TextView answerButton = (TextView) detail.findViewById(R.id.tv_question_mashang2);
		// The answer button gets its listener only once the question has loaded, so that is the
		// sign the screen is ready.
		Backend.waitFor("the question", () -> answerButton.hasOnClickListeners());
		assertEquals(asked, ((TextView) detail.findViewById(R.id.tv_question_con2)).getText().toString());
		answerButton.performClick();

		// hold the microphone button for more than six seconds (the recorder counts the real clock)
		Intent waveRequest = next(detail, WaveActivity.class);
		// Each read sleeps as long as 16-bit mono audio at 8000 samples a second takes to fill the
		// buffer. That is 16000 bytes a second, or 16 bytes per millisecond, so a 3200-byte read
		// sleeps 200 ms. Because of this, recording time passes on the real clock.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
				try {
					Thread.sleep(sizeInBytes / 16); // a quiet microphone: 8000 samples of 16 bits a second
				} catch (InterruptedException e) {
					// An interrupted sleep fails the test rather than returning a short read.
					throw new AssertionError(e);
				}
				return sizeInBytes;
			}
		});
		WaveActivity wave = Robolectric.buildActivity(WaveActivity.class, waveRequest).setup().get();
		View microphone = wave.findViewById(R.id.iv_luyin);
		// Pressing the microphone starts recording, and only the matching ACTION_UP ends it.
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Idling plus the real sleep keeps the button held long enough for timeNum to exceed six,
		// the value the answer must reach.
		Backend.idle(8000);
		Thread.sleep(1100);
		// Releasing sends the recording; the wave screen finishes once the answer is saved.
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		Backend.waitFor("the answer", () -> wave.isFinishing());

		// The answer is linked to the question through robId.
		Row answer = store.where("answers", a -> a.num("robId") == questionId).get(0);
		assertEquals(user(MASTER).num("userId"), answer.num("createId"));
		assertTrue(answer.num("timeNum") > 6);
		String voice = answer.text("answerVoiceContent");
		byte[] recorded = (byte[]) store.find("files", "id", voice.substring(voice.lastIndexOf('/') + 1)).get("data");
		// The uploaded recording begins with a RIFF header, as a WAV file does.
		assertEquals("RIFF", new String(recorded, 0, 4, "US-ASCII"));

		// Hands the wave screen's result back, which makes the detail screen reload its answers.
		returnResult(detail, waveRequest, wave);
		ListView answers = ((PullToRefreshListView) detail.findViewById(R.id.lv_newqsdetail)).getRefreshableView();
		Predicate<Object> masters = item -> item instanceof QuestionDetailModel2.DataBean.ListBean
				&& voice.equals(((QuestionDetailModel2.DataBean.ListBean) item).getAnswerVoiceContent());
		Backend.waitFor("the answer on the question", () -> position(answers, masters) >= 0);
		// Builds the row from the adapter, so its text can be read whether or not the row is on
		// screen.
		View row = answers.getAdapter().getView(position(answers, masters), null, answers);
		assertEquals("玄机子", ((TextView) row.findViewById(R.id.tv_question_masterbom_name2)).getText().toString());
		// The duration is shown as seconds with an s suffix; timeNum 7 shows as "7s".
		assertEquals(answer.num("timeNum") + "s", ((TextView) row.findViewById(R.id.tv_question_time2)).getText().toString());

		// a master answers a question once
		answerButton.performClick();
		assertEquals("你已经没有回答次数了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMasterAcceptsAFreeConsultationAndTheChatOpensOnTheNewOrder() throws Exception {
		// A fresh member, so the order count at the end is exactly the one this acceptance
		// creates.
		String mobile = newMember();
		long memberId = user(mobile).num("userId");
		// The archive and free question are inserted directly; their ids go into the push payload.
		Row archive = store.insert("archives", new Row().with("memberid", memberId).with("username", "李四").with("sex", 1)
				.with("sbirthday", "1985-04-20"));
		Row question = store.insert("freeQuestions", new Row().with("memberid", memberId).with("masterid", user(MASTER).num("userId"))
				.with("type", 1).with("introduction", "今年事业如何？"));
		Backend.loggedIn(MASTER);
		// as LoginAll saves it
		SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userId", user(MASTER).num("userId") + "");
		// The push payload the dialog reads from its extraJson extra. The keys are unquoted and
		// type is a quoted string.
		String push = "{memberid:" + memberId + ",archivesid:" + archive.num("id") + ",questionid:" + question.num("id") + ",type:'1'}";
		DialogMasterActivity dialog = Robolectric.buildActivity(DialogMasterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				DialogMasterActivity.class).putExtra("extraJson", push)).setup().get();
		// Lets the dialog's own loading finish before it is accepted.
		Backend.settle();
		// Accepting finishes the dialog and starts ChatActivity on the new order.
		Backend.click(dialog.getWindow().getDecorView(), R.id.tv_tixing_jieshou);
		Backend.waitFor("the chat", () -> dialog.isFinishing());
		assertEquals(ChatActivity.class.getName(), Shadows.shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, store.where("orders", o -> o.num("memberId") == memberId).size());
	}

	@Test
	public void masterAddsEditsAndDeletesAService() {
		// The master's userId; service rows belong to it through userId.
		long masterId = user(MASTER).num("userId");
		OCMListActivity masterPage = masterPage(Backend.loggedIn(MASTER).get()).get();
		Backend.click(masterPage.getWindow().getDecorView(), R.id.ac_ocm_service_management_rl);
		ActivityController<ServiceManagementActivity> management =
				Robolectric.buildActivity(ServiceManagementActivity.class, next(masterPage, ServiceManagementActivity.class)).setup();
		ListView list = ((PullToRefreshListView) management.get().findViewById(R.id.ac_servicemanagement_list)).getRefreshableView();
		// The store's count for this master. The list must show the same number before the add and
		// again after the delete.
		int before = store.where("services", v -> v.num("userId") == masterId).size();
		Backend.waitFor("the services", () -> services(list) == before);
		// with no row ticked, modify opens nothing
		Backend.click(management.get().getWindow().getDecorView(), R.id.ac_servicemanagement_modify_btn);
		assertNull(Shadows.shadowOf(management.get()).getNextStartedActivity());

		Backend.click(management.get().getWindow().getDecorView(), R.id.ac_servicemanagement_add_btn);
		AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class, next(management.get(), AddServiceActivity.class)).setup().get();
		// select waits for the spinner's entries, which arrive from the backend after the screen
		// opens.
		select(add.findViewById(R.id.et_add_service_name), "算命");
		select(add.findViewById(R.id.et_add_service_body), "六爻占卜");
		((EditText) add.findViewById(R.id.et_add_service_bodyy)).setText("六爻断事，一事一测。");
		((EditText) add.findViewById(R.id.et_add_service_price)).setText("168");
		Backend.click(add.getWindow().getDecorView(), R.id.btn_add_service);
		Backend.waitFor("the new service", () -> add.isFinishing());
		Row added = store.find("services", "introduction", "六爻断事，一事一测。");
		assertEquals(masterId, added.num("userId"));
		// Prices are stored in hundredths: 168 typed is stored as 16800 and shown in the list as
		// 168卦币.
		assertEquals(16800, added.num("price"));
		// The chosen service name must resolve to the serviceid of its serviceCatalog row.
		assertEquals(store.find("serviceCatalog", "servicename", "六爻占卜").num("serviceid"), added.num("catalogId"));
		long serviceId = added.num("serviceId");
		// Pausing and resuming reloads the list from the backend.
		management.pause().resume();
		Backend.waitFor("the list with the new service", () -> row(list, serviceId) != null);
		// row returns null both when the service is missing and when its row is scrolled out of
		// view.
		assertEquals("168卦币", ((TextView) row(list, serviceId).findViewById(R.id.item_service_money)).getText().toString());

		((CheckBox) row(list, serviceId).findViewById(R.id.item_service_rb)).setChecked(true);
		// With one row ticked, modify opens ReviseServiceActivity filled from that service.
		Backend.click(management.get().getWindow().getDecorView(), R.id.ac_servicemanagement_modify_btn);
		ReviseServiceActivity revise = Robolectric.buildActivity(ReviseServiceActivity.class, next(management.get(), ReviseServiceActivity.class)).setup().get();
		assertEquals("168", ((EditText) revise.findViewById(R.id.et_add_service_price)).getText().toString());
		((EditText) revise.findViewById(R.id.et_add_service_bodyy)).setText("六爻断事，附化解之法。");
		((EditText) revise.findViewById(R.id.et_add_service_price)).setText("198");
		Backend.click(revise.getWindow().getDecorView(), R.id.btn_add_service);
		Backend.waitFor("the edit", () -> revise.isFinishing());
		// added is the same live row, so it shows the edit without another lookup; 198 is stored
		// as 19800.
		assertEquals("六爻断事，附化解之法。", added.text("introduction"));
		assertEquals(19800, added.num("price"));
		management.pause().resume();
		// Waits for the new price as well, since the reloaded list may first show the old row.
		Backend.waitFor("the list with the edit", () -> row(list, serviceId) != null
				&& "198卦币".equals(((TextView) row(list, serviceId).findViewById(R.id.item_service_money)).getText().toString()));
		assertEquals("六爻断事，附化解之法。", ((TextView) row(list, serviceId).findViewById(R.id.item_service_body)).getText().toString());

		((CheckBox) row(list, serviceId).findViewById(R.id.item_service_rb)).setChecked(true);
		// Delete removes the ticked service from both the store and the list.
		Backend.click(management.get().getWindow().getDecorView(), R.id.ac_servicemanagement_delet_btn);
		Backend.waitFor("the list without it", () -> services(list) == before);
		assertNull(store.find("services", "serviceId", serviceId));
		assertNull(row(list, serviceId));
	}

	@Test
	public void masterSharesTheirHomepageWithALinkThatCarriesTheirId() {
		MainActivity main = Backend.loggedIn(MASTER).get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		// Lets the user tab finish loading before the share row is clicked.
		Backend.settle();
		Backend.click(main.getWindow().getDecorView(), R.id.rl_share_master);
		String link = next(main, Main_Web_Activity.class).getStringExtra("shareUrl");
		// The shared link's masterId query parameter is the master's userId.
		assertEquals("" + user(MASTER).num("userId"), Uri.parse(link).getQueryParameter("masterId"));
	}

	@Test
	public void masterWithoutABirthHourSavesTheMasterDataAndKeepsTheCity() throws Exception {
		// A fresh member turned into a master by editing its row, so that its birthTime can be set
		// to null.
		String mobile = newMember();
		Row master = user(mobile);
		// Holds the store's monitor while changing several fields, so code that also synchronizes
		// on store sees them all at once.
		synchronized (store) {
			master.with("roleType", 1).with("birthTime", null).with("cityCode", "1301").with("email", "wang@mail.example")
					.with("address", "石家庄市中山路1号").with("profile", "研习八字");
		}
		OCMListActivity masterPage = masterPage(Backend.loggedIn(mobile).get()).get();
		Backend.click(masterPage.getWindow().getDecorView(), R.id.ac_ocm_master_data_rl);
		PersonalMasterDataActivity data = Robolectric.buildActivity(PersonalMasterDataActivity.class,
				next(masterPage, PersonalMasterDataActivity.class)).setup().get();
		// The city text shows once the master data has loaded; it is derived from cityCode.
		Backend.waitFor("the master data", () -> "石家庄市".equals(Backend.text(data.getWindow().getDecorView(), R.id.ac_personalmasterdata_city)));
		// Submits without changes.
		Backend.click(data.getWindow().getDecorView(), R.id.ac_personalmasterdata_submit);
		Backend.waitFor("the save", data::isFinishing);

		// Saving with no birth hour must keep cityCode as the code, keep birthDate, and leave
		// birthTime null.
		assertEquals("1301", master.text("cityCode"));
		assertEquals("1985-04-20", master.text("birthDate"));
		assertNull(master.get("birthTime"));
	}

	@Test
	public void masterSeesAMembersOrderAndWithdrawsNoMoreThanTheBalance() throws Exception {
		Row master = user(MASTER);
		long memberId = user(MEMBER).num("userId");
		// Buys a free consultation as the member. The last matching order is taken as the one just
		// made.
		post(Urls.BUYFREE, "userId", "" + memberId, "masterId", "" + master.num("userId"), "type", "1");
		List<Row> orders = store.where("orders", o -> o.num("memberId") == memberId && o.num("masterId") == master.num("userId"));
		String orderNo = orders.get(orders.size() - 1).text("orderNo");
		master.put("balance", master.num("balance") + 500); // income, as finished orders pay it in
		// The balance after the top-up, which both withdrawals below are measured against.
		long balance = master.num("balance");

		OCMListActivity masterPage = masterPage(Backend.loggedIn(MASTER).get()).get();
		Backend.click(masterPage.getWindow().getDecorView(), R.id.ac_ocm_customer_order_rl);
		CustomerOrderActivity customerOrders = Robolectric.buildActivity(CustomerOrderActivity.class,
				next(masterPage, CustomerOrderActivity.class)).setup().get();
		// the tabs load their lists as they are switched to
		ViewGroup tabs = (ViewGroup) customerOrders.findViewById(R.id.tab_fr_orderbaseviewpager_pagerindicator);
		// Switching to the second tab and back makes the first tab, which holds the open orders,
		// load its list.
		tabs.getChildAt(1).performClick();
		tabs.getChildAt(0).performClick();
		// orderRow searches every ListView on the screen, since each tab page has its own list.
		Backend.waitFor("the open orders", () -> orderRow(customerOrders, orderNo) != null);
		assertEquals("购买人：" + user(MEMBER).text("nickname"),
				((TextView) orderRow(customerOrders, orderNo).findViewById(R.id.item_order_list_bay_user)).getText().toString());

		// Withdraws 500 of the balance.
		WithdrawCashActivity withdraw = withdraw(masterPage, "500");
		Backend.waitFor("the withdrawal", () -> withdraw.isFinishing());
		assertEquals(balance - 500, master.num("balance"));
		List<Row> withdrawals = store.where("withdraws", w -> w.num("userId") == master.num("userId"));
		Row withdrawn = withdrawals.get(withdrawals.size() - 1);
		// Money is stored in hundredths: 500 becomes 50000.
		assertEquals(50000, withdrawn.num("money"));
		assertEquals("玄机子", withdrawn.text("realname"));

		// Asks for the whole balance from before the first withdrawal, which is 500 more than what
		// is now left.
		WithdrawCashActivity beyond = withdraw(masterPage, "" + balance);
		Backend.waitFor("the refusal", () -> "卦币余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(beyond.isFinishing());
		assertEquals(balance - 500, master.num("balance"));
		// A refused request adds no withdrawal row.
		assertEquals(withdrawals.size(), store.where("withdraws", w -> w.num("userId") == master.num("userId")).size());
	}

	@Test
	public void aDecimalWithdrawalAmountIsMarkedOnTheFormAndNothingIsSent() {
		Row master = user(MASTER);
		// Counted first, because the master's withdrawals persist between tests.
		int before = store.where("withdraws", w -> w.num("userId") == master.num("userId")).size();
		WithdrawCashActivity withdraw = withdraw(masterPage(Backend.loggedIn(MASTER).get()).get(), "500.5");
		// Gives a request that should not go out time to arrive before checking.
		Backend.idle(500);
		// A decimal amount is marked as an error on the amount field.
		assertEquals("请输入提现金额", ((EditText) withdraw.findViewById(R.id.et_withdrawcash_amount)).getError().toString());
		assertFalse(withdraw.isFinishing());
		assertEquals(before, store.where("withdraws", w -> w.num("userId") == master.num("userId")).size());
	}

	// ---- helpers ----

	private Row user(String userName) {
		return store.find("users", "userName", userName);
	}

	/** A new member, registered as the app registers one. */
	private String newMember() throws IOException {
		// The number comes from the users table size: with 12 users it is 13700000012. It is
		// distinct as long as rows are not removed and no user already has that number.
		String mobile = String.format("137%08d", store.table("users").size());
		// Registers through the same URL the app uses. The birth given here is what the
		// master-data test reads back as 1985-04-20.
		post(Urls.REGISTER, "userName", mobile, "password", "123456", "mobile", mobile, "nickname", "新会员" + mobile,
				"birthDate", "1985-04-20", "birthTime", "08");
		return mobile;
	}

	private Row application(String mobile) {
		// An application is found by the applicant's userId.
		return store.find("masterApplies", "userId", user(mobile).num("userId"));
	}

	/** The user tab, then its master page (大师认证). */
	private static ActivityController<OCMListActivity> masterPage(MainActivity main) {
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Backend.click(main.getWindow().getDecorView(), R.id.fr_user_master_rl);
		// Returns the controller rather than the activity, so tests can pause and resume the page
		// to make it reload.
		return Robolectric.buildActivity(OCMListActivity.class, next(main, OCMListActivity.class)).setup();
	}

	private static NewApplyToBecomeMasterActivity applyForm(OCMListActivity masterPage) {
		// The apply row is visible only for a member once the page has loaded.
		Backend.waitFor("the page for members", () -> masterPage.findViewById(R.id.ac_ocm_tobemaster_rl).getVisibility() == View.VISIBLE);
		Backend.click(masterPage.getWindow().getDecorView(), R.id.ac_ocm_tobemaster_rl);
		return Robolectric.buildActivity(NewApplyToBecomeMasterActivity.class,
				next(masterPage, NewApplyToBecomeMasterActivity.class)).setup().get();
	}

	/** Fills a row of the form on the input screen that the row opens. */
	private static void input(Activity form, int row, String text) {
		Backend.click(form.getWindow().getDecorView(), row);
		Intent request = next(form, InputContentActivity.class);
		InputContentActivity input = Robolectric.buildActivity(InputContentActivity.class, request).setup().get();
		((EditText) input.findViewById(R.id.et_input)).setText(text);
		Backend.click(input.getWindow().getDecorView(), R.id.bt_input);
		// returnResult asserts that the input screen has finished, so text the screen refuses
		// fails the test here.
		returnResult(form, request, input);
	}

	/** The picker answers with a photo of the ID card. */
	private static byte[] pickCard(Activity form) throws IOException {
		// The second card slot opens the image picker.
		Backend.click(form.getWindow().getDecorView(), R.id.ac_applytobecomemaster_card_2);
		Intent request = next(form, ImageGridActivity.class);
		// A real file, so the app can read the picked path.
		File photo = File.createTempFile("card", ".jpg");
		photo.deleteOnExit();
		byte[] bytes = "a photo of the ID card".getBytes("UTF-8");
		Files.write(photo.toPath(), bytes);
		ImageItem item = new ImageItem();
		item.path = photo.getAbsolutePath();
		ArrayList<ImageItem> items = new ArrayList<>();
		items.add(item);
		// Delivers the result as the image picker would, with one item.
		Shadows.shadowOf(form).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS,
				new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
		return bytes;
	}

	/** Gives the result of a finished screen to the screen that started it. */
	private static void returnResult(Activity to, Intent request, Activity from) {
		// The input screen sets its result code and data before finishing, so they are final once
		// it is finishing.
		assertTrue(from.isFinishing());
		Shadows.shadowOf(to).receiveResult(request, Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
		// Lets the receiving screen run the work its result handler posted.
		Backend.idle(10);
	}

	private static WithdrawCashActivity withdraw(OCMListActivity masterPage, String amount) {
		Backend.click(masterPage.getWindow().getDecorView(), R.id.fr_user_cashing_rl);
		WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class,
				next(masterPage, WithdrawCashActivity.class)).setup().get();
		((EditText) withdraw.findViewById(R.id.et_withdrawcash_amount)).setText(amount);
		((EditText) withdraw.findViewById(R.id.et_withdrawcash_name)).setText("玄机子");
		((EditText) withdraw.findViewById(R.id.et_withdrawcash_account_number)).setText("xuanjizi@pay.example");
		// Only submits; callers check whether the withdrawal was accepted or refused.
		Backend.click(withdraw.getWindow().getDecorView(), R.id.ac_withdrawcash_btn_apply);
		return withdraw;
	}

	/** The next started activity of that class (others that were started before it are passed over). */
	private static Intent next(Activity from, Class<?> cls) {
		// Each pass takes an intent off the activity's started-activity queue, so intents of other
		// classes that come before the match are lost. The match is consumed too, and a later call
		// finds the next one. Intents with no component are skipped.
		for (Intent i; (i = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				return i;
			}
		}
		throw new AssertionError("no " + cls.getSimpleName() + " started");
	}

	private static void select(View spinner, String text) {
		Spinner s = (Spinner) spinner;
		// Waits until the adapter holds the text, since spinner entries can load after the screen
		// opens.
		Backend.waitFor(text, () -> position(s.getAdapter(), text::equals) >= 0);
		s.setSelection(position(s.getAdapter(), text::equals));
		Backend.idle(10);
	}

	private static int position(Adapter adapter, Predicate<Object> item) {
		// A null adapter or no match gives -1; otherwise the first matching position is returned.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (item.test(adapter.getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	private static int position(ListView list, Predicate<Object> item) {
		// Positions come from list.getAdapter(), which includes header views, so they match
		// performItemClick and the child indexes.
		return position(list.getAdapter(), item);
	}

	/** How many services the list shows. */
	private static int services(ListView list) {
		int services = 0;
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Only ServiceModel.Service entries are counted, so headers and other entries do not
			// add to the total.
			services += list.getAdapter().getItem(i) instanceof ServiceModel.Service ? 1 : 0;
		}
		return services;
	}

	/** The row of the list on the screen that shows the service. */
	private static View row(ListView list, long serviceId) {
		// Lets a pending list update lay out before searching.
		Backend.idle(10);
		int i = position(list, item -> item instanceof ServiceModel.Service && ((ServiceModel.Service) item).getServiceId() == serviceId);
		// Adapter position minus the first visible position is the child index; getChildAt gives
		// null for a row that is not laid out.
		return i < 0 ? null : list.getChildAt(i - list.getFirstVisiblePosition());
	}

	private static View orderRow(Activity orders, String orderNo) {
		// Collects every ListView under the decor view, one for each order tab page.
		for (ListView list : listViews(orders.getWindow().getDecorView(), new ArrayList<>())) {
			int i = position(list, item -> item instanceof MyOrderModel.Order && orderNo.equals(((MyOrderModel.Order) item).getOrderNo()));
			if (i >= 0) {
				// Builds the row from the adapter, so it exists even if that page is not on
				// screen.
				return list.getAdapter().getView(i, null, list);
			}
		}
		return null;
	}

	private static List<ListView> listViews(View view, List<ListView> found) {
		if (view instanceof ListView) {
			// Search stops at a ListView and does not look into its rows.
			found.add((ListView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				listViews(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	/** A request to the backend stand-in, as the app makes it. */
	private static String post(String url, String... keyValues) throws IOException {
		FormBody.Builder form = new FormBody.Builder();
		// keyValues alternates key and value; an odd count throws ArrayIndexOutOfBoundsException
		// on the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			form.add(keyValues[i], keyValues[i + 1]);
		}
		// Try-with-resources closes the response after its body has been read as a string.
		try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
			return response.body().string();
		}
	}
}

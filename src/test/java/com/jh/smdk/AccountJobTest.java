/*
 * Drives the app's account screens under Robolectric against an in-process Backend: password
 * login, SMS registration, profile edits, WeChat login, registration and binding, phone binding
 * and the head-portrait camera. Each test acts through real views (clicks, typed text, a date
 * dialog), then checks the screen side (toasts, field errors, started activities,
 * MasterApplication's user) and the server side by reading the backend's Store and the app's
 * shared preferences. Replies arrive while a test runs, so waits go through Backend.waitFor and
 * Backend.settle, and the static WXAPIFactory settings are cleared after every test.
 */
package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.trator.myapplication.ImageGridActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.view.activity.AMMLoginResultActivity;
import com.jh.smdk.view.activity.AMMRegisterActivity;
import com.jh.smdk.view.activity.IsBindWXActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.OneKeyRegisterActivity;
import com.jh.smdk.view.activity.PersonalDataActivity;
import com.jh.smdk.view.activity.RegisterActivityBaingdingPhonee;
import com.jh.smdk.view.activity.SetHeadPortraitActivity;
import com.jh.smdk.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/** The jobs "register and log in" and "keep a profile", from the main screen's user tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

	@Before
	public void backend() {
		// Brings the backend up before any screen is built; tests later call Backend.start() again
		// only to reach its store and URL, where they find rows the app's own requests created.
		Backend.start();
	}

	/** Replies still under way reach this test's screens, not the next test's. */
	@After
	public void repliesArrive() {
		Backend.settle();
	}

	/**
	 * Relies on the seeded member 13800000001 with password 123456 and nickname 测试会员; 654321 is a
	 * wrong password for it. With nobody logged in, the user tab starts LoginAll.
	 */
	@Test
	public void theUserTabOpensTheLoginWhereTheMemberLogsInAndAWrongPasswordIsRefused() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(LoginAll.class.getName(), next.getComponent().getClassName());

		LoginAll login = Robolectric.buildActivity(LoginAll.class, next).setup().get();
		View root = login.getWindow().getDecorView();
		Backend.click(root, R.id.tv_user_logo);
		type(root, R.id.et_login_username, "13800000001");
		type(root, R.id.et_login_pwd, "654321");
		Backend.click(root, R.id.btn_login);
		Backend.waitFor("the refusal", () -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// After the refusal nobody is logged in and LoginAll stays open, so the same fields can be
		// retyped below.
		assertNull(MasterApplication.context().getmUser());
		assertFalse(login.isFinishing());

		// Only the password is retyped; the username typed above is still in its field.
		type(root, R.id.et_login_pwd, "123456");
		Backend.click(root, R.id.btn_login);
		Backend.waitFor("the login", () -> MasterApplication.context().getmUser() != null);
		assertEquals("测试会员", MasterApplication.context().getmUser().getNickname());
		// A successful login saves the credentials in shared preferences; saved() reads them with
		// "" as the default, so a missing key fails these checks instead of throwing.
		assertEquals("13800000001", saved("UserName"));
		assertEquals("123456", saved("Password"));
		// userId is saved as text, so the store's numeric id is made a string before comparing,
		// e.g. 7 becomes "7".
		assertEquals(member("13800000001").num("userId") + "", saved("userId"));
		// Success starts MainActivity and finishes LoginAll, the opposite of the refused attempt
		// above.
		assertEquals(MainActivity.class.getName(),
				Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void aNewMemberRegistersWithTheTextedCodeAndIsLoggedIn() {
		// A fresh number per run, so the registration cannot collide with a member already in the
		// store.
		String mobile = newMobile();
		LoginAll login = Robolectric.buildActivity(LoginAll.class).setup().get();
		View root = login.getWindow().getDecorView();
		Backend.click(root, R.id.tv_user_sms_register);
		type(root, R.id.et_login_user_phone, mobile);
		Backend.click(root, R.id.btn_code);
		Backend.waitFor("the texted code", () -> "获取验证码成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Reads the code the backend generated straight from its smscodes table; the number is
		// fresh, so find meets exactly this request's row.
		long code = Backend.start().store.find("smscodes", "mobile", mobile).num("vCode");

		type(root, R.id.et_login_pwdd, "abc123");
		// code + 1 is always a wrong code, e.g. 4821 is typed as 4822.
		type(root, R.id.et_login_pverification_code, (code + 1) + "");
		Backend.click(root, R.id.fr_register_btn_register);
		// The field error is checked right after the click with no wait, so the code is compared
		// on the screen before any request; settling and then finding no member confirms nothing
		// was registered.
		assertEquals(login.getString(R.string.register_input_code_err),
				String.valueOf(((TextView) root.findViewById(R.id.et_login_pverification_code)).getError()));
		Backend.settle();
		assertNull(member(mobile));

		type(root, R.id.et_login_pverification_code, code + "");
		Backend.click(root, R.id.fr_register_btn_register);
		Backend.waitFor("the new member's login", () -> MasterApplication.context().getmUser() != null);

		Store.Row created = member(mobile);
		assertEquals("abc123", created.text("password"));
		// The logged-in user must be the row just created, with the password typed on the form.
		assertEquals(created.num("userId"), MasterApplication.context().getmUser().getUserId());
		assertEquals(mobile, saved("UserName"));
		assertEquals("abc123", saved("Password"));
	}

	@Test
	public void theMemberChangesTheNicknameOnThePersonalDataScreen() {
		String mobile = newMobile();
		Store store = Backend.start().store;
		synchronized (store) {
			// Seeds every profile field, so the save can be shown to keep the fields it did not
			// edit (realname, birthDate, birthTime). The insert holds the store's monitor;
			// "userId" names the id column that member() later reads back.
			store.insert("users", "userId", new Store.Row().with("userName", mobile).with("password", "123456")
					.with("mobile", mobile).with("nickname", "老王").with("realname", "王五").with("sex", "男")
					.with("birthDate", "1988-02-03").with("birthTime", "10").with("roleType", 0));
		}
		// loggedIn gives a MainActivity controller with this member already logged in.
		MainActivity main = Backend.loggedIn(mobile).get();
		View tabs = main.getWindow().getDecorView();
		Backend.click(tabs, R.id.rb_user);
		Backend.click(tabs, R.id.fr_user_head_rl);

		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		View root = data.getWindow().getDecorView();
		// Waits for the loaded details to fill the name field before typing, otherwise a details
		// reply arriving later could replace the typed nickname.
		Backend.waitFor("the member's details", () -> "老王".equals(Backend.text(root, R.id.ac_personaldata_name)));
		type(root, R.id.ac_personaldata_name, "王大师");
		Backend.click(root, R.id.ac_personaldata_send);
		// The screen finishes once the save has gone through, which is the signal that the store
		// holds the edit.
		Backend.waitFor("the save", data::isFinishing);

		Store.Row saved = member(mobile);
		assertEquals("王大师", saved.text("nickname"));
		assertEquals("王五", saved.text("realname"));
		assertEquals("1988-02-03", saved.text("birthDate"));
		assertEquals("10", saved.text("birthTime"));
		// The in-memory user carries the new nickname too, not only the store.
		assertEquals("王大师", MasterApplication.context().getmUser().getNickname());
	}

	@Test
	public void aMemberWithNoBirthHourSavesThePersonalDataScreenUnchanged() {
		String mobile = newMobile();
		Store store = Backend.start().store;
		synchronized (store) {
			// This member has no birthTime at all; saving without edits must still finish and
			// leave birthDate at 1988-02-03.
			store.insert("users", "userId", new Store.Row().with("userName", mobile).with("password", "123456")
					.with("mobile", mobile).with("nickname", "老李").with("realname", "李四").with("sex", "男")
					.with("birthDate", "1988-02-03").with("roleType", 0));
		}
		MainActivity main = Backend.loggedIn(mobile).get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Backend.click(main.getWindow().getDecorView(), R.id.fr_user_head_rl);

		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		View root = data.getWindow().getDecorView();
		Backend.waitFor("the member's details", () -> "老李".equals(Backend.text(root, R.id.ac_personaldata_name)));
		Backend.click(root, R.id.ac_personaldata_send);
		Backend.waitFor("the save", data::isFinishing);
		assertEquals("1988-02-03", member(mobile).text("birthDate"));
	}

	@Test
	public void byDefaultAWeChatLoginIsRefusedAndNobodyIsLoggedIn() {
		// The WeChat app is reported installed, but nextSignIn is still null from the @After
		// method, so the sign-in ends in the 授权取消 toast with nobody logged in.
		WXAPIFactory.wxAppInstalled = true;
		LoginAll login = Robolectric.buildActivity(LoginAll.class).setup().get();
		Backend.click(login.getWindow().getDecorView(), R.id.ll_login_weixin);
		// The click starts WeChat's entry activity; building it from the intent opened() returned
		// is what delivers the sign-in result to the app.
		Robolectric.buildActivity(WXEntryActivity.class, opened(WXEntryActivity.class)).setup();
		Backend.settle();
		assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
		assertNull(MasterApplication.context().getmUser());
	}

	@Test
	public void aNewWeChatAccountRegistersAndOnceBoundLogsInWithWeChat() {
		String openId = "o" + newMobile();
		// Sends the access-token request to the in-process backend instead of the public WeChat
		// endpoint.
		Urls.GetACCESSTOKEN = Backend.start().url() + "/sns/oauth2/access_token";
		WXAPIFactory.wxAppInstalled = true;
		// nextSignIn picks the openId the next sign-in yields; it is set again before the second
		// sign-in below.
		WXAPIFactory.nextSignIn = openId;
		Backend.click(Robolectric.buildActivity(LoginAll.class).setup().get().getWindow().getDecorView(), R.id.ll_login_weixin);
		Robolectric.buildActivity(WXEntryActivity.class, opened(WXEntryActivity.class)).setup();
		// An unknown openId leads to AMMLoginResultActivity, where btn_amm_result_log registers an
		// account that carries that openId.
		AMMLoginResultActivity result = Robolectric.buildActivity(AMMLoginResultActivity.class, opened(AMMLoginResultActivity.class)).setup().get();
		Backend.click(result.getWindow().getDecorView(), R.id.btn_amm_result_log);
		Backend.waitFor("the registration", () -> Backend.start().store.find("users", "openId", openId) != null);
		Store.Row created = Backend.start().store.find("users", "openId", openId);

		WXAPIFactory.nextSignIn = openId;
		Backend.click(Robolectric.buildActivity(LoginAll.class).setup().get().getWindow().getDecorView(), R.id.ll_login_weixin);
		Robolectric.buildActivity(WXEntryActivity.class, opened(WXEntryActivity.class)).setup();
		// A known openId starts MainActivity without the result screen; the username is saved
		// before MainActivity is even built, and building it performs the login.
		Intent mainScreen = opened(MainActivity.class);
		assertEquals(created.text("userName"), saved("UserName"));
		Robolectric.buildActivity(MainActivity.class, mainScreen).setup();
		Backend.waitFor("the login", () -> MasterApplication.context().getmUser() != null);
		assertEquals(created.num("userId"), MasterApplication.context().getmUser().getUserId());
	}

	@Test
	public void aNewWeChatAccountRegistersOnTheFormWithTheBirthDateItsDialogPicks() {
		String mobile = newMobile();
		String openId = "o" + mobile;
		Urls.GetACCESSTOKEN = Backend.start().url() + "/sns/oauth2/access_token";
		WXAPIFactory.wxAppInstalled = true;
		WXAPIFactory.nextSignIn = openId;
		Backend.click(Robolectric.buildActivity(LoginAll.class).setup().get().getWindow().getDecorView(), R.id.ll_login_weixin);
		Robolectric.buildActivity(WXEntryActivity.class, opened(WXEntryActivity.class)).setup();
		AMMLoginResultActivity result = Robolectric.buildActivity(AMMLoginResultActivity.class, opened(AMMLoginResultActivity.class)).setup().get();
		// Here the register button opens the full form instead of registering at once.
		Backend.click(result.getWindow().getDecorView(), R.id.btn_amm_result_register);
		AMMRegisterActivity register = Robolectric.buildActivity(AMMRegisterActivity.class, opened(AMMRegisterActivity.class)).setup().get();
		View root = register.getWindow().getDecorView();
		type(root, R.id.fr_register_et_loginname, "wx" + mobile);
		type(root, R.id.fr_register_et_pwd, "abc123");
		type(root, R.id.fr_register_et_pwd_again, "abc123");
		type(root, R.id.fr_register_et_mobile, mobile);
		// A single ACTION_DOWN touch on the birth field opens the DatePickerDialog, which
		// ShadowDialog then returns as the latest dialog.
		root.findViewById(R.id.fr_register_et_birth).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so (1990, 4, 12) is 12 May 1990, stored as 1990-05-12.
		date.updateDate(1990, 4, 12);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.click(root, R.id.fr_register_cb_agree);
		Backend.click(root, R.id.fr_register_btn_register);
		Backend.waitFor("the registration", () -> Backend.start().store.find("users", "openId", openId) != null);
		assertEquals("1990-05-12", Backend.start().store.find("users", "openId", openId).text("birthDate"));
	}

	@Test
	public void aMemberBindsWeChatFromTheUserTab() {
		String mobile = newMobile();
		// A member with a mobile but no openId; the test waits for getIsBang() to give 2 before
		// tapping the bind row.
		Backend.start().store.insert("users", "userId", new Store.Row().with("userName", mobile).with("password", "123456")
				.with("mobile", mobile).with("roleType", 0));
		Urls.GetACCESSTOKEN = Backend.start().url() + "/sns/oauth2/access_token";
		MainActivity main = Backend.loggedIn(mobile).get();
		Backend.click(main.getWindow().getDecorView(), R.id.rb_user);
		Backend.waitFor("the bind prompt", () -> MasterApplication.getIsBang() == 2);
		Backend.click(main.getWindow().getDecorView(), R.id.rl_user_bangding_phone);
		IsBindWXActivity bind = Robolectric.buildActivity(IsBindWXActivity.class, opened(IsBindWXActivity.class)).setup().get();
		WXAPIFactory.wxAppInstalled = true;
		WXAPIFactory.nextSignIn = "o" + mobile;
		Backend.click(bind.getWindow().getDecorView(), R.id.bt_bing);
		Robolectric.buildActivity(WXEntryActivity.class, opened(WXEntryActivity.class)).setup();
		// The binding is confirmed in the store first; settle then lets the remaining replies land
		// before the success toast is read.
		Backend.waitFor("the binding", () -> ("o" + mobile).equals(member(mobile).text("openId")));
		Backend.settle();
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindingANumberThatAnotherMemberHoldsIsRefused() {
		Store store = Backend.start().store;
		// A member with no mobile; insert returns the row object read again at the end of the
		// test.
		Store.Row fresh = store.insert("users", "userId", new Store.Row().with("userName", "wx" + newMobile()).with("password", "123456")
				.with("roleType", 0));
		// The screen gets the member's id, name and password from the USERID, USERNAME and PASWROD
		// extras.
		RegisterActivityBaingdingPhonee bind = Robolectric.buildActivity(RegisterActivityBaingdingPhonee.class,
				new Intent(RuntimeEnvironment.getApplication(), RegisterActivityBaingdingPhonee.class).putExtra("USERID", fresh.num("userId"))
						.putExtra("USERNAME", fresh.text("userName")).putExtra("PASWROD", "123456")).setup().get();
		View root = bind.getWindow().getDecorView();
		type(root, R.id.et_login_user_phone, "13800000001");
		Backend.click(root, R.id.btn_code);
		Backend.waitFor("the texted code", () -> "短信获取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// 13800000001 is used across tests, so several codes may be stored for it; the last one in
		// the table is the one just sent.
		List<Store.Row> codes = store.where("smscodes", c -> "13800000001".equals(c.text("mobile")));
		type(root, R.id.et_login_pverification_code, codes.get(codes.size() - 1).num("vCode") + "");
		Backend.click(root, R.id.fr_register_btn_register);
		Backend.waitFor("the refusal", () -> "该手机号已绑定！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(bind.isFinishing());
		// The refused bind leaves the fresh member's mobile unset in the store.
		assertNull(fresh.get("mobile"));
	}

	@Test
	public void theOneKeyRegisterPageLetsTheVisitorLookAroundFirst() {
		OneKeyRegisterActivity page = Robolectric.buildActivity(OneKeyRegisterActivity.class).setup().get();
		Backend.click(page.getWindow().getDecorView(), R.id.btn_go_for_a_walk);
		// The "key" extra must be 0; the default of -1 tells a missing extra apart from 0.
		assertEquals(0, opened(MainActivity.class).getIntExtra("key", -1));
	}

	@Test
	public void takingAPhotoForTheHeadPortraitOpensThePickerWithItsCamera() {
		// Any logged-in member will do; only the camera button's started activity is checked.
		ActivityController<MainActivity> main = Backend.loggedIn("13800000001");
		SetHeadPortraitActivity.launch(main.get());
		SetHeadPortraitActivity head = Robolectric.buildActivity(SetHeadPortraitActivity.class, opened(SetHeadPortraitActivity.class)).setup().get();
		Backend.click(head.getWindow().getDecorView(), R.id.ac_setheadportrait_head_takephoto);
		assertEquals(ImageGridActivity.class.getName(), Shadows.shadowOf(head).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@After
	public void weChatSignsNobodyInAgain() {
		// Puts WeChat back to reported not installed, with no openId waiting.
		WXAPIFactory.wxAppInstalled = false;
		WXAPIFactory.nextSignIn = null;
		// the app keeps one WeChat API for its process; each test has an application of its own
		MasterApplication.mWxApi = null;
	}

	/** Waits for the app to start an activity of this class; its intent. */
	private static Intent opened(Class<? extends Activity> cls) {
		Backend.waitFor(cls.getSimpleName(), () -> MasterJobTest.opened(cls) != null);
		return MasterJobTest.lastOpened;
	}

	private static String newMobile() {
		// Builds an 11-digit number from the clock, e.g. a nanoTime ending in 56789012 gives
		// 13756789012; %08d pads small remainders, so 42 gives 13700000042.
		return "137" + String.format("%08d", System.nanoTime() % 100000000);
	}

	private static Store.Row member(String userName) {
		return Backend.start().store.find("users", "userName", userName);
	}

	private static String saved(String key) {
		// The cast assumes the key was stored as a String.
		return (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, "");
	}

	private static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

}

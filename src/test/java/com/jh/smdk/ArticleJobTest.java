/*
 * Runs the article and community screens under Robolectric against the in-process Backend, acting
 * through real views and checking what the app wrote to the backend's Store. A member reads an
 * article (fetching the page its WebView was given), comments on it and sees the comment listed;
 * posts with a photo and finds the post under their own posts; awards points to a reply; and lists
 * kept articles. Lists are located by their content with list(), and rows by QuestionJobTest.row,
 * so tests wait until the expected text is shown.
 */
package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easeui.widget.EaseChatInputMenu;
import com.example.trator.myapplication.ImageItem;
import com.jh.smdk.view.activity.CommentListActivity;
import com.jh.smdk.view.activity.ConsultationDetailsActivity2;
import com.jh.smdk.view.activity.InformationDetailsActivity;
import com.jh.smdk.view.activity.InformationPostActivity;
import com.jh.smdk.view.activity.LoadMoreActivity;
import com.jh.smdk.view.activity.MainActivity;
import com.jh.smdk.view.activity.MyConsultationActivity;
import com.jh.smdk.view.activity.PostInformationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import backend.Store.Row;

/** Reading articles and their comments, commenting, and posting to the community. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest {

	private static final String MEMBER = "13800000001";

	private final Store store = Backend.start().store;

	/** Replies still under way reach this test's screens, not the next test's. */
	@After
	public void repliesArrive() {
		Backend.settle();
	}

	@Test
	public void aMemberReadsAnArticleAndCommentsOnIt() throws IOException {
		ActivityController<MainActivity> main = Backend.loggedIn(MEMBER);
		Backend.click(main.get().getWindow().getDecorView(), R.id.tv_foot_more);
		LoadMoreActivity articles = Robolectric.buildActivity(LoadMoreActivity.class,
				Shadows.shadowOf(main.get()).getNextStartedActivity()).setup().get();
		View root = articles.getWindow().getDecorView();
		String title = "周易入门：八卦的由来";
		// Finds the list by its content, waiting until a row shows the first article; the other
		// seeded titles must sit in the same list.
		Backend.waitFor("the first type's articles", () -> list(root, title) != null);
		ListView list = list(root, title);
		for (String seeded : new String[]{"阴阳五行与日常生活", "如何读懂六十四卦", "易经中的处世智慧"}) {
			assertTrue(seeded, QuestionJobTest.row(list, seeded) >= 0);
		}
		Row info = store.find("infos", "title", title);
		// Counts the article's comments up front so the label can be checked as (n+1) after
		// posting, e.g. 3 comments give (4).
		int comments = store.where("infoComments", c -> c.num("infoId") == info.num("infoId")).size();

		// row() gives the title's position in the list, which performItemClick takes.
		list.performItemClick(null, QuestionJobTest.row(list, title), 0);
		InformationDetailsActivity detail = Robolectric.buildActivity(InformationDetailsActivity.class,
				Shadows.shadowOf(articles).getNextStartedActivity()).setup().get();
		String page = Shadows.shadowOf((WebView) detail.findViewById(R.id.ac_information_details_wv)).getLastLoadedUrl();
		// Fetches the URL the WebView was last given and checks the backend's page holds the title
		// and the article's text.
		try (InputStream in = new URL(page).openStream()) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html, html.contains(title) && html.contains("本文介绍易学方面的基础知识"));
		}

		View screen = detail.getWindow().getDecorView();
		Backend.click(screen, R.id.ac_informationdetails_show_into_menu);
		EaseChatInputMenu input = detail.findViewById(R.id.ac_informationdetails_input_menu);
		assertEquals(View.VISIBLE, input.getVisibility());
		String comment = "T3评论 " + System.nanoTime();
		input.getPrimaryMenu().getEditText().setText(comment);
		// The send button is found by its text 发送 inside the input menu.
		button(input, "发送").performClick();
		Backend.waitFor("the comment", () -> store.find("infoComments", "comment", comment) != null);
		Row stored = store.find("infoComments", "comment", comment);
		// The stored comment must point at this article and at the logged-in member.
		assertEquals(info.num("infoId"), stored.num("infoId"));
		assertEquals(store.find("users", "userName", MEMBER).num("userId"), stored.num("userId"));
		TextView count = detail.findViewById(R.id.ac_informationdetails_tab_comments_tv);
		Backend.waitFor("the comment count", () -> ("(" + (comments + 1) + ")").equals(count.getText().toString()));

		Backend.click(screen, R.id.ac_informationdetails_tab_comments_ll);
		CommentListActivity thread = Robolectric.buildActivity(CommentListActivity.class,
				Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
		Backend.waitFor("the comment in the list", () -> list(thread.getWindow().getDecorView(), comment) != null);
		ListView shown = list(thread.getWindow().getDecorView(), comment);
		// The comment list shows a row with the seeded member's nickname 测试会员.
		assertTrue(QuestionJobTest.row(shown, "测试会员") >= 0);
	}

	@Test
	public void aMemberPostsToTheCommunityAndFindsThePostInTheirPosts() throws IOException {
		ActivityController<MainActivity> main = Backend.loggedIn(MEMBER);
		Row member = store.find("users", "userName", MEMBER);
		// The member row is read before posting and checked again after it, so the points check
		// relies on the store updating this same row object.
		long points = member.num("points");

		// The community tab's post button (ViewPageTabFragment's ll_post_topic) starts it so; no tab of
		// MainActivity shows the community (NewShequFragment), so the test starts it itself.
		PostInformationActivity post = Robolectric.buildActivity(PostInformationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PostInformationActivity.class)).setup().get();
		View screen = post.getWindow().getDecorView();
		// Lets the screen's start-up requests finish before it is filled in.
		Backend.settle();
		String content = "T3发帖 " + System.nanoTime();
		((EditText) post.findViewById(R.id.ac_postinformation_body)).setText(content);
		Backend.click(screen, R.id.iv_picture);
		Intent picker = Shadows.shadowOf(post).getNextStartedActivity();
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		// A tiny file with a .jpg name is what the picked ImageItem points to.
		Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
		ImageItem item = new ImageItem();
		item.path = photo.getPath();
		item.name = photo.getName();
		ArrayList<ImageItem> picked = new ArrayList<>(List.of(item));
		// Answers the picker's intent with the one picked item under extra_result_items, as the
		// picker activity would.
		Shadows.shadowOf(post).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
		Backend.click(screen, R.id.btn_ac_postinformation_release);
		Backend.waitFor("the post", () -> store.find("consults", "content", content) != null);

		Row stored = store.find("consults", "content", content);
		assertEquals(member.num("userId"), stored.num("userId"));
		assertEquals(0, stored.num("consultType"));
		// Posting costs the reward: a member holding 100 points is left with 75.
		assertEquals("the least reward, set at the start", 25, stored.num("rewardPoints"));
		// The uploaded photo is stored under a /files/ path.
		assertTrue(stored.text("imgUrls"), stored.text("imgUrls").contains("/files/"));
		assertEquals("the reward comes out of the points", points - 25, member.num("points"));

		View root = main.get().getWindow().getDecorView();
		// My posts is reached from the user tab of the same MainActivity.
		Backend.click(root, R.id.rb_user);
		Backend.click(root, R.id.fr_user_myconsultation_rl);
		MyConsultationActivity mine = Robolectric.buildActivity(MyConsultationActivity.class,
				Shadows.shadowOf(main.get()).getNextStartedActivity()).setup().get();
		Backend.waitFor("the post in my posts", () -> list(mine.getWindow().getDecorView(), content) != null);
	}

	@Test
	public void aVisitorOpensACommunityPostWithItsReplies() {
		Row post = postWithReplies(store.find("users", "userName", MEMBER));
		// As a push notification opens it, with nobody logged in.
		ConsultationDetailsActivity2 detail = Robolectric.buildActivity(ConsultationDetailsActivity2.class,
				post(post)).setup().get();
		Backend.settle();
		// The poster's name label reads 姓名： followed by the post's name field.
		assertEquals("姓名：" + post.text("name"), Backend.text(detail.getWindow().getDecorView(), R.id.ac_consultation_name));
	}

	@Test
	public void thePosterAwardsPointsToAReplyAndTheRepliesShowOnce() {
		Backend.loggedIn(MEMBER);
		Row post = postWithReplies(store.find("users", "userName", MEMBER));
		// Picks a direct reply to the post (beReplyId 0) and notes its points; the award below
		// goes to the first shown row, so that row is expected to be this reply.
		Row reply = store.where("consultReplies", r -> r.num("consultId") == post.num("consultId") && r.num("beReplyId") == 0).get(0);
		long points = reply.num("getPoints");
		ConsultationDetailsActivity2 detail = Robolectric.buildActivity(ConsultationDetailsActivity2.class,
				post(post)).setup().get();
		ListView replies = detail.findViewById(R.id.ac_consultationdetail_master_list);
		Backend.settle();
		// Remembers the row count before the award, so afterwards the award can be shown to leave
		// it unchanged.
		int shown = replies.getAdapter().getCount();
		assertTrue(shown > 0);

		// Builds the first row's view from the adapter and clicks its score button, which opens
		// the award dialog read back through ShadowDialog.
		replies.getAdapter().getView(0, null, replies).findViewById(R.id.item_consultationreply_score).performClick();
		View award = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) award.findViewById(R.id.dialog_scores_et)).setText("1");
		Backend.click(award, R.id.dialog_scores_ok);
		Backend.settle();
		// One point moves to the reply, e.g. 5 becomes 6; reply is the store's own row, so it
		// shows the change.
		assertEquals(points + 1, reply.num("getPoints"));
		assertEquals("each reply once", shown, replies.getAdapter().getCount());
	}

	@Test
	public void aMemberListsTheArticlesTheyKept() {
		ActivityController<MainActivity> main = Backend.loggedIn(MEMBER);
		Row info = store.find("infos", "title", "如何读懂六十四卦");
		long userId = store.find("users", "userName", MEMBER).num("userId");
		// Adds the favorite only when missing, so a store that already holds it from another test
		// gets no duplicate row.
		if (store.where("infoFavorites", f -> f.num("userId") == userId && f.num("infoId") == info.num("infoId")).isEmpty()) {
			store.insert("infoFavorites", new Row().with("userId", userId).with("infoId", info.num("infoId")));
		}
		InformationPostActivity.launch(main.get());
		InformationPostActivity kept = Robolectric.buildActivity(InformationPostActivity.class,
				Shadows.shadowOf(main.get()).getNextStartedActivity()).setup().get();
		Backend.waitFor("the kept article", () -> list(kept.getWindow().getDecorView(), "如何读懂六十四卦") != null);
	}

	/** A seeded post of the user's with replies and reward points left. */
	private Row postWithReplies(Row user) {
		// The user's first post with surplus above 0 and at least one reply; get(0) throws
		// IndexOutOfBoundsException when the seed has none.
		return store.where("consults", c -> c.num("userId") == user.num("userId") && c.num("surplus") > 0
				&& !store.where("consultReplies", r -> r.num("consultId") == c.num("consultId")).isEmpty()).get(0);
	}

	private static Intent post(Row post) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultationDetailsActivity2.class);
		// The post's id goes in as the long extra CONSULTDETAILID, the only extra this intent
		// carries.
		intent.putExtra(ConsultationDetailsActivity2.CONSULTDETAILID, post.num("consultId"));
		return intent;
	}

	private static Button button(View view, String text) {
		// Depth-first in child order: returns the first Button whose text equals the given text
		// exactly, or null.
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The list under the view that has a row showing the text, or null. */
	static ListView list(View view, String text) {
		// A ListView is checked before its children, and the first match in depth-first order
		// wins; other views are only searched through.
		if (view instanceof ListView && QuestionJobTest.row((ListView) view, text) >= 0) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = list(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

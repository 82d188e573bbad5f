/*
 * Posts a login form through DoPostHttpTasks three times. A right password must arrive parsed as a
 * UserModel in doStuffWithResult, and a wrong one as the server's message in doError. A page that
 * is not JSON must arrive as the generic data error.
 */
package com.mivoLin.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jh.smdk.Backend;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The request tasks that every screen uses: a form posted to the server, the reply parsed or refused. */
@RunWith(RobolectricTestRunner.class)
public class HttpTasksTest {

	/**
	 * These are set by the callback, possibly on another thread. The test polls them with
	 * Backend.waitFor and clears the one set earlier before each new request.
	 */
	private Object result;
	private String error;

	private final TasksCallBack callBack = new TasksCallBack() {
		@Override
		public void doStuffWithResult(Object response) {
			result = response;
		}

		@Override
		public void doError(String message, Object response, boolean show) {
			error = message;
		}

		@Override
		public void TaskStart(String message, boolean show) {
		}
	};

	@Before
	public void backend() {
		Backend.start();
	}

	@Test
	public void postedFormIsParsedIntoTheModelOrRefusedWithTheServersMessageOrTakenAsAnErrorWhenNotJson() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("userName", "13800000001");
		form.put("password", "123456");
		new DoPostHttpTasks(Urls.LOGIN, null, form, null, new UserModel(), callBack, false).OkHttpPost();
		Backend.waitFor("the login reply", () -> result != null || error != null);
		assertNull(error);
		assertEquals("13800000001", ((UserModel) result).getData().getUserName());

		// Clearing the earlier success keeps waitFor from returning at once on the stale result.
		result = null;
		form.put("password", "wrong");
		new DoPostHttpTasks(Urls.LOGIN, null, form, null, new UserModel(), callBack, false).OkHttpPost();
		Backend.waitFor("the refusal", () -> result != null || error != null);
		assertNull(result);
		assertEquals("密码错误", error);

		error = null;
		// smdk.server gives the backend's base address. The page there is HTML, not JSON, so
		// parsing it must fail.
		new DoPostHttpTasks(System.getProperty("smdk.server") + "/resources/weixin/videos.html", null, form, null,
				new UserModel(), callBack, false).OkHttpPost();
		Backend.waitFor("the page taken as an error", () -> result != null || error != null);
		assertNull(result);
		assertEquals("数据错误，请检查网络连接后重试！", error);
	}
}

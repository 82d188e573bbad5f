/*
 * Sets Robolectric's shadow ConnectivityManager to WiFi connected, then to mobile only, then to
 * nothing connected. NetWorkUtil.getCurrentNetType must report WiFi, mobile and none in that
 * order.
 */
package com.mivoLin.NetUtils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilTest {

	@Test
	public void currentNetTypeFollowsTheConnectedNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// One instance serves all three checks, so it must read the network on every call instead
		// of keeping an earlier answer.
		NetWorkUtil util = NetWorkUtil.getNetWorkUtil();

		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(NetWorkUtil.NETWORK_TYPE_WIFI, util.getCurrentNetType(context));

		// WiFi is set to disconnected first, so only mobile is connected when the second type is
		// read.
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(NetWorkUtil.NETWOKR_TYPE_MOBILE, util.getCurrentNetType(context));

		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(NetWorkUtil.NETWORK_TYPE_NONE, util.getCurrentNetType(context));
	}
}

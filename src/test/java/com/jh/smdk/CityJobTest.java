/*
 * Checks the city picker reached from the master application form. It logs in, opens the form,
 * opens the picker from the intent the form started, and checks the expandable list built from the
 * province and city tables. It then clicks a city and hands the picker's result back to the form
 * by hand.
 */
package com.jh.smdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.db.table.ProvinceTable;
import com.jh.smdk.view.activity.ApplyToBecomeMasterActivity;
import com.jh.smdk.view.activity.ChoiceCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Cities: the picker of the master application, filled from the province and city tables of smdk.db. */
@RunWith(RobolectricTestRunner.class)
public class CityJobTest {

	/** Replies still under way reach this test's screens, not the next test's. */
	@After
	public void repliesArrive() {
		// Lets pending replies finish before the next test.
		Backend.settle();
	}

	@Test
	public void thePickerListsTheProvincesAndTheirCitiesAndReturnsThePickedOne() {
		Backend.start();
		Backend.loggedIn("13800000001");
		ApplyToBecomeMasterActivity form = Robolectric.buildActivity(ApplyToBecomeMasterActivity.class).setup().get();
		Backend.click(form.getWindow().getDecorView(), R.id.ac_applytobecomemaster_choicecity);
		// Kept so that the picker's result can be delivered against the same request.
		Intent request = Shadows.shadowOf(form).getNextStartedActivity();
		ChoiceCity picker = Robolectric.buildActivity(ChoiceCity.class, request).setup().get();

		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.ac_choicecity_elist);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Group 0 must be 北京市 and group 2 河北省, with 河北省's eleven cities in table order.
		assertEquals(31, adapter.getGroupCount());
		assertEquals("北京市", ((ProvinceTable) adapter.getGroup(0)).getProvince());
		assertEquals("河北省", ((ProvinceTable) adapter.getGroup(2)).getProvince());
		List<String> cities = new ArrayList<>();
		for (int i = 0; i < adapter.getChildrenCount(2); i++) {
			cities.add(((CityTable) adapter.getChild(2, i)).getCityName());
		}
		assertEquals(Arrays.asList("石家庄市", "唐山市", "秦皇岛市", "邯郸市", "邢台市", "保定市", "张家口市", "承德市",
				"沧州市", "廊坊市", "衡水市"), cities);

		// Expands 河北省 and builds its first child view with no view to reuse; clicking it must
		// finish the picker.
		list.expandGroup(2);
		TextView shijiazhuang = (TextView) adapter.getChildView(2, 0, false, null, list);
		assertEquals("石家庄市", shijiazhuang.getText().toString());
		shijiazhuang.performClick();
		assertTrue(picker.isFinishing());
		// Robolectric does not deliver results, so the picker's result code and intent are passed
		// back to the form.
		Shadows.shadowOf(form).receiveResult(request, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
		assertEquals("石家庄市", Backend.text(form.getWindow().getDecorView(), R.id.ac_applytobecomemaster_city));
		// Picking 石家庄市 also stores its code, 1301, in the application.
		assertEquals("1301", MasterApplication.context().getmCityCode());
	}
}

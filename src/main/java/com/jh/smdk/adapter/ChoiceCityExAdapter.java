/*
 * Shows provinces as groups and their cities as children in an expandable list. Child lookups
 * convert each province's _id to a string key into childArray. Every row is a TextView built in
 * code on each call, ignoring convertView. Tapping a city returns its name and id to the hosting
 * activity with result code 0 and finishes it. The same tap also stores the choice on the
 * application object and broadcasts "action.refreshview" so other screens can reload.
 */
package com.jh.smdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.db.table.ProvinceTable;
import com.jh.smdk.view.activity.ChoiceCity;

import java.util.List;
import java.util.Map;

/**
 * 省/市的选择，省的扩展数据类.
 */
public class ChoiceCityExAdapter extends BaseExpandableListAdapter {
	/**
	 * Keyed by province id as a decimal string. Every province in groupArray needs an entry,
	 * because lookups call get() and size() on the result directly.
	 */
	private Map<String, List<CityTable>> childArray;
	private List<ProvinceTable> groupArray;
	private Context context;

	public ChoiceCityExAdapter(Context _context, List<ProvinceTable> _groupArray, Map<String, List<CityTable>> _childArray) {
		this.groupArray = _groupArray;
		this.childArray = _childArray;
		this.context = _context;

	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A province whose _id is 11 is looked up under the key "11", and childPosition then
		// indexes its city list.
		return childArray.get(""+groupArray.get(groupPosition).get_id()).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Name and id are captured as finals so the click listener returns this row's city even
		// after the adapter is re-bound.
		final String name=childArray.get(""+groupArray.get(groupPosition).get_id()).get(childPosition).getCityName();
		final String id=""+childArray.get(""+groupArray.get(groupPosition).get_id()).get(childPosition).getCityId();

		TextView textView1 = getChildsView(name,id);
		textView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The context must be an Activity, because the handler casts it to set the result
				// and finish.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString(ChoiceCity.CityNameKey, name);
				bundle.putString(ChoiceCity.CityIdKey, id);
				intent.putExtras(bundle);
				((Activity) context).setResult(0, intent);
				((Activity) context).finish();
				// finish() only schedules closing, so these writes and the broadcast still run in
				// this handler.
				MasterApplication.context().setmCity(name);
				MasterApplication.context().setmCityCode(id);
				Intent refresh=new Intent();
				// Delivered to any receiver registered for this action string.
				refresh.setAction("action.refreshview");
				context.sendBroadcast(refresh);
			}
		});
		return textView1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childArray.get(""+groupArray.get(groupPosition).get_id()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupArray.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		String text = groupArray.get(groupPosition).getProvince();
		// A fresh view is built for every call because convertView is never reused.
		TextView textView = getGenericView(text);
		return textView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable through the list, so city taps are handled only by each
		// TextView's own click listener.
		return false;
	}

	private TextView getGenericView(String text) {
		// Layout parameters for the ExpandableListView
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		// Center the text vertically
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Set the text starting position
		textView.setPadding(100, 50, 0, 50);
		textView.setText(text);
		return textView;
	}

	private TextView getChildsView(String text,String id) {
		// Layout parameters for the ExpandableListView
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Cities get 150 px of left padding versus 100 px for provinces, which indents them
		// beneath their group.
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		// Center the text vertically
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Set the text starting position
		textView.setPadding(150, 50, 0, 50);
		textView.setText(text);
		return textView;
	}
}

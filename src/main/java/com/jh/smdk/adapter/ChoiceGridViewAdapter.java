package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jh.smdk.R;
import com.jh.smdk.model.InforTypeModel.InforType;

import java.util.HashMap;
import java.util.Map;

public class ChoiceGridViewAdapter extends BaseListAdapter<InforType> {
	private String[] specialtys;
	public ChoiceGridViewAdapter(Context context) {
		super(context);
	}
	private Map<String, InforType> map = new HashMap<String, InforType>();

	public Map<String, InforType> getMap() {
		return map;
	}

	public void setMap(Map<String, InforType> map) {
		this.map = map;
	}

	public void setSpecialtys(String[] specialtys) {
		this.specialtys = specialtys;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_choice_gridview, null);
			holder = new ViewHolder();
			holder.rb_choice = (CheckBox) convertView.findViewById(R.id.item_choice_gridview_cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The label is set on each bind so a recycled view shows the name of its current item.
		holder.rb_choice.setText(mList.get(position).getTypeName());

		InforType info = mList.get(position);
		holder.rb_choice.setOnCheckedChangeListener(null);
		holder.rb_choice.setChecked(map.containsKey("" + position));
		// Preselected specialties are matched by comparing the type id as a string; a matching
		// item is checked and added to the selection map.
		if (specialtys != null && specialtys.length > 0) {
			for (int i = 0; i < specialtys.length; i++) {
				if (specialtys[i].equals(String.valueOf(info.getTypeId()))) {
					holder.rb_choice.setChecked(true);
					// The selection map is keyed by list position as a string, not by type id.
					map.put("" + position, mList.get(position));
				}
			}
		}
		// The listener is cleared before the checked state is restored and replaced on each bind,
		// so the previous row's listener does not fire for this position.
		holder.rb_choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					map.put("" + position, mList.get(position));
				} else {
					map.remove("" + position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		CheckBox rb_choice;
	}

}

/*
 * Lists selectable information types, writing each type's name into a single text view whose
 * selected state follows the model's choice flag. getView uses a ViewHolder stored in the row tag
 * so recycled rows skip view lookup.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.InforTypeModel;

public class PostInformationItemAdapter extends BaseListAdapter<InforTypeModel.InforType> {

	public PostInformationItemAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated only when none is recycled. Only the text view is looked up and
		// cached.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.item_postinformation_type, null);
			holder = new ViewHolder();
			holder.tv_choice = (TextView) convertView
					.findViewById(R.id.item_postinformation_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InforTypeModel.InforType info = mList.get(position);
		holder.tv_choice.setText(info.getTypeName());
		// The selected state is set on every bind, so a recycled row never keeps the highlight
		// from the item it showed before.
		holder.tv_choice.setSelected(info.isChoice());
		return convertView;
	}

	class ViewHolder {
		TextView tv_choice;

		/**
		 * Never assigned in getView, so it stays null in every holder.
		 */
		RadioButton rb_choice;

	}
}

/*
 * A compound bar that inflates its layout into itself and keeps its container and two buttons, so
 * callers can show or hide the container and set each button's click listener.
 */
package com.jh.smdk.view.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jh.smdk.R;

public class BottomStatusBar extends LinearLayout {
	private Button imageView = null;
	private Button textView = null;
	public LinearLayout layout = null;
	public BottomStatusBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.activity_bottonbar, this,true);
		layout = (LinearLayout) this
				.findViewById(R.id.bu_bottomww);

		imageView =(Button) this.findViewById(R.id.collection_masterww);
		textView = (Button) this.findViewById(R.id.purchase_serviceww);
	}

	public LinearLayout getLayout() {
		return layout;
	}

	/**
	 * 0 makes the bar visible, and any other value sets it GONE, so it takes no layout space.
	 */
	public void setHideDisplay(int type) {
		if (type == 0) {
			layout.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.GONE);
		}
	}


	/**
	 * The left listener goes to the collection_masterww button and the right one to
	 * purchase_serviceww.
	 */
	public void setOnLeftButtonClickListenerq(OnClickListener listener) {
		imageView.setOnClickListener(listener);
	}

	public void setOnRightButtonClickListenerq(OnClickListener listener) {
		textView.setOnClickListener(listener);
	}
}

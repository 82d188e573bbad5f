/*
 * Shows one of three icon grids, chosen by the string argument under key "1", and opens the master
 * list for whichever icon is tapped. onCreateView inflates one layout and registers this fragment
 * as the click listener on that layout's icons only. onClick then maps each icon id to a title
 * from the shared title array and a fixed category number.
 */
package com.jh.smdk.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.smdk.R;
import com.jh.smdk.view.activity.MasterlistActivity;

public class TenViewFragment extends Fragment implements View.OnClickListener {

	private ImageView hunlian;
	private ImageView shiye;
	private ImageView qiming;
	private ImageView mingyun;
	private ImageView bazi;
	private ImageView fengshui;
	private ImageView gongsi;
	private ImageView mianxiang;
	private ImageView xuanshi;
	private ImageView zhanbu;
	private View view;

	/**
	 * Display titles indexed 0 to 9, spread over the three layouts: indices 0 to 3 for layout 1, 4
	 * to 7 for layout 2, and 8 to 9 for layout 3.
	 */
	private String[] title = { "合婚", "算命", "起名改名", "占卜事件", "财运", "感情",
			"风水改运", "企业起名", "手面相", "择吉日" };
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The argument must be present. A missing key yields null, and the equals call below then
		// throws a NullPointerException.
		String string = getArguments().getString("1");

		if (string.equals("1")) {
			// Only the four icons of this layout get listeners, so onClick only ever receives ids
			// from the layout that was inflated.
			view = inflater.inflate(R.layout.fragment_ten1, null);
			hunlian = (ImageView) view.findViewById(R.id.iv_hunlian);
			shiye = (ImageView) view.findViewById(R.id.iv_shiye);
			qiming = (ImageView) view.findViewById(R.id.iv_qiming);
			mingyun = (ImageView) view.findViewById(R.id.iv_mingyun);
			hunlian.setOnClickListener(this);
			shiye.setOnClickListener(this);
			qiming.setOnClickListener(this);
			mingyun.setOnClickListener(this);
		} else if (string.equals("2")) {
			view = inflater.inflate(R.layout.fragment_ten2, null);
			bazi = (ImageView) view.findViewById(R.id.iv_bazi);
			fengshui = (ImageView) view.findViewById(R.id.iv_fengshui);
			gongsi = (ImageView) view.findViewById(R.id.iv_gongsi);
			mianxiang = (ImageView) view.findViewById(R.id.iv_mianxiang);
			bazi.setOnClickListener(this);
			fengshui.setOnClickListener(this);
			gongsi.setOnClickListener(this);
			mianxiang.setOnClickListener(this);
		} else {
			view = inflater.inflate(R.layout.fragment_ten3, null);
			xuanshi = (ImageView) view.findViewById(R.id.iv_xuanshi);
			zhanbu = (ImageView) view.findViewById(R.id.iv_zhanbu);
			xuanshi.setOnClickListener(this);
			zhanbu.setOnClickListener(this);

		}

		return view;

	}

	/**
	 * Each case passes its own category number, and these do not follow the title index, e.g.
	 * title[3] pairs with 9 and title[9] with 8. The trailing 2 is the same for every icon.
	 */
	@Override
	public void onClick(View v) {
		// The default case covers views without a listed id. None are registered here, so it is
		// reached only if another view is pointed at this listener.
		switch (v.getId()) {
		case R.id.iv_hunlian:
			MasterlistActivity.launch(getActivity(), title[0], 0,2);
			break;
		case R.id.iv_shiye:
			MasterlistActivity.launch(getActivity(), title[1], 3,2);
			break;
		case R.id.iv_qiming:
			MasterlistActivity.launch(getActivity(), title[2], 5,2);
			break;
		case R.id.iv_mingyun:
			MasterlistActivity.launch(getActivity(), title[3], 9,2);
			break;
		case R.id.iv_bazi:
			MasterlistActivity.launch(getActivity(), title[4], 1,2);
			break;
		case R.id.iv_fengshui:
			MasterlistActivity.launch(getActivity(), title[5], 2,2);
			break;
		case R.id.iv_gongsi:
			MasterlistActivity.launch(getActivity(), title[6], 4,2);
			break;
		case R.id.iv_mianxiang:
			MasterlistActivity.launch(getActivity(), title[7], 6,2);
			break;
		case R.id.iv_xuanshi:
			MasterlistActivity.launch(getActivity(), title[8], 7,2);
			break;
		case R.id.iv_zhanbu:
			MasterlistActivity.launch(getActivity(), title[9], 8,2);
			break;

		default:
			break;
		}

	}

}

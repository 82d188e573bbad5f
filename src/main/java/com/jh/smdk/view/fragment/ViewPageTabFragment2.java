/*
 * Shows one tab of a pull-to-refresh list whose content depends on the global
 * MasterApplication.TabType: 1 loads an InfoListModel feed into adapter1, and 2 loads a
 * ConsultationListModel feed into adapter2. RefreshFragment resets paging and requests page 1,
 * while pulling up requests NextPageNo. Every request path has the form base/tabid/page/10.
 * Responses come back through AcdoStuffWithResult, which appends to mInforList or
 * mConsultationList, records the paging flags and installs the row click handler.
 */
package com.jh.smdk.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.smdk.adapter.ConsultationListAdapter;
import com.jh.smdk.adapter.ViewpageTabAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.TabBaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ConsultationListModel;
import com.jh.smdk.model.InfoListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.view.activity.ConsultationDetailsActivity;
import com.jh.smdk.view.activity.InformationDetailsActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.PostInformationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPageTabFragment2 extends TabBaseFragment {
	/**
	 * Tab id read from the "tabid" argument. It stays 0 when the fragment has no arguments, and
	 * that 0 then goes into every request path.
	 */
	private long mParam1;
	/**
	 * Last info response received. When it is null, the next RefreshFragment rebuilds the info
	 * list from page 1.
	 */
	private InfoListModel infolistModel;
	private List<MasterModel> mMasterModels=new ArrayList<MasterModel>();

	/**
	 * Last consultation response received. When it is null, the next RefreshFragment rebuilds the
	 * consultation list from page 1.
	 */
	private ConsultationListModel consultationListModel;

	private ViewpageTabAdapter adapter1 = null;
	private ConsultationListAdapter adapter2 = null;
	/**
	 * Copied from the page info of the latest response. A pull-up uses isHaveNext to decide
	 * whether to fetch at all, and NextPageNo to decide which page.
	 */
	public boolean isHaveNext = false;
	public int NextPageNo;
	private int mCurrentPage = 1;
	private String CityId;

	Map<String, String> datamap = new HashMap<String, String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (this.getArguments() != null) {
			mParam1 = this.getArguments().getLong("tabid");
			TLog.log(mParam1 + "");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initView() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉刷新，上拉加载
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down clears both cached responses, so RefreshFragment sees null and
				// restarts whichever feed TabType selects.
				if (listView.isHeaderShown()) {
					mCurrentPage = 1;
					deletData1();
					deletData2();
					RefreshFragment();
				} else if (listView.isFooterShown()) {
					// When the last response reported no next page, no request is sent. The
					// spinner is closed after a 500 ms delay and a toast is shown instead.
					if (!isHaveNext) {
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
								ToastUtils.showToast(
										ViewPageTabFragment2.this.getActivity(),
										"已到底");// 延时500毫秒提示已经到了地下了
							}
						}, 500);
					} else if (MasterApplication.TabType == 1) {
						// The response to this request is appended to the current rows. For
						// example, after page 1 reports nextPage 2, the path ends in /2/10.
						mCurrentPage = NextPageNo;
						getNetPostData(Urls.INFOLIST + "/" + mParam1 + "/"
								+ mCurrentPage + "/" + "10", new InfoListModel(), true);
					} else if (MasterApplication.TabType == 2) {
						mCurrentPage = NextPageNo;
						getNetPostData(Urls.CONSULTLIST + "/" + mParam1 + "/"
								+ mCurrentPage + "/" + "10", new ConsultationListModel(),
								true);
					}
				}
			}
		});
	}

	public void deletData1() {
		infolistModel = null;
	}

	public void deletData2() {
		consultationListModel = null;

	}

	@Override
	public void RefreshFragment() {
		CityId = MasterApplication.context().getmCityCode();
		mMasterModels.clear();
		mCurrentPage = 1;
		// The feed reloads only when its cached model is null. Calling RefreshFragment again
		// without deletData1 or deletData2 keeps the current list and sends no request.
		if (infolistModel == null) {
			TLog.log("ViewPageTabFragment--RefreshFragment");
			if (MasterApplication.TabType == 1) {
				mCurrentPage = 1;
				infolistModel = new InfoListModel();
				mInforList.clear();
				adapter1.setList(mInforList);
				listView.setAdapter(adapter1);
				getNetPostData(Urls.INFOLIST + "/" + mParam1 + "/"
						+ mCurrentPage + "/" + "10", infolistModel, true);
			}
		}
		if (consultationListModel == null) {
			if (MasterApplication.TabType == 2) {
				mCurrentPage = 1;
				// A new consultation adapter is built on every reload, whereas adapter1 is reused
				// and only given the cleared list.
				adapter2 = new ConsultationListAdapter(mContext);
				mConsultationList.clear();
				adapter2.setList(mConsultationList);
				adapter2.setBaseActivity((BaseActivity) getActivity());
				listView.setAdapter(adapter2);

				consultationListModel = new ConsultationListModel();
				getNetPostData(Urls.CONSULTLIST + "/" + mParam1 + "/"
						+ mCurrentPage + "/" + "10", consultationListModel,
						true);
			}
		}
		
		// The post button opens the posting screen when a user is signed in, and the login screen
		// otherwise.
		ll_post_topic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MasterApplication.context().getmUser() != null) {
					PostInformationActivity.launch(getActivity());
				} else {
					LoginAll.launch(getActivity());
				}
			}
		});
	}

	private List<InfoListModel.InforList> mInforList = new ArrayList<InfoListModel.InforList>();
	private List<ConsultationListModel.Consultation> mConsultationList = new ArrayList<ConsultationListModel.Consultation>();

	@Override
	public void AcdoStuffWithResult(Object ob) {
		// The spinner is stopped first, whichever model arrived.
		listView.onRefreshComplete();

		if (ob instanceof InfoListModel) {
			infolistModel = (InfoListModel) ob;
			// The info feed hides the post button and the consultation feed shows it, so the
			// button follows the last response type.
			ll_post_topic.setVisibility(View.GONE);
			isHaveNext = infolistModel.getPageInfo().isHasNext();
			NextPageNo = infolistModel.getPageInfo().getNextPage();
			// An empty page only shows the no-data toast. The paging flags above have already been
			// updated from it.
			if (infolistModel.getData().size() > 0) {
				mInforList.addAll(infolistModel.getData());
				adapter1.notifyDataSetChanged();
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Click positions are one higher than list indexes: position 1 opens
						// mInforList.get(0).
						InfoListModel.InforList info = mInforList
								.get(position - 1);
						InformationDetailsActivity.launch(getActivity(),
								info.getUrl(), info.getInfoId(),
								info.getReplyAmount(), info.getTitle(),
								info.getShareUrl(), info.getThumImgUrl());
					}
				});
			} else {
				ToastUtils.showToast(getActivity(), "未发现新数据");
			}
		} else if (ob instanceof ConsultationListModel) {
			consultationListModel = (ConsultationListModel) ob;
			ll_post_topic.setVisibility(View.VISIBLE);
			isHaveNext = consultationListModel.getPageInfo().isHasNext();
			NextPageNo = consultationListModel.getPageInfo().getNextPage();

			if (consultationListModel.getData().size() > 0) {
				mConsultationList.addAll(consultationListModel.getData());
				adapter2.notifyDataSetChanged();
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Consultation details need a signed-in user; without one the click opens
						// the login screen.
						if (MasterApplication.context().getmUser() != null) {
							ConsultationListModel.Consultation info = mConsultationList
									.get(position - 1);
							ConsultationDetailsActivity.launch(getActivity(),
									info.getConsultId());
						} else {
							LoginAll.launch(getActivity());
						}
					}
				});
			} else {
				ToastUtils.showToast(getActivity(), "未发现新数据");
			}
		}

	}

	@Override
	public void initData() {

	}

	@Override
	public void AcdoError(String message, Object ob) {
		// Only the spinner is stopped. Lists and paging state stay as they were, so pulling again
		// asks for the same page.
		listView.onRefreshComplete();
	}
}

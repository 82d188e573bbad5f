/*
 * Shows one paged list chosen by the "tabid" argument: service orders filtered by member or master
 * role and by status, or recharge, withdrawal, income and payment records. RefreshFragment binds
 * the adapter for that tab. When the tab's model is still null, it sends the first-page request
 * and installs a pull-from-end listener that requests later pages. Results arrive in
 * AcdoStuffWithResult, which appends each page to the list the adapter holds and records whether
 * more pages exist; AcdoError steps the page counter back. mCurrentPage, isHaveNext and map are
 * shared by the first request and every later page request. Tab 0 instead loads its first page
 * from onResume through setResumeradapter.
 */
package com.jh.smdk.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jh.smdk.InterFace.JPushListener;
import com.jh.smdk.adapter.InComeListAdapter;
import com.jh.smdk.adapter.OrderListAdapter1;
import com.jh.smdk.adapter.OrderListAdapter10;
import com.jh.smdk.adapter.OrderListAdapter2;
import com.jh.smdk.adapter.OrderListAdapter3;
import com.jh.smdk.adapter.OrderListAdapter8;
import com.jh.smdk.adapter.OrderListAdapter9;
import com.jh.smdk.adapter.PayListAdapter;
import com.jh.smdk.adapter.RegisterListAdapter;
import com.jh.smdk.adapter.WithdrawsListAdapter;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.TabBaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.IncomeListModel;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.model.MyOrderModel10;
import com.jh.smdk.model.MyOrderModel2;
import com.jh.smdk.model.MyOrderModel8;
import com.jh.smdk.model.MyOrderModel9;
import com.jh.smdk.model.PayListModel;
import com.jh.smdk.model.RechargeModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.model.WithdrawsModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.view.activity.WaitMasterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderViewPageTabFragment extends TabBaseFragment implements JPushListener {
	/**
	 * Read once when the fragment object is constructed. onCreateView only uses it as a null test
	 * and then re-reads the current user to build userId.
	 */
	private UserModel.User user=MasterApplication.context().getmUser();
	/**
	 * Appended into the GET paths for tabs 4 to 7. It stays empty when no user was present at
	 * construction.
	 */
	private String userId="";
	/**
	 * Tab id taken from the "tabid" argument. With no arguments it stays 0, which gives tab 0
	 * behaviour; each value from 0 to 10 selects one adapter and model pair.
	 */
	private long mParam1;

	private OrderListAdapter3 adapter3;
	private OrderListAdapter1 adapter1;
	private OrderListAdapter2 adapter2;
	private OrderListAdapter8 adapter8;
	private OrderListAdapter9 adapter9;
	private OrderListAdapter10 adapter10;
	private RegisterListAdapter Registeradapter;
	private WithdrawsListAdapter Withdrawsadapter;
	private PayListAdapter Payadapter;
	private InComeListAdapter InComeadapter;


	/**
	 * A null model marks a tab that has not loaded yet, because RefreshFragment only fetches while
	 * the model is null. After a response arrives, the field holds that response.
	 */
	private MyOrderModel myOrderModel;
	private MyOrderModel2 myOrderModel2;
	private MyOrderModel8 myOrderModel8;
	private MyOrderModel9 myOrderModel9;
	private MyOrderModel10 myOrderModel10;
	private RechargeModel rechargeModel;
	private WithdrawsModel withdrawsModel;
	private PayListModel payListModel;
	private IncomeListModel incomeListModel;
	
	/**
	 * These lists are handed to the adapters through setList, and each response is appended, so
	 * pages accumulate. ListOrder is shared by tabs 0 and 2, and ListOrder2 by tabs 1 and 3.
	 */
	private List<MyOrderModel.Order> ListOrder=new ArrayList<>();
	private List<MyOrderModel2.Order> ListOrder2=new ArrayList<>();
	private List<MyOrderModel8.Order> ListOrder8=new ArrayList<>();
	private List<MyOrderModel9.Order> ListOrder9=new ArrayList<>();
	private List<MyOrderModel10.Order> ListOrder10=new ArrayList<>();

	private List<RechargeModel.Pecharge> pecharges=new ArrayList<>();
	private List<WithdrawsModel.Withdraw> withdraws=new ArrayList<>();
	private List<PayListModel.PayItem> payItems=new ArrayList<>();
	private List<IncomeListModel.Income> incomes=new ArrayList<>();
	/**
	 * Starts at 1 to match the first request's page. It is incremented before each next-page
	 * request and decremented on error while above 1. Example: if the request for page 2 fails, it
	 * returns to 1, so the next pull asks for page 2 again.
	 */
	private int mCurrentPage=1;
	public  int NextPageNo;
	/**
	 * Set from the page info of the latest non-empty response. An empty page leaves the previous
	 * value in place.
	 */
	public boolean isHaveNext = false;

	// 是否加载过适配器
	public boolean is = false;
	
	/**
	 * The refresh listeners read this field when they fire, not when they are created. They
	 * therefore send whichever map was assigned last; for tab 0 that is the one built in
	 * setResumeradapter.
	 */
	Map<String, String> map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		// userId and mParam1 are set before delegating to the base view creation.
		if (user!=null) {
			userId=""+MasterApplication.context().getmUser().getUserId();
		}else{
			userId="";
		}
		if (getArguments() != null) {
			mParam1=getArguments().getLong("tabid");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initView() {


	}
	/**
	 * 重置数据。
	 */
	public void ResetData(){
		// Only tabs 0 to 3 and tab 8 are reset. Nulling their models lets the RefreshFragment call
		// below fetch page 1 again. mCurrentPage and isHaveNext are left as they are.
		myOrderModel =null;
		myOrderModel2=null;
		myOrderModel8=null;
		ListOrder.clear();
		ListOrder2.clear();
		ListOrder8.clear();
		RefreshFragment();
	}

	@Override
	public void RefreshFragment() {
		// With PULL_FROM_END, only pulling past the list's end fires the listener, which is used
		// to load the next page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		/***
		 * 创建adapter
		 */
		if (mParam1==0||mParam1==2) {
			if(mParam1==2){
				// Tab 2 uses OrderListAdapter1. Tab 0 uses OrderListAdapter3 with this fragment as
				// its JPushListener, so item actions reach JPushToMaster.
				adapter1=new OrderListAdapter1(getActivity(),1);
				adapter1.setList(ListOrder);
				listView.setAdapter(adapter1);
			}else{
				adapter3=new OrderListAdapter3(getActivity());
				adapter3.setjPushListener(this);
				adapter3.setList(ListOrder);
				listView.setAdapter(adapter3);
			}

		}
		// Tabs 1 and 3 share OrderListAdapter2 and ListOrder2 and differ only in the constructor
		// argument, 1 or 3.
		if(mParam1==1||mParam1==3){
			if (mParam1==1) {
				adapter2=new OrderListAdapter2(getActivity(),1);
				adapter2.setList(ListOrder2);
				listView.setAdapter(adapter2);
			} else {
				if(mParam1==3){
					adapter2=new OrderListAdapter2(getActivity(),3);
					adapter2.setList(ListOrder2);
					listView.setAdapter(adapter2);
				}
			}
			
		}
		if (mParam1==4) {
			Registeradapter=new RegisterListAdapter(getActivity());
			Registeradapter.setList(pecharges);
			listView.setAdapter(Registeradapter);
		}
		if (mParam1==5) {
			Withdrawsadapter=new WithdrawsListAdapter(getActivity());
			Withdrawsadapter.setList(withdraws);
			listView.setAdapter(Withdrawsadapter);
		}
		if (mParam1==6) {
			InComeadapter=new InComeListAdapter(getActivity());
			InComeadapter.setList(incomes);
			listView.setAdapter(InComeadapter);
		}
		if (mParam1==7) {
			Payadapter=new PayListAdapter(getActivity());
			Payadapter.setList(payItems);
			listView.setAdapter(Payadapter);
		}
		if(mParam1==8){
			adapter8=new OrderListAdapter8(getActivity(),1);
			adapter8.setList(ListOrder8);
			listView.setAdapter(adapter8);
		}
		if(mParam1==9){
			adapter9=new OrderListAdapter9(getActivity(),1);
			adapter9.setList(ListOrder9);
			listView.setAdapter(adapter9);
		}
		if(mParam1==10){
			adapter10=new OrderListAdapter10(getActivity(),1);
			adapter10.setList(ListOrder10);
			listView.setAdapter(adapter10);
		}

		 /***
		  * 获数据并加载
		  */
		if (myOrderModel==null&&(mParam1==0||mParam1==2)) {
			/**
			 * 创建model并获得数据
			 */
			myOrderModel=new MyOrderModel();
			/**
			 * 创建map并获得数据
			 */
			map=new HashMap<String, String>();
			// Only tab 2 sends a request here, acting as master (memberId 0, masterId is the user
			// id, status 0). Tab 0 sends nothing here but still gets the listener below; its data
			// comes from setResumeradapter.
			if(mParam1==2){
				// If there is no user or the id string is blank, a toast is shown and the request
				// below is still sent, with an empty map.
				if (MasterApplication.context().getmUser()!=null&&StringUtil.isNotBlank(""+MasterApplication.context().getmUser().getUserId())) {
					map.put("memberId","0");
					map.put("masterId", ""+MasterApplication.context().getmUser().getUserId());
					map.put("status", "0");
					map.put("page", "1");
					map.put("limit", "10");
				}else {
					ToastUtils.showToast(getActivity(), "数据错误请重新登录重新尝试");
				}
				getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel, map, true);
			}
			/**
			 * 刷新监听
			 */
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				// Acts only while the footer is shown. When more pages exist, it posts again with
				// the same map and model; otherwise it closes the refresh indicator after 500 ms
				// and shows the end-of-list toast.
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						// 判断有无下一页
						if (isHaveNext) {
							// Example: after page 1 loads, a pull raises mCurrentPage to 2, sets
							// "page" to "2", and the response is appended to ListOrder.
							mCurrentPage++;
							// 添加参数、获取数据
							map.put("page", "" + mCurrentPage);
							getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel, map, true);
						} else {
							// 刷新完毕、prompt
							listView.postDelayed(new Runnable() {
								public void run() {
									listView.onRefreshComplete();
									ToastUtils.showToast(getActivity(),
											"已到底");
								}
							}, 500);
						}
					}
				}
			});
		}
		// Tab 1 queries as member (memberId is the user id, masterId 0). Tab 3 queries as master
		// (memberId 0, masterId is the user id). Both use status 1.
		if (myOrderModel2==null&&(mParam1==1||mParam1==3)) {
			/**
			 * 创建model并获得数据
			 */
			myOrderModel2=new MyOrderModel2();
			/**
			 * 创建map并获得数据
			 */
			map=new HashMap<String, String>();
			// With no user, only the toast is shown and the map stays empty, but the request below
			// is still sent.
			if (MasterApplication.context().getmUser()==null) {
				ToastUtils.showToast(getActivity(), "数据错误请重新登录重新尝试");
			}else if (mParam1==1) {
				map.put("memberId", ""+MasterApplication.context().getmUser().getUserId());
				map.put("masterId","0");
				map.put("status", "1");
				map.put("page", "1");
				map.put("limit", "10");
			}else{
				if(mParam1==3){
					map.put("memberId", "0");
					map.put("masterId",""+MasterApplication.context().getmUser().getUserId());
					map.put("status", "1");
					map.put("page", "1");
					map.put("limit", "10");
				}
			}
			getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel2, map, true);
			// Same paging as the tab 0 and 2 listener, posting with myOrderModel2.
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						// 判断有无下一页
						if (isHaveNext) {
							mCurrentPage++;
							// 添加参数、获取数据
							map.put("page", "" + mCurrentPage);
							getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel2, map, true);
						} else {
							// 刷新完毕、prompt
							listView.postDelayed(new Runnable() {
								public void run() {
									listView.onRefreshComplete();
									ToastUtils.showToast(getActivity(),
											"已到底");
								}
							}, 500);
						}
					}
				}
			});
		}
		// Tab 8 lists member orders with status 2. The tab numbers do not match the status values:
		// tab 9 sends 4 and tab 10 sends 3.
		if (myOrderModel8==null&&mParam1==8) {
			/**
			 * 创建model并获得数据
			 */
			myOrderModel8=new MyOrderModel8();
			/**
			 * 创建map并获得数据
			 */
			map=new HashMap<String, String>();
			if (MasterApplication.context().getmUser()==null) {
				ToastUtils.showToast(getActivity(), "数据错误请重新登录重新尝试");
			}else if (mParam1==8) {
				map.put("memberId", ""+MasterApplication.context().getmUser().getUserId());
				map.put("masterId","0");
				map.put("status", "2");
				map.put("page", "1");
				map.put("limit", "10");
			}
			getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel8, map, true);
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						// 判断有无下一页
						if (isHaveNext) {
							mCurrentPage++;
							// 添加参数、获取数据
							map.put("page", "" + mCurrentPage);
							getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel8, map, true);
						} else {
							// 刷新完毕、prompt
							listView.postDelayed(new Runnable() {
								public void run() {
									listView.onRefreshComplete();
									ToastUtils.showToast(getActivity(),
											"已到底");
								}
							}, 500);
						}
					}
				}
			});
		}

		// Tab 9: member orders with status 4, paged the same way with myOrderModel9.
		if (myOrderModel9==null&&mParam1==9) {
			/**
			 * 创建model并获得数据
			 */
			myOrderModel9=new MyOrderModel9();
			/**
			 * 创建map并获得数据
			 */
			map=new HashMap<String, String>();
			if (MasterApplication.context().getmUser()==null) {
				ToastUtils.showToast(getActivity(), "数据错误请重新登录重新尝试");
			}else if (mParam1==9) {
				map.put("memberId", ""+MasterApplication.context().getmUser().getUserId());
				map.put("masterId","0");
				map.put("status", "4");
				map.put("page", "1");
				map.put("limit", "10");
			}
			getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel9, map, true);
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						// 判断有无下一页
						if (isHaveNext) {
							mCurrentPage++;
							// 添加参数、获取数据
							map.put("page", "" + mCurrentPage);
							getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel9, map, true);
						} else {
							// 刷新完毕、prompt
							listView.postDelayed(new Runnable() {
								public void run() {
									listView.onRefreshComplete();
									ToastUtils.showToast(getActivity(),
											"已到底");
								}
							}, 500);
						}
					}
				}
			});
		}

		// Tab 10: member orders with status 3, paged the same way with myOrderModel10.
		if (myOrderModel10==null&&mParam1==10) {
			/**
			 * 创建model并获得数据
			 */
			myOrderModel10=new MyOrderModel10();
			/**
			 * 创建map并获得数据
			 */
			map=new HashMap<String, String>();
			if (MasterApplication.context().getmUser()==null) {
				ToastUtils.showToast(getActivity(), "数据错误请重新登录重新尝试");
			}else if (mParam1==10) {
				map.put("memberId", ""+MasterApplication.context().getmUser().getUserId());
				map.put("masterId","0");
				map.put("status", "3");
				map.put("page", "1");
				map.put("limit", "10");
			}
			getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel10, map, true);
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						// 判断有无下一页
						if (isHaveNext) {
							mCurrentPage++;
							// 添加参数、获取数据
							map.put("page", "" + mCurrentPage);
							getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel10, map, true);
						} else {
							// 刷新完毕、prompt
							listView.postDelayed(new Runnable() {
								public void run() {
									listView.onRefreshComplete();
									ToastUtils.showToast(getActivity(),
											"已到底");
								}
							}, 500);
						}
					}
				}
			});
		}



		// Tabs 4 to 7 use GET with user id, page and size in the path. Example: userId "42" gives
		// GETRECHARGELIST + "/42/1/10", and the next pull builds "/42/2/10".
		if (rechargeModel==null&&mParam1==4) {
			rechargeModel=new RechargeModel();
			getNetGetData(Urls.GETRECHARGELIST+"/"+userId+"/1/10",rechargeModel,true);
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						// 判断有无下一页
						if (isHaveNext) {
							// The next-page path is rebuilt from mCurrentPage; no map is used for
							// these tabs.
							mCurrentPage++;
							// 添加参数、获取数据
							getNetGetData(Urls.GETRECHARGELIST+"/"+userId+"/"+mCurrentPage+"/10",rechargeModel,true);
						} else {
							// 刷新完毕、prompt
							listView.postDelayed(new Runnable() {
								public void run() {
									listView.onRefreshComplete();
									ToastUtils.showToast(getActivity(),
											"已到底");
								}
							}, 500);
						}
					}
				}
			});
			
		}
		// Tab 5: withdrawal records, using the same path pattern and paging as tab 4.
		if (withdrawsModel==null&&mParam1==5) {
			withdrawsModel=new WithdrawsModel();
			getNetGetData(Urls.GETWITHDRAWS+"/"+userId+"/1/10",withdrawsModel,true);
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						// 判断有无下一页
						if (isHaveNext) {
							mCurrentPage++;
							// 添加参数、获取数据
							getNetGetData(Urls.GETWITHDRAWS+"/"+userId+"/"+mCurrentPage+"/10",withdrawsModel,true);
						} else {
							// 刷新完毕、prompt
							listView.postDelayed(new Runnable() {
								public void run() {
									listView.onRefreshComplete();
									ToastUtils.showToast(getActivity(),
											"已到底");
								}
							}, 500);
						}
					}
				}
			});
		}
		// Tab 6: income records. The nested isFooterShown test repeats the outer one, so it
		// behaves like the other listeners.
		if (incomeListModel==null&&mParam1==6) {
			incomeListModel=new IncomeListModel();
			getNetGetData(Urls.GETINCOMELIST+"/"+userId+"/1/10",incomeListModel,true);
			listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						
						if (listView.isFooterShown()) {
							// 判断有无下一页
							if (isHaveNext) {
								mCurrentPage++;
								// 添加参数、获取数据
								getNetGetData(Urls.GETINCOMELIST+"/"+userId+"/"+mCurrentPage+"/10",incomeListModel,true);
							} else {
								// 刷新完毕、prompt
								listView.postDelayed(new Runnable() {
									public void run() {
										listView.onRefreshComplete();
										ToastUtils.showToast(getActivity(),
												"已到底");
									}
								}, 500);
							}
						}
					}
				}
			});
		}
		// Tab 7: payment records, using the same path pattern and paging as tab 4.
		if (payListModel==null&&mParam1==7) {
			payListModel=new PayListModel();
			getNetGetData(Urls.GETPAYLIST+"/"+userId+"/1/10",payListModel,true);
				listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					/**
					 * 判断滑倒最底部
					 */
					if (listView.isFooterShown()) {
						// 判断有无下一页
						if (isHaveNext) {
							mCurrentPage++;
							// 添加参数、获取数据
							getNetGetData(Urls.GETPAYLIST+"/"+userId+"/"+mCurrentPage+"/10",payListModel,true);
						} else {
							// 刷新完毕、prompt
							listView.postDelayed(new Runnable() {
								public void run() {
									listView.onRefreshComplete();
									ToastUtils.showToast(getActivity(),
											"已到底");
								}
							}, 500);
						}
					}
				}
			});
		}
	}
	/**
	 * Acts only for tab 0. It clears ListOrder so each resume reloads from page 1 instead of
	 * appending the same orders again. It then posts a member query (memberId is the user id,
	 * masterId 0, status 0), the opposite role to tab 2. Nothing is sent if the id string is
	 * blank, and mCurrentPage is not changed here.
	 */
	public void setResumeradapter(){
		if (mParam1==0) {

			/***
			 * 创建adapter
			 */
			if (!ListOrder.isEmpty()) {
				ListOrder.clear();
			}
			if (!is){
				is=true;
				adapter3=new OrderListAdapter3(getActivity());
				adapter3.setjPushListener(this);
				adapter3.setList(ListOrder);
				listView.setAdapter(adapter3);
				/**
				 * 创建model并获得数据
				 */
				myOrderModel=new MyOrderModel();
			}

			/**
			 * 创建map并获得数据
			 */
			map=new HashMap<String, String>();
			if(MasterApplication.context().getmUser()!=null){
				if (StringUtil.isNotBlank(""+MasterApplication.context().getmUser().getUserId())) {
					map.put("memberId",""+MasterApplication.context().getmUser().getUserId());
					map.put("masterId","0");
					map.put("status", "0");
					map.put("page", "" + 1);
					map.put("limit", "10");
					getNetPostData(Urls.GETTSERVICEORDERS, myOrderModel, map, true);
				}
			}else{
				ToastUtils.showToast(getActivity(), "数据错误请重新登录重新尝试");
			}

		}
	}
	/**
	 * fragment可见时获取数据并刷新。
	 */
	@Override
	public void onResume() {
		setResumeradapter();
		super.onResume();	
	}
	@Override
	public void initData() {

		
	}
	
	/**
	 * Closes the refresh indicator and steps the page back so the next pull retries the failed
	 * page. The page never drops below 1.
	 */
	@Override
	public void AcdoError(String error, Object ob) {
		listView.onRefreshComplete();
		if (mCurrentPage>1) {
			mCurrentPage--;
		}
	}
	
	@Override
	public void AcdoStuffWithResult(Object ob) {
		// Dispatches on the runtime type of the result. Each branch stores the model, appends a
		// non-empty page to its list, notifies the adapter and updates isHaveNext. An empty page
		// shows a "no data" toast and leaves isHaveNext unchanged.
		listView.onRefreshComplete();
		if (ob instanceof MyOrderModel) {

			myOrderModel=(MyOrderModel) ob;
			if (myOrderModel.getData().size()>0) {
				ListOrder.addAll(myOrderModel.getData());

				// Only tabs 0 and 2 produce MyOrderModel, so any tab other than 0 here means tab 2
				// and adapter1.
				if (mParam1==0) {
					adapter3.notifyDataSetChanged();
				}else{
					adapter1.notifyDataSetChanged();
				}
				isHaveNext=myOrderModel.getPageInfo().isHasNext();
			}else{
				// The adapter is notified even for an empty page, so a list just cleared by
				// setResumeradapter is redrawn as empty.
				if (mParam1==0) {
					adapter3.notifyDataSetChanged();
				}else{
					adapter1.notifyDataSetChanged();
				}
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
		// Results for tabs 1 and 3 both land in ListOrder2 and adapter2.
		if (ob instanceof MyOrderModel2) {
			myOrderModel2=(MyOrderModel2) ob;
			if (myOrderModel2.getData().size()>0) {
				ListOrder2.addAll(myOrderModel2.getData());
				adapter2.notifyDataSetChanged();
				isHaveNext=myOrderModel2.getPageInfo().isHasNext();
			}else {
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
		if (ob instanceof MyOrderModel8) {
			myOrderModel8=(MyOrderModel8) ob;
			if (myOrderModel8.getData().size()>0) {
				ListOrder8.addAll(myOrderModel8.getData());
				adapter8.notifyDataSetChanged();
				isHaveNext=myOrderModel8.getPageInfo().isHasNext();
			}else {
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
		if (ob instanceof MyOrderModel9) {
			myOrderModel9=(MyOrderModel9) ob;
			if (myOrderModel9.getData().size()>0) {
				ListOrder9.addAll(myOrderModel9.getData());
				adapter9.notifyDataSetChanged();
				isHaveNext=myOrderModel9.getPageInfo().isHasNext();
			}else {
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
		if (ob instanceof MyOrderModel10) {
			myOrderModel10=(MyOrderModel10) ob;
			if (myOrderModel10.getData().size()>0) {
				ListOrder10.addAll(myOrderModel10.getData());
				adapter10.notifyDataSetChanged();
				isHaveNext=myOrderModel10.getPageInfo().isHasNext();
			}else {
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
		// The money-list branches follow the same pattern, each feeding the adapter bound for its
		// tab.
		if (ob instanceof WithdrawsModel) {
			withdrawsModel=(WithdrawsModel) ob;
			if (withdrawsModel.getData().size()>0) {
				withdraws.addAll(withdrawsModel.getData());
				Withdrawsadapter.notifyDataSetChanged();
				isHaveNext=withdrawsModel.getPageinfo().isHasNext();
			}else {
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
		if (ob instanceof RechargeModel) {
			rechargeModel=(RechargeModel) ob;
			if (rechargeModel.getData().size()>0) {
				pecharges.addAll(rechargeModel.getData());
				Registeradapter.notifyDataSetChanged();
				isHaveNext=rechargeModel.getPageinfo().isHasNext();
			}else {
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
		if (ob instanceof PayListModel) {
			payListModel=(PayListModel) ob;
			if (payListModel.getData().size()>0) {
				payItems.addAll(payListModel.getData());
				Payadapter.notifyDataSetChanged();
				isHaveNext=payListModel.getPageInfo().isHasNext();
			}else {
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
		if (ob instanceof IncomeListModel) {
			incomeListModel=(IncomeListModel) ob;
			if (incomeListModel.getData().size()>0) {
				incomes.addAll(incomeListModel.getData());
				InComeadapter.notifyDataSetChanged();
				isHaveNext=incomeListModel.getPageInfo().isHasNext();
			}else {
				ToastUtils.showToast(getActivity(), "未发现数据");
			}
		}
	}


	/**
	 * position indexes ListOrder, the list shown by adapter3 on tab 0, so it must be within that
	 * list's size. The order's masterId is passed as a string together with userId.
	 */
	@Override
	public void JPushToMaster(int position) {
		 MyOrderModel.Order order=ListOrder.get(position);


		 WaitMasterActivity.launch(getActivity(),userId,""+order.getMasterId());


	}
}

/*
 * Shows one menu list of the user centre, chosen by the tab id argument: personal centre,
 * certified master or help centre. initView loads that tab's names and icons from resource arrays,
 * builds the list adapter and installs a click handler. The handler maps row positions to screens
 * to open. The personal-centre logout row also clears the current user and, for role type 1, first
 * posts an offline status.
 */
package com.jh.smdk.view.fragment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.R;
import com.jh.smdk.adapter.UserTabListAdapter;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.TabBaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.model.MasterStatusModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.view.activity.AboutActivity;
import com.jh.smdk.view.activity.ApplyToBecomeMasterActivity;
import com.jh.smdk.view.activity.ChangPasswordActivity;
import com.jh.smdk.view.activity.ChangeMasterIntroduce;
import com.jh.smdk.view.activity.CustomerOrderActivity;
import com.jh.smdk.view.activity.EvaluateListActivity;
import com.jh.smdk.view.activity.FinancialDetailsActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MasterCollectionActivity;
import com.jh.smdk.view.activity.MessageListActivity;
import com.jh.smdk.view.activity.MyIncomeActivity;
import com.jh.smdk.view.activity.MyOrderActivity;
import com.jh.smdk.view.activity.PersonalDataActivity;
import com.jh.smdk.view.activity.PersonalMasterDataActivity;
import com.jh.smdk.view.activity.PurchaseActivity;
import com.jh.smdk.view.activity.ServiceManagementActivity;
import com.jh.smdk.view.activity.SetHeadPortraitActivity;
import com.jh.smdk.view.activity.WithdrawCashActivity;

import java.util.HashMap;
import java.util.Map;

public class UserViewPageTabFragment extends TabBaseFragment {
    private String[] names;
    private String[] icons;
    /**
     * Tab id from the "tabid" argument. Without arguments it stays 0, so the personal-centre menu
     * is shown.
     */
    private long mParam1;
    private Resources _resource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getLong("tabid");
            TLog.log(mParam1 + "");
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
    @Override
    public void initView() {
        _resource = MasterApplication.resources();
        // Pulling is disabled because these lists are fixed menus loaded from resources.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        if (mParam1 == 0) {
            names = _resource.getStringArray(R.array.personal_center);
            icons = _resource.getStringArray(R.array.personal_center_iv);
            UserTabListAdapter listAdapter = new UserTabListAdapter(getActivity(), names, icons);
            listAdapter.setList(names);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Cases start at 1. Position 0 and any position above 11 match no case and do
                    // nothing.
                    switch (position) {
                        case 1:
                            PurchaseActivity.launch(getActivity());
                            break;
                        case 2:
                            MessageListActivity.launch(getActivity());
                            break;
                        case 3:
                            MyOrderActivity.launch(getActivity());
                            break;
                        case 4:
                            EvaluateListActivity.launch(getActivity());
                            break;
                        case 5:
                            FinancialDetailsActivity.launch(getActivity());
                            break;
                        case 6:
                            WithdrawCashActivity.launch(getActivity());
                            break;
                        case 7:
                            MasterCollectionActivity.launch(getActivity());
                            break;
                        case 8:
                            PersonalDataActivity.launch(getActivity());
                            break;
                        case 9:
                            SetHeadPortraitActivity.launch(getActivity());
                            break;
                        case 10:
                            ChangPasswordActivity.launch(getActivity());
                            break;
                        case 11:
                            CustomDialog.showDialog(getActivity(), "退出登录", "是否确认退出登录", true, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The offline request reads the user's id before
                                    // setmUser(null) below. Reversing the order would make
                                    // getmUser return null here.
                                    if (MasterApplication.context().getmUser().getRoleType() == 1) {
                                        //退出登陆时如果为陪聊大师，则更新陪聊大师在线状态为离线
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                                        map.put("status", "0");
                                        getNetPostData(Urls.SAVEMASTERSTATUS, new MasterStatusModel(), map, true);
                                    }
                                    // Clearing the user makes login checks elsewhere, such as
                                    // isDengLu in the topic list, treat the app as logged out.
                                    MasterApplication.context().setmUser(null);
                                    LoginAll.launch(getActivity());
                                    dialog.dismiss();
                                }
                            });
                            break;
                    }
                }
            });
        } else if (mParam1 == 1) {
            names = _resource.getStringArray(R.array.certified_master);
            icons = _resource.getStringArray(R.array.certified_master_iv);

            // This reads the current user without a null check, so a user must be set when this
            // tab is built. Role type 0 sees only the first certified-master entry, which leaves
            // only the apply row reachable.
            if (MasterApplication.context().getmUser().getRoleType() == 0) {
                names = new String[1];
                names[0] = _resource.getStringArray(R.array.certified_master)[0];
                icons = new String[1];
                icons[0] = _resource.getStringArray(R.array.certified_master_iv)[0];
            }

            UserTabListAdapter listAdapter = new UserTabListAdapter(getActivity(), names, icons);
            listAdapter.setList(names);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions beyond the rows shown, such as 2 to 6 for role type 0, are never
                    // tapped, so those cases apply only to the full list.
                    switch (position) {
                        case 1:
                            ApplyToBecomeMasterActivity.launch(getActivity());
                            break;
                        case 2:
                            CustomerOrderActivity.launch(getActivity());
                            break;
                        case 3:
                            PersonalMasterDataActivity.launch(getActivity());
                            break;
                        case 4:
                            ChangeMasterIntroduce.launch(getActivity());
                            break;
                        case 5:
                            MyIncomeActivity.launch(getActivity());
                            break;
                        case 6:
                            ServiceManagementActivity.launch(getActivity());
                            break;
                    }
                }
            });
        } else if (mParam1 == 2) {
            names = _resource.getStringArray(R.array.help_center);
            icons = _resource.getStringArray(R.array.help_center_iv);
            UserTabListAdapter listAdapter = new UserTabListAdapter(getActivity(), names, icons);
            listAdapter.setList(names);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only position 3 opens a screen. Every other help-centre row has no case and
                    // does nothing.
                    switch (position) {
                        case 3:
                            AboutActivity.launch(getActivity());
                            break;
                    }
                }
            });
        }


    }

    @Override
    public void RefreshFragment() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoError(String type, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}

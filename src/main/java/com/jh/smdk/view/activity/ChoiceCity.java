/*
 * Lists provinces with their cities, loaded from the local SQLite database "smdk.db", in an
 * expandable list and returns a choice to the caller as an activity result. initView reads the
 * mode from the inherited bundle, and initData loads all provinces, then queries the cities of
 * each one and stores them by province id as a string. In mode 2, tapping a province group with
 * one of four listed ids selects it directly as a city: it sets the result, stores the name and id
 * in the application, and broadcasts "action.refreshview". The title bar's left button returns an
 * empty name and id.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ChoiceCityExAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.db.table.ProvinceTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceCity extends BaseActivity {

    public static int requestCode = 1;

    // 返回城市名称
    public static String CityNameKey = "cityname";
    // 返回城市Id
    public static String CityIdKey = "cityid";

    @ViewInject(R.id.ac_choicecity_elist)
    ExpandableListView eList;

    /**
     * Cities per province, keyed by the province id converted to a string, matching the keys
     * written in initData.
     */
    Map<String, List<CityTable>> CityList;
    List<ProvinceTable> ProvinceList;

    /**
     * Stays -1 when no bundle is present. Only the value 2 turns on direct selection by group
     * click.
     */
    int type = -1;

    /**
     * Starts the picker for a result with the caller's request code and passes the mode as the
     * "type" extra.
     */
    public static void launch(BaseActivity context, int code, int type) {
        Intent _Intent = new Intent();
        _Intent.setClass(context, ChoiceCity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        _Intent.putExtras(bundle);
        context.startActivityForResult(_Intent, code);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_choicecity);
        CityList = new HashMap<String, List<CityTable>>();
        // Opens the local "smdk.db" database through xUtils into the inherited db field.
        db = DbUtils.create(this, "smdk.db");
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public void initData() {
        // db
        try {
            ProvinceList = db.findAll(ProvinceTable.class);
            // When no provinces are returned, no adapter is set and the list stays empty.
            if (ProvinceList != null) {
                for (int i = 0; i < ProvinceList.size(); i++) {
                    // Runs one query per province, selecting cities whose ProvinceId equals that
                    // province's id.
                    List<CityTable> citys = db.findAll(Selector.from(CityTable.class).where("ProvinceId", "=", ProvinceList.get(i).get_id()));
                    CityList.put(ProvinceList.get(i).get_id() + "", citys);
                }

                ChoiceCityExAdapter adapter = new ChoiceCityExAdapter(mContext, ProvinceList, CityList);
                eList.setAdapter(adapter);
            }
        } catch (DbException e) {
            // Database errors are only printed, so the list is left without data.
            e.printStackTrace();
        }

        // listener
        if (type == 2) {
            eList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    int provinceId = ProvinceList.get(groupPosition).get_id();
                    // 11北京 12天津 31上海 50重庆
                    if (provinceId == 11 || provinceId == 12 || provinceId == 31 || provinceId == 50) {
                        // 选择直辖市
                        String name = ProvinceList.get(groupPosition).getProvince();
                        String city_id = ProvinceList.get(groupPosition).get_id() + "";
                        Intent _Intent = new Intent();
                        Bundle _Bundle = new Bundle();
                        _Bundle.putString(CityNameKey, name);
                        _Bundle.putString(CityIdKey, city_id);
                        _Intent.putExtras(_Bundle);
                        // Result code 0 equals Activity.RESULT_CANCELED, the same code the back
                        // button sends. The caller can only tell a choice apart by the non-empty
                        // name and id.
                        ChoiceCity.this.setResult(0, _Intent);
                        // finish only marks the activity to close, so the application update and
                        // broadcast below still run.
                        finish();
                        MasterApplication.context().setmCity(name);
                        MasterApplication.context().setmCityCode(city_id);
                        Intent intent = new Intent();
                        intent.setAction("action.refreshview");
                        sendBroadcast(intent);
                        // Returning true consumes the click so the group does not expand. Other
                        // provinces return false and expand to show their cities.
                        return true;
                    }
                    return false;
                }
            });
        }

    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("选择城市");
        getTitleBar().setOnLeftButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back returns empty strings for both keys, signalling that no city was chosen.
                Intent _Intent = new Intent();
                Bundle _Bundle = new Bundle();
                _Bundle.putString(CityNameKey, "");
                _Bundle.putString(CityIdKey, "");
                _Intent.putExtras(_Bundle);
                ChoiceCity.this.setResult(0, _Intent);
                finish();
            }
        });

    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

}

/*
 * Screen for choosing a question to ask. It sends two requests at start: one for quick-question
 * categories and one for the member's coupons. Category entries 1 and 2 feed two tabs that share
 * one list view, one adapter field and one expand toggle, and each tab rebuilds them. Picking a
 * row, or the free-question row, opens FabuActivity with that row's text, genre, price and state,
 * then closes this screen. The rel_tiwen row fetches a cooperation unit; the network callback
 * stores the raw body in obj and signals mHandler, which parses it and opens the QR screen.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.FabuwentiModel;
import com.jh.smdk.model.YouhuiquanModel;
import com.jh.smdk.view.widget.ScrollNoListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TiwenActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ninyou)
    TextView ninyou;
    @Bind(R.id.tv_tiwen_cishu)
    TextView tvTiwenCishu;
    @Bind(R.id.tv_tiwen_bazi)
    TextView tvTiwenBazi;
    @Bind(R.id.tv_tiwen_qimen)
    TextView tvTiwenQimen;
    @Bind(R.id.iv_ziyoutiwen)
    ImageView ivZiyoutiwen;
    @Bind(R.id.tv_ziyou)
    TextView tvZiyou;
    @Bind(R.id.tv_mainfeiquan)
    TextView tvM;
    @Bind(R.id.rel_ziyou1)
    RelativeLayout relZiyou1;
    @Bind(R.id.lv_tiwen)
    ScrollNoListView lvTiwen;
    @Bind(R.id.rel_tiwen)
    RelativeLayout relTiwen;
    @Bind(R.id.tv_tiwen_more)
    TextView tvTiwenMore;
    @Bind(R.id.iv_tiwen_more)
    ImageView ivTiwenMore;
    @Bind(R.id.rel_tiwen_more)
    RelativeLayout relTiwenMore;
    /**
     * Taken from the launching intent, with 90 when the extra is absent, and passed on to
     * FreeQuanActivity.
     */
    long id;
    List<String> listBazi;
    List<String> listQimen;
    List<String> list;
    ArrayAdapter<String> arrayAdapter2;
    ArrayAdapter<String> arrayAdapter3;
    ArrayAdapter<String> arrayAdapter;
    FabuwentiModel model;
    /**
     * Category entries from the question-list reply, in reply order. Indexes 0, 1 and 2 are read
     * directly, so the tabs need at least three entries.
     */
    List<FabuwentiModel.DataBean> totalList;
    List<FabuwentiModel.DataBean.QuizBean> list1;
    List<FabuwentiModel.DataBean.QuizBean> list2;
    List<FabuwentiModel.DataBean.QuizBean> list3;
    /**
     * flag2 and flag3 are true while their tab's list is expanded past the first seven rows. Each
     * tab setup resets its own flag to false.
     */
    boolean flag2 = false;
    boolean flag3 = false;
    boolean flag1 = false;
    YouhuiquanModel youhuiquanModel;
    List<YouhuiquanModel.DataBean> dataBeanList;
    /**
     * Raw reply body from the units request. It is written in the network callback and read later
     * by mHandler.
     */
    String obj;
    // Opens the QR code screen for the cooperation unit returned in obj
    Handler mHandler = new Handler() {
        // mHandler is created with the activity, so this runs on that thread's looper and can
        // start an activity. The message's what value is not checked.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Long unitId;
            try {
                // The reply's "data" field holds a JSON string that is parsed a second time. A
                // missing level at any step yields null rather than an exception.
                JSONObject reply = JSONObject.parseObject(obj);
                String unite = reply == null ? null : reply.getString("data");
                JSONObject unit = unite == null ? null : JSONObject.parseObject(unite);
                unitId = unit == null ? null : unit.getLong("cooperationunitsid");
            } catch (JSONException e) {
                return;
            }

            // getLong returns a boxed Long; an absent field leaves nothing to open.
            if (unitId == null) {
                return;
            }
            long cooperationunitsid = unitId;

            Intent intent = new Intent(TiwenActivity.this, EweimaActivity.class);
            // Type 4 is passed unchanged to EweimaActivity together with the unit id.
            intent.putExtra("id", cooperationunitsid);
            intent.putExtra("type", 4);
            startActivity(intent);
        }
    };

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_tiwen);
        ButterKnife.bind(this);
        model = new FabuwentiModel();
        totalList = new ArrayList<>();
        tvTiwenBazi.setOnClickListener(this);
        tvTiwenQimen.setOnClickListener(this);
        // For example, launching without an "id" extra gives id = 90.
        id = getIntent().getLongExtra("id", 90);
        Log.i("qwe", id + "-------");
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        // The model instances sent with these two requests are the types that AcdoStuffWithResult
        // checks for.
        getQuickQuestionlist();
        dataBeanList = new ArrayList<>();
        youhuiquanModel = new YouhuiquanModel();
        ivTiwenMore.setBackgroundResource(R.drawable.ic_arrow_down);
        relTiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // The units request is keyed by the logged-in user's id. The coupon request below
                // sends that same id under "memberid".
                params.put("memberId", MasterApplication.context().getmUser().getUserId() + "");
                OkHttpUtils.get()
                        .url(Urls.GETUNITS)
                        .params(params)
                        .build()
                        .execute(new Callback() {
                            @Override
                            public Object parseNetworkResponse(Response response) throws Exception {
                                // The body string can be read only once, so it is stored in obj.
                                // The handler does the rest, and returning null leaves onResponse
                                // nothing to act on.
                                obj = response.body().string();
                                Log.i("qwe", obj);
                                mHandler.sendEmptyMessage(1);
                                return null;
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(Object o) {

                            }
                        });
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("memberid", MasterApplication.context().getmUser().getUserId() + "");
        map.put("page", "1");
        map.put("limit", "100");
        map.put("status", "0");
        // Asks for up to 100 coupons on page 1 with status "0". AcdoStuffWithResult shows how many
        // came back.
        getNetPostData(Urls.GETYOUHUIQUAN, youhuiquanModel, map, true);

    }


    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("提问");
    }

    @Override
    public void AcdoError(String errorMsg, Object data) {

    }

    /**
     * Sets up the tab backed by list2 and totalList entry 1. It replaces the adapter, the
     * row-click listener, the expand toggle and the free-question row handler, so later clicks act
     * on this tab.
     */
    private void initBaziListView() {
        listBazi = new ArrayList<>();
        // The list starts collapsed again
        flag2 = false;
        ivTiwenMore.setBackgroundResource(R.drawable.ic_arrow_down);
        // Up to the first seven entries of list2 form the collapsed view.
        for (int i = 0; i < list2.size() && i < 7; i++) {
            listBazi.add(list2.get(i).getContent());
        }
        arrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listBazi) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates simple_list_item_1, whose root is a TextView. That is
                // why the cast holds. Rows are centred and drawn in 0x99000000, which is black at
                // alpha 0x99.
                View view = super.getView(position, convertView, parent);
                TextView et = (TextView) view;
                et.setGravity(Gravity.CENTER);
                et.setTextColor(0x99000000);
                return et;
            }
        };

        lvTiwen.setAdapter(arrayAdapter2);
        lvTiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TiwenActivity.this, FabuActivity.class);
                intent.putExtra("con", listBazi.get(position));
                // Row positions line up with list2 indexes because listBazi is always a prefix of
                // list2's contents. The genre comes from the question itself, while price and
                // state come from its category.
                intent.putExtra("genre", list2.get(position).getGenreId());
                intent.putExtra("price", totalList.get(1).getBean().getPrice());
                intent.putExtra("state", totalList.get(1).getBean().getState());
                startActivity(intent);
                // finish() runs after startActivity, so Back from FabuActivity skips this screen.
                finish();
            }
        });
        relTiwenMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag2) {
                    ivTiwenMore.setBackgroundResource(R.drawable.ic_arrow_down);
                    flag2 = false;
                    // Collapsing removes index 7 once for every row past the seventh. For example,
                    // with 10 items in list2 the loop runs 3 times, leaving rows 0–6. With 7 or
                    // fewer items it does not run at all.
                    for (int i = 0; i < list2.size() - 7; i++) {
                        listBazi.remove(7);
                    }
                    arrayAdapter2.notifyDataSetChanged();
                } else {
                    ivTiwenMore.setBackgroundResource(R.drawable.ic_arrow_up);
                    flag2 = true;
                    // Expanding appends items 7 onward after the seven rows already shown. With 10
                    // items that adds indexes 7, 8 and 9.
                    for (int i = 0; i < list2.size(); i++) {
                        if (i > 6) {
                            listBazi.add(list2.get(i).getContent());
                        }
                    }
                    arrayAdapter2.notifyDataSetChanged();
                }
            }
        });
        relZiyou1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no categories loaded, the click does nothing. When it goes ahead, the genre
                // sent is the category's own id and the text is empty, so the question is typed
                // freely.
                if (totalList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(TiwenActivity.this, FabuActivity.class);
                intent.putExtra("con", "");
                intent.putExtra("genre", totalList.get(1).getBean().getId());
                intent.putExtra("price", totalList.get(1).getBean().getPrice());
                intent.putExtra("state", totalList.get(1).getBean().getState());
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Same setup as the other tab, but from list3 and totalList entry 2. It also reuses the
     * arrayAdapter2 field, so whichever tab was set up last owns that adapter.
     */
    private void initQimenListView() {
        listQimen = new ArrayList<>();
        // The list starts collapsed again
        flag3 = false;
        ivTiwenMore.setBackgroundResource(R.drawable.ic_arrow_down);
        // Same first seven rows as the other list, here from list3.
        for (int i = 0; i < list3.size() && i < 7; i++) {
            listQimen.add(list3.get(i).getContent());
        }

        arrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listQimen) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView et = (TextView) view;
                et.setGravity(Gravity.CENTER);
                et.setTextColor(0x99000000);
                return et;
            }
        };
        // Setting the new adapter drops the other tab's rows from the shared list view.
        lvTiwen.setAdapter(arrayAdapter2);
        lvTiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TiwenActivity.this, FabuActivity.class);
                intent.putExtra("con", listQimen.get(position));
                intent.putExtra("genre", list3.get(position).getGenreId());
                intent.putExtra("price", totalList.get(2).getBean().getPrice());
                intent.putExtra("state", totalList.get(2).getBean().getState());
                startActivity(intent);
                finish();
            }
        });

        relTiwenMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag3) {
                    ivTiwenMore.setBackgroundResource(R.drawable.ic_arrow_down);
                    flag3 = false;
                    // Collapsing removes one row at index 7 for each item beyond seven in list3,
                    // which restores the seven-row view.
                    for (int i = 0; i < list3.size() - 7; i++) {
                        listQimen.remove(7);
                    }
                    arrayAdapter2.notifyDataSetChanged();
                } else {
                    ivTiwenMore.setBackgroundResource(R.drawable.ic_arrow_up);
                    flag3 = true;
                    for (int i = 0; i < list3.size(); i++) {
                        if (i > 6) {
                            listQimen.add(list3.get(i).getContent());
                        }
                    }
                    arrayAdapter2.notifyDataSetChanged();
                }
            }
        });

        relZiyou1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(TiwenActivity.this, FabuActivity.class);
                intent.putExtra("con", "");
                // Entry 2 supplies the genre id, price and state, matching the rows on this tab.
                intent.putExtra("genre", totalList.get(2).getBean().getId());
                intent.putExtra("price", totalList.get(2).getBean().getPrice());
                intent.putExtra("state", totalList.get(2).getBean().getState());
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void AcdoStuffWithResult(Object result) {
        // Category data is appended, then split by position: entries 0–2 fill list1–list3. Calling
        // initBaziListView then makes the list2 tab the one shown first.
        if (result instanceof FabuwentiModel) {
            model = (FabuwentiModel) result;
            totalList.addAll(model.getData());

            list1.addAll(totalList.get(0).getQuiz());
            list2.addAll(totalList.get(1).getQuiz());
            list3.addAll(totalList.get(2).getQuiz());
            initBaziListView();
        }
        if (result instanceof YouhuiquanModel) {
            youhuiquanModel = (YouhuiquanModel) result;
            // When the coupon list is non-empty, its size is shown as the count and tvM is hidden.
            // When it is empty, tvM becomes a link to FreeQuanActivity that carries this screen's
            // id.
            dataBeanList.addAll(youhuiquanModel.getData());
            if (dataBeanList != null && dataBeanList.size() > 0) {
                tvTiwenCishu.setText(dataBeanList.size() + "");
                tvM.setVisibility(View.GONE);
            } else {
                tvM.setText("免费领");
                tvM.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TiwenActivity.this, FreeQuanActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The chosen tab gets the dark text colour used by the list rows, and the other tab gets
        // 0x99999999. Its list is then rebuilt collapsed.
        switch (v.getId()) {

            case R.id.tv_tiwen_bazi:
                tvTiwenBazi.setTextColor(0x99000000);
                tvTiwenQimen.setTextColor(0x99999999);
                initBaziListView();
                arrayAdapter2.notifyDataSetChanged();
                break;
            case R.id.tv_tiwen_qimen:
                tvTiwenQimen.setTextColor(0x99000000);
                tvTiwenBazi.setTextColor(0x99999999);
                initQimenListView();
                arrayAdapter2.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void getQuickQuestionlist() {
        // A fresh, empty parameter map is sent with this GET request.
        getNetGetData(Urls.GETQSLIST3, model, new HashMap(), true);

    }

}

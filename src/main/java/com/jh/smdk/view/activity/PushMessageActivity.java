/*
 * Lists the push messages stored in the app database and opens the screen each message type points
 * to. onResume reloads every MessageTable row, builds a new adapter and attaches the click
 * listeners. A tap marks the row read in the database before navigating. A long press asks for
 * confirmation, then deletes the row from both the database and the in-memory list that the
 * adapter shows.
 */
package com.jh.smdk.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.PushMessageListAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.db.table.MessageTable;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PushMessageActivity extends BaseActivity{

    @ViewInject(R.id.ac_pushmessage_lv)
    private ListView lv_message;

    /**
     * A new adapter is built on every onResume, so rows stored while the page was paused appear on
     * return.
     */
    private PushMessageListAdapter adapter;
    private List<MessageTable> messageTableList;
    public static void launch(Context context){
        Intent intent = new Intent(context, PushMessageActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_pushmessage);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Log.i("qwe", SharedPreferencesUtils.getParam(this, "timeNews","") + "---time");

        try {
            // Selector orderBy with true sorts descending, so the row with the highest _id comes
            // first.
            messageTableList = MasterApplication.context().getDb().findAll(Selector.from(MessageTable.class).orderBy("_id", true));
            adapter = new PushMessageListAdapter(this);
            // Every ALLTS row updates the adapter and the loop never breaks, so the last ALLTS row
            // in the list provides the system icon.
            if (messageTableList!=null && messageTableList.size()>0){
                for (int i=0;i<messageTableList.size();i++){
                    if (messageTableList.get(i).getMsgType().equals("ALLTS")){
                        adapter.setImgUrl(messageTableList.get(i).getImgUrl());  //设置系统消息的icon
                        adapter.setFlag(true);
                    }
                }

            }
            // The list is set even when it is empty or null.
            adapter.setList(messageTableList);
            lv_message.setAdapter(adapter);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Listeners are set again on each resume, replacing the earlier ones rather than adding to
        // them.
        lv_message.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dialog2(position);
                // Returning true consumes the long press so the item click does not also fire.
                return true;
            }
        });
        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sent for every tapped item, before and regardless of the message type, with
                // CommunityId 2.
                Intent intent2 = new Intent();
                intent2.putExtra("CommunityId",2);
                intent2.setAction("action.Personalhomepage");
                sendBroadcast(intent2);
                try {
                    // position indexes messageTableList, the same list handed to the adapter, so
                    // the two must stay in step.
                    final MessageTable info = messageTableList.get(position);
                    Log.i("qwe",info.getMsgType());
                    // Every branch sets isRead to 1 and updates the row before navigating; if the
                    // update throws DbException, the catch block runs and no screen opens.
                    if (info.getMsgType().equals("REPLY")||info.getMsgType().equals("CALL")){  //订单回复推送
                        String consultId = info.getConsultId();
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        // Long.parseLong throws NumberFormatException for a non-numeric consultId,
                        // which the DbException handler below does not catch.
                        ConsultationDetailsActivity2.launch(PushMessageActivity.this, Long.parseLong(consultId));
                    }else if (info.getMsgType().equals("BUYSERVICE")){ //新订单推送
                        Intent intent = new Intent(PushMessageActivity.this, CustomerOrderActivity.class);
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        startActivity(intent);
                    }else if (info.getMsgType().equals("GROUPTS")){  //推送文章
                        String url = info.getUrl();
                        long infoId = info.getInfoId();
                        int commentse = info.getCommentse();
                        String title = info.getTitle();
                        String shareUrl= info.getShareUrl();
                        String imgUrl = info.getImgUrl();
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        InformationDetailsActivity.launchx(PushMessageActivity.this,url,infoId,commentse,title,shareUrl,imgUrl);
                    }else if (info.getMsgType().equals("ALLTS")){   //系统消息

                        String url = info.getUrl();
                        long infoId = info.getInfoId();
                        int commentse = info.getCommentse();
                        String title = info.getTitle();
                        String shareUrl= info.getShareUrl();
                        String imgUrl = info.getImgUrl();
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        InformationDetailsActivity.launchx(PushMessageActivity.this,url,infoId,commentse,title,shareUrl,imgUrl);
                    }else if (info.getMsgType().equals("ORDERCOMPLAINT")){  //投诉反馈
                        Log.i("qwe", "ORDERCOMPLAINT");
                        String remarks = info.getRemarks();
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        ComplaintFeedbackActivity.launchx(PushMessageActivity.this,remarks,"投诉反馈");
                    }else if (info.getMsgType().equals("AUDITRESULT")  ){  //申请大师情况
                        String remarks = info.getRemarks();
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        ComplaintFeedbackActivity.launchx(PushMessageActivity.this,remarks,"申请大师情况");
                    }else if (info.getMsgType().equals("CONVERSATION")){   //推送热门话题
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        Intent intent = new Intent(PushMessageActivity.this,HotHuatiActivity.class);
                        intent.putExtra("id",info.getInfoId());
                        startActivity(intent);
                    }else if (info.getMsgType().equals("REPLYPUSH")){   //关注问题推送
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        Intent intent = new Intent(PushMessageActivity.this,NewQuestionDetailActivity.class);
                        intent.putExtra("id",info.getInfoId());
                        Log.i("qwe",info.getInfoId()+"-----");
                        startActivity(intent);

                    }else if (info.getMsgType().equals("QUESTION_COUPON")   // 代金提醒
                            || info.getMsgType().equals("QUESTION_COUPON_TIME_REMIND")  // 问题优惠过期提醒
                            || info.getMsgType().equals("MONEY_COUPON_TIME_REMIND")     // 付费咨询优惠券过期提醒
                            || info.getMsgType().equals("MONEY_COUPON_WITH_SPEND"))   //消费代金提醒
                    {
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        Intent intent = new Intent(PushMessageActivity.this,MyPreferentialVolumeActivity.class);
                        startActivity(intent);
                    }else if (info.getMsgType().equals("AD1")){  //广告推送跳转到H5页面
                        info.setIsRead(1);
                        MasterApplication.context().getDb().update(info);
                        Intent intent = new Intent(PushMessageActivity.this,ADWebActivity.class);
                        intent.putExtra("url",info.getUrl());
                        startActivity(intent);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * The row is deleted by _id first and then removed at the same index, so a DbException leaves
     * both the database and the list as they were.
     */
    private void dialog2(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除这条信息吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    MasterApplication.context().getDb().deleteById(MessageTable.class,messageTableList.get(position).get_id());
                    Log.i("qwe","--------");
                    messageTableList.remove(position);
                    // Refreshes the view after the removal; this works because the adapter was
                    // given this same list instance.
                    adapter.notifyDataSetChanged();
                } catch (DbException e) {
                    Log.i("qwe", "-----eeee---");
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    @Override
    public void initData() {
    }
    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("消息列表");

    }
    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}

/*
 * Turns JPush broadcasts into stored messages and screen launches. onReceive logs each intent
 * through printBundle and then routes it by action. A received notification goes to
 * printBundleData. That method reads msgType from the extra JSON, saves a MessageTable row marked
 * unread, stamps an MM-dd text into shared preferences for most types and broadcasts
 * action.refreshview. A tapped notification goes to Responsebundledata, which starts the matching
 * screen and, for some types, finds the saved row again by ConsultId or MsgId to mark it read. A
 * custom message goes to processCustomMessage.
 */
package com.jh.smdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.db.table.MessageTable;
import com.jh.smdk.view.activity.ComplaintFeedbackActivity;
import com.jh.smdk.view.activity.ConsultationDetailsActivity;
import com.jh.smdk.view.activity.ConsultationDetailsActivity2;
import com.jh.smdk.view.activity.CustomerOrderActivity;
import com.jh.smdk.view.activity.DialogGetFreeActivity;
import com.jh.smdk.view.activity.HotHuatiActivity;
import com.jh.smdk.view.activity.InformationDetailsActivity;
import com.jh.smdk.view.activity.MyPreferentialVolumeActivity;
import com.jh.smdk.view.activity.NewQuestionDetailActivity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Two-digit month, a hyphen and a two-digit day, with no year. The result is stored as text
     * under MyOrder or timeNews, so a saved stamp cannot tell apart the same day in different
     * years.
     */
    private DateFormat formatter = new SimpleDateFormat("MM-dd");

    /**
     * Builds a debug string with one "\nkey:..., value:..." line per bundle entry. A null bundle
     * gives an empty string. The notification id is read as an int and the connection flag as a
     * boolean, because Bundle.getString returns null for values of other types. The JSON extra is
     * expanded so that each of its keys gets its own line.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped instead of being parsed.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each JSON key becomes a line such as "key:<extra key>, value: [msgType -
                    // REPLY]". optString turns values that are not strings into their text form
                    // instead of throwing.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged. Lines already appended stay in the result,
                    // and the loop goes on to the next bundle key.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Any other key is read as a string, so a value of another type shows as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    /**
     * Always logs the action and extras first, then handles at most one JPush action through the
     * else-if chain below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
            // The boot and user-present checks do not return. Those intents still reach the chain
            // below and end in the unhandled branch.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
            Log.i(TAG, "手机开机了~~");
        }else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())){

        }
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // A received notification is stored here, before the chain runs. The NOTIFICATION_RECEIVED
        // branch further down only logs its id.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            printBundleData(context,bundle);
        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is only logged, not kept anywhere.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Custom messages carry no notification. processCustomMessage re-reads the extras from
            // the intent itself.
            processCustomMessage(context, intent);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // A tap on the notification opens the related screen and may mark the stored row read.
            Responsebundledata(context,bundle);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Read from the intent directly. It defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    /**
     * Stores one MessageTable row for each known msgType. Every row has IsRead 0 and the
     * notification id as its MsgId. An unknown msgType saves nothing and sends no broadcast. A
     * required JSON key that is missing throws JSONException before save, so no partial row is
     * written. A database failure only prints its stack trace, and the refresh broadcast is then
     * skipped.
     */
    public void printBundleData(Context context,Bundle bundle){
        try {
            JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            String msgType = json.getString("msgType");
            if(msgType.equals("REPLY")||msgType.equals("CALL")) {
                // REPLY and CALL take their display text from the notification alert and keep
                // consultId. Responsebundledata later uses consultId to find this row. These two
                // types write no date stamp.
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String consultId = json.getString("consultId");
                String fromUserName = json.getString("fromUserName");
                String fromNickname = json.getString("fromNickname");

                MessageTable info = new MessageTable();
                info.setMsgId(mymsgid);
                info.setMsgType(msgType);
                info.setConsultId(consultId);
                info.setFromNickname(fromNickname);
                info.setFromUserName(fromUserName);
                info.setContent(content);
                info.setIsRead(0);
                // Saves through the app-wide database held by MasterApplication, not through the
                // context passed in.
                MasterApplication.context().getDb().save(info);
                Intent intent1 = new Intent();
                // Sent after save, so a screen that reloads on action.refreshview already sees the
                // new row.
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);
            }else if (msgType.equals("BUYSERVICE")){
                // BUYSERVICE needs serviceName, fromUserName and fromNickname in the JSON. If any
                // of them is missing, the row is not saved.
                String serviceName = json.getString("serviceName");
                String fromUserName = json.getString("fromUserName");
                String fromNickname = json.getString("fromNickname");
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setServiceName(serviceName);
                info.setFromNickname(fromNickname);
                info.setFromUserName(fromUserName);
                info.setMsgType(msgType);
                info.setContent(content);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                // Only BUYSERVICE writes its stamp under MyOrder. Every later branch writes under
                // timeNews, so the newest of those types overwrites the stamp.
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "MyOrder", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);
            }else if(msgType.equals("GROUPTS")){

                String Url=json.getString("baseUrl");
                // articleId must be a number or a numeric string, and comments must fit an int.
                // The same six fields are read again from the JSON when the notification is
                // opened.
                long InfoId=json.getLong("articleId");
                int Comments=json.getInt("comments");
                String Title=json.getString("title");
                String ShareUrl=json.getString("shareUrl");
                String ImgUrl=json.getString("imgUrl");
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setUrl(Url);
                info.setInfoId(InfoId);
                info.setCommentse(Comments);
                info.setTitle(Title);
                info.setShareUrl(ShareUrl);
                info.setImgUrl(ImgUrl);
                // Articles have no sender, so the title takes the nickname slot and the user name
                // is an empty string.
                info.setFromNickname(Title);
                info.setFromUserName("");
                info.setMsgType(msgType);
                info.setContent(content);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "timeNews", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);

            }else if(msgType.equals("ALLTS")){

                // ALLTS builds exactly the same row as GROUPTS and differs only in the msgType it
                // stores.
                String Url=json.getString("baseUrl");
                long InfoId=json.getLong("articleId");
                int Comments=json.getInt("comments");
                String Title=json.getString("title");
                String ShareUrl=json.getString("shareUrl");
                String ImgUrl=json.getString("imgUrl");
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setUrl(Url);
                info.setInfoId(InfoId);
                info.setCommentse(Comments);
                info.setTitle(Title);
                info.setShareUrl(ShareUrl);
                info.setImgUrl(ImgUrl);
                info.setFromNickname(Title);
                info.setFromUserName("");
                info.setMsgType(msgType);
                info.setContent(content);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "timeNews", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);

            }else if(msgType.equals("ORDERCOMPLAINT")){   //订单投诉

                // The remarks text is stored both as remarks and as the user name. The nickname is
                // a fixed bracketed label.
                String remarks = json.getString("remarks");
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setRemarks(remarks);
                info.setFromNickname("【投诉反馈】");
                info.setFromUserName(remarks);
                info.setMsgType(msgType);
                info.setContent(content);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "timeNews", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);

            }else if(msgType.equals("AUDITRESULT")){ //申请大师情况

                // AUDITRESULT takes both texts from the JSON instead of the alert. The JSON
                // content goes to remarks and user name, and the JSON title becomes the row
                // content.
                String title = json.getString("title");
                String content = json.getString("content");
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setRemarks(content);
                info.setFromNickname("【大师申请情况】");
                info.setFromUserName(content);
                info.setMsgType(msgType);
                info.setContent(title);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "timeNews", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);

            }else if(msgType.equals("CONVERSATION")){ ///发布新话题推送

                // getLong accepts either a JSON number or a numeric string for questionid. Only
                // the id and the title are kept, with no sender fields.
                long id =json.getLong("questionid");
                String Title =json.getString("title");
                Log.i("qwe","--------con-----"+id+"----"+Title);
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setInfoId(id);
                info.setContent(Title);
                info.setMsgType(msgType);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "timeNews", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);

            }else if(msgType.equals("REPLYPUSH")){ ///回复推送

                // REPLYPUSH saves the same row shape as CONVERSATION. The two differ only in the
                // screen they open when tapped.
                long id =json.getLong("questionid");
                String Title =json.getString("title");
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setInfoId(id);
                info.setContent(Title);
                info.setMsgType(msgType);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "timeNews", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);

            }else if(msgType.equals("QUESTION_COUPON")){ ///问答优惠券
                long id =json.getLong("questionid");
                // A fixed prefix is put before the JSON title, so the stored content is longer
                // than the title that was pushed.
                String Title ="您获得一张"+json.getString("title");
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setInfoId(id);
                info.setContent(Title);
                info.setMsgType(msgType);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "timeNews", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);

            }else if(msgType.equals("QUESTION_COUPON_TIME_REMIND")||msgType.equals("MONEY_COUPON_TIME_REMIND")||msgType.equals("MONEY_COUPON_WITH_SPEND")){ ///优惠券提醒
                // The three coupon reminder types share one row shape and still require a
                // questionid in the JSON.
                long id =json.getLong("questionid");
                String Title =json.getString("title");
                int mymsgid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                MessageTable info = new MessageTable();
                info.setInfoId(id);
                info.setContent(Title);
                info.setMsgType(msgType);
                info.setIsRead(0);
                info.setMsgId(mymsgid);
                MasterApplication.context().getDb().save(info);
                String time = formatter.format(new Date());
                SharedPreferencesUtils.setParam(MasterApplication.context(), "timeNews", "" + time);
                Intent intent1 = new Intent();
                intent1.setAction("action.refreshview");
                MasterApplication.context().sendBroadcast(intent1);

            }

        } catch (JSONException e) {
            Log.e(TAG, "Get message extra JSON error!");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on a notification by parsing the same extra JSON and starting the screen for
     * its msgType. Launches here set FLAG_ACTIVITY_NEW_TASK, because a receiver's context is not
     * an activity. Only the REPLY/CALL and BUYSERVICE branches mark stored rows read. DIAL and
     * unknown types do nothing.
     */
    public void Responsebundledata(Context context, Bundle bundle){
        try {
            JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            String msgType = json.getString("msgType");
            if(msgType.equals("DIAL")) {

            }else if(msgType.equals("REPLY")||msgType.equals("CALL")) {
                // consultId must be a decimal number string, because Long.valueOf parses it below.
                String consultId = json.getString("consultId");
                Intent i = new Intent(context, ConsultationDetailsActivity2.class);
                //设置intent的参数，传递数据
                i.putExtras(bundle);
                // CLEAR_TOP finishes any activities above an existing detail screen in its task,
                // so that screen comes to the front instead of a second copy being stacked.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle1 = new Bundle();
                bundle1.putLong(ConsultationDetailsActivity.CONSULTDETAILID, Long.valueOf(consultId));

                // A second putExtras merges the detail id into the JPush extras already copied
                // into the intent.
                i.putExtras(bundle1);
                context.startActivity(i);
                //设置为已读
                MessageTable info = MasterApplication.context().getDb().findFirst(Selector.from(MessageTable.class).where("ConsultId", "=", consultId));
                if (info != null) {
                    info.setIsRead(1);
                    MasterApplication.context().getDb().update(info, WhereBuilder.b("ConsultId", "=", consultId), "IsRead");
                }
            }else if(msgType.equals("CALL")){

            }else if (msgType.equals("BUYSERVICE")){
                Intent i2 = new Intent(context, CustomerOrderActivity.class);
               i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i2);
                //设置为已读
                int msgid =bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                // BUYSERVICE rows are found by MsgId, the notification id saved on receipt. If no
                // row exists, nothing is updated.
                MessageTable info = MasterApplication.context().getDb().findFirst(Selector.from(MessageTable.class).where("MsgId", "=", msgid));
                if (info != null) {
                    info.setIsRead(1);
                    MasterApplication.context().getDb().update(info, WhereBuilder.b("MsgId", "=", msgid), "IsRead");
                }

            }else if(msgType.equals("GROUPTS")){
                String Url=json.getString("baseUrl");
                long InfoId=json.getLong("articleId");
                int Comments=json.getInt("comments");
                String Title=json.getString("title");
                String ShareUrl=json.getString("shareUrl");
                String ImgUrl=json.getString("imgUrl");
                // The article screen gets the same fields that were stored on receipt. No row is
                // marked read.
                InformationDetailsActivity.launchx(context,Url,InfoId,Comments,Title,ShareUrl,ImgUrl);

            }else if(msgType.equals("ALLTS")){

                String Url=json.getString("baseUrl");
                long InfoId=json.getLong("articleId");
                int Comments=json.getInt("comments");
                String Title=json.getString("title");
                String ShareUrl=json.getString("shareUrl");
                String ImgUrl=json.getString("imgUrl");
                InformationDetailsActivity.launchx(context,Url,InfoId,Comments,Title,ShareUrl,ImgUrl);

            }else if(msgType.equals("ORDERCOMPLAINT")){ //订单投诉
                 String remarks =json.getString("remarks");
                // The complaint screen gets the remarks text and a fixed title. AUDITRESULT below
                // reuses that screen with the JSON content.
                ComplaintFeedbackActivity.launchx(context,remarks,"投诉反馈");

            }else if(msgType.equals("AUDITRESULT")){ //申请大师情况

               String content = json.getString("content");
                ComplaintFeedbackActivity.launchx(context,content,"申请大师情况");

            }else if(msgType.equals("REPLYPUSH")){ // 回复通知

                // getString returns a JSON number as its text, so questionid 42 gives "42" and
                // then 42L. Text that is not numeric throws NumberFormatException.
                long id =Long.parseLong(json.getString("questionid"));
                Log.i("qwe",id+"--id--");
                Intent intent = new Intent(context, NewQuestionDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意必须要，否则报错
                // The detail screen receives type 2 together with the question id under the key
                // "id".
                intent.putExtra("type",2);
                intent.putExtra("id",id);
                context.startActivity(intent);

            }else if(msgType.equals("CONVERSATION")){ //     发布新话题推送

                long id =Long.parseLong(json.getString("questionid"));
                Intent intent = new Intent(context, HotHuatiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意必须要，否则报错

                // The new-topic screen receives only the question id under "id", with no type.
                intent.putExtra("id",id);
                context.startActivity(intent);

            }else if(msgType.equals("QUESTION_COUPON")){ // 问答优惠券

                // All coupon types open the coupon list with no id. The questionid in the JSON is
                // not used on open.
                Intent intent = new Intent(context, MyPreferentialVolumeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意必须要，否则报错
                context.startActivity(intent);

            }else if(msgType.equals("QUESTION_COUPON_TIME_REMIND")||msgType.equals("MONEY_COUPON_TIME_REMIND")||msgType.equals("MONEY_COUPON_WITH_SPEND")){ // 优惠券提醒

                Intent intent = new Intent(context, MyPreferentialVolumeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意必须要，否则报错
                context.startActivity(intent);

            }
        } catch (JSONException e) {
            Log.e(TAG, "Get message extra JSON error!");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only QUESTION_COUPON has an effect here. If the boolean preference "is" is still false,
     * which is its default when unset, a free-coupon dialog activity is started. Any other type
     * does nothing. Malformed JSON only prints its stack trace.
     */
    private void processCustomMessage(Context context, Intent intent) {
        // The cast relies on getParam returning a Boolean when it is given a Boolean default.
        boolean flag = (Boolean) SharedPreferencesUtils.getParam(context,"is",false);
        Bundle bundle = intent.getExtras();
        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject json = new JSONObject(extraJson);
            Log.i("qwe",json.toString());
            if(json.getString("msgType").equals("QUESTION_COUPON")&&!flag) {
                Intent intent1 = new Intent(context,DialogGetFreeActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Displays a list of question rows and runs a tap-to-listen flow for each row's recorded answer. A
 * tap on a row's listen icon records the row in item and sets tapped, then calls
 * notifyDataSetChanged. The next getView for that row consumes the tap, checks login, starts the
 * icon animation and posts a request. Each network callback stores the response body in a shared
 * field (obj, obj1 or res) and sends a Handler message. handleMessage then either plays the audio
 * through the shared MediaPlayer in startListen, or shows a payment or top-up dialog that posts a
 * further request and comes back to the Handler.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.QiangdaModel;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.activity.PurchaseActivity3;
import com.jh.smdk.view.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class QiangdaAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, build dialogs, start activities and load images with Glide.
     */
    Context context;
    /**
     * Backing data. Positions from the list view index straight into it, and getItemId returns the
     * position itself.
     */
    List<QiangdaModel.DataBean> list;
    /**
     * Player passed in by the caller. startListen replaces it with a new instance when it throws
     * IllegalStateException, and that replacement is stored only in this field.
     */
    MediaPlayer mediaPlayer;
    /**
     * Animation of the listen icon in the row that last consumed a tap. It is null until the first
     * such rebind, and it is stopped when playback completes or fails, and by two of the dialog
     * buttons.
     */
    AnimationDrawable animationDrawable;
    /**
     * Selected row for the listen flow. The starting value of -1 matches no position, so no row
     * acts until a tap or setItem.
     */
    int item=-1;
    /**
     * True from a tap or setItem until getView has handled the row at item once.
     */
    boolean tapped;
    /**
     * hfid of the tapped row. It is set in getView and read later by the Handler and dialog1 as
     * the "id" request parameter.
     */
    long id;
    /**
     * Reassigned on every getView call, so it points at whichever row was built last, not
     * necessarily the tapped one. Handler case 2 writes to it.
     */
    ViewHolder holder;
    /**
     * Set to -1 here and otherwise only read by a log line in handleMessage.
     */
    int state;

    /**
     * Returns the selected row position, or -1 before any selection. This no-argument getItem is
     * separate from getItem(int), which returns the data object.
     */
    public int getItem() {
        return item;
    }

    /**
     * Also arms the tap flag, so the next getView of that row starts the animation and the
     * request. It does not itself call notifyDataSetChanged, so the caller has to trigger a
     * redraw.
     */
    public void setItem(int item) {
        this.item = item;
        tapped = true;
    }

    /**
     * Read-and-clear, so only the first rebind of the selected row after a tap acts on it. Without
     * the reset, every later rebind, for example from scrolling, would restart the animation and
     * send the request again.
     */
    private boolean consumeTap() {
        boolean was = tapped;
        tapped = false;
        return was;
    }

    /**
     * state is set to -1 here; item and tapped start at -1 and false from their field
     * initializers.
     */
    public QiangdaAdapter(List<QiangdaModel.DataBean> list, Context context,MediaPlayer mediaPlayer) {
        this.list = list;
        this.context = context;
        state=-1;
        this.mediaPlayer=mediaPlayer;
    }
    /**
     * Top-up prompt shown when a payment reply reports an insufficient balance. The positive
     * button stops the icon animation and opens PurchaseActivity3 with the fixed arguments 100 and
     * 2. The negative button only dismisses, so the animation keeps running.
     */
    private void dialog2() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("账户余额不足，请充值");
        builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                animationDrawable.stop();
                dialog.dismiss();
                PurchaseActivity3.launch(context,100,2);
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
    /**
     * Confirmation for a paid listen. The positive button chooses an endpoint by the selected
     * row's state: TOUTING2 for state 0, BUYYIYUAN otherwise. Both send userId and id, and both
     * route the reply through obj1 to Handler message 2. Cancel stops the animation.
     */
    private void dialog1() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("一元偷听需要您支付一块钱，点击确定支付");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (list.get(item).getState()==0){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId","" + MasterApplication.context().getmUser().getUserId());
                    map.put("id", ""+id);
                    OkHttpUtils.post().url(Urls.TOUTING2).params(map).build().
                            execute(new com.zhy.http.okhttp.callback.Callback() {
                                @Override
                                public Object parseNetworkResponse(Response response) throws Exception {
                                    // The body is read in parseNetworkResponse and handed to the
                                    // Handler through obj1. onError and onResponse are empty, so a
                                    // failed request sends no message and the tap goes no further.
                                    obj1 = response.body().string();
                                    handler.sendEmptyMessage(2);
                                    return null;
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Object response) {

                                }
                            });
                }else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId","" + MasterApplication.context().getmUser().getUserId());
                    map.put("id", ""+id);
                    OkHttpUtils.post().url(Urls.BUYYIYUAN).params(map).build().
                            execute(new com.zhy.http.okhttp.callback.Callback() {
                                @Override
                                public Object parseNetworkResponse(Response response) throws Exception {
                                    obj1 = response.body().string();
                                    handler.sendEmptyMessage(2);
                                    return null;
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Object response) {

                                }
                            });
                }


            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               animationDrawable.stop();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    @Override
    public int getCount() {
        // Counts every entry, including rows with no answerer (dsId 0), which are drawn
        // differently.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every call inflates a fresh row and ignores convertView, so nothing carries over from a
     * recycled view. Side effect: when position equals item and a user is logged in, the first
     * rebind of that row after a tap starts the animation and sends the listen request.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated with a null parent, so the row's root layout parameters from the XML are not
        // applied against the list.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_qiangda, null);
        holder = new ViewHolder();
        holder.tvItemQiangdaYiyuan = (TextView) convertView.findViewById(R.id.tv_item_qiangda_yiyuan);
        holder.tvItemQiangdaCon = (TextView) convertView.findViewById(R.id.tv_item_qiangda_con);
        holder.tvItemQiangdaName = (TextView) convertView.findViewById(R.id.tv_item_qiangda_name);
        holder.tvItemQiangdaShang = (TextView) convertView.findViewById(R.id.tv_item_qiangda_shang);
        holder.tvItemQiangdaNo = (TextView) convertView.findViewById(R.id.tv_item_qiangda_no);
        holder.tvItemQiangdaTingguo = (TextView) convertView.findViewById(R.id.tv_item_qiangda_tingguo);
        holder.tvItemQiangdaTitle = (TextView) convertView.findViewById(R.id.tv_item_qiangda_title);
        holder.tvType = (TextView) convertView.findViewById(R.id.tv_item_qiangda_title2);
        holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_qiangda);
        holder.tvItemQiangdaYu = (TextView) convertView.findViewById(R.id.tv_item_qiangda_yu);
        holder.llItemQiangda = (LinearLayout) convertView.findViewById(R.id.ll_item_qiangda);
        holder.ivFree = (ImageView) convertView.findViewById(R.id.iv_free);
        holder.ivItemQiangda = (CircleImageView) convertView.findViewById(R.id.iv_item_qiangda);
        holder.ivShang = (ImageView) convertView.findViewById(R.id.iv_shang);
        holder.ivTouting = (ImageView) convertView.findViewById(R.id.iv_touting);
        holder.ivYu = (ImageView) convertView.findViewById(R.id.iv_yu);
        convertView.setTag(holder);

        // Each listener captures this row's position, which becomes item when the icon is tapped.
        holder.ivTouting.setOnClickListener(new btClick(position));
        // The free branch needs a non-null answer with price 0; the second test repeats what price
        // 0 already implies. A null answer leaves both price labels unset.
        if (list.get(position).getAnswer() != null && list.get(position).getAnswer().getPrice() == 0 && list.get(position).getAnswer().getPrice() / 100 == 0) {

            // All three branches hide the price box and show ivFree. The only difference is the
            // image: bg_quanxian for a logged-in user whose roleType is not 0, and bg_free
            // otherwise, including when no one is logged in.
            if (MasterApplication.context().getmUser() != null) {
                if (MasterApplication.context().getmUser().getRoleType()==0){
                    holder.llItemQiangda.setVisibility(View.GONE);
                    holder.ivFree.setVisibility(View.VISIBLE);
                    holder.ivFree.setBackgroundResource(R.drawable.bg_free);
                }else {
                    holder.llItemQiangda.setVisibility(View.GONE);
                    holder.ivFree.setVisibility(View.VISIBLE);
                    holder.ivFree.setBackgroundResource(R.drawable.bg_quanxian);
                }
            } else {
                holder.llItemQiangda.setVisibility(View.GONE);
                holder.ivFree.setVisibility(View.VISIBLE);
                holder.ivFree.setBackgroundResource(R.drawable.bg_free);
            }
        } else if (list.get(position).getAnswer() != null) {
            // Price and remainder are kept in hundredths and shown with integer division, so a
            // price of 250 shows "2" and a remainder of 99 shows "0".
            holder.tvItemQiangdaShang.setText(list.get(position).getAnswer().getPrice() / 100 + "");
            holder.tvItemQiangdaYu.setText(list.get(position).getAnswer().getRemainder() / 100 + "");
        }
        // A dsId of 0 marks a row with no answerer. It shows the genre name and the answer text in
        // tvItemQiangdaNo and hides the avatar and the listen icon. With the icon hidden, such a
        // row cannot be tapped, and the playback branch exists only in the else part.
        if (list.get(position).getDsId()==0) {
            holder.ivItemQiangda.setVisibility(View.GONE);
            holder.ivTouting.setVisibility(View.GONE);
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(list.get(position).getGenreName());
            holder.tvItemQiangdaYiyuan.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
            holder.tvItemQiangdaNo.setVisibility(View.VISIBLE);
            if (list.get(position).getAnswer() != null) {
                holder.tvItemQiangdaNo.setText(list.get(position).getAnswer().getContext());
            }
            holder.tvItemQiangdaTingguo.setVisibility(View.GONE);
            holder.tvItemQiangdaName.setVisibility(View.GONE);
            holder.tvItemQiangdaCon.setVisibility(View.GONE);
            holder.tvItemQiangdaTitle.setVisibility(View.GONE);
        } else {
            holder.ivItemQiangda.setVisibility(View.VISIBLE);
            holder.ivTouting.setVisibility(View.VISIBLE);
            holder.tvItemQiangdaYiyuan.setVisibility(View.VISIBLE);
            holder.tvType.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvItemQiangdaNo.setVisibility(View.GONE);
            holder.tvItemQiangdaTingguo.setVisibility(View.VISIBLE);
            holder.tvItemQiangdaName.setVisibility(View.VISIBLE);
            holder.tvItemQiangdaCon.setVisibility(View.VISIBLE);
            holder.tvItemQiangdaTitle.setVisibility(View.VISIBLE);
            if (list.get(position).getAnswer() != null) {
                holder.tvItemQiangdaTitle.setText(list.get(position).getAnswer().getContext());
            }

            holder.tvItemQiangdaName.setText(list.get(position).getDsNickname());
            // A timeNum of 45 shows "45s". A value of 0 hides the label instead.
            if (list.get(position).getTimeNum() != 0) {
                holder.tvTime.setText(list.get(position).getTimeNum() + "s");
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }
            holder.tvItemQiangdaCon.setText(list.get(position).getDsProfile());
            holder.tvItemQiangdaTingguo.setText(list.get(position).getAnswerDsNum() + "人抢答");
            // isListen chooses between the free-listen animation and the paid-listen animation.
            // The tap step later casts ivTouting's drawable to AnimationDrawable, so both
            // resources set here must produce one.
            if (list.get(position).isIsListen()) {
                holder.ivTouting.setImageResource(R.drawable.animation_free);
                holder.tvItemQiangdaYiyuan.setText("限时免费听");
            } else {
                holder.ivTouting.setImageResource(R.drawable.animation_yiyuan);
                holder.tvItemQiangdaYiyuan.setText("一元偷听");
            }
            holder.ivItemQiangda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the answerer's detail screen for this row's dsId, read when the avatar
                    // is clicked.
                    MasterDetailstoActivity.launch(context, Long.valueOf(list.get(position).getDsId()));
                }
            });
            // Loads the answerer's thumbnail into the round avatar, with a default user image if
            // loading fails.
            Glide.with(context).load(list.get(position).getDsPhotothum()).error(R.drawable.user_name_image).into(holder.ivItemQiangda);
            Log.i("qwe", item + "---" + position);
            // The order of the tests matters. consumeTap runs only for the selected row, so
            // rebinding other rows leaves the flag armed. isDengLu runs after the tap has been
            // consumed, so when no user is logged in the tap is spent and the login screen opens.
            if (item == position && consumeTap() && isDengLu()) {

                // Stored in the field because the Handler and dialog1 send it later, after getView
                // has returned.
                id=list.get(position).getHfid();
                animationDrawable = (AnimationDrawable) holder.ivTouting.getDrawable();
                animationDrawable.start();

                // Free listen skips the permission check and posts SHOUTING directly; a result of
                // 0 in Handler message 4 starts playback.
                if (list.get(position).isIsListen()) {

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id",""+id);
                    OkHttpUtils.post().url(Urls.SHOUTING).params(map).build().
                            execute(new com.zhy.http.okhttp.callback.Callback() {
                                @Override
                                public Object parseNetworkResponse(Response response) throws Exception {
                                    res = response.body().string();
                                    handler.sendEmptyMessage(4);
                                    return null;
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Object response) {

                                }
                            });
                } else {
                    // Paid listen sends userId and the row's state. State 0 asks SHIFOUKETING with
                    // the row's hfid, and any other state asks TOUTING with id. Both replies
                    // arrive as Handler message 1.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId","" + MasterApplication.context().getmUser().getUserId());
                    map.put("state", "" + list.get(position).getState());
                    if (list.get(position).getState()==0){
                        map.put("id", "" + list.get(position).getHfid());
                        Log.i("qwe", map.toString());
                        OkHttpUtils.post().url(Urls.SHIFOUKETING).params(map).build().
                                execute(new com.zhy.http.okhttp.callback.Callback() {
                                    @Override
                                    public Object parseNetworkResponse(Response response) throws Exception {
                                        obj = response.body().string();
                                        handler.sendEmptyMessage(1);
                                        return null;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }

                                    @Override
                                    public void onResponse(Object response) {

                                    }
                                });
                    }else {
                        map.put("id", "" + id);
                        OkHttpUtils.post().url(Urls.TOUTING).params(map).build().
                                execute(new com.zhy.http.okhttp.callback.Callback() {
                                    @Override
                                    public Object parseNetworkResponse(Response response) throws Exception {
                                        obj = response.body().string();
                                        handler.sendEmptyMessage(1);
                                        return null;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }

                                    @Override
                                    public void onResponse(Object response) {

                                    }
                                });
                    }

                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_qiangda_title)
        TextView tvItemQiangdaTitle;
        TextView tvType;
        @Bind(R.id.iv_free)
        ImageView ivFree;
        @Bind(R.id.iv_shang)
        ImageView ivShang;
        @Bind(R.id.tv_item_qiangda_shang)
        TextView tvItemQiangdaShang;
        @Bind(R.id.iv_yu)
        ImageView ivYu;
        @Bind(R.id.tv_item_qiangda_yu)
        TextView tvItemQiangdaYu;
        @Bind(R.id.ll_item_qiangda)
        LinearLayout llItemQiangda;
        @Bind(R.id.iv_item_qiangda)
        CircleImageView ivItemQiangda;
        @Bind(R.id.iv_touting)
        ImageView ivTouting;
        @Bind(R.id.tv_item_qiangda_yiyuan)
        TextView tvItemQiangdaYiyuan;
        @Bind(R.id.tv_item_qiangda_no)
        TextView tvItemQiangdaNo;
        @Bind(R.id.tv_item_qiangda_name)
        TextView tvItemQiangdaName;
        @Bind(R.id.tv_item_qiangda_con)
        TextView tvItemQiangdaCon;
        @Bind(R.id.tv_item_qiangda_tingguo)
        TextView tvItemQiangdaTingguo;
        @Bind(R.id.tv_time_qiangda)
        TextView tvTime;
    }

    /**
     * Click handler for a row's listen icon that records its row as the selection and redraws the
     * list, which leads to that row's getView acting on the tap.
     */
    class btClick implements View.OnClickListener {
        private int position;

        public btClick(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View view) {
            item = position;
            tapped = true;
            notifyDataSetChanged();
        }
    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha. The purgeable
     * and input-shareable flags let the platform free pixel memory and keep a reference to the
     * input.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    private void play() {
    }

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * created the adapter. Each case parses whatever obj, obj1 or res holds when the message runs,
     * and a newer response replaces an older one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.i("qwe", obj);
                    // The reply must contain a data object whose canlisten field is a number. 0
                    // means the user may already listen, so SHOUTING is posted. Any other value
                    // opens the paid-listen dialog.
                    JSONObject object1 = JSONObject.parseObject(obj);
                    JSONObject jo = JSONObject.parseObject(object1.getString("data"));
                    int ll = jo.getInteger("canlisten");
                    if (ll==0){
                        Log.i("qwe", item+"======="+state);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("id",""+id);
                        OkHttpUtils.post().url(Urls.SHOUTING).params(map).build().
                                execute(new com.zhy.http.okhttp.callback.Callback() {
                                    @Override
                                    public Object parseNetworkResponse(Response response) throws Exception {
                                        res = response.body().string();
                                        handler.sendEmptyMessage(4);
                                        return null;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }

                                    @Override
                                    public void onResponse(Object response) {

                                    }
                                });
                    }else {
                        dialog1();
                    }
                    break;
                case 2:
                    Log.i("qwe", obj1);
                    // A result of 0 means the payment went through and playback starts for the
                    // selected row. A result of 3 with the insufficient-balance message resets the
                    // label on the last built row and opens the top-up dialog. Any other reply
                    // does nothing.
                    JSONObject object2 = JSONObject.parseObject(obj1);
                    int tt = object2.getInteger("result");
                    if (tt==0){
                        startListen(item);
                    }else if (JSONObject.parseObject(obj1).getInteger("result") == 3) {
                        if (JSONObject.parseObject(obj1).getString("message").equals("余额不足")){
                            holder.tvItemQiangdaYiyuan.setText("一元偷听");
                            dialog2();
                        }

                    }
                    break;
                case 4:
                    Log.i("qwe", "res==" + res);
                    // A result of 0 plays the selected row. Any other result shows a toast saying
                    // listening failed and leaves the animation running.
                    JSONObject obj2 = JSONObject.parseObject(res);
                    int kk = obj2.getInteger("result");
                    if (kk==0){
                        startListen(item);
                    }else {
                        ToastUtils.showToast(context,"收听失败");
                    }
                    break;

            }
        }
    };
    String res;

    /**
     * Returns true when a user is logged in. Otherwise it opens the login screen as a side effect
     * and returns false.
     */
    private boolean isDengLu(){
        if (MasterApplication.context().getmUser()==null){
            LoginAll.launch(context);
            return false;
        }
        return true;
    }
    String obj;
    String obj1;
    /**
     * Does nothing for a row without an answer. Otherwise it resets the player if it is playing,
     * loads the answer's voice URL, prepares it synchronously on the calling thread, and starts
     * it. The completion and error listeners each reset the player and stop the icon animation.
     */
    private void startListen(int position){
        if (list.get(position).getAnswer() == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()){
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(list.get(position).getAnswer().getAnswerVoiceContent());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    QiangdaAdapter.this.mediaPlayer.reset();
                   animationDrawable.stop();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    QiangdaAdapter.this.mediaPlayer.reset();
                   animationDrawable.stop();
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }catch (IllegalStateException e){
            // setDataSource throws IllegalStateException when the player is not idle, for example
            // after an earlier playback ended without a reset. A new MediaPlayer starts idle, so
            // the retry with the same position can get past that call.
            mediaPlayer = new MediaPlayer();
            startListen(position);
        }
    }
}

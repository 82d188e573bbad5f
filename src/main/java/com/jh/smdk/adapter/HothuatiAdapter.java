/*
 * Lists replies (QSReplylist) with the replier's photo and name, followed by either the reply text
 * or a voice block that plays the recorded reply. Tapping a row's voice icon runs btClick, which
 * toggles the selected position item and redraws the list. getView then animates the selected row
 * and asks the server before anything plays. The response body is stored in obj and a message is
 * sent to handler, which calls startListen for the still-selected row when the result is 0.
 * startListen drives the shared MediaPlayer, so playback needs the constructor that supplies one.
 */
package com.jh.smdk.adapter;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.QSReplylist;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.widget.CircleImageView;
import com.jh.smdk.view.widget.MoreTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HothuatiAdapter extends BaseAdapter {
    /**
     * Shared by every row and set only by the three-argument constructor; startListen dereferences
     * it directly, so it must be set before any row is selected.
     */
    MediaPlayer mediaPlayer;
    /**
     * Drawable of the most recently rendered selected row, which the completion listener stops.
     */
    AnimationDrawable animationDrawable;
    int maxDescripLine = 3;
    Context context;
    List<QSReplylist> list;
    ViewHolder holder;
    int type;
    boolean flag;
    /**
     * Raw response body written by the network callback and read by handler; only the latest
     * response is kept.
     */
    String obj;
    /**
     * Selected position, or -1 when nothing is selected.
     */
    private int item = -1;
    /**
     * Position whose SAVENEW request has already been sent; btClick resets it to -1 so each new
     * selection sends again.
     */
    private int requested = -1;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("qwe", obj);
            JSONObject jsonObject = JSONObject.parseObject(obj);
            // Any result other than 0 shows a toast and skips playback. The item check covers a
            // row that was deselected while the request was still running.
            if (jsonObject.getInteger("result") == 0) {
                if (item != -1) {
                    startListen(item);
                }
            } else {
                ToastUtils.showToast(context, "收听失败");
            }
        }
    };

    public HothuatiAdapter(List<QSReplylist> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public HothuatiAdapter(List<QSReplylist> list, Context context, MediaPlayer mediaPlayer) {
        this.list = list;
        this.context = context;
        this.mediaPlayer = mediaPlayer;
    }

    public int getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_hothuati, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // 对Item View 的复用
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call because the view may be recycled from another
        // position; each one captures the current position.
        holder.iv.setOnClickListener(new btClick(position));
        Glide.with(context).load(list.get(position).getMemberphoto()).error(R.drawable.user_name_image).into(holder.ivItemHothuati);
        holder.ivItemHothuati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterDetailstoActivity.launch(context, Long.valueOf(list.get(position).getMemberid()));
            }
        });
        holder.tvItemHothuati.setText(list.get(position).getMembername());
        // A reply with a null or empty voice URL shows its text; otherwise the voice block with
        // its listen count is shown. Both visibilities are set every time so a recycled row does
        // not keep the previous row's state.
        if (list.get(position).getReplyvoice() == null || list.get(position).getReplyvoice().length() <= 0) {
            holder.relItemHothuati.setVisibility(View.GONE);
            holder.tvItemHotCon.setVisibility(View.VISIBLE);
            holder.tvItemHotCon.setText(list.get(position).getReplytext());
        } else {
            holder.relItemHothuati.setVisibility(View.VISIBLE);
            holder.tvItemHotCon.setVisibility(View.GONE);
            holder.tvItemHothuatiTingguo.setText(list.get(position).getReplyvoicecount() + "人听过");
            holder.iv.setImageResource(R.drawable.animation_free);
            Log.i("qwe", item + "---" + position);
            // For the selected row the animation starts and a SAVENEW request with the reply id
            // goes out once per selection; playback waits for that response.
            if (item == position) {
                holder.iv.setImageResource(R.drawable.animation_free);
                animationDrawable = (AnimationDrawable) holder.iv.getDrawable();
                animationDrawable.start();
                // getView runs again on each redraw of this row, so without this guard every
                // redraw would post another request and trigger playback again.
                if (requested == position) {
                    return convertView;
                }
                requested = position;
                Map<String, String> map = new HashMap<>();
                map.put("replyid", list.get(position).getId() + "");
                OkHttpUtils.post().url(Urls.SAVENEW).params(map).build().execute(new Callback() {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        // The body is read here and passed to handler as a message, so JSON
                        // parsing and startListen run on the handler's thread rather than in the
                        // callback.
                        obj = response.body().string();
                        handler.sendEmptyMessage(1);
                        return null;
                    }

                    @Override
                    public void onResponse(Object response) {


                    }
                });
            }
        }
        return convertView;
    }

    private void stopListen() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    private void startListen(int position) {
        Log.i("qwe", position + "---pos");
        try {
            // reset returns a playing player to the idle state, since setDataSource succeeds only
            // on an idle player.
            if (mediaPlayer != null && mediaPlayer.isPlaying() && animationDrawable != null) {
                Log.i("qwe", "--------relesra");
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(list.get(position).getReplyvoice());
            mediaPlayer.prepare();
            mediaPlayer.start();
            // When playback finishes, the player is reset for the next source and the selected
            // row's animation stops; item keeps its value.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.reset();
                    animationDrawable.stop();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.i("qwe", "--------eeeee");
            mediaPlayer.reset();
            startListen(item);
        }

        // Returning false makes MediaPlayer also call the completion listener, if one is set.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mediaPlayer.reset();
                return false;
            }
        });

    }

    static class ViewHolder {
        @Bind(R.id.iv_item_hothuati)
        CircleImageView ivItemHothuati;
        @Bind(R.id.tv_item_hothuati)
        TextView tvItemHothuati;
        @Bind(R.id.tv_item_hoyhuati_yuyin)
        TextView tvItemHoyhuatiYuyin;
        @Bind(R.id.tv_item_hothuati_tingguo)
        TextView tvItemHothuatiTingguo;
        @Bind(R.id.rel_item_hothuati)
        RelativeLayout relItemHothuati;
        @Bind(R.id.tv_item_hot_con)
        MoreTextView tvItemHotCon;
        @Bind(R.id.description_layout)
        LinearLayout descriptionLayout;
        @Bind(R.id.iv_item_hoyhuati_yuyin)
        ImageView iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    class btClick implements View.OnClickListener {

        private int position;

        public btClick(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            // For example, with item at 2, tapping row 2 sets item to -1 and resets the player,
            // while tapping row 5 sets item to 5. In both cases the redraw lets getView start or
            // drop the request for the new state.
            requested = -1;
            if (item == position) {
                item = -1;
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
            } else {
                item = position;
            }
            notifyDataSetChanged();
        }
    }
}

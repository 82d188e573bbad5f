/*
 * Backs a list of answers to a question. Each row shows the answering master's photo, name,
 * counts, price, follow label, rating state and a play button for the recorded answer. Tapping a
 * play button selects that row in item and rebinds, and getView for the selected row then posts a
 * can-listen request. Like every network reply here, that reply is kept in a shared String field
 * and handed to handler by message code. handler chains the rest: a free listen or a successful
 * payment leads, for rows with state 0, to a SHOUTING post and then startListen, while a listen
 * that is not free first shows the payment dialog. Follow and rating taps post their own requests
 * and report back through handler the same way, and follows are remembered in followed.
 */
package com.jh.smdk.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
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
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.QuestionDetailModel2;
import com.jh.smdk.view.activity.AfterPingjiaActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.activity.NewQuestionDetailActivity;
import com.jh.smdk.view.activity.PurchaseActivity3;
import com.jh.smdk.view.widget.CircleImageView;
import com.jh.smdk.view.widget.MediaStopInterface;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class NewQSDetailAdapter extends BaseAdapter {

    /**
     * Rows are read by position on every bind, in handler and in the dialogs. The list reference
     * is kept as given, so changes the caller makes to it show only after notifyDataSetChanged.
     */
    List<QuestionDetailModel2.DataBean.ListBean> list;
    Context context;
    private int item1 = -1;
    private int item2 = -1;
    /**
     * A single player supplied by the caller. startListen resets and reuses it for each answer, so
     * only one answer plays at a time.
     */
    MediaPlayer mediaPlayer;
    /**
     * This is the holder of the row that getView bound most recently, not of a fixed row. For that
     * reason, handler case 3 checks its play-icon tag before changing it.
     */
    ViewHolder holder;
    /**
     * Response bodies, each written by one request's callback just before the matching handler
     * message is sent: obj for follow (1), res for SHOUTING (2), tes for can-listen (3), obj1 for
     * payment (4) and obj7 for rating (7).
     */
    String obj, res, tes,obj1,obj7;
    /**
     * The selected row's play animation, taken in getView. The payment dialog's cancel button and
     * the player's completion listener stop it.
     */
    AnimationDrawable animationDrawable;
    boolean flag;
    MediaStopInterface mediaStopInterface;
    CountDownTimer timer;


    public NewQSDetailAdapter(List<QuestionDetailModel2.DataBean.ListBean> list, Context context, MediaPlayer mediaPlayer) {
        this.list = list;
        this.context = context;
        this.mediaPlayer = mediaPlayer;
    }

    public void setMediaStopInterface(MediaStopInterface mediaStopInterface) {
        this.mediaStopInterface = mediaStopInterface;
    }


    public long getId() {
        return id;
    }

    /**
     * getView compares this value with the logged-in user's id, and only on a match do unrated
     * rows show the three rating buttons. Until it is set, it stays 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    //需要传的参数
    long id;

    public int getItem() {
        return item;
    }

    /**
     * Sets the selected row directly, as btClick does. A value equal to a row's position makes
     * that row's next bind send the can-listen request, provided listenRequested holds a different
     * value.
     */
    public void setItem(int item) {
        this.item = item;
    }

    /**
     * Position of the selected row, or -1 when none is selected. handler cases 2 to 4 and dialog1
     * read it when their responses or clicks arrive, so it must still index list at that time.
     */
    int item = -1;
    /**
     * Position for which the can-listen request was last sent. btClick resets it to -1 on every
     * tap, so a later selection, even of the same position, sends a fresh request.
     */
    int listenRequested = -1;
    /**
     * Master ids followed through this adapter, so their rows keep the followed label on rebind.
     */
    Set<String> followed = new HashSet<>();

    // 1:关注结果 2:收听结果 3:是否可听 4:偷听支付结果 7:评价结果
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.i("qwe", "obj==" + obj);
                    // Case 1 expects JSON with an integer result. A value of 0 records msg.obj,
                    // the master id attached by the follow callback; any other value only shows
                    // the already-followed toast.
                    int result = JSONObject.parseObject(obj).getInteger("result");
                    if (result == 0) {
                        ToastUtils.showToast(context, "关注成功");
                        // The followed master's id comes with the message; rebinding shows the
                        // label on its rows.
                        followed.add((String) msg.obj);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(context, "你已关注此大师");
                    }
                    break;

                case 2:
                    Log.i("qwe", "res==" + res);
                    int result2 = JSONObject.parseObject(res).getInteger("result");
                    if (result2 == 0) {
                        // Case 2 follows a SHOUTING post. On success it plays the selected row,
                        // unless the selection was cleared in the meantime.
                        if (item != -1) {
                            startListen(item);
                        }
                    } else {
                        ToastUtils.showToast(context, "收听失败");
                    }
                    break;
                case 3:
                    Log.i("qwe", "tes==" + tes);
                    // The can-listen reply is dropped when the row was deselected before the reply
                    // came back.
                    if (item == -1) {
                        break;
                    }

                    // data is fetched as a string and parsed again to reach canlisten. A canlisten
                    // of 0 switches the row to the free icon and plays; any other value opens
                    // dialog1.
                    String string = JSONObject.parseObject(tes).getString("data");
                    int canlisten = JSONObject.parseObject(string).getInteger("canlisten");
                    Log.i("qwe", canlisten+"-----canlisten----");

                    if (canlisten == 0) {
                        Log.i("qwe", holder.ivQuestionIv2.getTag() + "------");
                        // holder belongs to whichever row was bound last, so the icon and label
                        // change only when its tag, the position set in getView, equals item.
                        // Example: with item 2 and row 5 bound last, the tag is 5, so the views
                        // are left alone.
                        if ((int) holder.ivQuestionIv2.getTag() == item) {
                            holder.ivQuestionIv2.setImageResource(R.drawable.animation_free);
                            holder.tvQuestionTouting2.setText("限时免费听");
                        }

                        // Rows with state 0 are first reported to SHOUTING with the answer id, and
                        // playback waits for case 2. Rows in other states play at once.
                        if (list.get(item).getState() == 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", list.get(item).getId() + "");
                            OkHttpUtils.post().url(Urls.SHOUTING).params(map).build().execute(new com.zhy.http.okhttp.callback.Callback() {
                                @Override
                                public Object parseNetworkResponse(Response response) throws Exception {
                                    res = response.body().string();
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
                        } else {
                            startListen(item);
                        }
                    } else {
                        dialog1();
                    }

                    break;
                case 4:
                    Log.i("qwe", "obj1==" + obj1);
                    // Case 4 handles the payment reply from dialog1. On result 0 it takes the same
                    // play path as a free listen.
                    int result3 = JSONObject.parseObject(obj1).getInteger("result");
                    if (result3 == 0) {
                        if (item == -1) {
                            break;
                        }
                        if (list.get(item).getState() == 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", list.get(item).getId() + "");
                            OkHttpUtils.post().url(Urls.SHOUTING).params(map).build().execute(new com.zhy.http.okhttp.callback.Callback() {
                                @Override
                                public Object parseNetworkResponse(Response response) throws Exception {
                                    res = response.body().string();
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
                        } else {
                            startListen(item);
                        }
                    } else {
                        // Only result 3 together with the exact low-balance message opens the
                        // recharge dialog. Other failures show nothing.
                        int result_yue = JSONObject.parseObject(obj1).getInteger("result");
                        String message = JSONObject.parseObject(obj1).getString("message");
                        if(result_yue==3&&message.equals("余额不足")){
                            dialog2();
                        }
                    }
                    break;

                case 7:
                    int result7 = JSONObject.parseObject(obj7).getInteger("result");
                    // context must be a NewQuestionDetailActivity for this cast to work. Request
                    // code 101 comes back to that activity when AfterPingjiaActivity finishes.
                    if (result7 == 0) {
                        ((NewQuestionDetailActivity) context).startActivityForResult(new Intent(context, AfterPingjiaActivity.class), 101);

                    } else {

                        ToastUtils.showToast(context, "评价失败");
                    }

                    break;
            }
        }
    };
    /**
     * Payment prompt for the selected row. Confirming posts the user id with either the answer id
     * to TOUTING2 (state 0) or the rob id to BUYYIYUAN (other states); both replies go to message
     * 4.
     */
    private void dialog1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("一元偷听需要您支付一块钱，点击确定支付");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

				Map<String, String> map = new HashMap<>();
				// A logged-in user is expected here, because the selection that leads to this
				// dialog comes from a row picked through btClick, which selects only after
				// isDengLu finds a user.
				map.put("userId", String.valueOf(MasterApplication.context().getmUser().getUserId()));
				Log.i("qwe", list.get(item).getState() + "----");
				if (list.get(item).getState() == 0) {
					map.put("id", list.get(item).getId() + "");
					Log.i("qwe", map.toString());
					OkHttpUtils.post().url(Urls.TOUTING2).params(map).build().execute(new Callback() {
						@Override
						public Object parseNetworkResponse(Response response) throws Exception {
							obj1 = response.body().string();

							Message msg = new Message();
							msg.what = 4;
							handler.sendMessage(msg);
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
					map.put("id", list.get(item).getRobId() + "");
					Log.i("qwe", map.toString());
					OkHttpUtils.post().url(Urls.BUYYIYUAN).params(map).build().execute(new Callback() {
						@Override
						public Object parseNetworkResponse(Response response) throws Exception {
							obj1 = response.body().string();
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
				}
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Stops the animation that getView started for the selected row, since no playback
                // follows a declined payment.
                animationDrawable.stop();
            }
        });

        builder.create().show();
    }
    /**
     * Shown from case 4 when the balance is insufficient. Confirming opens PurchaseActivity3 with
     * the arguments 100 and 1.
     */
    private void dialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("账户余额不足，请充值");
        builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PurchaseActivity3.launch(context, 100,1);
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
     * Asks the user to confirm the rating label s, then posts grade, the answer id and the state,
     * together with the user id, to PINGJIANEW; the reply goes to message 7. grade uses the same
     * 0, 1 and 2 codes that getView reads back from getEvaluate.
     */
    private void dialog3(String s, final int grade, final long id, final int state) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定评价为："+s+"?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(MasterApplication.context().getmUser().getUserId()));
                map.put("evaluate", grade+"");
                map.put("id", id+"");
                map.put("state", state+"");

                Log.i("qwe", map.toString());
                OkHttpUtils.post().url(Urls.PINGJIANEW).params(map).build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                         obj7 = response.body().string();
                        handler.sendEmptyMessage(7);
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
     * Plays the answer voice at position on the shared player. A playing player is reset first
     * because setDataSource works only on an idle player, and prepare blocks until the source is
     * ready before start runs.
     */
    private void startListen(int position) {
        Log.i("qwe", position + "--position---");
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(list.get(position).getAnswerVoiceContent());
            mediaPlayer.prepare();
            mediaPlayer.start();
            // On completion the player is reset for the next answer and the selected row's
            // animation stops. This listener is set again after start on every call.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    mediaPlayer.reset();
                    animationDrawable.stop();
                }
            });
            if (mediaStopInterface != null) {
                mediaStopInterface.onMediaStop(mediaPlayer, position);
            }
        } catch (IOException e1) {
            e1.printStackTrace();

        } catch (IllegalStateException e1) {
            // 播放器状态异常时重置后重新播放当前选中项
            mediaPlayer.reset();
            startListen(item);
        }
        // Returning false from onError makes MediaPlayer also call the completion listener, so an
        // error ends with the animation stopped as well as this reset.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int arg1, int arg2) {
                mediaPlayer.reset();
                return false;
            }
        });
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * Row ids are plain positions, so an id changes whenever rows before it are added or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
    int pos;

    /**
     * Binds the row at position. The first bind of a new view creates a ViewHolder and stores it
     * in the view's tag; recycled views reuse that holder.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        this.pos = position;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_newqsdetail, null);
            holder = new ViewHolder(view);
            // Captures the follow label's text as inflated, before any bind replaces it, and keeps
            // it in the label's own tag so it can be restored later.
            holder.tvQuestionGuanzhu2.setTag(holder.tvQuestionGuanzhu2.getText());
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // These position tags let handler case 3 tell whether the shared holder still shows the
        // selected row.
        holder.ivQuestionIv2.setTag(position);

        holder.tvQuestionTouting2.setTag(position);
        // A new listener on each bind captures this position, so a recycled view acts on the row
        // it now shows; the click handlers below follow the same pattern.
        holder.ivQuestionIv2.setOnClickListener(new NewQSDetailAdapter.btClick(position));
        Glide.with(context).load(list.get(position).getDsPhotothum()).error(R.drawable.user_name_image).into(holder.ivQuestionMasterbomHead2);
        holder.ivQuestionMasterbomHead2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MasterDetailstoActivity.launch(context, Long.valueOf(list.get(position).getCreateId()));
            }
        });
        holder.tvQuestionMasterbomName2.setText(list.get(position).getDsNickname());

        holder.tvQuestionTingguo2.setText(list.get(position).getNum() + "人听过");
        // Joins the evaluation count and the answer count into one label; for example, 12 and 30
        // give "12好评  ·  30回答".
        holder.tvQuestionMasterbomHaoping2.setText(list.get(position).getEvaluateNum() + "好评  ·  " + list.get(position).getAnswerNum() + "回答");

        if (list.get(position).getTimeNum() > 0) {
            holder.tvQuestionTime2.setText(list.get(position).getTimeNum() + "s");
        }
        // The price is divided by 100 before the currency sign is appended; if getPrice returns an
        // integer, a price of 250, for example, shows as 2.
        holder.tvQuestionMoney2.setText(list.get(position).getPrice() / 100 + "￥");

        // getEvaluate picks the rating block: 3 means unrated, while 0, 1 and 2 show that rating
        // with its icon and colour. Each branch sets the visibility of tvPingHou, llPingjia and
        // ivQsPingjia2, because a recycled view may still carry another branch's state.
        if (list.get(position).getEvaluate() == 3) {
            holder.tvPingHou.setVisibility(View.GONE);
            // Only the user whose id equals id (see setId) gets the rating buttons. A logged-out
            // viewer falls to the else branch.
            if (MasterApplication.context().getmUser() != null && MasterApplication.context().getmUser().getUserId() == id) {
                //未评价
                holder.tvQsPing2.setText("请评价：");
                holder.llPingjia.setVisibility(View.VISIBLE);
                holder.tvQsPing2.setTextColor(Color.parseColor("#fd6868"));
                holder.llHaoping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Grades 0, 1 and 2 match the getEvaluate codes handled by the branches
                        // below. The row's id and state are sent along with the rating.
                        dialog3("好评",0,list.get(position).getId(),list.get(position).getState());

                    }
                });
                holder.llZhongping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog3("中评",1,list.get(position).getId(),list.get(position).getState());
                    }
                });
                holder.llChaping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog3("差评",2,list.get(position).getId(),list.get(position).getState());
                    }
                });

            } else {
                //未评价但不是接听人
                holder.tvQsPing2.setText("用户未评价");
                holder.llPingjia.setVisibility(View.GONE);
                // The empty listener replaces any listener this recycled view had before, so taps
                // on the block do nothing.
                holder.relPingjia2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
            holder.ivQsPingjia2.setVisibility(View.GONE);
        } else if (list.get(position).getEvaluate() == 0) {

            holder.ivQsPingjia2.setVisibility(View.VISIBLE);
            holder.tvQsPing2.setText("评价:");
            holder.tvPingHou.setVisibility(View.VISIBLE);
            holder.tvPingHou.setText("好评");
            holder.tvPingHou.setTextColor(Color.parseColor("#fd6868"));
            holder.llPingjia.setVisibility(View.GONE);
            holder.ivQsPingjia2.setBackgroundResource(R.drawable.nice);
            holder.relPingjia2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (list.get(position).getEvaluate() == 1) {
            holder.ivQsPingjia2.setVisibility(View.VISIBLE);
            holder.llPingjia.setVisibility(View.GONE);
            holder.tvQsPing2.setText("评价:");
            holder.tvPingHou.setText("中评");
            holder.tvPingHou.setVisibility(View.VISIBLE);
            holder.tvPingHou.setTextColor(Color.parseColor("#666666"));
            holder.ivQsPingjia2.setBackgroundResource(R.drawable.zhong);
        } else if (list.get(position).getEvaluate() == 2) {

            holder.ivQsPingjia2.setVisibility(View.VISIBLE);
            holder.llPingjia.setVisibility(View.GONE);
            holder.tvQsPing2.setText("评价:");
            holder.tvPingHou.setText("差评");
            holder.tvPingHou.setVisibility(View.VISIBLE);
            holder.tvPingHou.setTextColor(Color.parseColor("#333333"));
            holder.ivQsPingjia2.setBackgroundResource(R.drawable.bad);
        }

        // Unfollowed rows get back the label text the layout started with.
        if (list.get(position).isStoreup() || followed.contains(list.get(position).getDsId())) {
            holder.tvQuestionGuanzhu2.setText("已关注");
        } else {
            holder.tvQuestionGuanzhu2.setText((CharSequence) holder.tvQuestionGuanzhu2.getTag());
        }

        holder.tvQuestionGuanzhu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isStoreup comes from the row data. A follow made through this adapter only
                // updates followed, not isStoreup, so this check does not see that follow.
                if (list.get(position).isStoreup()) {
                    ToastUtils.showToast(context, "你已关注了此大师");
                } else {
                    //收藏大师
                    if (MasterApplication.context().getmUser() != null) {

                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                        stringStringMap.put("masterId", list.get(position).getDsId() + "");
                        OkHttpUtils.post().params(stringStringMap).url(Urls.SAVEMASTERFAVORITE).build().execute(new Callback() {
                            @Override
                            public Object parseNetworkResponse(Response response) throws Exception {
                                obj = response.body().string();
                                Message msg = new Message();
                                msg.what = 1;
                                // The master id travels on the message so that case 1 can add it
                                // to followed on success.
                                msg.obj = list.get(position).getDsId();
                                handler.sendMessage(msg);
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
                        LoginAll.launch(context);
                    }
                }
            }
        });
        //听音的按钮


        if (list.get(position).isBl()) {
            // Rows with isBl show the free icon and label; other rows show the paid icon. Both
            // resources must be AnimationDrawables, because the selected row casts the image's
            // drawable to one below.
            holder.ivQuestionIv2.setImageResource(R.drawable.animation_free);
            holder.tvQuestionTouting2.setText("限时免费听");
        } else {
            holder.ivQuestionIv2.setImageResource(R.drawable.animation_yiyuan);
            holder.tvQuestionTouting2.setText("一元偷听");
        }

        Log.i("qwe", item + "-----" + position);
        // Binding the selected row starts the can-listen request once per selection; later
        // rebinds of the same row only restart the animation.
        if (item == position) {
            // 先查询是否可听，结果由handler处理
            if (listenRequested != item) {
            listenRequested = item;
            Map<String, String> map = new HashMap<>();
            // A logged-in user is needed here. btClick selects a row only after isDengLu succeeds,
            // and a caller using setItem must ensure the same.
            map.put("userId", String.valueOf(MasterApplication.context().getmUser().getUserId()));
            map.put("id", list.get(position).getId() + "");
            // state is sent along with the answer id. The reply body is stored in tes and handled
            // as case 3.
            map.put("state", list.get(position).getState() + "");
            Log.i("qwe", map.toString());
            OkHttpUtils.post().url(Urls.SHIFOUKETING).params(map).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws Exception {
                    tes = response.body().string();
                    handler.sendEmptyMessage(3);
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

            // Runs on every bind of the selected row, after the icon resource is set above, so the
            // animation started is the one now shown. The field keeps it for the stop calls in
            // dialog1 and startListen.
            animationDrawable = (AnimationDrawable) holder.ivQuestionIv2.getDrawable();
            animationDrawable.start();

        }
        return view;
    }

    /**
     * Opens the login screen when no user is logged in; btClick uses it before selecting a row.
     */
    private boolean isDengLu() {
        boolean i;
        if (MasterApplication.context().getmUser() == null) {
            i = false;
            LoginAll.launch(context);
        } else {
            i = true;
        }
        return i;
    }
    /**
     * Views of one row, filled by ButterKnife.bind in the constructor. getView keeps one holder in
     * the tag of each inflated view.
     */
    static class ViewHolder {
        @Bind(R.id.iv_question_masterbom_head2)
        CircleImageView ivQuestionMasterbomHead2;
        @Bind(R.id.tv_question_masterbom_name2)
        TextView tvQuestionMasterbomName2;
        @Bind(R.id.tv_question_masterbom_con2)
        TextView tvQuestionMasterbomCon2;
        @Bind(R.id.tv_question_masterbom_haoping2)
        TextView tvQuestionMasterbomHaoping2;
        @Bind(R.id.tv_question_guanzhu2)
        TextView tvQuestionGuanzhu2;
        @Bind(R.id.rel_question_master2)
        RelativeLayout relQuestionMaster2;
        @Bind(R.id.iv_question_iv2)
        ImageView ivQuestionIv2;
        @Bind(R.id.tv_question_touting2)
        TextView tvQuestionTouting2;
        @Bind(R.id.tv_question_time2)
        TextView tvQuestionTime2;
        @Bind(R.id.tv_question_money2)
        TextView tvQuestionMoney2;
        @Bind(R.id.rel_question_tingguo2)
        RelativeLayout relQuestionTingguo2;
        @Bind(R.id.tv_qs_ping2)
        TextView tvQsPing2;
        @Bind(R.id.iv_qs_pingjia2)
        ImageView ivQsPingjia2;
        @Bind(R.id.ll_haoping)
        LinearLayout llHaoping;
        @Bind(R.id.ll_zhongping)
        LinearLayout llZhongping;
        @Bind(R.id.ll_chaping)
        LinearLayout llChaping;
        @Bind(R.id.ll_pingjia)
        LinearLayout llPingjia;
        @Bind(R.id.tv_question_tingguo2)
        TextView tvQuestionTingguo2;
        @Bind(R.id.tv_qs_pinghou)
        TextView tvPingHou;
        @Bind(R.id.rel_pingjia2)
        RelativeLayout relPingjia2;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Play-button listener for a fixed position. After the login check it toggles the selection:
     * tapping the selected row clears item, and any other row becomes item. The rebind then sends
     * the can-listen request from getView.
     */
    class btClick implements View.OnClickListener {

        private int position;

        public btClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (!isDengLu()) {
                return;
            }
            // Reset first so that the rebind of the newly selected row sends its request even if
            // that position was requested before. Example: tap row 2 (request sent), tap it again
            // (item becomes -1), tap a third time: listenRequested is -1, so row 2 requests again.
            listenRequested = -1;
            if (item == position) {
                item = -1;
            } else {
                item = position;
            }
            notifyDataSetChanged();
        }
    }


    class btClick2 implements View.OnClickListener {

        private int position;

        public btClick2(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (item1 == position) {
                item1 = -1;
            } else {
                item1 = position;
            }
            notifyDataSetChanged();
        }
    }

    class btClick3 implements View.OnClickListener {

        private int position;

        public btClick3(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (item2 == position) {
                item2 = -1;
            } else {
                item2 = position;
            }
            notifyDataSetChanged();
        }
    }


    public interface Callbacks {
        void click(View view);
    }

    private Callbacks mCallback;


}

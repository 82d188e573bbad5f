/*
 * Binds each reply to a consultation post as a row. Each row shows the nickname, a verified badge,
 * a short reply time, the body with emoji spans, a floor-and-points label and a nested list of
 * sub-replies. Sub-replies come from mchildren, a list the caller supplies and indexes by the same
 * position as mList, so the two must stay aligned. Clicks go to ScoresInterFace.addScores: type 1
 * awards points to a floor, type 2 replies to that reply and carries its id and user name. Avatars
 * load through Glide bound to the details activity.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.jh.smdk.InterFace.ScoresInterFace;
import com.jh.smdk.R;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ReplyModel;
import com.jh.smdk.view.activity.ConsultationDetailsActivity2;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.widget.CircleTransform;
import com.jh.smdk.view.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 玄机回复列表的适配器
 *
 */
public class ConsultationReplyListAdapter extends BaseListAdapter<ReplyModel.Reply> {
    /**
     * Null until setScoresListener is called, and every click path checks for null. It is also
     * handed to each nested CommentReplyAdapter at bind time, so it must be set before rows are
     * bound for sub-replies to see it.
     */
    private ScoresInterFace ScoresListener;
    private Context context;
    private ConsultationDetailsActivity2 mconsultationDetailsActivity2;
    private String strings;
    /**
     * Replaced on every bind, so it holds only the adapter made for the row bound last.
     */
    private CommentReplyAdapter commentReplyAdapter;
    /**
     * Compared with each reply's getBeReplyUserId to decide whether the score label is always
     * shown.
     */
    private long myUserId;
    /**
     * Shared empty list given to rows that have no sub-replies.
     */
    private List<ReplyModel.Reply.children> mReplyData1 = new ArrayList<ReplyModel.Reply.children>();
    /**
     * Holds the caller's own list object, not a copy, so clearList also empties the caller's data.
     */
    private List<List<ReplyModel.Reply.children>> mchildren = new ArrayList<List<ReplyModel.Reply.children>>();
    private List<List<ReplyModel.Reply.children>> mchildren1 = new ArrayList<List<ReplyModel.Reply.children>>();


    private ImageLoader imageLoader;
    /**
     * mChildren1Data must hold one entry per reply position, null where a reply has no
     * sub-replies.
     */
    public ConsultationReplyListAdapter(Context context, List<List<ReplyModel.Reply.children>> mChildren1Data, long myuserd, ConsultationDetailsActivity2 mConsultationDetailsActivity2){
        super(context);
        this.context = context;
        this.mchildren = mChildren1Data;
        myUserId = myuserd;
        imageLoader = ImageLoader.getInstance();
        this.mconsultationDetailsActivity2 = mConsultationDetailsActivity2;

    }
    public ScoresInterFace getScoresListener() {
        return ScoresListener;
    }

    public void setScoresListener(ScoresInterFace scoresListener) {
        ScoresListener = scoresListener;
    }

    /**
     * Clears the sub-reply data and the shared empty list. mList is left untouched, so the caller
     * must reset it too.
     */
    public void clearList(){
        this.mchildren.clear();
        mReplyData1.clear();
        this.mchildren1.clear();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_consultationreplylist,null);
            holder = new ViewHolder();
            holder.iv_head_portrait = (ImageView)convertView.findViewById(R.id.item_consultationreply_iv);
            holder.tv_name = (TextView)convertView.findViewById(R.id.item_consultationreply_name);//用户名
            holder.tv_body = (TextView)convertView.findViewById(R.id.item_consultationreply_body);//内容
            holder.whether_authentication = (ImageView)convertView.findViewById(R.id.item_consultationreply_whether_authentication);//是否认证
            holder.tv_time = (TextView)convertView.findViewById(R.id.item_consultationreply_time);//回复时间
            holder.tv_score = (TextView)convertView.findViewById(R.id.item_consultationreply_score);//派分
            holder.tv_reply_post = (ImageButton) convertView.findViewById(R.id.tv_reply_post);//子回复按钮
            holder.tv_reply_post_display = (MyListView) convertView.findViewById(R.id.tv_reply_post_display);//展现子评论回复
            holder.iv_x = (View) convertView.findViewById(R.id.iv_x);//子回复的下拉框

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        final ReplyModel.Reply info = mList.get(position);
        // Concatenation turns the value into text before setText.
        holder.tv_name.setText(""+info.getReplyUser());
        // Badge visibility is set both ways because views are recycled.
        if (info.getisIdentify() == true ){// 是否是认证数据
            holder.whether_authentication.setVisibility(View.VISIBLE);
            holder.whether_authentication.setImageResource(R.drawable.master);
        }else {
            holder.whether_authentication.setVisibility(View.GONE);
        }
        // Time is formatted only when the reply time is not blank.
        if(StringUtil.isNotBlank(info.getReplyTime())){
            holder.tv_time.setText(TimeZoneUtil.TimeDifference_short(info.getReplyTime()));
        }
        // EaseSmileUtils.getSmiledText turns emoji codes into image spans; a blank body sets empty
        // text instead.
        if (StringUtil.isNotBlank(info.getReplyContent())) {
            Spannable span = EaseSmileUtils.getSmiledText(mContext,info.getReplyContent());
            holder.tv_body.setText(span,TextView.BufferType.SPANNABLE);
        }else {
            holder.tv_body.setText("");
        }
        if (info.getGetPoints() == 0){
            holder.tv_score.setVisibility(View.GONE);
        }else {
            holder.tv_score.setVisibility(View.VISIBLE);
        }
        // Floor number is position plus one, so position 2 with 5 points reads "3楼得5分"; the label
        // stays hidden when points are 0.
        holder.tv_score.setText(""+ (position + 1) +"楼得"+ info.getGetPoints()+"分");
        // When the replied-to user is the current user, the label always shows. At 0 points it
        // reads e.g. "3楼赏分" as an award prompt; otherwise it shows the points.
        if (info.getBeReplyUserId() == myUserId){
            holder.tv_score.setVisibility(View.VISIBLE);
            if (info.getGetPoints() == 0){
                holder.tv_score.setText(position + 1 + "楼赏分");
            }else {
                holder.tv_score.setText((position + 1) + "楼得" + info.getGetPoints() + "分");
            }
        }

        //派分
        holder.tv_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Awarding needs a logged-in user, and a user may not award their own reply. Both
                // cases show a toast instead of calling the listener.
                if(MasterApplication.context().getmUser() != null){
                    if(MasterApplication.context().getmUser().getUserId() != info.getReplyUserId()){
                        if(ScoresListener != null){
                            // Type 1 means award points to this floor; the id and name are unused
                            // placeholders here.
                            ScoresListener.addScores(position,1,0l, "");
                        }
                    }else{
                        ToastUtils.showToast(mContext, "不可为自己派分！");
                    }
                }else{ToastUtils.showToast(mContext, "请先登录！");}


            }
        });

        holder.iv_head_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Only verified repliers open the profile page; other avatars ignore taps.
                    if (info.getisIdentify() == true){
                        //跳转 回复者的主人资料页
                        MasterDetailstoActivity.launch(context,info.getReplyUserId());

                    }
            }
        });

        //子回复
        holder.tv_reply_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScoresListener != null) {
                    // Type 2 means reply to this reply, passing its id and the user name to
                    // address.
                    ScoresListener.addScores(position, 2, info.getReplyId(), info.getReplyUser());
                }
            }
        });

        mchildren1.add(mReplyData1);//刚开始给空数据，防止为空

        // mchildren must have an entry at this position; a non-null entry shows the dropdown
        // marker and fills the nested list.
        if (mchildren.get(position) != null){//子回复
            holder.iv_x.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind, so scrolling recreates it for each row.
            commentReplyAdapter = new CommentReplyAdapter(context,mchildren.get(position),ScoresListener);
            commentReplyAdapter.setList(mchildren.get(position));
            holder.tv_reply_post_display.setAdapter(commentReplyAdapter);
            commentReplyAdapter.notifyDataSetChanged();
        }else {//刚开始，给空数据，防止无法点击，无法输入

            // A null entry hides the dropdown marker and binds the shared empty list, so the
            // nested view still has an adapter.
            holder.iv_x.setVisibility(View.GONE);
            commentReplyAdapter = new CommentReplyAdapter(context,mReplyData1,ScoresListener);
            commentReplyAdapter.setList(mReplyData1);
            holder.tv_reply_post_display.setAdapter(commentReplyAdapter);
            commentReplyAdapter.notifyDataSetChanged();
        }

        // Avatar is cropped to a circle, with the same drawable as placeholder and on error.
        Glide.with(mconsultationDetailsActivity2).load(info.getReplyUserPhotoUrl()).placeholder(R.drawable.user_name_image_to).error(R.drawable.user_name_image_to).transform(new CircleTransform(mconsultationDetailsActivity2)).into(holder.iv_head_portrait);//用户头像

        return convertView;
    }




    /**
     * Caches the row's child views so lookups run only once per inflated row.
     */
    class ViewHolder{
        ImageView iv_head_portrait;//头像
        TextView tv_name;//用户名
        TextView tv_body;//内容
        ImageView whether_authentication;//是否认证
        TextView tv_time;//回复时间
        TextView tv_score;//派分
        ImageButton tv_reply_post;//子回复按钮
        MyListView tv_reply_post_display;
        View  iv_x;//子回复的下拉框
    }
}

/*
 * Renders each reply in a list as one line of text, "replier回复target:content", in which the
 * replier's name and the target's name are separate clickable spans. Tapping either name sends the
 * row position, the code 2, and that person's id and name to the ScoresInterFace listener given to
 * the constructor. Smiley codes in the text are then converted by EaseSmileUtils before the text
 * is set. getView reads rows from the base class's mList, while clearList and updateList act on
 * the list passed to the constructor.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.jh.smdk.InterFace.ScoresInterFace;
import com.jh.smdk.R;
import com.jh.smdk.model.ReplyModel.Reply.children;

import java.util.List;

public class CommentReplyAdapter extends BaseListAdapter<children> {
	private Context context;

	private List<children> list;

	/**
	 * Holder of the row most recently bound; getView reassigns it on every call before using it.
	 */
	private ViewHolder viewHolder;

	private ScoresInterFace ScoresListener;

	private LayoutInflater inflater;

	public CommentReplyAdapter(Context context, List<children> list,
			ScoresInterFace ScoresListener) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		this.ScoresListener = ScoresListener;
	}

	public void clearList() {
		list.clear();
	}

	public void updateList(List<children> list_comment) {
		list.addAll(list_comment);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A view is inflated only when there is nothing to recycle; its holder is stored as
			// the tag so that reused rows skip the findViewById lookups.
			convertView = inflater.inflate(R.layout.item_comment_reply, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_comment_man_replies = (TextView) convertView
					.findViewById(R.id.tv_comment_man_replies);
			viewHolder.tv_comment_designated_person = (TextView) convertView
					.findViewById(R.id.tv_comment_designated_person);
			viewHolder.tv_comment_content_text = (TextView) convertView
					.findViewById(R.id.tv_comment_content_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final children info = mList.get(position);
		// Example: replier "A", target "Bob" and content "hi" give "A回复Bob:hi". The first span
		// then covers [0,1), "回复" fills indexes 1 and 2, and the second span covers [3,6).
		String content = info.getReplyUser() + "回复" + info.getBeReplyUser()
				+ ":" + info.getReplyContent();
		SpannableString spannableString = new SpannableString(content);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View arg0) {
				// With no listener, taps on either name do nothing.
				if (ScoresListener != null) {
					ScoresListener.addScores(position, 2,
							info.getReplyId(), info.getReplyUser());
				}
			}
		}, 0, (info.getReplyUser()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// the second span starts after the two characters of "回复"
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View arg0) {
				if (ScoresListener != null) {
					ScoresListener.addScores(position, 2,
							info.getBeReplyId(), info.getBeReplyUser());
				}
			}
		}, (info.getReplyUser()).length() + 2, (info.getReplyUser()).length()
				+ 2 + (info.getBeReplyUser()).length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// mContext here is the base adapter's context, used to turn smiley codes in the text into
		// images.
		Spannable span = EaseSmileUtils.getSmiledText(mContext, spannableString);
	    viewHolder.tv_comment_man_replies.setText(span,
	    TextView.BufferType.SPANNABLE);
	    // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
	    viewHolder.tv_comment_man_replies.setMovementMethod(LinkMovementMethod.getInstance());

		return convertView;
	}

	/**
	 * Only tv_comment_man_replies is written by getView; the other two views are looked up but
	 * never filled.
	 */
	public class ViewHolder {
		private TextView tv_comment_man_replies;
		private TextView tv_comment_designated_person;
		private TextView tv_comment_content_text;
	}
}

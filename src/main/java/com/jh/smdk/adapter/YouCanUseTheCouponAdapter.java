/*
 * Shows usable coupons with their name and expiry, and lets the user pick one by tapping its
 * image. The tapped position is remembered in count and reported through the static CouPon
 * listener with the coupon's price and id. The list is then redrawn so that only that row shows
 * the iv_already_used image.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.CouponYesModel;

public class YouCanUseTheCouponAdapter extends BaseListAdapter<CouponYesModel> {


   /**
    * Static, so one listener is shared by every instance, and setCouPon on any instance replaces
    * it; it must be set before a coupon is tapped.
    */
   public static  CouPon couPon;

    public void setCouPon(YouCanUseTheCouponAdapter.CouPon couPon) {
        YouCanUseTheCouponAdapter.couPon = couPon;
    }
    private boolean isshowcheckbox;

    public YouCanUseTheCouponAdapter(Context context, boolean isshowcheckbox,int io) {
        super(context);
        this.mContext = context;
        this.isshowcheckbox = isshowcheckbox;
        this.shu=io;
    }
    /**
     * Position of the last tapped row, compared in getView; its start value of 100 matches no row
     * before a tap in lists of 100 rows or fewer.
     */
    int count = 100;
    private int shu;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_you_cam_coupon_list, null);
            holder = new ViewHolder();

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.conpou_back = (ImageView) convertView.findViewById(R.id.conpou_back);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CouponYesModel info = mList.get(position);

        holder.tv_name.setText("" + info.getName());
        holder.time.setText("" + info.getInvalidtime());

            // Marks only the row whose position equals count; every other row, including reused
            // views, is reset to iv_not_used.
            if (count == position) {
                holder.conpou_back.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.iv_already_used));

            } else {
                holder.conpou_back.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.iv_not_used));

            }

        holder.conpou_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = position;
                // Passes the row position as the first argument, then the coupon's price and its
                // coupon id, with isCheck always true.
                couPon.CouPonId(position,info.getPrice(),info.getCouponid(),true);
               notifyDataSetChanged();
            }
        });

        return convertView;
    }


    class ViewHolder {
        ImageView ll_back;
        TextView tv_name;
        TextView time;
        ImageView conpou_back;
    }

    public interface CouPon{
        public void CouPonId(long CouPonId,int price,long couponid, boolean isCheck);
    }
}

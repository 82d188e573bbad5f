/*
 * Lists coupons as rows showing the amount, expiry text, minimum-spend condition and a background
 * chosen by status. Amounts are divided by 100 with integer division before display. Status 0 and
 * 1 share one background, status 2 uses another, and any other value sets no image.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.CouponModel;

import java.util.HashMap;
import java.util.Map;

public class CouponAdapter extends BaseListAdapter<CouponModel> {

    private boolean isshowcheckbox;
    private Map<String,String> MasterList = new HashMap<>();
    private int shu;



    public CouponAdapter(Context context, boolean isshowcheckbox, int i) {
        super(context);
        // Used to fetch the background drawables by status.
        mContext = context;
        this.isshowcheckbox = isshowcheckbox;
        this.shu = i;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up only for a newly inflated row; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupon_list, null);
            holder = new ViewHolder();
            holder.ll_back = (ImageView) convertView.findViewById(R.id.ll_back);//整个背景
            holder.tv_coupon_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);//优惠券价格
            holder.time = (TextView) convertView.findViewById(R.id.time);//优惠券时间
            holder.con = (TextView) convertView.findViewById(R.id.con);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CouponModel info = mList.get(position);

        // Integer division drops the remainder, so 1999 shows as 19.
        holder.tv_coupon_name.setText(""+ info.getPrice()/100);
        holder.time.setText("到期时间："+ info.getInvalidtime());
        // Minimum spend uses the same division, so 10000 reads "满100元可用".
        holder.con.setText("满"+info.getGreatprice()/100+"元可用");
        // Cases 0 and 1 share a drawable and case 2 uses another. Other values set nothing, so a
        // recycled row keeps its last background.
        switch (info.getStatus()){
            case 0:
                holder.ll_back.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xianjin));

                break;
            case 1:
                holder.ll_back.setImageDrawable(mContext.getResources().getDrawable( R.drawable.xianjin));

                break;
            case 2:
                holder.ll_back.setImageDrawable(mContext.getResources().getDrawable( R.drawable.xianjin_guoqi));
                break;
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_coupon_name;//优惠券金额
        TextView con;//使用条件
        TextView time;//时间
        ImageView ll_back;//背景
    }

}

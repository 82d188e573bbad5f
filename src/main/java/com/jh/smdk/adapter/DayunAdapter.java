/*
 * RecyclerView adapter that splits each list string on "-" into text cells. Type 1 shows the first
 * two cells and hides the third; any other type fills all three and colors the third blue.
 * ButterKnife binds the cells in the holder's constructor.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;

import java.util.List;

public class DayunAdapter extends RecyclerView.Adapter<DayunAdapter.MyViewHolder> {
    List<String> list;
    Context context;
    /**
     * Fixed at construction, so every row takes the same branch in onBindViewHolder.
     */
    int type;

    public DayunAdapter(List<String> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout root gets no layout params from the
        // RecyclerView.
        View view = inflater.inflate(R.layout.item_bazi_dayun, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // "a-b-c" gives three parts. Type 1 needs at least two and other types at least three, or
        // indexing throws ArrayIndexOutOfBoundsException.
        String[] stringArr = list.get(position).split("-");

        if(type == 1){
            holder.tvDayun1.setText(stringArr[0]);
            holder.tvDayun2.setText(stringArr[1]);
            holder.tvDayun3.setVisibility(View.GONE);
        }else{
            holder.tvDayun1.setText(stringArr[0]);
            holder.tvDayun2.setText(stringArr[1]);
            holder.tvDayun3.setText(stringArr[2]);
            holder.tvDayun3.setTextColor(Color.BLUE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list string.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_dayun_1)
        TextView tvDayun1;
        @Bind(R.id.tv_dayun_2)
        TextView tvDayun2;
        @Bind(R.id.tv_dayun_3)
        TextView tvDayun3;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from this item view.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds a list of image file paths to picker rows whose last entry is a slot rather than an image.
 * That slot shows an add button while mList.size() is at most imgesize and is hidden once the list
 * grows past it. Every other row decodes its path into a bitmap and shows it with a delete icon.
 * Add and delete clicks go to the PicListener set by setAddPicListener, and do nothing while none
 * is set. A tap on an image opens SpaceImageDetailActivity through the shared intent field, which
 * each getView call rebuilds.
 */
package com.jh.smdk.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.view.activity.SpaceImageDetailActivity;

public class PostinforAdapter extends BaseListAdapter<String> implements View.OnClickListener{
    private PicListener picListener;
    private BaseActivity context;
    /**
     * Upper bound checked against mList.size(), which includes the trailing slot. With imgesize 3,
     * three paths plus the slot give size 4 > 3, so the add button hides and three images is the
     * most offered.
     */
    private int imgesize;



    public PostinforAdapter(BaseActivity context, int _imagesize) {
        super(context);
        this.context = context;
        this.imgesize = _imagesize;
    }


    public void setAddPicListener(PicListener picListener) {
        this.picListener = picListener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_submittask_img, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.item_submittask_img);
            holder.ll_add = (LinearLayout) convertView.findViewById(R.id.item_submittask_img_add);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.item_submittask_img_delete);
            holder.ll_image = (LinearLayout) convertView.findViewById(R.id.item_submittask_img_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String info = mList.get(position);
        // The final entry is the add slot, so its path is never decoded and its image area stays
        // hidden in both branches.
        if (position == mList.size() - 1) {
            if (mList.size() > imgesize) {
                holder.ll_image.setVisibility(View.GONE);
                holder.ll_add.setVisibility(View.GONE);
            } else {
                holder.ll_image.setVisibility(View.GONE);
                holder.ll_add.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_image.setVisibility(View.VISIBLE);
            holder.ll_add.setVisibility(View.GONE);
            // decodeFile returns null when the file can't be decoded, and setImageBitmap(null)
            // then leaves the row blank.
            Bitmap bitmap = BitmapFactory.decodeFile(info);
            holder.iv.setImageBitmap(bitmap);
        }
        // Listeners are set on every bind because rows are recycled; the captured final position
        // ties each handler to the row just bound.
        holder.ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (picListener != null) {
                    picListener.AddPic();
                }
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (picListener != null) {
                    if (position==0){

                    }
                    picListener.DeletePic(position);
                }
            }
        });

        // One intent field that each getView replaces. The touch handler reads it when a tap ends,
        // so it carries the location and size extras of the row bound last, plus the tapped row's
        // path as url.
        intent = new Intent(mContext, SpaceImageDetailActivity.class);
        final int[] location = new int[2];
        holder.iv.getLocationOnScreen(location);
        intent.putExtra("locationX",location[0]);
        intent.putExtra("locationY", location[1]);
        intent.putExtra("width",holder.iv.getWidth());
        intent.putExtra("height",holder.iv.getHeight());
        intent.putExtra("isnetwork", false);
        holder.iv.setOnTouchListener(new View.OnTouchListener() {
            private float offsetX;
            private float startX;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    // A release within 10 pixels of the press counts as a tap: moving from x 50 to
                    // 57 (offset 7) opens the detail screen, while moving from 50 to 65 (offset
                    // 15) does nothing.
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getX() - startX;
                        if (offsetX < -10 || offsetX > 10) {
                            return true;
                        } else {
                            intent.putExtra("url", info);
                            context.startActivity(intent);
                            // Passing 0 for both animations turns off the default activity
                            // transition.
                            context.overridePendingTransition(0, 0);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every touch event, so the image view's own click
                // handling never receives them.
                return true;
            }

        });
        return convertView;
    }

    /**
     * When the adapter itself is registered as a click listener, any click it receives is treated
     * as an add request.
     */
    @Override
    public void onClick(View v) {
        if (picListener != null) {
            picListener.AddPic();
        }
    }

    class ViewHolder {
        ImageView iv;
        ImageView iv_delete;
        LinearLayout ll_add;
        LinearLayout ll_image;

    }

    private Intent intent;
    public interface PicListener {
        void DeletePic(int position);

        void AddPic();

    }

}

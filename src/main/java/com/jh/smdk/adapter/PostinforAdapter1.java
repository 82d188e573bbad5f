/*
 * Shows picked images from local file paths, reserving the last list entry as an add slot that
 * disappears once mList.size() exceeds imgesize. Image rows are decoded with BitmapFactory and
 * carry a delete icon whose click reports the row position to the PicListener. A press-and-release
 * on an image with little horizontal travel launches SpaceImageDetailActivity with the image's
 * screen position, size and path. Rows are recycled through a ViewHolder kept in the view tag, so
 * every visibility and listener is reset on each bind.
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

public class PostinforAdapter1 extends BaseListAdapter<String> implements View.OnClickListener{
    private PicListener picListener;
    private BaseActivity context;
    /**
     * Compared with the full list size, slot included: imgesize 2 and list size 3 hides the add
     * button, while list size 2 still shows it.
     */
    private int imgesize;



    public PostinforAdapter1(BaseActivity context, int _imagesize) {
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
        // Only the last position reaches this branch, so the slot never shows an image and shows
        // the add area only while under the limit.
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
            // A path that can't be decoded yields a null bitmap, which clears the image view.
            Bitmap bitmap = BitmapFactory.decodeFile(info);
            holder.iv.setImageBitmap(bitmap);
        }
        // Handlers are replaced on each bind so a recycled row never reports a position from its
        // previous use.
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
                    picListener.DeletePic(position);
                }
            }
        });

        // Rebuilt on every getView and stored in a field; whichever row was bound last supplies
        // the location, width and height extras read when any image is tapped.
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
                    case MotionEvent.ACTION_UP:
                        // The horizontal offset decides tap versus swipe: under 10 pixels either
                        // way starts the detail screen, 10 or more is ignored.
                        offsetX = event.getX() - startX;
                        if (offsetX < -10 || offsetX > 10) {
                            return true;
                        } else {
                            intent.putExtra("url", info);
                            context.startActivity(intent);
                            // Zero resource ids suppress the enter and exit animations.
                            context.overridePendingTransition(0, 0);
                        }
                        break;
                    default:
                        break;
                }
                // Every event is consumed, including moves and the swallowed swipe release, so no
                // other touch handling on the image runs.
                return true;
            }

        });
        return convertView;
    }

    /**
     * Any click routed to the adapter as a listener requests a new picture, the same as the add
     * area.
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

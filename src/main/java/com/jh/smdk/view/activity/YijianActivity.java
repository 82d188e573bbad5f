/*
 * Picks a random free master and shows it in a bottom popup after a short animation. Tapping
 * tv_yijian, or the popup's tv_huanyige button, starts a rotation and a frame animation and calls
 * getMasterList, which posts to FREEMASTER and stores the parsed masters in list. When the list is
 * non-empty, handler picks a random index into num. Four seconds later it stops both animations
 * and calls showPopwindow, which renders list.get(num) into a ViewHolder. onAttachedToWindow
 * shrinks the activity's own window to a full-width, quarter-height strip at the bottom of the
 * screen.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jh.smdk.R;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class YijianActivity extends Activity {

    /**
     * A rotation loaded from R.anim.tip with a linear interpolator; it runs on infoOperatingIV
     * while a fetch is pending.
     */
    Animation operatingAnim;
    TextView tv;
    ImageView infoOperatingIV;
    ImageView animationIV;
    /**
     * The frame animation taken from animationIV's drawable after animation1 is set. It is
     * restarted on every tap and stopped by the delayed runnable in handler.
     */
    private AnimationDrawable animationDrawable;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int type;
    private int page=1;
    /**
     * The current batch of masters. getMasterList first sets it to an empty list and later to the
     * parsed array, so code that reads it in between sees an empty list.
     */
    private List<MasterModel> list;
    /**
     * Index into list of the master shown in the popup, drawn in handleMessage.
     */
    private int num;
    /**
     * Screen size in pixels, captured in onCreate; it sizes both the popup and the activity
     * window.
     */
    private int mWidth;
    private int mHeight;
    private View view;

    /**
     * Created along with the activity on the main thread, so handleMessage runs there even though
     * the message is sent from the network callback; msg.what is ignored.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Math.random() lies in [0,1), so truncating its product with size gives 0 to size-1;
            // for example, size 100 and a random value of 0.537 give 53. A message is sent only
            // when size is greater than 0, so the index is valid at the moment it is drawn.
            num=(int)(Math.random()*list.size());
            // A tap meanwhile empties list for its own fetch, so the popup shows this pick.
            final List<MasterModel> picked = list;
            final int pickedNum = num;

            // The animation keeps running for four seconds after the data arrives, and only then
            // is the popup shown, unless the screen has been left meanwhile.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    list = picked;
                    num = pickedNum;
                    animationDrawable.stop();
                    infoOperatingIV.clearAnimation();
                    showPopwindow();
                }
            }, 4000);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Metrics are read first so that mWidth and mHeight are ready for onAttachedToWindow and
        // for showPopwindow.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yijian);
        infoOperatingIV = (ImageView) findViewById(R.id.iv);
        animationIV = (ImageView) findViewById(R.id.animationIV);
        tv = (TextView) findViewById(R.id.tv_yijian);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // The fetch is asynchronous, so both animations start at once and keep running until the
        // delayed runnable in handler stops them.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animationIV.setVisibility(View.VISIBLE);
                getMasterList();
                if (operatingAnim != null) {
                    infoOperatingIV.startAnimation(operatingAnim);
                }
                animationIV.setImageResource(R.drawable.animation1);
                animationDrawable = (AnimationDrawable) animationIV.getDrawable();
                animationDrawable.start();

            }
        });
    }

    /**
     * Builds a new PopupWindow from item_master on each call and shows it at the bottom of the
     * content root. It then fills the ViewHolder from list.get(num), reading list and num at
     * display time and again when the detail area is tapped.
     */
    private void showPopwindow() {
        // 利用layoutInflater获得View
        View parent = ((ViewGroup) this.findViewById(android.R.id.content))
                .getChildAt(0);
        View popView = (View) View.inflate(this, R.layout.item_master, null);

        TextView tvHuan = (TextView) popView.findViewById(R.id.tv_huanyige);
        final View view = popView.findViewById(R.id.list1);
        final ViewHolder holder = new ViewHolder(popView);


        // 获取窗口的宽度
        int width = getResources().getDisplayMetrics().widthPixels;
        // The size is the full screen width by a quarter of the height; for example, a 1080×1920
        // screen gives 1080×480.
        final PopupWindow popWindow = new PopupWindow(popView, mWidth, mHeight / 4);
        popWindow.setAnimationStyle(R.style.AnimRight);
        // Being focusable and outside-touchable, together with the background drawable set below,
        // lets a touch outside the popup dismiss it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        // Repeats the first tap's steps: it dismisses this popup, fetches again and restarts both
        // animations. A new popup appears only once handler receives the next non-empty response.
        tvHuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                getMasterList();
                if (operatingAnim != null) {
                    infoOperatingIV.startAnimation(operatingAnim);
                }
                animationIV.setImageResource(R.drawable.animation1);
                animationDrawable = (AnimationDrawable) animationIV.getDrawable();
                animationDrawable.start();

            }
        });

        holder.itemChoicemasterName.setText(StringUtil.FormatData(list.get(num).getNickname()));
        holder.itemChoicemasterBody.setText(list.get(num).getProfile());
        holder.tvActiveDegree.setText("当日活跃：" + list.get(num).getLiveness());

        // Opens the master detail screen for list.get(num), reading its user id when the tap
        // happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterDetailstoActivity.launch(YijianActivity.this, Long.valueOf(list.get(num).getUserId()));
            }
        });


        // A null or empty order amount falls back to the fixed "0  人已交易" text instead of the "订单："
        // prefix.
        if (list.get(num).getOrderAmount() != null && !list.get(num).getOrderAmount().equals("")) {
            holder.order.setText("订单：" + list.get(num).getOrderAmount() );
        } else {
            holder.order.setText("0  人已交易");
        }

        // 按专家类型显示标签图片
        switch (list.get(num).getMastertype()) {
            case 0:
                holder.tvOnes.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvOnes.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_zhuzhan));
                break;
            case 3:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_guanfang));
                break;
            case 4:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_yixue));
                break;
            case 5:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_suaning));
                break;
            case 6:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_mianxiang));
                break;
            case 7:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_zhanbu));
                break;
            case 8:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_qinggan));
                break;
            case 9:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_fengshui));
                break;
            case 10:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_qiming));
                break;
            case 11:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_benzhou));
                break;
            case 12:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(getResources().getDrawable(R.drawable.img_benyue));
                break;
        }


        // 专家状态：1在线2忙碌0离线,
        switch (list.get(num).getStatus()) {
            case 0:
                holder.itemChoicemasterStateIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_off));
                holder.itemChoicemasterStateTv.setText("离线");
                break;
            case 1:
                holder.itemChoicemasterStateIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_online));
                holder.itemChoicemasterStateTv.setText("在线");
                break;
            case 2:
                holder.itemChoicemasterStateIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_busy));
                holder.itemChoicemasterStateTv.setText("忙碌中");
                break;
        }


        // Levels 0 to 3 map to four level drawables; any other value keeps the layout's default
        // image.
        switch (list.get(num).getDsdj()) {
            case 0:
                holder.ivMasterLevel.setImageDrawable(getResources().getDrawable(R.drawable.ic_level_primary));
                break;
            case 1:
                holder.ivMasterLevel.setImageDrawable(getResources().getDrawable(R.drawable.ic_level_intermediate));
                break;
            case 2:
                holder.ivMasterLevel.setImageDrawable(getResources().getDrawable(R.drawable.ic_level_senior));
                break;
            case 3:
                holder.ivMasterLevel.setImageDrawable(getResources().getDrawable(R.drawable.ic_level_supper));
                break;
        }

        // Loads the head photo asynchronously with options built from user_name_image.
        // onLoadingComplete sets the bitmap itself and skips a blank URI.
        imageLoader.displayImage(list.get(num).getHeadPhotoUrl(), holder.itemChoicemasterIv,
                MyImageLoaderUtils.getOptions(R.drawable.user_name_image),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri,
                                                  View view, Bitmap loadedImage) {
                        if (!StringUtils.isNotBlank(imageUri)) {
                            return;
                        }
                        ImageView imageView = (ImageView) view;

                        imageView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }





    /**
     * Requests type 1, page 1 (page is never changed), with a limit of 100. The whole outcome is
     * handled in parseNetworkResponse, which returns null, so onResponse has nothing to act on.
     */
    public void getMasterList(){
        list = new ArrayList<MasterModel>();
        Map<String,String > params = new HashMap<>();
        params.put("type", "1");
        params.put("page",  +page + "");
        params.put("limit", "100");

        OkHttpUtils.post()
                .url(Urls.FREEMASTER)
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {

                        String str = response.body().string();
                        // The body must be a JSON object whose "data" field holds an array of
                        // masters; that array text is parsed into MasterModel objects.
                        String data = JSON.parseObject(str).getString("data");
                        list = JSON.parseArray(
                                data,MasterModel.class);
                        if(list.size() > 0){
                            // An empty result sends no message, so no popup follows and the
                            // animations are not stopped by this path.
                            handler.sendEmptyMessage(1);
                        }

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // getMessage may be null, which Log rejects, so it goes through String.valueOf.
                        Log.i("tag", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                });


    }

    /**
     * Runs once the decor view is attached and has WindowManager layout parameters. Bottom gravity
     * with mWidth × mHeight/4 turns the activity into a bottom strip the same size as the popup.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.width = mWidth;
        lp.height = mHeight / 4;
        getWindowManager().updateViewLayout(decorView, lp);
    }
    /**
     * 布局控件
     */
    static class ViewHolder {
        @Bind(R.id.ll_top_advertising_bar)
        LinearLayout llTopAdvertisingBar;

        @Bind(R.id.item_choicemaster_iv)
        XCRoundRectImageView itemChoicemasterIv;

        @Bind(R.id.item_choicemaster_state_iv)
        ImageView itemChoicemasterStateIv;
        @Bind(R.id.item_choicemaster_state_tv)
        TextView itemChoicemasterStateTv;

        @Bind(R.id.tv_ones)
        ImageView tvOnes;

        @Bind(R.id.item_choicemaster_name)
        TextView itemChoicemasterName;
        @Bind(R.id.iv_master_level)
        ImageView ivMasterLevel;
        @Bind(R.id.biao)
        TextView biao;
        @Bind(R.id.item_choicemaster_body)
        TextView itemChoicemasterBody;
        @Bind(R.id.order)
        TextView order;
        @Bind(R.id.tv_active_degree)
        TextView tvActiveDegree;

        /**
         * Binds the eleven annotated fields from the inflated item_master view; showPopwindow
         * creates a new holder for each popup.
         */
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }








}

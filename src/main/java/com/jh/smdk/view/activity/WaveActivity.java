/*
 * A screen in a window one third of the screen high that sends a reply by voice or by text.
 * Holding the record image starts ExtAudioRecorder writing a WAV file to external storage, a 90
 * second countdown and a repeating toast. Releasing stops the recording. A recording of more than
 * 6 counted seconds is uploaded as multipart with OkHttp, and the returned data.amrUrl is then
 * posted through getNetPostData to a reply endpoint chosen by type. The touch handler, the
 * countdown, the upload callback and the handler share FileName, i, info, type, id and obj.
 * initView must run first because it creates the recorder, the countdown and the file path.
 */
package com.jh.smdk.view.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.view.util.AuditRecorderConfiguration;
import com.jh.smdk.view.util.ExtAudioRecorder;
import com.jh.smdk.view.util.FailRecorder;
import com.mivoLin.Model.BaseModel;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WaveActivity extends BaseActivity implements View.OnClickListener{
    private static final int ANIMATIONEACHOFFSET = 600;
    private AnimationSet aniSet2,aniSet3, aniSet;
    private static final String LOG_TAG = "AudioRecordTest";
    private ProgressDialog pd;
    /**
     * Built in initView with the failure listener, a rate of 8000 and uncompressed output. It is
     * reset after each release or cancel and in onDestroy, so the next press can prepare it again.
     */
    ExtAudioRecorder recorder;
    private MediaPlayer mPlayer = null;
    /**
     * Used only by startRecordListener and stopRecordListener. The countdown's onFinish calls
     * stopRecordListener, which does nothing while this field is null.
     */
    private MediaRecorder mRecorder = null;
    /**
     * Set in initView to the external storage directory plus "/test.wav". The recorder writes it,
     * upFile and playback read it, and it is deleted on a swipe-up discard, on a recording that is
     * too short, and in onDestroy.
     */
    private String FileName = null;
    /**
     * x1 and y1 are set on ACTION_DOWN and x2 and y2 on ACTION_UP. Their differences classify a
     * swipe with a 50 px threshold.
     */
    float x1=0,x2=0,y1=0,y2=0;
    /**
     * Counts down 90 seconds in 1 second ticks. It starts on press and is cancelled on release,
     * cancel, discard and onDestroy.
     */
    CountDownTimer timer;
    @Bind(R.id.root_view)
    FrameLayout root;
    @Bind(R.id.iv_wave_luzhi)
    ImageView ivWaveLuzhi;
    @Bind(R.id.iv_wave_shuru)
    ImageView ivWaveShuru;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_tishi)
    TextView tvTishi;
    @Bind(R.id.tv_wave_send)
    TextView tvWaveSend;
    @Bind(R.id.rel_huatong)
    RelativeLayout relHuatong;
    @Bind(R.id.rel_jianpan)
    RelativeLayout relJianpan;
    @Bind(R.id.et_wave)
    EditText etWave;
    private SystemBarTintManager tintManager;
    /**
     * 1 means voice mode and 2 means keyboard mode. onClick sets it, and on release it decides
     * between uploading the file and posting the typed text.
     */
    private int info;
    /**
     * Read from the intent extra "type", defaulting to 0. A value of 1 selects the answer
     * endpoints and the role check; any other value selects SAVEANDREPLY.
     */
    private int type;
    TextView tv;
    int time =0;
    private int mHeight, mWidth;
    long id;
    /**
     * isRunning keeps the toast loop in timer1 going. It is set true on press and false on
     * release, cancel, discard and onDestroy.
     */
    boolean isRunning , isLongClickModule = false, isLongClicking = false, flag1,flag2;
    Toast toast;
    ImageView imageView;
    TextView textView;
    AnimationDrawable animationDrawable;

    /**
     * MediaRecorder needs its setters in this order: source, then format, then encoder, then
     * output file, all before prepare and start. A failed prepare is only logged.
     */
    public void startRecordListener() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setAudioEncodingBitRate(16);
        mRecorder.setAudioSamplingRate(11025);
        mRecorder.setOutputFile(FileName);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
        }
        mRecorder.start();
    }
    @Override
    protected void onDestroy() {
        // Playback is stopped only while it is playing. The WAV file is deleted so no recording
        // outlives the screen. Setting isRunning false ends the toast loop, and the timers, the
        // recorder and the toast are released.
        super.onDestroy();
        if (mPlayer != null && mPlayer.isPlaying()) {
        stopPlayListener();
        }
        File file=new File(FileName);
        if (file.exists()){
            file.delete();
        }
        isRunning = false;
        if (timer1!=null)timer1.cancel();
        if (timer!=null)timer.cancel();
        if (recorder!=null)recorder.reset();
        if (toast!=null)toast.cancel();
    }

    public void stopRecordListener() {
        // The null check makes repeated calls harmless. Clearing the field after release marks the
        // recorder as gone.
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void startPlayListener() {
        // A new player is created on each call to play FileName. An IOException from setDataSource
        // or prepare is logged, and no start happens.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(FileName);
            mPlayer.prepare();
            mPlayer.start();
            ToastUtils.showToast(WaveActivity.this, "正在播放");
        } catch (IOException e) {
            Log.e(LOG_TAG, "播放失败");
        }
    }

    public void stopPlayListener() {
        // Releasing frees the player's resources. Nulling the field lets onDestroy's check skip it
        // afterwards.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void initView() {
        // Screen size is read first because mHeight sets the window height below.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        aniSet = getNewAnimationSet();
        aniSet2 = getNewAnimationSet();
        aniSet3 = getNewAnimationSet();
        // The layout must be set before findViewById and ButterKnife.bind, since both search the
        // inflated view tree.
        setContentView(R.layout.activity_wave);
        Window win = this.getWindow();
        luyin = (ImageView) findViewById(R.id.iv_luyin);
        // Zero decor padding, full width, one third of the screen height and bottom gravity make
        // the window sit as a bottom panel. A 1920 px high screen gives 640 px.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = mHeight/3;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        ButterKnife.bind(this);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(false);
        tintManager.setNavigationBarTintEnabled(false);
        // The extras type, id and state default to 0 when absent. id becomes the reply target in
        // every request map.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getLongExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        Log.i("QWE",id+"--id--"+state);
        pd = new ProgressDialog(this);
        pd.setMessage("请稍后。。。");
        tv = (TextView) findViewById(R.id.tv_time);
        model = new BaseModel();
        // Starts in voice mode, matching the microphone icon state set below.
        info = 1;
        tvWaveSend.setOnClickListener(this);
        relHuatong.setOnClickListener(this);
        relJianpan.setOnClickListener(this);
        tvWaveSend.setVisibility(View.GONE);
        /**
         * 设置语音初始默认为语音回答
         */
        ivWaveLuzhi.setBackgroundResource(R.drawable.btn_huatong_sel);
        ivWaveShuru.setBackgroundResource(R.drawable.btn_jianpan_nor);
        etWave.setVisibility(View.GONE);

        AuditRecorderConfiguration configuration = new AuditRecorderConfiguration.Builder()
                .recorderListener(listener)
                .rate(8000)
                .uncompressed(true)
                .builder();
        recorder = new ExtAudioRecorder(configuration);
        FileName = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileName += "/test.wav";
        // onTick shows the elapsed whole seconds and stores them in i, using integer division. For
        // example, 83000 ms left gives 90 - 83 = 7, so i = 7, which passes the later i > 6 check.
        timer =  new CountDownTimer(90000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv.setText("已录："+(90-(millisUntilFinished/1000))+"秒");
                i = (int) (90-(millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // Ends the count at 90 s. Only mRecorder is stopped here; ExtAudioRecorder is
                // stopped by the touch handler.
                flag = false;
                tv.setText("已录：90秒");
                ToastUtils.showToast(WaveActivity.this,"结束录音");
                stopRecordListener();
            }
        };
        // Returning true for every action keeps the whole gesture coming to this listener, so
        // ACTION_UP arrives after ACTION_DOWN.
        luyin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.i("qwe","---按下---");
                        x1 = event.getX();
                        y1 = event.getY();
                        // Each press builds a fresh toast from a custom layout whose image runs an
                        // animation drawable.
                        LinearLayout layout = (LinearLayout) LayoutInflater.from(WaveActivity.this).inflate(R.layout.taost_image, null);
                        toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        imageView = (ImageView) layout.findViewById(R.id.iv_huatong_2);
                        textView = (TextView) layout.findViewById(R.id.tv_toast);
                        textView.setText("正在录音");
                        toast.setGravity(Gravity.CENTER,0,0);
                        imageView.setImageResource(R.drawable.animation_huatong);
                        animationDrawable = (AnimationDrawable)imageView.getDrawable();
                        animationDrawable.start();
                        toast.setView(layout);
                        isRunning = true;
                        // A new Timer is made on every press. Its task starts after 10 ms and
                        // calls toast.show in a loop until isRunning turns false.
                        timer1 = new Timer();
                        // 录音期间持续显示提示
                        timer1.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                while (isRunning){
                                    toast.show();
                                }
                            }
                        },10);
                        // The output file must be set before prepare and start, so the press
                        // writes to FileName.
                        timer.start();
                        recorder.setOutputFile(FileName);
                        recorder.prepare();
                        recorder.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("qwe", "---抬起---");
                        x2 = event.getX();
                        y2 = event.getY();
                        // The Y axis grows downward, so y1 - y2 > 50 means the finger moved more
                        // than 50 px up. That discards the take: the recorder is stopped and reset
                        // there, and the stop and upload code below is skipped.
                        if (y1-y2>50){
                            Log.i("qwe","---上---");
                            File file=new File(FileName);//创建对象并指定路径名称
                            if (file.exists()){//判断文件是否存在
                                file.delete();//调用删除方法
                            }
                            timer.cancel();
                            tv.setText("");
                            isRunning = false;
                            timer1.cancel();
                            toast.cancel();
                            ToastUtils.showToast(WaveActivity.this, "请重新录制");
                            recorder.stop();
                            recorder.reset();
                            break;
                        }else if (y2-y1>50) {
                            Log.i("qwe","---下---");
                        }else if (x1-x2>50) {
                            Log.i("qwe","---左---");
                        }else if (x2-x1>50) {
                            Log.i("qwe","---右---");
                        }
                        timer.cancel();
                        timer1.cancel();
                        isRunning = false;
                        // This local shadows the time field. A result of 0 or less skips both
                        // sending and the short-recording cleanup and goes straight to reset.
                        int time = recorder.stop();
                        toast.cancel();
                        Log.i("qwe",i+"---i---");
                        if (time > 0) {
                            ToastUtils.showToast(WaveActivity.this, "结束录音");
                            // i holds the seconds from the last tick, so a recording only counts
                            // once a tick has reported 7 or more seconds. If the last tick had
                            // 84000 ms left, i = 6 and the recording is rejected.
                            if (i>6){
                                if (type == 1) {
                                    // Role type 0 may not reply when type is 1. The progress
                                    // dialog is shown only on the path that goes on.
                                    if (MasterApplication.context().getmUser().getRoleType() == 0){
                                        ToastUtils.showToast(WaveActivity.this,"你没有权利回复此回答");
                                    }else {
                                        pd.show();
                                        // In voice mode the file is uploaded. Otherwise the typed
                                        // text is sent straight to HUIDA with an empty voice
                                        // field.
                                        if (info == 1){
                                            upFile();
                                        }else {
                                            Map<String,String> map = new HashMap<>();
                                            map.put("answerId",MasterApplication.context().getmUser().getUserId()+"");
                                            map.put("id",id+"");
                                            map.put("answerContent",etWave.getText().toString());
                                            map.put("answerVoiceContent","");
                                            Log.i("qwe",map.toString());
                                            getNetPostData(Urls.HUIDA, model, map, true);
                                        }
                                    }
                                }else {
                                    // For types other than 1 there is no role check. Voice uploads
                                    // the file, and text posts to SAVEANDREPLY with an empty
                                    // replyvoice.
                                    if (info == 1){
                                        upFile();
                                    }else {
                                        Map<String,String> map = new HashMap<>();
                                        map.put("memberid", MasterApplication.context().getmUser().getUserId()+"");
                                        map.put("replyvoice", "");
                                        map.put("replytext", etWave.getText().toString());
                                        map.put("titleid", id+"");
                                        Log.i("qwe", map.toString());
                                        getNetPostData(Urls.SAVEANDREPLY, model, map, true);
                                    }
                                }
                            }else {
                                // A recording that is too short is deleted and the label cleared,
                                // so the next press starts from an empty file.
                                File file=new File(FileName);//创建对象并指定路径名称
                                if (file.exists()){//判断文件是否存在
                                    file.delete();//调用删除方法
                                }
                                timer.cancel();
                                tv.setText("");
                                ToastUtils.showToast(WaveActivity.this, "录音时间必须大于6秒，请重新录制");
                            }
                        }
                        // Runs after every release that is not a swipe-up, so the recorder is
                        // ready for the next press.
                        recorder.reset();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Same teardown as a release, but the file is kept and nothing is sent.
                        timer.cancel();
                        timer1.cancel();
                        isRunning = false;
                        recorder.stop();
                        recorder.reset();
                        toast.cancel();
                        tv.setText("");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.i("qwe","---移动---");
                        break;
                }
                return true;
            }
        });
    }
    private AnimationSet getNewAnimationSet() {
        // Scales from 1 to 2.3 about the centre while fading alpha from 1 to 0.1, both repeating
        // forever. The duration 1000*3/5*3 is integer arithmetic from left to right: 3000/5 = 600,
        // then 600*3 = 1800 ms.
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        sa.setDuration(1000*3/5*3);
        sa.setRepeatCount(-1);
        AlphaAnimation aniAlp = new AlphaAnimation(1.0f, 0.1f);
        aniAlp.setRepeatCount(-1);
        as.setDuration(1000*3/5*3);
        as.addAnimation(sa);
        as.addAnimation(aniAlp);
        return as;
    }

    @Override
    public void initData() {

    }
    ImageView luyin;
    private int i;
    private int j;

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Only what == 1 does any work; 546 and 819 do nothing. obj must already hold the
            // upload response.
            if (msg.what == 1){
                JSONObject body = JSONObject.parseObject(obj);
                // A null body gives a null data, so an unparsable or empty response takes the
                // failure path.
                JSONObject data = body == null ? null : JSONObject.parseObject(body.getString("data"));
                if (data == null){
                    pd.dismiss();
                    ToastUtils.showToast(WaveActivity.this,"发送失败");
                    return;
                }
                // Type 1 posts to HUIDANEW with the voice URL, the counted seconds i and id as
                // robId. Other types post to SAVEANDREPLY with the URL as replyvoice.
                if (type == 1){
                    Map<String,String> map = new HashMap<>();
                    // obj is the raw body of the upload response, set in onResponse before this
                    // message is posted. The voice URL is read from data.amrUrl. If data is
                    // absent, the send is reported as failed.
                    map.put("answerVoiceContent",data.getString("amrUrl"));
                    map.put("timeNum", i+"");
                    map.put("robId", id+"");
                    map.put("content","");
                    map.put("createId",""+MasterApplication.context().getmUser().getUserId());
                    Log.i("qwe",map.toString());
                    getNetPostData(Urls.HUIDANEW, model, map,true);
                }else {
                    Map<String,String> map = new HashMap<>();
                    map.put("memberid",MasterApplication.context().getmUser().getUserId()+ "");
                    map.put("replyvoice", data.getString("amrUrl"));
                    map.put("replytext", "");
                    map.put("titleid", id+"");
                    Log.i("qwe",map.toString());
                    getNetPostData(Urls.SAVEANDREPLY, model, map, true);
                }
            }
            else if (msg.what == 546)
            {
            }
            else if (msg.what == 819)
            {
            }
            super.handleMessage(msg);
        }
    };
    Timer timer1;

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_huatong:
                ivWaveLuzhi.setBackgroundResource(R.drawable.btn_huatong_sel);
                ivWaveShuru.setBackgroundResource(R.drawable.btn_jianpan_nor);
                etWave.setVisibility(View.GONE);
                tvWaveSend.setVisibility(View.GONE);
                luyin.setVisibility(View.VISIBLE);
                tvTishi.setVisibility(View.VISIBLE);
                Window win = this.getWindow();
                info = 1;
                win.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = mHeight/3;
                lp.gravity = Gravity.BOTTOM;
                win.setAttributes(lp);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etWave.getWindowToken(),  0);
                break;
            case R.id.rel_jianpan:
                // Type 1 refuses text mode and stays in voice mode. The send button therefore only
                // becomes visible when type is not 1.
                if (type == 1){
                    ToastUtils.showToast(this,"暂不支持文字回复");
                    etWave.setVisibility(View.GONE);
                }else {
                    ivWaveLuzhi.setBackgroundResource(R.drawable.btn_huatong_nor);
                    ivWaveShuru.setBackgroundResource(R.drawable.btn_jianpan_sel);
                    tvTishi.setVisibility(View.GONE);
                    tvWaveSend.setVisibility(View.VISIBLE);
                    luyin.setVisibility(View.GONE);
                    info = 2;
                    etWave.setVisibility(View.VISIBLE);
                    etWave.requestFocus();
                    Window win1 = this.getWindow();
                    win1.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp1 = win1.getAttributes();
                    lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp1.height = mHeight/3;
                    lp1.gravity = Gravity.CENTER;
                    win1.setAttributes(lp1);
                    InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMgr.toggleSoftInput(2, 0);
                }
                break;
            case R.id.tv_wave_send:
                // Posts the typed text to SAVEANDREPLY. This is reachable only from keyboard mode,
                // which type 1 never enters.
                Map<String,String> map = new HashMap<>();
                map.put("memberid", MasterApplication.context().getmUser().getUserId()+"");
                map.put("replyvoice", "");
                map.put("replytext", etWave.getText().toString());
                map.put("titleid", id+"");
                Log.i("qwe",map.toString());
                getNetPostData(Urls.SAVEANDREPLY, model, map, true);
                break;
        }
    }
    @Override
    public void AcdoError(String error, Object ob) {
        // Only stores a failed BaseModel. No message is shown here.
        if (ob instanceof BaseModel) {
            model = (BaseModel) ob;
        }
    }
    BaseModel model;
    private boolean flag;

    @Override

    public void AcdoStuffWithResult(Object ob) {
        // Result 0 shows a success toast, sets result code 101, dismisses the dialog and closes
        // the screen. Result 2 shows the server message. Other results change nothing visible.
        if (ob instanceof BaseModel) {
            model = (BaseModel) ob;
            if (model.getResult() == 0){
                ToastUtils.showToast(WaveActivity.this, "回复成功");
                WaveActivity.this.setResult(101);
                pd.dismiss();
                WaveActivity.this.finish();
            }else if (model.getResult() == 2){
                ToastUtils.showToast(this, "回复失败，"+model.getMessage());
            }
        }
    }

    /**
     * The default client is used by upFile unless buildHttpClient replaces it.
     */
    OkHttpClient client = new OkHttpClient();

    private void buildHttpClient()
    {
        // The interceptor passes each request through unchanged. Connect, read and write timeouts
        // are 4000 ms each, and calling this replaces client for later uploads.
        client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        okhttp3.Response response = chain.proceed(request);
                        return response;

                    }

                }). connectTimeout(4000, TimeUnit.MILLISECONDS)
                .readTimeout(4000, TimeUnit.MILLISECONDS)
                .writeTimeout(4000, TimeUnit.MILLISECONDS)
                .build();
    }
    /**
     * Written on OkHttp's callback thread in onResponse and read by the handler on the main
     * thread.
     */
    String obj;
    private void upFile(){
        // Sends a multipart form with memberid and the WAV as an octet-stream part named test.wav
        // to SHANGCHUANYUYIN. enqueue runs it asynchronously.
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        File file1 = new File(FileName);
        RequestBody fileBody1 = RequestBody.create(MEDIA_TYPE_MARKDOWN, file1);
        String file1Name = "test.wav";
        RequestBody mBody = new MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("memberid", MasterApplication.context().getmUser().getUserId()+"")
                .addFormDataPart("file", file1Name, fileBody1)
                .build();

        Request request = new Request.Builder()
                .url(Urls.SHANGCHUANYUYIN)
                .post(mBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so dialog and toast work is moved with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        ToastUtils.showToast(WaveActivity.this,"发送失败");
                    }
                });
            }
            private boolean ok;
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once into obj before the UI hop. A successful status posts what
                // 1 so the handler parses obj; the dialog stays up until that result.
                obj = response.body().string();
                Log.i("qwe", obj);
                ok = response.isSuccessful();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok){
                            handler.sendEmptyMessage(1);
                        }else {
                            ToastUtils.showToast(WaveActivity.this,"发送失败");
                        }
                    }
                });
            }
        });
    }
    public static String file2String(File file, String encoding) {
        InputStreamReader reader = null;
        StringWriter writer = new StringWriter();
        try {
            // A null or blank encoding falls back to the platform default charset.
            if (encoding == null || "".equals(encoding.trim())) {
                reader = new InputStreamReader(new FileInputStream(file));
            } else {
                reader = new InputStreamReader(new FileInputStream(file), encoding);
            }
            //将输入流写入输出流
            char[] buffer = new char[1024];
            int n = 0;
            // Copies the file in 1024-char chunks until read returns -1. Any exception returns
            // null, and the finally block closes the reader on both paths.
            while (-1 != (n = reader.read(buffer))) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //返回字符串
        if (null != writer)
            return writer.toString();
        else
            return null;
    }
    ExtAudioRecorder.RecorderListener listener = new ExtAudioRecorder.RecorderListener() {
        @Override
        public void recordFailed(FailRecorder failRecorder) {
            // Only NO_PERMISSION shows a message; other failure types pass silently.
            if (failRecorder.getType() == FailRecorder.FailType.NO_PERMISSION) {
                //没有录音权限时提示用户
                Toast.makeText(WaveActivity.this, "录音失败，可能是没有给权限", Toast.LENGTH_SHORT).show();
            }
        }
    };
    int state;
    private class RemindTask extends TimerTask
    {
        @Override
        public void run()
        {
            // Posts what 1, which makes the handler parse obj again and repeat the reply post.
            handler.sendEmptyMessage(1);
        }
    }

}

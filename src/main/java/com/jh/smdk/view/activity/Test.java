/*
 * Records microphone audio to one fixed file on external storage and plays it back, driven by four
 * buttons, each wired to its own inner listener. FileName, mRecorder and mPlayer are shared by the
 * listeners, and a null recorder or player means that step is idle. Starting a recording creates
 * and starts a MediaRecorder, and stopping it stops and releases the recorder. Starting playback
 * creates a MediaPlayer on the same file, and stopping it releases the player. onDestroy releases
 * a recorder that is still open.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.smdk.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Test extends Activity {
	private ArrayAdapter<String> adapter;
	private ArrayList<String> recordFiles;
	private ListView myListView1;
	private TextView myTextView1;
	private ImageButton myButton1;
	private ImageButton myButton2;
	private ImageButton myButton3;
	private ImageButton myButton4;
	private File myRecAudioFile;
	private File myRecAudioDir;
	private File myPlayFile;
	private MediaRecorder mMediaRecorder01;
	private boolean sdCardExit;
	private boolean isStopRecord;

	private Button btn_stop;
	private Button btn_record_wav;
	private Button bt_play;

	private static final String LOG_TAG = "AudioRecordTest";
	private int mState = -1;
	private String strTempFile = "ex07_11_";
	// 1 开始记录
	private Button startRecord;
	// 2 结束记录
	private Button stopRecord;
	// 3 开始播放
	private Button startPlay;
	// 4 结束播放
	private Button stopPlay;
	private TextView txt;
	/**
	 * Set in onCreate and used both as the recorder's output file and as the player's data source,
	 * so each new recording overwrites the last.
	 */
	private String FileName = null;
	// 用于播放，索要使用MediaPlayer
	private MediaPlayer mPlayer = null;
	// 用来记录
	private MediaRecorder mRecorder = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);

		startRecord = (Button) findViewById(R.id.startRecord);
		startRecord.setText("开始录音");
		startRecord.setOnClickListener(new startRecordListener());
		stopRecord = (Button) findViewById(R.id.stopRecord);
		stopRecord.setText("结束录音");
		stopRecord.setOnClickListener(new stopRecordListener());
		startPlay = (Button) findViewById(R.id.startPlay);
		startPlay.setText("开始播放");
		startPlay.setOnClickListener(new startPlayListener());
		stopPlay = (Button) findViewById(R.id.stopPlay);
		stopPlay.setText("结束播放");
		stopPlay.setOnClickListener(new stopPlayListener());
		// 录音文件保存的绝对路径
		FileName = Environment.getExternalStorageDirectory().getAbsolutePath();
		FileName += "/audiorecordtest.wav";

	}

	/**
	 * Tapped before playing, mPlayer is null here and nothing is done.
	 */
	class stopPlayListener implements Button.OnClickListener {
		public void onClick(View v) {

			// 停止播放
			if (mPlayer == null) {
				return;
			}
			// Release frees the player's native resources, and clearing the field makes the next
			// stop tap do nothing.
			mPlayer.release();
			mPlayer = null;
		}
	}

	class startPlayListener implements Button.OnClickListener {

		public void onClick(View v) {
			// 开始播放
			mPlayer = new MediaPlayer();
			try {
				mPlayer.setDataSource(FileName);
				// prepare reads the file synchronously; if no recording exists yet it fails with
				// IOException, and only a log line is written.
				mPlayer.prepare();
				mPlayer.start();
			} catch (IOException e) {
				Log.e(LOG_TAG, "播放失败");
			}

		}
	}

	/**
	 * Tapped before recording, mRecorder is null here and nothing is done.
	 */
	class stopRecordListener implements Button.OnClickListener {

		public void onClick(View v) {
			// 停止录制
			if (mRecorder == null) {
				return;
			}
			// stop finalizes the output file before release frees the recorder.
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
	}

	class startRecordListener implements Button.OnClickListener {

		public void onClick(View v) {
			// 开始录制
			if (mRecorder != null) {
				mRecorder.release();
			}
			mRecorder = new MediaRecorder();
			// MediaRecorder needs this order: audio source, then output format, then output file
			// and encoder, then prepare, then start.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setOutputFile(FileName);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			try {
				mRecorder.prepare();
			} catch (IOException e) {
				Log.e(LOG_TAG, "prepare() failed");
				// The recorder is released and cleared so that the stop button sees the idle
				// state.
				mRecorder.release();
				mRecorder = null;
				return;
			}
			// Start runs only when prepare succeeded above.
			mRecorder.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the microphone if the screen closes while recording.
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		super.onDestroy();
	}

}

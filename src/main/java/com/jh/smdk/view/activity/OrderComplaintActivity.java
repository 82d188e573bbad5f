/*
 * Runs a screen where the user writes a complaint or feedback text, enters a contact value and
 * attaches pictures from the camera or gallery. On the finish tap, the pictures are uploaded one
 * at a time: each UserCallback response starts the next upload and appends the returned image URL
 * to sBuffer. After the last upload, the text, contact and joined URLs are posted as either an
 * order complaint or general advice, depending on id. Picture, PictureBackups, sendimgNum and
 * sBuffer are the shared state of this chain, and AcdoError resets them when a step fails.
 */
package com.jh.smdk.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.InterFace.EditTextWithTimeInterFace;
import com.jh.smdk.R;
import com.jh.smdk.adapter.PostInformationItemAdapter;
import com.jh.smdk.adapter.PostinforAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ImageCacheUtils;
import com.jh.smdk.common.utils.MultiMedia;
import com.jh.smdk.common.utils.PictureUtil;
import com.jh.smdk.common.utils.SDUtils;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.SaveConsultModel;
import com.jh.smdk.model.SaveUploadImgModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.view.widget.HorizontalListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单投诉
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class OrderComplaintActivity extends BaseActivity implements EditTextWithTimeInterFace, PostinforAdapter.PicListener {
	// Picture strip, filled through the xUtils ViewInject annotation; initView gives it the
	// adapter that renders Picture.
	@ViewInject(R.id.ac_postinformation_vprr)
	public static HorizontalListView iv_vp;
	@ViewInject(R.id.et_submit_content)
	private EditText mTv_Submit_Content;
	@ViewInject(R.id.et_qq)
	private EditText mTv_Qq;
	private LayoutInflater inflater;
	private String submit, qq_number;
	private UserModel.User mUser;
	// Request codes passed to startActivityForResult and matched again in onActivityResult.
	private static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	private static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	private static final int SELECT_PIC_KITKAT = 3;
	private static final int PHOTO_RESOULT = 5;
	private static final String IMAGE_UNSPECIFIED = "image/*";
	private CustomDialog mTakephotoDialog;
	// Set just before the camera or gallery is launched; the camera writes its full-size output to
	// this file.
	private String mPhotoPath = "";
	private List<View> ivdatas = new ArrayList<View>();
	private PostinforAdapter adapter;
	private View LastPicturView;
	private Bitmap photo = null;
	// Paths of chosen pictures, kept with one empty-string placeholder as the last entry; new
	// paths are inserted before it.
	private List<String> Picture = new ArrayList<String>();
	// Mirror of Picture that keeps the placeholder, so AcdoError can rebuild Picture after onClick
	// removed it for uploading.
	private List<String> PictureBackups = new ArrayList<String>();
	private SaveUploadImgModel mSaveUploadImgModel;
	private SaveConsultModel mSaveConsultModel;
	private String mastername;
	private long memberid;
	private String membername;
	private String orderno;
	private Map<String, String> map;
	// Server image URLs collected during the upload chain, joined with "|".
	private StringBuffer sBuffer = new StringBuffer();
	// Number of uploads started so far, which is also the index of the next picture to send; 0
	// means no chain is running.
	private int sendimgNum = 0;
	public static final String MASTERID = "masterid";
	public static final String MASTERNAME = "mastername";
	public static final String MENBERID = "memberid";
	public static final String MEMBERNANE = "membername";
	public static final String ORDERNO = "orderno";
	public static final String ID = "id";
	// 1 selects the order complaint submission; any other value, including the default 0 when no
	// extra was read, selects advice.
	private int id;
	private Map<String, String> datamap = new HashMap<>();
	private PostInformationItemAdapter postInformationItemAdapter;
	private long masterid;
	// Logged-in user's id and name, used only by the advice submission; memberid and membername
	// come from the launch extras instead.
	private long memberId;
	private String memberName;

	/**
	 * @param mContext
	 * @param masterid
	 * @param mastername
	 * @param memberid
	 * @param membername
	 * @param orderno
	 * @param id
	 */
	public static void launch(Context mContext, long masterid, String mastername, long memberid, String membername, String orderno, int id) {
		// Packs the arguments under the same keys that initView reads back.
		Intent intent = new Intent(mContext, OrderComplaintActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong(MASTERID, masterid);
		bundle.putString(MASTERNAME, mastername);
		bundle.putLong(MENBERID, memberid);
		bundle.putString(MEMBERNANE, membername);
		bundle.putString(ORDERNO, orderno);
		bundle.putInt(ID, id);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	/**
	 * 请在overrid方法中调用 方法名和参数已经定死就是用在需要在子类中实现的方法，然後在子类中实现他
	 */
	@Override
	public void initView() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_order_complaint2);
		mSaveUploadImgModel = new SaveUploadImgModel();
		mSaveConsultModel = new SaveConsultModel();
		inflater = getLayoutInflater();
		// Seeds both lists with the placeholder before the adapter receives Picture, so the lists
		// start equal at size 1.
		Picture.add("");
		PictureBackups.add("");
		adapter = new PostinforAdapter(this, 4);
		adapter.setAddPicListener(this);
		adapter.setList(Picture);
		iv_vp.setAdapter(adapter);
		memberId = MasterApplication.context().getmUser().getUserId();
		memberName = MasterApplication.context().getmUser().getUserName();
		if (bundle != null) {
			masterid = bundle.getLong(MASTERID);
			mastername = bundle.getString(MASTERNAME);
			memberid = bundle.getLong(MENBERID);
			membername = bundle.getString(MEMBERNANE);
			orderno = bundle.getString(ORDERNO);
			id = bundle.getInt(ID);
		}
	}

	/**
	 * 请在overrid方法中调用 方法名和参数已经定死就是用在需要在子类中实现的方法，然後在子类中实现他
	 */
	@Override
	public void initData() {

	}

	/**
	 * 请在overrid方法中调用 方法名和参数已经定死就是用在需要在子类中实现的方法，然後在子类中实现他
	 */
	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("咨询投诉");
	}

	/**
	 * 请在overrid方法中调用 方法名和参数已经定死就是用在需要在子类中实现的方法，然後在子类中实现他
	 */
	@Override
	public void addButtonListener() {

	}

	@Override
	public void AcdoStuffWithResult(Object result) {
		// Result 0 counts as success; any other result leaves the screen open without a message.
		if (result instanceof SaveConsultModel) {
			mSaveConsultModel = (SaveConsultModel) result;
			if (mSaveConsultModel.getResult() == 0) {
				if (id == 1) {
					MobclickAgent.onEvent(this,"smdkTouSuShu", "投诉订单");
					ToastUtils.showToast(mContext, "上传成功！");
				}else {
					ToastUtils.showToast(mContext, "感谢您的意见与反馈！");
				}
				// Tells registered receivers to refresh before this screen closes.
				Intent intent = new Intent();
				intent.setAction("action.refreshview");
				sendBroadcast(intent);
				finish();
			}
		}
	}

	// 点击完成：先逐张上传图片，全部上传后再提交内容
	@OnClick({ R.id.wancheng })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.wancheng:
				// Starts only when both fields are filled and no chain is running. Picture.size()
				// > 1 means at least one real picture besides the placeholder. Example with [a, b,
				// ""]: the list becomes [a, b], a is sent and the counter becomes 1; the callback
				// sends b (1 < 2) and the counter becomes 2; the next callback sees 2 < 2 false
				// and submits.
				if (initSendData() && sendimgNum == 0) {
					if (Picture.size() > 1) {
						// 去掉末尾的添加图片占位项
						Picture.remove(Picture.size() - 1);
						map = new HashMap<String, String>();
						map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
						// Multipart upload of one file under the field "file" with an empty file
						// name, with the user id as a form parameter.
						OkHttpUtils.post().addFile("file", "", new File(Picture.get(sendimgNum))).url(Urls.SAVEUPLOADIMG).params(map).build().execute(new UserCallback());
						sendimgNum++;
					} else {
						ToastUtils.showToast(this, "请添加至少一张图片");
					}
				}
				break;
			default:
				break;
		}
	}

	// Checks the content first and then the contact; only the first blank field gets focus and an
	// error, and true is returned only when both are non-blank.
	public boolean initSendData() {
		boolean isadd = false;
		submit = mTv_Submit_Content.getText().toString();
		qq_number = mTv_Qq.getText().toString();
		if (StringUtils.isBlank(submit)) {
			mTv_Submit_Content.requestFocus();
			mTv_Submit_Content.setError("叙述建议不可为空");
		} else if (StringUtils.isBlank(qq_number)) {
			mTv_Qq.requestFocus();
			mTv_Qq.setError("联系方式");
		} else {
			isadd = true;
		}
		return isadd;
	}

	private void AddPicture() {
		// Dialog with camera and gallery choices; each choice starts its intent and then dismisses
		// the dialog.
		final View mLlDialog = LayoutInflater.from(OrderComplaintActivity.this).inflate(R.layout.dialog_user_photo, null);
		TextView mTvTakePhoto = (TextView) mLlDialog.findViewById(R.id.tv_takephoto);
		TextView mTvPickPhoto = (TextView) mLlDialog.findViewById(R.id.tv_pickphoto);
		mTvPickPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlbumPhoto();
				mTakephotoDialog.dismiss();
			}

		});
		mTvTakePhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startCamera();
				mTakephotoDialog.dismiss();
			}
		});
		mTakephotoDialog = CustomDialog.showDialog(mContext, mLlDialog, true, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	private void AlbumPhoto() {
		mPhotoPath = SDUtils.getSDCardPath(mContext) + "/smdkPicture" + System.currentTimeMillis() + ".jpg";
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/jpeg");
		// From API 19 on, the gallery result is resolved with MultiMedia.getPath; older versions
		// query the MediaStore DATA column.
		if (Build.VERSION.SDK_INT >= 19) {
			startActivityForResult(intent, SELECT_PIC_KITKAT);
		} else {
			startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
		}
	}

	public void startCamera() {
		Intent _intent = new Intent();
		_intent.setAction("android.media.action.IMAGE_CAPTURE");
		mPhotoPath = SDUtils.getSDCardPath(mContext) + "/smdkPicture" + System.currentTimeMillis() + ".jpg";
		Uri _fileUri = Uri.fromFile(new File(mPhotoPath));
		// With EXTRA_OUTPUT the camera saves to mPhotoPath, which is why the camera branch of
		// onActivityResult reads that file instead of the result intent.
		_intent.putExtra(MediaStore.EXTRA_OUTPUT, _fileUri);
		startActivityForResult(_intent, SELECT_PIC_BY_TACK_PHOTO);
	}

	public void startPhotoZoom(Uri uri) {
		// Asks for a 1:1 crop scaled to 100 by 100, returned as a bitmap under the extra "data",
		// which the PHOTO_RESOULT branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_RESOULT);
	}

	public void saveImage(File bmp) {
		TLog.log(bmp.getPath());
		String paht = SDUtils.getSDCardPath(mContext) + "/" + System.currentTimeMillis() + ".jpg";
		// Stores a reduced copy under a fresh timestamped name, and that copy's path is what gets
		// uploaded.
		Bitmap mBitmap = PictureUtil.getSmallBitmap(bmp.getPath());
		ImageCacheUtils.mSaveAlbumPhoto(mContext, mBitmap, paht);
		ImageCacheUtils.deletePic(SDUtils.getSDCardPath(mContext));// 删除之前保存在本地的图片
		// Inserting at size - 1 keeps the placeholder last, e.g. [a, ""] becomes [a, new, ""];
		// both lists get the same index so DeletePic can remove by one position.
		Picture.add(Picture.size() - 1, paht);
		PictureBackups.add(PictureBackups.size() - 1, paht);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored without a message.
		if (resultCode == RESULT_OK) {
			ImageCacheUtils.deletePic(SDUtils.getSDCardPath(mContext));// 删除之前保存在本地的图片
			if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
				if (mPhotoPath != null) {
					File picture = new File(mPhotoPath);
					saveImage(picture);// 把图片保存在本地
				} else {
					ToastUtils.showToast(mContext, "空");
				}
			} else if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
				if (data == null) {
					ToastUtils.showToast(mContext, "选择图片文件出错");
					return;
				}
				Uri uri = data.getData();
				if (uri == null) {
					ToastUtils.showToast(mContext, "选择图片文件出错");
					return;
				}
				String[] proj = { MediaStore.Images.Media.DATA };
				// The DATA column holds the file path of the picked image on pre-19 gallery
				// results.
				Cursor cursor = managedQuery(uri, proj, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				File picture = new File(path);
				saveImage(picture);
			} else if (requestCode == SELECT_PIC_KITKAT) {
				// Like the pre-19 branch, a missing result or path is reported instead of used.
				if (data == null || data.getData() == null) {
					ToastUtils.showToast(mContext, "选择图片文件出错");
					return;
				}
				Uri uri = data.getData();
				String path = MultiMedia.getPath(mContext, uri);
				if (path == null) {
					ToastUtils.showToast(mContext, "选择图片文件出错");
					return;
				}
				File picture = new File(path);
				saveImage(picture);
			} else if (requestCode == PHOTO_RESOULT) {
				// The crop bitmap arrives in the extras because startPhotoZoom asked for
				// return-data.
				Bundle extras = data.getExtras();
				if (extras != null) {
					photo = extras.getParcelable("data");
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
				}
			}
		}
	}

	/**
	 * 点击添加图片
	 */
	@Override
	public void AddPic() {
		// Called by the adapter when its add item is tapped.
		AddPicture();
	}

	/**
	 * 点击删除图片
	 * 
	 * @param position
	 */
	@Override
	public void DeletePic(int position) {
		// The same position is valid in both lists because saveImage inserts into them at matching
		// indexes.
		Picture.remove(position);
		PictureBackups.remove(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void AcdoError(String url, Object result) {
		 // On a failed request, restores the list with its placeholder from the backup and resets
		 // the counter so a new tap on finish starts over. sBuffer is cleared as well.
		 Picture.clear();
		 Picture.addAll(PictureBackups);
		 sendimgNum = 0;
		 sBuffer.setLength(0);
	}

	// Handles one picture upload. Each successful response either starts the next upload or
	// submits the form.
	public class UserCallback extends Callback<String> {

		@Override
		public String parseNetworkResponse(Response response) throws IOException {
			// The body is read once here and handed to onResponse as a string.
			String string = response.body().string();
			com.mivoLin.Utils.TLog.log(string);
			return string;
		}

		@Override
		public void onError(Call call, Exception e) {
			com.mivoLin.Utils.TLog.log("onError:" + e.getMessage());
			// A failed upload resets the chain so the user can tap finish again.
			AcdoError(Urls.SAVEUPLOADIMG, null);
		}

		@Override
		public void onResponse(String response) {
			if (response != null) {
				Gson gson = new Gson();
				// Parses into the class of the current model; result 0 means the picture was
				// stored.
				mSaveUploadImgModel = gson.fromJson(response, mSaveUploadImgModel.getClass());
				if (mSaveUploadImgModel.getResult() == 0) {
					// The counter is already 1 after the first upload, so only later URLs get the
					// "|" prefix, e.g. "u1|u2".
					if (sendimgNum == 1) {
						sBuffer.append(mSaveUploadImgModel.getData().getImgUrl());
					} else {
						sBuffer.append("|");
						sBuffer.append(mSaveUploadImgModel.getData().getImgUrl());
					}
					// Picture no longer holds the placeholder here, so its size equals the number
					// of real pictures.
					if (sendimgNum < Picture.size()) {
						map = new HashMap<String, String>();
						map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
						// Later uploads come back to this callback too, which goes on with the chain.
						OkHttpUtils.post().addFile("file", "", new File(Picture.get(sendimgNum))).url(Urls.SAVEUPLOADIMG).params(map).build().execute(new UserCallback());
						sendimgNum++;
					} else {// 图片上传完毕，提交信息
						if (id==1) {
							// Complaint fields come from the launch extras, while the advice
							// branch uses the logged-in user; both post through getNetPostData,
							// whose parsed result reaches AcdoStuffWithResult.
							datamap.put("masterid", masterid + "");
							datamap.put("memberid", memberid + "");
							datamap.put("orderno", orderno);
							datamap.put("content", submit);
							datamap.put("telephone", qq_number);
							datamap.put("picture", sBuffer.toString());
							getNetPostData(Urls.SAVECOMPLAINT, mSaveConsultModel, datamap, true);
						}else {
							datamap.put("memberid", memberId + "");
							datamap.put("membername", memberName);
							datamap.put("content", submit);
							datamap.put("telephone", qq_number);
							datamap.put("picture", sBuffer.toString());
							getNetPostData(Urls.SAVEADVICE, mSaveConsultModel, datamap, true);
						}
					}
				} else {
					// A non-zero upload result stops the chain and restores the lists.
					ToastUtils.showToast(mContext, "数据错误请稍后尝试！");
					AcdoError(Urls.SAVEUPLOADIMG, null);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The MobclickAgent session is opened here and closed in onPause, so the two calls stay
		// paired.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

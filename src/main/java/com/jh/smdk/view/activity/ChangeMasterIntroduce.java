/*
 * Lets the user edit a text introduction and a row of pictures, then saves both to the server. On
 * start it requests the existing introduction, and the response fills the text field and inserts
 * each "|"-separated image URL before an empty entry that is kept last in the list. New pictures
 * come from the camera or a gallery pick, are downscaled into a new file, and are added to both
 * Picture and PictureBackups. Saving walks the list with the sendimgNum cursor, appending remote
 * URLs to sBuffer and uploading local files one at a time; each upload response resumes the walk
 * until the joined URLs are posted with the text. On failure the list, cursor and buffer are
 * restored from the backup state.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.R;
import com.jh.smdk.adapter.ChangeMasterIntroduceAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ImageCacheUtils;
import com.jh.smdk.common.utils.MultiMedia;
import com.jh.smdk.common.utils.PictureUtil;
import com.jh.smdk.common.utils.SDUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterIntroduceModel;
import com.jh.smdk.model.SaveUploadImgModel;
import com.jh.smdk.view.widget.HorizontalListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeMasterIntroduce extends BaseActivity implements ChangeMasterIntroduceAdapter.PicListener {
    private static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * 通过拍照
     */
    private static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    /**
     * 通过相册
     */
    private static final int SELECT_PIC_BY_PICK_PHOTO = 2;

    /**
     * 通过相册
     */
    private static final int SELECT_PIC_KITKAT = 3;
    /**
     * Request code sent by startPhotoZoom and matched in onActivityResult for the crop result.
     */
    private static final int PHOTO_RESOULT = 5;
    /**
     * 照片
     */
    private String mPhotoPath = "";
    @ViewInject(R.id.ac_change_masterintroduce_body)
    private EditText et_body;
    @ViewInject(R.id.ac_change_masterintroduce_vp)
    private HorizontalListView iv_vp;
    @ViewInject(R.id.ac_change_masterintroduce_vp_ll)
    private LinearLayout vp_ll;
    private List<View> ivdatas = new ArrayList<View>();
    private LayoutInflater inflater;
    /**
     * Bitmap returned by the crop screen; recycled in onDestroy.
     */
    private Bitmap photo = null;
    private View LastPicturView;
    private CustomDialog mTakephotoDialog;
    /**
     * Entries shown by the adapter: remote URLs from the server or local file paths from
     * saveImage, followed by a trailing empty entry.
     */
    private List<String> Picture = new ArrayList<String>();
    /**
     * Kept equal to Picture through every insert and delete, so AcdoError can rebuild Picture
     * after a save has removed its trailing entry.
     */
    private List<String> PictureBackups = new ArrayList<String>();
    private ChangeMasterIntroduceAdapter adapter;
    private MasterIntroduceModel masterIntroduceModel;
    private SaveIntroductionModel saveIntroductionModel;
    private String introduce;
    private Map<String, String> map;
    /**
     * The "|"-joined image URLs sent as imgUrls. It is only cleared in AcdoError, so it keeps
     * growing across a save until that save fails or the screen closes.
     */
    private StringBuffer sBuffer = new StringBuffer();
    /**
     * Index of the next entry to handle during a save, and also the count of entries already
     * taken. A non-zero value means a save is in progress.
     */
    private int sendimgNum = 0;
    private SaveUploadImgModel mSaveUploadImgModel;

    /**
     * 启动Activity
     *
     * @param context
     */
    public static void launch(Context context) {
        // Starts this screen without extras or a result request.
        context.startActivity(new Intent(context, ChangeMasterIntroduce.class));
    }

    @Override
    public void initView() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_changemasterintroduce);
        inflater = getLayoutInflater();
        // Seeds both lists with the empty entry. Every later insert uses size() - 1, so this entry
        // always stays last.
        Picture.add("");
        PictureBackups.add("");
        adapter = new ChangeMasterIntroduceAdapter(this);
        adapter.setAddPicListener(this);
        adapter.setList(Picture);
        iv_vp.setAdapter(adapter);
        masterIntroduceModel = new MasterIntroduceModel();
        saveIntroductionModel = new SaveIntroductionModel();
        mSaveUploadImgModel = new SaveUploadImgModel();
        // Loads the current user's saved introduction. The response comes back in
        // AcdoStuffWithResult as a MasterIntroduceModel.
        getNetGetData(Urls.GETINTRODUCTION + "/" + MasterApplication.context().getmUser().getUserId(), masterIntroduceModel, true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("大师详细介绍");
    }

    /**
     * click
     */
    @OnClick(R.id.ac_change_masterintroduce_save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_change_masterintroduce_save:// 保存点击
                // Uploads from an earlier tap are still pending, so a second tap is ignored until
                // they finish or AcdoError resets the cursor.
                if (sendimgNum > 0) {
                    break;
                }
                introduce = et_body.getText().toString();
                if (StringUtil.isBlank(introduce)) {
                    et_body.findFocus();
                    et_body.setError("请填写大师介绍");
                } else {
                    // More than one entry means at least one real picture besides the trailing
                    // empty one.
                    if (Picture.size() > 1) {
                        // Drops the trailing empty entry so the walk only sees pictures. It comes
                        // back when AcdoError copies PictureBackups.
                        Picture.remove(Picture.size() - 1);
                        boolean ispush = false;
                        for (int i = 0; i < Picture.size(); i++) {
                            String url = Picture.get(sendimgNum);
                            if (StringUtil.isUrl(url)) {
                                sendimgNum++;
                                // sendimgNum has just become 1, so the first URL gets no leading
                                // separator.
                                if (sendimgNum == 1) {
                                    sBuffer.append(url);
                                } else {
                                    sBuffer.append("|");
                                    sBuffer.append(url);
                                }
                            } else {
                                // 上传本地图片
                                ispush = true;
                                map = new HashMap<String, String>();
                                map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                                // Posts the local file with the user id. The reply comes back in
                                // AcdoStuffWithResult as a SaveUploadImgModel.
                                getNetPostData(Urls.SAVEUPLOADIMG, mSaveUploadImgModel, map, new String[]{Picture.get(sendimgNum)});
                                // Advanced after the request is queued. When the response arrives,
                                // sendimgNum == 1 tells the callback that the returned URL is the
                                // first in the buffer; the callback goes on with the rest.
                                sendimgNum++;
                                break;
                            }
                        }
                        // Every entry was already a URL, so the introduction is saved at once
                        // without any upload.
                        if (!ispush) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                            map.put("introduction", introduce);
                            map.put("imgUrls", sBuffer.toString());
                            Log.i("qwe", map.toString());
                            // The reply comes back in AcdoStuffWithResult as a
                            // SaveIntroductionModel.
                            getNetPostData(Urls.SAVEINTRODUCTION, saveIntroductionModel, map, true);
                        }
                    } else {
                        // Only the trailing empty entry is present.
                        ToastUtils.showToast(this, "请添加至少一张图片");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Restores the list from the backup, which still ends with the empty entry, and clears the
     * cursor and buffer so the next tap starts a fresh walk. It is also called directly on a
     * non-zero upload or save result.
     */
    @Override
    public void AcdoError(String arg0, Object ob) {
        Picture.clear();
        Picture.addAll(PictureBackups);
        sendimgNum = 0;
        sBuffer.setLength(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Reply to one image upload. The cursor already points past the uploaded entry.
        if (ob instanceof SaveUploadImgModel) {
            mSaveUploadImgModel = (SaveUploadImgModel) ob;
            // Result 0 is treated as success. On any other result nothing more is sent and the
            // state is reset through AcdoError.
            if (mSaveUploadImgModel.getResult() == 0) {
                if (sendimgNum == 1) {
                    sBuffer.append(mSaveUploadImgModel.getData().getImgUrl());
                } else {
                    sBuffer.append("|");
                    sBuffer.append(mSaveUploadImgModel.getData().getImgUrl());
                }
                // Remaining entries are handled in turn. The final save happens only once the
                // cursor reaches the end of the list.
                boolean ispush = false;
                while (sendimgNum < Picture.size()) {
                    String url = Picture.get(sendimgNum);
                    // A remote URL is appended here and the walk goes on to the next entry.
                    if (StringUtil.isUrl(url)) {
                        sendimgNum++;
                        if (sendimgNum == 1) {
                            sBuffer.append(url);
                        } else {
                            sBuffer.append("|");
                            sBuffer.append(url);
                        }
                    } else {
                        // 上传本地图片
                        map = new HashMap<String, String>();
                        map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                        getNetPostData(Urls.SAVEUPLOADIMG, mSaveUploadImgModel, map, new String[]{Picture.get(sendimgNum)});
                        sendimgNum++;
                        ispush = true;
                        break;
                    }
                }
                // No further upload was queued, so the cursor reached the end and the joined URLs
                // can be saved.
                if (!ispush) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                    map.put("introduction", introduce);
                    map.put("imgUrls", sBuffer.toString());
                    getNetPostData(Urls.SAVEINTRODUCTION, saveIntroductionModel, map, true);
                }

            } else {
                ToastUtils.showToast(this, "保存失败");
                AcdoError(null, ob);
            }
        }
        // Reply to the initial load started in initView.
        if (ob instanceof MasterIntroduceModel) {
            masterIntroduceModel = (MasterIntroduceModel) ob;
            if (masterIntroduceModel.getResult() == 0) {
                et_body.setText(StringUtil.FormatData(masterIntroduceModel.getData().getIntroduction()));
                if (StringUtil.isNotBlank(masterIntroduceModel.getData().getImgUrls())) {
                    // String.split takes a regex, so the pipe must be escaped to split on a
                    // literal "|".
                    String[] images = masterIntroduceModel.getData().getImgUrls().split("\\|");
                    for (int i = 0; i < images.length; i++) {
                        // Inserts before the trailing empty entry in both lists, keeping them
                        // aligned index for index.
                        Picture.add(Picture.size() - 1, images[i]);
                        PictureBackups.add(PictureBackups.size() - 1, images[i]);
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }
        if (ob instanceof SaveIntroductionModel) {
            saveIntroductionModel = (SaveIntroductionModel) ob;
            if (saveIntroductionModel.getResult() == 0) {
                ToastUtils.showToast(this, "保存成功");
                // The screen closes only on a successful save. On a non-zero result it stays open
                // and the list, cursor and buffer are reset.
                finish();
            } else {
                AcdoError(null, ob);
            }

        }

    }

    /**
     * Empty subclass that gives the save reply its own type, so AcdoStuffWithResult can tell it
     * apart with instanceof.
     */
    public class SaveIntroductionModel extends BaseModel {

    }


    /**
     * Shows a dialog with take-photo and pick-photo options. mTakephotoDialog is assigned before
     * any option can be tapped, so each listener can dismiss it after starting the chosen source.
     */
    private void AddPicture() {
        View mLlDialog = LayoutInflater.from(this).inflate(R.layout.dialog_user_photo, null);
        TextView mTvTakePhoto = (TextView) mLlDialog.findViewById(R.id.tv_takephoto);
        TextView mTvPickPhoto = (TextView) mLlDialog.findViewById(R.id.tv_pickphoto);
        mTvPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 从相册选择照片
                AlbumPhoto();
                mTakephotoDialog.dismiss();
            }
        });
        mTvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 拍照
                startCamera();
                mTakephotoDialog.dismiss();
            }
        });
        mTakephotoDialog = CustomDialog.showDialog(mContext, mLlDialog, true, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
    }

    /**
     * On API 19 and above the result is resolved through MultiMedia.getPath under
     * SELECT_PIC_KITKAT. Earlier versions use the MediaStore DATA query under
     * SELECT_PIC_BY_PICK_PHOTO.
     */
    private void AlbumPhoto() {
        mPhotoPath = SDUtils.getSDCardPath(mContext) + "/smdkPicture" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/jpeg");
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(intent, SELECT_PIC_KITKAT);
        } else {
            startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
        }
    }

    /**
     * 启动相机拍照
     */
    public void startCamera() {
        Intent _intent = new Intent();
        _intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        _intent.addCategory(Intent.CATEGORY_DEFAULT);
        mPhotoPath = SDUtils.getSDCardPath(mContext) + "/smdkPicture" + System.currentTimeMillis() + ".jpg";
        Uri _fileUri = Uri.fromFile(new File(mPhotoPath));
        _intent.putExtra(MediaStore.EXTRA_OUTPUT, _fileUri);
        startActivityForResult(_intent, SELECT_PIC_BY_TACK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and shots are ignored.
        if (resultCode == Activity.RESULT_OK) {
            ImageCacheUtils.deletePic(SDUtils.getSDCardPath(mContext));
            if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
                if (mPhotoPath != null) {
                    File picture = new File(mPhotoPath);
                    saveImage(picture);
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
                String[] proj = {MediaStore.Images.Media.DATA};

                // Queries the DATA column to get a file path. A missing cursor, column, row or
                // path is reported as an error.
                Cursor cursor = managedQuery(uri, proj, null, null, null);

                // A missing cursor is folded into the -1 case, so a single check covers it. The
                // short-circuit keeps moveToFirst from running when there is no cursor.
                int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index == -1 || !cursor.moveToFirst()) {
                    ToastUtils.showToast(mContext, "选择图片文件出错");
                    return;
                }
                String path = cursor.getString(column_index);
                if (path == null) {
                    ToastUtils.showToast(mContext, "选择图片文件出错");
                    return;
                }
                File picture = new File(path);
                saveImage(picture);
            } else if (requestCode == SELECT_PIC_KITKAT) {
                // Handles content URIs returned on API 19 and above by resolving them to a file
                // path first.
                Uri uri = data.getData();
                String path = MultiMedia.getPath(mContext, uri);
                File picture = new File(path);
                saveImage(picture);
            } else if (requestCode == PHOTO_RESOULT) {
                // The crop result carries the bitmap inline under "data"; it is kept in photo so
                // onDestroy can recycle it.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    photo = (Bitmap) extras.getParcelable("data");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                }
            }
        }
    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to 100×100 and returned inline ("return-data").
     * The result arrives under PHOTO_RESOULT.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESOULT);
    }

    /**
     * Downsamples the source image and writes it to a new timestamped file on the SD path. That
     * new path, not the source, is what gets listed and later uploaded.
     */
    public void saveImage(File bmp) {
        TLog.log(bmp.getPath());
        String paht = SDUtils.getSDCardPath(mContext) + "/" + System.currentTimeMillis() + ".jpg";
        Bitmap mBitmap = PictureUtil.getSmallBitmap(bmp.getPath());
        ImageCacheUtils.mSaveAlbumPhoto(mContext, mBitmap, paht);
        ImageCacheUtils.deletePic(SDUtils.getSDCardPath(mContext));
        // Inserted before the trailing empty entry in both lists, so the two stay aligned.
        Picture.add(Picture.size() - 1, paht);
        PictureBackups.add(PictureBackups.size() - 1, paht);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void AddPic() {
        AddPicture();
    }

    /**
     * Removes the same index from both lists so the backup stays aligned with what is shown.
     */
    @Override
    public void DeletePic(int position) {
        Picture.remove(position);
        PictureBackups.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSaveUploadImgModel = null;
        masterIntroduceModel = null;
        saveIntroductionModel = null;
        // Recycles the crop bitmap once, skipping it if it was already recycled or never set.
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
        System.gc();
    }
}

package com.example.trator.myapplication;

/**
 * 图片选择器的设置（单例）。页面在打开 ImageGridActivity 之前设置好，设置一直有效直到再次设置。
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;   //选择图片返回
    public static final int RESULT_CODE_BACK = 1005;    //预览页返回
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;     //图片加载器
    private boolean multiMode = true;    //多选
    private int selectLimit = 9;         //最多选择的数量
    private boolean showCamera = true;   //显示拍照按钮
    // 裁剪只在单选时有效；多选时选中的图片原样返回
    private boolean crop = true;
    private boolean saveRectangle;       //是否按矩形区域保存
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;              //裁剪框的宽度
    private int focusHeight;             //裁剪框的高度
    private int outPutX;                 //保存文件的宽度
    private int outPutY;                 //保存文件的高度

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}

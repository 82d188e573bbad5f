/*
 * Shows a modal alert holding a message or a custom view, plus up to two buttons. Each static
 * showDialog overload either delegates to another overload or creates the dialog, stores content,
 * button texts and listeners through the private setters, then calls show(). The first show()
 * triggers onCreate, which inflates the layout and only then copies the stored values into the
 * views, so the setters take effect only if called before show(). A button without a listener has
 * its wrapper hidden, and the whole button row disappears when neither has one.
 */
package com.jh.smdk.Dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.mivoLin.Utils.StringUtils;

public class CustomDialog extends AlertDialog
{
  private Context context = null;
  private LinearLayout mLlContent = null;
  private TextView mTvMessage = null;
  private LinearLayout mLlBtns = null;
  private Button mBtnLeft = null;
  private Button mBtnRight = null;
  private String message = null;
  private String leftMessage = null;
  private String rightMessage = null;
  private DialogInterface.OnClickListener onLeftListener = null;
  private DialogInterface.OnClickListener onRightListener = null;
  /**
   * When set, replaces all children of the content container as the dialog is created.
   */
  private View contentView = null;
  /**
   * Wrappers around the two buttons; these, not the buttons, are hidden when a listener is
   * missing.
   */
  private LinearLayout llOK;
  private LinearLayout llCancel;
  
  /**
   * Protected, so code outside the package and its subclasses builds instances through the
   * showDialog factories.
   */
  protected CustomDialog(Context context)
  {
    super(context, R.style.dialog_defult);
    this.context = context;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Runs after the factories' setCancelable call, so touching outside never dismisses, while
    // back-key cancelling still follows isCancelable.
    setCanceledOnTouchOutside(false);
    // initView must run first, because initData writes into the views it looks up.
    initView();
    initData();
  }
  
  @SuppressLint({"InflateParams"})
  private void initView()
  {
    // Inflated with no parent, which is why the InflateParams check is suppressed; setContentView
    // then attaches the view to the dialog window.
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_deflut, null);
    mLlContent = ((LinearLayout)view.findViewById(R.id.ll_dialog_content));
    mTvMessage = ((TextView)view.findViewById(R.id.tv_message));
    mLlBtns = ((LinearLayout)view.findViewById(R.id.ll_btns));
    mBtnLeft = ((Button)view.findViewById(R.id.btn_ok));
    mBtnRight = ((Button)view.findViewById(R.id.btn_cancel));
    llOK = ((LinearLayout)view.findViewById(R.id.ll_ok));
    llCancel = ((LinearLayout)view.findViewById(R.id.ll_cancel));
    setContentView(view);
  }
  
  private void initData()
  {
    // The custom view is added only after all existing children of the content container are
    // removed.
    if (contentView != null)
    {
      mLlContent.removeAllViews();
      mLlContent.addView(contentView);
    }
    // A null message keeps the layout's own text; blank or null button texts likewise keep the
    // layout's default labels.
    if (message != null) {
      mTvMessage.setText(message);
    }
    if (StringUtils.isNotBlank(leftMessage)) {
      mBtnLeft.setText(leftMessage);
    }
    if (StringUtils.isNotBlank(rightMessage)) {
      mBtnRight.setText(rightMessage);
    }
    if (onLeftListener != null) {
      // The left button does not dismiss the dialog; the listener must call dismiss if the dialog
      // should close, and it receives the button's view id as the which argument.
      mBtnLeft.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          onLeftListener.onClick(CustomDialog.this, (mBtnLeft.getId()));
        }
      });
    } else {
      // 8 is View.GONE, so the left wrapper takes no space in the row.
      llOK.setVisibility(8);
    }
    if (onRightListener != null) {
      // Dismisses before invoking the listener, so the listener runs with the dialog already
      // closing.
      mBtnRight.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          dismiss();
          onRightListener.onClick(CustomDialog.this, mBtnLeft.getId());
        }
      });
    } else {
      llCancel.setVisibility(8);
    }
    // With both wrappers gone, the whole button row is removed too.
    if ((llOK.getVisibility() == 8) && (llCancel.getVisibility() == 8)) {
      mLlBtns.setVisibility(View.GONE);
    }
  }
  
  private void setDialogView(View view)
  {
    contentView = view;
  }
  
  /**
   * Resolves the string resource through the context at set time, so an unknown id throws here
   * rather than in onCreate.
   */
  private void setDialogMessage(int message)
  {
    this.message = context.getString(message);
  }
  
  private void setDialogMessage(String message)
  {
    this.message = message;
  }
  
  private void setLeftButtonText(String leftStr)
  {
    leftMessage = leftStr;
  }
  
  private void setLeftButtonListener(DialogInterface.OnClickListener listener)
  {
    onLeftListener = listener;
  }
  
  private void setRightButtonText(String rightStr)
  {
    rightMessage = rightStr;
  }
  
  private void setRightButtonListener(DialogInterface.OnClickListener listener)
  {
    onRightListener = listener;
  }
  
  /**
   * Single-button variant with a custom view; delegates with null texts and no right listener, so
   * the right wrapper is hidden.
   */
  public static CustomDialog showDialog(Context context, View view, boolean isCancelable, DialogInterface.OnClickListener onLeftClickListener)
  {
    return showDialog(context, view, isCancelable, null, onLeftClickListener, null, null);
  }
  
  public static CustomDialog showDialog(Context context, int message, boolean isCancelable, DialogInterface.OnClickListener onLeftClickListener)
  {
    return showDialog(context, message, isCancelable, null, onLeftClickListener, null, null);
  }
  
  public static CustomDialog showDialog(Context context, String message, boolean isCancelable, DialogInterface.OnClickListener onLeftClickListener)
  {
    // The null selects the overload whose second parameter is a String, since an int argument
    // cannot be null.
    return showDialog(context, null, message, isCancelable, null, onLeftClickListener, null, null);
  }
  
  public static CustomDialog showDialog(Context context, View view, boolean isCancelable, String leftButton, DialogInterface.OnClickListener onLeftClickListener)
  {
    return showDialog(context, view, isCancelable, leftButton, onLeftClickListener, null, null);
  }
  
  public static CustomDialog showDialog(Context context, int message, boolean isCancelable, String leftButton, DialogInterface.OnClickListener onLeftClickListener)
  {
    return showDialog(context, message, isCancelable, leftButton, onLeftClickListener, null, null);
  }
  
  public static CustomDialog showDialog(Context context, int title, int message, boolean isCancelable, String leftButton, DialogInterface.OnClickListener onLeftClickListener)
  {
    // Builds a message dialog with at most a left button; the right listener stays null, so its
    // wrapper is hidden.
    CustomDialog dialog = new CustomDialog(context);
    dialog.setDialogMessage(message);
    dialog.setCancelable(isCancelable);
    dialog.setLeftButtonText(leftButton);
    dialog.setLeftButtonListener(onLeftClickListener);
    dialog.show();
    return dialog;
  }
  
  public static CustomDialog showDialog(Context context, int message, boolean isCancelable, DialogInterface.OnClickListener onLeftClickListener, DialogInterface.OnClickListener onRightClickListener)
  {
    return showDialog(context, message, isCancelable, null, onLeftClickListener, null, onRightClickListener);
  }
  
  public static CustomDialog showDialog(Context context, View view, boolean isCancelable, DialogInterface.OnClickListener onLeftClickListener, DialogInterface.OnClickListener onRightClickListener)
  {
    return showDialog(context, view, isCancelable, null, onLeftClickListener, null, onRightClickListener);
  }
  
  /**
   * Full variant for a custom view; the other view-based overloads that take button listeners
   * delegate here.
   */
  public static CustomDialog showDialog(Context context, View view, boolean isCancelable, String leftButtonText, DialogInterface.OnClickListener onLeftClickListener, String rightButtonText, DialogInterface.OnClickListener onRightClickListener)
  {
    CustomDialog dialog = new CustomDialog(context);
    dialog.setDialogView(view);
    dialog.setCancelable(isCancelable);
    dialog.setLeftButtonText(leftButtonText);
    dialog.setLeftButtonListener(onLeftClickListener);
    dialog.setRightButtonText(rightButtonText);
    dialog.setRightButtonListener(onRightClickListener);
    dialog.show();
    return dialog;
  }
  
  public static CustomDialog showDialog(Context context, int message, boolean isCancelable, String leftButtonText, DialogInterface.OnClickListener onLeftClickListener, String rightButtonText, DialogInterface.OnClickListener onRightClickListener)
  {
    CustomDialog dialog = new CustomDialog(context);
    dialog.setDialogMessage(message);
    dialog.setCancelable(isCancelable);
    dialog.setLeftButtonText(leftButtonText);
    dialog.setLeftButtonListener(onLeftClickListener);
    dialog.setRightButtonText(rightButtonText);
    dialog.setRightButtonListener(onRightClickListener);
    dialog.show();
    return dialog;
  }
  
  public static CustomDialog showDialog(Context context, int title, int message, boolean isCancelable, String leftButtonText, DialogInterface.OnClickListener onLeftClickListener, String rightButtonText, DialogInterface.OnClickListener onRightClickListener)
  {
    CustomDialog dialog = new CustomDialog(context);
    dialog.setDialogMessage(message);
    dialog.setCancelable(isCancelable);
    dialog.setLeftButtonText(leftButtonText);
    dialog.setLeftButtonListener(onLeftClickListener);
    dialog.setRightButtonText(rightButtonText);
    dialog.setRightButtonListener(onRightClickListener);
    dialog.show();
    return dialog;
  }
  
  public static CustomDialog showDialog(Context context, String title, String message, boolean isCancelable, String leftButtonText, DialogInterface.OnClickListener onLeftClickListener, String rightButtonText, DialogInterface.OnClickListener onRightClickListener)
  {
    CustomDialog dialog = new CustomDialog(context);
    dialog.setDialogMessage(message);
    dialog.setCancelable(isCancelable);
    dialog.setLeftButtonText(leftButtonText);
    dialog.setLeftButtonListener(onLeftClickListener);
    dialog.setRightButtonText(rightButtonText);
    dialog.setRightButtonListener(onRightClickListener);
    dialog.show();
    return dialog;
  }
  
  /**
   * No listeners are set, so both wrappers and the button row are hidden, leaving only the custom
   * view.
   */
  public static CustomDialog showDialog(Context context, View view, boolean isCancelable)
  {
    CustomDialog dialog = new CustomDialog(context);
    dialog.setDialogView(view);
    dialog.setCancelable(isCancelable);
    dialog.show();
    return dialog;
  }
  
  public static CustomDialog showDialog(Context context, View view, boolean isCancelable, int width, int height)
  {
    CustomDialog dialog = new CustomDialog(context);
    dialog.setDialogView(view);
    dialog.setCancelable(isCancelable);
    dialog.show();
    // The size is applied after show(), when the window exists; values are pixels or LayoutParams
    // constants such as MATCH_PARENT (-1).
    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    lp.width = width;
    lp.height = height;
    dialog.getWindow().setAttributes(lp);
    return dialog;
  }
}

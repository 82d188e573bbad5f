// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): the input row
// of the chat input menu, built in code: a text box, an emoji key and a send key. It has no voice
// key.
package com.easemob.easeui.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EaseChatPrimaryMenu extends LinearLayout {
    /** Set by the callers; the stand-in has no extended menu for it to show or hide. */
    public boolean isShow = true;
    final EditText editText;
    final Button faceButton;
    final Button sendButton;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        faceButton = new Button(context);
        faceButton.setText("\uD83D\uDE0A");
        addView(faceButton);
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendButton);
    }

    /** There is no voice key to hide. */
    public void setModeVoiceGone() {
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }
}

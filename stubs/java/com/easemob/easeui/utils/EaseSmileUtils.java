// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): the emojis
// here are plain text, so the text needs no pictures and comes back as it is, spans kept.
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}

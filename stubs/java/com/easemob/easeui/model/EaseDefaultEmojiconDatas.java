// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): the default
// emojis, plain text (Unicode) emojis.
package com.easemob.easeui.model;

import com.easemob.easeui.domain.EaseEmojicon;

public class EaseDefaultEmojiconDatas {
    private static final String[] emojis = {
            "\uD83D\uDE0A", "\uD83D\uDE03", "\uD83D\uDE09", "\uD83D\uDE2E", "\uD83D\uDE0B", "\uD83D\uDE0E",
            "\uD83D\uDE21", "\uD83D\uDE16", "\uD83D\uDE33", "\uD83D\uDE1E", "\uD83D\uDE2D", "\uD83D\uDE10",
            "\uD83D\uDE07", "\uD83D\uDE2C", "\uD83D\uDE06", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE15",
            "\uD83D\uDC4D", "\uD83D\uDE4F", "\uD83C\uDF39", "\uD83D\uDC96", "\uD83D\uDC94", "\uD83C\uDF1F"
    };

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[emojis.length];
        for (int i = 0; i < emojis.length; i++) {
            data[i] = new EaseEmojicon(emojis[i]);
        }
        return data;
    }
}

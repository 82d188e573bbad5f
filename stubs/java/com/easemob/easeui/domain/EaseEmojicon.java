// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): one emoji,
// here a plain text (Unicode) emoji with no picture.
package com.easemob.easeui.domain;

public class EaseEmojicon {
    private final String emojiText;

    /**
     * Holds only text here; the UI kit's EaseEmojicon also carries an icon resource for its
     * picture.
     */
    public EaseEmojicon(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojiText() {
        return emojiText;
    }
}

// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): a group of
// emojis. The group icon is for group tabs, which the stand-in menu doesn't draw.
package com.easemob.easeui.domain;

import java.util.List;

public class EaseEmojiconGroupEntity {
    private final List<EaseEmojicon> emojiconList;

    /**
     * The icon argument is dropped here; the UI kit's class keeps it for getIcon.
     */
    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}

// Stand-in for the chat SDK (com.easemob, not served by any registry; its chat server can't be had):
// groups. No group exists on this machine, so there are none to load.
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /**
     * Empty here, unlike the SDK, which loads the groups saved on the device into memory.
     */
    public void loadAllGroups() {
    }
}

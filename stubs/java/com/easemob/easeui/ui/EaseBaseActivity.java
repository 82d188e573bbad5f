// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): the base
// activity of the chat screens.
package com.easemob.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}

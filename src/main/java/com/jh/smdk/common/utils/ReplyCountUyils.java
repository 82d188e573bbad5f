/*
 * Shows reply and forward toasts while capping how many appear per day for each of three message
 * types. Each type keeps its own day marker and counter in SharedPreferencesUtils. The public
 * showToast decides whether to display, then hands the message to a private overload that reuses
 * one static Toast.
 */
package com.jh.smdk.common.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReplyCountUyils {
    /**
     * Shared by all calls and guarded by the private overload's class lock. Once created it is
     * reused, so a new message replaces the visible text instead of stacking another toast.
     */
    private static Toast toast = null;

    /**
     * Type 1, 2 or 3 selects the preference keys; any other type, or a null context, shows
     * nothing. Any exception, such as a stored value of another type failing its cast, is
     * swallowed, so callers see no exception from this method.
     */
    public static void showToast(Context context, String msg, int type) {
        try {
            if (context != null) {
                // Only the day of month is stored and compared. A marker saved as "05" in one
                // month therefore also matches the 5th of the next month, and the counter is not
                // reset then.
                SimpleDateFormat sdf = new SimpleDateFormat("dd");
                Date date = new Date();
                String dateString = sdf.format(date);
                switch (type) {
                    //社区回复
                    case 1:
                        String SheQuHuiFu = (String) SharedPreferencesUtils.getParam(context, "shequhuifu", "");
                        Integer SheQuHuiFuID = (Integer) SharedPreferencesUtils.getParam(context, "shequhuifuid", 0);
                        // On a new day the first call resets the counter to 0 and shows the toast;
                        // later calls show while the counter climbs from 1 to 9, then stop. That
                        // allows 10 toasts per day per type: the eleventh call on the same day
                        // finds 9 and shows nothing.
                        if (SheQuHuiFu.equals(dateString)) {
                            if (SheQuHuiFuID < 9) {
                                SheQuHuiFuID = SheQuHuiFuID + 1;
                                SharedPreferencesUtils.setParam(context, "shequhuifuid", SheQuHuiFuID);
                                showToast(context, msg, Toast.LENGTH_SHORT, type);
                            }
                        } else {
                            SharedPreferencesUtils.setParam(context, "shequhuifu", dateString);
                            SharedPreferencesUtils.setParam(context, "shequhuifuid", 0);
                            showToast(context, msg, Toast.LENGTH_SHORT, type);
                        }
                        break;
                    //资讯回复
                    case 2:
                        String ZiXuHuiFu = (String) SharedPreferencesUtils.getParam(context, "ZiXuHuiFu", "");
                        Integer ZiXuHuiFuID = (Integer) SharedPreferencesUtils.getParam(context, "ZiXuHuiFuID", 0);
                        if (ZiXuHuiFu.equals(dateString)) {
                            if (ZiXuHuiFuID < 9) {
                                ZiXuHuiFuID = ZiXuHuiFuID + 1;
                                SharedPreferencesUtils.setParam(context, "ZiXuHuiFuID", ZiXuHuiFuID);
                                showToast(context, msg, Toast.LENGTH_SHORT, type);
                            }
                        } else {
                            SharedPreferencesUtils.setParam(context, "ZiXuHuiFu", dateString);
                            SharedPreferencesUtils.setParam(context, "ZiXuHuiFuID", 0);
                            showToast(context, msg, Toast.LENGTH_SHORT, type);
                        }
                        break;
                    case 3:
                        //资讯转发
                        String ZiXuZhuanFa = (String) SharedPreferencesUtils.getParam(context, "ZiXuZhuanFa", "");
                        Integer ZiXuZhuanFaID = (Integer) SharedPreferencesUtils.getParam(context, "ZiXuZhuanFaID", 0);
                        if (ZiXuZhuanFa.equals(dateString)) {
                            if (ZiXuZhuanFaID < 9) {
                                ZiXuZhuanFaID = ZiXuZhuanFaID + 1;
                                SharedPreferencesUtils.setParam(context, "ZiXuZhuanFaID", ZiXuZhuanFaID);
                                showToast(context, msg, Toast.LENGTH_SHORT, type);
                            }
                        } else {
                            SharedPreferencesUtils.setParam(context, "ZiXuZhuanFa", dateString);
                            SharedPreferencesUtils.setParam(context, "ZiXuZhuanFaID", 0);
                            showToast(context, msg, Toast.LENGTH_SHORT, type);
                        }
                        break;
                }

            }
        } catch (Exception e) {
        }
    }


    /**
     * The duration takes effect only when the toast is first created; later calls keep that first
     * duration and only change the text.
     */
    private synchronized static void showToast(Context context, String msg, int duration, int type) {
        if (toast != null) {
            toast.setText(msg);
            toast.show();
        } else {
            toast = Toast.makeText(context, msg, duration);
            toast.show();
        }
    }


}

package com.dalvavik.multiplatforms.android.bomb;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.joke.basetoollib.GsonUtils;
import com.joke.connectdevice.bean.AutoClickBean;
import com.joke.script.bean.ScriptRecordBean;

import java.util.ArrayList;
import java.util.List;

/** Static helpers shared by the menu, the auto-clicker and the utilities. */
public class ZipUtils {

    public ZipUtils() {
    }

    public static int dpToPxInt(int dp, Context context) {
        return ScriptAppUtils.dipToPixels(dp, context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The saved auto-click plans (connect_all of "HAWAIConnect"); an empty mutable list when none. */
    public static List<AutoClickBean> loadAutoClickBeans(Context context) {
        List<AutoClickBean> beans = null;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("HAWAIConnect", Context.MODE_PRIVATE);
            String json = prefs.getString("connect_all", null);
            if (json != null) {
                beans = GsonUtils.fromJson(json, GsonUtils.getListType(AutoClickBean.class));
            }
        }
        return beans != null ? beans : new ArrayList<>();
    }

    /** A deep copy of a list of records, so edits to the copy leave the original alone. */
    public static Object deepCopy(Object records) {
        if (records == null) {
            return null;
        }
        return GsonUtils.fromJson(GsonUtils.toJson(records), GsonUtils.getListType(ScriptRecordBean.class));
    }

    /** The content resolver through which URI permissions are taken and released. */
    public static ContentResolver getContentResolver(Context context) {
        return context.getContentResolver();
    }
}

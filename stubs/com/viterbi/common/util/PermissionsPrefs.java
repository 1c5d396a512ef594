// Stand-in for the library com.viterbi.common: stores whether the user agreed.
package com.viterbi.common.util;

import android.content.Context;

public class PermissionsPrefs {
    private static final String NAME = "permissions_prefs";
    private static final String KEY = "agreed";

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY, agreed).apply();
    }
}

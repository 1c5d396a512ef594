// Stand-in for the ad service com.viterbi.basecore, which is not rebuilt: it shows no ad, reports
// the config ready and the launch finished at once, so the app's flow goes on.
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public interface ConfigCallback {
        void onReady();
    }

    public interface LaunchCallback {
        void onFinish();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void loadConfig(Activity activity, String channelType, ConfigCallback callback) {
        callback.onReady();
    }

    public void showLaunch(Activity activity, ViewGroup container, LaunchCallback callback) {
        callback.onFinish();
    }

    public void initMain(Activity activity) {
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void showForPlacement(Activity activity, Placement placement) {
    }
}

/*
 * Holds the channel and privacy settings as mutable statics on the application class.
 */
package com.prilania.editor.common;

import com.viterbi.common.base.VTBApplication;

public class App extends VTBApplication {
    public static String channelType = "official";
    public static String appPrivacy = "1";
}

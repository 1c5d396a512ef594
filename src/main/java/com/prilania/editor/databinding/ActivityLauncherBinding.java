// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import android.widget.FrameLayout;

public class ActivityLauncherBinding {
    public FrameLayout container;
}

/*
 * View side of the launch screen: switch to the main screen.
 */
package com.prilania.editor.ui.mime.launcher;

public interface LauncherView {
    void toMain();
}

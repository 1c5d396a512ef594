/*
 * Presenter contract for the launch screen: a single call to move on.
 */
package com.prilania.editor.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    void proceed();
}

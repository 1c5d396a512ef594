/*
 * Shows the launch screen, waits about two seconds on an RxJava countdown, then checks whether the
 * user has accepted the privacy terms. If not, it shows a consent dialog; once consent is given or
 * already stored, it calls presenter.proceed(). toMain, the LauncherView callback, loads the
 * CoreManager config. start() then shows launch content in binding.container and opens
 * MainActivity when that finishes. The disposable field ties the countdown to the activity
 * lifecycle so onDestroy can cancel it.
 */
package com.prilania.editor.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.util.PermissionsPrefs;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.prilania.editor.common.App;
import com.prilania.editor.databinding.ActivityLauncherBinding;
import com.prilania.editor.ui.mime.main.MainActivity;
import com.wpfyd.booksyyd.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 引导页
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    /**
     * Handle to the countdown subscription. It is assigned in onSubscribe, which runs as soon as
     * subscribe is called, and disposed in onDestroy so permissionsCheck is not reached after the
     * activity is gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before the countdown completes, because both permissionsCheck
        // and onAgree call presenter.proceed().
        createPresenter(new LauncherPresenterImpl(this));

        // interval(0, 1s) emits 0, 1, 2 and so on, starting immediately. map turns tick n into 2 -
        // n, giving 2, 1, 0, and take(3) completes after the third value. onComplete therefore
        // runs about two seconds after subscribing, on the main thread because of observeOn.
        Observable.interval(0, 1, TimeUnit.SECONDS) // 使用rxjava做时间轴
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return 2 - aLong.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    // The countdown values are not displayed; only completion drives the next
                    // step.
                    @Override
                    public void onNext(Integer integer) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread, so it can show a dialog or call the presenter
                        // directly.
                        permissionsCheck();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void toMain() {
        // start() waits until CoreManager reports that the config for App.channelType is ready.
        CoreManager.getInstance().loadConfig(this, App.channelType, new CoreManager.ConfigCallback() {
            @Override
            public void onReady() {
                start();
            }
        });
    }

    private void permissionsCheck() {
        // Consent is persisted in PermissionsPrefs, so the dialog appears only until the user has
        // agreed once.
        if (!PermissionsPrefs.isAgreed(this)) {
            showPermissionsDialog();
        } else {
            presenter.proceed();
        }
    }

    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onAgreementClick() {
                // Opens the agreement page, passing the page type as the enum constant's name plus
                // the display extras and the isPer flag.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.agreement.name());
                intent.putExtra("replayCompanyName", "Example Studio");
                intent.putExtra("replayAppName", "\u4e66\u6e90\u9605\u8bfb");
                intent.putExtra("isPer" ,true);
                startActivity(intent);
            }

            @Override
            public void onDisagree() {
                // Declining exits the whole application through VTBApplication, not just this
                // screen.
                VTBApplication.getInstance().exitApp();
            }

            @Override
            public void onPrivacyClick() {
                // The privacy page also receives channelType and app_privacy from App, which the
                // agreement page does not.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.privacy.name());
                intent.putExtra("replayCompanyName", "Example Studio");
                intent.putExtra("replayAppName", "\u4e66\u6e90\u9605\u8bfb");
                intent.putExtra("channelType", App.channelType);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }

            @Override
            public void onAgree() {
                // Notifies the application first, continues through the presenter, and only then
                // stores the flag so later launches skip the dialog.
                VTBApplication.getInstance().onAgreed();
                presenter.proceed();
                PermissionsPrefs.setAgreed(LauncherActivity.this, true);
            }
        });
        // Does not show the dialog if the activity is already finishing, for example when the user
        // leaves during the countdown.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    private void start() {
        // Launch content is rendered into binding.container. MainActivity opens only from
        // onFinish, and finish() removes this screen so Back does not return to it.
        CoreManager.getInstance().showLaunch(this, binding.container, new CoreManager.LaunchCallback() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Exposes the base class's hideLoadingDialog as a public method.
     */
    public void hideLoading() {
        hideLoadingDialog();
    }
}

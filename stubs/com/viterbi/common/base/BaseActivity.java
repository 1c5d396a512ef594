// Stand-in for the library com.viterbi.common.
package com.viterbi.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity<VB, P extends BasePresenter> extends FragmentActivity {
    protected FragmentActivity mContext;
    protected VB binding;
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        VTBApplication.getInstance().activities.add(this);
    }

    @Override
    protected void onDestroy() {
        VTBApplication.getInstance().activities.remove(this);
        super.onDestroy();
    }

    /** Shows the layout, binds it, then runs initView and bindEvent. */
    protected void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        binding = Bindings.bind(root, layoutId);
        initView();
        bindEvent();
    }

    protected void createPresenter(P presenter) {
        this.presenter = presenter;
    }

    protected void hideLoadingDialog() {
    }

    public void initView() {
    }

    public void bindEvent() {
    }

    public void onClickCallback(View view) {
    }
}

/*
 * Hosts the four main tabs in a ViewPager2 and keeps the pager in sync with four bottom
 * RadioButtons. initView fills two parallel lists, so index i in mFragmentList matches index i in
 * radiobuttons. A checked button selects its page, and a selected page checks its button; the page
 * callback detaches the button listener so the two directions do not call each other in a loop.
 * Swiping is disabled, so the page changes only through the buttons or the handler message.
 */
package com.prilania.editor.ui.mime.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.NetworkStateCallback;
import com.prilania.editor.databinding.ActivityMainBinding;
import com.prilania.editor.ui.adapter.MainPager2Adapter;
import com.prilania.editor.ui.mime.main.fra.MyMainFragment;
import com.prilania.editor.ui.mime.main.fra.OneMainFragment;
import com.prilania.editor.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.editor.ui.mime.main.fra.TwoMainFragment;
import com.wpfyd.booksyyd.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> implements NetworkStateCallback {

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;

    /**
     * Same order as mFragmentList; onPageSelected uses the page position directly as an index into
     * this list.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Other code can jump to the third tab (index 2) by sending a message with what == 1.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                binding.mainPage.setCurrentItem(2);
                binding.rbThree.setChecked(true);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();

        // 四个页面加进去
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        // 获取radioButton
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(mContext, mFragmentList);
        // A limit of 3 keeps every one of the four fragments within range from any page, so no tab
        // is torn down when switching.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(mainPager2Adapter);

        // 主页面滑动时回调
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 取消掉RadioButton监听事件，再选中对应的RadioButton，之后恢复监听
                RadioButton radioButton = radiobuttons.get(position);
                // Without detaching the listener, setChecked would fire onCheckedChanged, which
                // would call setCurrentItem again for the page just selected.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        // 设置页面不可滑动
        binding.mainPage.setUserInputEnabled(false);

        // 底部四个按钮监听事件（注意这里是选中才能点击）
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        // Called last, after the pager, adapter and listeners are in place.
        CoreManager.getInstance().initMain(this);
    }

    // 底部按钮选中之后，切换到对应的page页面（按钮没选中不会产生效果）
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { // 点击触发的事件
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                }
            }
        }
    };

    @Override
    public void bindEvent() {

    }

    @Override
    public void networkstateChange(boolean networkState) {

    }

    @Override
    public void onClickCallback(View v) {
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

}

/*
 * Shows the VIP products in a vertical list. onCreate sets the activity_list layout through the
 * base class, and initView fills the list with the entries of the vip_products.json asset, each
 * drawn with item_vip_info.
 */
package com.prilania.editor.ui.mime.vip;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.ActivityListBinding;
import com.prilania.editor.entitys.AppProductInfo;
import com.prilania.editor.ui.adapter.VipInfoAdapter;
import com.prilania.editor.utils.JSONUtil;
import com.wpfyd.booksyyd.R;

public class VipActivity extends BaseActivity<ActivityListBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_list);
    }

    @Override
    public void initView() {
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // The asset is read on the main thread every time the view is set up. If it is missing or
        // unreadable, JSONUtil throws IllegalStateException and the screen does not open.
        binding.list.setAdapter(new VipInfoAdapter(this,
                JSONUtil.loadList(this, "vip_products.json", AppProductInfo.class), R.layout.item_vip_info));
    }
}

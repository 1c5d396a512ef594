/*
 * Shows each AppProductInfo as a row of its id, name, VIP type, original price and price, all as
 * text.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.editor.entitys.AppProductInfo;
import com.wpfyd.booksyyd.R;

import java.util.List;

public class VipInfoAdapter extends BaseRecylerAdapter<AppProductInfo> {
    private Context context;

    public VipInfoAdapter(Context context, List<AppProductInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        AppProductInfo item = mDatas.get(position);
        // Appending "" turns whatever each getter returns into text, so a null field shows as the
        // word null instead of throwing.
        holder.setText(R.id.tvIdValue, item.getId() + "");
        holder.setText(R.id.TvNameValue, item.getProduct_name() + "");
        holder.setText(R.id.TvVipTypeValue, item.getVip_type() + "");
        holder.setText(R.id.TvOriginalPriceeValue, item.getOriginal_price() + "");
        holder.setText(R.id.TvPriceeValue, item.getPrice() + "");
    }
}

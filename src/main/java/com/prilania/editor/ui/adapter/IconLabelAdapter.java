/*
 * Fills each row of a list with an IconLabel's icon resource and label text. It keeps no selection
 * or click state.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.editor.entitys.IconLabel;
import com.wpfyd.booksyyd.R;

import java.util.List;

public class IconLabelAdapter extends BaseRecylerAdapter<IconLabel> {
    private Context context;

    public IconLabelAdapter(Context context, List<IconLabel> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Each bind sets both the icon and the label, so a recycled row never keeps the previous
        // item's values.
        IconLabel iconLabel = mDatas.get(position);
        holder.setImageResource(R.id.icon, iconLabel.icon);
        holder.setText(R.id.label, iconLabel.label);
    }
}

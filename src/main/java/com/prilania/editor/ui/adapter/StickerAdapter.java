/*
 * Shows a grid of sticker drawables, one resource id per cell.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.wpfyd.booksyyd.R;

import java.util.List;

public class StickerAdapter extends BaseRecylerAdapter<Integer> {
    private Context context;

    public StickerAdapter(Context context, List<Integer> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Each item is itself the drawable resource id. It is set on the image view with no
        // selection or click handling.
        Integer drawableId = mDatas.get(position);
        holder.setImageResource(R.id.image_sticker, drawableId);
    }
}

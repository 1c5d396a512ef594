/*
 * Draws a row of icon buttons, each tied to a value, and highlights the one whose value matches a
 * shared LiveData. It sets no click listener, so the selection only changes from outside.
 * setSelectedValue makes each change redraw all rows.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.editor.entitys.IconValue;
import com.wpfyd.booksyyd.R;

import java.util.List;

public class IconValueAdapter extends BaseRecylerAdapter<IconValue> {
    private MutableLiveData<Integer> selectedValue = new MutableLiveData<>();
    private Context context;

    public IconValueAdapter(Context context, List<IconValue> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        IconValue iconValue = mDatas.get(position);
        CardView outer = holder.getView(R.id.outer);
        ImageView inner = holder.getView(R.id.inner);
        inner.setImageDrawable(ContextCompat.getDrawable(context, iconValue.icon));

        // The match uses equals on the selected value, so an IconValue whose value is null is
        // never selected.
        if (selectedValue != null && selectedValue.getValue() != null && selectedValue.getValue().equals(iconValue.value)) {
            outer.setCardBackgroundColor(Color.BLACK);
            inner.setColorFilter(Color.WHITE);
        } else {
            outer.setCardBackgroundColor(Color.WHITE);
            // Both branches set the card color and the tint, so a recycled view drops a previous
            // selection's black card and white icon.
            inner.setColorFilter(null);
        }
    }

    /**
     * context must be a LifecycleOwner. Every change to the new holder repaints the list.
     */
    public void setSelectedValue(MutableLiveData<Integer> selectedValue) {
        this.selectedValue = selectedValue;
        this.selectedValue.observe((LifecycleOwner) context, integer -> notifyDataSetChanged());
    }
}

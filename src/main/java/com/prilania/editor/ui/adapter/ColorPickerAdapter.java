/*
 * Lists color swatches whose ints fill an inner view, and frames the selected one with a rounded
 * black stroke. Clicking a swatch writes its color into the shared LiveData. Once setSelectedColor
 * has attached an observer, that change redraws the whole list, so the frame moves to the new
 * swatch.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.wpfyd.booksyyd.R;

import java.util.List;

public class ColorPickerAdapter extends BaseRecylerAdapter<Integer> {
    private MutableLiveData<Integer> selectedColor = new MutableLiveData<>();
    private Context context;

    public ColorPickerAdapter(Context context, List<Integer> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        int item = mDatas.get(position);
        View outer = holder.getView(R.id.outer);
        RoundedImageView inner = holder.getView(R.id.inner);

        inner.setBackgroundColor(item);

        // A new drawable per bind keeps recycled rows from sharing stroke state. The radius of 30
        // and the stroke width of 2 are in pixels.
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setCornerRadius(30);

        // The null checks come before the comparison because it unboxes the Integer, which would
        // throw on an empty holder.
        if (selectedColor != null && selectedColor.getValue() != null && item == selectedColor.getValue()) {
            selectedDrawable.setStroke(2, Color.BLACK);
            outer.setBackground(selectedDrawable);
        } else {
            selectedDrawable.setStroke(2, Color.TRANSPARENT);
            outer.setBackground(selectedDrawable);
        }
        holder.getHolderView().setOnClickListener(v -> selectedColor.setValue(item));
    }

    /**
     * Replaces the private holder. The context must be a LifecycleOwner, or the cast throws.
     */
    public void setSelectedColor(MutableLiveData<Integer> selectedColor) {
        this.selectedColor = selectedColor;
        this.selectedColor.observe((LifecycleOwner) context, i -> notifyDataSetChanged());
    }
}

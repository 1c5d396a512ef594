/*
 * Paints a toolbar of text formatting buttons and highlights those matching the current style,
 * flags, gravity or prefix in a TextPropertyViewModel. The constructor observes those four
 * LiveData and posts a full repaint on any change. Each bind asks isHighlighted, then either
 * paints a black rounded background with a white icon or clears both.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.TextPropertyModifier;
import com.prilania.editor.ui.mime.note.TextPropertyViewModel;
import com.wpfyd.booksyyd.R;

import java.util.List;

public class TextPropertyAdapter extends BaseRecylerAdapter<TextPropertyModifier> {
    private Context context;
    private TextPropertyViewModel viewModel;

    public TextPropertyAdapter(Context context, List<TextPropertyModifier> datas, int layoutId, TextPropertyViewModel viewModel) {
        super(context, datas, layoutId);
        this.context = context;
        this.viewModel = viewModel;

        // The context must be a LifecycleOwner. All four observers do the same thing: a posted
        // notifyDataSetChanged.
        viewModel.textStyleValue.observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                new Handler().post(() -> notifyDataSetChanged());
            }
        });
        viewModel.textFlagsValue.observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                new Handler().post(() -> notifyDataSetChanged());
            }
        });
        viewModel.gravityValue.observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                new Handler().post(() -> notifyDataSetChanged());
            }
        });
        viewModel.prefixValue.observe((LifecycleOwner) context, new Observer<PrefixType>() {
            @Override
            public void onChanged(PrefixType prefixType) {
                new Handler().post(() -> notifyDataSetChanged());
            }
        });
    }

    /**
     * Items without a propertyValue act as toggles and count by their checked flag. Items with one
     * count when it equals any of the four current values, e.g. an item whose propertyValue equals
     * gravityValue's current value. An item with highlightAfterSelected false is never
     * highlighted.
     */
    public boolean isHighlighted(TextPropertyModifier item) {
        boolean checked = item.checked && item.propertyValue == null;
        boolean selected = item.propertyValue != null && (item.propertyValue.equals(viewModel.textStyleValue.getValue())
                || item.propertyValue.equals(viewModel.textFlagsValue.getValue())
                || item.propertyValue.equals(viewModel.gravityValue.getValue())
                || item.propertyValue.equals(viewModel.prefixValue.getValue()));
        return item.highlightAfterSelected && (checked || selected);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        TextPropertyModifier item = mDatas.get(position);
        holder.setImageResource(R.id.text_shape, item.icon);
        // The item layout's root must itself be an ImageView, or this cast throws.
        ImageView imageView = (ImageView) holder.getHolderView();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10);

        if (isHighlighted(item)) {
            imageView.setColorFilter(Color.WHITE);
            drawable.setColor(Color.BLACK);
            imageView.setBackground(drawable);
        } else {
            // Because checked is cleared here, a toggle's flag survives a bind only while the item
            // is highlighted. An item with highlightAfterSelected false loses the flag on every
            // bind.
            item.checked = false;
            imageView.setColorFilter(null);
            drawable.setColor(Color.TRANSPARENT);
            imageView.setBackground(drawable);
        }
    }
}

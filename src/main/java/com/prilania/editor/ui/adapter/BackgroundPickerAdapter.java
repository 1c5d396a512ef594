/*
 * Shows a set of background drawables and marks the one held in a shared LiveData. Each bind
 * paints the drawable and picks a border: red for the selected entry, grey for the white
 * background, transparent otherwise. A click writes the item into the LiveData, and the observer
 * added in setSelectedBackground then repaints every row.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.wpfyd.booksyyd.R;

import java.util.List;

public class BackgroundPickerAdapter extends BaseRecylerAdapter<Integer> {
    /**
     * Placeholder until setSelectedBackground supplies the shared holder. Nothing observes it, so
     * clicks made before then store a value without a redraw.
     */
    private MutableLiveData<Integer> selectedBackground = new MutableLiveData<>();
    private Context context;

    public BackgroundPickerAdapter(Context context, List<Integer> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Integer background = mDatas.get(position);
        RoundedImageView roundedImageView = holder.getView(R.id.round_image_view);

        roundedImageView.setImageDrawable(ContextCompat.getDrawable(context, background));
        // Selection is checked before the white-background rule, so a selected white entry gets
        // the red border, not the grey one.
        if (selectedBackground != null && selectedBackground.getValue() != null && selectedBackground.getValue().equals(background)) {
            roundedImageView.setBorderColor(Color.RED);
        } else if (background.equals(R.mipmap.white_background)) {
            // white background needs a visible border to stand out
            roundedImageView.setBorderColor(ContextCompat.getColor(context, R.color.grey));
        } else {
            roundedImageView.setBorderColor(Color.TRANSPARENT);
        }

        holder.getHolderView().setOnClickListener(v -> selectedBackground.setValue(background));
    }

    /**
     * The context must be a LifecycleOwner, or the cast throws. The observer is tied to that
     * owner's lifecycle, and any change repaints the whole list.
     */
    public void setSelectedBackground(MutableLiveData<Integer> selectedBackground) {
        this.selectedBackground = selectedBackground;
        this.selectedBackground.observe((LifecycleOwner) context, integer -> notifyDataSetChanged());
    }
}

/*
 * Lists notes from a filtered LiveData with title, first text block, first image, modification
 * time and, in edit mode, a selection checkbox. Three LiveData drive it: the filtered list
 * replaces the rows, while the selection list and the editing flag only trigger a repaint. Ticking
 * a checkbox writes back into the selection list, which in turn repaints. editing and
 * selectedNotes must hold non-null values before rows are bound, since they are unboxed or mutated
 * directly.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.RichViewInfo;
import com.prilania.editor.entitys.RichViewType;
import com.wpfyd.booksyyd.R;

import java.util.List;
import java.util.stream.Collectors;

public class NoteAdapter extends BaseRecylerAdapter<Note> {
    private Context context;
    private final MutableLiveData<List<Note>> filterList;
    private final MutableLiveData<List<Note>> selectedNotes;
    private final MutableLiveData<Boolean> editing;

    public NoteAdapter(Context context, MutableLiveData<List<Note>> filterList, MutableLiveData<List<Note>> selectedNotes, MutableLiveData<Boolean> editing, int layoutId) {
        // The rows start as the current filtered list; later lists arrive through the observer in
        // bindEvent.
        super(context, filterList.getValue(), layoutId);
        this.context = context;
        this.filterList = filterList;
        this.selectedNotes = selectedNotes;
        this.editing = editing;
        bindEvent();
    }

    private void bindEvent() {
        filterList.observe((LifecycleOwner) context, new Observer<List<Note>>() {
            @Override
            public void onChanged(List<Note> notes) {
                // The adapter takes the emitted list itself, not a copy, as its data.
                mDatas = notes;
                // The refresh is posted to the looper as a later message rather than run inside
                // the LiveData callback.
                new Handler().post(() -> notifyDataSetChanged());
            }
        });
        selectedNotes.observe((LifecycleOwner) context, new Observer<List<Note>>() {
            @Override
            public void onChanged(List<Note> notes) {
                new Handler().post(() -> notifyDataSetChanged());
            }
        });
        editing.observe((LifecycleOwner) context, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                new Handler().post(() -> notifyDataSetChanged());
            }
        });
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Note item = mDatas.get(position);
        holder.setText(R.id.title, item.title);

        // Below API 24 neither content nor image is set here, so those views keep whatever the
        // layout or an earlier bind left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<RichViewInfo> textList = item.richViewInfoList.stream().filter(p -> p.richViewType.equals(RichViewType.RICH_TEXT_VIEW)).collect(Collectors.toList());
            if (textList.size() > 0) {
                holder.setText(R.id.content, textList.get(0).content);
            } else {
                holder.setText(R.id.content, "");
            }

            List<RichViewInfo> imageList = item.richViewInfoList.stream().filter(p -> p.richViewType.equals(RichViewType.RICH_IMAGE_VIEW)).collect(Collectors.toList());
            if (imageList.size() > 0) {
                holder.getView(R.id.note_image).setVisibility(View.VISIBLE);
                // Only the first image block is shown, decoded from its file path on every bind.
                holder.setImageBitmap(R.id.note_image, BitmapFactory.decodeFile(imageList.get(0).filePath));
            } else {
                holder.getView(R.id.note_image).setVisibility(View.GONE);
            }
        }

        // Formats modifiedDate as a four-digit year, month and day, each followed by its Chinese
        // unit character, then 24-hour time with seconds.
        holder.setText(R.id.date, DateFormat.format("yyyy年MM月dd日 HH:mm:ss", item.modifiedDate).toString());

        CheckBox checkBox = holder.getView(R.id.check_box);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // ignore programmatic setChecked calls during binding
                if (buttonView.isPressed()) {
                    // The list is changed in place and the same object is set back, which fires
                    // the observers and repaints. selectedNotes must already hold a mutable list.
                    List<Note> list = selectedNotes.getValue();
                    if (isChecked) {
                        list.add(item);
                    } else {
                        list.remove(item);
                    }
                    selectedNotes.setValue(list);
                }
            }
        });

        // editing is unboxed here, so it must hold a value. The checkbox state is restored from
        // the selection list using equals, which also resets recycled rows.
        if (editing.getValue()) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(selectedNotes.getValue().contains(item));
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }
}

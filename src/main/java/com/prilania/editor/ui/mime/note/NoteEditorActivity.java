/*
 * Builds an editor from a note's blocks, one view per block in a vertical container, plus a style
 * toolbar whose panels write into a shared TextPropertyViewModel. Observers on the view model's
 * properties restyle every text block whenever one of them changes, and the background property
 * sets the page background. Stickers become PNG files and image blocks, appended to both the note
 * and the container. Save copies the typed text back into the matching blocks, stamps the time and
 * upserts the note through Room.
 */
package com.prilania.editor.ui.mime.note;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.databinding.ActivityNoteEditorBinding;
import com.prilania.editor.entitys.IconLabel;
import com.prilania.editor.entitys.IconValue;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.PrefixType;
import com.prilania.editor.entitys.RichViewInfo;
import com.prilania.editor.entitys.RichViewType;
import com.prilania.editor.entitys.TextPropertyModifier;
import com.prilania.editor.ui.adapter.BackgroundPickerAdapter;
import com.prilania.editor.ui.adapter.ColorPickerAdapter;
import com.prilania.editor.ui.adapter.IconLabelAdapter;
import com.prilania.editor.ui.adapter.IconValueAdapter;
import com.prilania.editor.ui.adapter.StickerAdapter;
import com.prilania.editor.ui.adapter.TextPropertyAdapter;
import com.wpfyd.booksyyd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Edits the note in extra EXTRA_NOTE, or a new one; save stores it and returns RESULT_OK. */
public class NoteEditorActivity extends BaseActivity<ActivityNoteEditorBinding, BasePresenter> {
    /**
     * The note being edited, taken from the intent or created new; the title and the block text
     * are written back into it on save.
     */
    private Note note;
    /**
     * Holds the style choices as LiveData that the toolbar panels change and this activity
     * observes.
     */
    private TextPropertyViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        note = (Note) getIntent().getSerializableExtra("EXTRA_NOTE");
        // No extra means a new note: it gets one empty text block so there is a field to type in,
        // and its id stays 0 so saving inserts a new row.
        if (note == null) {
            note = new Note();
            note.richViewInfoList.add(new RichViewInfo(RichViewType.RICH_TEXT_VIEW, "", null));
        }
        // Obtained through ViewModelProvider, so the same instance outlives configuration changes
        // of this activity.
        viewModel = new ViewModelProvider(this).get(TextPropertyViewModel.class);
        viewModel.load(note);
        setDataBindingLayout(R.layout.activity_note_editor);
    }

    @Override
    public void initView() {
        binding.noteTitle.setText(note.title);
        // Views are added in list order, so child i of blocks shows block i; save relies on that
        // pairing, and addSticker keeps it.
        for (RichViewInfo info : note.richViewInfoList) {
            addBlockView(info);
        }

        TextPropertyAdapter style = new TextPropertyAdapter(this, Arrays.asList(
                new TextPropertyModifier(R.mipmap.ic_text_bold, Typeface.BOLD),
                new TextPropertyModifier(R.mipmap.ic_text_italic, Typeface.ITALIC),
                new TextPropertyModifier(R.mipmap.ic_text_underline, Paint.UNDERLINE_TEXT_FLAG),
                new TextPropertyModifier(R.mipmap.ic_text_strike, Paint.STRIKE_THRU_TEXT_FLAG),
                new TextPropertyModifier(R.mipmap.ic_text_left, Gravity.LEFT),
                new TextPropertyModifier(R.mipmap.ic_text_center, Gravity.CENTER),
                new TextPropertyModifier(R.mipmap.ic_text_right, Gravity.RIGHT),
                new TextPropertyModifier(R.mipmap.ic_text_bullet, PrefixType.BULLET),
                new TextPropertyModifier(R.mipmap.ic_text_number, PrefixType.NUMBER)),
                R.layout.item_text_property, viewModel);
        // The adapter passes only the entry's value; how it combines with the current style is
        // decided by the view model's toggle.
        style.setOnItemClickLitener((view, position, item) -> viewModel.toggle(item.propertyValue));

        IconValueAdapter size = new IconValueAdapter(this, Arrays.asList(
                new IconValue(R.mipmap.ic_size_14, 14), new IconValue(R.mipmap.ic_size_18, 18),
                new IconValue(R.mipmap.ic_size_24, 24), new IconValue(R.mipmap.ic_size_30, 30)),
                R.layout.item_icon_value);
        size.setSelectedValue(viewModel.textSizeValue);
        size.setOnItemClickLitener((view, position, item) -> viewModel.textSizeValue.setValue(item.value));

        ColorPickerAdapter color = new ColorPickerAdapter(this, Arrays.asList(Color.BLACK, 0xFFE53935,
                0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA), R.layout.item_color);
        color.setSelectedColor(viewModel.textColorValue);

        BackgroundPickerAdapter background = new BackgroundPickerAdapter(this, Arrays.asList(
                R.mipmap.white_background, R.mipmap.bg_paper, R.mipmap.bg_mint, R.mipmap.bg_sky),
                R.layout.item_background);
        background.setSelectedBackground(viewModel.backgroundValue);

        StickerAdapter sticker = new StickerAdapter(this, Arrays.asList(
                R.mipmap.sticker_heart, R.mipmap.sticker_sun, R.mipmap.sticker_tree), R.layout.item_sticker);
        sticker.setOnItemClickLitener((view, position, resId) -> addSticker(resId));

        // Index order matches the menu entries below, from Style to Sticker, because a menu tap
        // shows panels[position]; reordering one list without the other shows the wrong panel.
        RecyclerView.Adapter<?>[] panels = {style, size, color, background, sticker};
        binding.panel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The style panel is shown until a menu entry is tapped.
        binding.panel.setAdapter(style);

        IconLabelAdapter menu = new IconLabelAdapter(this, Arrays.asList(
                new IconLabel(R.mipmap.ic_menu_style, "Style"), new IconLabel(R.mipmap.ic_menu_size, "Size"),
                new IconLabel(R.mipmap.ic_menu_color, "Colour"), new IconLabel(R.mipmap.ic_menu_background, "Background"),
                new IconLabel(R.mipmap.ic_menu_sticker, "Sticker")), R.layout.item_icon_label);
        menu.setOnItemClickLitener((view, position, item) -> binding.panel.setAdapter(panels[position]));
        binding.menu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.menu.setAdapter(menu);

        // A change to any one of these six properties restyles every text block, because
        // applyStyle reads them all. LiveData also delivers a value that is already set once the
        // activity starts, so the first styling needs no separate call.
        for (MutableLiveData<?> property : Arrays.asList(viewModel.textStyleValue, viewModel.textFlagsValue,
                viewModel.gravityValue, viewModel.prefixValue, viewModel.textSizeValue, viewModel.textColorValue)) {
            property.observe(this, value -> applyStyle());
        }
        // A null background leaves the layout's own background in place.
        viewModel.backgroundValue.observe(this, resId -> {
            if (resId != null) {
                binding.page.setBackgroundResource(resId);
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.save.setOnClickListener(v -> save());
    }

    private void addBlockView(RichViewInfo info) {
        // An image block shows the file decoded from its path; no EditText is made for it, so save
        // leaves it untouched.
        if (info.richViewType == RichViewType.RICH_IMAGE_VIEW) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitmapFactory.decodeFile(info.filePath));
            binding.blocks.addView(image);
            return;
        }
        EditText text = new EditText(this);
        // Removing the EditText background drops its underline, so the blocks read as one page.
        text.setBackground(null);
        text.setHint("Text");
        text.setText(info.content);
        binding.blocks.addView(text);
    }

    /**
     * Reapplies the whole style to each text block rather than one property, so any order of
     * changes gives the same result. Null values fall back to the normal typeface, no decoration
     * flags and start alignment; a null size or colour leaves the view's current one.
     */
    private void applyStyle() {
        Integer style = viewModel.textStyleValue.getValue();
        Integer flags = viewModel.textFlagsValue.getValue();
        Integer gravity = viewModel.gravityValue.getValue();
        for (int i = 0; i < binding.blocks.getChildCount(); i++) {
            // Image blocks are ImageViews and take no text style.
            if (!(binding.blocks.getChildAt(i) instanceof EditText)) {
                continue;
            }
            EditText text = (EditText) binding.blocks.getChildAt(i);
            text.setTypeface(null, style == null ? Typeface.NORMAL : style);
            // Only the underline and strike-through bits are cleared before the chosen flags are
            // added, so the view's other paint flags survive; if flags holds just underline, an
            // earlier strike-through is removed.
            text.setPaintFlags(text.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG)
                    | (flags == null ? 0 : flags));
            // TOP keeps the text at the block's top, while the chosen horizontal gravity sets the
            // alignment.
            text.setGravity(Gravity.TOP | (gravity == null ? Gravity.START : gravity));
            if (viewModel.textSizeValue.getValue() != null) {
                text.setTextSize(viewModel.textSizeValue.getValue());
            }
            if (viewModel.textColorValue.getValue() != null) {
                text.setTextColor(viewModel.textColorValue.getValue());
            }
            // One span over the whole text, growing as it is typed, puts the prefix before each line.
            Editable editable = text.getText();
            // Old prefix spans are removed first, so switching the prefix or turning it off never
            // leaves two markers.
            for (PrefixSpan span : editable.getSpans(0, editable.length(), PrefixSpan.class)) {
                editable.removeSpan(span);
            }
            if (viewModel.prefixValue.getValue() != null) {
                editable.setSpan(new PrefixSpan(viewModel.prefixValue.getValue()), 0, editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    /** Adds the sticker, saved to a file, as an image block. */
    private void addSticker(int resId) {
        try {
            // createTempFile gives each sticker its own file name in the app's files directory, so
            // earlier stickers are not overwritten.
            File file = File.createTempFile("sticker", ".png", getFilesDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 does not change the output.
                BitmapFactory.decodeResource(getResources(), resId).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            RichViewInfo info = new RichViewInfo(RichViewType.RICH_IMAGE_VIEW, null, file.getPath());
            // The block is added to the note and to the view container together, which keeps child
            // i matched with block i.
            note.richViewInfoList.add(info);
            addBlockView(info);
        } catch (IOException e) {
            // On failure nothing is added to the note or to the page.
            Toast.makeText(this, "Cannot save the sticker", Toast.LENGTH_SHORT).show();
        }
    }

    private void save() {
        note.title = binding.noteTitle.getText().toString();
        // Walks the note's blocks by index and reads the child at the same index, which works only
        // while the views are added in block order; image blocks keep their path.
        for (int i = 0; i < note.richViewInfoList.size(); i++) {
            if (binding.blocks.getChildAt(i) instanceof EditText) {
                note.richViewInfoList.get(i).content = ((EditText) binding.blocks.getChildAt(i)).getText().toString();
            }
        }
        // Runs before the insert, so whatever saveTo sets on the note is stored with it.
        viewModel.saveTo(note);
        note.modifiedDate = System.currentTimeMillis();
        // With REPLACE the insert either adds a row for id 0 or overwrites the row that has the
        // same id, and it returns the row id, which becomes note.id.
        note.id = DatabaseManager.getInstance(this).getNoteDao().insert(note);
        // RESULT_OK tells the launching screen that a note was saved; leaving with back gives
        // RESULT_CANCELED instead.
        setResult(RESULT_OK);
        finish();
    }

    /** Draws before each line a bullet, or the line's number. */
    public static class PrefixSpan implements LeadingMarginSpan {
        private final PrefixType prefix;

        PrefixSpan(PrefixType prefix) {
            this.prefix = prefix;
        }

        /**
         * Numbers a line by counting the line breaks before its start. For the three lines a, b
         * and c, the third line starts at 4, and the text before it splits into a, b and an empty
         * piece: 3 parts, giving 3. The first line has nothing before it and gives 1. The limit of
         * -1 keeps that trailing empty piece, which the count needs.
         */
        public String marker(CharSequence text, int lineStart) {
            if (prefix == PrefixType.BULLET) {
                return "•";
            }
            return text.subSequence(0, lineStart).toString().split("\n", -1).length + ".";
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // Every line under the span, wrapped or not, is indented by 48 pixels, which leaves
            // room for the marker.
            return 48;
        }

        @Override
        public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            // Only the first line of each paragraph gets a marker, so a wrapped line is indented
            // but unmarked.
            if (first) {
                canvas.drawText(marker(text, start), x, baseline, paint);
            }
        }
    }
}

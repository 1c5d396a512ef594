/*
 * Robolectric tests of the write tab, the notes tab and the note editor: styling, saving,
 * reopening, search, selection and deletion. They act through Screen and check the outcome both in
 * the views and, through notes, in the database itself.
 */
package com.prilania.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.TextPropertyModifier;
import com.prilania.editor.ui.adapter.TextPropertyAdapter;
import com.prilania.editor.ui.mime.note.NoteEditorActivity;
import com.wpfyd.booksyyd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** The write tab, the notes tab, the note editor. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    /**
     * Expects the main screen on top. It leaves the editor open with the title and text typed but
     * unsaved, and it returns the same Screen so that a call can chain on, as in
     * write(...).tap("Save").
     */
    static Screen write(Screen screen, String title, String text) throws Exception {
        screen.tap("Write");
        screen.tap("New note");
        screen.type("Title", title);
        screen.type("Text", text);
        return screen;
    }

    static List<Note> notes(Screen screen) {
        // The top activity serves as the context, so it must not be null. The query runs on the
        // test thread.
        return DatabaseManager.getInstance(screen.top()).getNoteDao().getAll();
    }

    @Test
    public void savingANewNoteShowsTheNotesTab() throws Exception {
        Screen screen = write(Screen.agreed(), "Shopping", "milk");
        screen.tap("Save");
        // Page index 2 is the Notes tab. The next line checks that its button shows as checked.
        assertEquals(2, ((ViewPager2) screen.find("main_page")).getCurrentItem());
        assertTrue(screen.dump().contains("#rb_three \"Notes\" [checked]"));
        screen.find("Shopping");
        screen.find("milk");
    }

    @Test
    public void styleTogglesLightClearAndTheTextFollows() throws Exception {
        Screen screen = write(Screen.agreed(), "Plan", "one\ntwo");
        EditText text = (EditText) screen.find("Text");
        TextPropertyAdapter style = (TextPropertyAdapter) ((RecyclerView) screen.find("panel")).getAdapter();
        // "text_shape#1" is the first visible view with the id text_shape, in the order find
        // visits views. Counting starts at 1.
        screen.tap("text_shape#1");
        assertTrue(style.isHighlighted(new TextPropertyModifier(0, Typeface.BOLD)));
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        screen.tap("text_shape#2");
        // Italic replaces bold rather than adding to it. Tapping italic again then clears the
        // style, so the EditText is left with no typeface at all.
        assertEquals(Typeface.ITALIC, text.getTypeface().getStyle());
        screen.tap("text_shape#2");
        assertFalse(style.isHighlighted(new TextPropertyModifier(0, Typeface.ITALIC)));
        assertNull(text.getTypeface());
        screen.tap("text_shape#4");
        assertTrue((text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        screen.tap("text_shape#6");
        // Masking with CENTER tests only the centring bits, since the gravity may hold other bits
        // as well.
        assertEquals(Gravity.CENTER, text.getGravity() & Gravity.CENTER);
        screen.tap("text_shape#9");
        Editable editable = text.getText();
        // The text is "one\ntwo", so offset 4 is where the second line begins, and the numbered
        // prefix there reads "2.". After the other prefix is tapped, the same span gives a bullet.
        assertEquals("2.", editable.getSpans(0, 3, NoteEditorActivity.PrefixSpan.class)[0].marker(editable, 4));
        screen.tap("text_shape#8");
        assertEquals("•", editable.getSpans(0, 3, NoteEditorActivity.PrefixSpan.class)[0].marker(editable, 4));
    }

    @Test
    public void savedNoteReopensAsItWas() throws Exception {
        Screen screen = write(Screen.agreed(), "Trip", "pack bags");
        // The taps, in order: bold, the third size, the second colour, the second background, the
        // first sticker, Save, and finally the note's title in the list, which reopens it in the
        // editor.
        for (String tap : new String[]{"text_shape#1", "Size", "inner#3", "Colour", "inner#2", "Background",
                "round_image_view#2", "Sticker", "image_sticker#1", "Save", "Trip"}) {
            screen.tap(tap);
        }
        // Block 1, the second block, is the sticker. Its filePath must name a file that exists on
        // disk.
        assertTrue(new File(notes(screen).get(0).richViewInfoList.get(1).filePath).isFile());
        EditText text = (EditText) screen.find("Text");
        assertEquals("pack bags", text.getText().toString());
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        // Size option three is expected to be 24 sp; scaledDensity converts that to the pixels
        // getTextSize reports.
        assertEquals(24 * text.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals(0xFFE53935, text.getCurrentTextColor());
        assertEquals(R.mipmap.bg_paper, shadowOf(screen.find("page").getBackground()).getCreatedFromResId());
        // The blocks container holds the text and the sticker.
        assertEquals(2, ((LinearLayout) screen.find("blocks")).getChildCount());
    }

    @Test
    public void notesListSearchSelectDeleteAndOpen() throws Exception {
        Screen screen = write(Screen.agreed(), "Books", "read more");
        screen.tap("Save");
        write(screen, "Garden", "water the roses").tap("Save");
        // find throws unless a view with the id title is shown, so this line asserts that the list
        // is visible.
        screen.find("title");
        screen.type("search", "rose");
        // Only "water the roses" contains "rose". Clearing the query brings both rows back.
        assertEquals(1, ReadingTest.rows(screen, "note_list"));
        screen.find("Garden");
        screen.type("search", "");
        assertEquals(2, ReadingTest.rows(screen, "note_list"));

        // In edit mode, the taps on Books and on the second check box select rows. After Delete,
        // only Garden is left, both in the database and in the list.
        screen.tap("Edit");
        screen.tap("Books");
        screen.tap("check_box#2");
        screen.tap("Delete");
        assertEquals("Garden", notes(screen).get(0).title);
        assertEquals(1, notes(screen).size());
        assertEquals(1, ReadingTest.rows(screen, "note_list"));

        // Edit is tapped again before the row, so that the row tap opens the note rather than
        // selecting it.
        screen.tap("Edit");
        screen.tap("Garden");
        assertTrue(screen.top() instanceof NoteEditorActivity);
        assertEquals("water the roses", ((EditText) screen.find("Text")).getText().toString());
    }
}

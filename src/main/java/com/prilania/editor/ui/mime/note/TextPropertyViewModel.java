/*
 * Holds the style of the note being edited as seven LiveData values that the editor can observe; a
 * null value means the property is unset. load copies a Note's fields in and saveTo writes the
 * current values back, so edits made in between, through toggle or a direct setValue, reach the
 * note only when saveTo is called. toggle decides which property to change from the type or value
 * of its argument, so callers pass only the value.
 */
package com.prilania.editor.ui.mime.note;

import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prilania.editor.entitys.Note;
import com.prilania.editor.entitys.PrefixType;

/** The style of the note being edited; null where none is set. */
public class TextPropertyViewModel extends ViewModel {
    public final MutableLiveData<Integer> textStyleValue = new MutableLiveData<>();
    public final MutableLiveData<Integer> textFlagsValue = new MutableLiveData<>();
    public final MutableLiveData<Integer> gravityValue = new MutableLiveData<>();
    public final MutableLiveData<PrefixType> prefixValue = new MutableLiveData<>();
    public final MutableLiveData<Integer> textSizeValue = new MutableLiveData<>();
    public final MutableLiveData<Integer> textColorValue = new MutableLiveData<>();
    public final MutableLiveData<Integer> backgroundValue = new MutableLiveData<>();

    /** Sets value on its property (typeface style, paint flag, prefix or gravity), or clears it if set. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void toggle(Object value) {
        // The property is chosen by the argument. A PrefixType goes to prefixValue, Typeface.BOLD
        // or ITALIC goes to textStyleValue, and Paint.UNDERLINE_TEXT_FLAG or STRIKE_THRU_TEXT_FLAG
        // goes to textFlagsValue. Every other value, including any Integer that matches none of
        // these, goes to gravityValue. A null argument fails at the first equals call.
        MutableLiveData property = value instanceof PrefixType ? prefixValue
                : value.equals(Typeface.BOLD) || value.equals(Typeface.ITALIC) ? textStyleValue
                : value.equals(Paint.UNDERLINE_TEXT_FLAG) || value.equals(Paint.STRIKE_THRU_TEXT_FLAG) ? textFlagsValue
                : gravityValue;
        // Each property holds a single value, so a new value replaces the old one rather than
        // combining with it. For example, with BOLD held, toggle(ITALIC) leaves ITALIC, and a
        // second toggle(ITALIC) finds it equal and sets null. setValue must run on the main
        // thread.
        property.setValue(value.equals(property.getValue()) ? null : value);
    }

    /**
     * The note must be non-null. Each setValue notifies that property's observers, in the order of
     * these lines.
     */
    public void load(Note note) {
        textStyleValue.setValue(note.textStyle);
        textFlagsValue.setValue(note.textFlags);
        gravityValue.setValue(note.gravity);
        prefixValue.setValue(note.prefix);
        textSizeValue.setValue(note.textSize);
        textColorValue.setValue(note.textColor);
        backgroundValue.setValue(note.background);
    }

    /**
     * Values are written as held, so a property the user cleared is written to the note as null.
     */
    public void saveTo(Note note) {
        note.textStyle = textStyleValue.getValue();
        note.textFlags = textFlagsValue.getValue();
        note.gravity = gravityValue.getValue();
        note.prefix = prefixValue.getValue();
        note.textSize = textSizeValue.getValue();
        note.textColor = textColorValue.getValue();
        note.background = backgroundValue.getValue();
    }
}

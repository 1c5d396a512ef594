// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityNoteEditorBinding {
    public EditText noteTitle;
    public View save;
    public View page;
    public LinearLayout blocks;
    public RecyclerView panel;
    public RecyclerView menu;
}

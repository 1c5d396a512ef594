// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

public class FraMainThreeBinding {
    public EditText search;
    public View edit;
    public View delete;
    public RecyclerView noteList;
}

// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import androidx.recyclerview.widget.RecyclerView;

public class ActivityListBinding {
    public RecyclerView list;
}

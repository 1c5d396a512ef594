// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

public class FraMainOneBinding {
    public View cellDaily;
    public RecyclerView dailyArticle;
    public FrameLayout container5;
    public View cellLatest;
    public RecyclerView latestArticle;
}

// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

public class ActivityArticleDetailBinding {
    public ImageView cover;
    public TextView title;
    public TextView content;
}

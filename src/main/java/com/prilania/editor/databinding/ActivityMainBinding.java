// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import android.widget.RadioButton;
import androidx.viewpager2.widget.ViewPager2;

public class ActivityMainBinding {
    public ViewPager2 mainPage;
    public RadioButton rbOne;
    public RadioButton rbTwo;
    public RadioButton rbThree;
    public RadioButton rbMy;
}

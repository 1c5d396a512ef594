// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import android.view.View;
import android.widget.TextView;

public class FraMainMyBinding {
    public TextView historyNum;
    public TextView shoucangNum;
    public View history;
    public View shoucang;
    public View llVip;
    public View llMineMessage;
    public View llMineAboutUs;
    public View llMineTiaokuan;
    public View llMineYinsi;

    /** The layout's onClick variable: every entry's click goes to the listener. */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View entry : new View[]{history, shoucang, llVip, llMineMessage, llMineAboutUs, llMineTiaokuan, llMineYinsi}) {
            entry.setOnClickListener(listener);
        }
    }
}

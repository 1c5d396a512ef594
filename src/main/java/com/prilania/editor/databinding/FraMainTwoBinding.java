// Written by hand for the class data binding generates; the library fills in the views by id.
package com.prilania.editor.databinding;

import android.view.View;

public class FraMainTwoBinding {
    public View newNote;
}

/*
 * A style toolbar entry: its icon, the value it toggles, whether it is checked, and whether it
 * stays highlighted once chosen.
 */
package com.prilania.editor.entitys;

public class TextPropertyModifier {
    public int icon;
    public Object propertyValue;
    public boolean checked;
    public boolean highlightAfterSelected = true;

    public TextPropertyModifier(int icon, Object propertyValue) {
        this.icon = icon;
        this.propertyValue = propertyValue;
    }
}

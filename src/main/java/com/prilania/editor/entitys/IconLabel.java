/*
 * An icon resource with a text label; the note editor's menu entries use it.
 */
package com.prilania.editor.entitys;

public class IconLabel {
    public int icon;
    public String label;

    public IconLabel(int icon, String label) {
        this.icon = icon;
        this.label = label;
    }
}

/*
 * An icon resource with a value; the note editor's text-size choices use it.
 */
package com.prilania.editor.entitys;

public class IconValue {
    public int icon;
    public Integer value;

    public IconValue(int icon, Integer value) {
        this.icon = icon;
        this.value = value;
    }
}

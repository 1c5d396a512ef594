/*
 * Kind of a note block: editable text or an image.
 */
package com.prilania.editor.entitys;

public enum RichViewType {
    RICH_TEXT_VIEW, RICH_IMAGE_VIEW
}

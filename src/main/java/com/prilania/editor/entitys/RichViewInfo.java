/*
 * One block of a note: text blocks use content, image blocks use filePath, and the other field is
 * left null.
 */
package com.prilania.editor.entitys;

import java.io.Serializable;

public class RichViewInfo implements Serializable {
    public RichViewType richViewType;
    public String content;
    public String filePath;

    public RichViewInfo(RichViewType richViewType, String content, String filePath) {
        this.richViewType = richViewType;
        this.content = content;
        this.filePath = filePath;
    }
}

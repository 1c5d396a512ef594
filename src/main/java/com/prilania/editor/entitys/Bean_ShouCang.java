/*
 * Holds a list of articles behind a getter and setter.
 */
package com.prilania.editor.entitys;

import java.util.List;

public class Bean_ShouCang {
    private List<Article> list;

    public List<Article> getList() {
        return list;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }
}

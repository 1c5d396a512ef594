package com.prilania.editor.entitys;

import java.util.List;

/** The articles read, newest first, as Gson JSON in preferences my_preferences, key data2. */
public class Bean_History {
    private List<Article> list;

    public List<Article> getList() {
        return list;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }
}

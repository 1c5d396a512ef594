package com.prilania.editor.entitys;

/** Set to 1 by My, the article list shows the history or the collected articles. */
public class DataBean {
    public static int history_flag = 0;
    public static int shoucang_flag = 0;
}

/*
 * Each article category names the JSON file its articles are loaded from.
 */
package com.prilania.editor.entitys;

public enum ArticleType {
    DAILY("article_daily.json"),
    LATEST("article_latest.json");

    public final String fileName;

    ArticleType(String fileName) {
        this.fileName = fileName;
    }
}

/*
 * Serializable value holder for one article: its id, cover image URL, title and body text.
 */
package com.prilania.editor.entitys;

import java.io.Serializable;

public class Article implements Serializable {
    public String id;
    public String imageUrl;
    public String title;
    public String content;
}

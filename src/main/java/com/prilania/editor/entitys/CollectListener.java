/*
 * Callback for turning an article's collected state off or on.
 */
package com.prilania.editor.entitys;

public interface CollectListener {
    void cancelCollect(Article article);

    void confirmCollect(Article article);
}

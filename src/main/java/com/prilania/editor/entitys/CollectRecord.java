package com.prilania.editor.entitys;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A collected article, keyed by its id, so a record made in memory deletes its row. */
@Entity
public class CollectRecord {
    @PrimaryKey
    @NonNull
    public String articleId;

    public CollectRecord(@NonNull String articleId) {
        this.articleId = articleId;
    }
}

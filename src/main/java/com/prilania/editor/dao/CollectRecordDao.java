/*
 * Room access to the collected-article ids: read them all, add one, or remove one matched by its
 * primary key.
 */
package com.prilania.editor.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.prilania.editor.entitys.CollectRecord;

import java.util.List;

@Dao
public interface CollectRecordDao {
    @Query("SELECT * FROM CollectRecord")
    List<CollectRecord> getAll();

    @Insert
    void insert(CollectRecord record);

    @Delete
    void delete(CollectRecord record);
}

/*
 * Opens one Room database file, editor.db, that holds the collect records and the notes, and hands
 * out its two DAOs.
 */
package com.prilania.editor.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prilania.editor.entitys.CollectRecord;
import com.prilania.editor.entitys.Note;

@Database(entities = {CollectRecord.class, Note.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    private static DatabaseManager instance;

    // Synchronized so two threads calling at once cannot build two instances; the application
    // context keeps the database from holding an activity alive.
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // allowMainThreadQueries lets the activities and fragments call the DAOs directly on
            // the UI thread, as they do here; without it Room throws on those calls.
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "editor.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract CollectRecordDao getCollectRecordDao();

    public abstract NoteDao getNoteDao();
}

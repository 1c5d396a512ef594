/*
 * A Room entity for one note, stored in the Note table, that also travels between screens as a
 * Serializable intent extra. Its content is an ordered list of blocks, kept in one column as Gson
 * JSON through the nested converters. Its style fields are boxed, so a missing style is stored as
 * null.
 */
package com.prilania.editor.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A saved note: its blocks and the style of all its text; null where none is set. */
@Entity
@TypeConverters(Note.Converters.class)
public class Note implements Serializable {
    /**
     * Left at 0 on a new note so Room generates the id on insert; a non-zero id makes the REPLACE
     * insert overwrite that row.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String title;
    public List<RichViewInfo> richViewInfoList = new ArrayList<>();
    public long modifiedDate;
    public Integer textStyle;
    public Integer textFlags;
    public Integer gravity;
    public PrefixType prefix;
    public Integer textSize;
    public Integer textColor;
    public Integer background;

    public static class Converters {
        @TypeConverter
        public static String fromList(List<RichViewInfo> list) {
            return new Gson().toJson(list);
        }

        @TypeConverter
        public static List<RichViewInfo> toList(String json) {
            // The TypeToken keeps the element type that erasure would lose, so the JSON comes back
            // as RichViewInfo objects.
            return new Gson().fromJson(json, new TypeToken<List<RichViewInfo>>() {
            }.getType());
        }
    }
}

/*
 * LitePal entity for one diary entry that is also Serializable, so it can travel in an intent
 * extra. It holds the text, its pictures as one comma-joined string of paths, the month and day as
 * separate strings, and the name of its folder.
 */
package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A diary entry of the folder named folderName. img holds its picture paths joined by commas.
 */
public class LogModel extends LitePalSupport implements Serializable {
    private long id;
    private String content;
    /**
     * Several pictures share this one string, separated by commas, so readers must split it to get
     * each path.
     */
    private String img;
    /**
     * Month and day are kept as text and set separately.
     */
    private String month;
    private String day;
    /**
     * Links the entry to its FolderModel by folder name; it has a setter only.
     */
    private String folderName;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}

/*
 * LitePal entity for one diary folder, saved and loaded through LitePalSupport. It holds two
 * folder titles, a cover picture path in img and the picture count kept as text in size.
 */
package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A diary folder: two titles, a cover picture and the count of its pictures.
 */
public class FolderModel extends LitePalSupport {
    /**
     * No setter; id is only read through getId.
     */
    private long id;
    private String folderName;
    private String folderName1;
    private String img;
    /**
     * The count is stored as a String, not a number.
     */
    private String size;

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName1() {
        return folderName1;
    }

    public void setFolderName1(String folderName1) {
        this.folderName1 = folderName1;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

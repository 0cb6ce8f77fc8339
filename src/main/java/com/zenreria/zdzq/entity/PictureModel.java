package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A picture stored in a diary folder, matched to the folder by folderName.
 */
public class PictureModel extends LitePalSupport {
    private String folderName;
    private String picPath;

    public String getPicPath() {
        return picPath;
    }
}

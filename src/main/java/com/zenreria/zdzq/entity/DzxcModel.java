package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved album: the recorded video and the first four pictures shown as its thumbnails.
 */
public class DzxcModel extends LitePalSupport {
    public String path;
    public String image1;
    public String image2;
    public String image3;
    public String image4;
}

package com.zenreria.zdzq.entity;

/**
 * One row of Tab1Adapter: a title, an album name and a picture.
 */
public class zxmodel {
    public String title;
    public String albname;
    public String img;
}

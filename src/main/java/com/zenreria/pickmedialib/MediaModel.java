package com.zenreria.pickmedialib;

import java.io.Serializable;

/**
 * One picture or audio file found by the picker.
 */
public class MediaModel implements Serializable {
    private final String path;
    private final String name;

    public MediaModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return name;
    }
}

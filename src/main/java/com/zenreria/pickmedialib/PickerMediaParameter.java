package com.zenreria.pickmedialib;

import java.io.Serializable;

/**
 * What the picker lists (pictures or audio), how many the user must tick (min to max, one by
 * default) and the request code handed back with the result.
 */
public class PickerMediaParameter implements Serializable {
    public static final int PICTURE = 1;
    public static final int AUDIO = 2;
    int type = PICTURE;
    int min = 1;
    int max = 1;
    int requestCode;

    public PickerMediaParameter picture() {
        type = PICTURE;
        return this;
    }

    public PickerMediaParameter audio() {
        type = AUDIO;
        return this;
    }

    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}

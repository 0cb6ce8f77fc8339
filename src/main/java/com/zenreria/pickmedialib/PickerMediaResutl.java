package com.zenreria.pickmedialib;

import java.util.ArrayList;

/**
 * What the picker returned: whether the user confirmed, the ticked files and the request code.
 */
public class PickerMediaResutl {
    private final boolean picker;
    private final ArrayList<MediaModel> resultData;
    private final int requestCode;

    public PickerMediaResutl(boolean picker, ArrayList<MediaModel> resultData, int requestCode) {
        this.picker = picker;
        this.resultData = resultData;
        this.requestCode = requestCode;
    }

    public boolean isPicker() {
        return picker;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

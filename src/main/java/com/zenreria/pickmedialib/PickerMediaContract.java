/*
 * Turns a PickerMediaParameter into the intent that starts PickerMediaActivity, and turns the
 * activity's result back into a PickerMediaResutl, using the activity's extra keys in both
 * directions.
 */
package com.zenreria.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

/**
 * Opens PickerMediaActivity with the parameter and reads back its result.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    @Override
    public Intent createIntent(Context context, PickerMediaParameter parameter) {
        return new Intent(context, PickerMediaActivity.class).putExtra(PickerMediaActivity.PARAMETER, parameter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        // Cancel, back press or a missing intent all give an unconfirmed result with an empty,
        // non-null list and request code 0, so callers can read the list without a null check.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new PickerMediaResutl(false, new ArrayList<>(), 0);
        }
        // The cast holds because the activity stores an ArrayList of MediaModel under RESULT; a
        // missing REQUEST_CODE reads as 0.
        return new PickerMediaResutl(true,
                (ArrayList<MediaModel>) intent.getSerializableExtra(PickerMediaActivity.RESULT),
                intent.getIntExtra(PickerMediaActivity.REQUEST_CODE, 0));
    }
}

/*
 * Checks that the app starts with the album tab visible and the diary hidden, and that tapping the
 * diary tab swaps them. It also checks that the diary shows its empty view when there are no
 * entries.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.fragment.Tab2Frament;
import com.zenreria.zdzq.fragment.Tab4Frament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsAlbumsAndSwitchesToDiary() {
        // Confirms the manifest's App class was created as the application, not a default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragments are looked up by class among those the activity's fragment manager holds.
        Fragment albums = fragment(activity, Tab2Frament.class);
        Fragment diary = fragment(activity, Tab4Frament.class);
        assertTrue(albums.isVisible());
        assertFalse(diary.isVisible());

        // The tab listener uses commit, which is asynchronous, so executePendingTransactions is
        // needed before checking visibility.
        activity.findViewById(R.id.tab_diary).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(diary.isVisible());
        assertFalse(albums.isVisible());
        // With no entries saved, the diary's empty view is expected to be visible.
        assertEquals(View.VISIBLE, diary.requireView().findViewById(R.id.empty).getVisibility());
    }

    /**
     * Returns the first fragment of that class; AssertionError names the class when none is found.
     */
    static Fragment fragment(MainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type);
    }
}

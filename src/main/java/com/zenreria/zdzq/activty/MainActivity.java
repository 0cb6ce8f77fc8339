/*
 * Hosts two tab fragments in one container and switches between them from a radio group. Both
 * fragments are added once at start with the diary hidden, and each tab change only shows one and
 * hides the other, so neither is recreated and each keeps its state.
 */
package com.zenreria.zdzq.activty;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenreria.zdzq.R;
import com.zenreria.zdzq.fragment.Tab2Frament;
import com.zenreria.zdzq.fragment.Tab4Frament;

/**
 * The launcher: the album tab and the diary tab, one shown at a time.
 */
public class MainActivity extends AppCompatActivity {
    private final Fragment albums = new Tab2Frament();
    private final Fragment diary = new Tab4Frament();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // commitNow adds both fragments synchronously, so they exist before any tab change can
        // show or hide them. In the listener, any checked id other than tab_album selects the
        // diary.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, albums).add(R.id.container, diary).hide(diary).commitNow();
        ((RadioGroup) findViewById(R.id.tabs)).setOnCheckedChangeListener((group, checkedId) ->
                getSupportFragmentManager().beginTransaction()
                        .show(checkedId == R.id.tab_album ? albums : diary)
                        .hide(checkedId == R.id.tab_album ? diary : albums).commit());
    }
}

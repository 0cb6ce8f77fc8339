/*
 * Describes slideshow transition options. Each option pairs an icon resource and a title with a
 * PhotoMovieFactory.PhotoMovieType. The options live in one static list that is filled on the
 * first request and shown by TurnAdapter.
 */
package com.zenreria.zdzq.entity;

import com.hw.photomovie.PhotoMovieFactory;
import com.zenreria.zdzq.R;

import java.util.ArrayList;

public class TurnModel {

    /**
     * getTurnModel returns this same instance every time, so changes made through any caller are
     * visible to all of them.
     */
    private static final ArrayList<TurnModel> turnModel = new ArrayList<>();
    private final int icon;
    private final String title;
    /**
     * The transition kind, read back through getType when an entry is chosen.
     */
    private final PhotoMovieFactory.PhotoMovieType type;

    public TurnModel(int icon, String title, PhotoMovieFactory.PhotoMovieType type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }

    public static ArrayList<TurnModel> getTurnModel(){
        // The seven entries are added in display order, so a list index equals a TurnAdapter row
        // position; for example, index 0 is HORIZONTAL_TRANS.
        if (turnModel.isEmpty()){
            turnModel.add(new TurnModel(R.mipmap.ic_turn01, "从右往左", PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn02, "从下往上", PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn03, "上下左右", PhotoMovieFactory.PhotoMovieType.SCALE_TRANS));
            turnModel.add(new TurnModel(R.mipmap.ic_turn04, "分屏进入", PhotoMovieFactory.PhotoMovieType.WINDOW));
            turnModel.add(new TurnModel(R.mipmap.ic_turn05, "放大", PhotoMovieFactory.PhotoMovieType.GRADIENT));
            turnModel.add(new TurnModel(R.mipmap.ic_turn06, "缩小", PhotoMovieFactory.PhotoMovieType.SCALE));
            turnModel.add(new TurnModel(R.mipmap.ic_turn07, "闪动", PhotoMovieFactory.PhotoMovieType.THAW));
        }
        return turnModel;
    }
}

/*
 * Describes filter options as an icon resource and a title. It keeps a static album list of ten
 * options, filled lazily, and maps an icon resource id to a new photomovie filter. The icon id is
 * also the lookup key: initFilter switches on it, so an option whose icon has no case there gets
 * no filter.
 */
package com.zenreria.zdzq.entity;

import com.hw.photomovie.moviefilter.CameoMovieFilter;
import com.hw.photomovie.moviefilter.GrayMovieFilter;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.moviefilter.KuwaharaMovieFilter;
import com.hw.photomovie.moviefilter.LutMovieFilter;
import com.hw.photomovie.moviefilter.SnowMovieFilter;
import com.zenreria.zdzq.R;

import java.util.ArrayList;

public class FilterModel {

    private final static ArrayList<FilterModel> imageModel = new ArrayList<>();
    private final static ArrayList<FilterModel> videoModel = new ArrayList<>();
    /**
     * Filled on the first getAlbumModel call and returned by reference after that, so every caller
     * shares the same list and sees any changes made to it.
     */
    private final static ArrayList<FilterModel> albumModel = new ArrayList<>();
    private final int icon;
    private final String title;

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public static ArrayList<FilterModel> getAlbumModel(){
        // Emptiness is the only test, so if a caller clears the returned list, the next call adds
        // the ten entries again.
        if (albumModel.isEmpty()){
            // The first entry, filter_default, has no case in initFilter, so selecting it yields
            // null.
            albumModel.add(new FilterModel(R.drawable.filter_default, "原图"));
            albumModel.add(new FilterModel(R.drawable.filter_gray, "黑白"));
            albumModel.add(new FilterModel(R.drawable.filter_kuwahara, "水彩"));
            albumModel.add(new FilterModel(R.drawable.filter_snow, "雪花"));
            albumModel.add(new FilterModel(R.drawable.filter_cameo, "浮雕"));
            albumModel.add(new FilterModel(R.drawable.filter_1, "怀旧"));
            albumModel.add(new FilterModel(R.drawable.filter_2, "奶蓝"));
            albumModel.add(new FilterModel(R.drawable.filter_3, "加州"));
            albumModel.add(new FilterModel(R.drawable.filter_4, "旺角"));
            albumModel.add(new FilterModel(R.drawable.filter_5, "水雾"));
        }
        return albumModel;
    }

    /**
     * Returns a new filter object on each call for the nine icons that have a case; for example,
     * filter_3 gives a LutMovieFilter of type C. Any other id, including filter_default, returns
     * null, so callers must handle null.
     */
    public static IMovieFilter initFilter(int id){

        switch (id){
            case R.drawable.filter_gray:
                return new GrayMovieFilter();
            case R.drawable.filter_kuwahara:
                return new KuwaharaMovieFilter();
            case R.drawable.filter_snow:
                return new SnowMovieFilter();
            case R.drawable.filter_cameo:
                return new CameoMovieFilter();
            case R.drawable.filter_1:
                return new LutMovieFilter(LutMovieFilter.LutType.A);
            case R.drawable.filter_2:
                return new LutMovieFilter(LutMovieFilter.LutType.B);
            case R.drawable.filter_3:
                return new LutMovieFilter(LutMovieFilter.LutType.C);
            case R.drawable.filter_4:
                return new LutMovieFilter(LutMovieFilter.LutType.D);
            case R.drawable.filter_5:
                return new LutMovieFilter(LutMovieFilter.LutType.E);
            default:
                return null;
        }
    }

}

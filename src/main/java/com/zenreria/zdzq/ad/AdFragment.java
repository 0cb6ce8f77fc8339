package com.zenreria.zdzq.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates the layout, binds the views with ButterKnife, then calls init.
 * Stand-in for the ad network, which this build does not have: the video ad closes at once and
 * calls fragmentAdClose.
 */
public abstract class AdFragment extends Fragment {
    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mActivity = requireActivity();
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected void showVideoAd() {
        fragmentAdClose();
    }

    protected void fragmentAdClose() {
    }
}

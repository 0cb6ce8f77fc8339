/*
 * Base activity for the app's screens. onCreate fixes the order: content view from
 * getContentViewId, then ButterKnife binding, then the subclass's init. showVideoAd calls
 * adCloseCallBack at once, so work a subclass puts there runs right away, and the banner method
 * does nothing. Back presses pass through doOnBackPressed, which subclasses can override. The tip
 * helpers show short QMUI dialogs, and a loading dialog is kept in a field until hideLoading.
 */
package com.zenreria.zdzq.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base screen: sets the content view, binds the views with ButterKnife, then calls init.
 * Stand-in for the ad network, which this build does not have: the video ad closes at once and
 * calls adCloseCallBack, and the banners stay empty.
 */
public abstract class AdActivity extends AppCompatActivity {
    /**
     * Both point at this activity and are set before init runs, so subclasses can use them inside
     * init.
     */
    protected Activity mActivity;
    protected Context mContext;
    private QMUITipDialog loading;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and init
        // comes last so bound fields are already filled when it runs.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    protected void showVideoAd() {
        // Runs the close callback synchronously, so a subclass's follow-up work runs in the same
        // call as showVideoAd.
        adCloseCallBack();
    }

    protected void adCloseCallBack() {
    }

    protected void showSecondPageAd_TwoBanner(FrameLayout bannerView, FrameLayout bannerView2) {
    }

    @Override
    public void onBackPressed() {
        // Routing through doOnBackPressed lets a subclass handle back itself, for example closing
        // a panel, and call super only when the screen should close.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    protected void showErrorTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    protected void showNormalTip(View view, String msg) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, msg);
    }

    /**
     * The dialog is dismissed 1500 ms later through the given view's message queue, so the view
     * passed in decides where that delayed dismiss is posted.
     */
    private void showTip(View view, int icon, String msg) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(icon).setTipWord(msg).create();
        dialog.show();
        view.postDelayed(dialog::dismiss, 1500);
    }

    /**
     * Each call makes a new dialog and replaces the field, so hideLoading can dismiss only the
     * dialog from the latest call.
     */
    protected void showLoadingC(String msg) {
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
        loading.show();
    }

    /**
     * The null check covers a call made before any showLoadingC.
     */
    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}

/*
 * setShowDownButton ignores its argument in this stub, so no download button is ever shown, unlike
 * the library, which shows one when it is set to true.
 */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Small replacement for the ImagePreview library (not served here): start shows the picture at
 * the index full screen; a tap on it, or on the close button, closes it.
 */
public class ImagePreview {
    private Context context;
    private int index;
    private List<String> imageList;
    private boolean showCloseButton;

    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    /** This replacement has no download button, so false is the only choice it keeps. */
    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public Dialog start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setTag(imageList.get(index));
        image.setOnClickListener(v -> dialog.dismiss());
        Glide.with(context).load(imageList.get(index)).into(image);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showCloseButton) {
            TextView close = new TextView(context);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setPadding(32, 32, 32, 32);
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}

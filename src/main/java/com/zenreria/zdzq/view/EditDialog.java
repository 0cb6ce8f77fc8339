/*
 * A dialog with two text fields and two buttons. The confirm button closes it only when both
 * fields are non-empty and then passes both texts to an OnClickBottomListener, while the other
 * button closes it and reports cancellation. The listener is set before show. onCreate looks up
 * and wires the views, makes the dialog non-cancelable and sizes it to 80% of the screen width.
 */
package com.zenreria.zdzq.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zenreria.zdzq.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class EditDialog extends Dialog {

    private QMUIAlphaTextView negtiveBn;
    private QMUIAlphaTextView positiveBn;


    private EditText title1;
    private EditText title2;


    /**
     * This field is read at click time, so replacing it while the dialog is showing changes which
     * listener gets the result.
     */
    public OnClickBottomListener onClickBottomListener;
    private boolean isSingle = false;

    public EditDialog(Context context) {
        super(context, R.style.CustomDialog);
    }


    /**
     * The listener may be null; then the buttons close the dialog with no callback.
     */
    public static void showPrivacy(Context context, OnClickBottomListener onOnePositiveBnListener) {
        EditDialog dialog = new EditDialog(context);
        dialog.setOnClickBottomListener(onOnePositiveBnListener).show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eedit_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initEvent();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        double coe = 0.8;
        // For example, a 1080-pixel-wide screen gives a width of 864, and the cast drops any
        // fraction.
        params.width = (int) (width * coe);
        window.setAttributes(params);
    }

    private void initEvent() {

        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and returns, so the dialog stays open for the user
                // to correct it.
                if (TextUtils.isEmpty(title1.getText())) {
                    Toast.makeText(getContext(), "请输入标题", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(title2.getText())) {
                    Toast.makeText(getContext(), "请输入标题", Toast.LENGTH_LONG).show();
                    return;
                }
                // Dismissal is requested before the callback runs, and the texts are still read
                // from the fields afterwards.
                dismiss();

                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick(title1.getText().toString(),title2.getText().toString());
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes whether or not a listener is set.
                dismiss();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        title1 = findViewById(R.id.tvtitle);
        title2 = findViewById(R.id.tvtitle2);

    }


    /**
     * Returns this so the call can be chained with show, as showPrivacy does.
     */
    public EditDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 积极按钮
         */
        void onPositiveClick(String title1,String title2);

        /**
         * 消极按钮
         */
        void onNegtiveClick();
    }
}

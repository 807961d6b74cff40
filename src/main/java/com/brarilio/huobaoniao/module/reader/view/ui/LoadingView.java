/*
 * Builds a white row, 70dp tall and as wide as its parent, with a small spinner and a one-line
 * waiting message centered together in it. The layout params are AbsListView ones, so the view
 * fits as a list row. The getters let callers change the spinner and the text after construction.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;

public class LoadingView extends RelativeLayout {
    private Context context;
    private ProgressBar progressBar;
    private TextView waitText;
    private DisplayMetrics metrics;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
        this.waitText = new TextView(context);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        this.metrics = context.getResources().getDisplayMetrics();
        // initLayout sets white right after this, and the later call decides the color shown.
        setBackgroundColor(getResources().getColor(R.color.wallpapers_background));
        initLayout();
    }

    /**
     * Truncates the converted value: 70dp at density 1.5 gives 105 pixels.
     */
    private int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    private void initLayout() {
        setBackgroundColor(getResources().getColor(android.R.color.white));
        RelativeLayout rl_spin_box = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Gives the spinner an id so the text can be placed RIGHT_OF it inside the box.
        this.progressBar.setId(1);
        rl_spin_box.addView(this.progressBar, progressBarParams);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        textViewParams.addRule(RelativeLayout.RIGHT_OF, this.progressBar.getId());
        this.waitText.setText("努力加载中，稍等...");
        this.waitText.setMaxLines(1);
        // In sp, so the text follows the user's font scale.
        this.waitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        rl_spin_box.addView(this.waitText, textViewParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The box wraps both spinner and text, so centering the box centers the pair.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(rl_spin_box, layoutParams);
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(70)));
    }

    public ProgressBar getPb_wait() {
        return progressBar;
    }

    public TextView getTv_wait() {
        return waitText;
    }
}

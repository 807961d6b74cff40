/*
 * Custom RelativeLayout that shows a centred profile block, a round avatar plus a name capped at
 * 16 characters, on a background image. A small progress spinner sits in the top-right corner. On
 * each measure, the view forces its height to 60% of its width, with the width taken from the
 * screen.
 */
package com.brarilio.huobaoniao.module.user.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.common.ui.CircleImageView;

/**
 * 用户信息界面
 */
public class UserInfoView extends RelativeLayout {

    private Context context;
    private int height;
    /**
     * -1 marks the width as not yet measured; the first onMeasure replaces it with the screen
     * width.
     */
    private int width = -1;

    private CircleImageView avatar;
    private TextView nameText;
    private ProgressBar progressBar;

    public UserInfoView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Inflated with a null parent, so the layout root's own params are dropped and
        // contentParams below decides placement.
        View view = View.inflate(context, R.layout.layout_user_info, null);

        avatar = (CircleImageView) view.findViewById(R.id.civ_avatar);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        // TextView filters also run on setText, so every name passed to setName goes through
        // InputFilter.LengthFilter(16).
        nameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        avatar.setCircleMode(true);

        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(CENTER_IN_PARENT);
        this.addView(view, contentParams);

        // The spinner is 18dp square and inset 20dp from the top and right edges; each size is
        // converted by AppUtils.dpToPx with the display metrics.
        LayoutParams params = new LayoutParams(AppUtils.dpToPx(18, metrics), AppUtils.dpToPx(18, metrics));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_TOP);
        params.rightMargin = AppUtils.dpToPx(20, metrics);
        params.topMargin = AppUtils.dpToPx(20, metrics);

        progressBar = new ProgressBar(context);
        this.addView(progressBar, params);
        // Hidden until showLoading is called; GONE so it takes no layout space.
        progressBar.setVisibility(View.GONE);

        setBackgroundResource(R.drawable.ic_user_info_bg);

    }

    /**
     * 显示loading
     */
    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        progressBar.setVisibility(GONE);
    }

    public ImageView getAvatarView() {
        return avatar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The first measure replaces the -1 sentinel with the full screen width; a stored width of
        // 0 would instead take the size from the parent's spec.
        if (width == -1) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } else if (width == 0) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Example: a 1080px-wide screen gives height (int)(1080 * 0.6) = 648px.
        height = (int) (width * 0.6f);

        // This needs the view to have layout params, which it has once it is added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();

        params.width = width;
        params.height = height;
        // setLayoutParams requests another layout, but super still measures with the caller's
        // specs, so the new size takes effect on the next pass.
        this.setLayoutParams(params);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setName(String name) {
        nameText.setText(name);
    }
}

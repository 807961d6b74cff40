/*
 * A title bar built in code, with a back button at the left, a single-line title, and
 * MyActionBarButton actions added from right to left. This bar is the click listener of every
 * action button, and it forwards each click with the view's id to an OnActionClickListener.
 * Buttons are kept in a list, whose last entry anchors the next button's position, and in a map
 * keyed by action id for lookup. Only the two-argument constructor creates the back button, title
 * and collections.
 */
package com.brarilio.huobaoniao.common.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyActionBar extends RelativeLayout implements View.OnClickListener {

	private Context context;

	private MyActionBarButton backButton;

	private DisplayMetrics displayMetrics;

	private ArrayList actionButtons;

	private HashMap buttonMap;

	private OnActionClickListener actionListener;

	private TextView titleView;

	private int titleGravity = Gravity.NO_GRAVITY;

	/**
	 * This constructor creates no back button, title or collections, so the other methods need the
	 * two-argument constructor to have run.
	 */
	public MyActionBar(Context context) {
		super(context);
	}

	public MyActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		backButton = new MyActionBarButton(context);
		titleView = new TextView(context);
		titleView.setMaxLines(1);
		// The length filter trims title text to 16 characters, and anything still too wide is
		// ellipsized at the end of the single line.
		titleView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		titleView.setEllipsize(TextUtils.TruncateAt.END);

		this.context = context;

		displayMetrics = context.getResources().getDisplayMetrics();

		actionButtons = new ArrayList();
		buttonMap = new HashMap();

		// The back button must have its id before layoutTitle runs, because the default title
		// placement is RIGHT_OF that id.
		initBackButton();
		layoutTitle();

	}

	private void initBackButton() {

		backButton.setImageResource(R.drawable.ic_back);
		// The id gives the title an anchor for its RIGHT_OF rule.
		backButton.setId(911);
		backButton.setBackgroundResource(R.drawable.selector_imagebutton);
		backButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		backButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		backButton.setOuterCircleRadius(AppUtils.dpToPx(40, displayMetrics));

		// An 80 dp square touch area whose -16 dp left margin pulls it toward the edge; the 40 dp
		// outer radius above is half that size.
		LayoutParams backLp = new LayoutParams(AppUtils.dpToPx(80, displayMetrics), AppUtils.dpToPx(80, displayMetrics));
		backLp.setMargins(AppUtils.dpToPx(-16, displayMetrics), 0, 0, 0);

		backLp.addRule(RelativeLayout.CENTER_VERTICAL);
		backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		this.addView(backButton, backLp);
	}

	private void layoutTitle() {

		// Removing the title from any parent first lets this method run again, since addView
		// throws for a child that already has a parent.
		ViewGroup parent = (ViewGroup) titleView.getParent();
		if (parent != null) {
			parent.removeView(titleView);
		}

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
		LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Only an exact RIGHT, CENTER or CENTER_HORIZONTAL value matches; combined flags fall
		// through to the default left placement.
		if (titleGravity == Gravity.RIGHT) {
			titleLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			titleLp.addRule(RelativeLayout.CENTER_VERTICAL);
		} else if (titleGravity == Gravity.CENTER || titleGravity == Gravity.CENTER_HORIZONTAL) {
			titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else {
			titleLp.setMargins(AppUtils.dpToPx(50, displayMetrics), 0, 0, 0);
			titleLp.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
			titleLp.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		titleView.setTextColor(getResources().getColor(android.R.color.white));
		this.addView(titleView, titleLp);
	}

	/**
	 * Reads actionButtons before the new button is appended, so callers must add the button to the
	 * list only after calling this.
	 */
	private LayoutParams buildActionParams() {

		LayoutParams actionLp = new LayoutParams(AppUtils.dpToPx(80, displayMetrics), AppUtils.dpToPx(80, displayMetrics));

		// The first button is pinned to the right edge with a -12 dp margin. Each later one goes
		// LEFT_OF the previously added button with a -36 dp right margin, so the 80 dp boxes
		// overlap. For example, a third button sits left of the second, which sits left of the
		// first.
		if (actionButtons.size() == 0) {
			actionLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			actionLp.setMargins(0, 0, AppUtils.dpToPx(-12, displayMetrics), 0);
		} else {
			actionLp.addRule(RelativeLayout.LEFT_OF, ((MyActionBarButton) actionButtons.get(actionButtons.size() - 1)).getId());
			actionLp.setMargins(0, 0, AppUtils.dpToPx(-36, displayMetrics), 0);
		}

		actionLp.addRule(RelativeLayout.CENTER_VERTICAL);

		return actionLp;

	}

	public View addTextAction(String text, int actionId) {
		MyActionBarButton button = new MyActionBarButton(context);
		button.setOuterCircleRadius(AppUtils.dpToPx(40, displayMetrics));
		button.setId(actionId);
		button.setText(text);
		this.addView(button, buildActionParams());
		button.setOnClickListener(this);
		actionButtons.add(button);
		// A repeated actionId replaces the map entry, so getActionButton returns the newest
		// button, while the list keeps both.
		buttonMap.put(actionId, button);
		return button;
	}

	public MyActionBarButton getActionButton(int id) {
		// Returns null for an id that was never added.
		return (MyActionBarButton) buttonMap.get(id);
	}

	public MyActionBarButton addImageAction(int drawableRes, int actionId) {
		MyActionBarButton button = new MyActionBarButton(context);
		button.setId(actionId);
		button.setImageResource(drawableRes);
		button.setOuterCircleRadius(AppUtils.dpToPx(40, displayMetrics));
		this.addView(button, buildActionParams());
		button.setOnClickListener(this);
		actionButtons.add(button);
		buttonMap.put(actionId, button);
		return button;
	}

	public void setBackVisible(boolean visible) {
		if (!visible) {
			backButton.setVisibility(View.GONE);
		} else {
			backButton.setVisibility(View.VISIBLE);
		}
	}

	public MyActionBarButton getBack() {
		return backButton;
	}

	public TextView getTitle() {
		return titleView;
	}

	@Override
	public void onClick(View v) {
		// Only the action buttons have this bar as their listener in this class, so the back
		// button's clicks do not arrive here.
		if (actionListener != null) {
			actionListener.onActionClick(v, v.getId());
		}
	}

	public void setOnActionClickListener(OnActionClickListener listener) {
		this.actionListener = listener;
	}

	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	/**
	 * 设置标题显示的模式。是居左，居右，居中。
	 */
	public void setTitleGravity(int gravity) {
		// Re-runs layoutTitle so the new rule takes effect right away.
		this.titleGravity = gravity;
		layoutTitle();
	}

}

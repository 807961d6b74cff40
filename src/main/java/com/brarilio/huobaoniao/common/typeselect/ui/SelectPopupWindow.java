/*
 * A full-screen popup holding a paged grid of items that slides in from the bottom. The
 * constructor reads screen metrics into static fields, builds the layout and loads the handle
 * animations; setItems fills the pages. showDelayed posts ShowPopupRunnable, which shows the
 * window, hides the content, then animates it back in. Every collapse path sets animating, clears
 * expanded, runs animateOut and starts the handle hide animation: handle click, back key, or a
 * touch above the content. PopupAnimationListener then dismisses the window and clears animating.
 * mode chooses a whole-content slide (1) or per-cell animations (2).
 */
package com.brarilio.huobaoniao.common.typeselect.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.typeselect.animation.SelectAnimation;

import java.util.ArrayList;

public class SelectPopupWindow extends PopupWindow implements EventCallback
{
	/**
	 * Static, so every instance shares it and each constructor overwrites it.
	 */
	private static int screenHeight;
	/**
	 * Read by ItemGridAdapter to size cells.
	 */
	static int screenWidth;
	/**
	 * 230dp in pixels; becomes contentHeight when setMode(1) is called.
	 */
	private static int expandedHeight;
	/** 1: 整体平移内容区；2: 逐个子项动画 */
	private int mode = 1;
	View anchorView;
	View contentView;
	private ViewPager viewPager;
	/**
	 * Set when a show or hide starts and cleared by PopupAnimationListener; while set, toggles,
	 * back and outside touches start nothing new.
	 */
	boolean animating;
	/**
	 * True from expand start until collapse start; onKey and onTouch only act while it is true.
	 */
	boolean expanded;
	/** 收缩/打开的Handle按钮 */
	private ImageView handleButton;
	ImageView handleView;
	/** 所有要显示的item */
	private ArrayList items;
	/** 单个页面要显示的item数量 */
	private int pageSize;
	/** item总数量 */
	private int itemCount;
	/**
	 * Handle animations shared across all toggles; fillAfter keeps the handle at its last frame.
	 */
	Animation hideAnimation;
	Animation showAnimation;
	/**
	 * Templates cloned per grid child in mode 2, never started directly.
	 */
	private SelectAnimation childHideAnimation;
	private SelectAnimation childShowAnimation;
	Context context;
	/**
	 * May be null; GridItemClickListener checks before calling it.
	 */
	ItemClickListener itemClickListener;
	/** 总页数 */
	int pageCount;
	/**
	 * Slide distance for mode 1 and the top edge used by onTouch; half the screen height until
	 * setMode(1).
	 */
	private int contentHeight;
	private int contentWidth;

	public SelectPopupWindow(Activity context, View anchorView)
	{
		this.context = context;
		this.anchorView = anchorView;

		// Must run first: the width and height below read the static metrics it fills.
		readScreenMetrics();

		contentWidth = screenWidth;
		contentHeight = screenHeight / 2;
		setWidth(screenWidth);
		// The window stops short of the status bar height.
		setHeight(screenHeight - getStatusBarHeight());
		pageSize = 8;
		itemCount = 4;
		// With no items yet, 4 / 8 is 0, which is raised to 1 so the pager and indicators start
		// with one page.
		pageCount = itemCount / pageSize;
		if (pageCount == 0) pageCount = 1;
		setContentView(createContentView());
		initHandleButton();
		showAnimation = AnimationUtils.loadAnimation(this.context, R.anim.button_enter);
		hideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.button_exit);
		// These capture contentHeight as it is now; a later setMode(1) does not rebuild them.
		childHideAnimation = SelectAnimation.create(3, 0, 0, 0, contentHeight);
		childShowAnimation = SelectAnimation.create(1, 0, 0, contentHeight, 0);
		hideAnimation.setAnimationListener(new PopupAnimationListener(this));
		showAnimation.setAnimationListener(new PopupAnimationListener(this));
		// 在animation结束后保持位置
		showAnimation.setFillAfter(true);
		hideAnimation.setFillAfter(true);

		setOutsideTouchable(true);
		// Focusable so the window receives key events such as back.
		setFocusable(true);
	}

	/**
	 * Truncates toward zero: 38dp at density 2.0 gives 76 px, and at 1.5 gives 57.
	 */
	final int toPixels(int dipValue, DisplayMetrics metrics)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, metrics);
	}

	private int getStatusBarHeight()
	{
		Resources res = context.getResources();
		// If the platform has no such dimension the id is 0 and the lookup below throws
		// Resources.NotFoundException.
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		return res.getDimensionPixelOffset(resourceId);
	}

	/**
	 * Returns the items from pageSize*pageNumber up to the smaller of items.size() and
	 * pageSize*(pageNumber+1). With 10 items and pageSize 8, page 0 gets items 0 to 7, page 1 gets
	 * 8 and 9, and a page past the end gets an empty list.
	 */
	final ArrayList getPageItems(int pageNumber)
	{
		ArrayList pageItems = new ArrayList();
		if (items.size() <= pageSize * (pageNumber + 1))
			for (int i = pageSize * pageNumber; i < items.size(); i++)
				pageItems.add(items.get(i));
		else
			for (int i = pageSize * pageNumber; i < pageSize * (pageNumber + 1); i++)
				pageItems.add(items.get(i));
		return pageItems;
	}

	private void initHandleButton()
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		handleButton = new ImageView(context);
		// A 38dp square button whose click calls showDelayed through HandleClickListener.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(toPixels(38, metrics), toPixels(38, metrics));
		handleButton.setLayoutParams(params);
		handleButton.setImageResource(R.drawable.select_view_handler);
		handleButton.setOnClickListener(new HandleClickListener(this));
	}

	private void readScreenMetrics()
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		expandedHeight = toPixels(230, metrics);
	}

	/**
	 * 创建跟布局
	 *
	 * @return 根布局View
	 */
	private View createContentView()
	{
		// Width from contentWidth; height fills the window.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(contentWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		// The layout's root must be an MRelativeLayout for this cast and for setCallBack below.
		MRelativeLayout root = (MRelativeLayout) View.inflate(context, R.layout.layout_select_view, null);
		handleView = (ImageView) root.findViewById(R.id.iv_handler);
		root.setLayoutParams(params);
		contentView = root.findViewById(R.id.rl_content);
		viewPager = (ViewPager) root.findViewById(R.id.vp_item_container);
		ItemPagerAdapter adapter = new ItemPagerAdapter(this);
		viewPager.setAdapter(adapter);
		LinearLayout tipContainer = (LinearLayout) root.findViewById(R.id.ll_tip_container);
		// One indicator per page, counted now; setItems does not rebuild them.
		View[] tips = new View[pageCount];
		for (int i = 0; i < tips.length; i++)
		{
			tips[i] = new View(context);
			tipContainer.addView(tips[i]);
		}
		viewPager.setOnPageChangeListener(new PageChangeListener(this, tips));
		handleView.setOnClickListener(new ContentToggleListener(this));
		// Routes the root's key and touch events to onKey and onTouch.
		root.setCallBack(this);
		return root;
	}

	/**
	 * Mode 1 slides the whole content up by contentHeight over 200 ms. Mode 2 clones the show
	 * template for each visible cell of the current page. Any other mode does nothing.
	 */
	final void animateIn()
	{
		switch (mode)
		{
			case 1:
				Animation animation = new TranslateAnimation(0, 0, contentHeight, 0);
				animation.setDuration(200);
				animation.setFillAfter(true);
				contentView.startAnimation(animation);
				break;
			case 2:
				GridView grid = (GridView) viewPager.findViewById(viewPager.getCurrentItem());
				for (int i = 0; i < grid.getChildCount(); i++)
				{
					View child = grid.getChildAt(i);
					Animation childAnimation = null;
					try
					{
						childAnimation = childShowAnimation.clone();
						// Even and odd cells get different durations, so neighbours land at
						// different times.
						if (i % 2 == 0)
							childAnimation.setDuration(380);
						else
							childAnimation.setDuration(330);
						child.startAnimation(childAnimation);
					}
					catch (CloneNotSupportedException e)
					{
						// A failed clone is only logged; that cell is not animated.
						e.printStackTrace();
					}
				}
				break;
		}
	}

	/**
	 * Mirrors animateIn, sliding down instead. Only the mode 1 slide carries a
	 * PopupAnimationListener, so its end can dismiss the window too.
	 */
	final void animateOut()
	{
		switch (mode)
		{
			case 1:
				Animation animation = new TranslateAnimation(0, 0, 0, contentHeight);
				animation.setDuration(200);
				animation.setFillAfter(true);
				animation.setAnimationListener(new PopupAnimationListener(this));
				// Drops the filled-after show animation first so the slide starts from the current
				// resting frame.
				contentView.clearAnimation();
				contentView.startAnimation(animation);
				break;
			case 2:
				GridView grid = (GridView) viewPager.findViewById(viewPager.getCurrentItem());
				for (int i = 0; i < grid.getChildCount(); i++)
				{
					View child = grid.getChildAt(i);
					Animation childAnimation = null;
					try
					{
						childAnimation = childHideAnimation.clone();
						if (i % 2 == 0)
							childAnimation.setDuration(380);
						else
							childAnimation.setDuration(330);
						child.startAnimation(childAnimation);
					}
					catch (CloneNotSupportedException e)
					{
						e.printStackTrace();
					}
				}
				break;
		}
	}

	/**
	 * Only mode 1 changes layout: content height becomes 230dp and the in-layout handle is hidden.
	 * Other values are just stored.
	 */
	public void setMode(int mode)
	{
		this.mode = mode;
		if (mode == 1)
		{
			contentHeight = expandedHeight;
			ViewGroup.LayoutParams params = contentView.getLayoutParams();
			params.width = contentWidth;
			params.height = contentHeight;
			contentView.setLayoutParams(params);
			handleView.setVisibility(View.GONE);
		}
	}

	/**
	 * 延时展示PopupWindow
	 * @param parent 要依赖的parent view
	 * @param gravity 要显示的位置
	 * @param x x轴偏移量
	 * @param y y轴偏移量
	 */
	public void showDelayed(final View parent, final int gravity, final int x, final int y)
	{
		// Bound to the calling thread's Looper, so this must run on a thread that has one, such as
		// the main thread.
		Handler handler = new Handler();
		ShowPopupRunnable showTask = new ShowPopupRunnable(this, parent, gravity, x, y, handler);
		// Posting defers the show until the current message finishes; the task then chains the
		// hide and show-content steps on this same handler.
		handler.post(showTask);
	}

	public void setItemClickListener(ItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	public void setItems(ArrayList items)
	{
		this.items = items;
		// A null list throws here.
		this.itemCount = items.size();
		// Example: 9 items with pageSize 8 give 2 pages; none still keeps one page.
		pageCount = (itemCount + pageSize - 1) / pageSize;
		if (pageCount == 0) pageCount = 1;
		// A new adapter makes the pager drop its old pages and build pageCount new ones.
		viewPager.setAdapter(new ItemPagerAdapter(this));
	}

	/**
	 * While expanded, back is always consumed, even mid-animation, and starts a collapse only when
	 * none is running. Other keys, or any key while collapsed, return false for normal dispatch.
	 */
	@Override
	public boolean onKey(KeyEvent event)
	{
		if (expanded && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if (!animating)
			{
				animating = true;
				expanded = false;
				animateOut();
				handleView.startAnimation(hideAnimation);
			}
			return true;
		}
		return false;
	}

	/**
	 * While expanded, a touch above the content's top starts a collapse. With screenHeight 1920
	 * and contentHeight 960, y 500 collapses and y 1200 does not. It always returns false so the
	 * touch still reaches the children.
	 */
	@Override
	public boolean onTouch(MotionEvent event)
	{
		if (!expanded) return false;
		if (event.getY() < screenHeight - contentHeight)
		{
			if (!animating)
			{
				animating = true;
				expanded = false;
				animateOut();
				handleView.startAnimation(hideAnimation);
			}
		}
		return false;
	}
}

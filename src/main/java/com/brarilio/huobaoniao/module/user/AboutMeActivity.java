/*
 * Lists the session user's own items (type 1, the default) or favorites (type 2) from the server,
 * a page at a time, with the last loaded item's id sent as max_id to get the next page. The items
 * list backs the ListView, and a LoadingView footer is attached while pages load. A long click on
 * a favorite starts an edit mode in which clicks add items to or remove them from selectedItems
 * instead of opening BuzzActivity. The delete button sends the selected ids through a
 * UserInfoDialog. Leaving edit mode clears the selection and slides the editor bar out.
 */
package com.brarilio.huobaoniao.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.reader.view.BuzzActivity;
import com.brarilio.huobaoniao.module.reader.view.ui.LoadingView;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

import java.util.ArrayList;

public class AboutMeActivity extends BaseActivity implements Animation.AnimationListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	ListView lvWorks;
	private LinearLayout llEditorBar;

	View vWait;
	View vNoNetwork;
	View vFooter;
	
	/**
	 * Loaded QuizzInfo entries in list order; the position passed to onItemClick indexes straight
	 * into it.
	 */
	ArrayList items;
	/**
	 * Subset of items picked in edit mode; exitEditMode empties it.
	 */
	ArrayList selectedItems ;
	WorksAdapter adapter;
	boolean editMode = false;
	/**
	 * Set when a page request starts; while it is true, loadWorks returns without sending another
	 * request.
	 */
	boolean isLoadingWorks = false;
	int type;
	boolean isAllLoaded; 

	ImageLoader imageLoader;

	DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_me);
		items = new ArrayList();
		selectedItems = new ArrayList();
		lvWorks = (ListView) findViewById(R.id.lv_works);
		vWait = findViewById(R.id.about_wait);
		vNoNetwork = findViewById(R.id.about_no_network);
		vFooter = new LoadingView(this);

		llEditorBar = (LinearLayout) findViewById(R.id.ll_editor_bar);
		findViewById(R.id.iv_del).setOnClickListener(new DeleteClickListener(this));

		type = getIntent().getIntExtra("type_about_me", 1);
		if (type == 1) {
			setActionBarTitle("我的作品");
		} else {
			setActionBarTitle("我的收藏");
		}

		lvWorks.setOnItemClickListener(this);
		lvWorks.setOnItemLongClickListener(this);

		imageLoader = ImageLoaderConfig.initImageLoader(this);
		displayOptions = ImageLoaderConfig.createLoadingOptions(this);

		lvWorks.setOnScrollListener(new WorksScrollListener(this));

		loadWorks();
	}

	private boolean isSelected(QuizzInfo item) {
		return selectedItems.contains(item);
	}

	/**
	 * Joins the selected ids in selection order, e.g. ids 5 and 9 give "[5,9]", and passes them to
	 * a UserInfoDialog with code 8 whose DeleteCallback receives this activity.
	 */
	final void showDeleteDialog() {
		// ids of the selected items as a list: [id1,id2,...]
		String delIds = "[";
		for (int i=0; i<selectedItems.size(); i++) {
			if (i == selectedItems.size() - 1) {
				delIds += ((QuizzInfo)selectedItems.get(i)).getId() + "]";
			} else {
				delIds += ((QuizzInfo)selectedItems.get(i)).getId() + ",";
			}
		}
		UserInfoRequest info = new UserInfoRequest();
		info.itemIds = delIds;

		new UserInfoDialog(this, 8, info, new DeleteCallback(this)).show();
	}

	final void loadWorks() {
		if (isLoadingWorks) {
			return;
		}

		isLoadingWorks = true;

		// The footer is added only once, as a non-selectable view, so repeated page loads do not
		// stack footers.
		if (lvWorks.getFooterViewsCount() <= 0) {
			lvWorks.addFooterView(vFooter, null, false);
		}

		ApiRequest apiRequest = null;
		// A type other than 1 or 2 builds no request, so nothing is sent.
		if (type == 2) {
			apiRequest = new ApiRequest("GET", "users/me/favorites", this);
		} else if (type == 1) {
			apiRequest = new ApiRequest("GET", "users/me/items", this);
		}
		
		if (apiRequest != null) {
			// continue after the last loaded item
			if (items.size() != 0) {
				apiRequest.addParam("max_id", ((QuizzInfo) items.get(items.size() - 1)).getId());
			}
			apiRequest.addParam("access_token", UserSession.getToken());
			apiRequest.addIntParam("count", 12);
			apiRequest.send(new WorksLoadListener(this));
		}
	}

	private void enterEditMode() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_editor_mode);
		llEditorBar.setVisibility(View.VISIBLE);
		llEditorBar.startAnimation(animation);
		editMode = true;
	}
	
	final void exitEditMode() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.exit_editor_mode);
		// With this activity as the listener, onAnimationEnd hides the bar and refreshes the
		// adapter only after the slide-out finishes.
		animation.setAnimationListener(this);
		llEditorBar.startAnimation(animation);
		
		int count = lvWorks.getChildCount();
		// Only rows currently on screen exist as children, so their checkmarks are hidden here at
		// once; rows drawn later rely on the adapter refresh.
		for (int i=0; i<count; i++) {
			View ivChecked = lvWorks.getChildAt(i).findViewById(R.id.iv_checked);
			if (ivChecked != null)
				ivChecked.setVisibility(View.GONE);
		}
		// removeAll called with the list itself empties it.
		selectedItems.removeAll(selectedItems);
		editMode = false;
	}

	@Override
	public void onBackPressed() {
		if (editMode) {
			exitEditMode();
		} else {
			finish();
		}
	}

	@Override
	protected boolean interceptBackClick(View v) {
		if (editMode) {
			exitEditMode();
		} else {
			finish();
		}
		return true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		llEditorBar.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!editMode) {
			Intent intent = new Intent(this, BuzzActivity.class);
			QuizzInfo item = (QuizzInfo) items.get(position);
			intent.putExtra("quizzInfo", item);
			startActivity(intent);
		} else {
			// Toggles the clicked item; removing the last selected item leaves edit mode.
			if (isSelected((QuizzInfo) items.get(position))) {
				selectedItems.remove(items.get(position));
				if (selectedItems.size() == 0) {
					exitEditMode();
				}
			} else {
				selectedItems.add(items.get(position));
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returning true consumes the long click, so the same press is not also handled as a click.
	 * The pressed item becomes the first selection.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// only favorites can be selected for deletion
		if (editMode || type != 2) {
			return true;
		}
		enterEditMode();
		selectedItems.add(items.get(position));
		adapter.notifyDataSetChanged();
		return true;
	}

}

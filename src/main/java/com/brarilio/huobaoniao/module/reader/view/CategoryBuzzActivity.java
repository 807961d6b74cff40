/*
 * Screen showing the feed for one category tag. It wraps its layout in the BaseActivity frame and
 * reads the tag from the quizz_tag extra. It shows the tag as the title and adds a TagFeedFragment
 * for that tag into the detail container.
 */
package com.brarilio.huobaoniao.module.reader.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.view.fragment.TagFeedFragment;

public class CategoryBuzzActivity extends BaseActivity implements View.OnClickListener {
	private String categoryTag;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_category_detail);
		
		// Repeats the translucent status bar and spacer sizing that BaseActivity already performs
		// in setContentView, with the same fallback when the system height is missing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)  {
			Window w = getWindow();
		    statusBar.setVisibility(View.VISIBLE);
		    w.setFlags(
		    		WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,  
		            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
		    if(identifier > 0) {
		    	statusBar.getLayoutParams().height = getResources().getDimensionPixelOffset(identifier);
		    }
		}
		
		FragmentManager fm = getSupportFragmentManager();
		categoryTag = getIntent().getStringExtra("quizz_tag");
		initActionBar();
		TagFeedFragment fg = new TagFeedFragment(categoryTag);
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.detail_fragment, fg);
		transaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only a view with id 911 finishes the screen; clicks with any other id are ignored.
		case 911:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void initActionBar() {
		setActionBarTitle(categoryTag);
	}
}

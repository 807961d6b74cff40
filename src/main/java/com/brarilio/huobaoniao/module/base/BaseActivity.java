/*
 * Base screen that wraps every layout passed to setContentView(int) inside a shared frame holding
 * a status-bar spacer and a custom action bar. setContentView inflates the frame, inflates the
 * child layout into it, looks up the bar views and sets up the bar, and only then installs the
 * frame. The action-bar helpers therefore work only after that call. Action clicks reach
 * onActionClick, which subclasses override; back clicks pass through interceptBackClick before the
 * activity finishes.
 */
package com.brarilio.huobaoniao.module.base;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.slide.SlideActivity;
import com.brarilio.huobaoniao.common.ui.MyActionBar;
import com.brarilio.huobaoniao.common.ui.MyActionBarButton;
import com.brarilio.huobaoniao.common.ui.OnActionClickListener;

public class BaseActivity extends SlideActivity implements OnActionClickListener {

	private MyActionBar actionBar;
	private LinearLayout rootLayout;
	protected View backButton;
	protected View statusBar;

	
	/**
	 * Needs actionBar, backButton and statusBar already looked up by setContentView(int). On
	 * KitKat and later the status bar becomes translucent and the spacer is sized to the system
	 * status bar height, so content does not slide under it. If that system dimension is not
	 * found, the spacer keeps its layout height.
	 */
	private void initActionBar() {
		String title = getResources().getString(R.string.app_name);
		actionBar.setTitle(title);
		backButton.setOnClickListener(new BackClickListener(this));;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)  {
		    statusBar.setVisibility(View.VISIBLE);
		    getWindow().setFlags(
		    		WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,  
		            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
		    if(identifier > 0) {
		    	statusBar.getLayoutParams().height = getResources().getDimensionPixelOffset(identifier);
		    }
		}
		
	}

	protected void setTitleGravity(int gravity) {
		actionBar.setTitleGravity(gravity);
	}
	
	public void setActionButtonIcon(int drawableId, int actionId) {
		actionBar.addImageAction(drawableId, actionId);
	}

	@Override
	public void onActionClick(View view, int actionId) {
		Log.d("BaseActivity","action-----" + view + "------onClick------");
	}
	
	public void setActionButtonText(String txt, int id) {
		actionBar.addTextAction(txt, id);
	}
	
	public MyActionBarButton getActionButton(int id) {
		return actionBar.getActionButton(id);
	}
	
	public void setActionBarTitle(String title) {
		actionBar.setTitle(title);
	}
	
	/**
	 * Hook for subclasses: return true to handle the back button yourself and keep the activity
	 * open.
	 */
	protected boolean interceptBackClick(View view) {
		return false;
	}
	
	protected void setBackButtonVisible(boolean visible) {
		actionBar.setBackVisible(visible);
	}
	
	public void setBarsVisible(boolean visible) {
		if(visible) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				statusBar.setVisibility(View.VISIBLE);
			}
			actionBar.setVisibility(View.VISIBLE);
		} else {
			statusBar.setVisibility(View.GONE);
			actionBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setContentView(int id) {
		rootLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.activity_base, null);
		LayoutInflater.from(this).inflate(id, rootLayout);

		actionBar = (MyActionBar)rootLayout.findViewById(R.id.base_actionbar);
		backButton = actionBar.getBack();
		statusBar = rootLayout.findViewById(R.id.base_statusbar);
		
		initActionBar();
		setContentView(rootLayout);
		actionBar.setOnActionClickListener(this);
	}
	
	
}

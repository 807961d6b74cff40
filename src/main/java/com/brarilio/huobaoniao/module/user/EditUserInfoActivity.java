/*
 * Reads the session profile into userInfo at start and routes each edit by request code. Request 1
 * returns a new name. Requests 2 (an album image) and 3 (a camera photo) both go on to
 * ScrewActivity for cropping. Request 4 returns the cropped file path, and request 5 returns an
 * area. Head, sex and area edits build a UserInfoRequest and also pass the new value to the
 * dialog's callback. Head images are drawn as circles, loaded from a URL through the image loader
 * or decoded from a local file.
 */
package com.brarilio.huobaoniao.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvezo.photoview.ScrewActivity;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.entity.UserProfile;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.user.net.UserManager;
import com.brarilio.huobaoniao.module.user.view.SelectAreaActivity;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shows the session user's head image, name, sex and area. Each change goes through a
 * UserInfoDialog before it is applied.
 */
public class EditUserInfoActivity extends BaseActivity {

	private ImageLoader imageLoader;
	ImageView ivHead;
	private TextView tvName;
	TextView tvSex;
	TextView tvArea;
	
	UserProfile userInfo;
	UserManager manager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		setActionBarTitle("个人信息");
		
		imageLoader = ImageLoaderConfig.initImageLoader(this);
		
		ivHead = (ImageView) findViewById(R.id.iv_head);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		tvArea = (TextView) findViewById(R.id.tv_area);
		
		View llHead = findViewById(R.id.ll_head);
		View llName = findViewById(R.id.ll_name);
		View llSex = findViewById(R.id.ll_sex);
		View llArea = findViewById(R.id.ll_area);
		
		ivHead.setOnClickListener(new HeadImageClickListener(this));
		llHead.setOnClickListener(new HeadLayoutClickListener(this));
		llName.setOnClickListener(new NameClickListener(this));
		llSex.setOnClickListener(new SexClickListener(this));
		llArea.setOnClickListener(new AreaClickListener(this));
		
		// Fills userInfo and manager; loadHead and the setText calls below read userInfo, so this
		// call must come first.
		loadUserInfo();
		loadHead(ivHead, userInfo.headPicPath);
		
		tvName.setText(userInfo.name);
		tvSex.setText(userInfo.sex);
		tvArea.setText(userInfo.area);
	}
	
	void loadHead(ImageView imageView, String headUrl) {
		if (headUrl == null || headUrl.equals("")) {
			setDefaultHead(imageView);
		} else if (isUrl(headUrl)) {
			imageLoader.loadImage(headUrl, new HeadLoadCallback(this, imageView));
		} else {
			Drawable head = createHeadDrawable(headUrl, 0);
			imageView.setImageDrawable(head);
		}
	}
	
	/**
	 * Uses the hint image cut to a circle, with bounds of 60 dp square converted to pixels for
	 * this screen.
	 */
	void setDefaultHead(ImageView imageView) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Drawable head = createHeadDrawable(null, R.drawable.ic_user_head_hint);
		head.setBounds(0, 0, AppUtils.dpToPx(60, dm), AppUtils.dpToPx(60, dm));
		imageView.setImageDrawable(head);
	}
	
	/**
	 * Decodes filePath when it is non-null and ignores defaultResId; otherwise it decodes the
	 * resource. Either bitmap is passed through AppUtils.toCircleBitmap before being wrapped.
	 */
	private Drawable createHeadDrawable(String filePath, int defaultResId) {
		Drawable drawable = null;
		if (filePath != null) {
			Bitmap src = BitmapFactory.decodeFile(filePath);
			Bitmap bitmap = AppUtils.toCircleBitmap(src);
			drawable = new BitmapDrawable(bitmap);
		} else {
			Bitmap src = BitmapFactory.decodeResource(getResources(), defaultResId);
			Bitmap bitmap = AppUtils.toCircleBitmap(src);
			drawable = new BitmapDrawable(bitmap);
		}
		return drawable;
	}

	private void loadUserInfo() {
		userInfo = new UserProfile();
		userInfo.area = UserSession.getArea();
		userInfo.headPicPath = UserSession.getAvatarPath();
		userInfo.sex = UserSession.getSex();
		userInfo.name = UserSession.getUserName();
		// Gets the manager with the application context rather than this activity.
		manager = UserManager.getInstance(getApplicationContext());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 comes from editName; it checks only that data is present, not resultCode.
		if (requestCode == 1 && data != null) {
			String name = data.getStringExtra("name");
			userInfo.name = name;
			tvName.setText(name);
			// The new name is shown and written to UserSession at once.
			UserSession.setUserName(userInfo.name);
		} else if (requestCode == 2 && data != null) {
			// The album result carries a content Uri, which is turned into a file path before
			// cropping; the crop comes back as request 4.
			String imgPath = AppUtils.getPathFromUri(this, data.getData());
			Intent intent = new Intent(this, ScrewActivity.class);
			intent.putExtra("img_path", imgPath);
			intent.putExtra("ratio", 1f);
			intent.putExtra("temp_path", AppConfig.imageDir);
			startActivityForResult(intent, 4);
		} else {
			// the camera returns no data; the photo was written to the temp file
			if (requestCode == 3 && resultCode == RESULT_OK && data == null) {
				// The photo is read from "headtemp" in AppConfig.imageDir, and the crop gets the
				// same extras as the album branch.
				String tempPath = AppConfig.imageDir + "/" + "headtemp";
				Intent intent = new Intent(this, ScrewActivity.class);
				intent.putExtra("img_path", tempPath);
				intent.putExtra("ratio", 1f);
				intent.putExtra("temp_path",AppConfig.imageDir);
				startActivityForResult(intent, 4);
			}
			// The cropped path is not applied here; it goes through updateHead for confirmation
			// first.
			if (requestCode == 4 && data != null) {
				String imgPath = data.getStringExtra("img_path");
				updateHead(imgPath);
			}
			if (requestCode == 5 && data != null) {
				String areaName = data.getStringExtra("area");
				updateArea(areaName);
			}
		}
	}

	/**
	 * Passes the current name so the edit screen starts from it; the result comes back as request
	 * 1.
	 */
	final void editName() {
		Intent intent = new Intent(this, EditUserNameActivity.class);
		intent.putExtra("name", userInfo.name);
		startActivityForResult(intent, 1);
	}

	final void showHeadPreview() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		
		Dialog dialog = new Dialog(this, R.style.UserDialog);
		ImageView iv = new ImageView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppUtils.dpToPx(280, dm), AppUtils.dpToPx(280, dm));
		File head = new File(AppConfig.userHeadPath);
		// Shows the saved head file only when it exists and the session also has a non-empty
		// avatar path; otherwise it shows the hint image, in a 280 dp square.
		if (head.exists() && UserSession.getAvatarPath() != null && !UserSession.getAvatarPath().equals("")) {
			iv.setImageBitmap(BitmapFactory.decodeFile(AppConfig.userHeadPath));
		} else {
			iv.setImageResource(R.drawable.ic_user_head_hint);
		}
		dialog.setContentView(iv, params);
		dialog.show();
	}

	final void chooseSex() {
		Dialog dialog = new Dialog(this, R.style.UserDialog);
		
		View view = View.inflate(this, R.layout.layout_dialog_sex, null);
		View llMan = view.findViewById(R.id.ll_man);
		View llWoman = view.findViewById(R.id.ll_woman);
		View ivMan = view.findViewById(R.id.iv_man);
		View ivWoman = view.findViewById(R.id.iv_woman);
		
		// The checkmark follows the current sex: each of the two values shows its own mark, and
		// any other value shows neither.
		if (userInfo.sex.equals("男")) {
			ivMan.setVisibility(View.VISIBLE);
			ivWoman.setVisibility(View.INVISIBLE);
		} else if (userInfo.sex.equals("女")) {
			ivMan.setVisibility(View.INVISIBLE);
			ivWoman.setVisibility(View.VISIBLE);
		} else {
			ivMan.setVisibility(View.INVISIBLE);
			ivWoman.setVisibility(View.INVISIBLE);
		}

		// Both option listeners receive the dialog as well as this activity.
		llMan.setOnClickListener(new MaleOptionListener(this, dialog));
		llWoman.setOnClickListener(new FemaleOptionListener(this, dialog));
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		dialog.setContentView(view, new ViewGroup.LayoutParams(AppUtils.dpToPx(260, dm), ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	/**
	 * Uses code 2 for sex; the value is also given to SexUpdateCallback.
	 */
	void updateSex(String sex) {
		UserInfoRequest info = new UserInfoRequest();
		info.gender = sex;
		new UserInfoDialog(this, 2, info, new SexUpdateCallback(this, sex)).show();
	}
	
	final void chooseHeadSource() {
		Dialog dialog = new Dialog(this, R.style.UserDialog);
		
		View view = View.inflate(this, R.layout.layout_dialog_head, null);
		View llCamera = view.findViewById(R.id.ll_camera);
		View llAlbum = view.findViewById(R.id.ll_album);
		
		llCamera.setOnClickListener(new CameraOptionListener(this, dialog));
		llAlbum.setOnClickListener(new AlbumOptionListener(this, dialog));
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		dialog.setContentView(view, new ViewGroup.LayoutParams(AppUtils.dpToPx(260, dm), ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	/**
	 * Uses code 4 for the head; imgPath goes into the request's avatar field and also to the
	 * callback.
	 */
	private void updateHead(String imgPath) {
		UserInfoRequest info = new UserInfoRequest();
		info.avatar = imgPath;
		new UserInfoDialog(this, 4, info, new HeadUpdateCallback(this, imgPath)).show();
	}

	/**
	 * Opens area selection at the province level with the current area marked; the choice returns
	 * as request 5.
	 */
	final void chooseArea() {
		Intent intent = new Intent(this, SelectAreaActivity.class);
		intent.putExtra("type", "province");
		intent.putExtra("selected", userInfo.area);
		startActivityForResult(intent, 5);
	}

	/**
	 * Uses code 3 for the area, and the area name is also given to the callback.
	 */
	private void updateArea(String area) {
		UserInfoRequest info = new UserInfoRequest();
		info.location = area;
		new UserInfoDialog(this, 3, info, new AreaUpdateCallback(this, area)).show();
	}
	
	/**
	 * Returns true when java.net.URL can parse the string, which requires a known protocol; the
	 * URL object itself is discarded.
	 */
	private boolean isUrl(String url) {
		try {
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

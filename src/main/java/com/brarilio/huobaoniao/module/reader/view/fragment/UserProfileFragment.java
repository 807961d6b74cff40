/*
 * User home screen. On every resume it finds the avatar, collect, settings and works views and
 * shows a default circular avatar. When userManager reports a login, the avatar is replaced with
 * the session avatar and the user name is shown; otherwise the sign-in prompt text is shown. An
 * avatar path that parses as a URL is fetched asynchronously through imageLoader and
 * AvatarLoadListener, while any other non-empty path is decoded from a local file. userManager and
 * imageLoader are created in onActivityCreated, which runs before onResume, and the click
 * listeners reach back into this fragment through userManager.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.user.net.UserManager;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 用户首页的Fragment
 */
public class UserProfileFragment extends Fragment {

    /**
     * Package-private so the listeners in this package can call it; stays null until
     * onActivityCreated.
     */
    UserManager userManager;

    private ImageLoader imageLoader;
    private View rootView;
    
    /**
     * 根据本地头像路径加载头像，路径为空时使用默认头像资源
     * @param avatarPath 头像本地路径
     * @param defaultPic 默认头像的资源ID
     * @return 转换后的头像图片
     */
    private Drawable loadDrawable(String avatarPath, int defaultPic) {
    	BitmapDrawable avatarBitmap;
        if (avatarPath != null) {
        	// The file path is decoded as given; the default picture id is not used on this
        	// branch.
        	Bitmap avatar = AppUtils.toCircleBitmap(BitmapFactory.decodeFile(avatarPath));
        	avatarBitmap  = new BitmapDrawable(avatar);
        } else { // 没有头像图片，使用默认头像
            Bitmap defaultAvatar = AppUtils.toCircleBitmap(BitmapFactory.decodeResource(getResources(), defaultPic));
        	avatarBitmap = new BitmapDrawable(defaultAvatar);
        }
        return avatarBitmap;
    }

    /**
     * 设置默认头像
     */
    void setDefaultAvatar(TextView avatarView) {
    	final DisplayMetrics dm = getResources().getDisplayMetrics();
    	Drawable avatarDrawable = loadDrawable(null, R.drawable.ic_user_head_hint);
        // setCompoundDrawables uses the drawable's bounds, so it is sized to 60dp first.
        avatarDrawable.setBounds(0, 0, AppUtils.dpToPx(60,dm), AppUtils.dpToPx(60,dm));
        avatarView.setCompoundDrawables(avatarDrawable, null, null, null);
    }
    
    /**
     * 加载头像，形成图片Drawable，并为图片设定显示大小
     * @param avatarView 头像所在的View，TextView
     * @param avatarPath 头像的路径或URL
     */
    private void loadAvatar(final TextView avatarView, final String avatarPath) {
    	//设定图片的显示大小
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // 没有头像路径时，使用默认头像
        if (avatarPath == null || avatarPath.equals("")) {
            setDefaultAvatar(avatarView);
        } else {
        	// 判断头像路径是不是一个URL
            if (isUrl(avatarPath)) {
            	 // 加载网络图片，加入设置监听器
                imageLoader.loadImage(avatarPath,new AvatarLoadListener(this,avatarView,dm));
            } else { // 直接读取本地头像文件
            	// A non-URL path is read synchronously from local storage; 0 is passed as the
            	// unused default id.
            	Drawable avatarDrawable = loadDrawable(avatarPath,0);
                avatarDrawable.setBounds(0, 0, AppUtils.dpToPx(60, dm), AppUtils.dpToPx(60, dm));
                avatarView.setCompoundDrawables(avatarDrawable, null, null, null);
            }
        }
    }

    /**
     * 判断头像路径是不是URL，也就是能否转换为URL对象
     * @param avatarStr 头像路径
     * @return 判断结果
     */
    private boolean isUrl(String avatarStr) {
        boolean result = true;
        try {
            // Parsing only checks the form and opens no connection. A string with a scheme such as
            // http counts as a URL, while a bare path like /data/a.png has no scheme and falls to
            // the local-file branch.
            new URL(avatarStr);
        } catch (MalformedURLException e) {
            result = false;
        }
        return result;
    }
    

    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; rootView is kept for the view lookups in onResume.
		rootView = inflater.inflate(R.layout.fragment_user, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created only when null, so a repeated onActivityCreated keeps the existing instances.
		if(userManager==null){
			userManager=UserManager.getInstance(getActivity());
		}
        if(imageLoader==null){
            imageLoader=ImageLoaderConfig.initImageLoader(getActivity());
        }
	}

	@Override
	public void onResume() {
		super.onResume();
        if (rootView != null) {
	    	// 设置头像，如果已登录，显示用户头像，否则显示默认头像
        	TextView avatarView = (TextView) rootView.findViewById(R.id.tv_user);
        	TextView collectView = (TextView) rootView.findViewById(R.id.tv_collect);
        	TextView settingView = (TextView) rootView.findViewById(R.id.tv_setting);
        	TextView worksView=(TextView) rootView.findViewById(R.id.tv_works);
        	// The default avatar goes up first, so something shows while a remote avatar is still
        	// loading; AvatarLoadListener later replaces it.
        	setDefaultAvatar(avatarView);
            if (userManager.isLoggedIn()) {
          		loadAvatar(avatarView, UserSession.getAvatarPath());
                avatarView.setText(UserSession.getUserName());
            } else {
            	setDefaultAvatar(avatarView);
                avatarView.setText("登录/注册");
            }
            // Listeners are created anew on each resume, replacing the previous ones.
            avatarView.setOnClickListener(new LoginClickListener(this));
            collectView.setOnClickListener(new CollectClickListener(this));
            settingView.setOnClickListener(new SettingClickListener(this));
            worksView.setOnClickListener(new WorksClickListener(this));
        }

	}

}

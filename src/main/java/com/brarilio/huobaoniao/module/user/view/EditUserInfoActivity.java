/*
 * Shows the user values held in UserSession (avatar, name, sex and area) after copying them into a
 * UserProfile in onCreate, and gives each row a click listener object that holds this activity.
 * Sex, area and avatar changes each build a UserInfoRequest with one field set. Each request goes
 * to a UserInfoDialog together with a callback that also gets the new value. Choices made on other
 * screens come back through onActivityResult, keyed by request code: 1 is the name editor, 2 and 3
 * are image sources, 4 is the ScrewActivity crop that both image paths lead into, and 5 is the
 * area selector.
 */
package com.brarilio.huobaoniao.module.user.view;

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
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.user.net.UserManager;
import com.brarilio.huobaoniao.module.user.view.ui.HeadDialog;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class EditUserInfoActivity extends BaseActivity {

    ImageView headView;

    private TextView nameView;

    TextView sexView;
    TextView areaView;

    /**
     * Snapshot of the session values filled by loadUserInfo; onCreate reads it right after, and a
     * returned name is written back into it.
     */
    com.brarilio.huobaoniao.entity.UserProfile userInfo;

    UserManager userManager;

    /**
     * Used by previewAvatar to show either the stored avatar bitmap or the placeholder resource.
     */
    private HeadDialog headImageHelper;

    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_user_info);
        setActionBarTitle("个人信息");

        headImageHelper = new HeadDialog(this);
        // Set up before loadAvatar runs, since avatars given as URLs are fetched through it.
        imageLoader = ImageLoaderConfig.initImageLoader(this);

        headView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        sexView = (TextView) findViewById(R.id.tv_sex);
        areaView = (TextView) findViewById(R.id.tv_area);

        View headLayout = findViewById(R.id.ll_head);
        View nameLayout = findViewById(R.id.ll_name);
        View sexLayout = findViewById(R.id.ll_sex);
        View areaLayout = findViewById(R.id.ll_area);

        PreviewAvatarClick listener = new PreviewAvatarClick(this);

        headView.setOnClickListener(listener);

        headLayout.setOnClickListener(new PickAvatarClick(this));

        nameLayout.setOnClickListener(new ChangeNameClick(this));

        sexLayout.setOnClickListener(new ChangeSexClick(this));

        areaLayout.setOnClickListener(new ChangeAreaClick(this));

        // Must run before the lines below, because userInfo stays null until loadUserInfo fills
        // it.
        loadUserInfo();

        loadAvatar(headView, userInfo.headPicPath);
        nameView.setText(userInfo.name);
        sexView.setText(userInfo.sex);
        areaView.setText(userInfo.area);
    }

    /**
     * 根据图片地址显示头像。地址为空时显示默认头像，地址为网络地址时异步加载，否则从本地文件加载
     */
    void loadAvatar(ImageView head, String imageUrl) {
        // Null and the empty string both count as no avatar and fall back to the placeholder.
        if (imageUrl == null || imageUrl.equals("")) {
            showDefaultAvatar(head);
        } else {
            if (!isUrl(imageUrl)) {
                head.setImageDrawable(createHeadDrawable(imageUrl, 0));
            } else {
                imageLoader.loadImage(imageUrl, new AvatarLoadListener(this, head));
            }
        }
    }

    /**
     * 判断给定的地址是否为合法的URL
     */
    private boolean isUrl(String path) {
        // Only the MalformedURLException from the URL constructor is caught, and nothing is
        // fetched, so any string that constructor accepts counts as a URL.
        boolean valid = false;
        try {
            new URL(path);
            valid = true;
        } catch (MalformedURLException e) {
        }
        return valid;
    }

    /**
     * 给指定的head加载默认的head图片
     */
    void showDefaultAvatar(ImageView head) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A null path makes createHeadDrawable use the resource instead.
        Drawable drawable = createHeadDrawable(null, R.drawable.ic_user_head_hint);
        // Bounds fix the drawable at a 60 dp square, converted to pixels for the current screen
        // density.
        drawable.setBounds(0, 0, AppUtils.dpToPx(60, dm), AppUtils.dpToPx(60, dm));
        head.setImageDrawable(drawable);
    }

    /**
     * 根据图片路径或资源ID创建头像图片，路径不为null时使用路径，否则使用资源文件
     *
     * @param path       图片路径
     * @param defaultRes 默认的图片资源
     */
    private Drawable createHeadDrawable(String path, int defaultRes) {
        Drawable drawable = null;
        // The path wins whenever it is non-null and defaultRes is then ignored, which is why
        // loadAvatar passes 0; both branches crop the bitmap to a circle through
        // AppUtils.toCircleBitmap.
        if (path != null) {
            Bitmap bitmap = AppUtils.toCircleBitmap(BitmapFactory.decodeFile(path));
            drawable = new BitmapDrawable(bitmap);
        } else {
            Bitmap bitmap = AppUtils.toCircleBitmap(BitmapFactory.decodeResource(getResources(), defaultRes));
            drawable = new BitmapDrawable(bitmap);
        }
        return drawable;
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        userInfo = new com.brarilio.huobaoniao.entity.UserProfile();
        userInfo.area = UserSession.getArea();
        userInfo.headPicPath = UserSession.getAvatarPath();
        userInfo.sex = UserSession.getSex();
        userInfo.name = UserSession.getUserName();

        userManager = UserManager.getInstance(getApplicationContext());
    }

    final void previewAvatar() {
        File headFile = new File(AppConfig.userHeadPath);
        // The stored image is shown only when the file exists and the session also has a non-empty
        // avatar path; the bitmap is read from AppConfig.userHeadPath, not from the session path.
        // Otherwise the placeholder resource is passed with a null bitmap.
        if (headFile.exists() && UserSession.getAvatarPath() != null && !UserSession.getAvatarPath().equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(AppConfig.userHeadPath);
            headImageHelper.showHead(0, bitmap);
        } else {
            headImageHelper.showHead(R.drawable.ic_user_head_hint, null);
        }
    }

    /**
     * 展示性别选择dialog
     */
    final void showSexDialog() {
        final Dialog dialog = new Dialog(EditUserInfoActivity.this, R.style.UserDialog);
        View dv = View.inflate(EditUserInfoActivity.this, R.layout.layout_dialog_sex, null);
        View male = dv.findViewById(R.id.ll_man);
        View female = dv.findViewById(R.id.ll_woman);

        View maleSelected = dv.findViewById(R.id.iv_man);
        View femaleSelected = dv.findViewById(R.id.iv_woman);

        // The current value picks which tick is shown; any value other than the two compared
        // strings leaves both ticks hidden.
        if (userInfo.sex.equals("男")) {
            maleSelected.setVisibility(View.VISIBLE);
            femaleSelected.setVisibility(View.INVISIBLE);
        } else if (userInfo.sex.equals("女")) {
            maleSelected.setVisibility(View.INVISIBLE);
            femaleSelected.setVisibility(View.VISIBLE);
        } else {
            maleSelected.setVisibility(View.INVISIBLE);
            femaleSelected.setVisibility(View.INVISIBLE);
        }

        // Each option listener receives the dialog as well as the activity.
        male.setOnClickListener(new MaleGenderClick(this, dialog));
        female.setOnClickListener(new FemaleGenderClick(this, dialog));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog content is 260 dp wide and as tall as its layout needs.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(AppUtils.dpToPx(260, dm), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(dv, lp);
        dialog.show();
    }

    /**
     * 更新用户性别
     */
    void updateSex(String sex) {
        UserInfoRequest request = new UserInfoRequest();
        // Only gender is set; the chosen value is also handed to SexUpdateCallback.
        request.gender = sex;
        new UserInfoDialog(EditUserInfoActivity.this, 2, request, new SexUpdateCallback(this, sex)).show();
    }

    final void showHeadDialog() {
        final Dialog dialog = new Dialog(EditUserInfoActivity.this, R.style.UserDialog);
        View dv = View.inflate(EditUserInfoActivity.this, R.layout.layout_dialog_head, null);
        View camera = dv.findViewById(R.id.ll_camera);
        View album = dv.findViewById(R.id.ll_album);

        // Both choices receive the dialog as well as the activity.
        camera.setOnClickListener(new TakePhotoClick(this, dialog));
        album.setOnClickListener(new PickAlbumClick(this, dialog));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(AppUtils.dpToPx(260, dm), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(dv, lp);
        dialog.show();
    }

    /**
     * 上传头像
     */
    private void uploadHead(String path) {
        UserInfoRequest request = new UserInfoRequest();
        request.avatar = path;

        // Only avatar is set on the request, and the callback also receives the path.
        new UserInfoDialog(EditUserInfoActivity.this, 4, request, new AvatarUpdateCallback(this, path)).show();

    }

    final void openNameEditor() {
        Intent intent = new Intent(this, EditUserNameActivity.class);
        // The current name goes in as the starting value; the edited name comes back under request
        // code 1 in the "name" extra.
        intent.putExtra("name", userInfo.name);
        startActivityForResult(intent, 1);
    }

    final void openAreaSelector() {
        Intent intent = new Intent(this, SelectAreaActivity.class);
        // Opens at the province level with the current area marked as selected; the choice returns
        // under request code 5 in the "area" extra.
        intent.putExtra("type", "province");
        intent.putExtra("selected", userInfo.area);
        startActivityForResult(intent, 5);
    }

    private void updateArea(String area) {
        UserInfoRequest request = new UserInfoRequest();
        // Only location is set, and areaView is not changed here; the value is handed to
        // AreaUpdateCallback instead.
        request.location = area;

        new UserInfoDialog(EditUserInfoActivity.this, 3, request, new AreaUpdateCallback(this, area)).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatch depends on the request code and on whether an intent came back; resultCode is
        // read only for the camera, which returns no intent.
        if (requestCode == 1 && intent != null) {
            // The name is applied to the view and to UserSession directly; no request is sent from
            // here.
            userInfo.name = intent.getStringExtra("name");
            nameView.setText(userInfo.name);
            UserSession.setUserName(userInfo.name);
        } else if (requestCode == 2 && intent != null) {
            // The returned Uri is turned into a file path and passed to the crop screen with ratio
            // 1f and imageDir for its temporary files; the crop result comes back as request code
            // 4.
            String imgpath = AppUtils.getPathFromUri(this, intent.getData());
            Intent i = new Intent(this, ScrewActivity.class);
            i.putExtra("img_path", imgpath);
            i.putExtra("ratio", 1f);
            i.putExtra("temp_path", AppConfig.imageDir);
            startActivityForResult(i, 4);

        } else {

            // Code 3 is handled only when the photo was taken and no intent came back. The image is
            // then read from the fixed file imageDir + "/headtemp".
            if (requestCode == 3 && resultCode == RESULT_OK && intent == null) {
                String imgpath = AppConfig.imageDir + "/headtemp";
                Intent i = new Intent(this, ScrewActivity.class);
                i.putExtra("img_path", imgpath);
                i.putExtra("ratio", 1f);
                i.putExtra("temp_path", AppConfig.imageDir);
                startActivityForResult(i, 4);
            }

            if (requestCode == 4 && intent != null) {
                // The cropped image path is read from the "img_path" extra; if that extra is
                // missing, null is passed to uploadHead.
                String back = intent.getStringExtra("img_path");
                uploadHead(back);
            }

            if (requestCode == 5 && intent != null) {
                // The selected area is not shown yet; updateArea sends it and its callback
                // receives the value.
                String area = intent.getStringExtra("area");
                updateArea(area);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

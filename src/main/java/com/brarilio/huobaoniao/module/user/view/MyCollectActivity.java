/*
 * Lists the user's works (type 1, the default) or favorites (type 2) from the API in pages of 12,
 * chosen by the "type_about_me" extra. List positions index into items, whose QuizItem entries
 * carry the QuizzInfo that clicks open and that selection stores. Long-pressing a favorite enters
 * an edit mode in which taps toggle selection, and the delete view in the editor bar gets its own
 * listener. Emptying the selection or pressing back leaves edit mode. Scroll, retry, load and
 * delete callbacks are separate classes given this activity, so they reach its package-visible
 * fields and methods.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.view.ui.LoadingView;
import com.brarilio.huobaoniao.module.user.data.QuizItem;
import com.brarilio.huobaoniao.module.user.view.adapter.CollectAdapter;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoRequest;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoDialog;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity implements AdapterView.OnItemClickListener, Animation.AnimationListener, AdapterView.OnItemLongClickListener {

    ListView listView;

    View waitView;
    View noNetworkView;

    View footerView;

    CollectAdapter adapter;

    /**
     * QuizItem entries in load order; the last one supplies max_id for the next page.
     */
    ArrayList items;

    /**
     * QuizzInfo objects picked in edit mode; membership goes through contains and remove, so it
     * follows QuizzInfo equality.
     */
    ArrayList selectedItems;

    int type;

    boolean noMore;

    private LinearLayout editorBar;

    private boolean editMode = false;

    /**
     * Set while a page request is out so loadItems sends no second one; loadItems itself never
     * clears it.
     */
    boolean loading = false;

    @Override
    protected boolean interceptBackClick(View v) {
        if (editMode) {
            exitEditMode();
        } else {
            finish();
        }
        // Back is always consumed: it leaves edit mode if active, otherwise closes the screen.
        return true;
    }

    private boolean isSelected(QuizzInfo quizzInfo) {
        return selectedItems.contains(quizzInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);

        items = new ArrayList();
        selectedItems = new ArrayList();

        listView = (ListView) findViewById(R.id.lv_works);
        waitView = findViewById(R.id.about_wait);
        noNetworkView = findViewById(R.id.about_no_network);
        footerView = new LoadingView(this);
        editorBar = (LinearLayout) findViewById(R.id.ll_editor_bar);


        // Added as not selectable, so the loading footer does not act as a list item.
        listView.addFooterView(footerView, null, false);

        ((ImageView)findViewById(R.id.iv_del)).setOnClickListener(new MyCollectDeleteListener(this));

        // Any value other than 1 gets the favorites title, but only 1 and 2 build a request in
        // loadItems.
        type = this.getIntent().getIntExtra("type_about_me", 1);

        if (type == 1) {
            setActionBarTitle("我的作品");
        } else {
            setActionBarTitle("我的收藏");
        }


        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(new MyCollectScrollListener(this));

        loadFirstPage();
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            exitEditMode();
        } else {
            finish();
        }
    }

    private void loadFirstPage() {
        // Without a network the placeholder view is shown with a retry listener, and no request is
        // sent.
        if (!AppUtils.isNetworkAvailable(this)) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(new MyCollectRetryListener(this));
        } else {
            loadItems();
        }
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        if (!editMode) {
            AppUtils.startBuzzActivity(this, ((QuizItem) items.get(i)).quizInfo);
        } else {
            // Removing the last selected item ends edit mode, which also clears selectedItems; the
            // row is still unchecked afterwards.
            if (isSelected(((QuizItem) items.get(i)).quizInfo)) {
                selectedItems.remove(((QuizItem) items.get(i)).quizInfo);
                if (selectedItems.size() == 0) {
                    exitEditMode();
                }

                adapter.setItemChecked(false, i);
            } else {
                selectedItems.add(((QuizItem) items.get(i)).quizInfo);
                adapter.setItemChecked(true, i);
            }

            adapter.notifyDataSetChanged();
        }
    }

    final void loadItems() {

        if (!loading) {
            loading = true;

            ApiRequest request = null;

            // 类型2为收藏，类型1为作品
            if (type == 2) {
                request = new ApiRequest("GET", "users/me/favorites", this);
            } else if (type == 1) {
                request = new ApiRequest("GET", "users/me/items", this);
            }

            // For any type other than 1 or 2 no request is built, nothing is sent and loading
            // stays true.
            if (request != null) {
                // The first page has no max_id, and later pages send the id of the last loaded
                // item; for example, after 12 items the next request carries the 12th item's id.
                if (items.size() != 0) {
                    request.addParam("max_id", ((QuizItem) (items.get(items.size() - 1))).quizInfo.getId());
                }

                request.addParam("access_token", UserSession.getToken());
                request.addIntParam("count", 12);

                request.send(new MyCollectCallback(this));
            }

        }
    }

    private void enterEditMode() {
        Animation enter = AnimationUtils.loadAnimation(this, R.anim.enter_editor_mode);

        // No listener is set on the enter animation, so the bar stays visible afterwards.
        editorBar.setVisibility(View.VISIBLE);
        editorBar.startAnimation(enter);
        editMode = true;
        adapter.setEditMode(true);
    }

    final void exitEditMode() {
        Animation exit = AnimationUtils.loadAnimation(this, R.anim.exit_editor_mode);
        exit.setAnimationListener(this);
        // The bar is hidden only in onAnimationEnd, once this exit animation finishes.
        editorBar.startAnimation(exit);

        int childCount = listView.getChildCount();

        // Only rows currently on screen are touched here; other rows are left to the adapter,
        // which is told setEditMode(false) below.
        for (int i = 0; i < childCount; i++) {
            View view = listView.getChildAt(i);
            View checkedView = view.findViewById(R.id.iv_checked);

            if (checkedView != null) {
                checkedView.setVisibility(View.GONE);
            }
        }

        selectedItems.clear();

        editMode = false;

        adapter.setEditMode(false);
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        editorBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int i, long l) {

        if (!editMode) {
        // Edit mode can start only on the favorites list and not while already editing; the long
        // press is consumed in every case.
        if (type == 2) {
            enterEditMode();
            selectedItems.add(((QuizItem) items.get(i)).quizInfo);
            adapter.setItemChecked(true, i);
            adapter.notifyDataSetChanged();
        }
        }

        return true;
    }

    final void confirmRemoveSelected() {
        String id_list = "[";

        // Ids are joined with commas inside brackets, so ids 5 and 9 give "[5,9]"; with no
        // selection the string stays "[".
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i == selectedItems.size() - 1) {
                id_list += ((QuizzInfo) (selectedItems.get(i))).getId() + "]";
            } else {
                id_list += ((QuizzInfo) (selectedItems.get(i))).getId() + ",";
            }
        }

        UserInfoRequest request = new UserInfoRequest();
        request.itemIds = id_list;
        new UserInfoDialog(this, 8, request, new DeleteCallback(this)).show();

    }
}

/*
 * Shows one user's works in a FreshListView. The list model starts with a header row, and
 * loadItems appends pages of 12 fetched from users/{id}/items. loadUserInfo fills the UserInfoView
 * header from users/{id}. Responses go to WorksListCallback and WorksUserInfoCallback, which work
 * on this activity's fields. The loadingMore and noMore flags coordinate the scroll listener,
 * pull-to-refresh and those callbacks.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.common.ui.Callback;
import com.brarilio.huobaoniao.common.ui.FreshListView;
import com.brarilio.huobaoniao.entity.UserSession;
import com.brarilio.huobaoniao.module.base.BaseActivity;
import com.brarilio.huobaoniao.module.reader.image.ImageLoaderConfig;
import com.brarilio.huobaoniao.module.reader.view.ui.LoadingView;
import com.brarilio.huobaoniao.module.user.view.adapter.WorkItem;
import com.brarilio.huobaoniao.module.user.view.adapter.WorksAdapter;
import com.brarilio.huobaoniao.module.user.view.ui.UserInfoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A user's works: the user's header first, then their items page by page, with pull-to-refresh.
 * The user comes in the "user_id" extra.
 */
public class WorksActivity extends BaseActivity implements Callback, AdapterView.OnItemClickListener {

    FreshListView listView;
    UserInfoView header;
    View footerView;
    View loadingView;
    View noNetworkView;

    /**
     * This is a raw list of WorkItem. Index 0 holds the header row added in onCreate, which
     * onRefresh keeps, and the entries after it are item rows.
     */
    ArrayList items;
    WorksAdapter worksAdapter;

    ImageLoader loader;
    DisplayImageOptions displayOptions;

    String userId;

    /** True once the last page has come: no more pages are asked for. */
    boolean noMore;
    /**
     * Set while a page request is out. loadItems returns early when it is true, so repeated scroll
     * events cannot send overlapping page requests.
     */
    boolean loadingMore;
    boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        setActionBarTitle("我的作品");

        userId = getIntent().getStringExtra("user_id");
        loader = ImageLoaderConfig.initImageLoader(this);
        displayOptions = ImageLoaderConfig.createUserHeadOptions(this);

        listView = (FreshListView) findViewById(R.id.lv_works);
        loadingView = findViewById(R.id.works_loading);
        noNetworkView = findViewById(R.id.works_no_network);
        footerView = new LoadingView(this);
        header = new UserInfoView(this);

        items = new ArrayList();
        items.add(new WorkItem(WorkItem.TYPE_HEADER));

        listView.addFooterView(footerView);
        listView.setOnFreshListener(this);
        listView.setOnScrollListener(new WorksScrollListener(this));
        listView.setOnItemClickListener(this);
        noNetworkView.setOnClickListener(new WorksRefreshListener(this));

        // Without a network neither request is sent, and the no-network view replaces the loading
        // view; tapping it goes to WorksRefreshListener.
        if (AppUtils.isNetworkAvailable(this)) {
            loadItems();
            loadUserInfo(userId);
        } else {
            loadingView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    final void loadItems() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        ApiRequest request = new ApiRequest("GET", "users/" + userId + "/items", this);
        // Paging uses the last row's id. With only the header present, no max_id is sent and the
        // first page is requested. Once item rows exist, the last item's id becomes max_id for the
        // next page.
        WorkItem last = (WorkItem) items.get(items.size() - 1);
        if (last.type == WorkItem.TYPE_ITEM) {
            request.addParam("max_id", last.info.getId());
        }
        if (UserSession.isLoggedIn()) {
            request.addParam("access_token", UserSession.getToken());
        }
        request.addIntParam("count", 12);
        request.send(new WorksListCallback(this));
    }

    final void loadUserInfo(String uid) {
        header.showLoading();
        new ApiRequest("GET", "users/" + uid, this).send(new WorksUserInfoCallback(this));
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Resetting loadingMore lets the refresh go out even while a page request is pending.
        // subList(1, size).clear() removes every item row but keeps the header; with 25 entries it
        // removes 24 and leaves size 1.
        noMore = false;
        loadingMore = false;
        items.subList(1, items.size()).clear();
        loadItems();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the list's header views, so their count is subtracted. An index
        // outside items, or a row that is not TYPE_ITEM, opens nothing.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && index < items.size() && ((WorkItem) items.get(index)).type == WorkItem.TYPE_ITEM) {
            AppUtils.startBuzzActivity(this, ((WorkItem) items.get(index)).info);
        }
    }
}

/*
 * List version of the category screen, with the same load-when-shown flow, offline retry view and
 * swipe-to-refresh as the grid fragment. It shows items in a ListView with a LoadingView footer
 * and retries through ListRetryListener. A refresh shows the footer again, resets list, page and
 * adapter, and calls loadData, which this class leaves empty for subclasses. endRefresh stops the
 * spinner 500 ms later through ListRefreshRunnable.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.module.base.adapter.CategoryAdapter;
import com.brarilio.huobaoniao.module.reader.view.ui.LoadingView;

import java.util.ArrayList;

/**
 * 展示具体标签的列表Fragment
 */
public class CategoryListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    protected ArrayList categories;
    protected ListView listView;
    protected View waitView;
    protected int pageSize = 20;
    /**
     * Starts at -1 and is put back to -1 by onRefresh.
     */
    protected int currentPage = -1;
    protected CategoryAdapter adapter;
    protected boolean loaded;
    protected boolean refreshing;
    protected SwipeRefreshLayout refreshLayout;
    protected View footerView;
    protected View noNetworkView;


    private void checkNetworkAndLoad() {
        // No request goes out while offline; the no-network view's retry listener takes over.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(new ListRetryListener(this));
        } else {
            loadData();
        }
    }

    private void beginRefresh() {
        if (refreshLayout != null) {
            refreshing = true;
        }
    }

    protected void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.toolbar_background,
                R.color.refreshcolor2, R.color.refreshcolor3, R.color.refreshcolor4);
        refreshLayout.setOnRefreshListener(this);
    }

    protected void endRefresh() {
        if (refreshLayout != null) {
            refreshing = false;
            // Stopping is delayed half a second and posted to a Handler on the calling thread's
            // looper.
            new Handler().postDelayed(new ListRefreshRunnable(this), 500);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, null);
        listView=(ListView) view.findViewById(R.id.category_lv);
        waitView=view.findViewById(R.id.categories_wait);
        categories=new ArrayList();
        noNetworkView=view.findViewById(R.id.categories_no_network);
        footerView = new LoadingView(getActivity());
        // The footer is added in onCreateView, before any adapter is set, which older ListView
        // versions require for addFooterView.
        listView.addFooterView(footerView);
        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.sl_refresh);
        initRefresh();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Loads only once the view exists (categories is set in onCreateView) and the list is
            // still empty.
            if(categories!=null&&categories.size()==0){
                checkNetworkAndLoad();
            }
        }
    }

    @Override
    public void onRefresh() {
        categories=new ArrayList();
        currentPage=-1;
        // A refresh starts the list over, so the footer is shown again whatever state earlier
        // loads left it in.
        footerView.setVisibility(View.VISIBLE);
        adapter=null;
        beginRefresh();
        loaded=false;
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both this hook and setUserVisibleHint may call checkNetworkAndLoad; any loading flag checked in
        // a subclass's loadData decides whether a second request goes out.
        if(getUserVisibleHint()&&categories!=null){
            checkNetworkAndLoad();
        }
    }

}

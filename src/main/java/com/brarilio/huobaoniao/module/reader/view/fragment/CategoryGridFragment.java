/*
 * Grid-of-categories fragment that loads only when shown. onCreateView inflates the layout and
 * hooks up swipe-to-refresh. After that, setUserVisibleHint or onActivityCreated checks
 * connectivity and either calls loadData or shows a tappable no-network view that retries through
 * GridRetryListener. A pull to refresh resets list, page and adapter before loading again, and
 * endRefresh stops the spinner half a second later through GridRefreshRunnable. The actual loading
 * is left to subclasses via loadData.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.module.base.adapter.CategoryAdapter;

import java.util.ArrayList;

/**
 * 类别的网格显示Fragment
 */
public class CategoryGridFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected ArrayList categories;
    protected GridView gridView;
    protected View waitView;
    protected int pageSize = 20;
    /**
     * Starts at -1 and is set back to -1 on every refresh.
     */
    protected int currentPage = -1;
    protected CategoryAdapter adapter;
    protected View noNetworkView;
    protected boolean loaded;
    protected boolean refreshing;
    protected SwipeRefreshLayout refreshLayout;

    private void checkNetworkAndLoad() {
        // While offline, only the retry listener is attached, so nothing is requested until a tap
        // finds a connection.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(new GridRetryListener(this));
        } else {
            loadData();
        }
    }

    protected void initRefresh(){
        refreshLayout.setColorSchemeResources(R.color.toolbar_background,
                R.color.refreshcolor2, R.color.refreshcolor3, R.color.refreshcolor4);
        refreshLayout.setOnRefreshListener(this);
    }

    protected void beginRefresh(){
        if(refreshLayout!=null){
            refreshing=true;
        }
    }

    protected void endRefresh(){
        if(refreshLayout!=null){
            refreshing=false;
            // The spinner is stopped 500 ms later through a Handler on the calling thread, not at
            // once. The refreshing flag is already false by then.
            new Handler().postDelayed(new GridRefreshRunnable(this),500);
        }
    }


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, null);
        gridView=(GridView) view.findViewById(R.id.category_gv);
        waitView=view.findViewById(R.id.categories_wait);
        categories=new ArrayList();
        noNetworkView=view.findViewById(R.id.categories_no_network);
        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.base_swiperefresh);
        initRefresh();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // categories stays null until onCreateView runs, so a hint that arrives before the
            // view exists never reaches noNetworkView. A non-empty list means data is already
            // shown, so nothing reloads.
            if(categories!=null&&categories.size()==0){
                checkNetworkAndLoad();
            }
        }
    }

    @Override
    public void onRefresh() {
        categories=new ArrayList();
        currentPage=-1;
        // Clearing list, page, adapter and loaded together returns the fragment to its first-load
        // state before loadData runs.
        adapter=null;
        beginRefresh();
        loaded=false;
        loadData();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both this hook and setUserVisibleHint may call checkNetworkAndLoad; the loading flag checked in
        // loadData keeps this to one request.
        if(getUserVisibleHint()&&categories!=null){
            checkNetworkAndLoad();
        }
    }


}

/*
 * Loads popular tags into the inherited grid, handing the response to CategoriesCallback and item
 * taps to CategoryItemClickListener.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarilio.huobaoniao.common.ApiRequest;

/**
 * 热门标签的Fragment
 */
public class CategoriesFragment extends CategoryGridFragment {
    @Override
    protected void loadData() {
    	// 获取热门标签
    	if(!loading){
	    	loading=true;
    		request=new ApiRequest("GET","tags/popular", getActivity());
	        request.send(new CategoriesCallback(this));
		}

    }

 
    /**
     * 初始化下拉刷新，并设置标签的点击事件
     */
    @Override
    protected void initRefresh(){
        super.initRefresh();
        // initRefresh runs from the parent's onCreateView after gridView is looked up, so the grid
        // is already set when the listener is attached.
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

 
}

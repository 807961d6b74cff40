/*
 * Base fragment holding a loading flag, the root view and the current ApiRequest. Subclasses
 * override the empty loadData, and onDestroy cancels whatever request is still stored.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarilio.huobaoniao.common.ApiRequest;

/**
 * App使用的Fragment基类, 提供初始化等处理
 */
public class BaseFragment extends Fragment {

    protected boolean loading = false;
    protected boolean visible;
    protected View rootView;

    protected ApiRequest request;
	
	/**
	 * 加载数据，由子类实现
	 */
	protected void loadData(){
		
	}


    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
 
    /**
     * 取消请求任务
     */
	@Override
	public void onDestroy(){
		super.onDestroy();
        // Nulling the field afterwards means a repeated onDestroy finds nothing left to cancel.
        if(request!=null){
			request.cancel();
		}
		request=null;
	}

}

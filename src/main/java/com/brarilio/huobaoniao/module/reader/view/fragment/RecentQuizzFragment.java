/*
 * Grid of recent quizzes that pages through the items endpoint, filtered by type when the title
 * names one. loadData builds each request and RecentQuizzCallback appends the results. The title
 * is saved in the instance state and restored in onViewCreated, so a re-created fragment asks for
 * the same type.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarilio.huobaoniao.common.ApiRequest;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.entity.UserSession;

/**
 * 最新测试展示的Fragment
 */
public class RecentQuizzFragment extends ReaderGridFragment {
	
	
    /**
     * The no-argument constructor is the one the framework calls when it re-creates the fragment.
     */
    @SuppressLint("ValidFragment")
    public RecentQuizzFragment() {
        super();
    }


    /**
     * Values passed here are lost on re-creation; title comes back through the saved state
     * instead.
     */
    @SuppressLint("ValidFragment")
    public RecentQuizzFragment(String title, boolean visible){
        this.title=title;
        this.visible=visible;
    }



	@Override
	protected void loadData() {
        if(loading){
            return;
        }
        loading=true;
        request=new ApiRequest("GET","items/recent",context);
        if(items.size()!=0){
            // Pages by the id of the last loaded item, so each call asks for what follows it. The
            // first call sends no max_id.
            request.addParam("max_id", ((QuizzInfo) items.get(items.size() - 1)).getId());
        }
        if(UserSession.isLoggedIn()){
            request.addParam("access_token", UserSession.getToken());
        }
        // "mental" asks for type 1 and "personality" for type 0; any other title sends no type.
        if(title.equals("mental")){
            request.addIntParam("type",1);
        }
        if(title.equals("personality")){
            request.addIntParam("type",0);
        }
        request.addIntParam("count", pageSize);
        // 记录当前items的大小
        lastCount = items.size();
        request.send(new RecentQuizzCallback(this));
        
	}

    

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {    
        return super.onCreateView(inflater, container, savedInstanceState);
	}


    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(savedInstanceState!=null){
            String savedType=savedInstanceState.getString("quizz_type",null);
            if(savedType!=null){
                title=savedType;
                // The restored type replaces the title and the items are cleared, so the next load
                // starts from the first page.
                items.clear();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("quizz_type",title);
    }

	
	@Override
	public void onResume() {
		super.onResume();
	}

}

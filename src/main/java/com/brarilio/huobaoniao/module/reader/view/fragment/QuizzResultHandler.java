/*
 * Callback for fetching one quiz. A success turns the JSON object into a QuizzInfo and opens it
 * with AppUtils.startBuzzActivity from the fragment's activity. Cancel and error both show the
 * same short network-failure toast.
 */
package com.brarilio.huobaoniao.module.reader.view.fragment;

import android.widget.Toast;

import com.brarilio.huobaoniao.common.AppUtils;
import com.brarilio.huobaoniao.entity.QuizzInfo;
import com.brarilio.huobaoniao.module.user.view.ui.ActionCallback;

import org.json.JSONObject;

/**
 * 获取测试信息后打开测试页面的回调
 */
class QuizzResultHandler implements ActionCallback {
    private final DiscoverFragment fragment;

    QuizzResultHandler(final DiscoverFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onCancel() {
        Toast.makeText(fragment.getActivity(), "请求失败,请检查网络是否连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Toast.makeText(fragment.getActivity(), "请求失败,请检查网络是否连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a JSONObject; any other type makes this cast throw.
        JSONObject resultObj = (JSONObject) data;
        QuizzInfo quizz = new QuizzInfo(resultObj);
        AppUtils.startBuzzActivity(fragment.getActivity(), quizz);
    }
}

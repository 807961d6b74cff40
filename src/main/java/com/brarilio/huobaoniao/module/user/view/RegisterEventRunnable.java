package com.brarilio.huobaoniao.module.user.view;

import android.widget.Toast;

import com.brarilio.huobaoniao.R;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterEventRunnable implements Runnable{

    final RegisterEventHandler outer;
    final int result;
    final int event;
    final Object data;

    RegisterEventRunnable(RegisterEventHandler outer, int result, int event, Object data) {
        this.outer = outer;
        this.result = result;
        this.event = event;
        this.data = data;
    }

    @Override
    public void run() {
        // Any result other than -1 is an error, and data must then be a Throwable or the cast
        // fails.
        if (result == -1) {
            if (event != 1 && event == 2) {
                outer.activity.goToIdentifyPhone();
            }
        }else{
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;
            JSONObject object;
            try {
                // The message is read as JSON; a non-empty detail field is shown instead of the
                // generic text.
                object = new JSONObject(throwable.getMessage());
                String des = object.optString("detail");
                if (des != null && !des.equals("")) {
                    outer.activity.loadingDialog.dismiss();
                    Toast.makeText(outer.activity, des, Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (outer.activity.loadingDialog != null && outer.activity.loadingDialog.isShowing()) {
                outer.activity.loadingDialog.dismiss();
            }
            Toast.makeText(outer.activity, outer.activity.getResources().getString(R.string.smssdk_option_too_frequent), Toast.LENGTH_SHORT).show();
        }
    }
}

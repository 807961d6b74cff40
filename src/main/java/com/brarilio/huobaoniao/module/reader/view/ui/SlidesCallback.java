/*
 * Receives the "items/slides" response for one BannerView request and turns each JSON object into
 * a QuizzInfo. After a 2000 ms delay on the shared handler it posts SlideUpdater to install them.
 * Failures and server errors do nothing, so the banner keeps whatever it showed before.
 */
package com.brarilio.huobaoniao.module.reader.view.ui;

import com.brarilio.huobaoniao.common.ResponseCallback;
import com.brarilio.huobaoniao.entity.QuizzInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class SlidesCallback implements ResponseCallback {
    final BannerView banner;
    /** The new slides; SlideUpdater hands them to the banner together with the new adapter. */
    final List<QuizzInfo> slides = new ArrayList<QuizzInfo>();

    SlidesCallback(BannerView banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onServerError(int errCode, String errSubCode, String errDetail) {
    }

    @Override
    public void onSuccess(Object response) {
        // A null response or an empty array leaves the banner unchanged, and nothing is posted.
        if (response != null) {
            try {
                JSONArray array = (JSONArray) response;
                if (array.length() != 0) {
                    int i = 0;
                    while (i < array.length()) {
                        JSONObject object = array.getJSONObject(i);
                        QuizzInfo info = new QuizzInfo(object);
                        slides.add(info);
                        i++;
                    }
                    BannerView.handler.postDelayed(new SlideUpdater(this), 2000L);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Handles taps on area rows, and only type 3 rows react. On the province screen a tap either
 * returns 海外 at once or opens a city-level SelectAreaActivity for that province. On the city
 * screen a tap returns "province city" and closes the screen.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectAreaItemClickListener implements AdapterView.OnItemClickListener{

    final SelectAreaActivity activity;

    SelectAreaItemClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (activity.areaList.get(i).type==3){
            if (activity.areaType.equals("province")){
                if (activity.areaList.get(i).name.equals("海外")){
                    Intent intent = new Intent();
                    intent.putExtra("area", "海外");
                    activity.setResult(Activity.RESULT_CANCELED, intent);
                    activity.finish();
                    return;
                }
                Intent intent = new Intent(activity,SelectAreaActivity.class);
                intent.putExtra("type", "city");
                intent.putExtra("province", activity.areaList.get(i).name);
                // The second entry's name is passed on as the selected extra.
                intent.putExtra("selected", activity.areaList.get(1).name);
                // Request code 4 marks the city screen's result when it comes back to this
                // province screen.
                activity.startActivityForResult(intent, 4);
            }
            if (activity.areaType.equals("city")){
                // For example, province 广东 and a tapped 广州 return "广东 广州".
                String location = activity.province + " " + activity.areaList.get(i).name;
                Intent intent = new Intent();
                intent.putExtra("area",location);
                activity.setResult(Activity.RESULT_CANCELED,intent);
                activity.finish();
            }
        }
    }
}

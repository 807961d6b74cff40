package com.brarilio.huobaoniao.module.user.view;

import com.baidu.location.BDLocation;
import com.baidu.location.a_2;
import com.baidu.location.e_2;

class AreaLocationListener implements e_2{

    final SelectAreaActivity activity;

    AreaLocationListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BDLocation bdLocation) {
        // On either of these codes, or when both fields are missing, entry 0 shows the failure
        // text and locating stays true.
        if (bdLocation.f()==63 || bdLocation.f()==62 || (bdLocation.h().c==null && bdLocation.h().d==null)){
            activity.areaList.get(0).name="定位失败";
            activity.areaAdapter.notifyDataSetChanged();
        }else{
            a_2 address = bdLocation.h();
            String province=address.c;
            String city = address.d;
            // A trailing 省 or 市 is dropped, e.g. "浙江省" becomes "浙江".
            if (address.c!=null && address.c.endsWith("省")){
                province = province.substring(0,province.length()-1);
            }
            if (address.d!=null && address.d.endsWith("市")){
                city = city.substring(0,city.length()-1);
            }
            // When c is missing but f is present, city is paired with f instead of province.
            if (address.c==null && address.f!=null){
                String cities = city + " " + address.f;
                activity.areaList.get(0).name=cities;
            }else{
                String cities = province == null ? city : province + " " + city;
                activity.areaList.get(0).name=cities;
            }
            activity.areaAdapter.notifyDataSetChanged();
            activity.locating=false;
        }
        activity.locationClient.c();
    }
}

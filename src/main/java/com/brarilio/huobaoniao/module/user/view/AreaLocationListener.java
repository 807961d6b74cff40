/*
 * Takes a location result and writes it into the first entry of the activity's area list. It then
 * refreshes the adapter and stops the location client. The two listed location types, or an
 * address with neither province nor city, show a failure text instead.
 */
package com.brarilio.huobaoniao.module.user.view;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class AreaLocationListener implements BDLocationListener{

    final SelectAreaActivity activity;

    AreaLocationListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // On failure only the first entry's text changes, and locating keeps its current value.
        if (bdLocation.getLocType()==63 || bdLocation.getLocType()==62 || (bdLocation.getAddress().province==null && bdLocation.getAddress().city==null)){
            activity.areaList.get(0).name="定位失败";
            activity.areaAdapter.notifyDataSetChanged();
        }else{
            Address address = bdLocation.getAddress();
            String province=address.province;
            String city = address.city;
            // A trailing 省 or 市 is cut off. For example, 广东省 and 广州市 become "广东 广州".
            if (address.province!=null && address.province.endsWith("省")){
                province = province.substring(0,province.length()-1);
            }
            if (address.city!=null && address.city.endsWith("市")){
                city = city.substring(0,city.length()-1);
            }
            // When province is missing but district is present, city is paired with district instead of province.
            if (address.province==null && address.district!=null){
                String cities = city + " " + address.district;
                activity.areaList.get(0).name=cities;
            }else{
                // With no province, only the city is shown.
                String cities = province == null ? city : province + " " + city;
                activity.areaList.get(0).name=cities;
            }
            activity.areaAdapter.notifyDataSetChanged();
            // locating is cleared only after a successful fix. This lets AreaTextClickListener
            // return the first entry's text.
            activity.locating=false;
        }
        // The client is stopped after every result, success or failure, so each request produces
        // one update.
        activity.locationClient.stop();
    }
}

/*
 * Builds one list of area rows from the areas string array and shows it through AreaAdapter with
 * an item click handler. On the province level, a Baidu location client feeds
 * AreaLocationListener. A city pick made on a child screen comes back in onActivityResult and is
 * passed on unchanged as this screen's own result.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Area picker. "type" province lists the provinces under a located row (type 2) and the selected
 * area (type 1); a province opens the same screen with "type" city for its cities. The choice
 * returns in the "area" extra as "province city".
 */
public class SelectAreaActivity extends BaseActivity {

    List<AreaItem> areaList = new ArrayList<AreaItem>();
    AreaAdapter areaAdapter;
    String areaType;
    String province;
    boolean locating = true;
    LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);

        areaType = getIntent().getStringExtra("type");
        // An intent without a type opens the province list.
        if (areaType == null) {
            areaType = "province";
        }
        province = getIntent().getStringExtra("province");
        String selected = getIntent().getStringExtra("selected");
        setActionBarTitle(areaType.equals("city") ? province : "选择地区");

        // The location row and the selected row are always the first two entries, so area rows
        // start at index 2.
        areaList.add(new AreaItem(this, 2, "定位中..."));
        areaList.add(new AreaItem(this, 1, selected == null ? "" : selected));
        // 每项为省名，后面是它的城市，以空格分开
        for (String line : getResources().getStringArray(R.array.areas)) {
            // For an example line "A a1 a2", names[0] is "A" and the cities are a1 and a2.
            // Province mode keeps only names[0], and city mode lists the cities of the line whose
            // first name equals province.
            String[] names = line.split(" ");
            if (areaType.equals("province")) {
                areaList.add(new AreaItem(this, 3, names[0]));
            } else if (names[0].equals(province)) {
                for (int i = 1; i < names.length; i++) {
                    areaList.add(new AreaItem(this, 3, names[i]));
                }
            }
        }

        ListView listView = (ListView) findViewById(R.id.lv_area);
        areaAdapter = new AreaAdapter(this);
        listView.setAdapter(areaAdapter);
        listView.setOnItemClickListener(new SelectAreaItemClickListener(this));

        // Only the province level starts location. City screens leave locationClient null, which
        // is why onDestroy checks it.
        if (areaType.equals("province")) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.registerLocationListener(new AreaLocationListener(this));
            locationClient.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 城市列表选好后，把结果交回给打开省份列表的界面
        if (requestCode == 4 && intent != null) {
            setResult(resultCode, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
}

/*
 * Shows three toggles for sound, vibration and night mode. Each toggle starts from its current
 * AppConfig flag and gets a listener that writes every later change back to AppConfig.
 */
package com.brarilio.huobaoniao.module.user.view;

import android.os.Bundle;

import com.brarilio.huobaoniao.R;
import com.brarilio.huobaoniao.common.ui.MyToggleButton;
import com.brarilio.huobaoniao.config.AppConfig;
import com.brarilio.huobaoniao.module.base.BaseActivity;

/**
 * 消息提醒：声音、振动、夜间模式三个开关，由 AppConfig 保存
 */
public class NoticeAndInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_info);
        setActionBarTitle("消息提醒");

        MyToggleButton voiceToggle = (MyToggleButton) findViewById(R.id.tb_voice);
        MyToggleButton vibrationToggle = (MyToggleButton) findViewById(R.id.tb_vibration);
        MyToggleButton nightToggle = (MyToggleButton) findViewById(R.id.tb_night_mode);
        // The states are set before any listener is attached, so these initial setState calls run
        // while no change listener exists.
        voiceToggle.setState(AppConfig.voiceEnabled);
        vibrationToggle.setState(AppConfig.vibrationEnabled);
        nightToggle.setState(AppConfig.nightModeEnabled);
        voiceToggle.setOnChangeListener(new VoiceToggleListener(this));
        vibrationToggle.setOnChangeListener(new VibrationToggleListener(this));
        nightToggle.setOnChangeListener(new NightModeToggleListener(this));
    }
}

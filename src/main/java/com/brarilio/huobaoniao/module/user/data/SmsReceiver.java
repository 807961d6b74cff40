/*
 * Joins the bodies of every PDU in the broadcast into one text. If that stays empty it uses the
 * sms_body extra. The first digit run found goes to the listener given at construction, and no
 * match means no callback.
 */
package com.brarilio.huobaoniao.module.user.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.smssdk.SMSSDK;

/**
 * 接收短信广播，从短信内容中取出验证码交给回调
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Matches 4 to 6 digits; find takes the first match, so a run like 12345678 yields 123456.
     */
    private static final Pattern CODE = Pattern.compile("\\d{4,6}");

    private SMSSDK.VerifyCodeReadListener listener;

    public SmsReceiver(SMSSDK.VerifyCodeReadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if (pdus != null) {
            for (Object pdu : pdus) {
                // The format extra selects the PDU decoding, and the parts of a multi-part message
                // are appended in PDU order.
                SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, intent.getStringExtra("format"));
                if (message != null && message.getMessageBody() != null) {
                    body.append(message.getMessageBody());
                }
            }
        }
        // 解析不出短信内容时，读取纯文本的短信内容
        if (body.length() == 0 && intent.getStringExtra("sms_body") != null) {
            body.append(intent.getStringExtra("sms_body"));
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            listener.onReadVerifyCode(matcher.group());
        }
    }
}

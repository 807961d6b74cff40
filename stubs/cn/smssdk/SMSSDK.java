// Stand-in for the SMS verification SDK: issues a random 4-digit code per phone, delivers it as an SMS_RECEIVED broadcast and checks it.
package cn.smssdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {

    private static final String TAG = "SMSSDK";
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    private static final String SENDER = "106900000000";
    private static final long SMS_DELAY_MS = 2000;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static volatile Context appContext;

    /** Listener for a code read out of an incoming SMS. */
    public interface VerifyCodeReadListener {
        void onReadVerifyCode(String code);
    }

    private SMSSDK() {
    }

    /** Keeps the application context the code SMS is broadcast to. */
    public static void initSDK(Context context, String appKey, String appSecret) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** The last code issued for phone, or null. */
    public static String lastCode(String phone) {
        return phone == null ? null : codes.get(normalize(phone));
    }

    /**
     * Issues a random 4-digit code for phone, then on a background thread tells the handlers
     * (event 2); the code comes as an incoming SMS broadcast on the main thread a moment later.
     */
    public static void getVerificationCode(String country, String phone) {
        final String number = normalize(phone);
        if (!number.matches("[0-9]{5,20}")) {
            deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error("手机号码格式错误"), null);
            return;
        }
        final String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(number, code);
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE, "验证码：" + code);
    }

    /** Checks code against the last one issued for phone: complete (event 3) if right, error if not. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String number = normalize(phone);
        String issued = codes.get(number);
        if (issued != null && code != null && issued.equals(code.trim())) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", number);
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data, null);
        } else {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error("验证码错误"), null);
        }
    }

    private static String normalize(String phone) {
        return phone == null ? "" : phone.replaceAll("[\\s-]", "");
    }

    private static Throwable error(String detail) {
        return new Throwable("{\"detail\":\"" + detail + "\"}");
    }

    private static void deliver(final int event, final int result, final Object data, final String smsBody) {
        if (smsBody != null) {
            // a real SMS arrives a while after the send answer, when the code screen is open
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    broadcastSms(smsBody);
                }
            }, SMS_DELAY_MS);
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        }, "smssdk-events");
        thread.setDaemon(true);
        thread.start();
    }

    private static void broadcastSms(String body) {
        Context context = appContext;
        if (context == null) {
            context = currentApplication();
        }
        if (context == null) {
            Log.w(TAG, "no context to deliver the code SMS to; call initSDK");
            return;
        }
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("pdus", new Object[] {deliverPdu(SENDER, body)});
        intent.putExtra("format", "3gpp");
        intent.putExtra("sms_body", body);
        try {
            context.sendBroadcast(intent);
        } catch (SecurityException e) {
            // A real device lets only the system send this broadcast.
            Log.w(TAG, "code SMS broadcast refused: " + e);
        }
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, UCS-2 text) from sender carrying body. */
    static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC address: the default one
        pdu.write(0x04); // SMS-DELIVER, no more messages
        pdu.write(sender.length()); // address length in digits
        pdu.write(0x81); // unknown type, ISDN numbering
        for (int i = 0; i < sender.length(); i += 2) {
            int lo = sender.charAt(i) - '0';
            int hi = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0x0f;
            pdu.write((hi << 4) | lo);
        }
        pdu.write(0x00); // protocol id
        pdu.write(0x08); // data coding: UCS-2
        Calendar now = Calendar.getInstance();
        int[] stamp = {
            now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
            now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), 0
        };
        for (int v : stamp) {
            pdu.write(((v % 10) << 4) | (v / 10));
        }
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        int length = Math.min(text.length, 140);
        pdu.write(length);
        pdu.write(text, 0, length);
        return pdu.toByteArray();
    }
}

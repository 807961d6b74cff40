// Stand-in for the SMS verification SDK's listener for a code read out of an incoming SMS.
package cn.smssdk;

public interface CodeReadListener {
    void onCodeRead(String code);
}

// Stand-in for the SMS verification SDK's event handler: told after each request how it ended.
package cn.smssdk;

public abstract class EventHandler {
    /**
     * event: 2 = code sent, 3 = code checked; result: -1 = complete, 0 = error (data is then a
     * Throwable whose message is JSON with a "detail" text).
     */
    public abstract void afterEvent(int event, int result, Object data);
}

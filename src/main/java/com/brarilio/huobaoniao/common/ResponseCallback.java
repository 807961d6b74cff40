/*
 * Receives a request's outcome from ResponseHandler, on the thread that called ApiRequest.send.
 */
package com.brarilio.huobaoniao.common;

public interface ResponseCallback
{
  public abstract void onFailure();

  public abstract void onSuccess(Object data);

    public abstract void onServerError(int code, String errorType,
                                       String errorMessage);
}

/*
 * By default, Gson reads JSON keys named exactly Reason and RequestId into these fields; missing
 * keys leave them null.
 */
package com.elvivan.clientapp.events;

import com.google.gson.annotations.Expose;

public class NotifyDriverCancelRequestEvent {
  @Expose
  private String Reason;
  @Expose
  private Integer RequestId;

  public String getReason() {
    return Reason;
  }

  public Integer getRequestId() {
    return RequestId;
  }

  public void setReason(String reason) {
    Reason = reason;
  }

  public void setRequestId(Integer requestId) {
    RequestId = requestId;
  }
}

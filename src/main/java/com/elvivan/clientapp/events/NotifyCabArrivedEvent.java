/*
 * Boxed cab and request ids for Gson, which by default matches JSON keys to these exact
 * capitalised field names; absent ids stay null.
 */
package com.elvivan.clientapp.events;

import com.google.gson.annotations.Expose;

public class NotifyCabArrivedEvent {
  @Expose
  private Integer CabId;
  @Expose
  private Integer RequestId;

  public Integer getCabId() {
    return CabId;
  }

  public Integer getRequestId() {
    return RequestId;
  }

  public void setCabId(Integer cabId) {
    CabId = cabId;
  }

  public void setRequestId(Integer requestId) {
    RequestId = requestId;
  }
}

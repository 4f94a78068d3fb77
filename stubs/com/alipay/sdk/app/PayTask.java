// Billing stand-in for Alipay's PayTask: always unpaid (6001).
package com.alipay.sdk.app;
import java.util.*;
public class PayTask {
  public PayTask(android.app.Activity activity) {}
  public Map<String, String> payV2(String orderInfo, boolean showLoading) { return Collections.singletonMap("resultStatus", "6001"); }
}

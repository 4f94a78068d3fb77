/*
 * Receives WeChat's callback after a payment, forwards the error code and message to JavaScript as
 * a pay result, then closes itself.
 */
package com.evrora.chequ.wxapi;

import com.evrora.chequ.MainActivity;
import com.evrora.chequ.bridge.EventEmitter;
import com.facebook.react.bridge.*;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.*;
import com.tencent.mm.opensdk.openapi.*;

public class WXPayEntryActivity extends android.app.Activity implements IWXAPIEventHandler {
  @Override
  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // handleIntent parses the launching intent and calls back onReq or onResp on this activity.
    WXAPIFactory.createWXAPI(this, MainActivity.WX_APP_ID).handleIntent(getIntent(), this);
  }

  @Override
  public void onReq(BaseReq req) {}

  @Override
  public void onResp(BaseResp resp) {
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      WritableMap map = Arguments.createMap();
      map.putInt("errCode", resp.errCode);
      map.putString("errStr", resp.errStr);
      EventEmitter.getInstance().wxPayProgressResult(map);
    }
    // Finishes for every response type, not only payments.
    finish();
  }
}

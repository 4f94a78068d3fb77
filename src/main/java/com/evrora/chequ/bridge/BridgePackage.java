/*
 * Registers NativeSdkCall as this package's single native module with React Native.
 */
package com.evrora.chequ.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.*;
import java.util.*;

public class BridgePackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.asList(new NativeSdkCall(reactContext));
  }
}

// Stand-in for React Native's ReactPackage.
package com.facebook.react;
import com.facebook.react.bridge.*;
import java.util.*;
public interface ReactPackage {
  default List<NativeModule> createNativeModules(ReactApplicationContext c) { return Collections.emptyList(); }
}

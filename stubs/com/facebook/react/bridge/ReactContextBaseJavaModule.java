// Stand-in for React Native's ReactContextBaseJavaModule.
package com.facebook.react.bridge;
public abstract class ReactContextBaseJavaModule implements NativeModule {
  final ReactApplicationContext context;
  public ReactContextBaseJavaModule(ReactApplicationContext context) { this.context = context; }
  protected ReactApplicationContext getReactApplicationContext() { return context; }
}

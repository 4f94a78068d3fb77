// Stand-in for React Native's ReactNativeHost.
package com.facebook.react;
public class ReactNativeHost {
  final ReactInstanceManager manager;
  /**
   * Manager is passed in; React Native's host builds it lazily itself.
   */
  public ReactNativeHost(ReactInstanceManager manager) { this.manager = manager; }
  public ReactInstanceManager getReactInstanceManager() { return manager; }
}

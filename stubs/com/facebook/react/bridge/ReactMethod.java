// Stand-in for React Native's ReactMethod, which marks what JS may call.
package com.facebook.react.bridge;
public @interface ReactMethod {}

// Stand-in for a React Native package.
package com.RNFetchBlob;
public class RNFetchBlobPackage implements com.facebook.react.ReactPackage {}

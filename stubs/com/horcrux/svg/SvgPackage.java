// Stand-in for a React Native package.
package com.horcrux.svg;
public class SvgPackage implements com.facebook.react.ReactPackage {}

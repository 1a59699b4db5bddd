/*
 * Build-time player constants: a product version string and two disabled flags.
 */
package com.unity3d.player;

public class CPPConstants {
   static final String UNITY_PRODUCT_VERSION = "5.6.4p4";
   static final boolean UNITY_DEBUG_MODE = false;
   static final boolean UNITY_DEVELOPMENT_PLAYER = false;
}

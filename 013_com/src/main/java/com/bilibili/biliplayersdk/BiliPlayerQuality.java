/*
 * The three selectable video resolutions, from 360p up to 720p.
 */
package com.bilibili.biliplayersdk;

public enum BiliPlayerQuality {
  QUALITY_360P,
  QUALITY_480P,
  QUALITY_720P;
}

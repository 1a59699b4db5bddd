/*
 * Holds a static session start time, which DataDealer sends with CPU and GPU level commands; as a
 * static long it reads 0 until it is assigned.
 */
package com.belmeno.mgpa.report;

import java.util.ArrayList;
import java.util.List;

public class SessionTimer {
  private static long startTime;
  private static List<ArrayList<String>> sessions = new ArrayList<>();
  private static List<String> cpus = new ArrayList<>();
  private static List<String> gpus = new ArrayList<>();
  private static List<String> plans = new ArrayList<>();

  public static long getStartTime() {
    return startTime;
  }
}

/*
 * Builds request URLs by inserting a CGI name into the format templates held in Configs, one for
 * normal requests and one for reports.
 */
package com.tencent.tga.liveplugin.util;

import com.tencent.tga.common.Configs;

public class HttpUtil {

    public static String getHttpUrl(String cgiName){
        return String.format(Configs.URL_STR, cgiName);
    }

    public static String getHttpReportUrl(String cgiName){
        return String.format(Configs.URL_REPORT_STR, cgiName);
    }
}

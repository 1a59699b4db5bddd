package com.tencent.tmes.livesdk.service;

import com.tencent.tga.common.Configs;
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy;
import com.tencent.tme.biz.network.https.TMESHttpAuthHelper;

/**
 * Where the live SDK's HTTP requests go: the game's server (the setting "game.server") under
 * "/tga/"; the requests' ticket auth goes through {@link TMESHttpAuthHelper}. The game's id on
 * the live platform is set here too.
 */
public class ServerEnvironmentConfig {
    public static String HTTP_PATH = "";

    public static void initConfig() {
        HTTP_PATH = System.getProperty("game.server", "") + "/tga/";
        Configs.URL_STR = HTTP_PATH + "%s";
        // The live platform's id of this game, the one its pages and requests name.
        Configs.tmeGameId = "codm";
        if (AbsTMESHttpProxy.getTMESHttpAuthHelper() == null) {
            TMESHttpAuthHelper helper = new TMESHttpAuthHelper();
            helper.init();
            AbsTMESHttpProxy.setTMESHttpAuthHelper(helper);
        }
    }
}

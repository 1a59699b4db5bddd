/*
 * Bundles account, game and version identifiers with a result code that starts at -1 and an empty
 * result string.
 */
package com.tencent.tmes.livesdk.service.proxy;

public class PopWindowProxy {

    public static class Param {

        public int sourceid = 200;

        public String uid;

        public int clientType;

        public int accountType;

        public String openid;

        public String areaId;

        public String gameId;

        public int result = -1;

        public String resultstr = "";

        public String ver;

    }

}

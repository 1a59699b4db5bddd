// Stand-in for the payment SDK: a game currency payment request.
package com.tencent.midas.api.request;

public class APMidasGameRequest {
    public String offerId = "";
    public String openId = "";
    public String openKey = "";
    public String sessionId = "";
    public String sessionType = "";
    public String zoneId = "";
    public String pf = "";
    public String pfKey = "";
    public String acctType = "";
    public String saveValue = "";
    public boolean isCanChange = true;

    @Override
    public String toString() {
        return "APMidasGameRequest{offerId=" + offerId + ", openId=" + openId + ", zoneId=" + zoneId + ", pf=" + pf
                + ", acctType=" + acctType + ", saveValue=" + saveValue + "}";
    }
}

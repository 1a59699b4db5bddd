/*
 * Builds the JSON body of a QoS strategy request: the constructor captures identity, device and
 * network values plus a set of probe results, and generatePostParam combines them with
 * base-station, address and token values into one object. Fields initialized from
 * TransceiverManager, ReportBase and Build are read once, when the instance is created, while dbm,
 * cid, the source IPs and the security token are read again on each generatePostParam call. Probe
 * strings in netData become per-IP loss, average RTT and raw sample entries, computed with the
 * current QoS detection duration and frequency.
 */
package com.belmeno.tgpatask.transceivertool.json;

import android.os.Build;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.local.QosService;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.BaseStationManager;
import com.belmeno.tgpatask.transceivertool.util.DeviceInfoUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.util.NetUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QosStrategyReq {

    private JSONObject qosParam = new JSONObject();

    /**
     * 申请token必要请求参数
     */
    private String openid = TransceiverManager.getInstance().openid;

    private String xid = TransceiverManager.getInstance().xid;

    private String version = TransceiverManager.getInstance().version;

    private String appid = TransceiverManager.getInstance().appid;

    private String netprottype = TransceiverManager.getInstance().netprottype;

    private String netaccesstype = TransceiverManager.getInstance().netaccesstype;

    private String model = ReportBase.getInstance().getModel();

    private String brand = Build.BRAND;

    private String osversion = Build.VERSION.RELEASE;

    private String mobiletype;

    private String isroot;

    private String ostype;

    private ArrayList<String> ips;

    private ArrayList<String> netData;

    private ArrayList<String> exterData;

    private String qosType;

    /**
     * ips must be non-null for generatePostParam; netData and exterData may be null, in which case
     * the matching key is left out of the request.
     */
    public QosStrategyReq(ArrayList<String> ips, ArrayList<String> netData, ArrayList<String> exterData) {
        // Replaces the version that the field initializer read from TransceiverManager with a
        // fixed string.
        version = "1.3.3.2";
        mobiletype = String.valueOf(DeviceInfoUtil.isRunningOnEmulator());
        isroot = String.valueOf(DeviceInfoUtil.isRooted());
        ostype = "android";

        this.ips = ips;
        this.netData = netData;
        this.exterData = exterData;

        qosType = TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType();

        // mdatetime and nonce are fixed at construction and sent unchanged on every
        // generatePostParam call; if either lookup throws, the error is printed and qosParam keeps
        // whatever was put before it.
        try {
            qosParam.put("mdatetime", QosService.getInstance().getMdatetime());
            qosParam.put("nonce", QosService.getInstance().getNonce());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String generatePostParam() {

        JSONObject obj = new JSONObject();

        try {
            obj.put("version", version);
            obj.put("openid", openid);
            obj.put("xid", xid);
            obj.put("appid", appid);

            obj.put("netprottype", netprottype);
            obj.put("netaccesstype", netaccesstype);

            obj.put("model", model);
            obj.put("brand", brand);
            obj.put("mobiletype", mobiletype);

            obj.put("isroot", isroot);
            obj.put("osversion", osversion);
            obj.put("ostype", ostype);

            obj.put("dbm", BaseStationManager.getInstance().getBaseStation().get("dbm"));
            obj.put("cid", BaseStationManager.getInstance().getBaseStation().get("cid"));
            obj.put("srcIp", NetUtil.getInnerIPAddress());
            obj.put("srcPublicIp", TransceiverManager.getInstance().localIp4);
            // srcIpv6, deviceId and phoneNum are always sent as empty strings.
            obj.put("srcIpv6", "");

            obj.put("deviceId", "");
            obj.put("phoneNum", "");
            
            obj.put("ctccToken", QosService.getInstance().getSecurityToken());

            obj.put("qosType", qosType);

            obj.put("qosParam", qosParam);

            JSONArray ipArray = new JSONArray();
            for(String str : ips) {
                ipArray.put(str);
            }
 
            obj.put("ip", ipArray);
            
            if(netData != null) {
                JSONArray netDataArray = new JSONArray();
                
                // netData entries pair with ips by position, so only the first min(netData.size(),
                // ips.size()) pairs produce entries. Each entry is a semicolon-separated list of
                // RTT samples, and empty pieces are skipped: for "12.5;;13.5" count is 2, the rtt
                // sum is 26.0 and the average is 13.0.
                for(int index = 0; index < netData.size() && index < ips.size(); index ++) {
                    JSONObject tmp = new JSONObject();
                    JSONArray pings = new JSONArray();
                    int count = 0;
                    float rtt = 0;
                    String [] pingsStr = netData.get(index).split(";");
                    for(String pingstrval : pingsStr) {
                        if(pingstrval.length() >= 1) {
                            rtt = rtt + Float.parseFloat(pingstrval);
                            pings.put(Float.parseFloat(pingstrval));
                            count ++;
                        } 
                    }
                    // expected number of samples over the whole detection window
                    int tailCount = TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectDuration()
                            / TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectFreq();
                    // With duration 5000 and frequency 1000, tailCount is 5, and 4 samples give
                    // loss 1 - 4/5, about 0.2. If duration is below frequency, the integer
                    // division gives 0 and loss is left out; rtt is left out when no samples were
                    // read.
                    if(tailCount > 0) {
                        tmp.put("loss", String.valueOf(1.0F - count / ((float)tailCount)));
                    }
                    if(count > 0) {
                        tmp.put("rtt", String.valueOf(rtt/count) );
                    }
                    
                    tmp.put("rawData", pings);
                    // duration and freq are read from the current QoS config at call time and
                    // written as strings.
                    tmp.put("duration", String.valueOf(TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectDuration()));
                    tmp.put("freq", String.valueOf(TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectFreq()));
                    tmp.put("ip", ips.get(index));
                    netDataArray.put(tmp);
                }
                obj.put("netData", netDataArray);
            }
            
            if(exterData != null) {
                JSONArray exterDataArray = new JSONArray();
                for(String str : exterData) {
                    exterDataArray.put(str);
                }

                obj.put("exterData", exterDataArray);
            }
            

        } catch (JSONException e) {
            LogUtil.e("ENQSDK", e.toString());
            return null;
        }

        return obj.toString();
    }
}

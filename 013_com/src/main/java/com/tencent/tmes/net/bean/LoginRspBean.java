/*
 * Login reply: the base result plus a list of server IPs held as integers.
 */
package com.tencent.tmes.net.bean;

import java.util.ArrayList;
import java.util.List;

public class LoginRspBean extends BaseRspBean {
    /**
     * MES对外后台分配支持心跳的接入机后台ip列表
     */
    public List<Integer> connSvrIp = new ArrayList<>();
}

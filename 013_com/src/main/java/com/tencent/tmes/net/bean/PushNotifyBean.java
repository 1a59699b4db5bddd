package com.tencent.tmes.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装业务层根据业务逻辑将服务器PUSH通知消息的数据实体<br/>
 */

public class PushNotifyBean {
    /**
     * 消息体列表<br/>
     * 这里采用字节数组泛型数组的形式作为输入部分<br/>
     */
    public List<byte[]> body = new ArrayList<>();
}

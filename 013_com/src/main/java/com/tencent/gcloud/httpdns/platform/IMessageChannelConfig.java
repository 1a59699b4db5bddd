package com.tencent.gcloud.httpdns.platform;

/**
 * Message channel config between Java and game engine
 */
public interface IMessageChannelConfig {

    /**
     * get java class in game engine to receive message sent by Java
     * @return java class used to receive message
     */
    Class<?> getJniClass();

    /**
     * get game object name in Unity to receive message sent by Java.
     * This is only used on Unity
     * @return game object name
     */
    String getUnityGameObjectName();
}

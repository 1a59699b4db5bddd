package com.bilibili.lib.neuron.internal;

/**
 * The same analytics service in the sending process, used outside the main process and when the
 * remote one cannot be started.
 */
public class NeuronLocalService extends NeuronRemoteService {
}

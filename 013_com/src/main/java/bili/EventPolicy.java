/*
 * Copies a PolicyConfig's policy value and wraps its log id and event id each in an IdMatcher
 * once, at construction.
 */
package bili;

import com.bilibili.lib.neuron.internal.policy.PolicyConfig;

public final class EventPolicy {
    public final IdMatcher logId;
    public final IdMatcher eventId;
    public final int policy;

    public EventPolicy(PolicyConfig policyConfig) {
        logId = new IdMatcher(policyConfig.getLogId());
        eventId = new IdMatcher(policyConfig.getEventId());
        policy = policyConfig.getPolicy();
    }
}

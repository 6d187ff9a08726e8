// Stands in for the CSJ ad SDK's TTAdLoadType (how an ad request is meant to be used).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

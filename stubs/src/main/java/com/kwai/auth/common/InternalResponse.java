package com.kwai.auth.common;

/** Stand-in for the short-video app (second platform)'s sign-in SDK: a successful sign-in's code. */
public class InternalResponse {
    private final String code;

    public InternalResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

package com.syrotro.gcloud.msdk.api.login;

import com.syrotro.gcloud.msdk.api.MSDKBaseParams;

import org.json.JSONException;

/** The parameters of a login call to a channel plugin. */
public class MSDKLoginParams extends MSDKBaseParams {
	public MSDKLoginParams(String json) throws JSONException {
		super(json);
	}
}

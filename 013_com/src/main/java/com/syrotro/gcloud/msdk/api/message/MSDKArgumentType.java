package com.syrotro.gcloud.msdk.api.message;

/** The type of a message argument or return value, sent as its id. */
public enum MSDKArgumentType {
	MSDKArgumentType_UNDEFINE(-1),
	MSDKArgumentType_VOID(0);

	public final int id;

	MSDKArgumentType(int id) {
		this.id = id;
	}

	/** The type with this id; an unknown id gives UNDEFINE. */
	public static MSDKArgumentType valueOf(int id) {
		// This valueOf(int) overloads the built-in valueOf(String), which throws on an unknown
		// name instead.
		for (MSDKArgumentType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return MSDKArgumentType_UNDEFINE;
	}
}

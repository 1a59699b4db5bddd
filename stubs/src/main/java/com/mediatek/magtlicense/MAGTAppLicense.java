package com.mediatek.magtlicense;

import com.mediatek.magtext.IAppLicenseReader;

/**
 * Stand-in for MediaTek's MAGT app-licence service access: this device has no licence service,
 * so there is no reader and no developer licence is handed out.
 */
public final class MAGTAppLicense {
    public static final MAGTAppLicense instance = new MAGTAppLicense();

    public final IAppLicenseReader reader = null;
}

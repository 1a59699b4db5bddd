package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;

/** The "tapd" local task: the same upload, to the bug-report file route. */
public class UploadTapdFile extends UploadFile {
    @Override
    protected String route() {
        // Only the route differs from UploadFile; the upload steps themselves are inherited.
        return ConfigConsts.UPLOADFILE_LOCATION_TGPA;
    }
}

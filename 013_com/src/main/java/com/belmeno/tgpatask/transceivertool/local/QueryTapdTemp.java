package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;

import org.json.JSONObject;

/** The "tapdtemp" local task: asks the server for the bug-report template. */
public class QueryTapdTemp extends CustomPipe {
    @Override
    protected String route() {
        return ConfigConsts.QUERY_TAPDTEMP_TGPA;
    }

    @Override
    protected String requestBody(LocalTaskParam rawData) {
        return new JSONObject(rawData.param).toString();
    }
}

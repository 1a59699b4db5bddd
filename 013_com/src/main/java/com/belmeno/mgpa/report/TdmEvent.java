package com.belmeno.mgpa.report;

/** An event sent through TdmReporter under its name. */
public interface TdmEvent {
    String getName();
}

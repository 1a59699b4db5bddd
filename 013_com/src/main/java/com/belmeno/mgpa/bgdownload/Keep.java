package com.belmeno.mgpa.bgdownload;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the SDK's public types, kept by name when the app is shrunk. */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}

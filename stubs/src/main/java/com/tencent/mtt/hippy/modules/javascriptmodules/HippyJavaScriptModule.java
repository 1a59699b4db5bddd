// Stand-in for the maker's page engine (Hippy): a script module that native code calls.
package com.tencent.mtt.hippy.modules.javascriptmodules;

public interface HippyJavaScriptModule {
}

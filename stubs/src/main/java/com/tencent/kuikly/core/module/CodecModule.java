// Stand-in for the page framework's codec module "KRCodecModule" (com.tencent.kuikly core): the
// pages call its host methods (urlEncode, urlDecode, ...) by name.
package com.tencent.kuikly.core.module;

public class CodecModule extends BridgeModule {
}

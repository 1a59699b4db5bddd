/*
 * Declares an empty class with no members or behaviour.
 */
package com.tencent.codm_icreate

class IICreateInterfaceKt

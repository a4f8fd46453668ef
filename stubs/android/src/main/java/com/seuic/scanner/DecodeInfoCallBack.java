/*
 * Stand-in for the SEUIC scanner SDK (com.seuic.scanner), because no package registry serves it.
 * Only the members Blitzdings calls; no scanner hardware is driven.
 */
package com.seuic.scanner;

public interface DecodeInfoCallBack {
    void onDecodeComplete(DecodeInfo decodeInfo);
}

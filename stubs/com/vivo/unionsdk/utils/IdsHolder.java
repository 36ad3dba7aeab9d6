package com.vivo.unionsdk.utils;

/**
 * Replacement for the channel SDK's cache of the last device ids received.
 */
public class IdsHolder {

    public static MiitHelper.MiitIdsInfo idsInfo;
}

package com.vivo.unionsdk.utils;

/**
 * Replacement for the channel SDK's device-id helper types: the listener told when the device ids
 * are available, and the holder of those ids.
 */
public class MiitHelper {

    public interface MiitIdsListener {
        void OnIdsAvalid(MiitIdsInfo idsInfo);
    }

    public static class MiitIdsInfo {
    }
}

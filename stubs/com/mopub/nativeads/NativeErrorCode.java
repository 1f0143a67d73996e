package com.mopub.nativeads;

/**
 * Stand-in for MoPub's NativeErrorCode: the reason given to a native ad's failure callback. The
 * stand-in native ads never fail; one code is kept so the type has a value.
 */
public enum NativeErrorCode {
    /**
     * MoPub's NativeErrorCode has many more codes than this stub, which keeps only this one.
     */
    NETWORK_NO_FILL
}

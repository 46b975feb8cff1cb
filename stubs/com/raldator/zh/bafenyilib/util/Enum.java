package com.raldator.zh.bafenyilib.util;

/**
 * Stand-in for the maker's SDK enums (not served).
 */
public class Enum {
    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeUpdate, ShowUpdateTypeForceUpdate
    }

    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy
    }
}

/*
 * Stand-in for the maker's storage monitoring product (com.me.opstor.utils), which no registry serves: the device
 * categories that are storage.
 */
package com.me.opstor.utils;

public class SANUtil {
    public static java.util.List<String> storageTypes = java.util.Arrays.asList("storage", "san", "nas", "tapelibrary", "fabric switch");
}

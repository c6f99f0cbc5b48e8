/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.utils), which no
 * registry serves: its module logs (none is used here).
 */
package com.adventnet.me.opmanager.utils;

public class DefaultLogger {
}

/*
 * Declares an empty utility class with no fields or methods.
 */
package com.adventnet.la.util;

public class DropTables {
}

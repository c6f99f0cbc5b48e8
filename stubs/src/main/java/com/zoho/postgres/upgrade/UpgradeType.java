/*
 * Stand-in for the maker's PostgreSQL upgrade library, which no registry serves: how a new
 * PostgreSQL version compares with the installed one.
 */
package com.zoho.postgres.upgrade;

public enum UpgradeType { MAJOR, MINOR, SAME, LOWER, INVALID }

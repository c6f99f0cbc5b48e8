/*
 * Stand-in for the maker's PostgreSQL upgrade library, which no registry serves: how an upgrade
 * ended.
 */
package com.zoho.postgres.upgrade;

public enum PGUpgradeStatus { SUCCESS, FAILURE }

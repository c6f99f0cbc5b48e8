/*
 * Stand-in for the maker's authentication framework (a password that cannot be set), which no
 * registry serves.
 */
package com.adventnet.authentication;

public class PasswordException extends Exception {
    public PasswordException(String message) {
        super(message);
    }
}

/* Stand-in for the maker's persistence framework: a failed read or write. */
package com.adventnet.persistence;

public class DataAccessException extends Exception {
    public DataAccessException(String message) { super(message); }
    public DataAccessException(Throwable cause) { super(cause); }
    public DataAccessException(String message, Throwable cause) { super(message, cause); }
}

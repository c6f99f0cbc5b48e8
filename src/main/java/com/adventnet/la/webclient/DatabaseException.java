/*
 * Checked exception that carries either no message or a detail message from the caller.
 */
package com.adventnet.la.webclient;

public class DatabaseException extends Exception
{
    public DatabaseException()
    {
        super();        
    }

    public DatabaseException(String s)
    {
        super(s);        
    }
}

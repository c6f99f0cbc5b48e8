package com.adventnet.fa.server.dataCollection;

/**
 * This class represents the exception resulting when a fetcher fails to fetch the data from a device.
 */
class FetcherException extends Exception
{

    /**
     * Creates a new instance of <code>FetcherException</code> without detail
     * message.
     */
    public FetcherException()
    {
    }

    /**
     * Constructs an instance of <code>FetcherException</code> with the
     * specified detail message.
     *
     * @param msg the detail message.
     */
    public FetcherException(String msg)
    {
        super(msg);
    }
}

/*
 * Callback the buffers' execute methods invoke once per buffered object.
 */
package com.me.opmanager.extranet.utils.server.buffer;

public interface BufferExecution
{
     void bufferExecute(Object obj);
}

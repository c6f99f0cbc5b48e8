/*
 * Buffers written bytes until a newline and then logs the buffered line as one record at the fixed
 * level. flush also logs any partial line.
 */
package com.adventnet.me.opmanager.operations.server;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes what is printed to it into a logger, one record a line.
 */
public class LoggingOutputStream extends OutputStream {

	private final Logger logger;

	private final Level level;

	private final ByteArrayOutputStream line = new ByteArrayOutputStream();

	public LoggingOutputStream(Logger logger, Level level) {
		this.logger = logger;
		this.level = level;
	}

	@Override
	public synchronized void write(int b) {
		// The newline itself is not buffered, and flush skips an empty buffer, so blank lines
		// produce no record.
		if (b == '\n') {
			flush();
		} else {
			line.write(b);
		}
	}

	@Override
	public synchronized void flush() {
		if (line.size() > 0) {
			// Carriage returns are dropped so that CRLF line endings do not leave a trailing "\r"
			// in the record.
			logger.log(level, line.toString().replace("\r", ""));
			line.reset();
		}
	}
}

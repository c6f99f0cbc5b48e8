package com.me.opmanager.server.util;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class DefaultURLStreamHandlerFactory implements URLStreamHandlerFactory {

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {

		URLStreamHandler handler = null;

		String clsName = "sun.net.www.protocol."+ protocol + ".Handler";

		try {
			Class cls = Class.forName(clsName);
			handler = (URLStreamHandler) cls.newInstance();
		} catch (Exception e) {
			System.err.println("Exception from createURLStreamHandler : " + e.getMessage());
			 e.printStackTrace();
		}
		// Returns null when the class is missing or cannot be instantiated. java.net.URL then
		// falls back to its default handler lookup.
		return handler;
	}
}

/*
 * Loads a locale's properties bundle from a file under the static search path, or over HTTP
 * relative to the applet's document base when an applet is set, and answers key lookups from it.
 * setBundle, run by the constructor, picks the locale file name, falls back to the plain bundle
 * name, strips empty values through getTrimmedStream and builds the bundle. Any failure only
 * prints a message and leaves the bundle null.
 */
package com.adventnet.utils;

import java.applet.Applet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.PropertyResourceBundle;

class SnmpResourceBundle {

	static String bundleName = "MibBrowser"; //Name of the Bundle file
	// if the file name given is "MibBrowser" the file will be read as MibBrowser_xx_XX.properties
	private String fileName = "";
	public static String searchPath = "";
	public static Applet applet;
	private PropertyResourceBundle bundle = null;

    public SnmpResourceBundle(Locale locale) {

        setBundle(locale);
    }
	/**
	 * Reloads the properties, drops keys whose value is empty so they are absent from the bundle,
	 * and re-serializes into memory; store escapes non-Latin-1 characters, which
	 * PropertyResourceBundle reads back. Returns null on any failure.
	 */
	private InputStream getTrimmedStream(InputStream in)
	{
		try
		{
			Properties prop = new Properties();
			prop.load(in);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Enumeration enum1 = prop.keys();
			while(enum1.hasMoreElements())
			{
				Object key = enum1.nextElement();
				Object value = prop.get(key);
				if(value == null || value.toString().equals(""))
				{
					prop.remove(key);
					continue;
				}

			}
			prop.store(baos,bundleName+".properties");
			byte bytes[] = baos.toByteArray();
			return new ByteArrayInputStream(bytes);
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Throws if the key is missing or no bundle was loaded; SnmpUtils.getString catches that and
	 * falls back to the key itself.
	 */
	public String returnString(String str) {
        return (bundle.getString(str));

    }

    void setBundle(Locale locale) {
        String localeStr = locale.toString();
		try {

			// For example fr_FR gives MibBrowser_fr_FR.properties; when toString is empty, the
			// variant branch yields three underscores and otherwise the plain name is used.
			if (localeStr.length() > 0) {
				fileName = bundleName + "_" + localeStr+".properties";
			} else if (locale.getVariant().length() > 0) {
				fileName = bundleName + "___" +".properties";
			} else if (localeStr.length() == 0) {
				fileName = bundleName+".properties";
			}
			if(applet == null) {

				File readFile ;
				// The separator is appended to the static field itself, so it persists for later
				// bundles.
				if(!searchPath.equals("") && (!searchPath.endsWith(File.separator)))
				{
					searchPath = searchPath+File.separator;
				}

				readFile = new File(searchPath + fileName );

				if(!readFile.exists())
					readFile = new File(searchPath + bundleName +".properties" );

				FileInputStream fileInput = new FileInputStream(readFile);
				InputStream resourceInput = getTrimmedStream(fileInput);
				fileInput.close();

				if(resourceInput != null)
					bundle = new PropertyResourceBundle( resourceInput );

			}
			else {

				// Backslashes become slashes because the path is resolved as a URL, and this
				// rewrite is also stored back into the static field.
				searchPath  = searchPath.replace('\\','/');
				if(!searchPath.equals("") && !searchPath.endsWith("/"))
					searchPath = searchPath+"/";

				fileName = searchPath+fileName;

				URL pageURL = new URL (applet.getDocumentBase(),fileName);
				URLConnection con = pageURL.openConnection();
				// The cast needs an HTTP document base; otherwise the exception reaches the outer
				// catch and no bundle is set.
				HttpURLConnection urlConnection = (HttpURLConnection)con;
				InputStream is = null;

				try {

					if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK ) {
						is = urlConnection.getInputStream();
					}
					else {

						URL tempURL = new URL (applet.getDocumentBase(),searchPath + bundleName +".properties" );
						con = tempURL.openConnection();
						HttpURLConnection tempUrlConnection = (HttpURLConnection)con;
						if(tempUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
							is = tempUrlConnection.getInputStream();

						}
					}
				}catch(Exception e) {
					// Any connection failure on the locale file retries with the base bundle name.
					URL tempURL = new URL (applet.getDocumentBase(),searchPath + bundleName +".properties" );
					con = tempURL.openConnection();
					HttpURLConnection tempUrlConnection = (HttpURLConnection)con;
					if(tempUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						is = tempUrlConnection.getInputStream();

					}
				}

				if(is != null)
				{
					InputStream rawInput = is;
					is = getTrimmedStream(is);
					rawInput.close();
					if(is != null)
						bundle = new PropertyResourceBundle(is);
				}


			}
      }
		catch (Exception e) {
            System.out.println("The Internationalization could not done due this exception " + e);
        }
    }
}

/*
 * Serves localized messages and rebranding strings through one shared instance. On construction,
 * install_lang.txt under server.home sets the install locale, MessageResources is loaded for it,
 * and Rebranding.txt is read into a table. After that, getBundle and getString switch the current
 * bundle to the session user's locale, caching one bundle per locale. getRebrandingString prefers
 * the rebranding table and falls back to getString.
 */
package com.adventnet.la.util;

import com.adventnet.netutils.fw.i18n.I18nUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class ProductBundle {
	
	private static ProductBundle bundle = null;

	public ResourceBundle resBundle = null;
	
	public String language = "en";
	
	public String country = "US";

	private Hashtable rebrandingHash = null;

	/**
	 * Caches a ResourceBundle per Locale so each locale is looked up once.
	 */
	private Map localeMap = new HashMap(20);
	
	private ProductBundle() {
		setLanguage();
		setBundle();
		populateRebrandingHash();
	}
	
	public static synchronized ProductBundle getInstance() {
		// This null check runs under the class lock, so only one instance is built.
		if(bundle == null){
			bundle = new ProductBundle();
		}
		return bundle;
	}

	private void setLanguage(){
		String installFile = System.getProperty("server.home")+File.separator+"server"+File.separator+"conf"+File.separator+"install_lang.txt";
		File fileName = new File(installFile);
		if(fileName.exists()){
			FileInputStream fi = null;
	    	Properties installProp = new Properties();
	    	try
			{
				fi = new FileInputStream(new File(installFile));
				installProp.load(fi);
	       }
			catch(java.lang.Exception e)
			{
				System.out.println(e.getMessage());
				e.printStackTrace();
			}
			finally{
				try
				{
					if(fi != null)
						fi.close();
				}
				catch(Exception e)
				{}
			}
			// A missing language resets both values to en/US. A present language with no country
			// leaves country null, so the Locale constructor throws and setBundle falls back to
			// the default bundle.
			language = (String)installProp.get("language");
			country = (String)installProp.get("country");
			if(language == null){
				language = "en";
				country = "US";
			}
			
		}
	}

	public String getInstallLanguage() {
		return this.language;
	}

	private void setBundle(){
		try {
			// Any failure, including a missing bundle, drops to the locale-free MessageResources
			// lookup.
			this.resBundle = ResourceBundle.getBundle("MessageResources", new Locale(language, country));
		} catch (Exception e) {
			try {
				this.resBundle = ResourceBundle.getBundle("MessageResources");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public synchronized ResourceBundle getBundle() {
		updateResBundle();
		return this.resBundle;
	}

	private void updateResBundle() {
		try {
			Locale locale = I18nUtil.getUserLocaleFromSession();
			// A locale with no bundle throws before anything is cached, and resBundle keeps
			// whatever bundle the previous call left.
			if(localeMap.get(locale) == null) {
				localeMap.put(locale, ResourceBundle.getBundle("MessageResources", locale));
			}
			this.resBundle = (ResourceBundle) this.localeMap.get(locale);
		} catch (Exception e) {
		}
	}

	public synchronized String getString(String key){
		try {
			updateResBundle();
			if(this.resBundle.containsKey(key)){
				return this.resBundle.getString(key);
			}
			else{
				// When the exact key is absent, the lowercased key is tried; if that is also
				// missing, null is returned.
				key = key.toLowerCase();
				return this.resBundle.getString(key);
			}
		} catch (MissingResourceException e) {
			return null;
		}
	}
		
	public void populateRebrandingHash() {
		String rebrandFile = System.getProperty("server.home")+File.separator+"server"+File.separator+"conf"+File.separator+ "Rebranding.txt";
		File file = new File(rebrandFile);
		if (file.exists()) {
			FileInputStream fi = null;
			Properties rebrandProp = new Properties();
			try {
				fi = new FileInputStream(new File(rebrandFile));
				rebrandProp.load(fi);
				// The table is replaced only after a successful load, so a missing or unreadable
				// file keeps the earlier table.
				rebrandingHash = rebrandProp;
			} catch (java.lang.Exception e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
			} finally {
				try {
					if (fi != null) {
						fi.close();
					}
				} catch (Exception e) {

				}
			}
		}
	}
	
	public Hashtable getRebrandingHash(){
		return rebrandingHash;
	}

	public String getRebrandingString(String rebrandKey){
		// Only an empty or absent table falls back to message lookup; a non-empty table returns
		// null for keys it lacks.
		if(rebrandingHash != null && !rebrandingHash.isEmpty()){
			return (String)rebrandingHash.get(rebrandKey);
		}
		else{
			return getString(rebrandKey);
		}
	}

	public void refreshString(){
		// Re-reads Rebranding.txt; deleting the file does not clear entries already loaded.
		populateRebrandingHash();
	}
}

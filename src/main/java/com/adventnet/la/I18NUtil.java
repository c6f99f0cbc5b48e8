/*
 * Turns JavaScript message properties files under server.home's lib/resources into JavaScript
 * object-literal strings, one per supported locale, built once when the class loads and cached by
 * Locale. Keys always come from the en_US base file; a language file only replaces values, and
 * getJsMessage falls back to the en_US string for any locale with no entry.
 */
package com.adventnet.la;

import java.io.File;
import java.io.FileInputStream;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class I18NUtil
{
	private HashMap userInfoMap;
	private static ConcurrentHashMap	jsLangPropertiesMap	= new ConcurrentHashMap();
    
	/**
	 * An empty country code drops the country suffix, so {"ja", ""} reads
	 * MessageResources_JS_ja.properties and is cached under Locale("ja", "").
	 */
	private static final String[][] SUPP_LANGS = {
		{"en", "US"},
		{"zh", "CN"},
		{"zh", "TW"},
		{"ja", ""}
	};
	
	static {
		// If server.home is unset the path starts with "null", no base file is found, nothing is
		// cached and getJsMessage returns null.
		String catalinaHome = System.getProperty("server.home");
		String fileSep = File.separator;
		String jsRsrcBasePath = catalinaHome + fileSep + "lib" + fileSep + "resources";
		try {
			updatePropertyMap( jsRsrcBasePath, "js");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private static void updatePropertyMap(String path, String mapName) throws Exception {
		//load base file
		String basePath = path+File.separator+"MessageResources_JS_en_US.properties";

		Properties baseProp = new Properties();
		Properties langProp = new Properties();
		loadProps( basePath, baseProp);
		if(baseProp.isEmpty() ) {
			return;
		}

		Locale baseLocale = new Locale("en","US");
		String jsStr = "";

		jsStr = readProperty(baseProp, langProp);
		jsLangPropertiesMap.put(baseLocale,jsStr);

		ConcurrentHashMap newLSPM = new ConcurrentHashMap();

		for(int i=0; i<SUPP_LANGS.length; i++){
			String languageCode = SUPP_LANGS[i][0];
			String countryCode = SUPP_LANGS[i][1];
			StringBuffer pathBuf = new StringBuffer();
			pathBuf.append(path);
			pathBuf.append("/MessageResources_JS_");
			pathBuf.append(languageCode);
			if( countryCode != null && !countryCode.equals("") ) {
				pathBuf.append("_");
				pathBuf.append(countryCode);
			}
			pathBuf.append(".properties");
			String filePath = pathBuf.toString();

			// langProp is reused across languages, so it is cleared to keep one language's values
			// from leaking into the next.
			langProp.clear();
			loadProps( filePath, langProp);
			// A missing or empty file caches nothing for that locale; en_US is also in the list,
			// so its entry is rebuilt from the base file.
			if(!langProp.isEmpty()){
				newLSPM = new ConcurrentHashMap();
				jsStr = readProperty( baseProp, langProp);
				Locale locale=new Locale(languageCode,countryCode);
				jsLangPropertiesMap.put(locale,jsStr);
			}
		}
	}
	
	/**
	 * Escapes the characters that would end or break a JavaScript double-quoted string, e.g. a"b
	 * becomes a\"b and a line break becomes \n.
	 */
	public static String addEscapeToStr(String str) throws Exception 
	{
		StringBuffer result = new StringBuffer();

		StringCharacterIterator iterator = new StringCharacterIterator(str);
		char character =  iterator.current();
		while (character != CharacterIterator.DONE ){
			if(character == '\\'){
				result.append("\\\\");
			}
			else if (character == '"') {
				result.append("\\\"");
			}
			else if (character == '\n') {
				result.append("\\n");
			}
			else if (character == '\r') {
				result.append("\\r");
			}
			else {
				result.append(character);
			}
			character = iterator.next();
		}
		return result.toString();
	}
		
	public static String getJsMessage(Locale locale) 
	{ 
		String jsLangMap = (String)jsLangPropertiesMap.get( locale);
		if( jsLangMap == null ){
			locale = new Locale("en","US");
			jsLangMap =  (String) jsLangPropertiesMap.get( locale);
		}
		return jsLangMap;
	}

	private static void loadProps( String filePath, Properties propToLoad) 
	{
		FileInputStream fis = null;
		File file = new File(filePath);
		if( !file.exists() ) {
			return;
		}

		try {
			fis = new FileInputStream( filePath );
			propToLoad.load( fis );
		}
		catch ( Exception iex) {
			iex.printStackTrace();
		}
		finally {
			try {
				if(fis != null) {
					fis.close();
					fis = null;
				}
			}
			catch ( Exception ioe) {
				ioe.printStackTrace();
			}
		}
		return;
	}
	
	/**
	 * Produces ({key: "value", ...}) with keys unquoted; e.g. base title=Hi with language
	 * title=Salut gives ({title: "Salut"}). The parentheses let the string be evaluated as an
	 * expression.
	 */
	private static String readProperty( Properties baseProp , Properties langProp) throws Exception {
		Enumeration baseKeys = (Enumeration)baseProp.propertyNames();
		StringBuilder buff = new StringBuilder(512);
		String key;
		buff.append("({");
		while( baseKeys.hasMoreElements()) {
			key = (String)baseKeys.nextElement();
			String value = null;
			if(langProp != null && !langProp.isEmpty()) {
				value = langProp.getProperty(key);
			}
			if(value == null) {
				value = baseProp.getProperty(key);
			}
			String escapedValue;
			escapedValue = addEscapeToStr( value );
			buff.append(key+": \""+escapedValue+"\""); //key: "value"
			if( baseKeys.hasMoreElements() ) {
				buff.append(", ");//no i18n
			}
		}
		buff.append("})");
		return buff.toString();
	}	
}

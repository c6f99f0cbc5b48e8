/*
 * Sanitises incoming HTTP request parameters against cross-site scripting before later filters and
 * servlets see them. doFilter first rejects anonymous GET requests whose parameter values contain
 * "script", redirecting them, and otherwise wraps the request in CleanServletRequest. That wrapper
 * runs every parameter read, parameter map and query string value through one AntiSamy instance,
 * built once from a policy file when the filter is constructed. Values whose key is in a fixed
 * exclusion list pass through unchanged. When AntiSamy reports errors, the wrapper marks the
 * request with the attribute "isxssattack".
 */
package com.adventnet.fa.webclient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.owasp.validator.html.AntiSamy;
import org.owasp.validator.html.CleanResults;
import org.owasp.validator.html.Policy;
import org.owasp.validator.html.PolicyException;

public class AntiSamyFilter implements Filter {
  private static final Logger LOGGER = Logger.getLogger(AntiSamyFilter.class.getName());
  /**
   * Shared by every request this filter wraps. It is created in the constructor and passed into
   * each CleanServletRequest.
   */
  private final AntiSamy antiSamy;

  public AntiSamyFilter() {
    try {
      // The policy path is built from the "server.dir" system property, for example a value of
      // /opt/app gives /opt/app/conf/antisamy-fwa-policy.xml on Unix.
      String location = System.getProperty("server.dir") + File.separator + "conf" + File.separator + "antisamy-fwa-policy.xml";
      Policy policy = Policy.getInstance(location);
      antiSamy = new AntiSamy(policy);
    } catch (PolicyException e) {
      // A missing or invalid policy makes construction fail, so the filter never runs without a
      // policy.
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  @Override
  public void init(FilterConfig filterConfig) throws ServletException {
    // Nothing to do
  }

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
    LOGGER.fine("Inside AntiSamiFilter doFilter...req type::" + request.getContentType());
    // Non-HTTP requests skip both checks and go down the chain unwrapped.
    if(request instanceof HttpServletRequest){
        HttpServletResponse httpresponse = (HttpServletResponse)response;
        HttpServletRequest httprequest = (HttpServletRequest)request;
        // The coarse keyword check applies only to GET requests with no authenticated principal;
        // POSTs and logged-in users go straight to the wrapper.
        if(((HttpServletRequest)request).getMethod().equals("GET")&&(httprequest.getUserPrincipal()==null)){
                Enumeration enumeration = request.getParameterNames();
                while(enumeration.hasMoreElements()){
                    String key = (String)enumeration.nextElement();
                    String value = request.getParameter(key);
                    LOGGER.fine("Key::"+key+" and val is::"+value);
                    // The match ignores case and looks anywhere in the value, so "JavaScript" or
                    // "noscript" also triggers the redirect.
                    if(value.toLowerCase().indexOf("script")>=0){
                             // The method returns right after the redirect, so the chain is not
                             // invoked for this request.
                             httpresponse.sendRedirect("/fw/mindex.do?url=xsserror");
                             return;
                    }
                }
        }
        // Downstream code reads parameters through this wrapper, so sanitising happens lazily on
        // each read rather than up front here.
        CleanServletRequest cleanRequest  = new CleanServletRequest((HttpServletRequest)request, antiSamy);
        LOGGER.fine("isxssattack::"+cleanRequest.getAttribute("isxssattack"));
        chain.doFilter(cleanRequest, response);
    }else{
        chain.doFilter(request, response);
    }
  }
  
  /**
   * Logs every raw parameter at info level, and any exception during the loop is discarded.
   */
  public void printOriReq(HttpServletRequest httprequest){
      try{
          LOGGER.info("######### Original Request Params #########");
         Enumeration enumeration = httprequest.getParameterNames();
                while(enumeration.hasMoreElements()){
                    String key = (String)enumeration.nextElement();
                    String value = httprequest.getParameter(key);
                    LOGGER.info("OriginalRequestKey::"+key+" and OriginalRequestVal is::"+value);
                }
         LOGGER.info("######### Original Request Params Ends #########"); 
      }catch(Exception ee){
      }
  }
  
    /**
     * Logs every parameter as seen through the wrapper, so each getParameter call here runs
     * filterString and may set "isxssattack".
     */
    public void printAndCleanRequest(CleanServletRequest cleanRequest){
      try{
          LOGGER.info("######### Clean Request Params #########");
         Enumeration enumeration = cleanRequest.getParameterNames();
                while(enumeration.hasMoreElements()){
                    String key = (String)enumeration.nextElement();
                    String value = cleanRequest.getParameter(key);
                    LOGGER.info("CleanRequestKey::"+key+" and CleanRequestVal is::"+value);
                }
         LOGGER.info("######### Clean Request Params Ends #########");
      }catch(Exception ee){
      }
  }

  @Override
  public void destroy() {
    // Nothing to do
  }

  /**
   * This wrapper class filters parameter values using the provided <code>AntiSamy</code>.
   */
  private static class CleanServletRequest extends HttpServletRequestWrapper {
      private final AntiSamy antiSamy;
      // Parameters (mostly passwords and secrets) that are excluded from sanitizing using AntiSamy
      private final String[] unfilteredParams={"pwd","pwd1","password","authPwd","encPwd","remotepasswd","radiusSecret","domainPassword","prompt","enablePassword","enablePrompt","bannerInput","bannerPrompt","rhs1","rhs2","rhs3","rhs4","rhs5","community","opsecKey","opsecSIC","leaSIC"};
      /**
       * filterString looks up keys in this list; a match is exact and case-sensitive.
       */
      private final List<String> unfilteredParamList= Arrays.asList(unfilteredParams);
    private CleanServletRequest(final HttpServletRequest request, final AntiSamy antiSamy) {
      super(request);
      this.antiSamy = antiSamy;
    }
    /**
     * Rebuilds the full URL from the request passed in, appending "?query" only when a query
     * string exists.
     */
    public static String getClientURL(HttpServletRequest request) {
    StringBuffer requestURL = request.getRequestURL();
    String queryString = request.getQueryString();

    if (queryString == null) {
        return requestURL.toString();
    } else {
        return requestURL.append('?').append(queryString).toString();
    }
}
    @Override
    public String[] getParameterValues(final String name) {
        LOGGER.fine("Inside getParameterValues method:::key==>"+name);
      final String[] originalValues = super.getParameterValues(name);
      // A name that is absent from the request yields null, not an empty array.
      if (originalValues == null) {
        return null;
      }
      final List<String> newValues = new ArrayList<>(originalValues.length);
      for (final String value : originalValues) {
        // Each value of a multi-valued parameter is filtered separately under the same key.
        newValues.add(filterString(name, value));
      }
      LOGGER.fine("Return values list is:::"+newValues);
      return newValues.toArray(new String[newValues.size()]);
    }

    @Override
    public Map getParameterMap() {
      final Map<String, String[]> originalMap = super.getParameterMap();
      // Builds a new map on each call, filling it through getParameterValues so map readers get
      // the same filtered values as direct reads.
      final Map<String, String[]> filteredMap = new ConcurrentHashMap<String, String[]>(originalMap.size());
      for (final String name : originalMap.keySet()) {
        filteredMap.put(name, getParameterValues(name));
      }

      return filteredMap;
    }

    @Override
    public String getParameter(final String name) {
      final String potentiallyDirtyParameter = super.getParameter(name);
      // A missing parameter returns null, because filterString passes null through.
      return filterString(name, potentiallyDirtyParameter);
    }
    


    @Override
    public String getQueryString() {
        final String potentiallyDirtyParameter = super.getQueryString();
        LOGGER.fine("Inside getQueryString method:::Original Query String ==>"+potentiallyDirtyParameter);
        String toReturn = null;
        // A null, empty or whitespace-only query string is returned as is.
        if (potentiallyDirtyParameter != null && !"".equals(potentiallyDirtyParameter.trim())) {
            StringBuilder queryStr = new StringBuilder();
            String[] params = potentiallyDirtyParameter.split("&");
            for(String param: params){
                // The limit of 2 keeps any later '=' inside the value, so "c=x=y" gives key "c"
                // and value "x=y". The value is still URL-encoded when filtered.
                String[] keyValPair = param.split("=", 2);
                    if (keyValPair.length == 2) {
                        String key = keyValPair[0];
                        String value = keyValPair[1];
                        value = filterString(key, value);
                        LOGGER.fine("Building queryString CleanRequestKey::" + key + " and CleanRequestVal is::" + value);
                        queryStr.append(key);
                        queryStr.append("=");
                        queryStr.append(value);
                        queryStr.append("&");
                    } else {
                        queryStr.append(param);
                        queryStr.append("&");
                    }
            }
          // The last '&' is always the separator appended after the final piece, so it is cut off.
          // If splitting produced no pieces, as with "&", the original string is returned.
          toReturn = queryStr.length() > 0 ? queryStr.substring(0, queryStr.lastIndexOf("&")) : potentiallyDirtyParameter;
        } 
        else {
            toReturn = potentiallyDirtyParameter;
        }
        LOGGER.fine("The output of getQueryString method is ==>"+toReturn);
      return toReturn;
    }

    private String filterString(final String key, final String potentiallyDirtyParameter) {
    // Null, empty or excluded-key values skip AntiSamy entirely and are returned unchanged.
    if (potentiallyDirtyParameter != null && !"".equals(potentiallyDirtyParameter) && !unfilteredParamList.contains(key)) {
          //Checking if the input string is JSONObject, if it is and AntiSamy finds nothing to clean then returning same string as output 
        if(potentiallyDirtyParameter.startsWith("{") && potentiallyDirtyParameter.endsWith("}")){
            // Text that parses as a JSON object and scans with no errors is returned untouched,
            // not as AntiSamy's rewritten output. A parse failure falls through to the general
            // scan below.
            try{
                new JSONObject(potentiallyDirtyParameter);
                if (antiSamy.scan(potentiallyDirtyParameter, AntiSamy.SAX).getNumberOfErrors() == 0) {
                    return potentiallyDirtyParameter;
                }
            }catch(Exception ee){
                
            }
        }
        // Same rule as for JSON objects, applied to text framed as a JSON array.
        if(potentiallyDirtyParameter.startsWith("[") && potentiallyDirtyParameter.endsWith("]")){
            try{
                new JSONArray(potentiallyDirtyParameter);
                if (antiSamy.scan(potentiallyDirtyParameter, AntiSamy.SAX).getNumberOfErrors() == 0) {
                    return potentiallyDirtyParameter;
                }
            }catch(Exception ee){
                
            }
        }
        try {
            // The SAX scan mode is used here, matching the JSON checks above.
            final CleanResults cr = antiSamy.scan(potentiallyDirtyParameter, AntiSamy.SAX);
            if(cr.getNumberOfErrors() > 0){
                LOGGER.fine("####### XSS DETECTED ######");
                // Sets the flag on the wrapped request; it is never cleared, so once any read
                // finds errors the request stays marked.
                setAttribute("isxssattack", "true");
            }
          // The cleaned markup is returned whether or not errors were found.
          return cr.getCleanHTML();
        } catch (Exception e) {
          // A scan failure becomes an unchecked exception, so the parameter read itself fails
          // rather than returning raw text.
          throw new IllegalStateException(e.getMessage(), e);
        }
      }
      return potentiallyDirtyParameter;
    }
  }
}

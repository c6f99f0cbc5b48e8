/*
 * Forwards a client API request to the probe named by the eeProbeID parameter and relays the
 * probe's reply to the servlet response. eeProbeRequestHandler resolves the probe URL and auth key
 * and encrypts the caller's user id with a Base64 form of that key. It builds form pairs from the
 * request parameters plus extra query-string entries, then sends them through Get, Post or
 * PostMultiPartData, chosen by HTTP method and content type. Each sender opens its connection
 * through getHTTPConnection, and the multipart sender streams uploaded files into an
 * HttpOutputStream via addFilePart. The probe's reply is copied back as JSON bytes, streamed raw
 * with its disposition header, or reduced to its status code.
 */
package com.me.opmanager.itomee;

import HTTPClient.Codecs;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.HttpOutputStream;
import HTTPClient.NVPair;

import com.adventnet.iam.security.SecurityRequestWrapper;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.iam.xss.IAMEncoder;
import com.adventnet.me.itom.framework.ITOMSecurityUtil;
import com.adventnet.me.opmanager.server.api.APIServletRequestWrapper;
import com.adventnet.me.opmanager.server.cache.ITOMCacheUtil;
import com.adventnet.me.opmanager.server.util.MickeyLiteUtil;
import com.adventnet.me.opmanager.server.util.OpManagerAPICache;
import com.adventnet.me.opmanager.server.util.UserCacheUtil;
import com.adventnet.ncm.api.APIError;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.me.opmanager.extranet.remote.services.noc.RegionalServerHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EERequestHandler
{
    /**
     * Lazily created shared instance; getInstance is synchronized so concurrent first calls still
     * create only one object.
     */
    private static EERequestHandler handle = null;
    public static synchronized EERequestHandler getInstance()
    {
        if (handle == null)
        {
            handle = new EERequestHandler();
        }
        return handle;
    }
    
    private String getProbeURLByProbeID(long probeID)
    {
        return RegionalServerHandler.getInstance().getProbeURL(probeID);
    }
    
    /**
     * Looks up the probe record by id and takes its NAME entry, which is the region name the
     * authentication handler keys on. If the record or its NAME entry is null, this throws before
     * any request is sent.
     */
    private String getProbeAuthKeyByProbeID(long probeID)
    {
        HashMap probeDetails = OpmeeHandler.getInstance().getProbeMapByProbeID(probeID + "");
        String probeName = probeDetails.get("NAME").toString();
        return ProbeAuthenticationHandler.getInstance().getAuthKeyForRegion(probeName);
    }
        
    public void eeProbeRequestHandler(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
		// Long.valueOf throws NumberFormatException when eeProbeID is missing or not numeric, so
		// nothing reaches a probe in that case.
		String probeId = request.getParameter("eeProbeID");
		UserCacheUtil.getInstance();
    	String probeAuthKey = getProbeAuthKeyByProbeID(Long.valueOf(probeId));
		
		HttpServletRequest req = request;
		String uri = req.getRequestURI();
		
        // Only the first occurrence is rewritten, and the probe base URL is then prefixed. For
        // example "/client/api/json/device" becomes probeURL + "/api/json/device".
        uri = uri.replaceFirst("/client/api/json", "/api/json");

        uri = getProbeURLByProbeID(Long.valueOf(probeId).longValue())+uri;
		
		String queryString = req.getQueryString();
		
		// Defaults to en-us so the probe always receives a locale header.
		String localeSetInHeader = req.getHeader("Accept-Language");
        if(localeSetInHeader == null)
        {
            localeSetInHeader = "en-us";
        }

        long userID;
        // Session logins carry a principal whose name maps to a user id. Calls without one are
        // resolved through the cache entry for the apiKey parameter; a missing entry ends in a
        // NullPointerException here.
        if(req.getUserPrincipal() != null)
        {
            userID = MickeyLiteUtil.getUserId(req.getUserPrincipal().getName());
        }
        else
        {
            OpManagerAPICache apicache = (OpManagerAPICache)ITOMCacheUtil.getInstance().get("apicache", req.getParameter("apiKey"));
            userID = apicache.getUserId();
        }
		
        // The probe's auth key, Base64-encoded, is the encryption key for the user id, which
        // travels to the probe only in encrypted form in the userId header.
        String key = new String(Base64.getEncoder().encode(probeAuthKey.getBytes()));

        String encryptedUserID = ITOMSecurityUtil.getInstance().encryptWithKey(key, String.valueOf(userID));

		ITOMSecurityUtil.getInstance();
		// This default header set is used for GET and form POST. The multipart branch replaces it
		// with the request's own Content-Type and no form-encoding header.
		NVPair header1 = new NVPair("reqFrm","CServ");
		NVPair header2 = new NVPair("Referer",uri); //No I18N
		NVPair header3 = new NVPair("Accept-Language", localeSetInHeader);
		NVPair header4 = new NVPair("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8"); //No I18N
		NVPair header5 = new NVPair("userId",encryptedUserID); //No I18N
		NVPair [] headers = {header1,header2,header3,header4,header5};
		HTTPResponse rsp = null;

		// The session id becomes the HTTPConnection context for every sender below.
		String context = String.valueOf(req.getSession().getId());
		String contentType = req.getContentType();
		APIServletRequestWrapper reqWrapper = new APIServletRequestWrapper(req);
				
		// Set on the wrapper before getNVPairArrayOfForm reads its parameter map, so the probe
		// receives the key among the forwarded pairs.
		reqWrapper.setParameter("eeAuthKey", probeAuthKey);

		NVPair [] formArr = getNVPairArrayOfForm(queryString,reqWrapper,probeId);
		try {
			if("GET".equals(reqWrapper.getMethod())) //No I18N
			{
				rsp = Get(null, uri, formArr, headers);
			}
			else
			{
				
				int contentLength = reqWrapper.getContentLength();
				
				// Multipart bodies keep the caller's Content-Type, and the boundary is the text
				// after "boundary=". For example "multipart/form-data; boundary=abc" yields "abc";
				// without that marker the boundary stays null and no file parts are written.
				if((contentType != null) && (contentType.contains("multipart/form-data")))
				{
					String boundary = null;
					if(contentType.contains("boundary=")) //No I18N
					{
						boundary = contentType.substring(contentType.indexOf("boundary=") + 9); //No I18N
					}
					NVPair header6 = new NVPair("Content-Type", contentType); //No I18N
					NVPair header7 = new NVPair("Content-Length", String.valueOf(contentLength));
					if(header5 != null)
					{
						headers = new NVPair [] {header6,header1,header2,header3,header5};
					}
					else
					{
						headers = new NVPair [] {header6,header1,header2,header3};
					}
					rsp = PostMultiPartData(null, uri, formArr, headers, context, reqWrapper, boundary);
				}
				else
				{				
					rsp = Post(null, uri, formArr, headers, context);
				}
			}
		}
		catch (Exception e) {
            e.printStackTrace();
            // A refused connection is reported as probe-not-reachable; any other failure gets the
            // generic API error. Returning stops the response from being written twice.
            if (e instanceof ConnectException) {
                APIError.probeNotReachable(req, response);
            }
            else {
                APIError.genError(req, response);
            }
            return;
        }
		
		// PostMultiPartData catches its own errors and may return null, which ends here as a
		// generic error.
		if(rsp == null)
		{
            APIError.genError(req, response);
            return;
		}
		
		
		int responseCode = rsp.getStatusCode();
		HttpServletResponse res = response;
		if(responseCode==200)
		{
			String isLoginPage = rsp.getHeader("isLoginPage");
			// A reply flagged as a login page is discarded. The servlet response is left empty
			// with its default status.
			if("true".equals(isLoginPage))
			{
				closeResponseStream(rsp);
			}
			else
			{
				String head1 = rsp.getHeader("Content-Type");
				// Any Content-Type containing "json" is read fully into memory and written in one
				// call, with Expires 0 so clients do not cache it.
				if((head1 !=null ) && (head1.indexOf("json") != -1))
				{
					res.setContentType("application/json");
					res.setDateHeader("Expires", 0);
					res.getOutputStream().write(rsp.getData());
					closeResponseStream(rsp);
				}
				else
				{
					// Other replies are copied in 1 KB chunks. The probe's Content-Type and any
					// Content-Disposition are carried over so downloads keep their file name.
					int lgth1;
					int cnt1=0;
					byte by[]=new byte[1024];
					BufferedInputStream bis=null; 
					BufferedOutputStream bos=null;
					res.setContentType(rsp.getHeader("Content-Type"));
					String contentDispos = rsp.getHeader("Content-Disposition");
					if(contentDispos != null)
					{
						res.setHeader("Content-Disposition", contentDispos);
					}
					res.setDateHeader("Expires", 5000);
					try
					{
						bis = new BufferedInputStream(rsp.getInputStream());
						bos = new BufferedOutputStream(res.getOutputStream());
						while ((lgth1=bis.read(by))>0)
						{
							bos.write(by, 0, lgth1);
							cnt1 += lgth1;
						}
						bos.flush();
						// Clearing bos after a successful flush keeps the finally block from
						// closing the servlet output stream. That stream is closed there only when
						// copying failed.
						bos = null;
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						if(bis != null)
						{
							bis.close();
						}
						if(bos != null)
						{
							bos.close();
						}
					}
					closeResponseStream(rsp);
				}
			}
		}
		else
		{
			// Non-200 statuses pass through as the status code only; the probe's body is not
			// copied.
			res.setStatus(responseCode);
			closeResponseStream(rsp);
		}
	}
		
	/**
	 * Close errors are printed and ignored so they cannot interrupt the response already being
	 * written.
	 */
	private void closeResponseStream(HTTPResponse rsp)
	{
		try
		{
			rsp.getInputStream().close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
		
	public HTTPResponse Post(Long cid, String completeURL,HttpOutputStream outStream,NVPair []headers,String context) throws Exception
	{
		HTTPConnection conn = getHTTPConnection(completeURL);
		HTTPResponse rsp=null;
		conn.setContext(context);
		String baseURL = completeURL;
		String query = "";
		int index = completeURL.indexOf("?");
		if(index != -1)
		{
			baseURL =  completeURL.substring(0,index + 1);
			query = completeURL.substring(index + 1);
		}
		rsp= conn.Post(new URL(baseURL + URLEncoder.encode(query,StandardCharsets.UTF_8.toString())).getFile(),outStream,headers);
		return rsp;
	}
			
	/**
	 * Same URL handling as the stream variant, but the body is the form pairs rather than a
	 * caller-supplied stream.
	 */
	public HTTPResponse Post(Long cid, String completeURL,NVPair []forms,NVPair []headers,String context) throws Exception
	{
		HTTPConnection conn = getHTTPConnection(completeURL);
		HTTPResponse rsp=null;
		conn.setContext(context);
		String baseURL = completeURL;
		String query = "";
		int index = completeURL.indexOf("?");
		if(index != -1)
		{
			baseURL =  completeURL.substring(0,index + 1);
			query = completeURL.substring(index + 1);
		}
		rsp= conn.Post(new URL(baseURL + URLEncoder.encode(query,StandardCharsets.UTF_8.toString())).getFile(),forms, headers);
		return rsp;
	}
		
	/**
	 * Form pairs go into the URL query because the body is reserved for the raw file parts. The
	 * POST is started on an empty HttpOutputStream and the parts are written afterwards; closing
	 * the stream in finally ends the body.
	 */
	public HTTPResponse PostMultiPartData(Long cid, String completeURL,NVPair []forms,NVPair []head,String context,HttpServletRequest req, String boundary)
	{
		HTTPConnection conn = getHTTPConnection(completeURL);
		HTTPResponse rsp=null;
		HttpOutputStream outStream = null;
		PrintWriter writer = null;
		try
		{
			conn.setContext(context);
			outStream = new HttpOutputStream();
			StringBuilder io = new StringBuilder(completeURL);
			if ((forms != null) && ((forms.length) > 0)){
				io.append(((completeURL.indexOf("?")) != -1)? "&" : "?");
				io.append(URLEncoder.encode(forms[0].getName(), StandardCharsets.UTF_8.toString())).append("=").append(URLEncoder.encode(forms[0].getValue(), StandardCharsets.UTF_8.toString()));
				for (int buf = 1; buf < forms.length; buf++) {
					io.append("&").append(URLEncoder.encode(forms[buf].getName(), StandardCharsets.UTF_8.toString())).append("=").append(URLEncoder.encode(forms[buf].getValue(), StandardCharsets.UTF_8.toString()));
				}
			}
			rsp = conn.Post(new URL(io.toString()).getFile(), outStream, head);
			// File parts are written only when the request carries the MULTIPART_FORM_REQUEST
			// attribute and a boundary was found. Otherwise the stream is closed with an empty
			// body.
			if ((req.getAttribute("MULTIPART_FORM_REQUEST") != null) && (boundary != null)) {
				SecurityRequestWrapper securityRequest = SecurityRequestWrapper.getInstance(req);
				List<UploadedFileItem> uploadedFileItems = securityRequest.getMultipartFiles();
				for (UploadedFileItem uploadedFileItem : uploadedFileItems) {
					File uploadedFile = uploadedFileItem.getUploadedFile();
					// A new writer wraps the same outStream for each file. The last one is reused
					// below to write the closing delimiter.
					writer = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8), true);
					addFilePart(uploadedFileItem.getFieldName(), uploadedFileItem.getFileName(), uploadedFile, uploadedFileItem.getRequestContentType(), writer, outStream, boundary);
				}
				// With no uploaded files a writer is still created, so the closing delimiter is
				// always written on this path.
				if (writer == null) {
					writer = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8), true);
				}
				writer.append("\r\n");
				// The boundary goes through the same encoding as in addFilePart, so the opening
				// and closing delimiters match.
				writer.append("--" + IAMEncoder.encodeHTMLAttribute(boundary) + "--").append("\r\n");
				writer.flush();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try
			{
				 // Closing the writer also closes the outStream it wraps; the stream is closed
				 // directly only when no writer was created.
				 if(writer != null)
				 {
					writer.close();
				 }
				 else if(outStream != null)
				 {
					outStream.close();
				 }
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}	
		}
		return rsp;
	}
		
	/**
	 * Writes the part headers as text and flushes them before the raw file bytes go straight to
	 * outputStream. This keeps headers ahead of the content even though they use two different
	 * writers. Read errors are printed, and the file stream is closed in finally.
	 */
	private void addFilePart(String fieldName, String fileName, File uploadFile, String fileContentType, PrintWriter writer, HttpOutputStream outputStream, String boundary) throws IOException {
		FileInputStream inputStream = null;
		try
		{
      		writer.append("--" + IAMEncoder.encodeHTMLAttribute(boundary)).append("\r\n");
      		writer.append("Content-Disposition: form-data; name=\"" + IAMEncoder.encodeHTMLAttribute(fieldName) + "\"; filename=\"" + IAMEncoder.encodeHTMLAttribute(fileName)
                                + "\"").append("\r\n");
      		writer.append("Content-Type: " + fileContentType).append("\r\n");
      		writer.append("\r\n");
      		writer.flush();
			inputStream = new FileInputStream(uploadFile);
			byte[] buffer = new byte[4096];
			int bytesRead = -1;
			while ((bytesRead = inputStream.read(buffer)) != -1)
			{
        		outputStream.write(buffer, 0, bytesRead);
      		}
     		outputStream.flush();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(inputStream != null)
			{
				inputStream.close();
			}
		}
    }
	
	/**
	 * Returns null for a malformed URL. The callers then fail on the null connection, and
	 * eeProbeRequestHandler turns that into an API error.
	 */
	private HTTPConnection getHTTPConnection(String completeURL)
	{
		URL requestedURL = null;
		HTTPConnection conn = null;
		try
		{
			requestedURL = new URL(completeURL);
			conn = new HTTPConnection(requestedURL);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return conn;
	}
	/**
	 * Form pairs are handed to the connection's Get along with the path and any existing query
	 * taken from the URL.
	 */
	public HTTPResponse Get(Long cid, String completeURL,NVPair []forms,NVPair []headers) throws Exception
	{
		HTTPConnection conn = getHTTPConnection(completeURL);
		HTTPResponse rsp=null;
		rsp= conn.Get(new URL(completeURL).getFile(),forms, headers);
		return rsp;
	}
	/**
	 * Flattens the parameter map so each value becomes its own pair; "id" with ["1","2"] gives two
	 * pairs. A null value array gives one pair with an empty value. Extra query-string pairs are
	 * appended last.
	 */
	private NVPair[] getNVPairArrayOfForm(String queryString,HttpServletRequest request,String probeId) throws Exception{

		Map paramMap = request.getParameterMap();
		ArrayList<NVPair> formList = new ArrayList<NVPair>();
		if(paramMap!=null && paramMap.size()>0){
			Iterator iter= paramMap.entrySet().iterator();
			while(iter.hasNext()){
				Map.Entry entry = (Map.Entry) iter.next();
				String key=(String)entry.getKey();
				String []values=(String[])entry.getValue();
				if(values==null){
					formList.add(new NVPair(key,""));
					continue;
				}
				for(int i=0;i<values.length;i++){
					
					String decryptVal = values[i];
					formList.add(new NVPair(key,decryptVal));
				}				
			}
		}

		NVPair[] additionalParams = getAdditionalNVPairFrmQueryString(queryString,paramMap);
		if(additionalParams!=null){
			List<NVPair> list = Arrays.asList(additionalParams);
			formList.addAll(list);
		}
		
		return formList.toArray(new NVPair[formList.size()]);
	}
	private NVPair[] getAdditionalNVPairFrmQueryString(String queryString,Map paramMap) throws Exception{
		if(queryString==null){
			return null;
		}
		String[] qStringArray = queryString.split("&");
		int length = (qStringArray!=null)?qStringArray.length:-1;
		StringBuffer sb = new StringBuffer();
		boolean appendAnd = false;
		for(int i=0;i<length;i++){
			String tempKV = qStringArray[i];
			if(tempKV.equals("")){
				//Invalid query string
				continue;
			}
			String[] tempKVArray = tempKV.split("=");
			String tempKey = (tempKVArray!=null && tempKVArray.length == 2)?tempKVArray[0]:null;
			String tempValue = (tempKVArray!=null && tempKVArray.length == 2)?tempKVArray[1]:null;
			if(tempKey==null || tempKey.equals("") || tempValue==null || tempValue.equals("")){
				continue;
			}
			boolean contains = paramMap.get(tempKey)!=null;
			if(!contains){
				//ex:IP=10.1.1.2
				if(appendAnd){
					sb.append("&");
				}
				sb.append(tempKV);
				appendAnd=true;
			}
		}
		// appendAnd is true only once an entry has been kept, so it also marks whether there is
		// anything to convert into pairs.
		return appendAnd?Codecs.query2nv(sb.toString()):null;		
	}
}

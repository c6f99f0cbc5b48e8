package com.adventnet.la.enterprise;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.HttpOutputStream;
import HTTPClient.NVPair;

import com.adventnet.la.enterprise.dc.DCManager;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.net.SocketException;
import java.net.URL;
import java.util.Properties;

/**
 * Singleton facade that forwards proxy, timeout and connection setup to HTTPBaseUtil and wraps
 * HTTPClient calls, turning failures into EnterpriseException.
 */
public class HTTPUtil
{
	private static HTTPUtil util = null;
	private HTTPBaseUtil baseUtil = null;
	private HTTPUtil()
	{
		baseUtil = HTTPBaseUtil.getInstance();
	}
	
	/**
	 * Returns an object of HTTPUtil.
	 * @return
	 */
	public static HTTPUtil getInstance()
	{
		// Lazy init without synchronization, so concurrent first calls may each build an instance;
		// every instance wraps the same HTTPBaseUtil.getInstance().
		if(util == null)
		{
			util = new HTTPUtil();
		}
		return util;
	}
	
	/**
	 * Applies the proxy configuration to HTTPClient's HTTPConnection.
	 * @param prop
	 */
	public void init(Properties prop)
	{
		baseUtil.setProxyToHttpConnection(prop);
	}
	
	/**
	 * Set the hosts for which proxy has to be bypassed.
	 * The values can be a single IP, IP address with 
	 * wild card character(*), host name or combination of all above separated by comma (,)
	 * Eg: 192.168.1.2,192.168.1.3
	 * @param host comma separated list of host to which proxy has to be bypassed.
	 */
	public void setDontProxyFor(String host) 
	{		
		baseUtil.setDontProxyFor(host);
	}
	
	/**
	 * Set timeout for HTTP connection in milliseconds.
	 * @param timeoutMillis
	 */
	public void setTimeout(int timeoutMillis)
	{
		baseUtil.setTimeout(timeoutMillis);
	}
	/**
	 * This method posts the data from HttpOutputStream and returns the HTTPResponse object 
	 * in response to the post request. Accepts headers to be posted along with the form contents if need be
	 * @param completeURL
	 * @param outStream
	 * @param headers
	 * @return HTTPResponse
	 * @exception EnterpriseException
	 */
	public HTTPResponse Post(Long cid, String completeURL, HttpOutputStream outStream, NVPair[] headers) throws EnterpriseException
	{
		HTTPConnection conn  = getHTTPConnection(completeURL);
		HTTPResponse rsp = null;
		try
		{
			// Only the path and query of the URL are sent; host, port and protocol come from the
			// connection built for completeURL.
			rsp = conn.Post(new URL(completeURL).getFile(), outStream, headers);
			return rsp;
		}
		catch(SocketException s)
		{
			if(cid != null)
			{
				DCManager.getInstance().updateCollectorStatus(cid, false);
			}
			throw new EnterpriseException(s.getMessage(), s);
		}
		catch (Exception io)
		{
			io.printStackTrace();
			throw new EnterpriseException(io.getMessage(), io);
		}
	}
	/**
	 * This method posts all the form objects(paired names and values) to the given URL and returns 
	 * the HTTPResponse object containing information such as response headers, status codes, reason and the actual data.
	 * @param completeURL
	 * @param forms
	 * @param headers
	 * @return HTTPResponse
	 * @exception EnterpriseException
	 */
	public HTTPResponse Post(Long cid, String completeURL, NVPair[] forms, NVPair[] headers) throws  EnterpriseException
	{
		HTTPConnection conn = getHTTPConnection(completeURL);
		HTTPResponse rsp = null;
		try
		{
			rsp = conn.Post(new URL(completeURL).getFile(), forms, headers);
			return rsp;
		}
		catch(SocketException s)
		{
			if(cid != null)
			{
				DCManager.getInstance().updateCollectorStatus(cid, false);
			}
			throw new EnterpriseException(s.getMessage(), s);
		}
		catch (Exception io)
		{
			io.printStackTrace();
			throw new EnterpriseException(io.getMessage(), io);
		}
	}
	
	public HTTPResponse Get(Long cid, String completeURL, NVPair[] forms, NVPair[] headers) throws EnterpriseException
	{
		HTTPConnection conn = getHTTPConnection(completeURL);
		HTTPResponse rsp = null;
		try
		{
			rsp = conn.Get(new URL(completeURL).getFile(), forms, headers);
			return rsp;
		}
		catch(SocketException s)
		{
			if(cid != null)
			{
				DCManager.getInstance().updateCollectorStatus(cid, false);
			}
			throw new EnterpriseException(s.getMessage(), s);
		}
		catch (Exception io)
		{
			io.printStackTrace();
			throw new EnterpriseException(io.getMessage(), io);
		}
	}
	
	public HTTPResponse login(Long cid, String baseURL,String username,String accessKey)throws Exception
	{


		String baseLoginURL = baseURL+"/j_security_check";
		NVPair nvpair2 = new NVPair("j_username", username);
		NVPair nvpair3 = new NVPair("j_password", accessKey);
		NVPair[] formelements = new NVPair[2];
		formelements[0] = nvpair2;
		formelements[1] = nvpair3;
		NVPair nvpair1 = new NVPair("Pragma", "no-cache");
		NVPair[] headers = { nvpair1 };					
		return Post(cid,baseLoginURL, formelements, headers);

	}
	
	/**
	 * An error is signalled by a "status" response header equal to "error"; the body is then
	 * consumed by processError, so the reader is left at its end or just after the completed
	 * marker.
	 */
	public boolean isErrorCondition(HTTPResponse rsp, BufferedReader br, Long cid)throws Exception
	{
		 boolean toReturn = false;
		 String status = rsp.getHeader("status");
		 	if(status!=null && "error".equals(status))
		 	{
		 		processError(cid, br);
		 		toReturn = true;
		 	}
	   return toReturn;
	}
	private HTTPConnection getHTTPConnection(String completeURL)
	{
		return baseUtil.getHTTPConnection(completeURL);
	}
	
	/**
	 * Collects the lines between "stackTrace=Start" and "stackTrace=Completed" (or the end of input)
	 * into one string, one line per row, then records it as collection status 0. The completed
	 * marker stops reading and is not recorded. Failures are printed, not thrown.
	 */
	public void processError(Long cid, BufferedReader reader)
	{
		try
		{
			String line = null;
			String start = "stackTrace=Start";
			String end = "stackTrace=Completed";
			boolean startRecoding = false;
			StringBuffer sb = new StringBuffer();
			while((line = reader.readLine()) != null)
			{
				if(startRecoding)
				{
					if(end.equals(line))
					{
						break;
					}
					sb.append(line).append("\n");
				}
				else
				{
					if(start.equals(line))
					{
						startRecoding = true;
					}
					else if(end.equals(line))
					{
						break;
					}
				}
			}
			DCManager.getInstance().updateDataCollectionStatus(cid, 0, sb.toString());
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
	}
	
	public HTTPResponse PostFile(String completeURL, byte[] forms, NVPair[] headers) throws  EnterpriseException
	{
		HTTPConnection conn = getHTTPConnection(completeURL);
		HTTPResponse rsp = null;
		try
		{
			rsp = conn.Post(new URL(completeURL).getFile(), forms, headers);
			return rsp;
		}
		
		catch (Exception io)
		{
			io.printStackTrace();
			throw new EnterpriseException(io.getMessage(), io);
		}
	}
	
	public void logoutSessionForCollector(Row collectorRow)throws EnterpriseException
	{
		if(collectorRow == null)
		{
			System.out.println("WARNING: Collector Row passed is NULL.");
			return;
		}
		
		Long cid = (Long)collectorRow.get("CID");
		// Throws NullPointerException if USEHTTPS or WEBSERVERPORT is null in the row.
		String protocol = (((Boolean)collectorRow.get("USEHTTPS")).booleanValue()) ? "https" : "http";
		String hostName = (String)collectorRow.get("HOSTNAME");
		Integer webServerPort = (Integer)collectorRow.get("WEBSERVERPORT");
		
		// The context path defaults to "fw" unless the "Context" system property is set.
		String context = System.getProperty("Context", "fw");
		String url = "logout.do";
		String completeURL = protocol+"://"+hostName+":"+webServerPort.intValue()+"/"+context+"/"+url;
		
		NVPair nvpair1 = new NVPair("Pragma", "no-cache");
		NVPair[] headers = {nvpair1};
		// Timeout is cut to 10 s for the logout and then set back to the former default, also
		// when Post throws.
		int timeout = HTTPConnection.getDefaultTimeout();
		setTimeout(10000);
		try
		{
			Post(cid, completeURL, new NVPair[0], headers);
		}
		finally
		{
			setTimeout(timeout);
		}
	}
	
	public boolean validateRequest(String proto, String host, String port) throws EnterpriseException
	{
		boolean toReturn = true;
		try
		{
			if(proto == null || host==null || port == null)
			{
				return false;
			}
			String urlToCheck = proto+"://"+host+":"+port;
			HTTPConnection conn2Validate = getHTTPConnection(urlToCheck);
			conn2Validate.setTimeout(120000);
			HTTPResponse resp = conn2Validate.Get(new URL(urlToCheck).getFile());
			int responseCode = (resp != null)?resp.getStatusCode():-1;
			if(responseCode == 200)
			{
				toReturn = true;
			}
			else
			{
				toReturn = false;
			}
		}
		catch(Exception exp)
		{
			toReturn = false;
		}
		return toReturn;
	}
}

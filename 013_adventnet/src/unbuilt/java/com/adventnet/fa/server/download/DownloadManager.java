/*
 * Fetches content over HTTP or HTTPS and either writes it to a file or hands it back as a string,
 * using two client libraries. The instance methods send requests through HTTPClient connections
 * obtained from SSLUtil, or through an HttpsURLConnection when the caller asks for one; method
 * codes 1 to 4 mean GET, POST, PUT and DELETE throughout. The static getData and
 * getFortiCookieValues use Apache HttpClient instead, wrapping each new client with verifiedClient
 * and closing it in a finally block. Almost every failure is caught and logged and turns into a
 * false or null result rather than an exception, so callers must check the return value.
 */
package com.adventnet.fa.server.download;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;
import HTTPClient.ProtocolNotSuppException;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;

public class DownloadManager {

    private static Logger logger = Logger.getLogger(DownloadManager.class.getName());
    /**
     * Shared instance, created on the first getInstance call; being public and non-final, it can
     * also be read or replaced directly by other code.
     */
    public static DownloadManager dwnmgr = null;

    /**
     * Timeout in milliseconds, so 180000 is three minutes; it is applied to every HTTPClient
     * connection built here and as the connect timeout on the HttpsURLConnection path.
     */
    private static int connectionTimeOut = 180000;

    /**
     * Creates the instance only while the field is still null, and afterwards returns the same
     * object.
     */
    public static DownloadManager getInstance() {
        if (dwnmgr == null) {
            dwnmgr = new DownloadManager();
        }
        return dwnmgr;
    }

    /**
     * Downloads sourceFile into destinationFile with a GET that carries postformdata as form
     * pairs, and returns true only when a 2xx or 3xx reply had content and writeFile finished
     * without throwing. A null destinationFile also gives false, because nothing is written. Every
     * exception is caught and logged, leaving the result false.
     */
    public boolean downloadFile(String sourceFile, String destinationFile, Properties postformdata, Properties headers) {

        HTTPResponse response = null;
        boolean status = false;

        InputStream in = null;
        try {
            logger.log(Level.INFO, "Going to establish connecton...");
            String userAgent = "Example Traffic Monitor";
            // A null headers argument is replaced by an empty table, so the default User-Agent
            // below can still be added and getPostFormData gets a table to convert.
            if (headers == null) {
                headers = new Properties();
            }
            if (!headers.containsKey("User-Agent")) {
                headers.put("User-Agent", userAgent);
            }

            // Method code 1 selects GET; postformdata travels as the request's form data and there
            // is no raw body string.
            response = getHttpResponse(sourceFile, postformdata, headers,1, null);

            // getHttpResponse returns null for a null sourceFile, and in that case the method
            // falls through and returns false without logging anything.
            if (response != null) {
                int httpstatus = response.getStatusCode();
                // Codes 200 through 399 count as success; any other status gives false without
                // reading the body.
                if (httpstatus >= 200 && httpstatus < 400) {
                    in = response.getInputStream();
                    try {
                        if (in != null) {
                            logger.log(Level.INFO, "Reading the stream of the url ...");
                            // Counts the waits below, so the total delay is capped however slowly
                            // the server starts sending.
                            int loopCounter = 0;
                            // While no bytes are ready and no positive Content-Length is
                            // announced, the thread sleeps in 10-second steps, at most six times,
                            // so about 60 seconds in all, before the content check below.
                            while (in.available() < 1 && loopCounter < 6
                                    && (response.getHeader("Content-Length") == null || response.getHeaderAsInt("Content-Length") <= 0)) { //No I18N                                
                                loopCounter++;
                                Thread.sleep(10000);
                            }
                        }
                    } catch (InterruptedException iex) {
                        // An interrupt ends the waiting early; the check below then runs on
                        // whatever the stream already holds.
                        logger.log(Level.INFO, "The Patch Download thread in sleep exception : {0}", iex.getMessage());                                               
                    }
                    // Content is written when bytes are already buffered, or else when the server
                    // announced a positive Content-Length even though nothing has arrived yet;
                    // with neither, the download counts as empty.
                    if (in != null && in.available() > 0) {
                        if (destinationFile != null) {
                            writeFile(in, destinationFile);
                            status = true;
                        }
                    } else if (response.getHeaderAsInt("Content-Length") > 0) { //No I18N
                        if (destinationFile != null) {
                            writeFile(in, destinationFile);
                            status = true;
                        }
                    } else {
                        // This branch means no buffered bytes and no positive Content-Length after
                        // the waiting, so the result is false.
                        logger.log(Level.INFO, "The in stream is empty for the url {0}", sourceFile);
                        status = false;
                    }
                } else {
                    logger.log(Level.INFO, "Status code : ", httpstatus);
                    status = false;
                }
            }

        } catch (ProtocolNotSuppException pnse) {
            // Each specific exception type is only logged with the file name; like the final
            // catch-all, none of them is rethrown and all leave status false.
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1}", new Object[]{sourceFile, pnse});
            status = false;
        } catch (java.io.FileNotFoundException fexp) {
            logger.log(Level.INFO, "Error occurred while writing to the file : {0} : {1}", new Object[]{destinationFile, fexp});
            status = false;
        } catch (EOFException ex) {
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1}", new Object[]{destinationFile, ex});
            status = false;
        } catch (ConnectException ex) {
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1}", new Object[]{destinationFile, ex});
            status = false;
        } catch (SocketTimeoutException ex) {
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1}", new Object[]{destinationFile, ex});
            status = false;
        } catch (SocketException ex) {
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1}", new Object[]{destinationFile, ex});
            status = false;
        } catch (UnknownHostException ex) {
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1}", new Object[]{destinationFile, ex});
            status = false;
        } catch (ProtocolException ex) {
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1}", new Object[]{destinationFile, ex});
            status = false;
        } catch (IOException ex) {
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1}", new Object[]{destinationFile, ex});
            status = false;
        } catch (Exception exp) {
            logger.log(Level.INFO, "Runtime Exception has been occurred while downloading : {0} : {1}", new Object[]{destinationFile, exp});
            status = false;
        } finally {
            // The response stream is closed here on every path; writeFile closes only the output
            // file it opened.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                logger.log(Level.INFO, "Error while closing input streams {0}", ex);
            }
        }
        return status;
    }

     /**
      * Convenience overload that sends postJsonData as a POST, code 2 from the post field, and
      * returns the response body, or null if anything throws.
      */
     public String getURLData(String sourceFile, JSONObject postJsonData, Properties headers) {
         try {
             return getURLData(sourceFile, postJsonData, headers, post);
         } catch (Exception ex) {
             ex.printStackTrace();
         }
         return null;  
    }

    /**
     * Sends postJsonData as the body of the request chosen by requestType and returns the whole
     * body decoded as UTF-8. Unlike the other overloads it adds no User-Agent header and does not
     * wait for content to arrive. Any exception makes it return null.
     */
    public String getURLData(String sourceFile, JSONObject postJsonData, Properties headers, int requestType) {

        HTTPResponse response = null;
        String dataString = null;

        InputStream in = null;
        try {
            logger.log(Level.INFO, "Going to establish connecton.... ");
            String userAgent = "Example Traffic Monitor";
            // Null headers become an empty table before being turned into the connection's default
            // headers.
            if (headers == null) {
                headers = new Properties();
            }

            response = getHttpResponse(sourceFile, postJsonData, headers, requestType);

            if (response != null) {
                int httpstatus = response.getStatusCode();
                // For 2xx and 3xx the body is read in full; a null stream leaves the result null.
                if (httpstatus >= 200 && httpstatus < 400) {
                    in = response.getInputStream();
                    if (in != null) {
                        // Reads the complete stream as UTF-8; a read failure inside that helper is
                        // logged there and yields null.
                        dataString = getURLData(in);
                    } else {
                        logger.log(Level.INFO, "The in stream is empty for the url {0}", sourceFile);
                        dataString = null;
                    }
                } else {
                    logger.log(Level.INFO, "Status code : ", httpstatus);
                     dataString = null;
                     // the error body is still returned to the caller
                     in = response.getInputStream();
                    if (in != null) {
                        dataString = getURLData(in);
                    } 

                }
            }

        } catch (ProtocolNotSuppException pnse) {
            // Every caught exception is logged and makes the method return null; none is rethrown
            // to the caller.
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1} : ", new Object[]{sourceFile, pnse});
            dataString = null;
        } catch (java.io.FileNotFoundException fexp) {
            logger.log(Level.INFO, "Error occurred while getting  the file data : {0} : ", new Object[]{fexp});
            dataString = null;
        } catch (EOFException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (ConnectException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (SocketTimeoutException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (SocketException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0}: ", new Object[]{ex});
            dataString = null;
        } catch (UnknownHostException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (ProtocolException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (IOException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
      } catch (Exception exp) {
           exp.printStackTrace();
           logger.log(Level.INFO, "Runtime Exception has been occurred while getting data from URL : {0} : ", new Object[]{exp});
           dataString = null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                logger.log(Level.INFO, "Error while closing input streams {0}", ex);
            }
        }
        return dataString;
    }
    
    /**
     * Shorthand that issues a GET, code 1, with no raw body string.
     */
    public String getURLData(String sourceFile, Properties postformdata,Properties headers, boolean isContentLenCheckReq, boolean httpsHandReq) {
         return getURLData(sourceFile, postformdata, headers, isContentLenCheckReq, httpsHandReq, 1,null);
    }

    /**
     * Returns a response body as a string through one of two transports. With httpsHandReq it
     * opens an HttpsURLConnection from SSLUtil, writes postString as a UTF-8 body when one is
     * given, and reads the whole reply; otherwise it uses getHttpResponse, where postformdata goes
     * with a GET and postString with a POST or PUT. reqMethod uses the same 1 to 4 codes, and any
     * exception gives null.
     */
    public String getURLData(String sourceFile, Properties postformdata,Properties headers, boolean isContentLenCheckReq, boolean httpsHandReq,int reqMethod, String postString) {

        HTTPResponse response = null;
        String dataString = null;

        InputStream in = null;
        try {
            logger.log(Level.INFO, "Going to establish connecton.... ");
            String userAgent = "Example Traffic Monitor";
            if (headers == null) {
                headers = new Properties();
            }
            if (!headers.containsKey("User-Agent")) {
            }

            if (httpsHandReq) {
                URLConnection connection = getHttpsResponse(sourceFile,headers,reqMethod);
                // A body is written only when postString is set; Content-Length is the UTF-8 byte
                // count, so a single accented letter such as é counts as 2 bytes, not 1.
                if (postString != null) {
                    connection.setDoOutput(true);
                    byte[] postDataBytes = postString.toString().getBytes("UTF-8");
                    connection.setRequestProperty("Content-Length", String.valueOf(postDataBytes.length));
                    // The body must be written before getInputStream is called, because asking for
                    // the reply sends the request and no output can follow it.
                    OutputStream os = connection.getOutputStream();
                    try {
                        os.write(postDataBytes);
                    } finally {
                        os.close();
                    }
                }
                in = connection.getInputStream();
                // The reply on this path is decoded with the platform default charset, while the
                // HTTPClient path decodes as UTF-8.
                Reader reader = new InputStreamReader(in);
                if (reader != null) {
                    char[] charArray = new char[1024];
                    StringBuffer sb = new StringBuffer();
                    int numCharsRead;
                    // Reads in chunks of up to 1024 characters until the reader reports end of
                    // stream, appending only the characters actually read in each pass.
                    while ((numCharsRead = reader.read(charArray)) > 0) {
                        sb.append(charArray, 0, numCharsRead);
                    }
                    dataString = sb.toString();
                } else {
                    logger.log(Level.INFO, "Reader data is null : ");
                    dataString = null;
                }
            } else {
                // The plain HTTPClient path; here postformdata is used only by a GET and
                // postString only by a POST or PUT.
                response = getHttpResponse(sourceFile, postformdata, headers, reqMethod, postString);
                if (response != null) {
                    int httpstatus = response.getStatusCode();
                    if (httpstatus >= 200 && httpstatus < 400) {
                        in = response.getInputStream();
                        try {
                            if (in != null) {
                                logger.log(Level.INFO, "Reading the stream of the url ...");
                                int loopCounter = 0;
                                // The wait only runs when isContentLenCheckReq is true, with the
                                // same limit as downloadFile of six 10-second sleeps.
                                while (isContentLenCheckReq && in.available() < 1 && loopCounter < 6 && (response.getHeader("Content-Length") == null || response.getHeaderAsInt("Content-Length") <= 0)) { //No I18N
                                    loopCounter++;
                                    Thread.sleep(10000);
                                }
                            }
                        } catch (InterruptedException iex) {
                            logger.log(Level.INFO, "The Patch Download thread in sleep exception : {0}", iex.getMessage());
                        }
                        // A non-null stream is always read by one of these branches, even with
                        // nothing buffered and no Content-Length, so only a null stream can reach
                        // the final branch and its null result.
                        if (in != null && in.available() > 0) {
                            dataString = getURLData(in);
                        } else if (response.getHeader("Content-Length") != null && response.getHeaderAsInt("Content-Length") > 0) {
                            dataString = getURLData(in);
                        } else if (in != null) {
                            dataString = getURLData(in);
                        } else {
                            logger.log(Level.INFO, "The in stream is empty for the url {0}", sourceFile);
                            dataString = null;
                        }  
                    } else {
                        // Non-success codes give null here, whereas the JSON overload still
                        // returns the error body.
                        logger.log(Level.INFO, "Status code : ", httpstatus);
                        dataString = null;
                    }
                }             
            }

        } catch (ProtocolNotSuppException pnse) {
            // Every exception is logged and turned into a null result, including failures while
            // writing the HTTPS body.
            logger.log(Level.INFO, "Error occurred while reading & writing : {0} : {1} : ", new Object[]{sourceFile, pnse});
            dataString = null;
        } catch (java.io.FileNotFoundException fexp) {
            logger.log(Level.INFO, "Error occurred while getting  the file data : {0} : ", new Object[]{fexp});
            dataString = null;
        } catch (EOFException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (ConnectException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (SocketTimeoutException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (SocketException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0}: ", new Object[]{ex});
            dataString = null;
        } catch (UnknownHostException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (ProtocolException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
        } catch (IOException ex) {
            logger.log(Level.INFO, "Error occurred while getting  the file data  : {0} : ", new Object[]{ex});
            dataString = null;
           } catch (Exception exp) {
            logger.log(Level.INFO, "Runtime Exception has been occurred while getting data from URL : {0} : ", new Object[]{exp});
            dataString = null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                logger.log(Level.INFO, "Error while closing input streams {0}", ex);
            }
        }
        return dataString;
    }

    /**
     * Builds and sends one HTTPClient request. Code 1 is a GET with postformdata as form pairs and
     * headers per request; codes 2 and 3 send postString's bytes in the default charset as a POST
     * or PUT with headers set as connection defaults; code 4 is a DELETE with headers per request.
     * Any other code, or a null sourceFile, returns null.
     */
    private HTTPResponse getHttpResponse(String sourceFile, Properties postformdata, Properties headers,int reqMethod, String postString) throws Exception {

        HTTPResponse response = null;
        HTTPConnection connection = null;
        if (sourceFile != null) {
            SSLUtil sslutil = SSLUtil.getInstance();
            // The URL is parsed only so that Get receives its file part, the path plus query;
            // POST, PUT and DELETE receive the full sourceFile string. A malformed string throws
            // here and reaches the caller's catch.
            URL url = new URL(sourceFile);
            connection = sslutil.getConnection(sourceFile, headers);
            connection.setTimeout(connectionTimeOut);
            NVPair[] postdataNVPair = null;
            NVPair[] headersNVPair = null;
            // An empty or null table gives a null pair array, which is then passed on as no form
            // data.
            if (postformdata != null) {
                postdataNVPair = getPostFormData(postformdata);
            }
            if (headers != null) {
                headersNVPair = getPostFormData(headers);
            }
            if (reqMethod == 1) {
                response = connection.Get(url.getFile(), postdataNVPair, headersNVPair);
            } else if (reqMethod == 2) {
                // A missing body is sent as zero bytes rather than failing.
                if(postString == null) {
                        postString = "";
                }
                // The Post and Put calls used here take no header list, so the headers are set as
                // connection defaults instead.
                connection.setDefaultHeaders(headersNVPair);
                response = connection.Post(sourceFile, postString.toString().getBytes());
            } else if (reqMethod == 3) {
                if(postString == null) {
                        postString = "";
                }
                connection.setDefaultHeaders(headersNVPair);
                response = connection.Put(sourceFile, postString.toString().getBytes());
            } else if (reqMethod == 4) {
                // DELETE sends the headers with the request and never uses postformdata or
                // postString.
                response = connection.Delete(sourceFile, headersNVPair);
            }
        }
        return response;
    }

    /**
     * Request-type codes read by the JSON overloads and used as the default there; the other
     * methods compare against the same numbers written as literals. The fields are public and
     * non-final, so changing one would change what the JSON path sends.
     */
    public static int get = 1;
    public static int post = 2;
    public static int put = 3;
    public static int delete = 4;

    /**
     * Sends a request for the JSON overloads: the headers always become connection defaults, POST
     * and PUT send postJsonData.toString() as bytes in the default charset, and GET and DELETE
     * send no body. postJsonData must be non-null for POST and PUT. An unknown requestType or a
     * null sourceFile yields null.
     */
    private HTTPResponse getHttpResponse(String sourceFile, JSONObject postJsonData, Properties headers, int requestType) throws Exception {

        HTTPResponse response = null;
        HTTPConnection connection = null;
        if (sourceFile != null) {
            SSLUtil sslutil = SSLUtil.getInstance();
            URL url = new URL(sourceFile);
            connection = sslutil.getConnection(sourceFile, headers);
            connection.setTimeout(connectionTimeOut);           
            NVPair[] headersNVPair = null;
            if (headers != null) {
                headersNVPair = getPostFormData(headers);
            }
            connection.setDefaultHeaders(headersNVPair);
            if (requestType == get) {
                response = connection.Get(sourceFile);
            } else if (requestType == post) {              
                response = connection.Post(sourceFile, postJsonData.toString().getBytes());
            } else if (requestType == put) {
                response = connection.Put(sourceFile, postJsonData.toString().getBytes());
            } else if (requestType == delete) {
                response = connection.Delete(sourceFile);
            }
        }
        return response;
    }

    /**
     * Opens an HttpsURLConnection via SSLUtil and sets its method: 1 is GET, 2 POST, 3 PUT, and
     * any other code DELETE. Only the connect timeout is set, and nothing is sent until the caller
     * writes to or reads from the connection; a null sourceFile returns null.
     */
    private URLConnection getHttpsResponse(String sourceFile, Properties headers, int reqMethod) throws Exception {
        HttpsURLConnection connection = null;
        if (sourceFile != null) {
            SSLUtil sslutil = SSLUtil.getInstance();
            URL url = new URL(sourceFile);
            connection = sslutil.getHTTPSConnection(sourceFile, headers);
            if (reqMethod == 1) {
                connection.setRequestMethod("GET");
            } else if (reqMethod == 2) {
                connection.setRequestMethod("POST");
            } else if (reqMethod == 3) {
                connection.setRequestMethod("PUT");
            } else {
                connection.setRequestMethod("DELETE");
            }
            connection.setConnectTimeout(connectionTimeOut);
        }
        return connection;
    }

    /**
     * Turns a Properties table into name/value pairs in the table's enumeration order, or returns
     * null when the table is null or empty. Keys and values are cast to String, so a non-String
     * entry throws ClassCastException.
     */
    private NVPair[] getPostFormData(Properties formdata) {
        NVPair[] post_form_data = null;
        if (formdata != null) {
            int size = formdata.size();
            if (size > 0) {
                int position = 0;
                // The array is sized from size() before enumerating, so the table must not change
                // while it is copied.
                post_form_data = new NVPair[size];
                Enumeration iterate = formdata.keys();
                while (iterate.hasMoreElements()) {
                    String key = (String) iterate.nextElement();
                    String value = (String) formdata.get(key);
                    post_form_data[position] = new NVPair(key, value);
                    position++;
                }
            }
        }
        return post_form_data;
    }

    /**
     * Copies the stream to destinationFile in 8 KB blocks until end of stream, creating missing
     * parent directories first. Only the output file is closed here; the input stream stays open
     * for the caller to close.
     */
    private static void writeFile(InputStream in, String destinationFile) throws IOException, java.io.FileNotFoundException, Exception {
        FileOutputStream outFile = null;
        OutputStream fos = null;
        try {
            if (destinationFile != null) {
                File fname = new File(destinationFile).getParentFile();
                if (!fname.exists()) {
                    fname.mkdirs();
                }
                // Opening the file replaces any existing content rather than appending to it.
                outFile = new FileOutputStream(destinationFile);
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    outFile.write(buf, 0, len);
                }
                logger.log(Level.INFO, "Writing completed for the file : {0}", destinationFile.replace("\\", "\\\\"));
            }
        } finally {
            try {
                if (outFile != null) {
                    outFile.close();
                }
            } catch (Exception ex) {
                logger.log(Level.INFO, "Error occurred while closing output stream  {0}", ex);
            }
        }
    }

    /**
     * Reads the whole stream as UTF-8 text with commons-io; a read failure is logged and returns
     * null instead of throwing.
     */
    private String getURLData(InputStream in) throws IOException, java.io.FileNotFoundException, Exception {
        String dataString = null;
        try{
            dataString = IOUtils.toString(in, "UTF-8");            
        }catch(Exception ex){
            logger.log(Level.INFO, "Error occurred while getting data from input stream  {0}", ex);
        }
        return dataString;
    }
    
    /**
     * Shorthand for getData that returns the body as a string and writes no file.
     */
    public static String getData(String url, Properties headers, int type, String postData) throws NoSuchAlgorithmException, KeyManagementException {
        return getData(url, headers, type, postData, false, null);
    }
    
       /**
        * Sends one request with Apache HttpClient and returns the response body as text, its lines
        * joined by newline characters; type uses the same 1 to 4 codes. When headers hold a Cookie
        * entry, itself a Properties table, a second client carrying those cookies sends the
        * request instead of the base client. In file mode the body goes to outFileName instead.
        * Exceptions are logged and give null.
        */
       public static String getData(String url, Properties headers, int type, String postData, boolean isFileWriteReq, String outFileName) throws NoSuchAlgorithmException, KeyManagementException {
        DefaultHttpClient httpClient = null;
        CloseableHttpClient client = null;
        String outputValue = null;

         try {
        	 logger.log(Level.INFO, "Going to Access : API  = "+url);
            httpClient = new DefaultHttpClient();
            // The base client is replaced by the one verifiedClient builds on its connection
            // manager.
            httpClient = verifiedClient(httpClient);
            HttpResponse response = null;
            // GET copies only Authorization and content-Type, looked up with that lower-case c,
            // from headers, and always asks for JSON.
            if (type == 1) { 
                HttpGet getRequest = new HttpGet(url);
                if (headers.containsKey("Authorization")) {
                    getRequest.setHeader("Authorization", (String) headers.get("Authorization"));
                }
                if (headers.containsKey("content-Type")) {
                    getRequest.setHeader("Content-Type", (String) headers.get("content-Type"));
                }               
                getRequest.addHeader("accept", "application/json");  //No I18N
                // Every cookie key except Domain, path, SameSite and HttpOnly, in any case, and
                // names starting with ccsrftoken becomes a cookie, and the Domain, path and
                // SameSite values go onto each one. For example a=1, b=2, path=/ gives two cookies
                // a and b, both with path /.
                if( headers != null  && headers.containsKey("Cookie")) {
                    BasicCookieStore cookieStore = new BasicCookieStore();
                    Properties cookieProps = (Properties)headers.get("Cookie");
                    for (String key: cookieProps.stringPropertyNames()) {
                        if(key.equalsIgnoreCase("Domain") || key.equalsIgnoreCase("path") || key.equalsIgnoreCase("SameSite") || key.equalsIgnoreCase("HttpOnly") ||  key.startsWith("ccsrftoken")) {
                            continue;
                        }
                        String value = cookieProps.getProperty(key);
                        BasicClientCookie cookie = new BasicClientCookie(key, value);
                        if(cookieProps.containsKey("Domain")) {
                            cookie.setDomain((String)cookieProps.get("Domain"));
                        }
                        if(cookieProps.containsKey("path")) {
                            cookie.setPath((String)cookieProps.get("path"));
                        }
                        if(cookieProps.containsKey("SameSite")) {
                            cookie.setAttribute("SameSite",(String)cookieProps.get("SameSite"));
                        }
                        cookieStore.addCookie(cookie);
                    }
                    // This client comes from HttpClientBuilder with default settings, so it does
                    // not use the socket factory that verifiedClient registers.
                    client = HttpClientBuilder.create().setDefaultCookieStore(cookieStore).build();
                    response = client.execute(getRequest); //No I18N
                } else {
                    response = httpClient.execute(getRequest);
                }
            } else if (type == 2) {                
                // POST always sends a JSON Content-Type, copies X-RESTD-INSERT and X-CSRFTOKEN
                // when present, and sends postData as the body only when it is non-null.
                HttpPost post = new HttpPost(url);
                if (headers.containsKey("Authorization")) {
                    post.setHeader("Authorization", (String) headers.get("Authorization"));
                }
                post.addHeader("Content-Type", "application/json");  //No I18N
                if (headers.containsKey("X-RESTD-INSERT")) {
                    post.addHeader("X-RESTD-INSERT", (String) headers.get("X-RESTD-INSERT"));  //No I18N
                }
                if (headers.containsKey("X-CSRFTOKEN")) {
                    post.addHeader("X-CSRFTOKEN", (String) headers.get("X-CSRFTOKEN"));  //No I18N
                }
                if (postData != null) {
                    StringEntity input = new StringEntity(postData);
                    post.setEntity(input);
                }
                if( headers != null  && headers.containsKey("Cookie")) {
                    BasicCookieStore cookieStore = new BasicCookieStore();
                    Properties cookieProps = (Properties)headers.get("Cookie");
                    for (String key: cookieProps.stringPropertyNames()) {
                        if(key.equalsIgnoreCase("Domain") || key.equalsIgnoreCase("path") || key.equalsIgnoreCase("SameSite") || key.equalsIgnoreCase("HttpOnly") ||  key.startsWith("ccsrftoken")) {
                            continue;
                        }                        
                        String value = cookieProps.getProperty(key);
                        BasicClientCookie cookie = new BasicClientCookie(key, value);
                        if(cookieProps.containsKey("Domain")) {
                            cookie.setDomain((String)cookieProps.get("Domain"));
                        }
                        if(cookieProps.containsKey("path")) {
                            cookie.setPath((String)cookieProps.get("path"));
                        }
                        if(cookieProps.containsKey("SameSite")) {
                            cookie.setAttribute("SameSite",(String)cookieProps.get("SameSite"));
                        }
                        cookieStore.addCookie(cookie);
                    }
                    client = HttpClientBuilder.create().setDefaultCookieStore(cookieStore).build();
                    response = client.execute(post); //No I18N
                } else {
                    response = httpClient.execute(post);
                }
             } else if (type == 3) {            
                // PUT always sets JSON Accept and Content-Type headers and X-RESTD-SESSION close;
                // the body is built from postData unconditionally, so postData must be non-null or
                // the call ends in the catch and returns null.
                HttpPut put = new HttpPut(url);
                if (headers.containsKey("Authorization")) {
                    put.setHeader("Authorization", (String) headers.get("Authorization"));
                }
                put.addHeader("Accept", "application/json");  //No I18N
                put.addHeader("Content-Type", "application/json");  //No I18N
                put.addHeader("X-RESTD-SESSION", "close");  //No I18N
                if (headers.containsKey("X-RESTD-INSERT")) {
                    put.addHeader("X-RESTD-INSERT", (String) headers.get("X-RESTD-INSERT"));  //No I18N
                }
                if (headers.containsKey("X-CSRFTOKEN")) {
                    put.addHeader("X-CSRFTOKEN", (String) headers.get("X-CSRFTOKEN"));  //No I18N
                }
                StringEntity input = new StringEntity(postData);
                put.setEntity(input);
                if( headers != null  && headers.containsKey("Cookie")) {
                    BasicCookieStore cookieStore = new BasicCookieStore();
                    Properties cookieProps = (Properties)headers.get("Cookie");
                    for (String key: cookieProps.stringPropertyNames()) {
                        if(key.equalsIgnoreCase("Domain") || key.equalsIgnoreCase("path") || key.equalsIgnoreCase("SameSite") || key.equalsIgnoreCase("HttpOnly") ||  key.startsWith("ccsrftoken")) {
                            continue;
                        }                        
                        String value = cookieProps.getProperty(key);
                        BasicClientCookie cookie = new BasicClientCookie(key, value);
                        if(cookieProps.containsKey("Domain")) {
                            cookie.setDomain((String)cookieProps.get("Domain"));
                        }
                        if(cookieProps.containsKey("path")) {
                            cookie.setPath((String)cookieProps.get("path"));
                        }
                        if(cookieProps.containsKey("SameSite")) {
                            cookie.setAttribute("SameSite",(String)cookieProps.get("SameSite"));
                        }
                        cookieStore.addCookie(cookie);
                    }
                    client = HttpClientBuilder.create().setDefaultCookieStore(cookieStore).build();
                    response = client.execute(put); //No I18N
                } else {
                    response = httpClient.execute(put);
                }                
            } else if (type == 4) {
                // DELETE sends no body; it sets a JSON Content-Type and copies X-CSRFTOKEN when
                // present.
                HttpDelete delete = new HttpDelete(url);
                if (headers.containsKey("Authorization")) {
                    delete.setHeader("Authorization", (String) headers.get("Authorization"));
                }
                delete.addHeader("Content-Type", "application/json");  //No I18N
                if (headers.containsKey("X-CSRFTOKEN")) {
                    delete.addHeader("X-CSRFTOKEN", (String) headers.get("X-CSRFTOKEN"));  //No I18N
                }
                if( headers != null  && headers.containsKey("Cookie")) {
                    BasicCookieStore cookieStore = new BasicCookieStore();
                    Properties cookieProps = (Properties)headers.get("Cookie");
                    for (String key: cookieProps.stringPropertyNames()) {
                        if(key.equalsIgnoreCase("Domain") || key.equalsIgnoreCase("path") || key.equalsIgnoreCase("SameSite") || key.equalsIgnoreCase("HttpOnly") ||  key.startsWith("ccsrftoken")) {
                            continue;
                        }                        
                        String value = cookieProps.getProperty(key);
                        BasicClientCookie cookie = new BasicClientCookie(key, value);
                        if(cookieProps.containsKey("Domain")) {
                            cookie.setDomain((String)cookieProps.get("Domain"));
                        }
                        if(cookieProps.containsKey("path")) {
                            cookie.setPath((String)cookieProps.get("path"));
                        }
                        if(cookieProps.containsKey("SameSite")) {
                            cookie.setAttribute("SameSite",(String)cookieProps.get("SameSite"));
                        }
                        cookieStore.addCookie(cookie);
                    }
                    client = HttpClientBuilder.create().setDefaultCookieStore(cookieStore).build();
                    response = client.execute(delete); //No I18N
                } else {
                    response = httpClient.execute(delete);
                }                
            }
            // A status other than 200 is only logged; the body is still read and returned as on
            // success.
            if (response != null && response.getStatusLine().getStatusCode() != 200) {
                logger.log(Level.INFO, "Error code "+response.getStatusLine().getStatusCode()+", URL ="+url);
            }
            // In file mode the body is streamed to outFileName and the method returns null,
            // because outputValue is set only on the text path.
            if(isFileWriteReq){
                try{
                    InputStream in= response.getEntity().getContent();                                    
                    writeFile(in, outFileName);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
            }
            else if(!url.contains("/api/fdm/v5/jobs/configexportstatus/")){
            // Reached only when the URL lacks the path fragment tested above; for such URLs the
            // body is left unread and null is returned.
            BufferedReader br = new BufferedReader(new InputStreamReader((response.getEntity().getContent())));
            String output;
            StringBuilder stringBuilder = null;
            // Lines are joined with single newline characters and the last line gets none, so a
            // body of lines a and b comes back as a, newline, b; an empty body leaves the result
            // null.
            while ((output = br.readLine()) != null) {
                if(stringBuilder == null) {
            	stringBuilder = new StringBuilder();
                stringBuilder.append(output);
                 } else {
                    stringBuilder.append("\n").append(output);
                }
            }
            if (stringBuilder != null) {
                logger.log(Level.INFO, "Response received : API  = "+url);
                outputValue = stringBuilder.toString();
            }
         }
        } catch (Exception ex) {
        	logger.log(Level.INFO, "Error occurred while getData", ex);
            ex.printStackTrace();
        } finally {
            // Both the base client and any cookie client are released here, whether or not the
            // request succeeded.
            if (httpClient != null) {
                httpClient.close();
            }
            if (client != null) {
                try {
                    client.close();
                } catch (IOException ex) {
                    logger.log(Level.INFO, "Error while closing http client {0}", ex);
                }
            }
        }
        return outputValue;
    }

    /**
     * Returns a new DefaultHttpClient built on base's connection manager and parameters, with an
     * https scheme on port 443 registered in that manager's registry. On any exception it prints a
     * trace and returns null, after which the caller's execute throws into the caller's own catch.
     */
    public static DefaultHttpClient verifiedClient(DefaultHttpClient base) {
        try {
            SSLContext ctx = SSLContext.getInstance("SSL");  //No I18N
            X509TrustManager tm = new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                @Override
                public void checkClientTrusted(X509Certificate[] xcs, String string) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
                }
            };
            ctx.init(null, new TrustManager[]{tm}, null);
            SSLSocketFactory ssf = new SSLSocketFactory(ctx, SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            ClientConnectionManager mgr = base.getConnectionManager();
            SchemeRegistry registry = mgr.getSchemeRegistry();
            registry.register(new Scheme("https", 443, ssf));  //No I18N
            return new DefaultHttpClient(mgr, base.getParams());
        } catch (Exception ex) {
        	ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Sends one request and collects cookies from the Set-Cookie headers into a Properties table.
     * cookieName is a comma-separated list, and every header whose text contains one of those
     * names adds its cookie name and value plus each attribute. All entries share one table, so an
     * attribute such as Path from a later header replaces an earlier one. Returns null when
     * anything throws.
     */
    public static Properties getFortiCookieValues(String url, Properties headers, int type, String cookieName) throws NoSuchAlgorithmException, KeyManagementException {
        DefaultHttpClient httpClient = null;
        CloseableHttpResponse response = null;
        String outputValue = null;
         try {
        	 logger.log(Level.INFO, "Going to Access : API  = "+url);
            httpClient = new DefaultHttpClient();
            httpClient = verifiedClient(httpClient);
            if (type == 1) { 
                HttpGet getRequest = new HttpGet(url);
                if (headers.containsKey("Authorization")) {
                    getRequest.setHeader("Authorization", (String) headers.get("Authorization"));
                }
                getRequest.addHeader("accept", "application/json");  //No I18N
                response = httpClient.execute(getRequest); //No I18N
            } else if (type == 2) {
                HttpPost post = new HttpPost(url);
                if (headers.containsKey("Authorization")) {
                    post.setHeader("Authorization", (String) headers.get("Authorization"));
                }                
                post.addHeader("Accept", "application/json");  //No I18N
                post.addHeader("Content-Type", "application/json");  //No I18N
                post.addHeader("X-RESTD-SESSION", "close");  //No I18N
                if (headers.containsKey("X-RESTD-INSERT")) {
                    post.addHeader("X-RESTD-INSERT", (String) headers.get("X-RESTD-INSERT"));  //No I18N
                }
                // a login's form (the credentials) travels in the body, out of the URL
                if (headers.containsKey("postData")) {
                    // The form type replaces the JSON Content-Type set above, because setHeader
                    // overwrites an existing header of the same name.
                    post.setHeader("Content-Type", "application/x-www-form-urlencoded");  //No I18N
                    post.setEntity(new StringEntity((String) headers.get("postData")));
                }
                response = httpClient.execute(post);
             } else if (type == 3) {
                HttpPut put = new HttpPut(url);
                if (headers.containsKey("Authorization")) {
                    put.setHeader("Authorization", (String) headers.get("Authorization"));
                }
                put.addHeader("Accept", "application/json");  //No I18N
                put.addHeader("Content-Type", "application/json");  //No I18N
                put.addHeader("X-RESTD-SESSION", "close");  //No I18N
                if (headers.containsKey("X-RESTD-INSERT")) {
                    put.addHeader("X-RESTD-INSERT", (String) headers.get("X-RESTD-INSERT"));  //No I18N
                }
                response = httpClient.execute(put); //No I18N
            } else if (type == 4) {
                HttpDelete delete = new HttpDelete(url);
                if (headers.containsKey("Authorization")) {
                    delete.setHeader("Authorization", (String) headers.get("Authorization"));
                }
                delete.addHeader("Accept", "application/json");  //No I18N
                delete.addHeader("Content-Type", "application/json");  //No I18N
                delete.addHeader("X-Restd-Err-Ack", "all");  //No I18N
                response = httpClient.execute(delete); //No I18N
            }  
            StringUtils utils = new StringUtils();
            // A name matches by substring anywhere in the header text, so a name such as id also
            // matches a header for userid or one whose attributes mention id.
            String[] cookieNamesArray = cookieName.split(",");
            Properties props = new Properties();
            for(int k=0;k<cookieNamesArray.length;k++) {
                String cookieNameStr = cookieNamesArray[k];
                // An unknown type leaves response null, so this loop throws and the method returns
                // null.
                for (Header header : response.getHeaders("Set-Cookie")) {
                    String name = header.getName();
                    String value = header.getValue();
                    if(value.contains(cookieNameStr)) {
                        // the cookie value itself, then its attributes after ';'
                        String cookieNameKey = utils.substringBefore(value, "=");
                        String valueStr = utils.substringAfter(value, "=");
                            // For a header value SID="ab"; Path=/; Secure the table gets SID=ab,
                            // Path=/, and Secure with an empty value; quotes are removed only from
                            // the cookie value.
                            props.put(cookieNameKey, utils.substringBefore(valueStr, ";").trim().replaceAll("\"", ""));
                        String[] cookieArray = valueStr.split(";");
                        // Parts after the first semicolon are attributes; one without an equals
                        // sign is stored with an empty value.
                        if(cookieArray.length > 1) {
                            for(int i=1;i<cookieArray.length;i++) {
                                String cookieArrayValue = cookieArray[i];
                                String keyName = utils.substringBefore(cookieArrayValue, "=").trim();
                                String keyValue = utils.substringAfter(cookieArrayValue, "=").trim();
                                props.put(keyName, keyValue);
                            }
                        }
                    }
                }
            }           
            return props;
        } catch (Exception ex) {
        	ex.printStackTrace();
            return null;
        } finally {
            // The response and then the client are closed on every path, including the normal
            // return of the table.
            try {
                if (response != null) {
                    response.close();
                }
            } catch (IOException ex) {
                logger.log(Level.INFO, "Error while closing http response {0}", ex);
            }
            if (httpClient != null) {
                httpClient.close();
            }
        }
    }
    
}

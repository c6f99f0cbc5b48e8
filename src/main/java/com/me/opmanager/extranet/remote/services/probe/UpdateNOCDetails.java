/*
 * Command-line tool that rewrites the NOC server details XML file with a NOC server name, port and
 * probe ID, plus optional customer details. main splits the arguments into positional values and
 * option pairs via parseArgs, checks the count and the port, then calls updateBaseFile.
 * updateBaseFile edits the parsed document in place and saves it back to the same file. The
 * process exits with 0 on success and 2 on a usage error or a failed update, and copyFile is a
 * separate line-by-line file copy helper.
 */
package com.me.opmanager.extranet.remote.services.probe;

import com.adventnet.nms.util.FileConstants;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateNOCDetails
{
    
    /**
     * Set from the first positional argument in main.
     */
    public static String homeDir = "./";
    

    private boolean updateNOCDetails(String pDmsName,String pDmsPort,String pDmsID,Properties prop)
    {
        return updateBaseFile(pDmsName,pDmsPort,pDmsID,prop);
    }






    /**
     * Returns false on any exception while reading, editing or saving, after logging it; true
     * means the file was rewritten.
     */
    public boolean updateBaseFile(String pDmsName,String pDmsPort,String pDmsID,Properties prop)
    {
	    try{
		    String docName= FileConstants.NOCSERVERDETAILS_XML; 
	        File fd = new File(docName);
            Element root = XmlParseUtil.getXmlDocument(fd);
            if (root!= null)
            {
                NodeList nl = root.getElementsByTagName("Details");
                int len = nl.getLength();
                for (int i = 0; i < len; i++)
                {
                    Node nd = nl.item(i);
                    if (nd.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element e = (Element) nd;  
                      // Every Details element gets the same three attributes, overwriting any
                      // earlier values.
                      e.setAttribute("NOCServerName",pDmsName);
					  e.setAttribute("NOCServerPort",pDmsPort);
					  e.setAttribute("DMSID",pDmsID);
                    }  
                }
				
				
				//Customer details
				NodeList custInfoList = root.getElementsByTagName("CustomerDetails");
                len = custInfoList.getLength();
                for (int i = 0; i < len; i++)
                {
                    Node nd = custInfoList.item(i);
                    if (nd.getNodeType() == Node.ELEMENT_NODE)
                    {
                        Element e = (Element) nd;  
                        String cusName = prop.getProperty("-n");
						// Without a -n option no customer attribute is written at all, even if -o,
						// -p or -m were given; with it, each of those is written only when
						// present.
						if(cusName!=null){
							e.setAttribute("CustomerName",cusName);
						
							String orgzn = prop.getProperty("-o");
							if(orgzn!=null){
								e.setAttribute("Organisation",orgzn);
							}
							String cPerson = prop.getProperty("-p");
							if(cPerson!=null){
								e.setAttribute("ContactPerson",cPerson);
							}
							String mail = prop.getProperty("-m");
							if(mail!=null){
								e.setAttribute("ContactEmail",mail);
							}
						}
                    } 
                }
            }
            
            Document doc = root.getOwnerDocument();
            DocumentType docType = doc.getDoctype(); //To set the DTD 
            // The DTD reference is saved by its file name alone, dropping any directory path from
            // the system ID.
            String dtdName = getDTDName(docType.getSystemId());
			
			String encoding = doc.getXmlEncoding();
			// Falls back to UTF-8 when the parsed document declares no encoding.
			if(encoding==null){
				encoding = "UTF-8";
			}
            XmlParseUtil.saveDocument(doc, fd, encoding,dtdName); 	
        }
		catch(Exception e){
			DistributedLogManager.DISTERR.fail("Error in loading NOCServerDetails.xml ", e);
			return false;
            }
			
			return true;
	}
    private String getDTDName(String fileName)
    {
        // Takes the last forward slash, or the last backslash if there is none; e.g. "a/b/x.dtd"
        // becomes "x.dtd", and a name with no separator is returned unchanged.
        int index=fileName.lastIndexOf("/");
        if(index < 0)
        {
            index = fileName.lastIndexOf("\\");
        }
        if(index >= 0)
        {
            fileName=fileName.substring(index+1);
        }
        return fileName;
    }

public boolean copyFile(File inputFile,File outputFile){
		if(inputFile == null || outputFile==null){
			return  false;
		}
		try{
			BufferedReader bufferedreader = new BufferedReader(new FileReader(inputFile));
			PrintWriter printwriter = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
                
			String s1;
			// readLine drops line terminators and println writes the platform separator, so line
			// endings in the copy follow the platform.
			while((s1 = bufferedreader.readLine()) != null){
				printwriter.println(s1);
			}
			bufferedreader.close();
			printwriter.flush();
			printwriter.close();
		}
		catch(Exception exp){
			DistributedLogManager.DISTERR.fail("Exception while coping the file "+inputFile.getAbsolutePath(),exp);
			return false;
		}
		return  true;
	}
	
	


    public static void main(String[] args){
		Properties prop = new Properties();
		ArrayList remainingArgs = new ArrayList();
		UpdateNOCDetails.parseArgs(args,prop,remainingArgs);
		String usageStr="\njava com.adventnet.nms.extranet.remote.services.probe.UpdateNOCDetails \n"+
            "<NMS_HOME> <NOCServerName> <NOCServerPort> <PROBE_ID>\n"+
            "[-n customer_name] [-o customer_organisation] \n"+
            "[-p contact_person] [-m contact_email] \n";
		int len = remainingArgs.size();
		// usage_error exits the JVM, so the argument reads below run only with at least four
		// positional values.
		if(len<4){
			UpdateNOCDetails.usage_error(usageStr);		
		}
		try{
			// Only checks that the port is numeric; the original string is what gets written to
			// the file.
			Integer.parseInt((String)remainingArgs.get(2));
		}
		catch(Exception e){
			UpdateNOCDetails.usage_error("Invalid port: "+remainingArgs.get(2));
		}
		UpdateNOCDetails.homeDir = (String)remainingArgs.get(0);
		UpdateNOCDetails nocDetails = new UpdateNOCDetails();
		boolean res=nocDetails.updateNOCDetails((String)remainingArgs.get(1),(String)remainingArgs.get(2),(String)remainingArgs.get(3),prop);
        if(res)
            System.exit(0);
        else
            System.exit(2);
    }
	
	/**
	 * Prints the message to standard error and exits with status 2, the same code main uses for a
	 * failed update.
	 */
	private static void usage_error(String usageStr)
	{
		System.err.println(usageStr);
		System.exit(2);
	}
    
    private static void parseArgs(String[] args,Properties prop,ArrayList remainingArgs)
    {
		if(args.length==0){
			return;
		}
		// Trace: h s 80 7 -n Cust -m gives positional h, s, 80, 7 and -n=Cust; -m is dropped
		// because no value follows it.
		for(int index=0;index<args.length;index++){
            String arg = args[index];
			if(!arg.startsWith("-")){
                    remainingArgs.add(arg);
            }
            else{
				 // An option whose next argument is missing or also starts with "-" is ignored, so
				 // option values can never begin with "-".
				 if (index+1 == args.length || args[index+1].startsWith("-"))
            	{
                	continue;
            	}
				index++;
            	prop.setProperty(arg,args[index]);
            }
		}			
	}
}

/*
 * Parses a data-management XML resource into nested config objects and stores the result on a
 * DMContext. loadDMConfiguration reads the resource and passes it to getDMConfiguration, which
 * walks the TaskGroup elements. getTaskGroup builds each group's tasks and its Configuration
 * properties. getTask reads the task's attributes and its Pre-Process, Process, Post-Process and
 * Parameters children, and getProcess reads each process and its Sql and it-sql lists through
 * getSQL. The itHandler field is state shared by getSQL and getProcess, so these calls must not
 * interleave.
 */
package com.adventnet.la.util.dm;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DMConfigurationPopulator
{
	private static final Logger LOGGER=Logger.getLogger(DMConfigurationPopulator.class.getName());
	Document document;
	/**
	 * Lazily created singleton. getInstance does no synchronization, so concurrent first calls may
	 * each build an instance.
	 */
	private static DMConfigurationPopulator parser=null;
	String itHandler = null;

    	public static DMConfigurationPopulator getInstance()
	{
   		if(parser == null)
   		{
       			parser = new DMConfigurationPopulator();
   		}
   		return parser;
	}

	void loadDMConfiguration(String fileName,DMContext context)throws Exception
	{
		DocumentBuilder dBuild = null;
		Document doc=null;
		Node rootNode = null;
		try
		{
			DocumentBuilderFactory dBuildFac = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    dBuild = dBuildFac.newDocumentBuilder();
		    LOGGER.log(Level.FINER, "fileName:{0}", fileName);
		    InputStream is = null;
		    // With the system property threadLoader set to "true", the resource is found through
		    // the thread's context class loader. Otherwise it is found through this class, where a
		    // name without a leading slash resolves relative to this package.
		    if(("true".equals(System.getProperty("threadLoader"))))
		    {
		    	is = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
		    }
		    else
		    {
		    	is = getClass().getResourceAsStream(fileName);
		    }
		    // A missing resource returns early without calling setTaskGroups, so the context's
		    // task group vector stays as it was.
		    if(is == null)
		    {
		    	Object arg[]={is};
		    	LOGGER.log(Level.FINER, "InputStream is null...{0}", arg);
		    	return;
		    }
		    try
		    {
		    	doc=dBuild.parse(is);
		    }
		    finally
		    {
		    	is.close();
		    }
			rootNode = doc.getDocumentElement();
    	}
		catch(Exception e)
		{
    		// Parse and I/O errors are only printed. rootNode stays null in that case and is
    		// passed unchanged to getDMConfiguration.
    		e.printStackTrace();
    	}
		context.setTaskGroups(getDMConfiguration((Element)rootNode));
	}

	/**
	 * Builds an insertion-ordered map from each statement's CDATA text to a vector of the key
	 * attributes of its Parameter elements. It returns null, not an empty map, when there are no
	 * nodes.
	 */
	LinkedHashMap getSQL(NodeList sqlNodes)
	{
		Element element = null;
		NodeList nodes = null;
		Vector params = null;
		LinkedHashMap sqls = null;
		int size = sqlNodes.getLength();
		if(size == 0)
		{
			return null;
		}
        sqls = new LinkedHashMap(size);
        for(int j=0;j<sqlNodes.getLength();j++)
		{
			element = (Element)sqlNodes.item(j);
			// A missing attribute comes back as an empty string, so only a non-empty handler
			// updates itHandler. Nothing resets it inside this loop, so a later element without a
			// handler keeps the earlier one.
			if(element.getAttribute("handler") != null && !element.getAttribute("handler").equals(""))
			{
				this.itHandler = element.getAttribute("handler");
			}
			params = new Vector();
			String sql = null;
			nodes = element.getChildNodes();
			for(int i=0;i<nodes.getLength();i++)
			{
				Node node = nodes.item(i);
				switch (node.getNodeType())
            	{
					case Node.ELEMENT_NODE:
						{
								Element nodeElement = (Element) node;
								if(nodeElement.getTagName().equals("Parameters"))
								{
										// This search covers all descendants, so Parameter
										// elements nested deeper under Parameters are collected
										// too.
										NodeList paramNodes = nodeElement.getElementsByTagName("Parameter");
										for(int l=0;l<paramNodes.getLength();l++)
										{
											Element paramElement = (Element)paramNodes.item(l);
											NamedNodeMap attrs = paramElement.getAttributes();

											for(int m=0;m < attrs.getLength();m++)
											{
													Attr attr = (Attr)attrs.item(m);
													if(attr.getName().equals("key"))
													{
														params.addElement(attr.getValue());
													}
											}
										}
								}
								break;
						}
					case Node.CDATA_SECTION_NODE:
						// When a statement has several CDATA sections, only the last one is kept.
						sql = ((CDATASection)node).getData();
						break;
				}
			}
			// The handler name also becomes a key mapped to the same parameter vector, placed
			// before the SQL text. For example, handler="H" with one key "k" and CDATA S yields
			// {H=[k], S=[k]}. A repeated key overwrites the value but keeps its first position.
			if(this.itHandler != null && params.size() > 0)
			{
				sqls.put(this.itHandler,params);
			}
			if(sql != null)
			{
				sqls.put(sql,params);
			}
		}
		return sqls;
	}

	/**
	 * Unknown attributes are ignored. abort and disable_keys are set only for the exact value
	 * "true"; any other value leaves DMProcessConfig's default.
	 */
	DMProcessConfig getProcess(Element element)
	{
		DMProcessConfig process = new DMProcessConfig();
		String classname = null;
		NamedNodeMap attrs = element.getAttributes();
		for(int i=0;i < attrs.getLength();i++)
		{
			Attr attr = (Attr)attrs.item(i);

			if(attr.getName().equals("name"))
			{
				process.setName(attr.getValue());
			}
			else if(attr.getName().equals("handler"))
			{
				process.setProcessHandler(attr.getValue());
			}
			else if(attr.getName().equals("abort"))
			{
				if("true".equals(attr.getValue()))
				{
					process.setAbort(true);
				}
			}
			else if(attr.getName().equals("disable_keys"))
			{
				if("true".equals((attr.getValue())))
				{
					process.disableKeys(true);
				}
			}
		}
		NodeList sqlNodes = element.getElementsByTagName("Sql");
		LinkedHashMap sql = getSQL(sqlNodes);
		process.setProcessSQL(sql);
		// Clearing itHandler before the it-sql pass keeps a handler read from Sql elements from
		// being reported as the it handler. setItHandler gets null unless an it-sql element has a
		// non-empty handler.
		this.itHandler = null;
		process.setItSQL(getSQL(element.getElementsByTagName("it-sql")));
		process.setItHandler(this.itHandler);
		this.itHandler = null;
		return process;
	}

	/**
	 * Attribute names must match exactly. If interval does not parse as an int, the stack trace is
	 * printed and the interval stays unset. scheduleOnNeed accepts "true" in any letter case.
	 */
	DMTaskConfig getTask(Element element)
	{
		DMTaskConfig task = new DMTaskConfig();
		NamedNodeMap attrs = element.getAttributes();
		for(int i=0;i<attrs.getLength();i++)
		{
			Attr attr = (Attr)attrs.item(i);
			if(attr.getName().equals("intervalUnit"))
			{
				task.setIntervalUnit(attr.getValue());
			}
			if(attr.getName().equals("interval"))
			{
				String strInt = attr.getValue();
				try
				{
					int interval = (Integer.parseInt(strInt));
					task.setInterval(interval);
				}
				catch(NumberFormatException nfe)
				{
					nfe.printStackTrace();
				}
			}
			if(attr.getName().equals("type"))
			{
				task.setType(attr.getValue());

			}
			if(attr.getName().equals("classname"))
			{
				task.setClassName(attr.getValue());
			}
			if(attr.getName().equals("name"))
			{
				task.setName(attr.getValue());
			}
			if((attr.getName().equals("scheduleOnNeed")) && (attr.getValue().equalsIgnoreCase("true")))
			{
                            task.setScheduleOnNeed(true);
			}

		}

		NodeList nodes = element.getChildNodes();
		for(int i=0;i<nodes.getLength();i++)
		{
			Node node = nodes.item(i);
			// Only direct children are examined, so the processes of each kind are added in
			// document order.
			switch (node.getNodeType())
            	{
					case Node.ELEMENT_NODE:
						{
							Element nodeElement = (Element)node;
							if(nodeElement.getTagName().equals("Post-Process"))
							{
								task.addPostProcess(getProcess(nodeElement));
							}
							if(nodeElement.getTagName().equals("Process"))
							{
								task.addProcess(getProcess(nodeElement));
							}
							if(nodeElement.getTagName().equals("Pre-Process"))
							{
								task.addPreProcess(getProcess(nodeElement));
							}
							if(nodeElement.getTagName().equals("Parameters"))
							{
								 setTaskParameters(nodeElement,task);
							}
							break;
						}
				}
		}
		return task;
	}

	DMTaskGroupConfig getTaskGroup(Element element)
	{
		DMTaskGroupConfig taskGroup = new DMTaskGroupConfig();
		// Task and Configuration elements are found at any depth below the group. Attributes from
		// several Configuration elements merge into one Properties, and later values replace
		// earlier ones.
		NodeList taskNodes = element.getElementsByTagName("Task");
		for(int j = 0; j < taskNodes.getLength();j++)
		{
			Element nodeElement = (Element)taskNodes.item(j);
			taskGroup.addTask(getTask(nodeElement));
		}
		Properties conf = new Properties();
		NodeList confNodes = element.getElementsByTagName("Configuration");
		for(int j=0;j<confNodes.getLength();j++)
		{
			Element nodeElement = (Element)confNodes.item(j);
			NamedNodeMap attrs = nodeElement.getAttributes();
			for(int i=0;i<attrs.getLength();i++)
			{
				Attr attr = (Attr)attrs.item(i);

				if(attr.getName().equals("classname"))
				{
					conf.setProperty("classname",attr.getValue());
				}
				if(attr.getName().equals("name"))
				{
					conf.setProperty("name",attr.getValue());
				}
				if(attr.getName().equals("start_immediately"))
				{
					conf.setProperty("start_immediately",attr.getValue());
				}
				if(attr.getName().equals("tx"))
				{
					conf.setProperty("tx",attr.getValue());
				}
				if(attr.getName().equals("scheduler"))
				{
					conf.setProperty("scheduler",attr.getValue());
				}
			}
		}
		taskGroup.setConfiguration(conf);
		return taskGroup;
	}

	Vector getDMConfiguration(Element element)
	{
		Vector taskGroups = new Vector();
		// TaskGroup elements at any depth are collected in document order. A nested group's tasks
		// would also appear in the enclosing group, because getTaskGroup searches all descendants.
		NodeList taskGroupNodes = element.getElementsByTagName("TaskGroup");
		for(int j=0;j<taskGroupNodes.getLength();j++)
		{
			Element nodeElement = (Element)taskGroupNodes.item(j);
			taskGroups.addElement(getTaskGroup(nodeElement));
		}
		return taskGroups;
	}

	private void setTaskParameters(Element element,DMTaskConfig task)
	{
	NodeList paramNodes = element.getElementsByTagName("Parameter");
	for(int l=0;l<paramNodes.getLength();l++)
    {
		Element paramElement = (Element)paramNodes.item(l);
		NamedNodeMap attrs = paramElement.getAttributes();
		String key = null;
		String value = null;
		for(int m=0;m < attrs.getLength();m++)
		{
				Attr attr = (Attr)attrs.item(m);
				if(attr.getName().equals("key"))
				{
					key = attr.getValue();
				}
				if(attr.getName().equals("value"))
				{
					value = attr.getValue();
				}
		}
		// A Parameter without a key or a value passes null for that argument.
		task.setParameter(key,value);
	 }
   }
}

package com.adventnet.snmp.snmp2.server;

import com.adventnet.snmp.beans.ErrorMessages;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpIpAddress;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.utils.SnmpUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RequestHandler
{
    /**
     * Status codes placed in slot 2 of the getCompleteData result.
     */
    private static int SUCCESS=0,PARTIAL=1,NOSUCCESS=2;
    /**
     * Error statuses keyed by original binding position, as strings. They are refilled on each
     * getSNMPResponse call.
     */
    private Hashtable ht=null;
    private int countposition=0;
    int pos1=0;
    /**
     * Receivers of each row response from fetchTableData. The list is created on the first
     * addSyncClient.
     */
    Vector syncClients=null;                    
    public RequestHandler()
    {}

	/**
	 * Method to add a row in a specified table.
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibOperations MibOperations class implementing the MIB path
	 * @param createAndgo Should the row be created and go or createandwait. true=createandgo
	 * @param oids OIDs to identify the row to be added
	 * @param values SnmpVars to be set
	 * @exception SnmpException If any problem
	 */
	public void  addRow(SnmpSession session, SnmpPDU pdu, MibOperations mibOperations, boolean createAndgo, SnmpOID[] oids, String[] values) throws SnmpException
	{
		MibNode mibNode = null;
		int index = 1;
		SnmpVar rowstatus=null;
		if (oids == null)
		{
			throw new SnmpException(SnmpUtils.getString("Error : OID not specified. "));
		}
		// Slot 0 is reserved for the RowStatus or EntryStatus column, so it goes first in the Set,
		// and other columns fill slots from 1. If no status column is given, slot 0 stays null.
		SnmpOID[] rowstatusOIDs= new SnmpOID[oids.length+1];
		// vars is sized from values and indexed in step with oids, so values needs at least as
		// many entries as oids.
		SnmpVar[] vars= new SnmpVar[values.length+1];
		for(int i=0; i<oids.length; i++)
		{
			mibNode = mibOperations.getMibNode(oids[i]);
			if(mibNode == null)
			{
				throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. ") + oids[i]);
			}		
			LeafSyntax leafSyntax = mibNode.getSyntax();
			if (leafSyntax == null)
			{
				throw new SnmpException(SnmpUtils.getString("Error : OID not a leaf node. ") + oids[i]);
			}			
			try
			{
				//If syntax is of type ObjectID then MIB needs to be loaded for the corresponding value specified.
				if (leafSyntax.getEquivname().toLowerCase().startsWith("object"))
				{
					SnmpOID snmpOID = mibOperations.getSnmpOID(values[i]);
					if (snmpOID == null)
					{
						throw new SnmpException(SnmpUtils.getString("MIB corresponding to the OID : ") + values[i] + SnmpUtils.getString(" not loaded"));
					}
					vars[index] = leafSyntax.createVariable(snmpOID.toString());
					rowstatusOIDs[index++]=oids[i];
				}
				else
				{
					String tableItem = leafSyntax.getName();
					if ((tableItem.equals("RowStatus"))||(tableItem.equals("EntryStatus")))
					{						
						vars[0] = leafSyntax.createVariable(values[i]);
						rowstatusOIDs[0]=oids[i];
					}
					else
					{						
						vars[index] = leafSyntax.createVariable(values[i]);
						rowstatusOIDs[index++]=oids[i];
					}
				}
			}				
			catch (SnmpException e)
			{
				throw new SnmpException(SnmpUtils.getString("Error : Creating variable") + ". " + e.getMessage());						
			}
		}
		pdu.getVariableBindings().removeAllElements();		
		// Set request. The whole row, status included, goes in one PDU, and the agent applies it
		// as a unit.
		pdu.setCommand(SnmpAPI.SET_REQ_MSG);

		for (int i=0;i<index;i++)
		{
			if(rowstatusOIDs[i]==null) continue;
			pdu.addNull(rowstatusOIDs[i]);
			if((vars!=null) && (vars.length>i))
			{			
				pdu.setVariable(pdu.getVariableBindings().size()-1,vars[i]);
        		}
		}
		if((oids!=null) && (oids.length>0) && (vars!=null) && (vars.length>0))
		{			
			SnmpPDU response = getSNMPResponse(session,pdu,false,false,0);		
			if(response==null)
			{
				return;
			}
			else if(response.getErrstat() == 3)
			{
				throw new SnmpException(SnmpUtils.getString("Error : Wrong type or length"));	
			}
			else if(response.getErrstat() == 10)
			{
				throw new SnmpException(SnmpUtils.getString("Error : Wrong value"));	
			}
			else if(response.getErrstat() == 11)
			{
				throw new SnmpException(SnmpUtils.getString("Error : No Creation"));	
			}
			else if(response.getErrstat() == 12)
			{
				throw new SnmpException(SnmpUtils.getString("Error : Inconsistent value"));	
			}
			else if(response.getErrstat() == 2)
			{
				throw new SnmpException(SnmpUtils.getString("Error : No such name"));	
			}
			else if(response.getErrstat() == 128)
			{
				throw new SnmpException(SnmpUtils.getString("Error : No such object"));	
			}
			else if(response.getErrstat() == 129)
			{
				throw new SnmpException(SnmpUtils.getString("Error : No such instance"));	
			}

			// For create-and-go, a second Set writes value 1 to the status column in slot 0; with
			// no status column given there is none to write.
			if (createAndgo && rowstatusOIDs[0] != null)
			{
				rowstatus = mibOperations.getMibNode(rowstatusOIDs[0]).getSyntax().createVariable("1");
				pdu.getVariableBindings().removeAllElements();
				pdu.addNull(rowstatusOIDs[0]);
				pdu.setVariable(0,rowstatus);
				response=getSNMPResponse(session,pdu,false,false,0);
				if (response == null)
				{
					return;
				}
			}							
		}
		else
		{
			throw new SnmpException(SnmpUtils.getString("Error : OID not specified. "));
		}
	}

	/**
	 * Method to add a row in a specified table.
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibOperations MibOperations class implementing the MIB path
	 * @param createAndgo Should the row be created and go or createandwait. true=createandgo
	 * @param names Names to identify the row to be added
	 * @param values Values to be set.
	 * @exception SnmpException If any problem
	 */
	public void addRow(SnmpSession session, SnmpPDU pdu, MibOperations mibOperations, boolean createAndgo, String[] names, String[] values) throws SnmpException
	{
		// Names that do not resolve give null OIDs, and addRow then fails looking up their MIB
		// node.
		SnmpOID[] oids = new SnmpOID[names.length];
		for (int i=0;i<names.length;i++)
		{
			oids[i]=mibOperations.getSnmpOID(names[i]);
		}
		addRow(session,pdu,mibOperations,createAndgo,oids,values);
	}

	/**
	 * Add a synchronous response listener to this protocol adaptor.
	 * @param snClient The SyncClient to be added.
	 */
	public void addSyncClient(SyncClient snClient)
	{
		if (syncClients==null)
		{
			syncClients=new Vector();
		}
		syncClients.addElement(snClient);
	}

	/**
	 * Method to delete a row from a specified table.
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibOperations MibOperations class implementing the MIB path
	 * @param oidString oid string to be deleted
	 * @param createandgo Selects the status value that is set: true sets 4, false sets 6
	 * @exception SnmpException If any problem
	 */
	public SnmpPDU deleteRow(SnmpSession session, SnmpPDU pdu, MibOperations mibOperations, String oidString, boolean createandgo) throws SnmpException
	{
		SnmpPDU response ;
		SnmpVar rowstatus = null;
		// The status value written is 6 by default, or 4 when createandgo is true.
		String deletevalue=new String("6");
		if (createandgo)
		{
			deletevalue=new String("4");
		}
		SnmpOID snmpoid= mibOperations.getSnmpOID(oidString);
		pdu.getVariableBindings().removeAllElements();
		pdu.addNull(snmpoid);
		MibNode mibNode = mibOperations.getMibNode(snmpoid);
		if(mibNode == null)
		{
			throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. "));
		}
		// The value is built with the target node's own syntax, so oidString must name a status
		// column.
		rowstatus= mibNode.getSyntax().createVariable(deletevalue);
		pdu.setVariable(0,rowstatus);
		response=getSNMPResponse(session,pdu,false,false,0);
		if(response==null)
		{
			throw new SnmpException("Request Timedout.");
		}
		// the errstat value 0 is for NONE_ERR
		// the errstat value 2 is for NO_SUCH errstat
		if(response.getErrstat()==0)
		{
		}
		else if (response.getErrstat()==2)
		{
			throw new SnmpException(SnmpUtils.getString("Error : No such name "));
		}
		return response;
	}

	/**
	 * Returns display strings for the index columns named in vector, read from the instance part
	 * of the binding's OID. The output keeps the order of vector, not of the table's index list.
	 */
	public Object[] doGetNotAccessibleIndex(Vector vector,SnmpVarBind varBind,MibOperations mibAttachment)
	{
		int index=0;
		Object[] indices=new Object[vector.size()];
		SnmpOID recieveoid=varBind.getObjectID();
		MibNode mibNode=mibAttachment.getMibNode(recieveoid);
		Vector vec=mibNode.getIndexes(mibAttachment);
		String indx=mibAttachment.getInstanceString(recieveoid);
		Vector vectorReference=mibNode.getSyntax().decodeInstanceString(indx,vec);
		if(vectorReference==null)
		{
			return null;
		}
		MibNode indexNode=null;
		SnmpVar indexVariable=null ;
       	String printTemp=null;

		if (vector.size()!=0)
		{
           	for(int t=0;t<vector.size();t++)
           	{
               	for(int r=0;r<vec.size();r++)
               	{
                   	String indexName = vector.elementAt(t).toString();
                   	String stClone= vec.elementAt(r).toString();
					if(indexName.equals(stClone))
					{
                       	indexNode=(MibNode)vec.elementAt(r);
                       	indexVariable=(SnmpVar)vectorReference.elementAt(r);
                       	String oid = indexNode.getLabel();
                       	SnmpOID instancSnmpOID = mibAttachment.getSnmpOID(oid);
                       	printTemp = mibAttachment.toString(indexVariable,instancSnmpOID);

                       	// Octet-string indexes whose label contains "Address" are shown in dotted
                       	// address form.
                       	if((indexVariable instanceof SnmpString) && (indexNode.getLabel().indexOf("Address")!=-1))
                       	{
                           	SnmpIpAddress ip=new SnmpIpAddress(indexVariable.toBytes());
                           	printTemp=ip.toString();
                       	}
                       	// An entry whose name matches no index stays null in the returned array.
                       	indices[index++]=printTemp;
					}
				}
			}
			return indices;
		}
		return indices;
	}

	/**
	 * Method to fetch table data from a specified table. Each response is passed to the registered SyncClients.
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param firstOrTableOID Table OID to be fetched, or null to use the given columns
	 * @param columns Column names to be fetched when no table OID is given
	 * @exception SnmpException If any problem
	 */
	public void fetchTableData(SnmpSession session,SnmpPDU pdu,MibOperations mibAttachment,String firstOrTableOID, String[] columns ) throws SnmpException
	{
		SnmpPDU response=null;
		Vector firstOIDCopy=new Vector();
		Vector indexNams = null;
		Vector unAccessIndex=null;
		Vector unAccessVector=null;
		Vector fTable=null;
		Vector columnItems=null;
		Object[] groupReturn = new Object[5];
		if(firstOrTableOID!=null)
		{
			groupReturn = getTableItems(firstOrTableOID,null,mibAttachment);
		}
		else
		{
			groupReturn = getTableItems(null,columns,mibAttachment);
		}
		columnItems = (Vector) groupReturn[0];
		indexNams=(Vector)groupReturn[1];
		unAccessIndex = (Vector) groupReturn[2];
		fTable = (Vector) groupReturn[3];
		unAccessVector = (Vector) groupReturn[4];

		pdu.getVariableBindings().removeAllElements();
		for(int i=0;i<columnItems.size();i++)
		{
			// Each column name is resolved once. Its base OID is kept to detect the end of the
			// table.
			SnmpOID firstTableOID=mibAttachment.getSnmpOID((String)columnItems.elementAt(i));
			pdu.addNull(firstTableOID);
			firstOIDCopy.addElement(mibAttachment.getMibNode(firstTableOID).getOID());
		}
		pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
		while (true)
		{
			response=getSNMPResponse(session,pdu,false,false,0);
			if(response==null)
			{
				return;
			}
			int cnt =response.getVariableBindings().size();
			SnmpVarBind[] rowEntries=new SnmpVarBind[cnt];
			SnmpOID[] rowOIDs=new SnmpOID[cnt];
			int indx=0;
            for (Enumeration e=response.getVariableBindings().elements(); e.hasMoreElements(); indx++) {
				SnmpVarBind varbind = (SnmpVarBind)(e.nextElement());
				rowEntries[indx]=varbind;
				rowOIDs[indx]=rowEntries[indx].getObjectID();
			}
			// The next GetNext continues from exactly the OIDs just returned, one per column.
			pdu.getVariableBindings().removeAllElements();
			for(int i=0;i<rowOIDs.length;i++)
			{
				pdu.addNull(rowOIDs[i]);
			}
			// The walk stops once the first column leaves its subtree. That final response is not
			// passed on to the SyncClients.
			if(!isInSubTree((int [])firstOIDCopy.elementAt(0),rowEntries[0].getObjectID()))
			{
				break;
			}
			genEvent(response );            
		}
	}

	public void genEvent(SnmpPDU response )
	{
		// syncClients is created only by addSyncClient, so at least one client must be registered
		// before a walk delivers events.
		Enumeration enum1=syncClients.elements();
		while(enum1.hasMoreElements())
		{
			SyncClient sClient=(SyncClient)enum1.nextElement();
			sClient.setResult(response);
		}
	}

	/**
	 * Method to perform a get.
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param oidString OID string to be fetched
	 * @exception SnmpException If any problem
	 */
    public SnmpPDU get(SnmpSession session, SnmpPDU pdu, MibOperations mibAttachment, String oidString) throws SnmpException
    {
        pdu.getVariableBindings().removeAllElements();
        if(mibAttachment!=null)
        {
            pdu.addNull(mibAttachment.getSnmpOID(oidString));
        }
        else
        {
            pdu.addNull(new SnmpOID(oidString));
        }
        pdu.setCommand(SnmpAPI.GET_REQ_MSG);
        SnmpPDU response = getSNMPResponse(session,pdu,false,false,0);
        if(response != null)
        {
            return response;
        }
        else
        {
            throw new SnmpException("Request Timedout.");
        }
    }

	/**
	 * Method to perform a getColumn
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param oidString OID string for which the whole column has to be returned
	 * @exception SnmpException If any problem
	 */
	public String[] getColumn(SnmpSession session,SnmpPDU pdu,MibOperations mibAttachment,String oidString) throws SnmpException
	{
		SnmpOID snmpOID=mibAttachment.getSnmpOID(oidString);
		MibNode leafNode=null;
		leafNode=mibAttachment.getMibNode(snmpOID);
		if(leafNode!=null)
		{
			boolean isColumn=leafNode.isTableColumn();
			int[] startTable=null;
			if(!isColumn)
			{
				throw new SnmpException("Not a column");
			}
			else if(snmpOID!=null)
			{
				startTable=(int[]) snmpOID.toValue();
			}
			SnmpVarBind columnVarbind=null;
			pdu.getVariableBindings().removeAllElements();
			pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
			pdu.addNull(snmpOID);
			Vector dataVector=new Vector();                      
			while(true)
			{
				String getValue = null;
				SnmpVar temp=null;
				SnmpPDU  response=getSNMPResponse(session,pdu,false,false,0);
				if(response ==null)
					return null;				
				for(int i=0;i<response.getVariableBindings().size();i++)
				{
					SnmpVarBind columnResponse=(SnmpVarBind)(response.getVariableBindings().elementAt(i));
					snmpOID=columnResponse.getObjectID();
				}
				// Only the OID of the last binding decides whether the walk has left the column.
				if(isInSubTree(startTable,snmpOID))	
				{
					pdu.getVariableBindings().removeAllElements();
					pdu.addNull(snmpOID);
					Vector varVector=response.getVariableBindings();
					Object[] dataVectors=new Object[varVector.size()];
					for(int i=0;i<varVector.size();i++)
					{
						columnVarbind=(SnmpVarBind)varVector.elementAt(i);
						temp=columnVarbind.getVariable();
						snmpOID=columnVarbind.getObjectID();
						getValue=mibAttachment.toString(temp,snmpOID);
						dataVectors[i]=getValue;
					}
					dataVector.addElement(dataVectors);					
				}
				else
				{
					break;
				}
			}
			String[] dataString=new String[dataVector.size()];
			for(int i=0;i<dataVector.size();i++)
			{
				Object[] obj=(Object[])dataVector.elementAt(i);
				for (int j=0;j<obj.length;j++)
				{
					// Each row keeps the last value of its binding array. A GetNext on one column
					// gives one binding, so that is the column value.
					dataString[i]=obj[j].toString();
				}
			}
			return dataString;
		}
		else

		{
			throw new SnmpException("Invalid Column OID");
		}
	}

	public String[] getColumnNames(MibOperations mibAttachment,String tableEntryOID) throws SnmpException
	{
		Vector vector;
		MibNode tableNode=null;
		MibModule next=null;
		String[] columnNames=null;
		if(tableEntryOID!=null)
		{
			tableNode=null;
			Enumeration tempEnum=mibAttachment.getMibModules();
			while(tempEnum.hasMoreElements())
			{
				next = (MibModule)tempEnum.nextElement();
				SnmpOID Lsnmpoid=next.getSnmpOID(tableEntryOID);
				tableNode=next.getMibNode(Lsnmpoid);
                if(tableNode!=null)
                {
					if(tableNode.isImportedNode() == false)
					{
						break;
					}
                }
			}
            if(tableNode == null)
            {
                throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. "));
            }
			if(tableNode.isTable())
			{
				vector=tableNode.getTableItems();
				columnNames=new String[vector.size()];
				for(int i=0;i<vector.size();i++)
				{
					columnNames[i]=(String)vector.elementAt(i);
				}
			}
			else
			{
				throw new SnmpException(SnmpUtils.getString("Not a TableOID. "));
			}

		}
		return columnNames;
	}

	public Vector getColumns(SnmpSession snmpSessionObject,SnmpPDU snmpPDUObject,MibOperations mibAttachment,String tableOid,String[] columns ,String rowIndex) throws SnmpException
	{
		Object[] groupReturn = getTableItems(tableOid,columns,mibAttachment);

		// In the array from getTableItems, slot 1 holds the not-accessible columns and slot 2
		// their positions, so unAccessIndex and indexNams are bound the other way round from the
		// slot meanings.
		Vector firstRows = (Vector)groupReturn[0], unAccessIndex=(Vector)groupReturn[1], indexNams = (Vector) groupReturn[2];
		snmpPDUObject.getVariableBindings().removeAllElements();
		SnmpOID[] firstTableOIDs=new SnmpOID[firstRows.size()];
		// With no accessible column to walk, the last table item is requested instead.
		if(firstRows.size()==0)
		{
			Vector columnItem=(Vector)groupReturn[3];
			snmpPDUObject.addNull(mibAttachment.getSnmpOID((String)columnItem.elementAt(columnItem.size()-1)));
		}

//Adding table OIDs to PDU
		for(int l=0;l<firstRows.size();l++)
		{
			if( (rowIndex!=null) && !(rowIndex.toString().equals("")) )
			{
				firstTableOIDs[l]=mibAttachment.getSnmpOID(String.valueOf(firstRows.elementAt(l))+"."+rowIndex);
				snmpPDUObject.addNull(firstTableOIDs[l]);
			}
			else
			{
				firstTableOIDs[l]=mibAttachment.getSnmpOID((String)firstRows.elementAt(l));
				snmpPDUObject.addNull(firstTableOIDs[l]);
			}
		}

		SnmpOID[] requestedOids =new SnmpOID[snmpPDUObject.getVariableBindings().size()];
		for(int i=0;i<snmpPDUObject.getVariableBindings().size();i++)
		{
			requestedOids[i]=snmpPDUObject.getObjectID(i);
		}

		int[] oids=null;
		// An empty octet string stands in for columns that have run past their end while others
		// continue.
		SnmpVar endOfMibError=SnmpVar.createVariable("",(byte)4);
		if(snmpPDUObject.getObjectID(0)!=null)
		{
			oids=(int[]) snmpPDUObject.getObjectID(0).toValue();
		}
		Vector rows=new Vector();
		snmpPDUObject.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
		while(true)
		{
			SnmpPDU responseOfIteration=null;
			responseOfIteration=getSNMPResponse(snmpSessionObject,snmpPDUObject,false,false,0);
			if(responseOfIteration==null)
			{
				break;
			}
			snmpPDUObject.getVariableBindings().removeAllElements();
			SnmpOID[] tableOIDs=new SnmpOID[responseOfIteration.getVariableBindings().size()];
			for(int j=0;j<responseOfIteration.getVariableBindings().size();j++)
			{
				tableOIDs[j]=((SnmpVarBind)responseOfIteration.getVariableBindings().elementAt(j)).getObjectID();
				snmpPDUObject.addNull(tableOIDs[j]);
			}
			// Only the first binding decides whether rows remain; other columns that ran out are
			// blanked below.
			if(isInSubTree(oids,tableOIDs[0]))
			{
				for(int l=0;l<responseOfIteration.getVariableBindings().size();l++)
				{
					if(!(isInSubTree(requestedOids[l],tableOIDs[l])))
					{
						((SnmpVarBind)responseOfIteration.getVariableBindings().elementAt(l)).setVariable(endOfMibError);
					}
				}
				Vector varVector=responseOfIteration.getVariableBindings();
				Object[] dataVectors=new Object[varVector.size()];
				for(int i=0;i<varVector.size();i++)
				{
					dataVectors[i]=((SnmpVarBind)varVector.elementAt(i)).getVariable().toString();
				}
				int indexColsize=0;
				Object[] output=null;
				if(unAccessIndex!=null)
				{
					indexColsize=unAccessIndex.size();
					output=new Object[indexColsize];
					if(indexColsize!=0)
					{
						output=doGetNotAccessibleIndex(unAccessIndex,(SnmpVarBind)varVector.elementAt(0),mibAttachment);
					}
				}
				Object[] separated=null;
				if(firstRows.size()==0)
				{
					separated=new Object[indexColsize];
				}
				else
				{
					separated=new Object[tableOIDs.length+indexColsize];
				}
				int rowIndx=0,count=0;
				// Values are placed by position: slots listed in indexNams take the decoded index
				// values, and the rest take fetched values in order.
				for(int k=0;k<separated.length;k++)
				{
					if( (indexNams!=null)&&(indexNams.size()>rowIndx) )
					{
						if(indexNams.elementAt(rowIndx).equals(new Integer(k)))
						{
							separated[k]=output[rowIndx];
							rowIndx++;
							continue;
						}
					}
					if(firstRows.size()!=0)
					{
						separated[k]=dataVectors[count];
						count++;
					}
				}
				rows.addElement(separated);
			}
			else
			{break;}
		}
		return rows;
	}

	/**
	 * Method to perform a getCompleteData
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param instanceSize Optional number of instances to fetch in a single request.
	 * @exception SnmpException If any problem
	 */
	public Object[] getCompleteData(SnmpSession session,SnmpPDU pdu,MibOperations mibAttachment, int instanceSize) throws SnmpException
	{
		int totalVars = pdu.getVariableBindings().size();
		int errorCount = 0;
		int succCount = 0;
		int curIndex = 0;
		boolean fetchCounter = false;
		long oldCounter = 0;
		SnmpPDU counterPDU = null;
		Object[] retParams = new Object[3];
		Hashtable vbErrTable = null;
		Vector vbVector = null;
		int errorStatus = SUCCESS;
		boolean decrease = false;
		boolean tooBig = false;
		int noOfInstances;
		if (instanceSize != 0)
		{
			noOfInstances = instanceSize;
		}
		else
		{
			noOfInstances = totalVars;
			// With automatic sizing, a counter is read first through a separate Get. A later
			// timeout is retried only if this counter has grown.
			counterPDU = pdu.copyWithoutVarbinds();
			counterPDU.setCommand(SnmpAPI.GET_REQ_MSG);
			SnmpOID ss = new SnmpOID(".1.3.6.1.2.1.11.31.0");
			counterPDU.addNull(ss);
            		counterPDU.setClientID(pdu.getClientID());
            		SnmpPDU response = syncSend(counterPDU,session);
			if(response == null)
			{
				return null;
			}
			int respVersion=response.getVersion();
			if(respVersion == SnmpAPI.SNMP_VERSION_1)
			{
				if( response.getErrstat() == 0 )
				{
					fetchCounter = true;
					oldCounter = ((Long)(response.getVariable(0)).toValue()).longValue();
				}							
			}
			else if( respVersion >= 1 )
			{
				if( response.getErrstat() == 0 )
				{
					// In a v2c or v3 response, a usm statistics OID stands for a report, not the
					// requested counter. Known ones become specific exceptions and any other gives
					// null.
					if(response.getObjectID(0).toString().startsWith(".1.3.6.1.6.3.15.1.1."))
					{
						String oidString = response.getObjectID(0).toString();
						if(oidString.equals(".1.3.6.1.6.3.15.1.1.1.0"))
						{
// UNSUPPORTED_SEC_LEVEL
							throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.2.0"))
						{
// NOT_IN_TIME_WINDOW
							throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.3.0"))
						{
// UNKNOWN_USER_NAME
							throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.4.0"))
						{
// UNKNOWN_ENGINE_ID
							throw new SnmpException(SnmpUtils.getString("usmStatsUnknownEngineIDs"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.5.0"))
						{
// WRONG_DIGEST
							throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.6.0"))
						{
// DECRYPTION_ERROR
							throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));
						}
						else
						{
							return null;
						}
                				}
					else
					{
						if(response.getVariableBinding(0).getErrindex() == 0)
						{
							fetchCounter = true;
							oldCounter = ((Long)(response.getVariable(0)).toValue()).longValue();
						}
					}
				}	
			}
		}

		Vector orgVBs = pdu.getVariableBindings();
		Vector tempVbVector = new Vector();
		while(true)
		{
			SnmpPDU tempPDU = pdu.copyWithoutVarbinds();
			SnmpPDU response = null;
			if(decrease)
			{
				decrease = false;
				noOfInstances = Math.round((noOfInstances/2.0f));
			}
			int endValue = curIndex + noOfInstances;
			if(endValue > totalVars)
			{
				endValue = totalVars;
			}
			for(int i = curIndex;i < endValue;i++)
			{
				if((orgVBs != null) && (orgVBs.size() > i))
				tempPDU.addVariableBinding((SnmpVarBind)orgVBs.elementAt(i));
			}
			try
			{
				tempPDU.setClientID(pdu.getClientID());
				response = syncSend(tempPDU,session);
			}
			catch(SnmpException ex)
			{
				// The message is matched as raw text here, whereas getCompletePDU matches the
				// localized string from SnmpUtils.
				if((ex.toString().indexOf("Trying to allocate a VERY BIG PDU") >= 0) )
				{
// retry with half as many variable bindings.
					decrease = true;
					tooBig = true;
					continue;
				}
				else
				{
					throw ex; // throw the others as usual.
				}
			}

			if(tooBig && response == null)
			{
				decrease = true;
				continue;
			}
	
			if(response == null)
			{
				if(fetchCounter)
				{
					// the request is retried only if the agent's counter has grown since the first read
                    			SnmpPDU respPDU = null;
                    			try
                    			{
                        			respPDU = syncSend(counterPDU,session);
                    			}
                    			catch(SnmpException ex)
                    			{
                        			return null;
                    			}

                                        if(respPDU == null)
                                        {
                                            return null;
                        			}

					if(instanceSize == 0 && noOfInstances > 5)
					{
						instanceSize = 5;
						noOfInstances = 5;
					}

					int respVersion=respPDU.getVersion();
					if(respVersion == SnmpAPI.SNMP_VERSION_1)
					{
						if(respPDU.getErrstat() != 0 || oldCounter >= (Long)(respPDU.getVariable(0)).toValue())
						{
							return null;
						}
					}
					else if( respVersion >= 1 )
					{
						if( respPDU.getErrstat() != 0 || respPDU.getVariableBinding(0).getErrindex() != 0 || oldCounter >= (Long)(respPDU.getVariable(0)).toValue())
						{
							return null;
						}
					}
					else
					{
						return null;
					}
					continue;
				}
				else
				{
						return null;
				}
			}
			else if( ((byte)response.getErrstat()) == 1)
			{
// retry with half as many variable bindings.
				decrease = true;
				continue;
			}
			else if (((byte)response.getErrstat()) == 5)
			{
				throw new SnmpException(SnmpUtils.getString("A general failure occurred."));
			}
			else if(response.getErrstat() == 0)
			{
				decrease = false;
				// A single binding returned under a different OID than requested is treated as a
				// report, not data.
				if((tempPDU.getVariableBindings().size() == response.getVariableBindings().size()) && 
					(response.getVariableBindings().size() == 1) && 
					!((tempPDU.getObjectID(0)).toString().equals(response.getObjectID(0).toString())))
				{
					if(response.getObjectID(0).toString().startsWith(".1.3.6.1.6.3.15.1.1."))
					{
						String oidString = response.getObjectID(0).toString();
						if(oidString.equals(".1.3.6.1.6.3.15.1.1.1.0"))
						{
// UNSUPPORTED_SEC_LEVEL
							throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.2.0"))
						{
// NOT_IN_TIME_WINDOW
							throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.3.0"))
						{
// UNKNOWN_USER_NAME
							throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.4.0"))
						{
// UNKNOWN_ENGINE_ID
							throw new SnmpException(SnmpUtils.getString("usmStatsUnknownEngineIDs"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.5.0"))
						{
// WRONG_DIGEST
							throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.6.0"))
						{
// DECRYPTION_ERROR
							throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));
						}
						else
						{
							return null;
						}
					}
				}
				else if(tempPDU.getVariableBindings().size() == response.getVariableBindings().size())
				{
					// Only a full-size reply moves curIndex on. The bindings are gathered and
					// compared against the original count afterwards.
					curIndex = endValue;
					for(Enumeration e=response.getVariableBindings().elements() ;  e.hasMoreElements()  ;)
					{
						SnmpVarBind sVBind = (SnmpVarBind)(e.nextElement()) ;
						tempVbVector.addElement(sVBind);
					}
				}
				else
				{
					if(response.getObjectID(0).toString().startsWith(".1.3.6.1.6.3.15.1.1."))
					{
						String oidString = response.getObjectID(0).toString();
						if(oidString.equals(".1.3.6.1.6.3.15.1.1.1.0"))
						{
// UNSUPPORTED_SEC_LEVEL
							throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
						}
						else if (oidString.equals(".1.3.6.1.6.3.15.1.1.2.0"))
						{
// NOT_IN_TIME_WINDOW
							throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
						}
						else if (oidString.equals(".1.3.6.1.6.3.15.1.1.3.0"))
						{
// UNKNOWN_USER_NAME
							throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.4.0"))
						{
// UNKNOWN_ENGINE_ID
							throw new SnmpException(SnmpUtils.getString("usmStatsUnknownEngineIDs"));
						}
						else if (oidString.equals(".1.3.6.1.6.3.15.1.1.5.0"))
						{
// WRONG_DIGEST
							throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
						}
						else if (oidString.equals(".1.3.6.1.6.3.15.1.1.6.0"))
						{
// DECRYPTION_ERROR
						throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));							
						}
						else
						{
							return null;
						}
					}
				}
			}
			else if(response.getVersion() == SnmpAPI.SNMP_VERSION_1)
			{
				// the failed variable binding is dropped and its error status recorded
				pdu.setErrstat(response.getErrstat());
				pdu.setErrindex(curIndex + response.getErrindex());
				int errPosition = curIndex + response.getErrindex();
				pdu.removeVariableBinding(errPosition - 1);
				if(vbErrTable == null)
				{
					vbErrTable = new Hashtable();
				}
				vbErrTable.put(new Integer(errPosition + errorCount), new Integer(response.getErrstat()));
				errorCount++;
				totalVars--;
				// The loop repeats while bindings remain to fetch after the removal. Otherwise the
				// collected data is not formatted, and only the error table is returned.
				if((endValue != totalVars && totalVars != 0) || endValue + curIndex <= totalVars)
				{
					continue;
				}
				break;
			}
			// Formatting happens only once the gathered bindings match the PDU's current count,
			// which is already reduced by removed failures. Bindings with a null value are
			// skipped.
			if(tempVbVector.size() == pdu.getVariableBindings().size())
			{
				succCount++;
				if(vbVector == null)
				{
					vbVector = new Vector();
				}
				for(Enumeration e=tempVbVector.elements() ;  e.hasMoreElements()  ;)
				{
					SnmpVarBind vb = (SnmpVarBind)(e.nextElement()) ;
					SnmpVar var = vb.getVariable();
					SnmpOID varOID = vb.getObjectID();
					String varValue = null;
					if (var != null)
					{
						varValue = mibAttachment.toString(var, varOID);
						vbVector.addElement(new StringBuffer(varOID.toString()).append(" : ").append(varValue).toString());
					}
				}
				break;
			}
		}
		// PARTIAL means some bindings failed and a success was recorded. NOSUCCESS means only
		// failures. The result array holds the "oid : value" strings, the error table and the
		// status.
		if(errorCount != 0)
		{
			if(succCount != 0)
			{
				errorStatus = PARTIAL;
			}
			else
			{
				errorStatus = NOSUCCESS;
			}
		}
		else
		{ 
			errorStatus = SUCCESS;
		}
        Integer status=new Integer(errorStatus);
		retParams[0] = vbVector;
		retParams[1] = vbErrTable;
		retParams[2] = status;
		return retParams;
	}

	/**
	 * Method to perform a getCompletePDU
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param instanceSize Optional number of instances to fetch in a single request.
	 * @exception SnmpException If any problem
	 */
	public SnmpPDU getCompletePDU(SnmpSession session,SnmpPDU pdu,int instanceSize) throws SnmpException
	{
		int totalVars = pdu.getVariableBindings().size();
		int curIndex = 0;
		boolean fetchCounter = false;
		long oldCounter = 0;
		SnmpPDU counterPDU = null;
		boolean decrease = false;
		boolean tooBig = false;
		// Work on this request is done in chunks of noOfInstances bindings. With instanceSize 0,
		// the first try sends all bindings at once.
		int noOfNonRepeaters = pdu.getNonRepeaters();
		int noOfInstances;
		int noOfMaxRepetitions = 0;

		if (instanceSize != 0)
		{
			noOfInstances = instanceSize;
		}
		else
		{
			noOfInstances = totalVars;
			counterPDU = pdu.copyWithoutVarbinds();
			counterPDU.setCommand(SnmpAPI.GET_REQ_MSG);
			SnmpOID ss = new SnmpOID(".1.3.6.1.2.1.11.31.0");
			counterPDU.addNull(ss);
            		SnmpPDU response = null;
            		try
            		{
                		counterPDU.setClientID(pdu.getClientID());
                		response = syncSend(counterPDU,session);
            		}
            		catch(SnmpException ex)
            		{
				throw ex;
            		}
			if(response == null)
			{
				return null;
			}
			int respVersion=response.getVersion();
			if(respVersion == SnmpAPI.SNMP_VERSION_1)
			{
				if( response.getErrstat() == 0 )
				{
					fetchCounter = true;
					oldCounter = ((Long)(response.getVariable(0)).toValue()).longValue();
				}							
			}
			else if( respVersion >= 1 )
			{
				if( response.getErrstat() == 0 )
				{
					if(response.getVariableBinding(0).getErrindex() == 0)
					{
						if(response.getObjectID(0).toString().startsWith(".1.3.6.1.6.3.15.1.1."))
						{
							String oidString = response.getObjectID(0).toString();
							if(oidString.equals(".1.3.6.1.6.3.15.1.1.1.0"))
							{
// UNSUPPORTED_SEC_LEVEL
								throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.2.0"))
							{
// NOT_IN_TIME_WINDOW
								throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.3.0"))
							{
// UNKNOWN_USER_NAME
								throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.4.0"))
							{
// UNKNOWN_ENGINE_ID
								throw new SnmpException(SnmpUtils.getString("usmStatsUnknownEngineIDs"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.5.0"))
							{
// WRONG_DIGEST
								throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.6.0"))
							{
// DECRYPTION_ERROR
								throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));
							}
							else
							{
								return null;
							}
                    				}
						else
						{
							fetchCounter = true;
							oldCounter = ((Long)(response.getVariable(0)).toValue()).longValue();
						}
					}	
				}	
			}
			// A genErr to the counter read is returned straight away, without attempting the real
			// request.
			if(((byte)response.getErrstat()) == 5)
			{
				return response;
			}
		}

		Vector orgVBs = pdu.getVariableBindings();    
		Vector tempVbVector = new Vector();
		SnmpPDU response = null;
		while(true)
		{
			SnmpPDU tempPDU = pdu.copyWithoutVarbinds();
			if(decrease)
			{
				decrease = false;
				// Each retry halves the chunk size, rounding up with Math.round: 5 becomes 3, then
				// 2, then 1. It never reaches 0 while the chunk size is at least 1.
				noOfInstances = Math.round((noOfInstances/2.0f));
		  	}
			int endValue = curIndex + noOfInstances;
		  	if(endValue > totalVars)
			{
				endValue = totalVars;
			}
			for(int i = curIndex;i < endValue;i++)
			{
		    		if((orgVBs != null) && (orgVBs.size() > i))
		    		tempPDU.addVariableBinding((SnmpVarBind)orgVBs.elementAt(i));
			}
			// the error status field carries the non-repeaters count of a bulk request
			if(noOfNonRepeaters > (endValue - curIndex))
			{
				tempPDU.setErrstat(endValue - curIndex);
			}
			else
			{
				tempPDU.setErrstat(noOfNonRepeaters);
			}
			try
			{
				tempPDU.setClientID(pdu.getClientID());
				response = syncSend(tempPDU,session);
			}
			catch(SnmpException ex)
			{	
				// A "VERY BIG PDU" error raised while encoding leads to a smaller retry, not a
				// failure. tooBig then also makes later timeouts shrink the chunk instead of
				// failing.
				if((ex.toString().indexOf(SnmpUtils.getString("Trying to allocate a VERY BIG PDU")) >= 0) )
				{
// retry with half as many variable bindings.
					decrease = true;
					tooBig = true;
					continue;
				}
				else
				{
					throw ex; // throw the others as usual.
				}
			}			
			if(tooBig && response == null)
			{
				decrease = true;
				continue;
			}
			if(response == null)
			{
				// A timeout is retried only when the counter read at the start has grown since
				// then, which shows the agent is still receiving. An unchanged counter or a failed
				// read ends the call with null.
				if(fetchCounter)
				{
					// the request is retried only if the agent's counter has grown since the first read
                    			SnmpPDU respPDU = null;
                    			try
                    			{
                        			respPDU = syncSend(counterPDU,session);
                   			}
                   			catch(SnmpException ex)
                   			{
                            			return null;
                    			}

					if(respPDU == null)
					{
            					return null; 
					}

					// After the first timeout, automatic sizing falls back to at most 5 bindings
					// per request.
					if(instanceSize == 0 && noOfInstances > 5)
					{
						instanceSize = 5;
						noOfInstances = 5;
					}

					int respVersion=respPDU.getVersion();
					if(respVersion == SnmpAPI.SNMP_VERSION_1)
					{
						if(respPDU.getErrstat() != 0 || oldCounter >= (Long)(respPDU.getVariable(0)).toValue())
						{
							return null;
						}
					}
					else if( respVersion >= 1 )
					{
						if( respPDU.getErrstat() != 0 || respPDU.getVariableBinding(0).getErrindex() != 0 || oldCounter >= (Long)(respPDU.getVariable(0)).toValue())
						{
							return null;
						}
					}
					else
					{
						return null;
					}
					continue;
				}
				else
				{
					return null;
				}
			}
			else if( ((byte)response.getErrstat()) == 1)
			{
				// When tooBig comes back for a single binding, no further split is possible, so
				// the error header is returned without bindings. If the whole request held only
				// one binding, the response is passed on unchanged.
				if( response.getVariableBindings().size() == 1 )
				{
					return response.copyWithoutVarbinds();
				}
				else if( totalVars == 1 )
				{
					return response;
				}
				else
				{
					decrease = true; // retry with half as many variable bindings.
					continue;
				}
			}
			else if (((byte)response.getErrstat()) == 5)
			{
				return response;
			}
			else if(response.getErrstat() == 0)
			{
				decrease = false;
				if(tempPDU.getVariableBindings().size() == response.getVariableBindings().size() && response.getVariableBindings().size() == 1 )
				{
					// For a one-binding Get, a response naming a different OID is treated as a
					// report. Known usm statistics OIDs become exceptions and any other OID gives
					// null. GetNext and GetBulk legitimately return other OIDs.
					if(!(tempPDU.getObjectID(0)).toString().equals(response.getObjectID(0).toString()) && pdu.getCommand()!=SnmpAPI.GETBULK_REQ_MSG && pdu.getCommand()!=SnmpAPI.GETNEXT_REQ_MSG)
					{
						if(response.getObjectID(0).toString().startsWith(".1.3.6.1.6.3.15.1.1."))
						{
							String oidString = response.getObjectID(0).toString();
							if(oidString.equals(".1.3.6.1.6.3.15.1.1.1.0"))
							{
// UNSUPPORTED_SEC_LEVEL
								throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.2.0"))
							{
// NOT_IN_TIME_WINDOW
								throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.3.0"))
							{
// UNKNOWN_USER_NAME
								throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.4.0"))
							{
// UNKNOWN_ENGINE_ID
								throw new SnmpException(SnmpUtils.getString("usmStatsUnknownEngineIDs"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.5.0"))
							{
// WRONG_DIGEST
								throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.6.0"))
							{
// DECRYPTION_ERROR
								throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));
							}
							else
							{
								return null;
							}
						}
					}
					else if( pdu.getCommand()!=SnmpAPI.GETBULK_REQ_MSG && pdu.getCommand()!=SnmpAPI.GETNEXT_REQ_MSG)
					{
						curIndex = endValue;
						tempVbVector.addElement(response.getVariableBinding(0));
						if (pdu.getCommand()==SnmpAPI.GETBULK_REQ_MSG)
						{
							noOfMaxRepetitions += tempPDU.getVariableBindings().size();
						}
						// Non-repeaters are used up from the front of the original list. Once a
						// chunk covers all that remain, later chunks send 0.
						if (tempPDU.getVariableBindings().size() > noOfNonRepeaters)
						{
							noOfNonRepeaters = 0;
						}
						else
						{
							noOfNonRepeaters -= tempPDU.getVariableBindings().size();
						}
					}
					else
					{
						if(response.getObjectID(0).toString().startsWith(".1.3.6.1.6.3.15.1.1."))
						{
							String oidString = response.getObjectID(0).toString();
							if(oidString.equals(".1.3.6.1.6.3.15.1.1.1.0"))
							{
// UNSUPPORTED_SEC_LEVEL
								throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.2.0"))
							{
// NOT_IN_TIME_WINDOW
									throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.3.0"))
							{
// UNKNOWN_USER_NAME
								throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.4.0"))
							{
// UNKNOWN_ENGINE_ID
								throw new SnmpException(SnmpUtils.getString("usmStatsUnknownEngineIDs"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.5.0"))
							{
// WRONG_DIGEST
								throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
							}
							else if(oidString.equals(".1.3.6.1.6.3.15.1.1.6.0"))
							{
// DECRYPTION_ERROR
								throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));
							}
							else
							{
								return null;
							}
						}
						curIndex = endValue;
						tempVbVector.addElement(response.getVariableBinding(0));
						if (pdu.getCommand()==SnmpAPI.GETBULK_REQ_MSG)
						{
							noOfMaxRepetitions += tempPDU.getVariableBindings().size();
						}
						if (tempPDU.getVariableBindings().size() > noOfNonRepeaters)
						{
							noOfNonRepeaters = 0;
						}
						else
						{
							noOfNonRepeaters -= tempPDU.getVariableBindings().size();
						}
					}	      
				}
				else if ( response.getVariableBindings().size() == 1 )
				{
					if(response.getObjectID(0).toString().startsWith(".1.3.6.1.6.3.15.1.1."))
					{
						String oidString = response.getObjectID(0).toString();
						if(oidString.equals(".1.3.6.1.6.3.15.1.1.1.0"))
						{
// UNSUPPORTED_SEC_LEVEL
							throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.2.0"))
						{
// NOT_IN_TIME_WINDOW
							throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
						}
						else if(oidString.equals(".1.3.6.1.6.3.15.1.1.3.0"))
						{
// UNKNOWN_USER_NAME
							throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
						}
						else if (oidString.equals(".1.3.6.1.6.3.15.1.1.4.0"))
						{
// UNKNOWN_ENGINE_ID
							throw new SnmpException(SnmpUtils.getString("usmStatsUnknownEngineIDs"));
						}
						else if (oidString.equals(".1.3.6.1.6.3.15.1.1.5.0"))
						{
// WRONG_DIGEST
							throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
						}
						else if (oidString.equals(".1.3.6.1.6.3.15.1.1.6.0"))
						{
// DECRYPTION_ERROR
							throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));
						}
						else
						{
							return null;
						}							
					}
				}
				else
				{
					for(Enumeration e=response.getVariableBindings().elements() ;  e.hasMoreElements()  ;)
					{
						SnmpVarBind sVBind = (SnmpVarBind)(e.nextElement()) ;
						tempVbVector.addElement(sVBind);
					}
					curIndex = endValue;
					if (pdu.getCommand()==SnmpAPI.GETBULK_REQ_MSG)
					{
						noOfMaxRepetitions += tempPDU.getVariableBindings().size();
					}
					if (tempPDU.getVariableBindings().size() > noOfNonRepeaters)
					{
						noOfNonRepeaters = 0;
					}
					else
					{
						noOfNonRepeaters -= tempPDU.getVariableBindings().size();
					}
				}			
			}
			else
			{
				break;
			}
			// The call is complete once every original binding has been collected. For GetBulk,
			// completion is counted by the request bindings sent, because each response can hold
			// more bindings than were asked for.
			if(((pdu.getCommand()!=SnmpAPI.GETBULK_REQ_MSG) && tempVbVector.size() == pdu.getVariableBindings().size()) || (pdu.getCommand()==SnmpAPI.GETBULK_REQ_MSG && noOfMaxRepetitions == pdu.getVariableBindings().size()))
			{
				SnmpPDU tempResponse = response.copyWithoutVarbinds();
				if(endValue == totalVars)
				{
					// The error index is local to the last chunk. It is shifted by curIndex unless
					// that chunk ended the request.
					tempResponse.setErrindex(response.getErrindex());
				}
				else
				{
					tempResponse.setErrindex(curIndex + response.getErrindex());
				}
				for(Enumeration e=tempVbVector.elements() ;  e.hasMoreElements()  ;)
				{
					tempResponse.addVariableBinding((SnmpVarBind)(e.nextElement())); 
				}
				byte[] extraBytes;
				// Any extra data carried by the last response is kept on the merged result.
				if((extraBytes = response.getData()) != null)
				{
				  	tempResponse.setData(extraBytes);
				}
				return tempResponse ;
			}
		}
		// Reached only on an error status this loop does not handle. The original PDU is returned
		// carrying that status and an index shifted to the position in the full request.
		pdu.setCommand(response.getCommand());
		pdu.setErrstat(response.getErrstat());
		pdu.setErrindex(curIndex + response.getErrindex());
		return pdu;
	}

	/**
	 * Method which returns the error codes hashtable.
	 */
	public Hashtable getErrorCodes()
	{
		return ht;
	}

	public Object[] getIndexValues(MibOperations mibAttachment,SnmpVarBind varbind)
	{
		int indexPosition=0;
		SnmpOID oid=varbind.getObjectID();
		MibNode indexParentNode=mibAttachment.getMibNode(oid);
		String str=mibAttachment.getInstanceString(oid);
		Vector indexes=indexParentNode.getIndexes(mibAttachment);
		Object[] indexValues=new Object[indexes.size()];
		Vector instances= indexParentNode.getSyntax().decodeInstanceString(str, indexes);
		for (int iIndexes =0; iIndexes<instances.size(); iIndexes++)
		{
			MibNode indexNode=(MibNode)indexes.elementAt(iIndexes);
			SnmpVar value = (SnmpVar)instances.elementAt(iIndexes);
			String label = indexNode.getLabel();
			SnmpOID LsnmpoID = mibAttachment.getSnmpOID(label);
			String valueString = mibAttachment.toString( value, LsnmpoID);
			// Type 64 is the ASN.1 IpAddress tag. Such values are shown in dotted form.
			if(value.getType() == 64)
			{
				SnmpIpAddress ip=new SnmpIpAddress(value.toBytes());
				valueString=ip.toString();

			}
			indexValues[indexPosition++] = valueString;
		}
		return indexValues;
	}

	public String getInstance(SnmpSession session, SnmpPDU pdu, MibOperations mibAttachment, String tableEntryOid, int rownum) throws SnmpException
	{
		SnmpOID rootsnmpoid = mibAttachment.getSnmpOID(tableEntryOid);
		SnmpOID tempsnmpoid = mibAttachment.getSnmpOID(tableEntryOid);
		SnmpPDU snmppdu=null;
		boolean  go=false;
		pdu.getVariableBindings().removeAllElements();
		pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
		pdu.addNull(tempsnmpoid);
		int position=0;
		// GetNext is repeated rownum + 1 times, so a rownum of 0 returns the first row's instance.
		while (position<=rownum)
		{
			position++;
			snmppdu = syncSend(pdu,session);
			if (snmppdu!=null)
			{
				tempsnmpoid = ((SnmpVarBind) snmppdu.getVariableBindings().elementAt(0)).getObjectID();
			}
			else
			{
				go=true;
				break;
			}
			// Leaving the column subtree before reaching rownum means the row does not exist, and
			// null is returned.
			if(isInSubTree(rootsnmpoid,tempsnmpoid))	
			{
				pdu.getVariableBindings().removeAllElements();
				pdu.addNull(tempsnmpoid);
			}
			else
			{
				go=true;
				break;
			}
		}
		if (go)
		{
			System.out.println("Row Index "+rownum+" not found in Table");
			return null;
		}
		return mibAttachment.getInstanceString(((SnmpVarBind) snmppdu.getVariableBindings().elementAt(0)).getObjectID());
	}

	/**
	 * Method to fetch a list of OIDs using SnmpPDU
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param oidStrings OID strings to be fetched
	 * @param recursiveCall Whether the request may be split into smaller requests
	 * @param validate Whether partial data is collected when a variable binding fails
	 * @exception SnmpException If any problem
	 */
	public SnmpPDU getList(SnmpSession session,SnmpPDU pdu,MibOperations mibAttachment,String[] oidStrings, boolean recursiveCall, boolean validate) throws SnmpException
	{
		// The PDU's existing bindings are dropped and one null binding per name is added in order.
		pdu.getVariableBindings().removeAllElements();
		if(mibAttachment!=null)
		{
			for(int i=0;i < oidStrings.length;i++)
			{
				pdu.addNull(mibAttachment.getSnmpOID(oidStrings[i]));
			}
		}
		else
		{
			for(int i=0;i < oidStrings.length;i++)
			{
				pdu.addNull( new SnmpOID( oidStrings[i] ) );
			}
		}
		pdu.setCommand(SnmpAPI.GET_REQ_MSG);
		SnmpPDU response =getSNMPResponse(session,pdu,recursiveCall,validate,0);
		if(response!=null)
		{
			return response;
		}
		else
		{

			throw new SnmpException("Request Timedout." );
		}
	}

	/**
	 * Internal Method to perform a getPartial
	 * @param session SnmpSession on which the request has to be made
	 * @param PDU SnmpPDU to be sent
	 * @param errorVars The error SnmpPDU received.
	 * @exception SnmpException If any problem
	 */
	public SnmpPDU getPartialData(SnmpSession session, SnmpPDU PDU, SnmpPDU errorVars ) throws SnmpException
	{
		SnmpPDU response = null ;
		if (errorVars.getVariableBindings().size() > 1 && errorVars.getErrindex() != 0)
		{
			// errindex on the outgoing PDU marks the binding that fix() drops before the resend.
			// errorVars must carry more than one binding and a non-zero index, otherwise nothing
			// would remain to send.
			PDU.setErrindex(errorVars.getErrindex());
			PDU.fix() ;
			response = syncSend(PDU,session);
			if (response == null)
			{
				return null;
			}
			else
			{
				return response;
			}
		}
		else
		{
			throw new SnmpException("Varbinds size less than one") ;
		}
	}

	/**
	 * Internal method for handling partial data.
	 */
	public SnmpPDU getPartialPDUData(SnmpPDU pdu,SnmpPDU response,SnmpSession session) throws SnmpException
	{
		int oldErrIndex = 0 ;
		SnmpPDU tempResp ;

		if( (response.getErrstat() != 0 || response.getErrindex() != 0 ) && response.getVariableBindings().size() >= 1)
		{
			// countposition grows by one per failed binding, so pos1 maps the shrinking request
			// back to the original position. Example: errors reported at index 2 and then again at
			// index 2 record positions 2 and 3.
			pos1 = response.getErrindex() + countposition ;
			countposition++;
			ht.put(String.valueOf(pos1),String.valueOf(response.getErrstat()));
			oldErrIndex = response.getErrindex() ;
			// Error index is 1-based, so the failed binding sits at errindex - 1. It is kept so it
			// can be put back into the final response at the same place.
			SnmpVarBind temp = response.getVariableBinding(oldErrIndex - 1);
			if( response.getErrstat() != 0 )
			{
				// For a real error, the value is replaced by the readable error text, so the
				// caller sees the message in place of the value.
				temp = new SnmpVarBind( temp.getObjectID(),new SnmpString(ErrorMessages.getErrorString(response.getErrstat()))) ;
			}
			tempResp = getPartialData(session, pdu, response) ;
			if(tempResp == null)
			{
				return null ;
			}
			// Recursion continues until the agent returns a response with no error status and no
			// error index. It then unwinds, re-inserting each saved binding at its original index.
			tempResp = getPartialPDUData(pdu,tempResp, session) ;
			if (tempResp == null)
			{
				return null ;
			}
			// Insertion happens in reverse order of removal, so the earlier indices stay valid
			// while the list is rebuilt.
			tempResp.getVariableBindings().insertElementAt(temp, oldErrIndex - 1) ;
			return tempResp ;
		}		
		else
		{
			// The shared request PDU is returned to a clean error state, because the partial-data
			// path reuses errindex on it for its own purposes.
			pdu.setErrstat(0) ;
			pdu.setErrindex(0) ;
			return response ;
		}
	}

	/**
	 * Method used for getRow.
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param tableEntryOid TableEntryOid which has to be beyond table OID
	 * @param rowIndex rowIndex which represents the row to be matched
	 * @exception SnmpException If any problem
	 */
	public SnmpVarBind[] getRow(SnmpSession session, SnmpPDU pdu, MibOperations mibAttachment, String tableEntryOid, int rowIndex ) throws SnmpException
	{
		if(rowIndex < 0)
		{
			System.out.println(SnmpUtils.getString("Error : Row index ") + " " + rowIndex + " " + SnmpUtils.getString(" not found in Table"));
			return null;
		}
		MibModule next=null;
		MibNode tableNode=null;
		Enumeration tempEnum=mibAttachment.getMibModules();
		// A node defined in the module itself is preferred over an imported copy. Without one, the
		// last match found is used.
		while(tempEnum.hasMoreElements())
		{
			next = (MibModule)tempEnum.nextElement();
			SnmpOID Lsnmpoid=next.getSnmpOID(tableEntryOid);
			tableNode=next.getMibNode(Lsnmpoid);
			if(tableNode!=null)
			{
				if(tableNode.isImportedNode() == false)
				{
					break;
				}
			}
		}
        if(tableNode == null)
        {
            throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. "));
        }
		Vector vector=tableNode.getTableItems();
		// The first table item's column is walked to find the instance string. All columns are
		// then fetched at that instance in one Get.
		String returnTemp = getInstance(session,pdu,mibAttachment,vector.elementAt(0).toString(), rowIndex);
		if(returnTemp==null)
		{
			return null;
		}
		Vector vecReturn = getRow(session,pdu,mibAttachment,vector,returnTemp);
		if(vecReturn != null)
		{
			SnmpVarBind[] sVBReturn = new SnmpVarBind[vecReturn.size()];
			for(int i=0;i<vecReturn.size();i++)
			{
				sVBReturn[i] = (SnmpVarBind)vecReturn.elementAt(i);
			}
			return sVBReturn;
		}

		else
		{
			return null;		
		}
	}

	/**
	 * Method used for getRow. This is just same as getRow() above, but it takes a Vector as arg for the column items.
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param columnItem Vector containing the column MIB names. This should be same as the Vector returned from MibNode.getTableItems()
	 * @param rowInstance row instances.
	 * @exception SnmpException If any problem
	 */
	public Vector getRow(SnmpSession session, SnmpPDU pdu, MibOperations mibAttachment, Vector columnItem, String rowInstance) throws SnmpException
	{
		pdu.getVariableBindings().removeAllElements();
		SnmpOID[] snmpoids = new SnmpOID[columnItem.size()];
		for(int i = 0;i < columnItem.size();i++)
		{
			// Each column is addressed by its name followed by the instance string.
			snmpoids[i] = mibAttachment.getSnmpOID((String)columnItem.elementAt(i) + "." + rowInstance);
			pdu.addNull(snmpoids[i]);
		}
		pdu.setCommand(SnmpAPI.GET_REQ_MSG);
		SnmpPDU response = null;
		response = syncSend(pdu,session);

		if(response == null)
		{
			return null ;
		}
		return response.getVariableBindings();
	}

	/**
	 * Method which sends the PDU to the agent and returns the response, completing it in parts when requested.
	 */
	public SnmpPDU getSNMPResponse(final SnmpSession snmpSession,final SnmpPDU snmpPDU,final boolean synchronize,final boolean partialPDU,final int instanceSize) throws SnmpException
	{
		// Each call resets the error table and the position counters that getPartialPDUData fills,
		// so getErrorCodes only reflects the most recent request made through this handler.
		ht = new Hashtable();
		pos1 = 0 ;
		countposition = 0 ;
		SnmpPDU response = null;
		while(true)
		{
			try
			{

				// The command bytes are the SNMP PDU tags for Get, Set, GetNext, GetBulk and
				// Inform; these wait for a response. Any other command is sent without waiting,
				// and null is returned.
				if ((snmpPDU.getCommand()==SnmpAPI.GET_REQ_MSG || (snmpPDU.getCommand()==SnmpAPI.SET_REQ_MSG)|| (snmpPDU.getCommand()==SnmpAPI.GETNEXT_REQ_MSG)|| (snmpPDU.getCommand()==SnmpAPI.GETBULK_REQ_MSG) || (snmpPDU.getCommand()==SnmpAPI.INFORM_REQ_MSG)))
				{
					// A Set is never split, because splitting would apply part of it separately;
					// only reads go through getCompletePDU when synchronize is set.
					if (synchronize && (snmpPDU.getCommand()!=SnmpAPI.SET_REQ_MSG) )
					{

						response = getCompletePDU(snmpSession,snmpPDU,instanceSize);
					}
					else
					{
						response = syncSend(snmpPDU, snmpSession);
					}
				}
				else
				{

					snmpSession.send(snmpPDU);
					return null;
				}
			}
			catch(SnmpException se)
			{
				String message =se.getMessage();
				// Only the "SnmpEngineEntry not found" failure is matched, comparing 25 characters
				// of the message from offset 14. For SNMPv3 the loop retries the same PDU, while
				// the same failure on other versions falls through with response still null, so
				// null is returned. Every other SnmpException is rethrown.
				if(message.regionMatches(14,SnmpUtils.getString("SnmpEngineEntry not found"),0,25))
				{
					if(snmpPDU.getVersion() == SnmpAPI.SNMP_VERSION_3)
					{
						continue;
					}
				}
				else
				{
					throw se;
				}
			}						
			if(response==null)
			{

				return null;
			}
			else if(response.getVariableBindings().size()<=0)
			{
				if(response.getErrstat() == 1)
				{
					if(response.getError().indexOf("too large")!=-1)
					{

						return response;
					}
				}
				throw new SnmpException("Empty Varbinds Returned");
			}
			else if (response.getVersion()==SnmpAPI.SNMP_VERSION_1)
			{
				// For SNMPv1, partial collection runs only when partialPDU is set, an error status
				// and an error index are present, and there is more than one variable binding. A
				// single failing binding has nothing left to retry.
				if((response.getErrstat()==0) || (!partialPDU) ||(response.getErrindex()==0)|| (response.getVariableBindings().size()<=1))
				{

					return response;
				}
				return getPartialPDUData(snmpPDU,response, snmpSession);
			}
			else if ((response.getVersion() >= 1 ) && (response.getErrstat() !=0) && (partialPDU ) && (response.getErrindex()!=0) && (response.getVariableBindings().size()>1))			{
				return getPartialPDUData(snmpPDU,response, snmpSession);
			}
			else
			{

				return response;
			}

		}
	}

	public String[][] getTable(String[] oidkeys)
	{
		return null;
	}

	public String[][] getTableData(SnmpSession session,SnmpPDU pdu,MibOperations mibAttachment,String tableOid,String[] columnItems,boolean retrieveIndexes) throws SnmpException
	{
		int[] badColumns = null;
		boolean first = true;
		int badCount = 0;
		Vector startOidList = new Vector();
		Object[] groupReturn = new Object[5];
		if(tableOid!=null)
		{
			groupReturn = getTableItems(tableOid,null,mibAttachment);
		}
		else
		{
			groupReturn = getTableItems(null,columnItems,mibAttachment);
		}
		Vector columnItem = (Vector) groupReturn[0];
		Vector indexColumnItems=(Vector)groupReturn[1];
		Vector indexNos= (Vector) groupReturn[2];
		Vector referenceIndexColumns = (Vector) groupReturn[3];
		Vector externalIndexColumns = (Vector) groupReturn[4];
		pdu.getVariableBindings().removeAllElements();
		for(int i=0;i<columnItem.size();i++)
		{
			pdu.addNull(mibAttachment.getSnmpOID((String)columnItem.elementAt(i)));
			MibNode columnNode = mibAttachment.getMibNode(mibAttachment.getSnmpOID((String)columnItem.elementAt(i)));
			startOidList.addElement(columnNode.getOID());
		}
		pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
		SnmpPDU responsePDU = null;
		boolean end = false;
		Vector temp=new Vector();
		while(true)
		{
            responsePDU = getSNMPResponse(session,pdu,false,false,0);
			if(responsePDU == null)
			{
				break;
			}
			int cnt = responsePDU.getVariableBindings().size();
			SnmpVarBind[] rowEntries = new SnmpVarBind[cnt];
			SnmpOID[] responseOids = new SnmpOID[cnt];
			int j=0;
			for (Enumeration e=responsePDU.getVariableBindings().elements(); e.hasMoreElements(); j++)
			{
                rowEntries[j] = (SnmpVarBind)(e.nextElement());
				responseOids[j] = rowEntries[j].getObjectID();
			}
			Object[] indexValues=null;
			if(retrieveIndexes && isInSubTree((int [])startOidList.elementAt(0),rowEntries[0].getObjectID()))
			{
				indexValues = getIndexValues(mibAttachment, responsePDU.getVariableBinding(0));
			}
			SnmpVar errMsg = SnmpVar.createVariable(" ", (byte)4);
			pdu.getVariableBindings().removeAllElements();
			for(int i = 0;i < responseOids.length;i++)
			{
				pdu.addNull(responseOids[i]);
			}
			// The walk ends when the first column leaves its subtree. That final response is not
			// added as a row.
			if(!isInSubTree((int [])startOidList.elementAt(0),rowEntries[0].getObjectID()))
			{
				end = true;
			}
			// columns that left their subtree in the first response are blanked in every row
			if(first)
			{
				badColumns = new int[rowEntries.length];
				for(int i = 0;i < rowEntries.length;i++)
				{
					if(!(isInSubTree((int [])startOidList.elementAt(i),rowEntries[i].getObjectID())))
					{
						badColumns[badCount++] = i;
					}
				}
			}
			first = false;
			if(badColumns != null)
			{
				for(int i = 0;i < badCount;i++)
				{
					rowEntries[badColumns[i]].setVariable(errMsg);
				}
			}
			if(end)
			{
				break;
			}
			String[] row;
			if(indexValues!=null)
			{
				row=new String[indexValues.length+rowEntries.length];
				for(int t=0;t<indexValues.length;t++)
				{
					row[t]=indexValues[t].toString();
				}
				int z=0;
				for(int i=indexValues.length;i<indexValues.length+rowEntries.length;i++)
				{
					row[i]=rowEntries[z++].getVariable().toString();
				}
			}
			else
			{
				row = new String[rowEntries.length];
				for(int i = 0;i < rowEntries.length;i++)
				{
					row[i]=rowEntries[i].getVariable().toString();
				}
			}
			temp.addElement(row);
		}
		String[][] returnString1D = null;
		if(retrieveIndexes)
		{
			// With indexes the row width includes index and external-index columns. Rows shorter
			// than the width leave trailing nulls.
			int width = columnItem.size()+indexColumnItems.size()+externalIndexColumns.size();
			for(int i=0;i<temp.size();i++)
			{
				width = Math.max(width, ((String[])temp.elementAt(i)).length);
			}
			returnString1D = new String[temp.size()][width];
		}
		else
		{
			returnString1D = new String[temp.size()][columnItem.size()];
		}
		for(int i=0;i<temp.size();i++)
		{
			String[] row = (String[])temp.elementAt(i);
			for(int j=0;j<row.length;j++)
			{
				returnString1D[i][j]=row[j];
			}
		}
		return returnString1D;
	}

// Splits the columns into accessible ones and not-accessible or external index columns.
	public Object[] getTableItems (String tableOid, String[] columns,MibOperations mibAttachment) throws SnmpException
	{
		Vector indexnos = new Vector();
		Vector externalIndex = new Vector();
		Vector referenceIndexColumns = new Vector();
		Vector columnItems = new Vector();
		Vector items = null;
		MibNode parentNode = null;
		MibModule temp=null;
		SnmpOID lSnmpOID = null;			
		if(tableOid != null)
		{
			lSnmpOID = null;
			Enumeration tempEnum=mibAttachment.getMibModules();
			while(tempEnum.hasMoreElements())
			{
				temp = (MibModule)tempEnum.nextElement();
				lSnmpOID = temp.getSnmpOID(tableOid);
					// The table name only has to resolve in one module. The node itself is then
					// looked up through mibAttachment.
					if(lSnmpOID != null)
					{
						break;
					}
			}
			if(lSnmpOID == null)
			{
				throw new SnmpException(SnmpUtils.getString("Error : Invalid Table OID"));
			}
			parentNode = mibAttachment.getMibNode(tableOid);
			if(parentNode == null)
			{
                throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. "));
			}
			if(!parentNode.isTable())
			{
				throw new SnmpException(SnmpUtils.getString("Not a TableOID. "));
			}
			// The conceptual row is taken to be the table OID followed by .1, and external indices
			// come from it.
			MibNode indexNode = mibAttachment.getMibNode(tableOid+".1");
			if(indexNode == null)
			{
				throw new SnmpException(SnmpUtils.getString("Error : Invalid Table OID. "));
			}
			externalIndex = indexNode.getExternalIndices();
			indexNode.getIndexNames();	
		}

		if(columns != null)
		{
			items = new Vector();
			for (int i=0;i<columns.length;i++)
			{
				String columnName = columns[i];
				items.addElement(columnName);
			}
		}
		else
		{
			items = parentNode.getTableItems();
		}
		
		if( (items == null ) || (items.size()==0) )
		{
			throw new SnmpException(SnmpUtils.getString("Error : Invalid Table OID. ") + tableOid);
		}
		Vector tempItems=(Vector)items.clone();
		MibNode columnNode=null;
		for (int i=0;i<items.size();i++)
		{
			if(mibAttachment != null)
			{
				columnNode=mibAttachment.getMibNode(mibAttachment.getSnmpOID((String)items.elementAt(i)));
			}
			if (columnNode!=null)
			{
				int access = columnNode.getAccess();
				// Columns whose access is not one of these three values are treated as index
				// columns and left out of the walk. Their original positions are recorded.
				if ((access!=43690)&&(access!=43708) && (access != 43706))
				{
					tempItems.removeElement(items.elementAt(i));
					referenceIndexColumns.addElement(items.elementAt(i));
					indexnos.addElement(new Integer(i));
				}
				else
				{
					columnItems.addElement(items.elementAt(i));
					if (externalIndex!=null)
					{
						if (externalIndex.size()!=0)
						{
							for (int j=0;j<externalIndex.size();j++)
							{
								// A column that is also an external index of the table is moved
								// from the fetched list to the index list.
								if ( externalIndex.elementAt(j).toString().equals(columnNode.toString()) )
								{
									System.err.println (SnmpUtils.getString("External Index Column.  Drop: ")+" "+columnNode);
									tempItems.removeElement(items.elementAt(i));
									referenceIndexColumns.addElement(items.elementAt(i));
									indexnos.addElement(new Integer(i));
									columnItems.removeElement(items.elementAt(i));
								}
							}
						}
					}
				}
			}
			else
			{
				System.out.println(SnmpUtils.getString("Error : Invalid Column OID")); 			
				tempItems.removeElement(items.elementAt(i));
			}
		}

// columns to fetch, not-accessible columns, their positions, all table items, external indexes
        Object[] groupReturn = new Object[5];
        groupReturn[0] = tempItems;
        groupReturn[1] = referenceIndexColumns;
        groupReturn[2] = indexnos;
        if(parentNode != null)
        {
            groupReturn[3] = parentNode.getTableItems();
        }
        else
        {
            groupReturn[3] = null;
        }
        groupReturn[4] = externalIndex;
        return groupReturn;

	}

	/**
	 * Method to fetch the value of a table column for a given instance
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU which has to be sent across
	 * @param mibNode MibOperations class implementing the MIB path
	 * @param tableOid Column OID string
	 * @param instance Instance of the row
	 */
	public SnmpVarBind getValue(SnmpSession session,SnmpPDU pdu,MibOperations mibNode,String tableOid,String instance)
	{
		// A failed request is logged and reported as null rather than thrown.
		pdu.getVariableBindings().removeAllElements();
		SnmpOID oids=mibNode.getSnmpOID(tableOid + "." + instance);
		pdu.addNull(oids);
		pdu.setCommand(SnmpAPI.GET_REQ_MSG);
		SnmpPDU response = null;
		try
		{
			response =getSNMPResponse(session, pdu,false,false,0);
		}
		catch(SnmpException se)
		{
            		System.err.println("Exception :" + se);
		}
		if(response == null)
		{
			return null;
		}
		else
		{
			return (SnmpVarBind)response.getVariableBindings().elementAt(0);
		}
	}

	/**
	 * Compares against the OID's integer sub-identifiers.
	 */
	public static boolean isInSubTree(SnmpOID subTree, SnmpOID child)
	{
		return isInSubTree((int[])subTree.toValue(),child);
	}

	static boolean isInSubTree(int[] subTree, SnmpOID child)
	{
		int[] childOIDs = (int [])child.toValue();
		if(childOIDs == null)
		{
			return false;
		}
		// A child is in the subtree when it starts with every sub-identifier of subTree. An OID
		// equal to subTree also counts.
		if(childOIDs.length < subTree.length)
		{
			return false;
		}
		for(int i = 0;i < subTree.length;i++)
		{
			if(childOIDs[i] != subTree[i])
			{
				return false;
			}
		}
		return true;
	}

// Internal method for checking the validity of the Vector of OIDs received in the Response.
	boolean isValidateOIDList(SnmpPDU requestPDU, SnmpPDU responsePDU)
	{
		// The response matches only if it has the same OIDs in the same order as the request.
		Vector requestPDUVector = requestPDU.getVariableBindings();
		Vector responsePDUVector = responsePDU.getVariableBindings();
		if (requestPDUVector.size()!=responsePDUVector.size())
		{
			return false;
		}
		int size = requestPDUVector.size();
		for (int i=0;i<size ;i++ )
		{
			if (!requestPDU.getObjectID(i).toString().equals(responsePDU.getObjectID(i).toString()))
			{
				return false;
			}			
		}
		return true;
	}

	/**
	 * Method to remove a synchronous response listener from this protocol adaptor.
	 * @param snClient The SyncClient to be removed.
	 */
	public void removeSyncClient(SyncClient snClient)
	{
		if (syncClients!=null)
			syncClients.removeElement(snClient);
	}

	/**
	 * Method to perform a sendGet.
	 * @param snmpSession SnmpSession on which the request has to be made
	 * @param snmpPDU SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param oidString OID string to be fetched
	 * @exception SnmpException If any problem
	 */
	public int sendGet(SnmpSession snmpSession,SnmpPDU snmpPDU,MibOperations mibAttachment,String oidString) throws SnmpException
	{
		int responseRequestId;
		snmpPDU.getVariableBindings().removeAllElements();
		if(mibAttachment!=null)
		{
			snmpPDU.addNull(mibAttachment.getSnmpOID(oidString));
		}
		else
		{
			snmpPDU.addNull(new SnmpOID(oidString));
		}
		snmpPDU.setCommand(SnmpAPI.GET_REQ_MSG);
		responseRequestId =sendSNMPRequest(snmpSession,snmpPDU);
		return responseRequestId;
	}

	/**
	 * Method to perform a sendGetList.
	 * @param snmpSession SnmpSession on which the request has to be made
	 * @param snmpPDU SnmpPDU to be sent
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param oidStrings OID strings to be fetched
	 * @exception SnmpException If any problem
	 */
	public int sendGetList(SnmpSession snmpSession,SnmpPDU snmpPDU,MibOperations mibAttachment,String[] oidStrings) throws SnmpException
	{
		int responseRequestId;
		snmpPDU.getVariableBindings().removeAllElements();
		if(mibAttachment!=null)
		{
			for(int i=0;i < oidStrings.length;i++)
			{
				snmpPDU.addNull(mibAttachment.getSnmpOID(oidStrings[i]));
			}
		}
		else
		{
			for(int i=0;i < oidStrings.length;i++)
			{
				snmpPDU.addNull( new SnmpOID( oidStrings[i] ) );
			}
		}
			snmpPDU.setCommand(SnmpAPI.GET_REQ_MSG);
		responseRequestId =sendSNMPRequest(snmpSession,snmpPDU);
		return responseRequestId;
	}

	public int sendSNMPRequest(final SnmpSession snmpSession,final SnmpPDU snmpPDU) throws SnmpException
	{
		boolean waitAndSend 	= false;
		int 		responseRequestId;
		// A send failure pauses for one second and then rethrows, so the loop body runs only once.
		do
		{
			waitAndSend=false;
			try
			{
				responseRequestId=snmpSession.send(snmpPDU);
				return responseRequestId;
			}
            		catch(SnmpException e)
			{
           			waitAndSend=true;
                		try
				{ 
		    			Thread.sleep(1000);
				}
			        catch(InterruptedException ee)
				{
				}
				throw e;
			}

			
		}while(waitAndSend==true);
	}

	/**
	 * Method to perform a set using SnmpPDU
	 * @param snmpSession SnmpSession on which the request has to be made
	 * @param snmpPDU SnmpPDU which has to be sent across
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param oidString OID string for which the value has to be set
	 * @param value Value to be set for the OID
	 * @exception SnmpException If any problem
	 */
	public int sendSet(SnmpSession snmpSession,SnmpPDU snmpPDU,MibOperations mibAttachment,String oidString,String value) throws SnmpException
	{
		int responseRequestId;
		snmpPDU.getVariableBindings().removeAllElements();
		SnmpOID LsnmpOID=mibAttachment.getSnmpOID(oidString);
		MibNode leafNode = mibAttachment.getMibNode(LsnmpOID);
		if(leafNode == null)
		{
            		throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. "));
		}
		LeafSyntax syntax = leafNode.getSyntax();
		if (syntax == null)
		{
            		throw new SnmpException(SnmpUtils.getString("Error : OID not a leaf node. "));
		}
		SnmpVar snmpVar = syntax.createVariable(value);
		snmpPDU.addNull(LsnmpOID);
		snmpPDU.setVariable(0,snmpVar);
		snmpPDU.setCommand(SnmpAPI.SET_REQ_MSG);
		responseRequestId = sendSNMPRequest(snmpSession,snmpPDU);		
		return responseRequestId;
	}

	/**
	 * Method to perform a sendSetList
	 * @param snmpSession SnmpSession on which the request has to be made
	 * @param snmpPDU SnmpPDU to be send
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param oidStrings OID strings to be set
	 * @param values Values to be set corresponding to each of the OIDs
	 * @exception SnmpException If any problem
	 */
	public int sendSetList(SnmpSession snmpSession,SnmpPDU snmpPDU,MibOperations mibAttachment,String[] oidStrings,String[] values) throws SnmpException
	{
		SnmpVar snmpVar = null;
		int responseRequestId;
		if(mibAttachment==null)
			return -1;
		// A count mismatch or null values gives -1 without sending anything.
		if((values ==null) || (oidStrings.length!=values.length))
		{
			System.out.println("Illegal Arguments");
			return -1;
		}
		snmpPDU.getVariableBindings().removeAllElements();
		for(int i = 0;i < oidStrings.length;i++)
		{
		SnmpOID LsnmpOID=mibAttachment.getSnmpOID(oidStrings[i]);
		MibNode leafNode = mibAttachment.getMibNode(LsnmpOID);
		if(leafNode == null)
		{
            		throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. "));
		}
		LeafSyntax syntax = leafNode.getSyntax();
		if (syntax == null)
		{
			throw new SnmpException(SnmpUtils.getString("Error : OID not a leaf node. "));
		}
			snmpVar = syntax.createVariable(values[i]);
			snmpPDU.addNull(LsnmpOID);
			snmpPDU.setVariable(i,snmpVar);
		}
			snmpPDU.setCommand(SnmpAPI.SET_REQ_MSG);
		responseRequestId = sendSNMPRequest(snmpSession,snmpPDU);		
		return responseRequestId;
	}

	/**
	 * Method to perform a set using SnmpPDU
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU which has to be sent across
	 * @param mibNode MibOperations class implementing the MIB path
	 * @param oidString OID string for which the value has to be set
	 * @param value Value to be set for the OID
	 * @exception SnmpException If any problem
	 */
	public SnmpPDU set(SnmpSession session,SnmpPDU pdu,MibOperations mibNode,String oidString,String value) throws SnmpException
	{
		SnmpOID LsnmpOID=mibNode.getSnmpOID(oidString);
		MibNode leafNode = mibNode.getMibNode(LsnmpOID);

		if(leafNode == null)
		{
            		throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. "));
		}
		LeafSyntax syntax = leafNode.getSyntax();
		if(syntax == null)
		{
            		throw new SnmpException(SnmpUtils.getString("Error : OID not a leaf node. "));
		}
		SnmpVar snmpVar = syntax.createVariable(value);
		pdu.getVariableBindings().removeAllElements();
		pdu.addNull(LsnmpOID);
		pdu.setVariable(0,snmpVar);
		pdu.setCommand(SnmpAPI.SET_REQ_MSG);
		SnmpPDU response = getSNMPResponse(session, pdu,false,false,0);
		if(response!= null)
		{
			return response;
		}
		else
		{
			throw new SnmpException("Request Timedout.");
		}
	}

	/**
	 * Method to perform a set list using SnmpPDU
	 * @param snmpSession SnmpSession on which the request has to be made
	 * @param snmpPDU SnmpPDU which has to be sent across
	 * @param mibAttachment MibOperations class implementing the MIB path
	 * @param oidStrings OID strings
	 * @param values SnmpVar(String format) corresponding to the above OIDs
	 * @param recursiveCall Whether the request may be split into smaller requests
	 * @param validate Whether partial data is collected when a variable binding fails
	 * @exception SnmpException If any problem
	 */
	public SnmpPDU setList(SnmpSession snmpSession,SnmpPDU snmpPDU,MibOperations mibAttachment,String[] oidStrings,String[] values, boolean recursiveCall, boolean validate) throws SnmpException
	{
		SnmpVar snmpVar = null;
		if(mibAttachment==null)
			return null;
		if((values ==null) || (oidStrings.length!=values.length))
		{
			System.out.println("Illegal Arguments");
			return null;
		}
		snmpPDU.getVariableBindings().removeAllElements();
		for(int i = 0;i < oidStrings.length;i++)
		{
			SnmpOID LsnmpOID=mibAttachment.getSnmpOID(oidStrings[i]);
			MibNode leafNode = mibAttachment.getMibNode(LsnmpOID);
			if(leafNode == null)
			{
                		throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. "));
			}
			LeafSyntax syntax = leafNode.getSyntax();
			if (syntax == null)
			{
                		throw new SnmpException(SnmpUtils.getString("Error : OID not a leaf node. "));
			}
			snmpVar = syntax.createVariable(values[i]);
			snmpPDU.addNull(LsnmpOID);
			snmpPDU.setVariable(i,snmpVar);
		}
		snmpPDU.setCommand(SnmpAPI.SET_REQ_MSG);
		SnmpPDU response = getSNMPResponse(snmpSession,snmpPDU,recursiveCall,validate,0);		
		if(response!=null)
		{
			return response;
		}
		else
		{
			throw new SnmpException("Request Timedout.");
		}
	}

	/**
	 * Method to set a singleton SnmpVarBind using SnmpPDU
	 * @param session SnmpSession on which the request has to be made
	 * @param pdu SnmpPDU which has to be sent across
	 * @param mibNode MibOperations class implementing the MIB path
	 * @param nullVarbind SnmpVarBind whose variable is to be set
	 * @param syntax Syntax of the variable
	 * @param value Value to be set for the OID
	 * @exception SnmpException If any problem
	 */
    public SnmpVar setValue(SnmpSession session,SnmpPDU pdu,MibOperations mibNode,SnmpVarBind nullVarbind, LeafSyntax syntax, Object value) throws SnmpException
    {
	// For enumerations, text such as "up(1)" is reduced to the number inside the brackets. For
	// BITS it keeps the label before the bracket.
	if( !(value instanceof SnmpVar) &&  syntax.isEnumerated() )
	{
	    if(!syntax.getName().equals("BITS"))
	    {
		if((value instanceof String) && ((String)value).indexOf('(') != -1)
		{
		    value = ((String)value).substring(((String)value).indexOf('(') + 1,((String)value).indexOf(')'));
		}
	    }
	    else
	    {
		if((value instanceof String) && ((String)value).indexOf('(') != -1)
		{
		    value = ((String)value).substring(0,((String)value).indexOf('('));
		}
	    }
	}
	SnmpVar variable = null;
	try
	{

		// A full SnmpVarBind replaces nullVarbind, so its own OID is the one set.
		if(value instanceof SnmpVarBind)
		{
			nullVarbind = (SnmpVarBind)value;
		}
		else if(value instanceof SnmpVar)
		{
			variable = (SnmpVar)value;
			nullVarbind.setVariable(variable);
		}
		else if(value instanceof String)
		{
			// Syntax type 6 is OBJECT IDENTIFIER. The value is taken as a MIB name and resolved to
			// its numbered OID.
			if(syntax.getType() == 6)
			{
				MibNode node = mibNode.getMibNode(mibNode.getSnmpOID((String)value));
				if (node == null)
					throw new SnmpException(SnmpUtils.getString("Error : MIB node unavailable for OID. ")  + " " + value);  
				String stringValue = node.getNumberedOIDString();
				if(stringValue == null)
				{
					throw new SnmpException(SnmpUtils.getString("Invalid data for Table :")+" "+value);
				}
				variable =syntax.createVariable(stringValue);
			}
			else
			{
				variable =syntax.createVariable((String)value);
			}
			if(variable == null)
			{
				throw new SnmpException(SnmpUtils.getString("Invalid data for Table :")+" "+value);
			}
			nullVarbind.setVariable(variable);
		}
		else
		{
			throw new SnmpException(SnmpUtils.getString("Invalid data for Table :")+" "+value);
		}
				
		pdu.getVariableBindings().removeAllElements();
		pdu.addVariableBinding(nullVarbind);
		pdu.setCommand(SnmpAPI.SET_REQ_MSG);
        	SnmpPDU response = getSNMPResponse(session, pdu,false,false,0);
		if(response == null)
		{
			throw new SnmpException(SnmpUtils.getString("Failed."));
		}
		else if(response.getVariable(0) == null || !(response.getVariable(0).toString().equals(nullVarbind.getVariable().toString())))
		{
			throw new SnmpException(SnmpUtils.getString("Set Failed.")+" "+response.getVariable(0).toString());
		}
		return response.getVariable(0);
	}
	catch (Exception e)
	{
		throw new SnmpException(SnmpUtils.getString("Invalid data for Table :")+" "+value+": "+e);
	}
    }

/**
 *  Sends the PDU synchronously and checks the response for report messages and unexpected OIDs.
 */
	public SnmpPDU syncSend(SnmpPDU pdu, SnmpSession sess) throws SnmpException
	{
		SnmpPDU respPkt ;
		try
		{
			respPkt = sess.syncSend(pdu) ;
			if(respPkt == null)
			{
				return null ;
			}
        		else if( respPkt.getCommand() == SnmpAPI.REPORT_MSG )
			{
				String oidString;
				if(respPkt.getObjectID(0).toString().startsWith(".1.3.6.1.6.3.15.1.1."))
				{
					oidString = respPkt.getObjectID(0).toString();
					if(oidString.equals(".1.3.6.1.6.3.15.1.1.1.0"))
					{
// UNSUPPORTED_SEC_LEVEL
						throw new SnmpException(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel"));
					}
					else if(oidString.equals(".1.3.6.1.6.3.15.1.1.2.0"))
					{
// NOT_IN_TIME_WINDOW
						throw new SnmpException(SnmpUtils.getString("usmStatsNotInTimeWindows"));
					}
					else if(oidString.equals(".1.3.6.1.6.3.15.1.1.3.0"))
					{
// UNKNOWN_USER_NAME
						throw new SnmpException(SnmpUtils.getString("usmStatsUnknownUserNames"));
					}
					else if(oidString.equals(".1.3.6.1.6.3.15.1.1.4.0"))
					{
// UNKNOWN_ENGINE_ID
						throw new SnmpException(SnmpUtils.getString("usmStatsUnknownEngineIDs"));
					}
					else if(oidString.equals(".1.3.6.1.6.3.15.1.1.5.0"))
					{
// WRONG_DIGEST
						throw new SnmpException(SnmpUtils.getString("usmStatsWrongDigests"));
					}
					else if(oidString.equals(".1.3.6.1.6.3.15.1.1.6.0"))
					{
// DECRYPTION_ERROR
						throw new SnmpException(SnmpUtils.getString("usmStatsDecryptionErrors"));
					}
					else
					{
						return null;
					}
				}
				else
				{
					throw new SnmpException(SnmpUtils.getString("SNMP Exception: Varbind received in Report Message.\n" + respPkt.printVarBinds()));
				}
			}
			//A "too large" error response is returned as it is
			else if( (isValidateOIDList(pdu, respPkt))==false && (respPkt.getErrstat() == 1) && respPkt.getError().indexOf("too large")!=-1 )
			{
				return respPkt;
			}
			//Other OIDs than the requested ones are only accepted for GetBulk and GetNext
			else if( (isValidateOIDList(pdu, respPkt))==false && pdu.getCommand() != SnmpAPI.GETBULK_REQ_MSG && pdu.getCommand() != SnmpAPI.GETNEXT_REQ_MSG )
			{
				throw new SnmpException(SnmpUtils.getString("SNMP Exception: Unexpected OID.\n" + respPkt.printVarBinds()));
			}
			else
			{
				return respPkt;
			}
		}
		catch(SnmpException se)
		{
			throw se;
		}
	}
}

/*
 * Names the PeerStatusCode table and its three columns, PEER_ID, CODE and DESCRIPTION, at
 * positions 1 to 3.
 */
package com.adventnet.firewallanalyzer;


/**
 * TABLE NAME : PeerStatusCode.
 */
public final class PEERSTATUSCODE
{

  private PEERSTATUSCODE()
  {
  }


  public static final String TABLE = "PeerStatusCode";

  
  public static final String PEER_ID = "PEER_ID";
  public static final int PEER_ID_IDX = 1;
  
  public static final String CODE = "CODE";
  public static final int CODE_IDX = 2;
  
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final int DESCRIPTION_IDX = 3;
  

};

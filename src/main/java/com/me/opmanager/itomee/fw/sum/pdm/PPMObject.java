/*
 * Carries one message between probe and central: an integer message kind, a file offset and a byte
 * payload. serializeObject turns a whole message into Java serialization bytes. deSerializeObject
 * reads a stream holding a four-byte length and then that many serialized bytes, and rebuilds the
 * message through ITOMObjectInputStream. setBytes and getObject do the same round trip for any
 * object kept in the payload, such as a Properties table.
 */
package com.me.opmanager.itomee.fw.sum.pdm;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 
 *                PPMObject
 * 
 *  Represents a unit of exchange between Probe and Central.
 * 
 * 
 *  ID - Identifies the kind of message
 * 
 *  FILE POSITION - Offset in the file being transferred
 * 
 *  DATA - Generic placeholder for the payload
 * 
 * 
 */
public class PPMObject implements Serializable {
	
	private static final long serialVersionUID = 1306512986245185112L;
	
	private int id;
	private long filePosition;
	/**
	 * Holds either a serialized object written by setBytes and read back by getObject, or raw file
	 * bytes set through setData.
	 */
	private byte[] data;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getFilePosition() {
		return filePosition;
	}
	public void setFilePosition(long filePosition) {
		this.filePosition = filePosition;
	}	
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	/**
	 * On IOException or ClassNotFoundException it prints the trace and returns null. The caller's
	 * stream is consumed to its end and closed inside readBytesFromStream.
	 */
	public static PPMObject deSerializeObject(InputStream is) {
		ITOMObjectInputStream ios = null;
		ByteArrayInputStream bis = null;
		PPMObject ppmObject = null;
		try {
			byte[] byteArray = readBytesFromStream(is);
			
			bis = new ByteArrayInputStream(byteArray);
			ios = new ITOMObjectInputStream(bis);
			ios.setClassName("com.me.opmanager.itomee.fw.sum.pdm.PPMObject");
			ppmObject = (PPMObject) ios.readObject();
			
		} catch (IOException | ClassNotFoundException ex) {
			ex.printStackTrace();
		} finally {
		    try {
		        if(ios != null) {
		            ios.close();
		        }
		    } catch (Exception e) {
		    }
		    try {
		        if(bis != null) {
		            bis.close();
		        }
		    } catch(Exception e) {
		    }
		}

		return ppmObject;
	}
	/**
	 * Writes only the serialization stream, with no length prefix. The flush matters because
	 * ObjectOutputStream buffers block data that toByteArray would otherwise miss. Returns null on
	 * IOException.
	 */
	public static byte[] serializeObject(Object ppmObject) {
    	ObjectOutputStream oop = null;
		ByteArrayOutputStream baos = null;
		try{
			baos = new ByteArrayOutputStream();
			oop = new ObjectOutputStream(baos);
			oop.writeObject(ppmObject);
			oop.flush();
			
			return baos.toByteArray();
		}catch(IOException ex){
			ex.printStackTrace();
		}finally{
		    try{
		        if(oop != null) {
		            oop.close();
		        }
		    }catch(Exception e){
		    }
		    try {
		        if(baos != null) {
		            baos.close();
		        }
		    }catch(Exception e){
		    }
		}
		return null;
    }
	/**
	 * Buffers the whole stream in 4096-byte chunks until end of stream. It then reads a big-endian
	 * int length and returns exactly that many following bytes, ignoring anything after them.
	 * Closing the BufferedInputStream also closes the caller's stream. Too few bytes or a negative
	 * length prints the trace and returns null.
	 */
	private static byte[] readBytesFromStream(InputStream is) {
	    BufferedInputStream bis = null;
	    DataInputStream ois = null;
	    byte[] data = null;
        try{
            bis = new BufferedInputStream(is);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] dataa = new byte[4096];
            int lengthx = 0;
            while ((lengthx = bis.read(dataa, 0, dataa.length)) > 0) {
                bos.write(dataa, 0, lengthx);
            }
            ois = new DataInputStream(
                    new ByteArrayInputStream(bos.toByteArray()));
            // Data length
            int length = ois.readInt();
            // Data itself
            data = new byte[length];
            ois.readFully(data, 0, length);
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            try{
                if(bis != null) {
                    bis.close();
                }
            }catch(Exception e){
            }
            try {
                if(ois != null) {
                    ois.close();
                }
            }catch(Exception e){
            }
        }
        return data;
	}
	/**
	 * Replaces the payload with the serialized form of incomingObject. If an IOException occurs
	 * before the bytes are taken, the payload becomes null.
	 */
	public void setBytes(Object incomingObject) {
		ObjectOutputStream oos = null;
		byte[] barr = null;
		try{
			try (ByteArrayOutputStream baos = new ByteArrayOutputStream();){
				oos = new ObjectOutputStream(baos);
				oos.writeObject(incomingObject);
				barr = baos.toByteArray();
				baos.reset();
			}
		}catch(IOException ex){
			ex.printStackTrace();
		}finally{
			try{
				oos.close();
			}catch(IOException e){
			}
		}
		data =  barr;
	}
	/**
	 * Reverses setBytes. It prints the trace and returns null on IOException or
	 * ClassNotFoundException.
	 */
	public Object getObject(){
	    ITOMObjectInputStream ois = null;
		Object obj = null;
		try {
			ois = new ITOMObjectInputStream(new ByteArrayInputStream(data));
			ois.setClassName("com.me.opmanager.itomee.fw.sum.pdm.PPMObject");
			obj = ois.readObject();
			return obj;
		} catch (IOException | ClassNotFoundException ex) {
			ex.printStackTrace();
		} finally {
		    try {
		        if(ois != null) {
		            ois.close();
		        }
		    } catch (IOException e) {
		    }
		}
		return null;
	}
}

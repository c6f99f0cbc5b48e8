/*
 * Replays buffered data files from a buffer directory, each named as a prefix plus a counter plus
 * ".dmp", and hands their contents to a background publisher. Static start and end counters mark
 * the range of files to read, with the end exclusive. init creates a 5000-slot queue and, when
 * both counters are zero, derives them by scanning the directory. dump starts the Notifier thread,
 * which takes DataObjects from the queue and publishes each under its region. dump then reads each
 * file in the range into the queue, deleting it after reading, and finally marks the retry dump
 * finished; shutDown stops the consumer.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.nms.util.RunProcessInterface;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPRegionalCommBE;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class DumpBufferData implements RunProcessInterface{

	
		/**
		 * Shared by every instance: start is the index of the next file to read and only grows as
		 * files are fetched; end is the exclusive bound that dump loops up to.
		 */
		private static long dataFilesStartCount= 0,dataFilesEndCount= 0;
		private String fileName = "BUF";
		private File directory;
		/**
		 * Bounded at 5000 in init, so put in dump blocks when the Notifier falls behind and
		 * reading pauses until it catches up.
		 */
		private BlockingQueue<DataObject> queue = null;
		private volatile boolean shutDownSignal = false;
		private volatile Thread notifierThread = null;
		public static void main(String[] raja)
		{
			DumpBufferData ob = new DumpBufferData();
			ob.init();
			ob.dump();
		}
		/**
		 * The interrupt wakes a Notifier blocked in take(); run catches the InterruptedException,
		 * its do-while then sees the flag and exits.
		 */
		public void shutDown() {
			this.shutDownSignal = true;
			Thread t = notifierThread;
			if(t != null)
			{
				t.interrupt();
			}
		}

		@Override
		public boolean isInitialized() {
			return true;
		}
		public static void setDataFilesStartCount(long startCount) {
		    dataFilesStartCount = startCount;
        }

        public static void setDataFilesEndCount(long endCount) {
            dataFilesEndCount = endCount;
        }

		private void init() {
			queue = new ArrayBlockingQueue<>(5000);			
			directory = new File(FileHandler.getFilePath("buffer"));
			// Scanning happens only when both counters are still zero, so values from the setters
			// or an earlier run are kept.
			if(dataFilesStartCount ==0  && dataFilesEndCount ==0)resetFileCounts();
			
		}
		public void callMain(String[] args){
			init();
			// init runs first, so counters given here override the scanned ones; if only args[1]
			// fails to parse, start is already changed.
			if(args != null && args.length > 1){
				try {
					dataFilesStartCount = Long.parseLong(args[0]);
					dataFilesEndCount = Long.parseLong(args[1]);
				} catch (Exception x) {
					x.printStackTrace();
				}
			}
			DistributedLogManager.DISTOUT.log("DumpBufferData :: Buffer data files start count"+dataFilesStartCount + "  Buffer data files end count "+dataFilesEndCount,2);		
			dump();
		}
		 void dump()
		{
			notifierThread = new Thread (new Notifier());
			notifierThread.start();
			File f = null;
			// Example: start 3 and end 6 fetch BUF3.dmp, BUF4.dmp and BUF5.dmp; a missing file is
			// skipped because getNextReadFile advances the counter anyway.
			while(dataFilesStartCount < dataFilesEndCount)
			{
				f =  getNextReadFile();
				if(f!=null && f.exists())
				{
					Vector v = loadFromFile( f);
					while(v != null && !v.isEmpty())
					{
						// Taking from the front keeps the items of a file in the order they were
						// stored; elements that are not DataObjects are dropped.
						Object o = v.remove(0);
						try {
						if(o instanceof DataObject )
						{
							queue.put((DataObject)o);
						}
						}catch(Exception x)
						{
							x.printStackTrace();	
						}	
					}
				}
				
			}
			// Called once every item has been queued, which can be before the Notifier has
			// published all of them.
			SPPRegionalCommBE.getCommBEInstance().setRetryDumpFinished();
		}
		public void deleteFile(File file)
		{
			try {
				DistributedLogManager.DISTOUT.log("DumpBufferData :: delete file ::: "+file.getName(),2);
				file.delete();
			} catch (Exception x) {
				x.printStackTrace(); 
			}
			
		}
		public class Notifier implements Runnable{

			@Override
			public void run() {
				SPPNOCHandler handler = SPPNOCHandler.getInstance();
				// Nothing is published until the modules are up; until then dump fills the queue
				// and blocks at 5000 items.
				NmsWrapperUtil.waitTillWebNMSModulesAreStarted();
				do{
					try {
						DataObject dataObject= queue.take();
						String regionID = dataObject.getRegionID();
						DistributedLogManager.DISTOUT.log("DumpBufferData :: Processing dataObj.getOperationType() :: "+dataObject.getOperationType()+"dataObj.getDataType :: "+dataObject.getDataType()+" dataObj.getNotificationType :: "+dataObject.getNotificationType(),2);
						handler.publish(dataObject, regionID);
					} catch (Exception e) {
						// Failures from take or publish are only printed and the loop continues,
						// so one bad item does not stop later ones.
						e.printStackTrace();
					}
				}while(shutDownSignal == false);
				
			}
			
		}
		private File getNextReadFile()
		{
			
			try {
				File file =  new File(directory, fileName+dataFilesStartCount+".dmp");
				DistributedLogManager.DISTOUT.log("DumpBufferData :: getNextReadFile file ::: "+file.getName(),2);
				// Incremented after the name is built, so each call returns the next file and the
				// dump loop always moves forward.
				dataFilesStartCount++;
			return file;
			}
			catch (Exception x) {
				x.printStackTrace();
			}
			
			return null;
		}
		private Vector loadFromFile(File file)
		{
			InputStream fin = null;
			ITOMObjectInputStream oin = null;
			Vector persistV = null;
			try {
				fin = new FileHandler(NmsWrapperUtil.smbFileFormat(file.toString())).getInputStream();
				oin = new ITOMObjectInputStream(fin);
				// Passes these class names to the stream before readObject.
				String[] classNames = {DataObject.class.getName(), Integer.class.getName(), Number.class.getName()};
				oin.setClassName(classNames);
				persistV = (Vector) oin.readObject();
			}
			catch (Exception e) {
				DistributedLogManager.DISTOUT.log("DumpBufferData :: State File corrupted "+file.getName(),2);
				e.printStackTrace();
			} finally {
				try {
					if (oin != null) {
						oin.close();
					}
					if (fin != null) {
						fin.close();
					}
					// Runs in finally, so the file is deleted after a failed read too and is never
					// read a second time; on failure the method returns null.
					deleteFile(file);
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
			return persistV;
		}
		/**
		 * Lists the directory, takes each name that starts with the prefix, strips the prefix and
		 * the last four characters, and parses what remains as a counter. Example: BUF7.dmp and
		 * BUF9.dmp give start 7 and end 10, so dump tries 7, 8 and 9 and skips the missing 8. A
		 * name whose middle part is not a number makes parseLong throw out of this method.
		 */
		public void resetFileCounts(){
				     long min=-1;
					long max=-1;
					long currVal;
					int dotIndex;
						String dirName=NmsWrapperUtil.smbFileFormatForDirectory(directory.toString());
						fileName=fileName.replace('\\','/');
						FileHandler fhandle  = new FileHandler(dirName);
						int sharedFileType = fhandle.getSharedFileType(dirName);
						// shared file type 3 is never redirected to the local state folder
						if(sharedFileType!=3 && FileHandler.isNetworkShareDisconnected()) {
							dirName = FileHandler.getLocalStateFolderUrl(dirName);
							// The directory field is updated as well, so getNextReadFile reads
							// from the same folder that was scanned.
							directory = new File(dirName);
							DistributedLogManager.DISTOUT.log("DumpBufferData :: BatchBuffer : Network share disconnected, so state buffer directory reset to : "+dirName,3);
							fhandle  = new FileHandler(dirName);
						}
						String[] fileList=null;
						try{
							fileList = fhandle.list();
							DistributedLogManager.DISTOUT.log("DumpBufferData :: Buffer folder files length :: "+fileList.length,2);
						}
						catch(Exception e){
							// If listing fails or returns null, fileList stays null and the
							// counters are left as they are.
							e.printStackTrace();
						}
						fileName=NmsWrapperUtil.smbFileFormat(fileName);
						for(int i=0;fileList!=null && i < fileList.length;i++){
							if(fileList[i].startsWith(fileName)){
								dotIndex=fileList[i].length()-4;
								String baseName=fileList[i].substring(fileName.length(),dotIndex);
								currVal=Long.parseLong(baseName);
								if(currVal<=min || min==-1){
									min=currVal;
								}
								if(currVal>=max || max==-1){
									// max holds one past the highest counter seen, which makes
									// dataFilesEndCount an exclusive bound.
									max=currVal+1;
								}
							}
						}
						// With no matching files, both counters stay at their current values, so
						// zero counters leave dump with nothing to read.
						if(min!=-1){
							dataFilesStartCount=min;
						}
						if(max!=-1){
							dataFilesEndCount=max;
						}

	      }
		
}

package com.adventnet.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

/**
 * Provides functionality for copying files from
 * one location to another and for serializing
 * the provided objects to files.
 * 
 */
public final class FileUtils
{
	/**
	 * Not used
	 */
	private FileUtils()
	{
	}
	/**
	 * Copies the source file to the destination file.
	 * If the immediate destination directory of the file to be
	 * copied is not available, file cannot be copied.
	 * No rename of the file is done. 
	 * @param srcFilePath The path of the source file
	 * @param destFilePath The path of the destination
	 * file to which <code>srcFilePath</code>
	 * needs to be copied
	 * @throws java.io.FileNotFoundException If the source
	 * file is not found.
	 * @throws java.io.IOException If there are
	 * problems in file access.
	 * @in inparams:srcFilePath,destFilePath
	 */
	public static void copyFile(String srcFilePath,String destFilePath)
	throws FileNotFoundException,IOException
	{
		/* Copy each file from source to destination*/
		RandomAccessFile HFRaFile = null;
		RandomAccessFile IFRaFile = null;
		try
		{
			try
			{
				// Canonical paths let the equality check below catch the same file reached through
				// different spellings; absolute paths are the fallback.
				srcFilePath = (new File(srcFilePath)).getCanonicalPath();
				destFilePath = (new File(destFilePath)).getCanonicalPath();
			}
			catch(IOException n)
			{
				srcFilePath = (new File(srcFilePath)).getAbsolutePath();
				destFilePath = (new File(destFilePath)).getAbsolutePath();
			}
			
			//If both the strings are the same then don't copy the file at all
			if(srcFilePath.equals(destFilePath))
			{
				// Copying a file onto itself is skipped; opening it "rw" and rewriting it would be
				// pointless at best.
				return ;
			}
			HFRaFile = new RandomAccessFile(srcFilePath, "r");
			IFRaFile = new RandomAccessFile(destFilePath, "rw");
			// The whole source is read into memory at once, so files over Integer.MAX_VALUE bytes
			// do not fit.
			byte[] barray = new byte[(int)HFRaFile.length()];
			HFRaFile.readFully(barray);
			IFRaFile.write(barray);
			// Drop leftover bytes when overwriting a longer existing file
			IFRaFile.setLength(barray.length);
		}
		finally
		{
			try
			{
				if(HFRaFile != null)
				{
					HFRaFile.close();
				}
				if(IFRaFile != null)
				{
					IFRaFile.close();
				}
			}
			catch(IOException n)
			{
				//Ignore the exception
			}
		}
	}
	/**
	 * Gets the object  from the file. The file must have only one object
	 * 
	 * @param inputFileName  The file name from which object has to be retrived.
	 * @throws IOException if the file is not available or access to the
	 * file is not available.
	 * @throws ClassNotFoundException if the object resides doesn't have the
	 * appropriate class.
	 * @return <code>Object</code> from the file.
	 * @in inparam:inputFileName
	 * @out out from the base:object
	 * 
	 */
	public static Object deSerializeObjectFromFile(String inputFileName)
	throws IOException,ClassNotFoundException
	{
		FileInputStream fis =null;
		ObjectInputStream ois=null;
		BufferedInputStream bis=null;
		Object object = null;
		try
		{
			fis=new FileInputStream(inputFileName);
			bis=new BufferedInputStream(fis);
			ois=new ObjectInputStream(bis);
			object=ois.readObject();
		}
		finally
		{
			try
			{
				//Close the outermost stream that was opened
				if(ois != null)
				{
					ois.close();
				}
				else if(bis != null)
				{
					bis.close();
				}
				else if(fis != null)
				{
					fis.close();
				}
			}
			catch(IOException ex)
			{
			}
		}
		return object;
	}

	
    /**
	 * Obtains all Inner Class files of the specified input class.
	 * The directory of <code>classFullPath</code> is searched; if the
	 * path has no parent directory, an empty array is returned.
	 * @param classFullPath Absolute Path of '.class' file whose
	 * Inner classes are to be obtained.
	 * @return Array of filenames of Inner classes of the given
	 * class, if successful, otherwise an empty array, also
	 * if the full Path doesn't specify a class file.
	 */
	public static String[] getInnerClasses(String  classFullPath)
	{
		if(classFullPath == null)return(new String[0]);
		
		int index = classFullPath.lastIndexOf(".class");
		// Index 0 means a bare ".class" with no class name, which is rejected along with a missing
		// suffix.
		if(index < 1 )return(new String[0]);
		
		String justClassPath = classFullPath.substring(0,index);
		File	classFile = new File(justClassPath);
		String	dirName = classFile.getParent();
		
		return(getInnerClasses( classFile.getName(), dirName,true));
	}
	
	/**
	 *
	 * Obtains all Inner Class files of the specified input class.
	 * @param className Name of class whose Inner classes are to be obtained
	 * (without extension)
	 * @param directory Absolute Path of directory to search in
	 * @param obtainFullPath Set to true if FullPaths are to be obtained
	 * @return Array of filenames of Inner classes of the given
	 * class, if successful, otherwise an empty array, also
	 * if the directory doesn't exist.
	 */
	public static  String[] getInnerClasses( final String className,
	String directory, final boolean obtainFullPath )
	{
		if((className == null) || (directory == null)) return(new String[0]);

		File dirFile = new File(directory);
		if(!dirFile.exists() || !dirFile.isDirectory()) return(new String[0]);
		
		// Inner class files are named Outer$Inner.class, so the '$' keeps "Foo" from matching
		// "FooBar.class".
		final String className1 = className + '$';

		FilenameFilter filter = new FilenameFilter()
		{
			public boolean accept(File dir,String name)
			{
				if(name.startsWith(className1) && name.endsWith(".class"))
				return(true);

				return false;
			}
		};
		String[] filenames = dirFile.list(filter);
		if(filenames == null) return(new String[0]);

		String absDirectory = dirFile.getAbsolutePath();

		/* If Full paths to be obtained, add them */
		if(obtainFullPath)
		for(int i =0;i<filenames.length;i++)
		filenames[i] = absDirectory+File.separatorChar+filenames[i];

		return filenames;
	}

	/**
	 * Builds a path to fileDir relative to filePath from their common prefix, with one ".." for
	 * each separator in filePath past that point; the comparison ignores case on Windows.
	 */
	public static String getRelativePath(String filePath, String fileDir, String prefix)
	{
		int nDirLen = filePath.length();
		if( nDirLen > fileDir.length() )
			nDirLen = fileDir.length();

		int nMatchLen = 0;
		if( System.getProperty("os.name").startsWith("Window") )
		{
			while ( nMatchLen < nDirLen &&
				Character.toLowerCase( filePath.charAt(nMatchLen) ) ==
				Character.toLowerCase( fileDir.charAt(nMatchLen) ))
			{
				nMatchLen++;
			}
		}
		else
		{
			while ( nMatchLen < nDirLen &&
				filePath.charAt(nMatchLen) == fileDir.charAt(nMatchLen))
			{
				nMatchLen++;
			}
		}

		int ndotdot = 0;
		if(nMatchLen < filePath.length())
		{
			if( nMatchLen != fileDir.length() )
				ndotdot ++;

			int nLastMatch = nMatchLen;
			while( (nLastMatch = filePath.indexOf(File.separator, nLastMatch) + 1) > 0)
			{
				ndotdot ++;
			}
		}

		StringBuffer buffer = new StringBuffer();

		if(prefix != null)
			buffer.append( prefix );

		for(int i = 0; i < ndotdot; i++)
			buffer.append(File.separator + "..");

		if(nMatchLen < fileDir.length() )
		{
			if(!fileDir.startsWith( File.separator, nMatchLen ))
			{
				// A match that ends mid-name backs up to the last separator so whole directory
				// names are emitted.
				nMatchLen = fileDir.lastIndexOf( File.separator, nMatchLen );
			}
			else if (nMatchLen < filePath.length())
			{
				nMatchLen = fileDir.lastIndexOf( File.separator, nMatchLen-1 );
			}

			// With no shared separator the directory is returned as given, ignoring prefix.
			if (nMatchLen < 0)
				return fileDir;

			buffer.append(fileDir.substring(nMatchLen));
		}

		return buffer.toString();
	}

	/**
	 * Obtains a unique filename sequence with the specified prefix,
	 * name and extension.
	 * eg. prefix = "testUI"
	 *         ext = ".java";
	 * When there are no files in the directory,
	 * name would be "testUI1.java"
	 * When there is a file "testUI1.java" in the directory,
	 * name would be "testUI2.java"
	 * @param directory The directory in which the file has to
	 * be searched.
	 * @param prefix The prefix of the file that needs to be searched
	 * @param extension The extension of the file that
	 * needs to be searched
	 * @in inparams:directory,prefix,extension
	 * @return <code>String</code> The unique file name that can be
	 * constructed out of prefix and extension.
	 * @out out from the base:newFileName
	 */
	public static String getUniqueNewFileName( String directory,
	 final String prefix, final String extension )
	{
		FilenameFilter filter = new FilenameFilter()
		{
			public boolean accept(File dir,String name)
			{
				return( name.startsWith(prefix) && name.endsWith(extension) );
			}
		};

		File dirFile = new File(directory);
		String[] filenames = dirFile.list(filter);
		if(filenames == null)
			filenames = new String[0];

		// Numbering starts at 1 and picks the first unused value, so gaps get reused: with
		// testUI2.java present, testUI1.java is returned.
		int count = 1;
		boolean exists;
		String newFile;
		do
		{
			exists = false;
			newFile = prefix + (count ++) + extension;
			for(int i =0;i<filenames.length;i++)
			{
				if( newFile.equals( filenames[i] ))
				{
					exists = true;
					break;
				}
			}
		} while ( exists );

		return newFile;
	}
	
	/**
	 * This serializes the given Object to the File specified.
	 * 
	 * @param outputFileName  The file name to the object should be serialized.
	 * @throws IOException, if the file is not available or access to the
	 * file is not available.
	 * @in the inparam:outputFilename,object
	 */
	public static void serializeObjectToFile( String outputFileName, Object object )
	throws IOException
	{
		FileOutputStream fos =null;
		ObjectOutputStream oos =null;
		BufferedOutputStream bos=null;
		try
		{
			fos = new FileOutputStream(outputFileName);
			bos=new BufferedOutputStream(fos);
			oos = new ObjectOutputStream(bos);
			oos.writeObject(object);
			// Close here so that a failure while writing out the buffered data reaches the caller
			oos.close();
		}
		finally
		{
			try
			{
				if(oos != null)
				{
					oos.close();
				}
				else if(bos != null)
				{
					bos.close();
				}
				else if(fos != null)
				{
					fos.close();
				}
			}
			catch(IOException en)
			{
			}
		}
	}
}

/*
 * Persists a key string as the file appsreg.xml under the first usable file-connection directory
 * the platform reports. readKey and writeKey both reset storageRoot and call findStorageRoot
 * before touching the file. Both report every failure as null rather than throwing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

final class KeyFileStore
{
	private String storedKey = "";
	private String storageRoot = null;
	
	public KeyFileStore( AppMidlet midlet )
	{
		
	}
	
	/**
	 * Returns null when no directory is found, the file is missing or an error occurs. Only one
	 * read of up to 1024 bytes is made, so longer content is cut short. An empty file makes read
	 * return -1, the String constructor then throws, and null is returned.
	 */
	public final String readKey()
	{
		String keyFilePath = null;
		
		try {
			storageRoot = null;
			if ( !findStorageRoot() )
			{
				return null;
			} else
			{
				keyFilePath = storageRoot + "appsreg.xml";
				if ( keyFilePath != null )
		 		{
					FileConnection f = (FileConnection) Connector.open( keyFilePath,
					Connector.READ_WRITE );
					if ( f.exists() )
					{
				 		if ( f.exists() ){
					 		InputStream i = f.openInputStream();
					 		try {
					 			byte [] data = new byte [ 1024 ];
					     		int len = i.read ( data, 0, data.length );
						     	storedKey = new String( data, 0, len );
					 		} finally {
					 			i.close();
					 			f.close();
					 		}
					 		return storedKey;
				 		}
				 		else{
				 			return null;
				 		}
					} else
					{
						f.close();
						return null;
					}
		 		} else
		 		{
		 			return null;
		 		}
			}
		} catch ( SecurityException e ) {
			return null;
	 	} catch (Exception e) {
	 		return null;	 		
	 	}

	}
	
	/**
	 * Returns the file path on success and null otherwise. An existing file is deleted and
	 * recreated, so the new key fully replaces the old content instead of overwriting only its
	 * start.
	 */
	public final String writeKey( String key )
	{
		String keyFilePath = null;

		try {
			storageRoot = null;
			if ( !findStorageRoot() )
			{
				return keyFilePath;
			} else
			{
				//Store file
				keyFilePath = storageRoot + "appsreg.xml";
				FileConnection filec = (FileConnection) Connector.open( keyFilePath,
				Connector.READ_WRITE );
				//bit of house keeping: if file already exists, delete it 
			 	if ( filec.exists() )
				{
					filec.delete();
				 	filec.create();
				 	if ( !writeBytes( filec, key ) )
				 		return null;
				} else if(!filec.exists())
				{
					filec.create();
				 	if ( !writeBytes( filec, key ) )
				 		return null;
				}
			}
				
			
		} catch ( Exception e ){
			System.out.println( "Exception in writeKey " + e );
			keyFilePath = null;
		}
		return keyFilePath;
	}
	
	/**
	 * Writes the key in the platform default encoding and closes the stream and the connection on
	 * success; I/O and security errors print a message and yield false.
	 */
	private static boolean writeBytes( FileConnection filec, String key )
	{
		try {
			byte[] b = key.getBytes();
			OutputStream out;
			out = filec.openOutputStream();
			out.write( b );
			out.close();
			filec.close();
			return true;
		} catch ( IOException ioe )
		{
			System.out.println( "IOException: " + ioe.getMessage() );
		} catch ( SecurityException ex ){
			System.out.println( "Security exception:"+ ex.getMessage() );
		}
		return false;
	}
	
	//---------------------------Find storage root-----------------------

	private boolean findStorageRoot()
	{
		// Tries the photos, videos, graphics, tones, music, recordings and private directory
		// properties in that order, treating null or the text Error as unusable; the first usable
		// one is left in storageRoot.
		try
		{
			storageRoot = System.getProperty( "fileconn.dir.photos" );          
			if ( (storageRoot == null) || (storageRoot.equals( "Error" )) )
			{
				storageRoot = System.getProperty( "fileconn.dir.videos" );
			}
			if ( (storageRoot == null) || (storageRoot.equals( "Error" )) )
			{
				storageRoot = System.getProperty( "fileconn.dir.graphics" );
			}
			if ( (storageRoot == null) || (storageRoot.equals( "Error" )) )
			{
				storageRoot = System.getProperty( "fileconn.dir.tones" );
			}
			if ( (storageRoot == null) || (storageRoot.equals( "Error" )) )
			{
				storageRoot = System.getProperty( "fileconn.dir.music" );
			}
			if ( (storageRoot == null) || (storageRoot.equals( "Error" )) )
			{
				storageRoot =	System.getProperty( "fileconn.dir.recordings" ); 
			}
			if ( (storageRoot == null) || (storageRoot.equals( "Error" )) )
			{
				storageRoot = System.getProperty( "fileconn.dir.private" ); 
			}
			if ( (storageRoot == null) || (storageRoot.equals( "Error" )) )
			{
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}

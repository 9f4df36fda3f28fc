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
	
	public final String readKey()
	{
		String storageRootLocal = null;
		
		try {
			storageRoot = null;
			if ( !findStorageRoot() )
			{
				return null;
			} else
			{
				storageRootLocal = storageRoot + "appsreg.xml";
				if ( storageRootLocal != null )
		 		{
					FileConnection f = (FileConnection) Connector.open( storageRootLocal,
					Connector.READ_WRITE );
					if ( f.exists() )
					{
				 		if ( f.exists() ){
					 		InputStream i = f.openInputStream();
					 		byte [] data = new byte [ 1024 ];
					     		int len = i.read ( data, 0, data.length );
						     	storedKey = new String( data, 0, len );
					 			i.close();
					 			f.close();
					 			return storedKey;
				 		}
				 		else{
				 			return null;
				 		}
					} else
					{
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
	
	public final String writeKey( String key )
	{
		String storageRootLocal = null;

		try {
			storageRoot = null;
			if ( !findStorageRoot() )
			{
				return storageRootLocal;
			} else
			{
				//Store file
				storageRootLocal = storageRoot + "appsreg.xml";
				FileConnection filec = (FileConnection) Connector.open( storageRootLocal,
				Connector.READ_WRITE );
				//bit of house keeping: if file already exists, delete it 
			 	if ( filec.exists() )
				{
					filec.delete();
				 	filec.create();
				 	writeBytes( filec, key );
				} else if(!filec.exists())
				{
					filec.create();
				 	writeBytes( filec, key );
				}
			}
				
			
		} catch ( Exception e ){
			System.out.println( "Exception in writeKey " + e );
		}
		return storageRootLocal;
	}
	
	private static void writeBytes( FileConnection filec, String key )
	{
		try {
			byte[] b = key.getBytes();
			OutputStream out;
			out = filec.openOutputStream();
			out.write( b );
			out.close();
			filec.close();
		} catch ( IOException ioe )
		{
			System.out.println( "IOException: " + ioe.getMessage() );
		} catch ( SecurityException ex ){
			System.out.println( "Security exception:"+ ex.getMessage() );
		}
	}
	
	//---------------------------Find storage root-----------------------

	private boolean findStorageRoot()
	{
		try
		{
			storageRoot = System.getProperty( "fileconn.dir.photos" );          
			if ( (storageRoot.equals( "Error" )) || (storageRoot == null) )
			{
				storageRoot = System.getProperty( "fileconn.dir.videos" );
			} else if ( (storageRoot.equals( "Error" )) || (storageRoot == null) )
			{
				storageRoot = System.getProperty( "fileconn.dir.graphics" );
			} else if ( (storageRoot.equals( "Error" )) || (storageRoot == null) )
			{
				storageRoot = System.getProperty( "fileconn.dir.tones" );
			} else if ( (storageRoot.equals( "Error" )) || (storageRoot == null) )
			{
				storageRoot = System.getProperty( "fileconn.dir.music" );
			} else if ( (storageRoot.equals( "Error" )) || (storageRoot == null) )
			{
				storageRoot =	System.getProperty( "fileconn.dir.recordings" ); 
			} else if ( (storageRoot.equals( "Error" )) || (storageRoot == null) )
			{
				storageRoot = System.getProperty( "fileconn.dir.private" ); 
			}
			if ( (storageRoot.equals( "Error" )) && (storageRoot == null) )
			{
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}

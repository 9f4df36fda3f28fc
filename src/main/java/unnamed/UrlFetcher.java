package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class UrlFetcher{

	/**
	 * Synchronized, so calls on one instance run one at a time.
	 */
	protected final synchronized String fetchContent( String url )
	{
		HttpConnection connection;
		if ( AppMidlet.adsServer != null )
			url = DeviceInfo.rebaseUrl( url, AppMidlet.adsServer );
		try
		{
			connection = (HttpConnection)Connector.open( url );
		} catch ( Exception e ){
			return "Nodata";
		}

		try
		{
			// Only 302 is followed; other redirect codes reach the final else and return Nodata. A
			// missing Location header makes trim throw, which the outer catch turns into Nodata.
			if( connection.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP ){
				String url2 = connection.getHeaderField( "Location" );
				System.out.println( "Actual URL : "+ url2.trim() );
				String firstUrl = url2.trim();
				if(firstUrl.startsWith("http://")){
					try{
						if ( connection != null )
							connection.close();
						connection = (HttpConnection)Connector.open( firstUrl );
						if(connection.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP ){
							url2  = connection.getHeaderField( "Location" );
							System.out.println( "Actual URL 1: "+ url2.trim() );
							url2 = url2.trim();
							if(url2.startsWith("http://")){
								try{
									if ( connection != null )
										connection.close();
									connection = (HttpConnection)Connector.open( url2 );
									if(connection.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP ){
										url2  = connection.getHeaderField( "Location" );
										System.out.println( "Actual URL 2: "+ url2.trim() );
										url2 = url2.trim();
										if(url2.startsWith("http://")){
											try{
												if ( connection != null )
													connection.close();
												// The third redirect target is read without checking
												// its response code.
												connection = (HttpConnection)Connector.open( url2 );
											} catch ( Exception e ){
												if ( connection != null )
													connection.close();
												return "Nodata";
											}
											String data = readData( connection );
											if ( connection != null ){
												connection.close();
												connection = null;
											}
											return data;
										} else {
											System.out.println( "**********Please correct the URL*************" );
											if ( connection != null )
												connection.close();
											return "Nodata";
										}
									}
								} catch ( Exception e ){
									if ( connection != null )
										connection.close();
									return "Nodata";
								}
								String data = readData( connection );
								if ( connection != null ){
									connection.close();
									connection = null;
								}
								return data;
							} else {
								System.out.println( "**********Please correct the URL*************" );
								if ( connection != null )
									connection.close();
								return "Nodata";
							}
						}
					} catch ( Exception e ){
						if ( connection != null )
							connection.close();
						return "Nodata";
					}
					// Reached when the first redirect target answers with anything but 302; its
					// body is read whatever the status, unlike the original request, which must
					// answer 200.
					String data = readData( connection );
					if ( connection != null )
						connection.close();
					return data;
				} else {
					System.out.println( "**********Please correct the URL*************" );
					if ( connection != null )
						connection.close();
					return "Nodata";
				}

			} else if( connection.getResponseCode() == HttpConnection.HTTP_OK ){
				String data = readData( connection );
				if ( connection != null )
				{
					connection.close();
				}
				return data;
			} else {
				if ( connection != null )
				{
					connection.close();
				}
				return "Nodata";
			}
		} catch (Exception e) {
			// close can throw IOException itself, which is swallowed so Nodata is still returned.
			try {
				connection.close();
			} catch (IOException ex) {}
			return "Nodata";
		}
	}

	/**
	 * Closes the stream and the connection itself on success, so callers' close calls afterwards
	 * act on an already closed connection.
	 */
	private String readData(HttpConnection cn) {
		try {
			// Read and convert to string
			StringBuffer buffer = new StringBuffer();
			long contentLen = 0;
			InputStream inputStream=null;
			try {
				inputStream = cn.openInputStream();
			} catch (IOException ex) {
				if ( cn != null ){
					cn.close();
					return "Nodata";
				}
				return "Nodata";
			}

			int c; //without length
			int i;  //with length

			contentLen = 0;
			try{
				// With a known length exactly that many read calls are made, and an early end of
				// stream just leaves the buffer short; with length -1 it reads until end of
				// stream. Each byte is cast straight to a char with no charset decoding, so
				// multi-byte characters arrive as separate chars.
				if (( contentLen=cn.getLength() )!=-1) {
					//with length
					for(i=0;i<contentLen;i++){
						if((c=inputStream.read())!=-1){
							char h=(char)c;
							buffer.append(h);
						}
					}
				}else{
					//read until end of stream
					while((c=inputStream.read())!=-1){
						inputStream.available();
						char h=(char)c;
						buffer.append(h);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				inputStream.close();
				return "Nodata";
			}
			if ( inputStream != null )
				inputStream.close();
			if ( cn != null )
				cn.close();
			inputStream = null;
			String stream = null;
			System.out.println("");
			stream=buffer.toString();
			buffer=null;
			return stream;

		} catch (ConnectionNotFoundException cnfe) {
			cnfe.printStackTrace();
			return "Nodata";

		} catch (SecurityException se) {
			se.printStackTrace();
			return "Nodata";

		} catch(IOException ex) {
			ex.printStackTrace();
			return "Nodata";
		}catch(Exception e){
			e.printStackTrace();
			return "Nodata";
		}
	}


}

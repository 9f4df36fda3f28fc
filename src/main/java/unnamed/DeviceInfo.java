/*
 * Sets the process-wide device identifier and user-agent string, both static fields that each
 * construction overwrites, and offers string helpers used elsewhere. The identifier comes from a
 * value store if it holds one. Otherwise it comes from the midlet's key store, or failing that
 * from the current time stretched toward 15 characters. A newly chosen identifier is written back
 * to the value store, and exceptions are printed rather than propagated.
 */
package unnamed;

import java.util.Date;

final class DeviceInfo {

	protected AppMidlet midlet;
	protected static String imei = "350000000000000";
	protected static String userAgent = "NokiaE66/1.0 (100.21.108) SymbianOS/9.2 Series60/3.1; Profile/MIDP-2.0 Configuration/CLDC-1.1";
	private ValueStore imeiStore;
	protected static String trimmedImei = "";
	
    protected DeviceInfo( AppMidlet midlet ) {

        this.midlet = midlet;
        
        try {
        	new DeviceInfoLoader( this );
        	imeiStore = new ValueStore("imAddImei");
            String addImei = null;
            try {
            	if(imeiStore.hasValue())
            	{
            		imei = imeiStore.readValue();
            		imei = imei.trim();
            	} else if(midlet.keyStore != null)
                {
                	addImei = midlet.keyStore.readKey();
                	if(addImei != null)
                	{
                		imei = addImei.trim();
                    	//Write it to Imei Store
                    	imeiStore.writeValue(imei);
                	} else
                	{
                		imei = timestampId();
            			imei = padImei(false, imei);
                    	imei = imei.trim();
                    	//Write it to Imei Store
                    	imeiStore.writeValue(imei); 
                	}
                } else
                {
            		imei = timestampId();
            		imei = padImei(false, imei);
                	imei = imei.trim();
                	//Write it to Imei Store
                	imeiStore.writeValue(imei);
                }
            	
            } catch (Exception ie) {
                ie.printStackTrace();
            }
            // trimmedImei is captured before the "Error" check, so it can keep "Error" while imei
            // becomes "0".
            trimmedImei = imei.trim();
            if (imei.equals("Error")) {
                imei = "0";
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        try {
            // System.getProperty returns null for an absent property, which concatenation writes
            // as the text null; only an exception selects the fixed fallback.
            userAgent = System.getProperty("microedition.platform") + ";" +
	            "Profile/" + System.getProperty("microedition.profiles" ) +
	                " Configuration/" + System.getProperty("microedition.configuration" );
        } catch(Exception e) {
            userAgent = "NokiaE66/1.0 (100.21.108) SymbianOS/9.2 Series60/3.1; Profile/MIDP-2.0 Configuration/CLDC-1.1";
        }
        
        System.out.println("USER AGENT: " + userAgent);
    }
    
    /**
     * Extends str with its own characters at odd indices, at most 15 minus its length of them,
     * then appends '0' characters with a bound recomputed from the growing string. Example: a
     * 13-character timestamp gains its characters at indices 1 and 3, giving 15; any input of 10
     * or more characters reaches 15 from the first loop alone.
     */
    private static String padImei(boolean pad, String str){
    	int length=0;
    	length=str.length();
    	char[] imeiarray=str.toCharArray();
    	for(int i=0;i<((15-length)<<1);i++){
    		if(i>imeiarray.length-1)
    			break;
    		if(i%2!=0){
    			str+=imeiarray[i];
    		}
    	}
    	if(str.length()<15){
	    	for(int i=0;i<15-str.length();i++)
	    	{
				str+="0";
	    	}
	    	return str;
    	}
    	else
			return str;
		
    }
    
    private static String timestampId() {
        Date d = new Date();
        return new StringBuffer().append(
                d.getTime()).toString();
         }
    
    protected static String rebaseUrl( String url, String baseUrl ) {
    	String strippedUrl = url;
    	char[] urlChars = url.toCharArray();
    	int count = 0;
    	int index = url.length();
    	String currUrl = "";
    	
    	for(int i=0; i<urlChars.length; i++) {
    		if(urlChars[i]=='/')
  		        count++;
    		currUrl += urlChars[i];
    		if(count >= 3) {
    			index = i;
    			break;
    		}
  	    }
    	strippedUrl = url.substring(index, url.length());
        strippedUrl = baseUrl + strippedUrl;
    	return strippedUrl;
    }
    
}

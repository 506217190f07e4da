/*
 * Writes log lines under one tag and parses URL-encoded key=value strings.
 */
package selratix;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SelraTixTools
{
	
	private static final String TAG = "Utilizer";
	
	/**
	 * Splits on & and then on =, URL-decoding both parts: "a=1&b" gives a→1 and b→"". A repeated
	 * key keeps its last value, and anything after a second = is dropped.
	 */
	public static Map<String, String> stringToMap(String input)
	{
		Map<String, String> map = new HashMap<String, String>();
		
		String[] nameValuePairs = input.split("&");
		for (String nameValuePair : nameValuePairs)
		{
			String[] nameValue = nameValuePair.split("=");
			try
			{
				map.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
			}
			catch (UnsupportedEncodingException e)
			{
				throw new RuntimeException("This method requires UTF-8 encoding support", e);
			}
		}
		return map;

	}
	
	
	public static void log(String message)
	{
		Log.i(TAG,message);
	}


}

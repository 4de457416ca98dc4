/*
 * Response that exposes the call history stored under the "HISTORY" key of the statistics map; a
 * null map or a missing key yields an empty list, and otherwise the map's own list is kept, not
 * copied.
 */
package fr.pelneno.webServer.restapi.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestGetLastMethodsCalled extends RestGetId
{
	private List<MethodDatas> lstDatas = null; 
	
	public RestGetLastMethodsCalled(Map<String, List<MethodDatas>> mapStatistiques)
	{
		Map<String, List<MethodDatas>> mapDatas = mapStatistiques;
		if(mapDatas == null)
		{
			mapDatas = new HashMap<String, List<MethodDatas>>();
		}
		computeLastMethodsCalled(mapDatas);
	}

	private void computeLastMethodsCalled(Map<String, List<MethodDatas>> mapDatas )
	{
		lstDatas = mapDatas.get("HISTORY");
		
		if(lstDatas == null)
		{
			lstDatas = new ArrayList<MethodDatas>();
		}
	}
	
	
}

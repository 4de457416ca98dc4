/*
 * Identity response plus two lists, PC/SC card readers and QR code readers, which start empty and
 * are filled by callers through the returned live lists.
 */
package fr.pelneno.webServer.restapi.objects;

import java.util.ArrayList;
import java.util.List;

public class RestGetMap extends RestGetId
{
	private List<PCSCReader> lstPCSCCardReader = new ArrayList<PCSCReader>();
	private List<QrCodeReader> lstQrCodeReader = new ArrayList<QrCodeReader>();

	public List<PCSCReader> getLstPCSCCardReader()
	{
		return lstPCSCCardReader;
	}
	
	public List<QrCodeReader> getLstQrCodeReader()
	{
		return lstQrCodeReader;
	}

	
}

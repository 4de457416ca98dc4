/*
 * Gathers timing and outcome figures for an ADR call into a caller-owned Map<Integer, Long> keyed
 * by the CONST_* codes 1 to 14, then writes them as one semicolon-separated log line. Step
 * durations come from text traces of the form "label : value", the total time is set directly, and
 * four 0/1 flags record the outcome. logTime reads keys 1 to 14 in order, so a new code added
 * after 14 is not logged unless the loop bound grows with it.
 */
package fr.pelneno.teleservices;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MonitorADR {

	final public static Logger logger= LogManager.getLogger(MonitorADR.class);	

	/**
	 * Codes 1 to 9 match the trace labels below, 10 is the total time, and 11 to 14 are 0/1
	 * outcome flags.
	 */
	public final static int CONST_READ_CPS 			= 1;
	public final static int CONST_INIT_SERVICE 		= 2;
	public final static int CONST_CHECK_CRL 		= 3;
	public final static int CONST_CHECK_CPS 		= 4;
	public final static int CONST_PREPARE_CALL 		= 5;
	public final static int CONST_ASSERTION_PS 		= 6;
	public final static int CONST_ASSERTION_VITALE 	= 7;
	public final static int CONST_CALL_ADR_SERVICE 	= 8;
	public final static int CONST_TOTAL_CALL_API 	= 9;
	public final static int CONST_TOTAL_TIME 		= 10;
	public final static int CONST_SUCCESS 			= 11;
	public final static int CONST_RESPONSE_ERROR 	= 12;
	public final static int CONST_TIMEOUT 			= 13;
	public final static int CONST_API_ERROR 		= 14;

	private final static String CONST_STR_READ_CPS 			= "read cps card";
	private final static String CONST_STR_INIT_SERVICE 		= "init service (including cps read)";
	private final static String CONST_STR_CHECK_CRL 		= "check crl";
	private final static String CONST_STR_CHECK_CPS 		= "check cps card";
	private final static String CONST_STR_PREPARE_CALL 		= "prepare call";
	private final static String CONST_STR_ASSERTION_PS 		= "assertion ps";
	private final static String CONST_STR_ASSERTION_VITALE 	= "assertion vitale";
	private final static String CONST_STR_CALL_ADR_SERVICE 	= "call adr service";
	private final static String CONST_STR_TOTAL_CALL_API 	= "total acquerirlesdroits";

	/**
	 * Static lookup from lower-case label to code, shared by all calls and refilled on each call
	 * that has traces.
	 */
	private static Map<String, Integer> mapData = new HashMap<String, Integer>();

	/** Enregistre la durée totale du service.
	 *
	 * @param timeValue durée totale du service
	 */
	public static void setGlobalTime(Map<Integer, Long> mapMonitor, long timeValue) {
		mapMonitor.put(CONST_TOTAL_TIME, timeValue);
	}

	public static void setMonitorADR(Map<Integer, Long> mapMonitor, boolean success, boolean responseError, boolean timeout, boolean apiError) {
		// Each flag is stored as 1 or 0 so it fits the Long map and prints as a number in the log
		// line.
		mapMonitor.put(CONST_SUCCESS, 		success?1L:0L);
		mapMonitor.put(CONST_RESPONSE_ERROR,responseError?1L:0L);
		mapMonitor.put(CONST_TIMEOUT, 		timeout?1L:0L);
		mapMonitor.put(CONST_API_ERROR, 	apiError?1L:0L);
	}

	public static void setMonitorADR(Map<Integer, Long> mapMonitor, List<String> lstTracesADR) {
		if( lstTracesADR != null && !lstTracesADR.isEmpty() ) {
			mapData.put(CONST_STR_READ_CPS, CONST_READ_CPS);
			mapData.put(CONST_STR_INIT_SERVICE, CONST_INIT_SERVICE);
			mapData.put(CONST_STR_CHECK_CRL, CONST_CHECK_CRL);
			mapData.put(CONST_STR_CHECK_CPS, CONST_CHECK_CPS);
			mapData.put(CONST_STR_PREPARE_CALL, CONST_PREPARE_CALL);
			mapData.put(CONST_STR_ASSERTION_PS, CONST_ASSERTION_PS);
			mapData.put(CONST_STR_ASSERTION_VITALE, CONST_ASSERTION_VITALE);
			mapData.put(CONST_STR_CALL_ADR_SERVICE, CONST_CALL_ADR_SERVICE);
			mapData.put(CONST_STR_TOTAL_CALL_API, CONST_TOTAL_CALL_API);
			// Chaque trace est de la forme "libelle : valeur" ; les lignes illisibles sont ignorees
			for( String data : lstTracesADR ) {
				try {
					// For example, "Check CRL : 42" splits into "check crl " and " 42" and stores
					// 42 under CONST_CHECK_CRL. A value with a second colon, such as "12:30",
					// keeps only "12".
					String[] value = data.toLowerCase().split(":");
					Integer key = mapData.get(value[0].trim());
					if( key != null ) {
						mapMonitor.put(key, Long.parseLong(value[1].trim()));
					}
				}catch (Exception e) {}
			}
		}
	}

	public static void logTime(Map<Integer, Long> mapMonitor) {
		StringBuffer csvLine = new StringBuffer(128);

		// Covers codes 1 to 14, and a missing key prints 0, so every row has 14 numbers. For
		// example, a map holding only a total time of 350 gives nine "0;", then "350;", then four
		// "0;" before the date.
		for( int i=MonitorADR.CONST_READ_CPS; i<15; i++) {
			Long value = mapMonitor.get(i);  
			csvLine.append(value==null?0L:value);
			csvLine.append(";");            
		}
		SimpleDateFormat dateStandard = new SimpleDateFormat("dd/MM/yyyy HH:MM");
		String dateJour = dateStandard.format(new Date());
		// The timestamp ends the line with no trailing separator.
		csvLine.append(dateJour);
		logger.info(csvLine.toString());
	}
}

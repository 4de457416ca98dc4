/*
 * Immutable record of one method call: its name, execution time, date string and error code, all
 * fixed by the constructor and read through getters.
 */
package fr.pelneno.webServer.restapi.objects;

public class MethodDatas
{
	private String name;
	private long executionTime;
	private String executionDate;
	/**
	 * RestGetMostCalledMethods counts the call as a failure whenever this is not "0".
	 */
	private String errorCode;
	
	public MethodDatas(String methodName, long methodExecutionTime, String methodExecutionDate, String faultCode)
	{
		name = methodName;
		executionTime = methodExecutionTime;
		executionDate = methodExecutionDate;
		errorCode = faultCode;
	}
	
	public String getName()
	{
		return name;
	}
	public long getExecutionTime()
	{
		return executionTime;
	}
	public String getExecutionDate()
	{
		return executionDate;
	}
	public String getErrorCode()
	{
		return errorCode;
	}
	
}

/*
 * Aggregate statistics for one method, built from its list of call records. The execution count is
 * taken from the list size at construction. Average, median, min, max and the success and failure
 * counts start at zero and are filled in afterwards through setters, as RestGetMostCalledMethods
 * does.
 */
package fr.pelneno.webServer.restapi.objects;

import java.util.ArrayList;
import java.util.List;

public class MethodStatistics
{
	private String name;
	private long averageExecutionTime;
	private long medianExecutionTime;
	private long minExecutionTime;
	private long maxExecutionTime;
	private int numberOfExecution;
	private int numberOfSuccess;
	private int numberOfFaillure;
	
	private List<MethodDatas> lstDatas;

	
	public MethodStatistics(String methodName, List<MethodDatas> lstDatasElt)
	{
		name = methodName;
		// A null list is replaced by an empty one, so numberOfExecution becomes 0 rather than
		// failing.
		if(lstDatasElt == null)
		{
			lstDatas = new ArrayList<MethodDatas>();
		}
		else
		{
			lstDatas = lstDatasElt;
		}
		// The count is fixed here from the list as passed; no setter changes it, and later
		// additions to that same list are not reflected.
		numberOfExecution = lstDatas.size();
	}
	
	public long getAverageExecutionTime()
	{
		return averageExecutionTime;
	}

	public void setAverageExecutionTime(long average)
	{
		this.averageExecutionTime = average;
	}

	public long getMinExecutionTime()
	{
		return minExecutionTime;
	}

	public void setMinExecutionTime(long min)
	{
		this.minExecutionTime = min;
	}

	public long getMaxExecutionTime()
	{
		return maxExecutionTime;
	}

	public void setMaxExecutionTime(long max)
	{
		this.maxExecutionTime = max;
	}

	public int getNumberOfSuccess()
	{
		return numberOfSuccess;
	}

	public void setNumberOfSuccess(int success)
	{
		this.numberOfSuccess = success;
	}

	public int getNumberOfFaillure()
	{
		return numberOfFaillure;
	}

	public void setNumberOfFaillure(int faillure)
	{
		this.numberOfFaillure = faillure;
	}

	public String getName()
	{
		return name;
	}

	public int getNumberOfExecution()
	{
		return numberOfExecution;
	}

	public long getMedianExecutionTime()
	{
		return medianExecutionTime;
	}

	public void setMedianExecutionTime(long median)
	{
		this.medianExecutionTime = median;
	}

	
}

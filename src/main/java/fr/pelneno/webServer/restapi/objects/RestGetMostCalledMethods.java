/*
 * Turns the per-method call records into one MethodStatistics per method name, skipping the
 * "HISTORY" entry, then sorts them by number of executions, highest first. For each non-empty list
 * it derives the min, max, average and median execution time and counts successes and failures by
 * error code.
 */
package fr.pelneno.webServer.restapi.objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.Set;
import java.util.stream.LongStream;

public class RestGetMostCalledMethods extends RestGetId
{
	private List<MethodStatistics> lstDatas = null;
	
	public RestGetMostCalledMethods(Map<String, List<MethodDatas>> mapStatistiques)
	{
		Map<String, List<MethodDatas>> mapDatas = mapStatistiques;
		if(mapDatas == null)
		{
			mapDatas = new HashMap<String, List<MethodDatas>>();
		}
		// Must run before the sort because it creates lstDatas, and sorting first would hit a null
		// list; Collections.sort is stable, so methods with equal counts keep the map's iteration
		// order.
		computeMostCalledMethods(mapDatas);
		
		/*
		 * Trier par nombre d'exécutions décroissant
		 */
		Collections.sort(lstDatas, Comparator.comparing(MethodStatistics::getNumberOfExecution).reversed());		
	}
	
	private void computeMostCalledMethods(Map<String, List<MethodDatas>> mapDatas)
	{
		lstDatas = new ArrayList<MethodStatistics>();

		Set<String> keySet = mapDatas.keySet();
		Iterator<String> itKey = keySet.iterator();
		while (itKey.hasNext())
		{
			String key = itKey.next();
			if(key.equals("HISTORY") == false) // L'historique n'est pas une méthode
			{			
				List<MethodDatas> lstMethodDatas = mapDatas.get(key);
				MethodStatistics data = new MethodStatistics(key, lstMethodDatas);
				lstDatas.add(data);
				
				// Methods with no records still appear, with every statistic at 0.
				if(lstMethodDatas.size() > 0)
				{
					long totalExecutionTime = 0;
					long minExecutionTime = -1;
					long maxExecutionTime = -1;
					int totalSuccess = 0;
					int totalFailure = 0;
					
					/*
					 * Récupération min et max avec les lambdas
					 */
					OptionalLong minDataOpt = lstMethodDatas.stream().mapToLong(MethodDatas::getExecutionTime).sorted().min();
					OptionalLong maxDataOpt = lstMethodDatas.stream().mapToLong(MethodDatas::getExecutionTime).sorted().max();
					double averageTime = -1;
					double medianTime = -1;
					
					if(minDataOpt.isPresent())
					{
						minExecutionTime =minDataOpt.getAsLong();
					}
					if(maxDataOpt.isPresent())
					{
						maxExecutionTime =maxDataOpt.getAsLong();
					}
					
					int nbElt = lstMethodDatas.size();
					
					// Calculer la moyenne
					averageTime = lstMethodDatas.stream().mapToLong(MethodDatas::getExecutionTime).sorted().average().getAsDouble();
					// A LongStream can be consumed only once, so a fresh sorted stream is built
					// for the median after the average used its own.
					LongStream sortedExecutionTime = lstMethodDatas.stream().mapToLong(MethodDatas::getExecutionTime).sorted();
					
					// Calculer la médiane
					if((nbElt % 2) == 0)
					{
						// Even count: skip to the two middle values and average them, e.g.
						// [10,20,30,40] skips 1 and averages 20 and 30 to 25.
						medianTime = sortedExecutionTime.skip((nbElt / 2) -1).limit(2).average().getAsDouble();
					}
					else
					{
						// Odd count: take the single middle value, e.g. [5,9,12] skips 1 and
						// yields 9.
						medianTime =  sortedExecutionTime.skip((nbElt / 2)).limit(1).average().getAsDouble();
					}
					
					for (MethodDatas methodDatas : lstMethodDatas)
					{
						if(!methodDatas.getErrorCode().equals("0")) // Si erreur
						{
							totalFailure ++;
						}
						else
						{
							totalSuccess ++;
						}
					}
					
					/*
					 * Valorisation de l'objet
					 */
					data.setAverageExecutionTime((long)averageTime);
					// Casting truncates, so an average or median of 12.5 is stored as 12.
					data.setMedianExecutionTime((long) medianTime);
					data.setMinExecutionTime(minExecutionTime);
					data.setMaxExecutionTime(maxExecutionTime);
					data.setNumberOfFaillure(totalFailure);
					data.setNumberOfSuccess(totalSuccess);
				}
			}
		}
	}
}

/*
 * Posts a JSON payload with a bearer token and parses the reply as FseIO. It packs the HTTP
 * status, the re-serialized JSON, the first reported exception and an optional "url" output field
 * into a ResponseObject. The FseIO overload serializes with Gson and delegates to the String
 * overload. Failures while sending or reading the status become RequestBuilderException. Failures
 * while parsing the body are only printed and leave those fields unset.
 */
package fr.pelneno.webapp.security;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.pelneno.io.FseException;
import fr.pelneno.io.FseIO;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RequestBuilder {
	
	  public static final Logger logger = LogManager.getLogger(RequestBuilder.class);
	
		public static ResponseObject sendProxyRequest(String url, String token, FseIO input) throws RequestBuilderException{
			
			Gson g = new Gson();
			
		    String inputJson = g.toJson(input);
			
		    return sendProxyRequest(url,token,inputJson);
	
		}
		
		public static ResponseObject sendProxyRequest(String url, String token, String inputJson) throws RequestBuilderException{
			
			  // A fresh client is built on every call, so no connection state is shared between
			  // calls.
			  HttpClient client = HttpClientBuilder.create().build();
			  HttpPost httpPost = new HttpPost(url);
			  
			  ResponseObject response = new ResponseObject();
			  
			  FseIO fse = null;
			  
			  try {

				  logger.debug("input json   : "+inputJson);
				  
				  httpPost.setEntity(new StringEntity(inputJson, StandardCharsets.UTF_8));
				  // The token is sent after the "Bearer " prefix.
				  httpPost.setHeader("Authorization","Bearer "+token);
				  
				  HttpResponse httpReponse = client.execute(httpPost);
				  
				  // Recuperation du code HTTP de la réponse
				  response.setHttpCode(httpReponse.getStatusLine().getStatusCode());
				  
				  logger.debug("request http-code : "+response.getHttpCode());
				  
				  BufferedReader br = new BufferedReader(new InputStreamReader((httpReponse.getEntity().getContent()), StandardCharsets.UTF_8));
				  
				  // Parse errors stay inside this block, so the response still returns with its
				  // HTTP code. An empty body makes fse null, and the exception check then throws
				  // and is caught here.
				  try{
				    fse = new Gson().fromJson(br,FseIO.class);
				    // jsonContent is Gson's rendering of the parsed FseIO, not the raw body, so
				    // fields unknown to FseIO are dropped.
				    response.setJsonContent(new Gson().toJson(fse));
				    // The url starts empty and changes only if the 200 check below finds a "url"
				    // output field.
				    response.setUrl("");
				    
				    logger.debug("output json   : "+response.getJsonContent());
				    
					// Si JSON de réponse contient une exception
				    if(fse.getMethod().getLstException().size()>0){
				    	// Only the first listed exception is copied into the response.
				    	FseException exception = fse.getMethod().getLstException().get(0);
				    	response.setErrorCode(exception.getCode());
				    	response.setErrorLabel(exception.getDescription());
				    }
				  }catch(Exception e){
				    e.printStackTrace();
				  }
	
				  if(response.getHttpCode()==200 && fse!=null && fse.getMethod()!=null && fse.getMethod().getOutput()!=null){
					  JsonObject json = fse.getMethod().getOutput().getAsJsonObject();
					  if(json.get("url")!=null){
						  response.setUrl(json.get("url").getAsString());
					  }
				  }
		
				  return response;
		
			  } catch (Exception e) {
				  e.printStackTrace();
				// Only the message is kept; the original exception is not attached as the cause.
				throw new RequestBuilderException(e.getMessage());
			  }
		}

}

/*
 * Fetches tokens over HTTP, decodes the payload of three-part dot-separated tokens and checks
 * their expiry. getToken sends idJfse, editorKey and editorName as query parameters and parses the
 * reply into TokenResponse. Replies without an error are stored in a static map. isExpired relies
 * on decodeToken and treats a token it cannot decode as expired. main calls the three steps in
 * order.
 */
package fr.pelneno.webapp.security;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Token {
	
	public static final Logger logger = LogManager.getLogger(Token.class);
	
    /**
     * Keys join idJfse, editorKey and editorName with no separator: 0, "K", "N" gives "0KN".
     */
    private static Map<String, TokenResponse> cacheToken = new HashMap<String, TokenResponse>();
    
	public static void main(String[] args) {

		try {
			Token t = new Token();
			
			TokenResponse response = t.getToken("http://jfse-proxy.example:9080/jfse-web-proxy/get-token", 0, java.net.URLEncoder.encode("CLE EDITEUR", "UTF-8"), java.net.URLEncoder.encode("EDITEUR EXEMPLE", "UTF-8"));
						
			Token t2 = new Token();
			TokenData tokenData = t2.decodeToken(response.getToken());
			
			Token t3 = new Token();
			
			System.out.println("TOKEN EXPIRATION : " + t3.isExpired(response.getToken()));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static TokenResponse getToken (String url, int idJfse, String editorKey, String editorName) throws TokenException {
		
		TokenResponse tokenResponse = null;
			
		try{

			String key = idJfse+editorKey+editorName;
			
			tokenResponse = null;
			
			HttpClient client = HttpClientBuilder.create().build();
			
			// editorKey and editorName are URL-encoded as UTF-8. The url and idJfse are appended
			// as given.
			HttpGet request=new HttpGet(url+"?idJfse="+idJfse+"&editorKey="+java.net.URLEncoder.encode(editorKey, "UTF-8")+"&editorName="+java.net.URLEncoder.encode(editorName, "UTF-8"));
			
			logger.info("Récupération d'un nouveau token");
			
			HttpResponse response = client.execute(request);
						
			// No charset is given, so the reader uses the platform default.
			BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			
			tokenResponse = new Gson().fromJson(rd,TokenResponse.class);
			
			// Error replies are still returned to the caller but are not cached. An empty body
			// gives null here; the resulting exception is wrapped below.
			if(!tokenResponse.isError()){
				cacheToken.put(key, tokenResponse);
			}
			
			return tokenResponse;
			
		}catch(Exception e){
			logger.error("Erreur lors de la génération du TOKEN", e);
			// Any failure, whether I/O or JSON, becomes a TokenException holding only its message.
			throw new TokenException(e.getMessage());
		}
		
	}
	
	public static TokenData decodeToken(String token) throws UnsupportedEncodingException{
		
		TokenData tokenData = null;
		
		// ==> Le token étant composé de 3 parties, il est découpé en 3 parties 'header' / 'contenu' et 'signature'
		String[] tokenSplit = token.split("\\.");
		
		// Any other part count returns null. The middle part must use the URL-safe Base64
		// alphabet, or the decoder throws IllegalArgumentException, which is unchecked.
		if(tokenSplit.length==3){
			// ==> On recupere le contenu du token
			String data = new String(java.util.Base64.getUrlDecoder().decode(tokenSplit[1]), "UTF-8");
			
			// Gson fills exp, editor and idJfse by matching field names in the decoded JSON.
			tokenData = new Gson().fromJson(data, TokenData.class);
		}
        

        return tokenData;
		
	}
		
	public static boolean isExpired(String token) throws UnsupportedEncodingException{
		
		TokenData tokenData = decodeToken(token);
		
		// A payload without exp leaves it at 0, which maps to the epoch and so reads as expired.
		if(tokenData!=null){
			// ==> la date d'expiration du Token est obtenue en secondes à partir du 01/01/1970 UTC
			Date dateExpire = new Date(tokenData.getExp() * 1000L);
			
			logger.info("Date expiration du TOKEN : "+dateExpire);
			
			// ==> la date du jour
			Date dateJour = new Date();
						
			// exp is in seconds and is scaled to milliseconds: exp 100 gives 100000 ms. Only a
			// time strictly before now counts as expired.
			if(dateExpire.before(dateJour)){
				return true;
			}else{
				return false;
			}
		}else{
			// Le Token n'est pas composé de 3 parties (header, contenu et signature)
			return true;
		}
	}

}

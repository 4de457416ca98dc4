/*
 * Registers a LoggerCallback built with a null argument on the asynchronous serial reader for
 * COM5, then starts read(10000, true); any exception is printed.
 */
package fr.pelneno;

import com.cegedim.sante.comm.AsyncSerialReader;
import com.cegedim.sante.comm.SerialReader;

import fr.pelneno.gui.windowBuilder.LoggerCallback;

public class Test2 
{
	 public static void main(String[] args) 
	 {
		 try
		 {
			LoggerCallback lcb = new LoggerCallback(null);
			AsyncSerialReader serialReader = SerialReader.getAsyncReader("COM5");
			serialReader.register(lcb);
			serialReader.read(10000, true);
		 }
		 catch (Exception e)
		 {
			 e.printStackTrace();
		 }
	 }
}

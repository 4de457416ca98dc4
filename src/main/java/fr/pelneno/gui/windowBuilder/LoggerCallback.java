/*
 * Collects bytes from a serial link into a memory buffer and wakes a thread that waits on a shared
 * AtomicBoolean. handleDataRead appends each chunk. flush decodes everything as UTF-8 into data,
 * and an error empties the buffer instead. Both paths set the flag to false and call notify while
 * holding its monitor.
 */
package fr.pelneno.gui.windowBuilder;

import com.cegedim.sante.comm.SerialCallBack;
import com.cegedim.sante.comm.SerialException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoggerCallback implements SerialCallBack
{

    private ByteArrayOutputStream bos = new ByteArrayOutputStream();
    private String data = null;

    /**
     * @return the data
     */
    public String getData()
    {
        return data;
    }
    
    private AtomicBoolean processing = null;

    /**
     * @param processing indicateur de traitement en cours, notifié à la fin
     */
    public LoggerCallback(AtomicBoolean processing)
    {
        super();
        this.processing = processing;
    }

    @Override
    public void handleDataRead( ByteArrayInputStream is )
    {
        bos.writeBytes( is.readAllBytes() );
    }

    @Override
    public void handleException( SerialException exception )
    {
        exception.printStackTrace();
        // The buffered bytes are dropped, and data keeps its last value, which is null if flush
        // never ran.
        bos.reset();
        synchronized( processing )
        {
            processing.set( false );
            processing.notify();
        }
    }
    
    /* Conversion des données reçues en chaîne et fin du traitement */

    public void flush()
    {
        data = bos.toString( StandardCharsets.UTF_8 );
        synchronized( processing )
        {
            processing.set( false );
            processing.notify();
        }
    }
}

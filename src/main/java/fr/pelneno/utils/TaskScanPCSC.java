/*
 * On each run, this timer task clears the PC/SC cache through Utilitaires. Catching the exception
 * keeps an error from ending the Timer thread and cancelling later runs.
 */
package fr.pelneno.utils;

import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TaskScanPCSC extends TimerTask {
    public static final Logger logger = LogManager.getLogger(TaskScanPCSC.class);

    @Override
    public void run() {
        try {
            Utilitaires.cleanPCSCCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package fr.pelneno.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import carteapcv.CarteApCV;

import com.cegedim.clm.cryptolib.model.CPSCard;

import fr.pelneno.TraitementSV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.smartcardio.TerminalFactory;

import org.junit.jupiter.api.Test;

/**
 * Le balayage PC/SC (tâche lancée chaque seconde par le démon) ne garde en cache que les CPS des lecteurs présents
 * (pcscd et vsmartcard-vpcd) qui tiennent encore une carte.
 */
public class TaskScanPCSCTest {

	@Test
	public void cacheDesLecteursSansCarteVide() throws Exception {
		Map<String, CPSCard> cache = TraitementSV.cacheCartographie;
		Map<String, CPSCard> avant = new HashMap<>(cache);
		cache.clear();
		try (CarteApCV carte = new CarteApCV(new byte[0], 35963)) {
			assertTrue(TerminalFactory.getDefault().terminals().getTerminal("Virtual PCD 00 00").waitForCardPresent(5000));
			for (String lecteur : new String[] {"Virtual PCD 00 00", "Virtual PCD 00 01", "Lecteur débranché"}) {
				cache.put(lecteur, new CPSCard(null, null));
			}
			new TaskScanPCSC().run();
			assertEquals(Set.of("Virtual PCD 00 00"), cache.keySet());
		} finally {
			cache.clear();
			cache.putAll(avant);
		}
	}
}

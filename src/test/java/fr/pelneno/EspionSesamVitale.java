package fr.pelneno;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * API SESAM-Vitale (le stand-in natif) vue par SesamVitaleMT pendant un test : chaque appel est noté
 * ("fonction[arguments]") puis passé à l'API, sauf si une erreur est prévue pour la fonction (rendue une fois, buffer vide).
 * Le socle courant annoncé est 1.40.14 (le mode ADD7 force 1.40.13, installé aussi par stubs/sesam-vitale/installer.sh).
 */
class EspionSesamVitale extends SesamVitale {

	List<String> appels = new ArrayList<>();
	Map<String, Integer> erreurs = new HashMap<>();

	private static SesamVitale origine;
	private static boolean installe;

	/** Met un nouvel espion à la place de l'API de SesamVitaleMT (l'API d'origine est gardée pour restaurer()). */
	static EspionSesamVitale installer() throws Exception {
		if (!installe)
			origine = (SesamVitale) champ().get(null);
		installe = true;
		EspionSesamVitale espion = new EspionSesamVitale();
		champ().set(null, espion);
		return espion;
	}

	/** Remet l'API d'origine, et son chemin dans la bibliothèque. */
	static void restaurer() throws Exception {
		champ().set(null, origine);
		installe = false;
		SesamVitaleMT.setApiPath(SesamVitaleMT.getAPIPath() + "/");
	}

	private static Field champ() throws Exception {
		Field sv = SesamVitaleMT.class.getDeclaredField("sv");
		sv.setAccessible(true);
		return sv;
	}

	String dernier() {
		return appels.get(appels.size() - 1);
	}

	private StreamSV note(Supplier<StreamSV> appel, String fonction, Object... arguments) {
		if (appels == null)
			return appel.get();
		appels.add(fonction + Arrays.toString(arguments));
		Integer erreur = erreurs.remove(fonction);
		return erreur == null ? appel.get() : new StreamSV(erreur, "");
	}

	@Override public String getSocle() { return "1.40.14"; }
	@Override public String getAPIPath() { return "/opt/santesocial/fsv/1.40.14"; }
	@Override public StreamSV setApiPath(String p) { return note(() -> super.setApiPath(p), "setApiPath", p); }

	@Override public StreamSV ssvFormaterFactures(String ps, String l, String pin, char f, char s, String in) { return note(() -> super.ssvFormaterFactures(ps, l, pin, f, s, in), "ssvFormaterFactures", ps, l, pin, f, s); }
	@Override public StreamSV ssvFormaterFactures2(char f, char s, char t, String in) { return note(() -> super.ssvFormaterFactures2(f, s, t, in), "ssvFormaterFactures2", f, s, t); }
	@Override public StreamSV ssvSecuriserFacture(String ps, String l, String pin, char sit, String num, String in) { return note(() -> super.ssvSecuriserFacture(ps, l, pin, sit, num, in), "ssvSecuriserFacture", ps, l, pin, (int) sit, num); }
	@Override public StreamSV ssvSignerFactureVitale(String v, String in) { return note(() -> super.ssvSignerFactureVitale(v, in), "ssvSignerFactureVitale", v); }
	@Override public StreamSV ssvCalculerHashFactureAssure(String n, String in) { return note(() -> super.ssvCalculerHashFactureAssure(n, in), "ssvCalculerHashFactureAssure", n); }
	@Override public StreamSV ssvSignerFactureCPS(String ps, String l, String pin, char sit, String in) { return note(() -> super.ssvSignerFactureCPS(ps, l, pin, sit, in), "ssvSignerFactureCPS", ps, l, pin, (int) sit); }
	@Override public StreamSV ssvFormaterLot(String ps, String l, String pin, String in) { return note(() -> super.ssvFormaterLot(ps, l, pin, in), "ssvFormaterLot", ps, l, pin); }
	@Override public StreamSV ssvSignerLotCPS(String ps, String l, String pin, char sit, String in) { return note(() -> super.ssvSignerLotCPS(ps, l, pin, sit, in), "ssvSignerLotCPS", ps, l, pin, (int) sit); }

	@Override public StreamSV ssvTermLIB() { return note(super::ssvTermLIB, "ssvTermLIB"); }
	@Override public StreamSV ssvIdentifierTLA(String l, String v) { return note(() -> super.ssvIdentifierTLA(l, v), "ssvIdentifierTLA", l, v); }
	@Override public StreamSV ssvChargerDonneesTLA(String l, String in) { return note(() -> super.ssvChargerDonneesTLA(l, in), "ssvChargerDonneesTLA", l); }
	@Override public StreamSV ssvDechargerFSETLA(String ps, String l, String pin, String num) { return note(() -> super.ssvDechargerFSETLA(ps, l, pin, num), "ssvDechargerFSETLA", ps, l, pin, num); }
	@Override public StreamSV ssvDechargerBeneficiaires(String ps, String l, String pin, String num) { return note(() -> super.ssvDechargerBeneficiaires(ps, l, pin, num), "ssvDechargerBeneficiaires", ps, l, pin, num); }
	@Override public StreamSV ssvEffacerTLA(String ps, String l, String pin, String num, String t) { return note(() -> super.ssvEffacerTLA(ps, l, pin, num, t), "ssvEffacerTLA", ps, l, pin, num, t); }
	@Override public StreamSV ssvChargerFacturesPdT(String l, String num, String in) { return note(() -> super.ssvChargerFacturesPdT(l, num, in), "ssvChargerFacturesPdT", l, num); }
	@Override public StreamSV ssvDechargerFacturesPdT(String ps, String l, String pin, String num, String in) { return note(() -> super.ssvDechargerFacturesPdT(ps, l, pin, num, in), "ssvDechargerFacturesPdT", ps, l, pin, num); }

	@Override public StreamSV srtTermLIB() { return note(super::srtTermLIB, "srtTermLIB"); }
	@Override public StreamSV srtInitLIB2(String ini) { return note(() -> super.srtInitLIB2(ini), "srtInitLIB2", ini); }
	@Override public StreamSV srtSauvegarderReferentiel(String c) { return note(() -> super.srtSauvegarderReferentiel(c), "srtSauvegarderReferentiel", c); }
	@Override public StreamSV srtRechercherParMotCle(String m, int c) { return note(() -> super.srtRechercherParMotCle(m, c), "srtRechercherParMotCle", m, c); }
	@Override public StreamSV srtRechercherParFiltre(String f) { return note(() -> super.srtRechercherParFiltre(f), "srtRechercherParFiltre", f); }
	@Override public StreamSV srtConsulterDonnee(String id, String d, String in) { return note(() -> super.srtConsulterDonnee(id, d, in), "srtConsulterDonnee", id, d, in); }
	@Override public StreamSV srtModifierDonnee(String id, String d, String in) { return note(() -> super.srtModifierDonnee(id, d, in), "srtModifierDonnee", id, d); }
	@Override public StreamSV srtAnnulerModification(String id, String in) { return note(() -> super.srtAnnulerModification(id, in), "srtAnnulerModification", id); }
	@Override public StreamSV srtAppliquerRegle(String id, String in) { return note(() -> super.srtAppliquerRegle(id, in), "srtAppliquerRegle", id); }
	@Override public StreamSV srtControleComplet(String in) { return note(() -> super.srtControleComplet(in), "srtControleComplet"); }

	@Override public StreamSV stsAssistance(char m, int p, String in) { return note(() -> super.stsAssistance(m, p, in), "stsAssistance", m, p); }
	@Override public StreamSV stsTarification(char m, String in) { return note(() -> super.stsTarification(m, in), "stsTarification", m); }
}

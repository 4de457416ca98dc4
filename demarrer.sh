#!/usr/bin/env bash
# Démarre le démon JFSE-Lecteur sur ce poste avec les stand-ins de stubs/ : construit le projet si besoin, pose
# l'arborescence FSV (stubs/sesam-vitale/installer.sh, en root), prépare le dossier de travail (LECTEUR_TRAVAIL, par
# défaut target/lecteur) avec les réglages de config/ et une CRL fraîche (rien n'est téléchargé), lance pcscd s'il ne
# tourne pas et, sans écran, un Xvfb (avec trayer, s'il est installé, pour l'icône du démon). Les arguments sont passés
# à fr.pelneno.DemonMain.
set -euo pipefail
cd "$(dirname "$0")"
racine=$(pwd)
travail=${LECTEUR_TRAVAIL:-$racine/target/lecteur}

if [ ! -f target/classes/fr/pelneno/DemonMain.class ] || [ ! -d target/native ] || [ ! -f target/classpath ]; then
	mvn -B -q -DskipTests package
fi

if [ "$(id -u)" = 0 ]; then sh stubs/sesam-vitale/installer.sh; else sudo sh stubs/sesam-vitale/installer.sh; fi

mkdir -p "$travail/security"
cp -rn config/. "$travail/"
url_crl=http://igc-sante.esante.gouv.fr/CRL/ACI-FO-PP.crl
cp stubs/crl/ACI-FO-PP.crl "$travail/security/$(printf %s "$url_crl" | md5sum | cut -d' ' -f1).crl"

pgrep -x pcscd >/dev/null || { if [ "$(id -u)" = 0 ]; then pcscd; else sudo pcscd; fi; }
if [ -z "${DISPLAY:-}" ]; then
	n=99
	while [ -e /tmp/.X$n-lock ]; do n=$((n + 1)); done
	Xvfb :$n -nolisten tcp >/dev/null 2>&1 &
	export DISPLAY=:$n
	sleep 1
	if command -v trayer >/dev/null; then trayer --SetDockType true >/dev/null 2>&1 & sleep 1; fi
fi
# CPS de test du stand-in de la CryptoLib
export CRYPTOLIB_CPS=${CRYPTOLIB_CPS:-$racine/stubs/cps/cps.p12}

cd "$travail"
exec java -Djava.library.path="$racine/target/native" -cp "$racine/target/classes:$(cat "$racine/target/classpath")" fr.pelneno.DemonMain "$@"

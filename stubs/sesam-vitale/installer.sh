#!/bin/sh
# Stand-in de l'installeur SESAM-Vitale (FSV 1.40) : crée pour chaque socle le dossier de l'API
# /opt/santesocial/fsv/<socle>/ et /etc/opt/santesocial/fsv/<socle>/conf/sesam.ini que SesamVitale vérifie, et relie
# /opt/santesocial/fsv/<socle>/reponses au dossier des réponses par défaut du stand-in de l'API (stubs/sesam-vitale/reponses),
# et /opt/santesocial/fsv/<socle>/lib/libssvlux64.so, la bibliothèque SSV que charge fr.pelneno.fsv.FsvLibrary, au stand-in
# construit par Maven (target/native/libssvlux64.so).
# Pose aussi la configuration du GALSS (/usr/local/galss/galss.ini) : un canal, les deux lecteurs PC/SC simulés.
# En root : sh stubs/sesam-vitale/installer.sh
set -e
reponses=$(cd "$(dirname "$0")/reponses" && pwd)
racine=$(cd "$(dirname "$0")/../.." && pwd)
for socle in 1.40.13 1.40.14; do
	mkdir -p /opt/santesocial/fsv/$socle/lib /etc/opt/santesocial/fsv/$socle/conf
	ln -sfn "$reponses" /opt/santesocial/fsv/$socle/reponses
	ln -sfn "$racine/target/native/libssvlux64.so" /opt/santesocial/fsv/$socle/lib/libssvlux64.so
	cat > /etc/opt/santesocial/fsv/$socle/conf/sesam.ini <<FIN
[COMMUN]
RepertoireTravail=/opt/santesocial/fsv/$socle
[SSV]
RepertoireTable=/opt/santesocial/fsv/$socle
[SRT]
RepertoireTable=/opt/santesocial/fsv/$socle
[STS]
RepertoireTable=/opt/santesocial/fsv/$socle
FIN
done
mkdir -p /usr/local/galss
cat > /usr/local/galss/galss.ini <<FIN
[CONFIG]
NbCanaux=1
[PROTOCOLE1]
NomLib=libgalpcsc
[CANAL1]
Protocole=1
NbPAD=2
[CANAL1.PAD1]
NbLAD=2
[CANAL1.PAD1.LAD1]
LAD=0
NomLAD=Virtual PCD 00 00
[CANAL1.PAD1.LAD2]
LAD=1
NomLAD=Virtual PCD 00 00
[CANAL1.PAD2]
NbLAD=2
[CANAL1.PAD2.LAD1]
LAD=0
NomLAD=Virtual PCD 00 01
[CANAL1.PAD2.LAD2]
LAD=2
NomLAD=Virtual PCD 00 01
FIN

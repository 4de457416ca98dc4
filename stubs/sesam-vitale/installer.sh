#!/bin/sh
# Stand-in de l'installeur SESAM-Vitale (FSV 1.40) : crée pour chaque socle le dossier de l'API
# /opt/santesocial/fsv/<socle>/ et /etc/opt/santesocial/fsv/<socle>/conf/sesam.ini que SesamVitale vérifie, et relie
# /opt/santesocial/fsv/<socle>/reponses au dossier des réponses par défaut du stand-in de l'API (stubs/sesam-vitale/reponses).
# En root : sh stubs/sesam-vitale/installer.sh
set -e
reponses=$(cd "$(dirname "$0")/reponses" && pwd)
for socle in 1.40.13 1.40.14; do
	mkdir -p /opt/santesocial/fsv/$socle /etc/opt/santesocial/fsv/$socle/conf
	ln -sfn "$reponses" /opt/santesocial/fsv/$socle/reponses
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

#!/bin/sh
# Fabrique cps.p12, la carte CPS de test lue par le stand-in de la CryptoLib
# (stubs/java/com/cegedim/clm/cryptolib/CryptoLibWrapper.java). Pour les tests seulement : sh stubs/cps/fabriquer-cps.sh
# Magasin PKCS#12 protégé par le code porteur 1234 ; les certificats y sont en clair
# (lisibles sans code porteur, comme les données publiques de la carte), la clé est chiffrée.
# Certificat auto-signé de signature (RSA 2048, 25 ans) dont le sujet porte les données du porteur, celui de la
# CPS simulée de stubs/sesam-vitale :
#   CN=identifiant national (type 8 + n° RPPS) + SN=nom + GN=prénom (un seul RDN, comme crypto/CPS.java le découpe),
#   title=code profession, OU=type de carte PS, serialNumber=numéro logique de la carte ;
# usage étendu emailProtection (signature S/MIME) et point de distribution de la CRL de l'IGC-Santé.
set -e
cd "$(dirname "$0")"
cat > cps.cnf <<'FIN'
[req]
distinguished_name = dn
x509_extensions = ext
[dn]
[ext]
basicConstraints = critical, CA:FALSE
keyUsage = critical, digitalSignature, nonRepudiation
extendedKeyUsage = emailProtection
crlDistributionPoints = URI:http://igc-sante.esante.gouv.fr/CRL/ACI-FO-PP.crl
FIN
openssl req -x509 -config cps.cnf -newkey rsa:2048 -nodes -keyout cle.pem -out cert.pem -days 9131 -sha256 \
	-multivalue-rdn -subj "/C=FR/O=CABINET DU DOCTEUR DUPONT/OU=0/serialNumber=0000123456/title=10/CN=810100123456+SN=DUPONT+GN=JEAN"
openssl pkcs12 -export -in cert.pem -inkey cle.pem -name cps -certpbe NONE -passout pass:1234 -out cps.p12
rm cps.cnf cle.pem cert.pem

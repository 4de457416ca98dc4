/*
 * Keeps local copies of certificate revocation lists under a "security" folder and checks X.509
 * certificates against them. On each timer run, every registered http, https or ftp distribution
 * point whose file is over 24 hours old is downloaded on a background thread, first into
 * "security/download" and then moved up a level. The file name is the MD5 hex of the URL plus
 * ".crl". revocationCheck reads a certificate's distribution point URIs and registers them for
 * later runs. It then answers from a shared in-memory cache or by parsing the file on disk, so a
 * URL seen for the first time has no file until a later run has downloaded it.
 */
package fr.pelneno.crypto;

import fr.pelneno.crypto.beans.CertificateStatus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

/**
 * When scheduled on a java.util.Timer, each execution refreshes the CRL files. The static set and
 * cache are shared by every instance.
 */
public class CertificateTools extends TimerTask {
    public static final Logger logger = LogManager.getLogger(CertificateTools.class);

    private static final String CONST_CRL_FOLDER = "security";

    /**
     * CRL URLs to refresh. A HashSet keeps one copy of a URL added repeatedly. It is read and
     * written only through the two class-synchronized methods below.
     */
    private static HashSet<String> lstDPoints = new HashSet<String>();

    /**
     * Keyed by the same MD5-plus-".crl" name as the file on disk, so deleting a file can evict its
     * entry. Each list holds per-certificate results: 0 means revoked, 1 means not revoked.
     * Guarded by synchronizing on the map itself.
     */
    private static HashMap<String,List<CertificateStatus>> cacheCRLCertificat = new HashMap<String,List<CertificateStatus>>();

    public synchronized static List<String> getLstDistributionPoints() {
        // Returns a copy so a caller can iterate while other threads add points.
        return new ArrayList<String>(lstDPoints);
    }

    public synchronized static void addDistributionPoint(String distributionPoint) {
        lstDPoints.add(distributionPoint);
    }

    /**
     * Every instance adds the same fixed point to the shared set, which stores it once.
     */
    public CertificateTools() {

        addDistributionPoint("http://igc-sante.esante.gouv.fr/CRL/ACI-FO-PP.crl");
    }

    @Override
    public void run() {


        downloadCRLTask();
    }

    /**
     * Deletes every .crl file in the download folder, then each .crl file in the main folder that
     * is older than 24 hours or whose age check throws. The cache entry is evicted before each
     * deletion. Failures on single files are swallowed so the remaining files are still processed.
     */
    private void cleaningCRLFolder() {
        try {
            File repertoireDownload = new File(CONST_CRL_FOLDER + "/download");
            if (repertoireDownload.exists()) {
                File[] fichiersTemp = repertoireDownload.listFiles();
                for (int i=0; i<fichiersTemp.length; i++) {
                    try {
                        if (fichiersTemp[i].getName().toLowerCase().endsWith(".crl")) {
                            fichiersTemp[i].delete();
                        }
                    } catch(Exception ex) {}
                }
            }
            File repertoireCRL = new File(CONST_CRL_FOLDER);
            if (repertoireCRL.exists()) {
                File[] fichiersCRL = repertoireCRL.listFiles();
                for (int i=0; i<fichiersCRL.length; i++) {
                    try {
                        if (fichiersCRL[i].getName().toLowerCase().endsWith(".crl")) {
                            if (this.fileIsExpired(fichiersCRL[i].getAbsolutePath())) {
                                try {
                                    synchronized (cacheCRLCertificat) { cacheCRLCertificat.remove(fichiersCRL[i].getName()); }
                                    fichiersCRL[i].delete();
                                } catch(Exception ex) {}
                            }
                        }
                    } catch(Exception ex) {
                        try {
                            synchronized (cacheCRLCertificat) { cacheCRLCertificat.remove(fichiersCRL[i].getName()); }
                            fichiersCRL[i].delete();
                        } catch(Exception ex1) {}
                    }
                }
            }
        } catch(Exception ex) {
            logger.error("Impossible de nettoyer le r\u00e9poertoire des CRL ! ", ex);
        }
    }

    /**
     * A missing file counts as expired, so callers download it. Example: a file modified at 10:00
     * yesterday is expired at 11:00 today because 10:00 plus 24 hours is before 11:00, but it is
     * still valid at 09:00 today.
     */
    private boolean fileIsExpired(String fileName) throws Exception {
        boolean isExpired = true;
        File fic = new File(fileName);
        if (fic.exists()) {
            Path crlFileCheck = Paths.get(fileName);
            BasicFileAttributes attributs = Files.readAttributes(crlFileCheck, BasicFileAttributes.class);
            LocalDateTime lastModified = LocalDateTime.ofInstant(attributs.lastModifiedTime().toInstant(), ZoneId.systemDefault());
            LocalDateTime dateJour = LocalDateTime.now();
            if (lastModified.plusHours(24).isBefore(dateJour)) {
                isExpired = true;
                logger.info(fileName + " is expired (" + lastModified + ")");
            } else {
                isExpired = false;
                logger.debug(fileName + " is not expired (" + lastModified + ")");
            }
        }
        return isExpired;
    }

    /**
     * Works on a snapshot, so points registered during this run wait for the next one. LDAP URLs
     * and unknown schemes are skipped. A failure on one point is logged and the loop continues.
     */
    private void downloadCRLTask() {

        List<String> lstDistributionPoints = getLstDistributionPoints();
        for (String distributionPoint : lstDistributionPoints) {
            String crlURLCompare = distributionPoint.toLowerCase();

            try {

                if (!crlURLCompare.startsWith("ldap://") && (crlURLCompare.startsWith("http://") || crlURLCompare.startsWith("https://") || crlURLCompare.startsWith("ftp://"))) {
                    this.downloadToDiskCRLFromWeb(distributionPoint);
                }


            } catch (Exception e) {
                logger.warn("CRL downloaded - FAILED ", e);
            }

        }
    }

    /**
     * LDAP counterpart of the web download, following the same expiry check, cleaning and
     * stage-then-move steps, but done synchronously through JNDI. It reads the binary
     * revocation-list attribute of the entry named by the URL. An empty value writes nothing.
     */
    private void downloadToDiskCRLFromLDAP(String url) throws Exception {
        logger.debug("Downloading Task -> CRL from LDAP : " + url);
        try {
            String fileName = DigestUtils.md5Hex(url) + ".crl";
            logger.debug("Checking file : " + fileName);


            boolean mustDownload = false;
            if (this.fileIsExpired(CONST_CRL_FOLDER + "/" + fileName)) {
                mustDownload = true;
                this.cleaningCRLFolder();
            }

            if (mustDownload) {

                Map<String, String>  env = new Hashtable<String, String>();
                env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
                env.put(Context.PROVIDER_URL, url);

                // Raw cast because InitialDirContext takes a Hashtable rather than a Map.
                DirContext ctx = new InitialDirContext((Hashtable)env);

                Attributes avals = ctx.getAttributes("");

                Attribute aval = avals.get("certificateRevocationList;binary");

                byte[] val = (byte[])aval.get();

                if (val != null && val.length != 0) {

                    logger.info("Downloading file : " + fileName);
                    // Writing to the download folder first and then moving means getCRL, which
                    // only looks in the main folder, does not pick up a half-written file.
                    FileUtils.copyToFile(new ByteArrayInputStream(val), new File(CONST_CRL_FOLDER + "/download/" + fileName));

                    logger.info("Moving file : " + fileName);
                    FileUtils.moveFile(FileUtils.getFile(CONST_CRL_FOLDER + "/download/" + fileName), FileUtils.getFile(CONST_CRL_FOLDER + "/" + fileName));

                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The expiry check and cleaning run on the caller's thread, and the transfer runs on a new
     * thread, so run() returns without waiting. Errors inside that thread are only logged and
     * never reach downloadCRLTask.
     */
    private void downloadToDiskCRLFromWeb(String url) throws Exception {
        logger.debug("Downloading Task -> CRL from WEB   : " + url);
        try {
            URL urlLink = new URL(url);
            String fileName = DigestUtils.md5Hex(url) + ".crl";
            logger.debug("Checking file : " + fileName);


            boolean mustDownload = false;
            if (this.fileIsExpired(CONST_CRL_FOLDER + "/" + fileName)) {
                mustDownload = true;
                this.cleaningCRLFolder();
            }

            if (mustDownload) {

                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            logger.info("Downloading CRL from URL : " + url);
                            logger.info("CRL File : " + fileName);
                            // Connection timeout 1000 ms, read timeout 30000 ms.
                            FileUtils.copyURLToFile(
                                    urlLink,
                                    new File(CONST_CRL_FOLDER + "/download/" + fileName),
                                    1000,
                                    30000);
                            logger.info("Moving file : " + fileName);
                            // Commons IO moveFile refuses an existing target. The cleaning step
                            // has already removed the expired file at this destination.
                            FileUtils.moveFile(FileUtils.getFile(CONST_CRL_FOLDER + "/download/" + fileName), FileUtils.getFile(CONST_CRL_FOLDER + "/" + fileName));
                        } catch(Exception ex) {
                            logger.error("Error downloading CRL !", ex);
                        }
                    }
                }.start();

            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Parses the file from disk on every call. Returns null when the file is absent or cannot be
     * parsed. revocationCheck treats null as giving no verdict for that URL.
     */
    private X509CRL getCRL(String crlUrl) {
        try {
            String fileName = DigestUtils.md5Hex(crlUrl) + ".crl";
            File crlFile = new File(CONST_CRL_FOLDER + "/" + fileName);
            if (crlFile.exists()) {
                long tempsInit = System.currentTimeMillis();
                logger.info("Loading CRL : " + fileName);
                FileInputStream crlStream = new FileInputStream(crlFile);
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                X509CRL x509crl = (X509CRL) cf.generateCRL(crlStream);
                crlStream.close();
                logger.info("CRL loaded in " + (System.currentTimeMillis() - tempsInit) + " ms");
                return x509crl;
            } else {
                logger.info("CRL not founded " + fileName + " from URL : " + crlUrl);
            }
        } catch(Exception ex) {
            logger.error("Impossible de r\u00e9cup\u00e9rer la CRL : " + crlUrl + " ! ", ex);
        }
        return null;
    }

    /**
     * Compares against the current time. Returns true outside the validity window and false inside
     * it.
     */
    public boolean expirationCheck(X509Certificate cert) {
        logger.info("Checking certificate validity : " + cert.getSubjectDN().toString());
        try {
            cert.checkValidity();
            return false;
        } catch (CertificateExpiredException e1) {
            logger.warn("Certificate is expired");
            return true;
        } catch (CertificateNotYetValidException e1) {
            logger.warn("Certificate is not yet valid or is expired");
            return true;
        }
    }

    /**
     * Returns true on the first CRL that lists the certificate. It returns false otherwise,
     * including when the certificate has no distribution points, no file is on disk yet, or an
     * error is caught. Each URL is registered so that later timer runs download it.
     */
    public boolean revocationCheck(X509Certificate cert) {
        logger.info("Checking certificate revocation : " + cert.getSubjectDN().toString());
        boolean certificatRevoked = false;
        try {
            List<String> lstCrlUrls = this.getCRLDistributionPoints(cert);
            for (String crlUrl : lstCrlUrls) {
                try {
                    String crlUrlHash = DigestUtils.md5Hex(crlUrl) + ".crl";
                    // Static method called through the instance. It adds to the shared set for the
                    // next run.
                    this.addDistributionPoint(crlUrl);

                    boolean checkCRL = true;
                    List<CertificateStatus> lstCertificats;
                    synchronized (cacheCRLCertificat) {
                    lstCertificats = cacheCRLCertificat.get(crlUrlHash);
                    if (lstCertificats != null) {

                        // Revocation status in cache: 0 = revoked, 1 = not revoked
                        for (CertificateStatus certificateStatus: lstCertificats) {
                            // Matches by object identity, so only the same certificate instance
                            // hits the cache. An equal certificate parsed separately is checked
                            // against the CRL again.
                            if (certificateStatus.getCertificate() == cert) {

                                if (certificateStatus.getRevocationStatus() == 0) {
                                    logger.warn("Certificate revoked by CRL (cache) : " + crlUrl);
                                    return true;
                                }
                                else if (certificateStatus.getRevocationStatus() == 1) {
                                    logger.info("Certificate not revoked by CRL (cache) : " + crlUrl);
                                    // Any status other than 0 or 1 leaves checkCRL true, so the
                                    // CRL is consulted again.
                                    checkCRL = false;
                                }
                                break;
                            }
                        }
                    }
                    else {
                        // An empty list is stored on first sight of a URL so that results found
                        // below can be appended to it.
                        lstCertificats = new ArrayList<CertificateStatus>();
                        cacheCRLCertificat.put(crlUrlHash, lstCertificats);
                    }
                    }

                    if (checkCRL) {
                        X509CRL crl = getCRL(crlUrl);
                        if (crl != null) {
                            if (crl.isRevoked(cert)) {
                                certificatRevoked = true;

                                // lstCertificats is the list held in the map, so appending under
                                // the map's lock updates the cache.
                                synchronized (cacheCRLCertificat) { lstCertificats.add(new CertificateStatus(cert, 0)); }

                                logger.warn("Certificate revoked by CRL : " + crlUrl);

                                return certificatRevoked;
                            }
                            else {
                                logger.info("Certificate not revoked by CRL : " + crlUrl);

                                synchronized (cacheCRLCertificat) { lstCertificats.add(new CertificateStatus(cert, 1)); }
                            }
                        }
                    }

                } catch (Exception e) {
                    logger.error("CRL checking failed ! ", e);
                }
            }
            return certificatRevoked;
        } catch (Exception e) {
            logger.error("Checking certificate revocation failed ! ", e);
            return certificatRevoked;
        }
    }

    /**
     * getExtensionValue returns the extension wrapped in an OCTET STRING, so the bytes are parsed
     * twice: once to unwrap the octets and once to decode the distribution point sequence. Only
     * URI entries of full names are kept, and relative names and other name types are skipped. A
     * certificate without the extension yields an empty list.
     */
    private List<String> getCRLDistributionPoints(X509Certificate cert) throws Exception {
        byte[] crlDistributionPointDerEncodedArray = cert.getExtensionValue(Extension.cRLDistributionPoints.getId());

        if (crlDistributionPointDerEncodedArray == null) return new ArrayList<String>();

        ASN1InputStream oAsnInStream = new ASN1InputStream(new ByteArrayInputStream(crlDistributionPointDerEncodedArray));

        ASN1Primitive derObjCrlDP = oAsnInStream.readObject();

        DEROctetString dosCrlDP = (DEROctetString) derObjCrlDP;
        oAsnInStream.close();
        byte[] crldpExtOctets = dosCrlDP.getOctets();

        ASN1InputStream oAsnInStream2 = new ASN1InputStream(new ByteArrayInputStream(crldpExtOctets));

        ASN1Primitive derObj2 = oAsnInStream2.readObject();

        CRLDistPoint distPoint = CRLDistPoint.getInstance(derObj2);
        oAsnInStream2.close();

        List<String> crlUrls = new ArrayList<String>();
        for (DistributionPoint dp : distPoint.getDistributionPoints()) {
            DistributionPointName dpn = dp.getDistributionPoint();
            if (dpn != null) {
                if (dpn.getType() == DistributionPointName.FULL_NAME) {
                    GeneralName[] genNames = GeneralNames.getInstance(dpn.getName()).getNames();
                    for (int j = 0; j < genNames.length; j++) {
                        if (genNames[j].getTagNo() == GeneralName.uniformResourceIdentifier) {
                            String url = ASN1IA5String.getInstance(genNames[j].getName()).getString();
                            crlUrls.add(url);
                        }
                    }
                }
            }
        }

        for (String url : crlUrls) {
            logger.info("CRL Distribution point URL : " + url);
        }

        return crlUrls;
    }

    /**
     * Runs the JNDI lookup in a single-thread executor and waits at most 5 seconds. A timeout or
     * lookup failure propagates to the caller. shutdownNow in finally interrupts the task and
     * releases the thread in every case. Returns null when the attribute value is empty.
     */
    private X509CRL downloadCRLFromLDAP(String url) throws Exception {
        logger.info("Downloading CRL from LDAP  : " + url);


        ExecutorService executor = Executors.newSingleThreadExecutor();

        Callable<X509CRL> task = new Callable<X509CRL>() {
            public X509CRL call() throws Exception {
                Map<String, String>  env = new Hashtable<String, String>();
                env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
                env.put(Context.PROVIDER_URL, url);

                DirContext ctx = new InitialDirContext((Hashtable)env);

                Attributes avals = ctx.getAttributes("");


                Attribute aval = avals.get("certificateRevocationList;binary");


                byte[] val = (byte[])aval.get();

                if (val != null && val.length != 0) {
                    InputStream inStream = new ByteArrayInputStream(val);
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    X509CRL x509crl = (X509CRL) cf.generateCRL(inStream);
                    inStream.close();
                    return  x509crl;
                }

                return null;
            }
        };
        Future<X509CRL> future = executor.submit(task);
        try {
             return future.get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw e;
        } finally {
            executor.shutdownNow();
        }
    }






    /**
     * Registers the fixed point, which the constructor then adds again with no effect. The
     * instance is neither scheduled nor run, so nothing is downloaded here.
     */
    public static void main(String[] args) {
        addDistributionPoint("http://igc-sante.esante.gouv.fr/CRL/ACI-FO-PP.crl");
        new CertificateTools();
    }

}

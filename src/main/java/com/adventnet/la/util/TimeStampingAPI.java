/*
 * Signs data with an RSA key pair kept in the TSKeyDetails table, and checks such signatures over
 * the entries of a zip file. One shared instance holds the keys. Signing runs
 * getSignatureObjToSign, then updateDataIntoSignature for each chunk, then getSignedString, which
 * yields the hex signature, the "_#_" delimiter and the hex public key. verify reads that text
 * from a named zip entry and feeds every other entry except archivedesc.properties to a verifier
 * in sorted name order. It then maps the outcome to an int status. Failures are printed and turned
 * into null results or the EXCEPTION status instead of being thrown.
 */
package com.adventnet.la.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TimeStampingAPI {

    private static final Logger LOGGER = Logger.getLogger(TimeStampingAPI.class.getName());
    /**
     * The index of each character is its nibble value, so toHexString encodes with charAt and
     * convertHexStringToByteArray decodes with indexOf.
     */
    private static final String HEX = "0123456789abcdef";

    /**
     * Status codes returned by the verify methods. EXCEPTION is the starting value, so any early
     * return or caught error reports it.
     */
    private static final int SUCCESS = 0;
    private static final int DATA_ERR = 1;
    private static final int TIMESTAMP_ERR = 2;
    private static final int EXCEPTION = 3;
    
    /**
     * Separates the hex signature from the hex public key in the signature text. Both parts hold
     * only hex digits, so split finds just this separator.
     */
    private static final String DELIMITER = "_#_";
    private PrivateKey privKey = null;
    private PublicKey pubKey = null;
    
    private static TimeStampingAPI api = null;
    
    private TimeStampingAPI() {
        initializeKeys();
    }

    /**
     * Loads the stored key pair from the first TSKeyDetails row, or creates and stores a new
     * 2048-bit RSA pair when the table is empty. Keys are kept as lowercase hex of their encoded
     * forms: PKCS8 for private and X509 for public. On any exception the keys stay null and the
     * error is only printed.
     */
    private void initializeKeys() {
        try{
            String tableName = "TSKeyDetails";
            SelectQueryImpl select = new SelectQueryImpl(new Table(tableName));
            select.addSelectColumn(new Column(tableName,"*"));
            DataObject dobj = DataAccess.get(select);
            // Only the first row is read, even if the table holds several.
            if(dobj.size(tableName) > 0){
                String privKeyStr = (String)dobj.getFirstValue(tableName,"PRIVATE_KEY");
                String pubKeyStr = (String)dobj.getFirstValue(tableName,"PUBLIC_KEY");
                privKey = getPrivateKeyObjFromEncodedStr(privKeyStr);
                pubKey = getPublicKeyObjFromEncodedStr(pubKeyStr);
                LOGGER.log(Level.FINER,"Keys initialized");
            }
            else{
                KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
                SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");
                keyGen.initialize(2048, random);
                KeyPair pair = keyGen.generateKeyPair();
                
                privKey = pair.getPrivate();
                pubKey = pair.getPublic();
                Row row = new Row(tableName);
                row.set("PRIVATE_KEY",toHexString(privKey.getEncoded()));
                row.set("PUBLIC_KEY",toHexString(pubKey.getEncoded()));
                // The new row goes into the same DataObject that came back empty, and add persists
                // it, so later starts load this pair instead of generating another.
                dobj.addRow(row);
                DataAccess.add(dobj);
                LOGGER.log(Level.FINER,"Keys created");
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Synchronized so that concurrent first calls build a single instance and load or create the
     * keys once, loading them again while either key is still missing.
     */
    public synchronized static TimeStampingAPI getInstance() {
        if(api == null) {
            api = new TimeStampingAPI();
        }
        else if(api.privKey == null || api.pubKey == null) {
            api.initializeKeys();
        }
        return api;
    }

    /**
     * If the private key is null or unusable, initSign throws, the error is printed and the caller
     * gets a Signature that was never initialized for signing, or null if getInstance failed.
     */
    public Signature getSignatureObjToSign() {
        Signature sign = null;
        try {
            sign = Signature.getInstance("SHA1withRSA");
            sign.initSign(privKey);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return sign;
    }

    /**
     * sign() resets the Signature to its post-initSign state, so the same object can sign again
     * after new updates. Calling this before any update signs empty input.
     */
    public String getSignedString(Signature sign) {
        String signatureStr = null;
        try {
            StringBuffer sbf = new StringBuffer();
            byte[] signerSignature = sign.sign();
            
            String signatureData = toHexString(signerSignature);
            sbf.append(signatureData);
            sbf.append(DELIMITER);
            sbf.append(toHexString(pubKey.getEncoded()));
            signatureStr = sbf.toString();
        
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return signatureStr;
    }

    /**
     * Call once per chunk, in the order the verifier will read the bytes. An error here is only
     * printed and the chunk is dropped, so the final signature will not match.
     */
    public void updateDataIntoSignature(Signature sign, byte[] data, int offSet, int length){
        try {
            sign.update(data, offSet, length);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only checks that the text splits into at least two parts around the delimiter. The key used
     * is this instance's own public key, not the one written after the delimiter.
     */
    public Signature getSignatureObjToVerify(String signatureData) {
        try {
            String[] signatureDataArr = signatureData.split(DELIMITER);
            if(signatureDataArr.length < 2) {
                return null;
            }
            PublicKey publicKey = pubKey;
            if(publicKey == null) {
                System.err.println("PublicKey for verification is NULL");
                return null;
            }
            return getSignatureObjToVerify(publicKey);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Signature getSignatureObjToVerify(PublicKey publicKey)
    {
        Signature verifySign = null;
        try {
            verifySign = Signature.getInstance("SHA1withRSA");
            verifySign.initVerify(publicKey);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return verifySign;
    }

    /**
     * A lastModifiedTime of zero or less, or a null location, skips the file time check. Otherwise
     * any difference from the file on disk returns TIMESTAMP_ERR without opening any entry. For
     * example, a stored 1000 against a file reporting 2000 returns 2.
     */
    public int verify(ZipFile zipFile, String signatureFileName, String zipFileLocation, long lastModifiedTime) {
        long zipLastModifiedTime = System.currentTimeMillis();
        if(lastModifiedTime > 0 && zipFileLocation != null && (new File(zipFileLocation)).lastModified() != lastModifiedTime) {
            return TIMESTAMP_ERR;
        }
        return verify(zipFile, signatureFileName);
    }

    public int verify(ZipFile zipFile, String signatureFileName) {
        int status = EXCEPTION;
        InputStream in = null;
        BufferedInputStream bis = null;
        try {
            // If no entry has this name, getEntry returns null, the next call throws, and the
            // result is EXCEPTION.
            ZipEntry signZipEntry = zipFile.getEntry(signatureFileName);
            in = zipFile.getInputStream(signZipEntry);
            bis = new BufferedInputStream(in);
            byte[] dataArr = new byte[bis.available()];
            bis.read(dataArr);

            String signatureData = new String(dataArr);
            in.close();
            bis.close();

            // Text without the delimiter yields one part and returns EXCEPTION.
            String[] signatureDataArr = signatureData.split(DELIMITER);
            if(signatureDataArr.length < 2) {
                return status;
            }
            PublicKey publicKey = pubKey;
            if(publicKey == null) {
                System.err.println("PublicKey for verification is NULL");
                return status;
            }
            Signature signObjToVerify = getSignatureObjToVerify(publicKey);
            if(signObjToVerify == null) {
                return status;
            }
            Enumeration enu = zipFile.entries();
            ZipEntry entry = null;
            
            int count;
            byte[] rawData = new byte[8192];
            // Names are collected and sorted so bytes reach the verifier in a fixed order,
            // whatever order the zip stores them in. For example, entries b.log, a.log and the
            // signature file are fed as a.log then b.log. The signer must have fed the same files
            // in that same order for the check to pass.
            ArrayList<String> list = new ArrayList<String>();
            while(enu.hasMoreElements()) {
                entry = (ZipEntry)enu.nextElement();
                list.add(entry.getName());
            }
            Collections.sort(list);

            for(int idx=0; idx<list.size(); idx++) {
                entry = zipFile.getEntry(list.get(idx));
                // The signature entry and archivedesc.properties are left out of the signed bytes,
                // so they can change without affecting the result.
                if ((!signatureFileName.equals(entry.getName())) && (!"archivedesc.properties".equals(entry.getName()))) {
                    in = zipFile.getInputStream(entry);
                    bis = new BufferedInputStream(in);
                    while ((count = bis.read(rawData, 0, 8192)) != -1) {
                        updateDataIntoSignature(signObjToVerify, rawData, 0, count);
                    }
                    in.close();
                    bis.close();
                }
            }
            // Only the part before the first delimiter is used as the signature.
            status = verifySignature(signObjToVerify, signatureDataArr[0]);  
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
        	try {
        		if(in != null){
        			in.close();
        		}
        		if(bis != null) {
        			bis.close();
        		}
        	}
        	catch(Exception e) {
        		e.printStackTrace();
        	}
        }
        LOGGER.log(Level.FINER, "Signature Verified for the file " + zipFile.getName() +" with status "+status);
        return status;
    }

    /**
     * A false result from verify means the fed bytes or the signature differ, giving DATA_ERR. A
     * thrown error, such as a signature of the wrong encoding, leaves EXCEPTION.
     */
    private int verifySignature(Signature verifySign, String signerSignatureHexString) {
        int status = EXCEPTION;
        try {
            byte[] signerSignature = convertHexStringToByteArray(signerSignatureHexString);
            if(signerSignature == null) {
                return status;
            }
            boolean verifyStatus = verifySign.verify(signerSignature);
            if(verifyStatus == false) {
                status = DATA_ERR;
            }
            else {
                status = SUCCESS;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private PublicKey getPublicKeyObjFromEncodedStr(String publicKeyHexStr) {
        try {
            byte[] publicKeyByteArr = convertHexStringToByteArray(publicKeyHexStr);
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKeyByteArr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(pubKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private PrivateKey getPrivateKeyObjFromEncodedStr(String privateKeyHexStr) {
        try {
            byte[] privateKeyByteArr = convertHexStringToByteArray(privateKeyHexStr);
            PKCS8EncodedKeySpec privKeySpec = new PKCS8EncodedKeySpec(privateKeyByteArr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(privKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each byte gives two lowercase digits, high nibble first. The unsigned shift works on the
     * sign-extended int, and the mask keeps four bits. For example, byte -1 gives "ff" and 0x1A
     * gives "1a".
     */
    private String toHexString(byte[] buf) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
           str.append(HEX.charAt((buf[i] >>> 4) & 0x0f));
           str.append(HEX.charAt(buf[i] & 0x0f));
        }
        return str.toString();
    }

    /**
     * Characters that are not hex digits are skipped, and an odd final digit becomes the high
     * nibble of a last byte whose low nibble is zero. For example, "1A:2b" is lowercased, the ':'
     * is dropped, and the result is {0x1a, 0x2b}; the 3-byte array sized from 5 characters is
     * trimmed to 2. "abc" gives {0xab, 0xc0}.
     */
    private byte[] convertHexStringToByteArray(String input) {
        input = input.toLowerCase();
        // Size for the worst case; the array is shrunk below when skipped characters leave it
        // short.
        byte []byteConverted = new byte[(input.length()+1)/2];
        int j=0, nibble = -1;
        for (int i = 0; i < input.length(); i++) {
            int midVal = HEX.indexOf(input.charAt(i));
            if (midVal >= 0) {
                if (nibble < 0) {
                    nibble = midVal;
                }
                else {
                    byteConverted[j++] = (byte)((nibble << 4) + midVal);
                    nibble = -1;
                }
            }
        }

        if (nibble >= 0) {
            byteConverted[j++] = (byte)(nibble << 4);
        }
        if (j < byteConverted.length) {
            byte[] byteTemp = new byte[j];
            System.arraycopy(byteConverted, 0, byteTemp, 0, j);
            byteConverted = byteTemp;
        }
        return byteConverted;
    }
}

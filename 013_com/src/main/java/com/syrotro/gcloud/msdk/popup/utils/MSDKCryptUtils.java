/*
 * Encrypts and decrypts data with AES in CBC mode, choosing the key source by Android API level:
 * an AndroidKeyStore AES key on API 23 and above, a random 16-character key wrapped by an
 * AndroidKeyStore RSA key pair and kept in SharedPreferences on API 18 and above, and otherwise a
 * key kept bit-flipped and Base64-encoded in a private file. encrypt asks getKey for the preferred
 * source and emits one digit naming that source, then the Base64 IV, then the Base64 ciphertext.
 * decrypt reads that digit to rebuild the same key, so data stays readable after the device's
 * preferred source changes, and it can report the plaintext through OnUpdateEncryptionListener
 * when the stored data used an older source. All keys are created lazily on first use and reused
 * afterwards.
 */
package com.syrotro.gcloud.msdk.popup.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Calendar;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

@SuppressWarnings("unused")
public class MSDKCryptUtils {

    /**
     * Receives the decrypted bytes, not ciphertext, when decrypt finds data stored under a key
     * type older than the one this API level would now pick, so the caller can encrypt and save it
     * again.
     */
    public interface OnUpdateEncryptionListener{
        void onUpdate(byte[] newEncryption);
    }

    private static final String POPUP_SP = "POPUP_SP";
    private static final String AndroidKeyStore = "AndroidKeyStore";
    private static final String KEY_ALIAS_AES = "MSDKPopupAESKey";
    private static final String KEY_ALIAS_RSA = "MSDKPopupRSAKey";
    private static final String ALGORITHM_AES = "AES";
    private static final String ALGORITHM_RSA = "RSA";
    private static final String AES_MODE = "AES/CBC/PKCS7Padding";
    private static final String RSA_MODE = "RSA/ECB/PKCS1Padding";
    /**
     * SharedPreferences entry holding the 16-character AES key material, RSA-encrypted and
     * Base64-encoded.
     */
    private static final String AES_UUID = "AES_UUID";
    /**
     * Matches the AES block size, which CBC requires for the IV length; getIvDataBase64Len derives
     * the encoded IV width from this value.
     */
    private static final int ivLen = 16;
    private static final String AES_BLOCK_MODES = KeyProperties.BLOCK_MODE_CBC;
    private static final String AES_ENCRYPTION_PADDINGS = KeyProperties.ENCRYPTION_PADDING_PKCS7;
    private static final String RSA_BLOCK_MODES = KeyProperties.BLOCK_MODE_ECB;
    private static final String RSA_ENCRYPTION_PADDINGS = KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1;

    /**
     * 加密
     * @param context
     * @param plainText:文本
     * @return
     */
    public static String encrypt(Context context, String plainText) {
        // Converts with the platform default charset; decrypt rebuilds the string the same way.
        if(TextUtils.isEmpty(plainText)){
            return "";
        }
        return encrypt(context, plainText.getBytes());
    }

    /**
     * 加密
     * @param context
     * @param plainData：数据
     * @return
     */
    public static String encrypt(Context context, byte[] plainData) {
        // Empty or missing input yields "", while a cipher or key failure below yields null, so
        // callers see two distinct failure values.
        if(context == null || plainData == null || plainData.length <= 0){
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            KeyEntry keyEntry = getKey(context);
            // Only reached when every key source failed, since getKey always assigns a type.
            if(keyEntry.key == null || keyEntry.type == KeyEntry.Type.UNKNOWN){
                return "";
            }
            byte[] ivData = getRandomIVData();
            // Base64.DEFAULT ends the encoded IV with a newline, giving the fixed 25-character
            // width that decrypt relies on.
            String ivDataBase64 = Base64.encodeToString(ivData, Base64.DEFAULT);

            cipher.init(Cipher.ENCRYPT_MODE, keyEntry.key, new IvParameterSpec(ivData));

            byte[] encrypt = cipher.doFinal(plainData);
            StringBuilder sb = new StringBuilder();
            // Output layout: one type digit, then 25 IV characters, then the encoded ciphertext,
            // e.g. "1" + IV + data for the keystore AES key.
            sb.append(keyEntry.type.id).append(ivDataBase64).append(Base64.encodeToString(encrypt, Base64.DEFAULT));
            return sb.toString();
        } catch (Exception e) {
            MSDKPopupLog.e(e.toString());
        }
        return null;
    }

    /**
     * 解密
     * @param context
     * @param encryptedData：被加密的数据
     * @return
     */
    public static String decrypt(Context context, byte[] encryptedData) {
        return decrypt(context, encryptedData, null);
    }

    /**
     * 解密
     * @param context
     * @param encryptedText：被加密的文本
     * @return
     */
    public static String decrypt(Context context, String encryptedText) {
        if(TextUtils.isEmpty(encryptedText)){
            return "";
        }
        return decrypt(context, encryptedText.getBytes(), null);
    }

    /**
     * 解密
     * @param context
     * @param encryptedText：被加密的文本
     * @param updateListener：当加密算法发送变化，需要更新加密数据的回调
     * @return
     */
    public static String decrypt(Context context, String encryptedText, OnUpdateEncryptionListener updateListener) {
        if(TextUtils.isEmpty(encryptedText)){
            return "";
        }
        return decrypt(context, encryptedText.getBytes(), updateListener);
    }

    /**
     * 解密
     * @param context
     * @param encryptedData：被加密的数据
     * @param updateListener：当加密算法发送变化，需要更新加密数据的回调
     * @return
     */
    public static String decrypt(Context context, byte[] encryptedData, OnUpdateEncryptionListener updateListener) {
        // At least two bytes are needed because the first byte is the key type digit.
        if(context == null || encryptedData == null || encryptedData.length <= 1){
            return "";
        }
        try {
            int keyType;
            // Only one byte is read, so every stored type id must be a single digit.
            String keyTypes = new String(encryptedData, 0, 1);
            try {
                keyType = Integer.valueOf(keyTypes);
            }catch (Exception e){
                return "";
            }
            Key key;
            // The key is rebuilt from the stored type, not from the current API level, so data
            // written under an older source still decrypts.
            switch (KeyEntry.Type.valueOf(keyType)){
                case KEYSTORE_AES:
                    key = getKeyFromKeyStore();
                    break;
                case KEYSTORE_RSA:
                    key = getKeyByRSA(context);
                    break;
                case SIMPLE:
                    key = getSimpleKey(context);
                    break;
                default:
                    return "";
            }
            if(key == null){
                return "";
            }

            Cipher cipher = Cipher.getInstance(AES_MODE);
            // With the 25-character IV, the IV is bytes 1 to 25 and the ciphertext starts at byte
            // 26 and runs to the end.
            int base64IvLen = getIvDataBase64Len();
            byte [] ivData = Base64.decode(encryptedData, 1, base64IvLen, Base64.DEFAULT);

            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivData));
            byte[] decrypt = Base64.decode(encryptedData, 1 + base64IvLen, encryptedData.length - 1 - base64IvLen, Base64.DEFAULT);
            byte[] result = cipher.doFinal(decrypt);
            if(updateListener != null){
                // Example: data tagged 3 (SIMPLE) on API 23 satisfies 3 > 1, so the listener
                // fires; data tagged 1 never does, since it already uses the preferred key.
                if(keyType  > KeyEntry.Type.KEYSTORE_AES.id && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    updateListener.onUpdate(result);
                }else if(keyType > KeyEntry.Type.KEYSTORE_RSA.id && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                    updateListener.onUpdate(result);
                }
            }
            return new String(result);
        } catch (Exception e) {
            MSDKPopupLog.e(e.toString());
        }
        return "";
    }
    
    //获取原始IVData长度被Base64编码后的长度
    private static int getIvDataBase64Len(){
        // For 16 bytes: ceil(16 / 3) * 4 = 24 characters, 24 / 76 adds no line breaks, and the
        // final +1 covers the trailing newline that Base64.DEFAULT appends, giving 25.
        int ivLenBase64 = ivLen;
        // 每3个字节编码成4个字节
        ivLenBase64 = (int) Math.ceil(ivLenBase64 / 3.0) * 4;
        // 每76个字符加一个换行符
        ivLenBase64 += ivLenBase64 / 76;
        return ivLenBase64 + 1;
    }

    /**
     * 生成向量
     * @return
     */
    private static byte[] getRandomIVData() {
        // A new random IV per call means encrypting the same input twice gives different output.
        byte[] ivData = new byte[ivLen];
        SecureRandom random = new SecureRandom();
        random.nextBytes(ivData);
        return ivData;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static KeyEntry getKey(Context context){
        KeyEntry keyEntry = new KeyEntry();
        Key key = null;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            key = getKeyFromKeyStore();
            keyEntry.type = KeyEntry.Type.KEYSTORE_AES;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            key = getKeyByRSA(context);
            keyEntry.type = KeyEntry.Type.KEYSTORE_RSA;
        }
        if(key == null){
            key = getSimpleKey(context);
            keyEntry.type = KeyEntry.Type.SIMPLE;
        }
        keyEntry.key = key;
        return keyEntry;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @SuppressLint("WrongConstant")
    private static Key getKeyFromKeyStore() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return null;
        }
        Key key = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(AndroidKeyStore);
            if (keyStore != null) {
                keyStore.load(null);
                // The key is generated once under the alias and then reused across calls and app
                // restarts.
                if (keyStore.containsAlias(KEY_ALIAS_AES)) {
                    key = keyStore.getKey(KEY_ALIAS_AES, null);
                } else {
                    KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM_AES, AndroidKeyStore);
                    KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                            KEY_ALIAS_AES,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(AES_BLOCK_MODES)
                            .setEncryptionPaddings(AES_ENCRYPTION_PADDINGS)
                            .setUserAuthenticationRequired(false)
                            .setRandomizedEncryptionRequired(false)
                            .build();
                    generator.init(spec);
                    key = generator.generateKey();
                }
            }
        }catch (Exception e){
            MSDKPopupLog.e(e.toString());
        }
        return key;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static Key getKeyByRSA(Context context) {
        KeyPair keyPair = getKeyPairFromKeyStore(context);
        if(keyPair == null){
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(POPUP_SP, Context.MODE_PRIVATE);
        String base64UUID = null;
        if (sharedPreferences.contains(AES_UUID)) {
            base64UUID = sharedPreferences.getString(AES_UUID, "");
        }
        String uuid;
        if (TextUtils.isEmpty(base64UUID)) {
            uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String secret;
            try {
                secret = encryptByRSA(uuid, keyPair);
                // commit writes synchronously, so the wrapped value is stored before the key is
                // used to encrypt anything.
                sharedPreferences.edit().putString(AES_UUID, secret).commit();
            }catch (Exception e){
                MSDKPopupLog.e(e.toString());
                return null;
            }
        }else {
            try {
                uuid = decryptByRSA(base64UUID, keyPair);
            }catch (Exception e){
                MSDKPopupLog.e(e.toString());
                return null;
            }
        }
        if(!TextUtils.isEmpty(uuid)){
            // The 16 ASCII characters give a 16-byte, 128-bit AES key.
            return new SecretKeySpec(uuid.getBytes(), ALGORITHM_AES);
        }
        return null;
    }

    /**
     * Uses a file in the app's private files directory holding the 16-character key material,
     * created with a new random value on first use. Any exception, including an unreadable or
     * malformed file, returns null.
     */
    private static Key getSimpleKey(Context context){
        try {
            File file = new File(context.getFilesDir(), ".MSDKPopupConfig/.MSDKPopupConfig");
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if(!parentFile.exists()){
                    boolean ret = parentFile.mkdirs();
                    if(!ret){
                        return null;
                    }
                }
                if(file.createNewFile()){
                    // 加密后存储，base64编码
                    String uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                    uuid = simpleEncrypt(uuid);
                    if(FileUtils.write(file.getAbsolutePath(), uuid.getBytes())){
                        // 设置不允许写入
                        file.setWritable(false, false);
                    }else{
                        return null;
                    }
                }else{
                    return null;
                }
            }
            byte[] data = FileUtils.read(file);
            // 加密后存储，base64编码
            String uuid = new String(data);
            // 解密，返回
            uuid = simpleDecrypt(uuid);
            // The stored text is Base64-decoded and bit-flipped back to the original 16 characters
            // before becoming the key.
            return new SecretKeySpec(uuid.getBytes(), ALGORITHM_AES);
        }catch (Exception ignored){}

        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static String encryptByRSA(String content, KeyPair keyPair) throws Exception {
        if(TextUtils.isEmpty(content) || keyPair == null){
            throw new Exception("content is empty or keyPair is null!");
        }
        Cipher inputCipher = Cipher.getInstance(RSA_MODE);
        inputCipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
        byte[] encrypt = inputCipher.doFinal(content.getBytes());
        return Base64.encodeToString(encrypt, Base64.DEFAULT);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static String decryptByRSA(String source, KeyPair keyPair) throws Exception {
        if(TextUtils.isEmpty(source) || keyPair == null){
            throw new Exception("content is empty or keyPair is null!");
        }
        Cipher outputCipher = Cipher.getInstance(RSA_MODE);
        outputCipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] decrypt = outputCipher.doFinal(Base64.decode(source.getBytes(), Base64.DEFAULT));
        return new String(decrypt);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static KeyPair getKeyPairFromKeyStore(Context context){
        // The RSA key pair is only created or loaded on API 18 and above.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
            return null;
        }
        KeyPair keyPair = null;
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(AndroidKeyStore);
            keyStore.load(null);

            KeyPairGenerator generator;
            if (!keyStore.containsAlias(KEY_ALIAS_RSA)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The self-signed certificate that KeyPairGeneratorSpec requires is valid for ten
                // years from creation.
                end.add(Calendar.YEAR, 10);
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_ALIAS_RSA)
                        .setSubject(new X500Principal("CN=" + KEY_ALIAS_RSA))
                        .setSerialNumber(BigInteger.valueOf(1337))
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                generator = KeyPairGenerator.getInstance(ALGORITHM_RSA, AndroidKeyStore);
                generator.initialize(spec);
                keyPair = generator.generateKeyPair();
            }else {
                // An existing pair is rebuilt from the stored private key and its certificate's
                // public key; if the entry is not a private key, null is returned.
                Key key = keyStore.getKey(KEY_ALIAS_RSA, null);
                if(key instanceof PrivateKey){
                    Certificate cert = keyStore.getCertificate(KEY_ALIAS_RSA);
                    keyPair = new KeyPair(cert.getPublicKey(), (PrivateKey) key);
                }
            }
        }catch (Exception e){
            MSDKPopupLog.e(e.toString());
        }
        return keyPair;
    }

    /**
     * XOR with 0xFFFFFFFF flips every bit of each byte, so applying the same step again in
     * simpleDecrypt restores the original bytes.
     */
    private static String simpleEncrypt(String content){
        byte[] data = content.getBytes();
        for(int i = 0; i < data.length; ++ i){
            data[i] = (byte)(data[i] ^ 0xFFFFFFFF);
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    private static String simpleDecrypt(String base64Encryption){
        byte[] data = Base64.decode(base64Encryption, Base64.DEFAULT);
        for(int i = 0; i < data.length; ++ i){
            data[i] = (byte)(data[i] ^ 0xFFFFFFFF);
        }
        return new String(data);
    }

    /**
     * Pairs a key with the source that produced it so encrypt can write the matching type digit.
     */
    private static class KeyEntry{
        public Key key;
        public Type type;
        public enum Type{
            UNKNOWN(-1),
            /**
             * These ids are written as the first character of encrypted output, so changing them
             * stops existing data from decrypting.
             */
            KEYSTORE_AES(1),
            KEYSTORE_RSA(2),
            SIMPLE(3);
            public int id;
            Type(int id){
                this.id = id;
            }
            /**
             * This overload looks up the persisted id and returns UNKNOWN for an unrecognised
             * digit, which decrypt treats as a failure.
             */
            public static Type valueOf(int id){
                Type[] types = values();
                for(Type type : types){
                    if(id == type.id){
                        return type;
                    }
                }
                return UNKNOWN;
            }
        }
    }

}

/*
 * Static helpers that turn UTF-8 strings into MD5 or SHA-1 digests, Base64 text, or AES and
 * triple-DES ciphertext, and back for the reversible ones. Every method first checks its inputs
 * with UtilHandler and returns an empty string when a check fails; otherwise it appends one result
 * to a fresh buffer, so no state passes between calls except the constant DESede key. Deprecated
 * variants use the JDK MIME Base64 coder, while the newer ones use commons-codec hex or unchunked
 * Base64. Each encrypt method's output is the form its matching decrypt method reads, given the
 * same key and IV.
 */
package com.elralin.util.handler;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 安全处理器
 */
public abstract class SecurityHandler {
	
	/******************************************************
	*	变量及属性
	******************************************************/
	/**
	 * DESede密钥（至少24字节） <br>
	 */
	private static final String DESedeKeySpec_Key = "PLACEHOLDER_DESEDE_KEY_24BYTES";
	
	/**
	 * 实例化 <br>
	 */
	private class Instance {
		
	}
	
	
	/******************************************************
	*	函数－摘要算法
	******************************************************/
	/**
	 * MD5工具计算 <br>
	 * 允许多次调用，建议使用新方法生成摘要
	 * @param parms 原文字符串
	 * @return 摘要结果字符串（BASE64编码的MD5计算结果）
	 * @throws Exception
	 */
	@Deprecated
	public static String MD5Encrypt(String parms) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms)) {
			// The MIME encoder inserts a CRLF after every 76 output characters; an MD5 digest is
			// 16 bytes, which encodes to 24 characters, so this result never contains a line
			// break.
			_result.append(java.util.Base64.getMimeEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(parms.getBytes("UTF-8"))));
		}
		return _result.toString();
	}
	
	/**
	 * MD5（消息摘要）计算 <br>
	 * 允许多次调用，建议避育该方法生成数字签名
	 * @param parms 原文字符串
	 * @return 摘要结果字符串（十六进制编码的MD5计算结果）
	 * @throws Exception
	 */
	public static String Md5Encrypt(String parms) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms)) {
			// md5Hex gives 32 lowercase hex characters for the 16-byte digest, so results of this
			// method and MD5Encrypt are not interchangeable for the same input.
			_result.append(DigestUtils.md5Hex(parms.getBytes("UTF-8")));
		}
		return _result.toString();
	}
	
	/**
	 * SHA-1（摘要算法）计算 <br>
	 * 允许多次调用，建议使用新方法生成摘要
	 * @param parms 原文字符串
	 * @return 摘要结果字符串（BASE64编码的SHA-1计算结果）
	 * @throws Exception
	 */
	@Deprecated
	public static String SHA1Encrypt(String parms) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms)) {
			// SHA-1 produces 20 bytes, which encode to 28 Base64 characters including one padding
			// sign, again below the 76-character line limit.
			_result.append(java.util.Base64.getMimeEncoder().encodeToString(MessageDigest.getInstance("SHA1").digest(parms.getBytes("UTF-8"))));
		}
		return _result.toString();
	}
	
	/**
	 * SHA-1（摘要算法）计算 <br>
	 * 允许多次调用
	 * @param parms 原文字符串
	 * @return 摘要结果字符串（十六进制编码的SHA-1计算结果）
	 * @throws Exception
	 */
	public static String Sha1Encrypt(String parms) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms)) {
			// sha1Hex gives 40 lowercase hex characters, two per digest byte.
			_result.append(DigestUtils.sha1Hex(parms.getBytes("UTF-8")));
		}
		return _result.toString();
	}
	
	
	/******************************************************
	*	函数－BASE64加密算法
	******************************************************/
	/**
	 * BASE64加密 <br>
	 * 允许多次调用，建议使用新方法实现编码
	 * @param parms 原文字符串
	 * @return 加密结果字符串
	 * @throws Exception
	 */
	@Deprecated
	public static String BASE64Encrypt(String parms) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms)) {
			// Input longer than 57 bytes encodes to more than 76 characters, so the MIME encoder
			// splits the result into CRLF-separated lines; Base64Encrypt below keeps it on one
			// line.
			_result.append(java.util.Base64.getMimeEncoder().encodeToString(parms.getBytes("UTF-8")));
		}
		return _result.toString();
	}
	
	/**
	 * BASE64解密 <br>
	 * 允许多次调用，建议使用新方法实现解码
	 * @param parms BASE64编码字符串
	 * @return 解密结果字符串
	 * @throws Exception
	 */
	@Deprecated
	public static String BASE64Decrypt(String parms) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms)) {
			// The MIME decoder skips characters outside the Base64 alphabet, so the line breaks
			// written by BASE64Encrypt are accepted; bytes that are not valid UTF-8 become
			// replacement characters in the result.
			_result.append(new String(java.util.Base64.getMimeDecoder().decode(parms), "UTF-8"));
		}
		return _result.toString();
	}
	
	/**
	 * BASE64加密（新） <br>
	 * 允许多次调用
	 * @param parms 原文字符串
	 * @return 加密结果字符串
	 * @throws Exception
	 */
	public static String Base64Encrypt(String parms) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms)) {
			// encodeBase64 does not chunk, so the output is a single line; its bytes are all
			// ASCII, so reading them as UTF-8 loses nothing.
			_result.append(new String(Base64.encodeBase64(parms.getBytes("UTF-8")), "UTF-8"));
		}
		return _result.toString();
	}
	
	/**
	 * BASE64解密（新） <br>
	 * 允许多次调用
	 * @param parms BASE64编码字符串
	 * @return 解密结果字符串
	 * @throws Exception
	 */
	public static String Base64Decrypt(String parms) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms)) {
			// decodeBase64 ignores characters outside the Base64 alphabet, so it also reads the
			// line-broken output of BASE64Encrypt.
			_result.append(new String(Base64.decodeBase64(parms), "UTF-8"));
		}
		return _result.toString();
	}
	
	
	/******************************************************
	*	函数－对称加密
	******************************************************/
	/**
	 * 利用AES算法（128位）加密原文信息 <br>
	 * 允许多次调用
	 * @param parms 原文内容
	 * @param key 加密密钥（建议在16位～64位之间）
	 * @return 加密结果字符串（大写十六进制）
	 * @throws Exception
	 */
	public static String AESEncrypt(String parms, String key) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms) && UtilHandler.IsNotBlank(key)) {
			KeyGenerator _keyGenerator = KeyGenerator.getInstance("AES");
			// 使用确定性的随机源，保证相同密钥在任意平台上生成相同的AES密钥
			SecureRandom _secureRandom = SecureRandom.getInstance("SHA1PRNG");
			_secureRandom.setSeed(key.getBytes("UTF-8"));
			_keyGenerator.init(128, _secureRandom);

			// Whatever the length of key, the generator yields a 16-byte AES key, so the suggested
			// 16 to 64 character range is not enforced here.
			SecretKeySpec _secretKeySpec = new SecretKeySpec(_keyGenerator.generateKey().getEncoded(), "AES");

			// ECB with PKCS5 padding takes no IV, so the same text and key give the same
			// ciphertext each time; padding rounds up to the next 16-byte block, e.g. the 5-byte
			// "hello" gives 16 bytes (32 hex characters) and a 16-byte text gives 32 bytes.
			Cipher _cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			_cipher.init(Cipher.ENCRYPT_MODE, _secretKeySpec, _secureRandom);

			byte[] _tempArray = _cipher.doFinal(parms.getBytes("UTF-8"));

			// 转换为两位一组的大写十六进制字符串
			for (int i = 0; i < _tempArray.length; i++) {
				// Masking with 0xFF maps a negative byte into 0 to 255 before formatting: byte -93
				// becomes 163, then "a3", then "A3"; byte 5 becomes "5" and is padded to "05", so
				// every byte takes exactly two characters.
				String hexString = Integer.toHexString(0xFF & _tempArray[i]); 
	            if (hexString.length() == 1) {
	                hexString = '0' + hexString;
	            }
	            _result.append(hexString.toUpperCase());
			}
		}
		return _result.toString();
	}

	/**
	 * 利用AES算法（128位）解密密文信息 <br>
	 * 允许多次调用
	 * @param parms 密文内容（十六进制字符串）
	 * @param key 加密密钥（建议与加密时密钥相同，且为均在16位～64位之间）
	 * @return 解密结果字符串
	 * @throws Exception
	 */
	public static String AESDecrypt(String parms, String key) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms) && UtilHandler.IsNotBlank(key)) {
			// Key derivation repeats AESEncrypt step for step; a different key string yields a
			// different AES key, and doFinal then usually throws BadPaddingException.
			KeyGenerator _keyGenerator = KeyGenerator.getInstance("AES");
			// 使用确定性的随机源，保证相同密钥在任意平台上生成相同的AES密钥
			SecureRandom _secureRandom = SecureRandom.getInstance("SHA1PRNG");
			_secureRandom.setSeed(key.getBytes("UTF-8"));
			_keyGenerator.init(128, _secureRandom);

			SecretKeySpec _secretKeySpec = new SecretKeySpec(_keyGenerator.generateKey().getEncoded(), "AES");

			Cipher _cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			_cipher.init(Cipher.DECRYPT_MODE, _secretKeySpec, _secureRandom);

			// Odd-length input drops its last character because the division truncates, and a
			// non-hex character throws NumberFormatException; for "A3" the high digit is 10 and
			// the low 3, giving 10*16+3=163, stored as byte -93.
			byte[] _tempArray = new byte[parms.length() / 2];
			for (int i = 0; i < parms.length() / 2; i++) {
			    int _high = Integer.parseInt(parms.substring(i * 2, i * 2 + 1), 16);
			    int _low = Integer.parseInt(parms.substring(i * 2 + 1, i * 2 + 2), 16);
			    //==> 将两个16进位数字转换成一个8位的byte，效果相当于(byte)((high<<4) | low)
			    _tempArray[i] = (byte) (_high * 16 + _low);
			}
			
			// doFinal throws IllegalBlockSizeException when the byte count is not a multiple of
			// 16.
			_result.append(new String(_cipher.doFinal(_tempArray), "UTF-8"));
		}
		return _result.toString();
	}
	
	/**
	 * 利用3-DES算法加密指定内容 <br>
	 * 允许多次调用
	 * @param parms 原文内容
	 * @param key 随机数种子（实际加密使用内置DESede密钥）
	 * @param ivKey 加密算法向量（建议配置8位原文信息）
	 * @return 加密结果字符串
	 * @throws Exception
	 */
	public static String ThreeDESEncrypt(String parms, String key, String ivKey) throws Exception {
		StringBuffer _result = new StringBuffer();
		// The key argument only seeds the SecureRandom passed to the cipher; the DESede key always
		// comes from DESedeKeySpec_Key, so with a fixed IV the ciphertext depends on parms and
		// ivKey alone.
		if (UtilHandler.IsNotBlank(parms) && UtilHandler.IsNotBlank(key) && UtilHandler.IsNotBlank(ivKey)) {
			SecretKeyFactory _secretKeyFactory = SecretKeyFactory.getInstance("DESede");
			SecureRandom _secureRandom = new SecureRandom(key.getBytes("UTF-8"));
			// DESedeKeySpec uses the first 24 bytes of the array and throws InvalidKeyException
			// when fewer are present.
			DESedeKeySpec _dESedeKeySpec = new DESedeKeySpec(DESedeKeySpec_Key.getBytes("UTF-8"));
			
			SecretKey _secretKey = _secretKeyFactory.generateSecret(_dESedeKeySpec);
			
			// DESede in CBC mode needs an 8-byte IV, measured in UTF-8 bytes: eight ASCII
			// characters give 8 bytes, but eight Chinese characters give 24, and init then throws
			// InvalidAlgorithmParameterException.
			IvParameterSpec _ivParameterSpec = new IvParameterSpec(ivKey.getBytes("UTF-8"));
			
			Cipher _cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
			_cipher.init(Cipher.ENCRYPT_MODE, _secretKey, _ivParameterSpec, _secureRandom);
			
			byte[] _tempArray = _cipher.doFinal(parms.getBytes("UTF-8"));
			
			// Ciphertext longer than 57 bytes is split into CRLF-separated lines here, which the
			// MIME decoder in ThreeDESDecrypt accepts.
			_result.append(java.util.Base64.getMimeEncoder().encodeToString(_tempArray));
		}
		return _result.toString();
	}
	
	/**
	 * 利用3-DES算法解密指定内容 <br>
	 * 允许多次调用
	 * @param parms 密文内容
	 * @param key 随机数种子（实际解密使用内置DESede密钥）
	 * @param ivKey 加密算法向量（建议配置8位原文信息，与加密时保持一致）
	 * @return 解密结果字符串
	 * @throws Exception
	 */
	public static String ThreeDESDecrypt(String parms, String key, String ivKey) throws Exception {
		StringBuffer _result = new StringBuffer();
		if (UtilHandler.IsNotBlank(parms) && UtilHandler.IsNotBlank(key) && UtilHandler.IsNotBlank(ivKey)) {
			SecretKeyFactory _secretKeyFactory = SecretKeyFactory.getInstance("DESede");
			// key is again only a random seed, so decryption works with any non-blank key as long
			// as ivKey equals the one used to encrypt.
			SecureRandom _secureRandom = new SecureRandom(key.getBytes("UTF-8"));
			DESedeKeySpec _dESedeKeySpec = new DESedeKeySpec(DESedeKeySpec_Key.getBytes("UTF-8"));
			
			SecretKey _secretKey = _secretKeyFactory.generateSecret(_dESedeKeySpec);
			
			IvParameterSpec _ivParameterSpec = new IvParameterSpec(ivKey.getBytes("UTF-8"));
			
			Cipher _cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
			_cipher.init(Cipher.DECRYPT_MODE, _secretKey, _ivParameterSpec, _secureRandom);
			// doFinal throws BadPaddingException when the last block's padding does not check out
			// after decryption.
			byte[] _tempArray = _cipher.doFinal(java.util.Base64.getMimeDecoder().decode(parms));
			
			_result.append(new String(_tempArray, "UTF-8"));
		}
		return _result.toString();
	}
	
	
	/******************************************************
	*	函数－main函数
	******************************************************/
	@Deprecated
	public static void main(String[] args) {
	}
}

/*
 * Creates and checks salted PBKDF2-HMAC-SHA256 password hashes through the Bouncy Castle provider.
 * The public hashPassword draws a fresh random salt and encodes the salt, iteration count, key
 * width and derived key as one "$"-separated string. matches splits such a string, reruns the
 * derivation with the parameters stored in it and compares the two full strings. The setters only
 * affect new hashes, because every stored hash carries its own salt, iterations and width.
 */
package dk.zenberia.oxalis.as4.util;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bouncycastle.util.encoders.Hex;

public class PasswordHasher {

	private final SecureRandom secureRandom;

	private String algorithm = "PBKDF2WithHmacSHA256";
	private int iterations = 310000;
	/**
	 * Key length in bits, as PBEKeySpec expects, so 256 yields a 32-byte key and 64 hex
	 * characters.
	 */
	private int hashWidth = 256;
	private int saltLength = 32;

	public PasswordHasher() {
		this.secureRandom = new SecureRandom();
	}

	public String hashPassword(String rawPassword) {

		byte[] salt = generateSalt(saltLength);

		return hashPassword(rawPassword, salt, iterations, hashWidth);
	}

	private String hashPassword(String rawPassword, byte[] salt, int iterations, int hashWidth) {
		try {
			// The "BC" provider must be registered in the JVM; otherwise the
			// NoSuchProviderException surfaces wrapped in a RuntimeException.
			SecretKeyFactory factoryBC = SecretKeyFactory.getInstance(algorithm, "BC");
			KeySpec key = new PBEKeySpec(rawPassword.toCharArray(), salt, iterations, hashWidth);
			byte[] hashedEncoded = factoryBC.generateSecret(key).getEncoded();
			StringBuilder builder = new StringBuilder();
			// With the defaults the result is 64 hex salt characters, "$310000$256$", then 64 hex
			// key characters.
			builder.append(Hex.toHexString(salt)).append("$").append(iterations).append("$").append(hashWidth)
					.append("$").append(Hex.toHexString(hashedEncoded));
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeySpecException e) {
			throw new RuntimeException(e);
		} catch (NoSuchProviderException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean matches(String testPassword, String hashedAndSaltedPassword) {
		// The "$" is escaped because split takes a regex; a string without exactly four parts
		// fails quietly, while non-numeric iteration or width parts throw NumberFormatException.
		String[] split = hashedAndSaltedPassword.split("\\$");
		if (split.length != 4) {
			return false;
		}
		String hexSalt = split[0];
		int iterations = Integer.parseInt(split[1]);
		int hashWidth = Integer.parseInt(split[2]);
		byte[] salt = Hex.decode(hexSalt);
		String candidatePassword = hashPassword(testPassword, salt, iterations, hashWidth);
		// The rebuilt string reuses the stored salt and parameters, so equality holds only when
		// the derived keys match.
		return hashedAndSaltedPassword.equals(candidatePassword);
	}

	protected byte[] generateSalt(int length) {
		byte[] bytes = new byte[length];
		secureRandom.nextBytes(bytes);
		return bytes;
	}
	
	public int getIterations() {
		return iterations;
	}

	public void setIterations(int iterations) {
		this.iterations = iterations;
	}

	public int getHashWidth() {
		return hashWidth;
	}

	public void setHashWidth(int hashWidth) {
		this.hashWidth = hashWidth;
	}

	public int getSaltLength() {
		return saltLength;
	}

	public void setSaltLength(int saltLength) {
		this.saltLength = saltLength;
	}
}

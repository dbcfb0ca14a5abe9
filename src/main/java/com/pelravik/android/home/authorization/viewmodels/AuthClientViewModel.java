/*
 * Fetches an access token over HTTP using a Basic credentials header and publishes it through the
 * static accessToken LiveData. On API M and above, initializingAuthCredentials generates an
 * AES-GCM key under the keystore alias "AuthCredentials", encrypts the credential string with it,
 * and keeps the ciphertext and IV in instance fields. Each token request goes through
 * retrofitCall, which rebuilds the header through encodeAuthCredentials. Above M that step reloads
 * the key by the same alias and decrypts with the saved IV. A response carrying a token sets
 * accessToken, and a transport failure shows a snackbar.
 */
package com.pelravik.android.home.authorization.viewmodels;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.widget.Button;

import com.pelravik.android.home.authorization.models.AccessTokenResponse;
import com.pelravik.android.home.utils.InterceptorResponse;
import com.pelravik.android.home.utils.NetworkInterface;
import com.pelravik.android.home.utils.SnackbarToaster;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthClientViewModel extends ViewModel {

  /**
   * Static, so every instance and every observer shares one token, and the latest successful
   * request from any instance wins. Retrofit on Android runs enqueue callbacks on the main thread,
   * which setValue requires.
   */
  public static final MutableLiveData<String> accessToken = new MutableLiveData<>();
  private static final String ISO = "ISO-8859-1";
  /**
   * Decrypted bytes are read as UTF-8 and then re-encoded with ISO for Base64; for ASCII
   * credentials both steps leave the bytes unchanged.
   */
  private static final String CHARSETNAME = "UTF-8";
  private static final String ENCRYTIONERROR = "Encryption Error";
  /**
   * Written only by storeAuthCredentials and null until it has run. The ciphertext and the IV must
   * come from the same encryption for GCM decryption to succeed.
   */
  private byte[] encryptedCredentials;
  private byte[] encryptionIV;
  private Logger logger = Logger.getLogger(getClass().getSimpleName());
  /**
   * Built once per instance, with Gson for response bodies and an OkHttp client from
   * InterceptorResponse; retrofitCall creates the service from it.
   */
  private Retrofit retrofit = new Retrofit.Builder()
      .baseUrl("https://api.provider.example/contract/service/v1/")
      .addConverterFactory(GsonConverterFactory.create())
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(InterceptorResponse.buildOkHttpClient(50))
      .build();

  public AuthClientViewModel() {
  }

  /**
   * On API levels below M nothing is stored, and encodeAuthCredentials then takes its fallback
   * branch instead of reading encryptedCredentials.
   */
  public void initializingAuthCredentials() throws UnsupportedEncodingException,
      InvalidAlgorithmParameterException {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Each call generates a fresh key under the same alias and overwrites both fields, keeping
      // the ciphertext and IV paired with the newest key.
      storeAuthCredentials();
    }
  }

  /**
   * The result arrives only through accessToken. A non-success HTTP status reaches onResponse with
   * a null body, so it neither sets a token nor shows the snackbar.
   */
  public void requestForApigeeToken(final Activity context) {
    retrofitCall()
        .enqueue(new retrofit2.Callback<AccessTokenResponse>() {
          @Override
          public void onResponse(@NonNull Call<AccessTokenResponse> call, @NonNull Response<AccessTokenResponse> response) {
            // requireNonNull cannot throw here because the body was null-checked first. A body
            // whose token is null is ignored in the same way as an error status.
            if (response.body() != null && Objects.requireNonNull(response.body()).getAccessToken() != null)
              accessToken.setValue(Objects.requireNonNull(response.body()).getAccessToken());
          }

          @Override
          public void onFailure(@NonNull Call<AccessTokenResponse> call, @NonNull Throwable t) {
            // onFailure covers network errors and failures to convert the response body.
            SnackbarToaster.toastMySnackBar("Oops! Something went wrong.", context);
          }
        });
  }

  /**
   * Sends the same request as the single-argument overload, but re-enables button when the request
   * fails. On any response, including an error status, the button is left as it is.
   */
  public void requestForApigeeToken(final Activity context, final Button button) {
    retrofitCall()
        .enqueue(new retrofit2.Callback<AccessTokenResponse>() {
          @Override
          public void onResponse(@NonNull Call<AccessTokenResponse> call, @NonNull Response<AccessTokenResponse> response) {
            if (response.body() != null && Objects.requireNonNull(response.body()).getAccessToken() != null)
              accessToken.setValue(Objects.requireNonNull(response.body()).getAccessToken());
          }

          @Override
          public void onFailure(@NonNull Call<AccessTokenResponse> call, @NonNull Throwable t) {
            SnackbarToaster.toastMySnackBar("Oops! Something went wrong.", context);
            button.setEnabled(true);
          }
        });
  }

  /**
   * Builds the "Basic <base64>" header value. Above M it decrypts encryptedCredentials with the keystore
   * key and the IV saved by storeAuthCredentials, so storeAuthCredentials must have run on this
   * same instance first.
   */
  private String encodeAuthCredentials() {
    byte[] urlCredentials;
    // Decryption runs only above M, while storeAuthCredentials runs from M up, so at exactly M the
    // fixed credential string below is sent.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      // If the key or cipher lookup fails, getCipher returns null and requireNonNull throws a
      // NullPointerException. This method does not catch it, so it reaches the caller of
      // retrofitCall.
      Cipher cipher = getCipher(getSecretKey());
      try {
        byte[] decryptedCredentials = Objects.requireNonNull(cipher).doFinal(encryptedCredentials);
        String convertedKey = new String(decryptedCredentials, CHARSETNAME);
        urlCredentials = convertedKey.getBytes(ISO);
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, as a header value
        // needs. For example, credentials "a:b" give "Basic YTpi".
        return "Basic " + Base64.encodeToString(urlCredentials, Base64.NO_WRAP);
      } catch (IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
        logger.log(Level.WARNING, ENCRYTIONERROR, e);
        // A decryption failure, such as a GCM tag mismatch from a wrong IV, still lets the request
        // go out, with an empty credentials header value.
        return "";
      }
    } else {
      urlCredentials = new byte[0];
      try {
        // If encoding fails, urlCredentials stays the empty array and the header becomes just
        // "Basic ".
        urlCredentials = "YOUR_CONSUMER_KEY:YOUR_CONSUMER_SECRET".getBytes(ISO);
      } catch (UnsupportedEncodingException e) {
        logger.log(Level.WARNING, "Unsupported Encoding Exception", e);
      }
      return "Basic " + Base64.encodeToString(urlCredentials, Base64.NO_WRAP);
    }
  }

  /**
   * Plaintext that storeAuthCredentials encrypts into encryptedCredentials.
   */
  private static final String SECRET_KEY = "YOUR_CONSUMER_KEY:YOUR_CONSUMER_SECRET";
  private static final String SECRET_KEY_SANDBOX = "YOUR_CONSUMER_KEY:YOUR_CONSUMER_SECRET";

  private void storeAuthCredentials() throws InvalidAlgorithmParameterException,
      UnsupportedEncodingException {
    SecretKey secretKey;
    KeyGenerator keyGenerator = null;
    Cipher cipher = null;
    try {
      keyGenerator = KeyGenerator.getInstance
          (KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
      // On failure keyGenerator stays null, and the requireNonNull below throws a
      // NullPointerException, which is not one of the declared exceptions.
      logger.log(Level.SEVERE, "Encryption Error{0}", e);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The alias must match the one getSecretKey reads. GCM with no padding matches the
      // "AES/GCM/NoPadding" transformation used to encrypt and to decrypt.
      Objects.requireNonNull(keyGenerator).init(new KeyGenParameterSpec.Builder(
          "AuthCredentials",
          KeyProperties.PURPOSE_ENCRYPT |
              KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
          .build());
      secretKey = keyGenerator.generateKey();

    } else {
      Objects.requireNonNull(keyGenerator).init(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4));
      secretKey = keyGenerator.generateKey();
    }
    try {
      cipher = Cipher.getInstance("AES/GCM/NoPadding");
      // No IV is passed, so the keystore picks a random one, which must be read back from the
      // cipher for decryption to work later.
      cipher.init(Cipher.ENCRYPT_MODE, secretKey);
    } catch (InvalidKeyException | NoSuchPaddingException | NoSuchAlgorithmException e) {
      logger.log(Level.WARNING, ENCRYTIONERROR, e);
    }
    // Read after init and kept for getCipher; without it the ciphertext cannot be decrypted.
    this.encryptionIV = Objects.requireNonNull(cipher).getIV();
    try {
      // The ciphertext is the plaintext length plus a 16-byte GCM tag, so 20 credential bytes
      // become 36. This matches the 128-bit tag length that getCipher passes.
      this.encryptedCredentials = Objects.requireNonNull(cipher).doFinal(SECRET_KEY.getBytes(CHARSETNAME));
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      logger.log(Level.WARNING, ENCRYTIONERROR, e);
    }
  }

  private Call<AccessTokenResponse> retrofitCall() {
    // Every request gets a new service proxy and a freshly decrypted header, so credentials stored
    // in between take effect on the next call.
    return retrofit.create(NetworkInterface.class)
        .requestAccessToken("application/x-www-form-urlencoded", encodeAuthCredentials());
  }

  private SecretKey getSecretKey() {
    KeyStore.SecretKeyEntry secretKeyEntry;
    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      // load(null) is required before any lookup in the Android keystore; it opens the store and
      // does not read a file.
      Objects.requireNonNull(keyStore).load(null);
      secretKeyEntry = (KeyStore.SecretKeyEntry)
          Objects.requireNonNull(keyStore).getEntry("AuthCredentials", null);
      // getEntry returns null when no key exists under the alias, for example before
      // storeAuthCredentials has run. The resulting NullPointerException is not caught here.
      return secretKeyEntry.getSecretKey();
    } catch (KeyStoreException | CertificateException | UnrecoverableEntryException | NoSuchAlgorithmException |
        IOException e) {
      logger.log(Level.WARNING, ENCRYTIONERROR, e);
      // encodeAuthCredentials passes this null result straight into getCipher.
      return null;
    }
  }

  private Cipher getCipher(SecretKey secretKey) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      Cipher cipher;
      try {
        cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV must be the one storeAuthCredentials recorded. GCMParameterSpec rejects a null IV
        // with an IllegalArgumentException, which is not caught here.
        GCMParameterSpec spec = new GCMParameterSpec(128, encryptionIV);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
        return cipher;
      } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
          | InvalidAlgorithmParameterException e) {
        logger.log(Level.WARNING, ENCRYTIONERROR, e);
        return null;
      }
    } else {
      Cipher cipher;
      try {
        cipher = Cipher.getInstance("AES/NoPadding");
        Objects.requireNonNull(cipher).init(Cipher.DECRYPT_MODE, secretKey);
        return cipher;
      } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
        logger.log(Level.WARNING, ENCRYTIONERROR, e);
        return null;
      }
    }
  }
}

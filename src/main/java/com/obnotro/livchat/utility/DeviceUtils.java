/*
 * Gathers device facts for the rest of the app: identifiers, network state, country, screen size,
 * APK and signing-certificate MD5 hashes, and unit conversions. Most lookups swallow exceptions
 * and fall back to the next source, so callers get null, false or a default instead of an error.
 * getDeviceBucket builds on getOrCreateDeviceId, which builds on getAndroidId. The two hash
 * methods cache their first result in static fields, and App.instance must be set before any
 * method that reads it.
 */
package com.obnotro.livchat.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obnotro.livchat.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android 系统相关的实用操作。
 *
 */

public abstract class DeviceUtils {
    public static final String TAG = "DeviceUtils";
	/**
	 * Caches for getSignatureMd5 and getApkMd5, where empty means not yet computed. A failed hash
	 * stores null, which TextUtils.isEmpty also treats as empty, so the next call tries again.
	 */
	public static String signatureHash = "";
	public static String apkHash = "";
	/**
	 * The device's model name, the string that a list of allowed models is checked against.
	 */
	public static String whiteModel = Build.MODEL;
	/**
	 * The device's language when the class loads.
	 */
	public static final String language = Locale.getDefault().getLanguage();

	static {
		Pattern.compile("(?<=packageName\\=)[^\\&]*");
	}

	public static void setSecureFlag(Window window) {
		if (window == null)
			return;
		// Both literals are equal, so FLAG_SECURE is always added, which keeps the window out of
		// screenshots and screen recordings.
		if (TextUtils.equals("B1", "B1"))
			window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		else
			window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}

	// 网络可用时返回true，否则返回false
	public static boolean isNetworkAvailable(Context context) {
		if (context == null)
			return false;

		// Any exception counts as no network.
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager == null)
				return false;

			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			// A network that is still connecting counts as available too.
			if (networkInfo == null || !networkInfo.isConnectedOrConnecting())
				return false;
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device
	 * density.
	 *
	 * @param context
	 *            Context to get resources and device specific display metrics
	 * @param dp
	 *            A value in dp (density independent pixels) unit. Which we need
	 *            to convert into pixels
	 * @return A float value to represent px equivalent to dp depending on
	 *         device density
	 */
	public static float dipToPixelsFloat(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device
	 * density.
	 *
	 * @param context
	 *            Context to get resources and device specific display metrics
	 * @param dp
	 *            A value in dp (density independent pixels) unit. Which we need
	 *            to convert into pixels
	 * @return A int value to represent px equivalent to dp depending on device
	 *         density
	 */
	public static int dipToPixels(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest value for positive input, e.g. 3 dp
		// at density 1.5 is 4.5 + 0.5 = 5 px.
		return (int) ((dp * density) + 0.5f);
	}

	public static String getAndroidId(Context context) {
		String androidID = null;
		try {
			androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}

		// Falls back in turn to the System setting and then to Build's SERIAL field read by
		// reflection. Each step's exception is ignored, so the result may still be null or empty.
		if (TextUtils.isEmpty(androidID)) {
			try {
				androidID = Settings.System.getString(context.getContentResolver(),
						Settings.System.ANDROID_ID);
			} catch (Exception e) {
			}
		}

		if (androidID == null || androidID.length() == 0) {
			try {
				Field field = Build.class.getDeclaredField("SERIAL");
				field.setAccessible(true);
				androidID = (String)field.get(null);
			} catch (Exception e) {
			}
		}

		return androidID;
	}

	public static String getOrCreateDeviceId(Context context) {
		String deviceId = getAndroidId(context);
		// Only null triggers a random UUID, so an empty id is returned as is. The UUID is not
		// stored, so each such call returns a different value.
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
		}

		return deviceId;
	}

	public static String getCountryCode() {
		LocationManager locationManager = (LocationManager) App.instance.getApplicationContext().getSystemService(
				Context.LOCATION_SERVICE);
		Location currLocation = null;
		if (locationManager != null) {
			List<String> providerList = null;
			try {
				// Only enabled providers are listed. Their last known fixes are compared, and the
				// most recent by getTime is kept.
				providerList = locationManager.getProviders(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (providerList != null) {
				for (int i = 0; i < providerList.size(); ++i) {
					String provider = providerList.get(i);
					Location location = null;
					try {
						location = locationManager.getLastKnownLocation(provider);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (location != null) {
						if (currLocation == null || location.getTime() > currLocation.getTime()) {
							currLocation = location;
						}
					}
				}
			}
		}

		String ret = null;
		try {
			// Reverse geocoding asks for one result in English. getFromLocation is a synchronous
			// lookup and may block.
			if (currLocation != null && Geocoder.isPresent()) {
				List<Address> addressList = new Geocoder(App.instance.getApplicationContext(),
						Locale.ENGLISH).getFromLocation(currLocation.getLatitude(),
						currLocation.getLongitude(), 1);

				if (addressList != null) {
					for (int i = 0; i < addressList.size(); ++i) {
						Address address = addressList.get(i);
						if (address != null) {
							ret = address.getCountryCode();
							if (ret != null) {
								// 排除含有数字的国家代码
								Matcher m = Pattern.compile(".*\\d+.*").matcher(ret);
								if (m.matches()) {
									ret = null;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// First falls back to the network's country, which is skipped on CDMA phones, and then to
		// the SIM's country, both upper-cased with Locale.US. Last comes the default locale's
		// country, which can be empty.
		if (TextUtils.isEmpty(ret)) {
			try {
				TelephonyManager phone = (TelephonyManager) App.instance.getApplicationContext()
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (phone != null)
					if (phone.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
						String network = phone.getNetworkCountryIso();
						if (!TextUtils.isEmpty(network))
							ret = network.toUpperCase(Locale.US);
					}

				if (TextUtils.isEmpty(ret)) {
					if (phone != null) {
						String sim = phone.getSimCountryIso();
						if (!TextUtils.isEmpty(sim))
							ret = sim.toUpperCase(Locale.US);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(ret)) {
				ret = Locale.getDefault().getCountry();
			}
		}

		return ret;
	}

	public static String formatTimestamp(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		try {
			// Output is in UTC whatever the device zone; GMT is used only if setting UTC throws.
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		} catch (Exception e) {
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		}

		return sdf.format(new Date(timestamp));
	}

	public static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
            // Any failure, such as a package that is not installed, gives null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception ex) {
		}

		return null;
	}

	public static int getScreenHeight() {
		// Pixel size taken from the app's current display metrics.
		return App.instance.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth() {
		return App.instance.getResources().getDisplayMetrics().widthPixels;
	}

    public static String getApkMd5(PackageInfo packageInfo) {
        // Returns the cached hash once it has been set.
        if (!TextUtils.isEmpty(apkHash)) return apkHash;

        File apkFile = new File(packageInfo.applicationInfo.sourceDir);
        MessageDigest digest;
        InputStream in;
        byte[] buffer = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(apkFile);
            // Reads the APK in 8 KB chunks; read returns -1 at the end, which stops the loop.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            in.close();

            apkHash = AppUtils.toHexString(digest.digest());
        } catch (Throwable e) {
            // Stores null on any failure, so the next call retries.
            apkHash = null;
        }

        return apkHash;
    }

    public static String getSignatureMd5(App app) {
        if (!TextUtils.isEmpty(signatureHash)) return signatureHash;

        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed. With none, signatureHash stays empty and empty
            // is returned.
            if (packageInfo != null
                    && packageInfo.signatures != null
                    && packageInfo.signatures.length > 0) {
                byte[] signature = packageInfo.signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(signature);

                    signatureHash = AppUtils.toHexString(messageDigest.digest());
                } catch (Throwable e) {
                    signatureHash = null;
                }
            }
        } catch (Exception e1) {
            // ignore
        }

        return signatureHash;
    }

    public static int getDeviceBucket(Context context) {
        String deviceId = getOrCreateDeviceId(context);

        // Reached only for an empty id, since getOrCreateDeviceId replaces null. A random 130-bit
        // value is written in base 32 to system settings under a fixed key, so later calls reuse
        // it.
        if (TextUtils.isEmpty(deviceId)) {
            // deviceId 为空时，使用保存在系统设置中的随机 id，没有则生成并保存
            deviceId = Settings.System.getString(context.getContentResolver(),
                    "com.obnotro.livchat.random_id");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = new BigInteger(130, new SecureRandom()).toString(32);
                Settings.System.putString(context.getContentResolver(),
                        "com.obnotro.livchat.random_id", deviceId);
            }
        }

        // Maps the id's hashCode to 0-99, e.g. a hashCode of 12345 gives bucket 45. A stable id
        // keeps the device in one bucket.
        return Math.abs(deviceId.hashCode()) % 100;
    }

    public static boolean isRtl() {
		// Uses the user's chosen app locale, or the system one when none is set.
		Locale currLocale = LocaleManager.getInstance().getAppLocale();
		return (TextUtils.getLayoutDirectionFromLocale(currLocale) == View.LAYOUT_DIRECTION_RTL);
	}
}

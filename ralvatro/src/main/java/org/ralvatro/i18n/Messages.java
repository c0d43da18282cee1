package org.ralvatro.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Manager of the translation
 */
public class Messages {
	/** Bundle for the language */
	private static final ResourceBundle RESOURCE_BUNDLE;
	static {
		//Prefix of the path (main bundle) for the languages 
		final String BUNDLE_NAME = "data.i18n.messages";
		
		// Looks for a bundle named after the country code only, for example data.i18n.messages_FR.
		// Any failure falls back to the base bundle, which must exist.
		ResourceBundle bundle = null;
		try {
			//Find the translation in i18n file for the current country; if it does not exist the default bundle is used  
			bundle = ResourceBundle.getBundle(BUNDLE_NAME+"_"+Locale.getDefault().getCountry());		
		} catch (Exception e) {
			System.out.println("Falling back to default language, because translation "+Locale.getDefault().getDisplayName()+" hasn't been found");
			bundle = ResourceBundle.getBundle(BUNDLE_NAME);  
		}
		RESOURCE_BUNDLE = bundle;
	}

	/** Prevent from construction */
	private Messages() {
	}

	/**
	 * Finds the string corresponding to this keyword
	 * @param key	Keyword for the tanslation
	 * @return The translation (in current language)
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows as !key! in the UI instead of throwing.
			return '!' + key + '!';
		}
	}
}

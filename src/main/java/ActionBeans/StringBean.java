package ActionBeans;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The pages' strings for one locale, from the bundle ActionBeans/strings.properties.
 */
public class StringBean {

    private ResourceBundle bundle;

    public StringBean(Locale locale) {
        // getBundle throws MissingResourceException when no ActionBeans.strings bundle exists at
        // all, so construction fails then.
        bundle = ResourceBundle.getBundle("ActionBeans.strings", locale);
    }

    /**
     * Returns the string for key, or the key itself where the bundle has none.
     */
    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            // A missing key shows on the page as the key itself instead of failing the page.
            return key;
        }
    }
}

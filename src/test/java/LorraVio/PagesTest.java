/*
 * Checks the pages and the files they depend on. A GET of each page must show its labels.
 * setUserData without a login must end on the error page with status 500. StringBean must give
 * back a key it lacks. Two tests read the page sources under src/main/java/LorraVio as text: one
 * checks that each literal key passed to sb.getString, and each keyword's two entries, are in the
 * bundle; the other checks that each help popup named and some fixed files are served.
 */
package LorraVio;

import static org.junit.jupiter.api.Assertions.*;

import ActionBeans.StringBean;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class PagesTest {

    @Test
    void loginShowsItsFormWithItsLabels() throws Exception {
        String page = new Browser().get("jsp/login.jsp");
        assertTrue(page.contains("<TITLE>Log In</TITLE>"));
        assertTrue(page.contains("User name:"));
        assertTrue(page.contains("Password:"));
        assertTrue(page.contains("NAME=\"LoginSubmit\" VALUE=\"Log In\""));
        // A raw key on the page would mean the bundle lacked it, since getString gives back
        // missing keys unchanged.
        assertFalse(page.contains("login.label"));
    }

    @Test
    void smtpSetupShowsItsForm() throws Exception {
        String page = new Browser().get("jsp/smtpSetup.jsp");
        assertTrue(page.contains("<FORM NAME=\"smtpSetup\""));
        assertTrue(page.contains("SMTP server:"));
        assertTrue(page.contains("NAME=\"smtpserver\""));
        assertTrue(page.contains("NAME=\"from\""));
    }

    @Test
    void setUserDataWithoutSourcesEndsOnTheErrorPage() throws Exception {
        Browser browser = new Browser();
        // Without a login the session lacks the device list. The test expects a
        // NullPointerException to reach exception.jsp, shown with status 500 in place of the
        // device table.
        String page = browser.get("jsp/setUserData.jsp");
        assertEquals(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, browser.last.statusCode());
        assertTrue(page.contains("The page could not be shown:"));
        assertTrue(page.contains("NullPointerException"));
        assertFalse(page.contains("SourceData"));
    }

    @Test
    void stringBeanGivesBackAKeyItLacks() {
        StringBean sb = new StringBean(Locale.ENGLISH);
        assertEquals("no.such.key", sb.getString("no.such.key"));
        assertEquals("Log In", sb.getString("login.title"));
    }

    @Test
    void bundleHoldsEveryKeyThePagesAndKeywordsUse() throws Exception {
        ResourceBundle bundle = ResourceBundle.getBundle("ActionBeans.strings");
        // Only literal keys are found; a key built at run time is not checked here.
        Matcher keys = Pattern.compile("sb\\.getString\\(\"([^\"]+)\"\\)").matcher(sources());
        while (keys.find()) {
            assertTrue(bundle.containsKey(keys.group(1)), keys.group(1));
        }
        Properties devices = new Properties();
        devices.load(Files.newInputStream(Paths.get("stubs/deviceserver/devices.properties")));
        // Each keyword needs both its name entry and its ".detail" entry in the bundle.
        for (String keyword : devices.getProperty("keywords").split(",")) {
            assertTrue(bundle.containsKey("wizcmdshare.keyword." + keyword), keyword);
            assertTrue(bundle.containsKey("wizcmdshare.keyword." + keyword + ".detail"), keyword);
        }
    }

    @Test
    void helpAndImagesThePagesNameAreServed() throws Exception {
        Browser browser = new Browser();
        // The pages keep their HTML in Java string literals, so the quote before each file name
        // appears as backslash-quote; the pattern matches that form.
        Matcher popups = Pattern.compile("showPopup\\(\\\\\"(popup_\\w+\\.html)").matcher(sources());
        int found = 0;
        for (; popups.find(); found++) {
            browser.get("help/" + popups.group(1));
            assertEquals(HttpServletResponse.SC_OK, browser.last.statusCode(), popups.group(1));
        }
        // Requiring at least five finds keeps a pattern that stopped matching from passing while
        // checking nothing.
        assertTrue(found >= 5);
        for (String path : new String[] {"help/index.html", "images/Button.gif", "images/MenuBody.gif"}) {
            browser.get(path);
            assertEquals(HttpServletResponse.SC_OK, browser.last.statusCode(), path);
        }
    }

    private static String sources() throws Exception {
        StringBuilder all = new StringBuilder();
        // Every file in the folder is read, the pages written as Java classes included.
        for (Path file : Files.newDirectoryStream(Paths.get("src/main/java/LorraVio"))) {
            all.append(Files.readString(file));
        }
        return all.toString();
    }
}
